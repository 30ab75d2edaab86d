/*
 * Shows the first banner of an ad module as a full-width, centre-cropped image and routes taps
 * through BannerAdRouter. setPosition picks the banner, sizes the image from the module height via
 * BannerFactory, and loads an 800-wide resized URL with Glide, either after the next layout or at
 * once when the height did not change.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerAdRouter;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;

public class SingleImageHolder extends RecyclerView.ViewHolder{
    ImageView img;
    /**
     * Set by setPosition; the click listener reads whatever bean this holds at the moment of the
     * tap.
     */
    BannerAdBean mBean;

    public SingleImageHolder(final Context context, View itemView) {
        super(itemView);
        img = (ImageView)itemView.findViewById(R.id.img);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerAdRouter.handleBannerClick(context, mBean);
            }
        });
    }

    public void setPosition(final Context context, BaseDataBean<BannarAd> data, int index) {
        img.setTag(R.id.indexTag, index);
        // A missing or empty banner list leaves the image, its size and mBean exactly as the
        // previous bind left them.
        if(data.getData().getModularDateList()!= null && data.getData().getModularDateList().size()>0){
            mBean = data.getData().getModularDateList().get(0);
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            // The old height is kept so it can be compared with the computed one below.
            int bannerHeight = layoutParams.height;
            layoutParams.width = DensityUtils.getScreenWidth(context);
            // Width fills the screen, and the height comes from BannerFactory given the base 750
            // and the module's height.
            layoutParams.height = BannerFactory.calculateHeight(context, 750, data.getModularHeight());
            img.setLayoutParams(layoutParams);
            img.requestLayout();

            // The listener removes itself on its first call, so it loads the image once, after the
            // new size has been laid out; an empty banner URL loads nothing.
            img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    if(!mBean.getBannerUrl().isEmpty()){
                        String imgUrl = ImageUrlUtils.getResizedUrl(context, mBean.getBannerUrl(), 800);
                        Glide.with(context)
                                .load(imgUrl)
                                .centerCrop()
                                .into(img);
                    }
                }
            });

            // When the computed height equals the old one, the image is loaded right away as well,
            // in case no layout change follows to fire the listener.
            if(bannerHeight == layoutParams.height){
               if(!mBean.getBannerUrl().isEmpty()){
                   String imgUrl = ImageUrlUtils.getResizedUrl(context, mBean.getBannerUrl(), 800);
                   Glide.with(context)
                           .load(imgUrl)
                           .centerCrop()
                           .into(img);
               }
            }
        }
    }
}
