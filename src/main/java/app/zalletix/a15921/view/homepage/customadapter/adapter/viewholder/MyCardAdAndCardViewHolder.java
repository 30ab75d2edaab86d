/*
 * Fills a cards module with an ad picture above a sideways strip of cards. It shares the card list
 * and beans with AbsOnceCardViewHolder and adds the ad view. The constructor wires the ad tap
 * once, initView loads the ad picture, and the layout hook makes the strip scroll horizontally.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.customizedView.BannerAdRouter;
import app.zalletix.a15921.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * The cards module of an ad over the cards sliding sideways: the ad leads where it links.
 */
public class MyCardAdAndCardViewHolder extends AbsOnceCardViewHolder {
    private final ImageView adImage;

    public MyCardAdAndCardViewHolder(View itemView, int pageType) {
        // Passes the AD_AND_CARD holder type and the page type on to the base class.
        super(itemView, CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD, pageType);
        adImage = (ImageView) itemView.findViewById(R.id.mycard_ad_iv);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mBannerAdBean when tapped, not when the listener is made, so the ad
                // followed is the one last set. BannerAdRouter decides where the link goes.
                BannerAdRouter.handleBannerClick(mContext, mBannerAdBean);
            }
        });
    }

    @Override
    void addCustomItemDecoration() {
        mRvCards.addItemDecoration(new SpaceItemDecoration(8));
    }

    @Override
    protected void initView() {
        // Needs mBannerAdBean to be set before initView runs; its banner URL is the picture
        // loaded.
        ImageLoader.getInstance().loadImage(mBannerAdBean.getBannerUrl(), R.drawable.ic_img_default, adImage);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        // A horizontal LinearLayoutManager keeps the cards in one row that scrolls sideways under
        // the ad.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRvCards.setLayoutManager(manager);
        return manager;
    }
}
