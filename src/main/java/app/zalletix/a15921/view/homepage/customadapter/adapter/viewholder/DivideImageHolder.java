/*
 * Fills the ad module of two or three pictures side by side. The constructor finds the row
 * container and its three image views once. bind sets the row's height and shows as many ads as
 * the caller's count and the list allow. A tap passes the ad bound to that picture to
 * BannerAdRouter.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerAdRouter;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

/**
 * The ad module of two or three pictures side by side: each picture leads where its ad leads.
 */
public class DivideImageHolder {
    private final Context context;
    /**
     * The container whose height bind sets from the module height.
     */
    private final View row;
    private final ImageView[] images;

    public DivideImageHolder(Context context, View itemView) {
        this.context = context;
        this.row = itemView.findViewById(R.id.divide_ll);
        this.images = new ImageView[]{
                (ImageView) itemView.findViewById(R.id.divide_img_1),
                (ImageView) itemView.findViewById(R.id.divide_img_2),
                (ImageView) itemView.findViewById(R.id.divide_img_3)};
    }

    /** Shows the module's first {@code count} ads at the module's height (a design 750 wide). */
    public void bind(BaseDataBean<BannarAd> bean, int count) {
        List<BannerAdBean> ads = bean.getData().getModularDateList();
        ViewGroup.LayoutParams params = row.getLayoutParams();
        // The module height is converted for a 750-wide design before it is applied to the row.
        params.height = BannerFactory.calculateHeight(context, 750, bean.getModularHeight());
        row.setLayoutParams(params);
        for (int i = 0; i < images.length; i++) {
            ImageView image = images[i];
            // A slot shows only if it is below count and the list has an ad for it. With count 2
            // and three ads, the third picture is GONE, and a null list hides all three. GONE,
            // unlike INVISIBLE, gives the slot no room in the row.
            if (i >= count || ads == null || i >= ads.size()) {
                image.setVisibility(View.GONE);
                continue;
            }
            final BannerAdBean ad = ads.get(i);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(ad.getBannerUrl(), R.drawable.ic_img_default, image);
            // A new listener is set for each shown picture on every bind, so a reused row opens
            // the ads of its current module.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerAdRouter.handleBannerClick(context, ad);
                }
            });
        }
    }
}
