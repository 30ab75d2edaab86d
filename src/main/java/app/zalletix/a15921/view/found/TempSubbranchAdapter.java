/*
 * Binds each store-branch entry to a recycled list row: first picture, name, address, a
 * sale-activity marker and an optional distance. Views are looked up per bind, and every branch
 * sets visibility or image explicitly, so a reused row never keeps the previous entry's state. The
 * hasLocation flag decides whether the distance is shown.
 */
package app.zalletix.a15921.view.found;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;

public class TempSubbranchAdapter extends BaseQuickAdapter<SubbranchInfoBean,BaseViewHolder> {
    /**
     * Read on every bind, so a change affects only rows bound after it; it defaults to showing
     * distance.
     */
    private boolean hasLocation=true;
    /**
     *  @param layoutResId The layout resource id of each item.
     *
     */
    public TempSubbranchAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {
        final ImageView subbranchImg= helper.getView(R.id.iv_subbranch_image);
        TextView subbranchName=helper.getView(R.id.tv_subbranch_name);
        TextView subbranchAddress=helper.getView(R.id.tv_subbranch_address);
        TextView subbranchDistance=helper.getView(R.id.tv_subbranch_distance);
        TextView subbranchActivity=helper.getView(R.id.tv_subbranch_activity);


        //分店图片
        String[] imgs = item.getPicUrl();
        // A null or empty picture array falls back to the placeholder. Only the first URL is used,
        // resized through the size-300 request.
        if (imgs != null && imgs.length > 0) {
            String imgPath = ImageUrlUtils.getResizedUrl(App.getContext(), imgs[0], 300);
            ImageLoader.getInstance().loadImage(imgPath, R.drawable.list_loading_goods2, subbranchImg);
        } else {
            // Set explicitly so a recycled row does not keep the last entry's image.
            subbranchImg.setImageResource(R.drawable.list_loading_goods2);
        }
        // Only visibility is toggled here; the activity text comes from the row layout.
        if (item.getSaleActivity()!=null) {
            subbranchActivity.setVisibility(View.VISIBLE);
        }else {
            subbranchActivity.setVisibility(View.GONE);
        }
        subbranchName.setText(item.getStoreName());
        subbranchAddress.setText(item.getAddress());
        // GONE collapses the distance view's space, unlike INVISIBLE.
        if(hasLocation){
            subbranchDistance.setText(com.sylarix.androidframe.common.text.DistanceUtils.formatDistance(item.getDistance()));
            subbranchDistance.setVisibility(View.VISIBLE);
        }else {
            subbranchDistance.setVisibility(View.GONE);
        }
    }
}
