/*
 * Fills the ad module with one big picture over a sideways strip of small ones. bind gives the
 * first ad to the top image, sized for a 750-wide design, and the rest to an inner RecyclerView
 * adapter. That adapter is created with the holder and attached in the constructor, so each bind
 * only swaps its list. Every picture, top or strip, opens its ad through
 * BannerFactory.jumpToAdLink.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad module of a big picture on top (the first ad) over a row of small pictures sliding sideways (the
 * other ads).
 */
public class BannerTopBottomHolder {
    private final Context context;
    private final ImageView topImage;
    /**
     * Starts with an empty list, so the strip shows nothing until a bind brings ads.
     */
    private final BottomAdapter bottomAdapter = new BottomAdapter();

    /**
     * The context comes from the caller, not from itemView. It serves the layout manager, the
     * height calculation and the click navigation.
     */
    public BannerTopBottomHolder(Context context, View itemView) {
        this.context = context;
        this.topImage = (ImageView) itemView.findViewById(R.id.banner_top_iv);
        RecyclerView bottom = (RecyclerView) itemView.findViewById(R.id.banner_bottom_rv);
        bottom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        bottom.setAdapter(bottomAdapter);
    }

    public void bind(BaseDataBean<BannarAd> bean) {
        List<BannerAdBean> ads = bean.getData().getModularDateList();
        // A null or empty list returns early, so a reused row keeps the top picture and strip of
        // its previous bind.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        final BannerAdBean top = ads.get(0);
        ViewGroup.LayoutParams params = topImage.getLayoutParams();
        params.height = BannerFactory.calculateHeight(context, 750, bean.getModularHeight());
        topImage.setLayoutParams(params);
        ImageLoader.getInstance().loadImage(top.getBannerUrl(), R.drawable.ic_img_default, topImage);
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerFactory.jumpToAdLink(context, top);
            }
        });
        // subList is a view over the module's list, not a copy. With one ad the strip is empty;
        // with five ads it shows ads 1 to 4.
        bottomAdapter.setAds(ads.subList(1, ads.size()));
    }

    /**
     * An inner class, so its click handlers can use the holder's context.
     */
    private class BottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<BannerAdBean> ads = new ArrayList<>();

        void setAds(List<BannerAdBean> ads) {
            this.ads = ads;
            // Refreshes the whole strip because the entire list was replaced.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_recycle, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The image
            // is found by id on each bind instead of being kept in a field.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BannerAdBean ad = ads.get(position);
            ImageView image = (ImageView) holder.itemView.findViewById(R.id.item_banner_recycle_iv);
            ImageLoader.getInstance().loadImage(ad.getBannerUrl(), R.drawable.ic_img_default, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerFactory.jumpToAdLink(context, ad);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }
    }
}
