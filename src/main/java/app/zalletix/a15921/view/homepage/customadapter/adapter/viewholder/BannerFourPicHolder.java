/*
 * Fills the four-picture ad module of a template page row. The constructor finds the two row
 * containers and four image views once. bind sizes the rows and fills the images each time the row
 * is bound. A tap passes the ad bound to that picture to BannerAdRouter.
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
 * The ad module of four pictures in two rows of two: each picture leads where its ad leads.
 */
public class BannerFourPicHolder {
    private final Context context;
    /**
     * The top and bottom containers; bind gives each one half the module's height.
     */
    private final View[] rows;
    private final ImageView[] images;

    public BannerFourPicHolder(View itemView) {
        this.context = itemView.getContext();
        this.rows = new View[]{itemView.findViewById(R.id.four_pic_top_ll), itemView.findViewById(R.id.four_pic_bottom_ll)};
        this.images = new ImageView[]{
                (ImageView) itemView.findViewById(R.id.four_pic_img_1),
                (ImageView) itemView.findViewById(R.id.four_pic_img_2),
                (ImageView) itemView.findViewById(R.id.four_pic_img_3),
                (ImageView) itemView.findViewById(R.id.four_pic_img_4)};
    }

    /** Shows the module's four ads; the module's height (a design 750 wide) is shared by the two rows. */
    public void bind(BaseDataBean<BannarAd> bean) {
        List<BannerAdBean> ads = bean.getData().getModularDateList();
        // Takes the height BannerFactory works out for a 750-wide design and halves it with
        // integer division, so an odd result loses a pixel; 301 gives two rows of 150.
        int rowHeight = BannerFactory.calculateHeight(context, 750, bean.getModularHeight()) / 2;
        for (View row : rows) {
            ViewGroup.LayoutParams params = row.getLayoutParams();
            params.height = rowHeight;
            row.setLayoutParams(params);
        }
        for (int i = 0; i < images.length; i++) {
            ImageView image = images[i];
            // A missing ad hides its slot with INVISIBLE rather than GONE, so the slot keeps its
            // space and both rows keep their shape. With three ads the fourth slot stays empty,
            // and a null list hides all four.
            if (ads == null || i >= ads.size()) {
                image.setVisibility(View.INVISIBLE);
                continue;
            }
            final BannerAdBean ad = ads.get(i);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(ad.getBannerUrl(), R.drawable.ic_img_default, image);
            // A new listener is set for each shown picture on every bind, replacing the one left
            // by the row's previous module.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerAdRouter.handleBannerClick(context, ad);
                }
            });
        }
    }
}
