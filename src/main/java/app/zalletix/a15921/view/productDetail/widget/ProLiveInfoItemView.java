/*
 * One row for a live show in the product detail. The constructor inflates the layout and keeps the
 * picture, title and status views. initViewData fills them from a LiveInfoBean and sets the click
 * that opens that show through LiveShowNavigator. initViewData must be called with a non-null bean
 * before the row shows anything.
 */
package app.zalletix.a15921.view.productDetail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.presenter.liveShow.LiveShowNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * A live show the product takes part in, in the product detail: its picture, title and whether it is live
 * now; a click opens the show.
 */
public class ProLiveInfoItemView extends LinearLayout {
    private final ImageView picIv;
    private final TextView titleTv;
    private final TextView statusTv;

    public ProLiveInfoItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_pro_live_info, this, true);
        picIv = (ImageView) findViewById(R.id.item_live_pic_iv);
        titleTv = (TextView) findViewById(R.id.item_live_title_tv);
        statusTv = (TextView) findViewById(R.id.item_live_status_tv);
    }

    public void initViewData(final LiveInfoBean liveInfo) {
        // A null picture url becomes empty text before loading, and ic_img_default is passed to
        // the loader as the fallback image.
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(liveInfo.getLivePicUrl()), R.drawable.ic_img_default, picIv);
        titleTv.setText(StringUtils2.nullToEmpty(liveInfo.getLiveTitle()));
        // Only status 1 picks the first text. Every other status, including unknown values, shows
        // the second.
        statusTv.setText(liveInfo.getLiveStatus() == 1 ? "\u76f4\u64ad\u4e2d" : "\u76f4\u64ad\u9884\u544a");
        // Each call replaces the previous listener. The bean is captured, and its live id is read
        // when the click happens.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveShowNavigator.create(getContext(), liveInfo.getLiveId()).start();
            }
        });
    }
}
