/*
 * Fills the ad module with one big picture on the left and two small ones on the right. The
 * constructor finds the three image views once. bind sets the height of the whole item and shows
 * the first three ads in order, big picture first. A tap sends the ad bound to that picture to
 * BannerFactory.jumpToAdLink.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * The ad module of a big picture on the left and two small ones on the right (the first three ads).
 */
public class BannerLeftRightHolder {
    private final Context context;
    /**
     * Kept so bind can resize the whole item, not just an inner container.
     */
    private final View itemView;
    private final ImageView[] images;

    public BannerLeftRightHolder(View itemView) {
        this.context = itemView.getContext();
        this.itemView = itemView;
        this.images = new ImageView[]{
                (ImageView) itemView.findViewById(R.id.banner_left_big_iv),
                (ImageView) itemView.findViewById(R.id.banner_right_small_one_iv),
                (ImageView) itemView.findViewById(R.id.banner_right_small_two_iv)};
    }

    public void bind(BaseDataBean<BannarAd> bean) {
        List<BannerAdBean> ads = bean.getData().getModularDateList();
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The module height, worked out for a 750-wide design, is applied to the item view itself.
        params.height = BannerFactory.calculateHeight(context, 750, bean.getModularHeight());
        itemView.setLayoutParams(params);
        for (int i = 0; i < images.length; i++) {
            ImageView image = images[i];
            // Ads after the third are ignored. With fewer than three, the empty slots turn
            // INVISIBLE and keep their space, and a null list hides all three.
            if (ads == null || i >= ads.size()) {
                image.setVisibility(View.INVISIBLE);
                continue;
            }
            final BannerAdBean ad = ads.get(i);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(ad.getBannerUrl(), R.drawable.ic_img_default, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerFactory.jumpToAdLink(context, ad);
                }
            });
        }
    }
}
