/*
 * Adapts OffLineCustomBean items to list rows: each row loads the item's logo into head_img
 * through the shared ImageLoader and shows the customer name and time as text, using whatever row
 * layout the caller passes to the constructor.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineCustomBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

public class OfflineEnrollAdapter extends BaseQuickAdapter<OffLineCustomBean, BaseViewHolder>{
    public OfflineEnrollAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineCustomBean item) {
        ImageLoader.getInstance().loadImage(item.getLogoUrl(),(ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.name_tv,item.getCustomerName());
        helper.setText(R.id.time_tv,item.getTime());
    }
}
