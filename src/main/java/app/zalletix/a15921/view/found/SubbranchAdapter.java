/*
 * Turns branch store records into list rows and opens a detail screen when a row is tapped.
 * getView fills a row with the store's image, name and address, an activity label and an optional
 * distance, and tags the row with its position. One shared click listener reads that tag back to
 * find the record, logs an analytics event and starts SubbranchInfoActivity with the record
 * attached. setHasLocation decides whether distances show, and only rows bound after the call are
 * affected.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.module.base.U1CityAdapter;
import com.umeng.analytics.MobclickAgent;

public class SubbranchAdapter extends U1CityAdapter<SubbranchInfoBean> {
    /**
     * Defaults to true, so distances show unless setHasLocation(false) is called.
     */
    private boolean hasLocation = true;
    Context context ;

    public SubbranchAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Recycled rows skip this inflate, so every view below is set on each call to clear
            // what the previous item left.
            convertView = inflater.inflate(R.layout.item_more_subbranch, null);
        }
        // Reset on every bind because a recycled row may have held another position, and the click
        // listener relies on this tag.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);

        ImageView ivImage = (ImageView) ViewHolder.get(convertView, R.id.iv_subbranch_image);
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_subbranch_name);
        TextView tvAddress = (TextView) ViewHolder.get(convertView, R.id.tv_subbranch_address);
        TextView tvDistance = (TextView) ViewHolder.get(convertView, R.id.tv_subbranch_distance);
        TextView tvActivity = (TextView) ViewHolder.get(convertView, R.id.tv_subbranch_activity);

        SubbranchInfoBean subbranchInfoBean = getItem(position);
        String[] logo = subbranchInfoBean.getPicUrl();

        // Only the first picture is used, requested at size 300 through ImageUrlUtils.
        if (logo != null && logo.length>0) {

            String logoUrl = ImageUrlUtils.getResizedUrl(App.getContext(), logo[0], 300);
            ImageLoader.getInstance().loadImage(logoUrl, R.drawable.list_loading_goods2, ivImage);
        } else {

            // An empty URL is still passed so the placeholder replaces any image left from a
            // recycled row.
            ImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, ivImage);
        }
        // Only the label's visibility depends on the activity; its text is not set here.
        if (subbranchInfoBean.getSaleActivity() != null) {
            tvActivity.setVisibility(View.VISIBLE);
        } else {
            tvActivity.setVisibility(View.GONE);
        }
        tvName.setText(subbranchInfoBean.getStoreName());
        tvAddress.setText(subbranchInfoBean.getAddress());

        if (hasLocation) {
            tvDistance.setText(DistanceUtils.formatDistance(subbranchInfoBean.getDistance()));
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }


        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position stored in getView; unboxing it assumes the tag was set.
            Integer position = (Integer) v.getTag(R.id.tag_position);
            SubbranchInfoBean subbranchInfoBean = getItem(position);
            // A null item is ignored, so no event is logged and nothing starts.
            if (subbranchInfoBean != null) {
                MobclickAgent.onEvent(context, "discoverBranchDetailEvent");// 所有门店的点击事件

                Intent intent = new Intent();
                intent.setClass(getContext(), SubbranchInfoActivity.class);
                Bundle bundle = new Bundle();
                // The record travels under the key subbranchInfo as a Serializable extra.
                bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        }
    };
}
