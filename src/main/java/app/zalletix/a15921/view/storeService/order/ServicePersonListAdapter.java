/*
 * Fills each row of a list of service persons with a numbered booking heading plus the person's
 * title and name, using the row layout given to the constructor.
 */
package app.zalletix.a15921.view.storeService.order;

import android.support.annotation.LayoutRes;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ServicePersonListAdapter extends BaseQuickAdapter<ServiceOrderCheckBean.servicePersonListBean, BaseViewHolder> {

    public ServicePersonListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderCheckBean.servicePersonListBean item) {
        // The heading is the fixed prefix plus the adapter position counted from one, so position
        // 0 shows the prefix followed by 1.
        helper.setText(R.id.service_title, "预约" + String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.service_people_title, item.getTitle());
        helper.setText(R.id.service_people_name, item.getServicePersonName());

    }
}
