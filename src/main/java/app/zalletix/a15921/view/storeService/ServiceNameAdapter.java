/*
 * Binds one row per service item of a service order, filling the item_service_name layout through
 * BaseQuickAdapter.
 */
package app.zalletix.a15921.view.storeService;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderDetailBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The rows of the service items of a service order: each item's name and count.
 */
public class ServiceNameAdapter extends BaseQuickAdapter<ServiceOrderDetailBean.ServiceNameListBean, BaseViewHolder> {

    public ServiceNameAdapter() {
        super(R.layout.item_service_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderDetailBean.ServiceNameListBean item) {
        helper.setText(R.id.service_name_tv, StringUtils2.nullToEmpty(item.getServiceName()));
        // The count is prefixed with "x", so a count of 3 reads "x3".
        helper.setText(R.id.service_num_tv, "x" + StringUtils2.nullToEmpty(item.getNum()));
    }
}
