/*
 * Turns a banner ad module into a sized, paged banner with a circle indicator. The constructor
 * binds the pager views through ButterKnife. bindData converts each ad entry into a BaseModel, and
 * setupBanner computes a height, resizes the layout and the pager, and attaches a new
 * BannerAdapter. The converted list is held in a field that is cleared and refilled on each bind
 * that has data.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.common.LogUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ViewPageBannerHolder {
    @Bind(R.id.head_home_banner_bvp)
    BannerViewPager mViewPage;

    @Bind(R.id.banner_pager_rl)
    RelativeLayout bannerPagerLayout;

    @Bind(R.id.head_home_fragment_indicator)
    CirclePageIndicator mIndicator;
    private Context mContext;

    private final LayoutInflater mInflater;
    /**
     * This list is cleared only when a non-empty ad list arrives, so a null or empty list leaves
     * the previously shown banners in place.
     */
    private List<BaseModel> bannerModels = new ArrayList<>();

    public ViewPageBannerHolder(View itemView) {
        this.mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        // This binding must happen before bindData, because setupBanner uses the bound fields.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(BaseDataBean<BannarAd> dataBean, int themeType) {
        // A null or empty ad list returns without changing the banner.
        if(dataBean.getData().getModularDateList() != null){
            List<BannerAdBean> data = dataBean.getData().getModularDateList();
            if (data != null && data.size() > 0) {
                bannerModels.clear();
                for (int i = 0; i < data.size(); i++) {
                    BannerAdBean bannerAdBean = data.get(i);
                    BaseModel baseModel = new BaseModel();
                    baseModel.setPicUrl(bannerAdBean.getBannerUrl());
                    baseModel.setType(bannerAdBean.getAdvertisementType());
                    baseModel.setTitle(bannerAdBean.getTitle());
                    baseModel.setContent(bannerAdBean.getContent());
                    baseModel.setLinkValue(bannerAdBean.getLinkValue());
                    // 链接为网址时作为url，否则作为linkId
                    if (!StringUtils2.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId().contains("http")) {
                        baseModel.setUrl(bannerAdBean.getLinkId());
                    } else {
                        baseModel.setLinkId(bannerAdBean.getLinkId());
                    }
                    baseModel.setId(bannerAdBean.getAdvertisementId());
                    bannerModels.add(baseModel);
                }
                // 750 is the reference width and themeType is the reference height, so themeType
                // sets the banner's height on a 750-unit-wide design.
                setupBanner(bannerModels, mContext, 750, themeType);
            }
        }
    }

    private void setupBanner(List<BaseModel> headImageModels, Context mContext, int w, int h) {
        int height = computeBannerHeight(mContext, w, h, 1);
        // The outer layout gets the same computed height as the pager.
        bannerPagerLayout.getLayoutParams().height = height;
        BannerAdapter mAdapterHead = new BannerAdapter(mContext, height, mViewPage);
        //设置ViewPage的高度
        ViewGroup.LayoutParams layoutParams = mViewPage.getLayoutParams();
        layoutParams.height = height;
        mViewPage.setLayoutParams(layoutParams);
        mAdapterHead.setBanners(headImageModels);
        mViewPage.setAdapter(mAdapterHead);
        mIndicator.setViewPager(mViewPage);
        // With a single banner the indicator is INVISIBLE, so it still takes up its layout space
        // instead of collapsing.
        if (mAdapterHead.getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Scales h by the ratio of screen width to w, multiplying before an integer divide. For
     * example, h 300 and w 750 on a 1080-pixel-wide screen give 300 * 1080 / 750 = 432.
     */
    private static int computeBannerHeight(Context context, int w, int h, int marginNum) {
        int rw = DensityUtils.getScreenWidth(context);
        int height = h * rw / w;
        LogUtils.log("wzrt", "height = " + height + ";h = " + h + "rw = " + rw + "w = " + w);
        return height;
    }
}
