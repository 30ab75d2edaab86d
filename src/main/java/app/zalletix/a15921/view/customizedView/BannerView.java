/*
 * Custom RelativeLayout that shows home banners in one of four modes picked by an integer style: 0
 * single image, 1 swipeable pager, 2 two-image row, 3 three-image row. initView inflates one
 * layout holding every mode's container, and setBannerData must be called with the hosting
 * Activity to make one mode visible, size it and fill it. Fixed image views carry their
 * BannerAdBean as a view tag under R.id.tag, and one shared listener reads that tag, records an
 * analytics event for the current mode and opens the target through ActivityRouter. Heights come
 * from calculateModeHeight, which scales a height from a 750-wide design to the screen width.
 */
package app.zalletix.a15921.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.BannerAdapter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * banner VIEW
 */

public class BannerView extends RelativeLayout {
    /**
     * Set in setBannerData. Used as the context for analytics events and for routing when an image
     * is clicked.
     */
    private Activity activity;
    /**
     * Stored by setBannerData so the click listener can pick the analytics event name.
     */
    private int modularStyle;

    private RelativeLayout bannerPagerLayout; // ViewPager的父布局
    private BannerViewPager bannerViewPager;
    private LinearLayout twoImageLayout; // 两张图片的布局
    private LinearLayout threeImageLayout; // 三张图片的布局
    private CirclePageIndicator linePageIndicator;

    /**
     * The single-image mode view. The two- and three-image views below also share the one click
     * listener.
     */
    private ImageView singleView; // 单个广告图片
    private ImageView bannerTwoIv2;
    private ImageView bannerTwoIv1;
    private ImageView bannerThreeIv1;
    private ImageView bannerThreeIv2;
    private ImageView bannerThreeIv3;

    public BannerView(Context context) {
        this(context,null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor ends here, so every mode's views exist before setBannerData runs.
        initView(context);
    }

    private void initView(Context context){
        // Inflates into this view itself, so the layout's children become this view's children.
        View view = inflate(context, R.layout.banner_home, this);
        bannerPagerLayout = (RelativeLayout) view.findViewById(R.id.banner_pager_rl);
        bannerViewPager = (BannerViewPager) view.findViewById(R.id.head_home_banner_bvp);

        singleView = (ImageView) view.findViewById(R.id.banner_single_iv);
        // Every fixed image view uses the same listener, which tells them apart only by their
        // tags.
        singleView.setOnClickListener(listener);

        twoImageLayout = (LinearLayout) view.findViewById(R.id.banner_two_img_ll);
        bannerTwoIv1 = (ImageView) view.findViewById(R.id.banner_two_iv1);
        bannerTwoIv2 = (ImageView) view.findViewById(R.id.banner_two_iv2);
        bannerTwoIv1.setOnClickListener(listener);
        bannerTwoIv2.setOnClickListener(listener);

        threeImageLayout = (LinearLayout) view.findViewById(R.id.banner_three_img_ll);
        bannerThreeIv1 = (ImageView) view.findViewById(R.id.banner_three_iv1);
        bannerThreeIv2 = (ImageView) view.findViewById(R.id.banner_three_iv2);
        bannerThreeIv3 = (ImageView) view.findViewById(R.id.banner_three_iv3);
        bannerThreeIv1.setOnClickListener(listener);
        bannerThreeIv2.setOnClickListener(listener);
        bannerThreeIv3.setOnClickListener(listener);

        linePageIndicator = (CirclePageIndicator) view.findViewById(R.id.head_home_fragment_indicator);
        // Hidden until multi-image mode turns it on in setBannerData.
        linePageIndicator.setVisibility(View.GONE);

    }


    /**
     * 点击事件 总方法
     */
    OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tags are set only in setBannerData, so clicks on images not yet filled are ignored.
            BannerAdBean bannerAdBean = (BannerAdBean) v.getTag(R.id.tag);
            if( bannerAdBean != null ){
                // Styles 0 to 3 each log their own event; any other style logs nothing but still
                // navigates.
                switch (modularStyle){
                    case 0: //单轮播图

                        MobclickAgent.onEvent(activity, "bannerSingle");
                        break;
                    case 1: //多轮播图

                        MobclickAgent.onEvent(activity, "bannerCarousel");
                        break;
                    case 2://Grid模式的2图

                        MobclickAgent.onEvent(activity, "bannerTwo");
                        break;
                    case 3://Grid模式的3图

                        MobclickAgent.onEvent(activity, "bannerThree");
                        break;
                }
                // Builds the same BaseModel as BannerFactory.jumpToAdLink: linkIds containing
                // "http" become url, everything else becomes linkId.
                BaseModel model = new BaseModel();
                model.setContent(bannerAdBean.getContent());
                if (StringUtils2.isEmpty(bannerAdBean.getLinkId()) || !bannerAdBean.getLinkId().contains("http")) {
                    model.setLinkId(bannerAdBean.getLinkId());
                } else {
                    model.setUrl(bannerAdBean.getLinkId());
                }
                model.setId(bannerAdBean.getAdvertisementId());
                model.setPrice(bannerAdBean.getPrice());
                model.setTitle(bannerAdBean.getTitle());
                model.setType(bannerAdBean.getAdvertisementType());
                model.setPicUrl(bannerAdBean.getBannerUrl());
                model.setLinkValue(bannerAdBean.getLinkValue());
                // Routes through the Activity saved by setBannerData.
                ActivityRouter.openByModel(activity, model);
            }
        }
    };

    /**
     * 设置各种模式的数据
     * @param style  modularStyle
     * @param banners bannerList
     */
    public void setBannerData(Activity parent,int style, List<BannerAdBean> banners, int adHeight){
        // Both are saved before the switch, so later clicks use this call's Activity and style.
        activity = parent;
        modularStyle = style;
        switch (style){
            case 0: // 单轮播图

                // An empty list leaves every container's visibility unchanged; a null list throws
                // NullPointerException.
                BannerAdBean bannerAdBean = (banners.size() > 0) ? banners.get(0) : null;
                if( bannerAdBean != null ){
                    bannerPagerLayout.setVisibility(View.GONE);
                    twoImageLayout.setVisibility(View.GONE);
                    threeImageLayout.setVisibility(View.GONE);
                    singleView.setVisibility(View.VISIBLE);
                    // For example, adHeight 300 on a 1080 px screen gives 300*1080/750 = 432 px.
                    singleView.getLayoutParams().height = calculateModeHeight(parent,750,adHeight,0);
                    singleView.requestLayout();
                    if (banners.size() != 0) {
                        String imgUrl = ImageUrlUtils.getSizedUrl(parent, banners.get(0).getBannerUrl(), 800);
                        ImageLoader.getInstance().loadImage(imgUrl, R.drawable.ic_img_default, singleView);
                        singleView.setTag(R.id.tag,banners.get(0));
                    }
                }
                break;
            case 1: // 多轮播图

                // The indicator is shown at first; initBanner later makes it INVISIBLE when there
                // is only one page.
                linePageIndicator.setVisibility(View.VISIBLE);
                bannerPagerLayout.setVisibility(View.VISIBLE);
                singleView.setVisibility(View.GONE);
                twoImageLayout.setVisibility(View.GONE);
                threeImageLayout.setVisibility(View.GONE);
                List<BaseModel> baseModels = new ArrayList<>();
                // With no banners the pager layout stays visible but gets no adapter.
                if (banners.size() == 0) {
                    break;
                }
                for (int i = 0; i < banners.size(); i++) {
                    BannerAdBean bean = banners.get(i);
                    BaseModel model = new BaseModel();
                    model.setPicUrl(bean.getBannerUrl());
                    model.setType(bean.getAdvertisementType());
                    model.setTitle(bean.getTitle());
                    model.setContent(bean.getContent());
                    // Each pager model copies picture, type, title, content, link and id. Price
                    // and linkValue are not copied, unlike the click listener.
                    if (StringUtils2.isEmpty(bean.getLinkId()) || !bean.getLinkId().contains("http")) {
                        model.setLinkId(bean.getLinkId());
                    } else {
                        model.setUrl(bean.getLinkId());
                    }
                    model.setId(bean.getAdvertisementId());
                    baseModels.add(model);
                }
                // 750 is the design width used to scale adHeight.
                initBanner(baseModels,parent,750,adHeight);
                break;
            case 2: // Grid模式的2图

                // The number of images to show doubles as the minimum list size checked in
                // setGridView.
                setGridView(parent,2, banners,adHeight);
                break;
            case 3: // Grid模式的3图

                setGridView(parent,3, banners,adHeight);
                break;
        }
    }

    /**
     * 设置多轮播图
     */
    private void initBanner(List<BaseModel> baseModels, Activity context, int wight,int height){
        // The same height goes to the parent layout, the pager and BannerAdapter, so pages fill
        // the pager exactly.
        int h = calculateModeHeight(context, wight,height,1);
        bannerPagerLayout.getLayoutParams().height = h;
        requestLayout();
        // BannerAdapter is created with the pixel height h.
        BannerAdapter adapter = new BannerAdapter(context,h);
        // 设置banner_viewpager
        ViewGroup.LayoutParams lp = bannerViewPager.getLayoutParams();
        lp.height = h;
        bannerViewPager.setLayoutParams(lp);
        adapter.setBanners(baseModels);
        bannerViewPager.setAdapter(adapter);
        linePageIndicator.setViewPager(bannerViewPager);
        // Shows the indicator only with more than one page. INVISIBLE keeps its space, so the
        // layout height does not shift.
        if (adapter.getCount() > 1) {
            linePageIndicator.setVisibility(VISIBLE);
        } else {
            linePageIndicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置2图/3图 GridView
     */
    private void setGridView(Context context, int stytle, List<BannerAdBean> banners, int adHeight){
        bannerPagerLayout.setVisibility(View.GONE);
        singleView.setVisibility(View.GONE);
        // If the list is shorter than the image count, every mode container is hidden and nothing
        // is drawn. Extra banners beyond the count are ignored.
        if (banners.size() < stytle) {
            twoImageLayout.setVisibility(View.GONE);
            threeImageLayout.setVisibility(View.GONE);
            return;
        }
        if (stytle == 2) {
            threeImageLayout.setVisibility(View.GONE);
            twoImageLayout.setVisibility(View.VISIBLE);
            // Each image gets the same scaled height; widths come from the layout.
            bannerTwoIv1.getLayoutParams().height = calculateModeHeight(context,750,adHeight, 2);
            bannerTwoIv2.getLayoutParams().height = calculateModeHeight(context,750,adHeight, 2);
            requestLayout();
            // Tags connect each image to its banner for the shared click listener.
            bannerTwoIv1.setTag(R.id.tag,banners.get(0));
            bannerTwoIv2.setTag(R.id.tag,banners.get(1));
            String imgUrltwo1 = ImageUrlUtils.getSizedUrl(context, banners.get(0).getBannerUrl(), 400);
            String imgUrltwo2 = ImageUrlUtils.getSizedUrl(context, banners.get(1).getBannerUrl(), 400);
            ImageLoader.getInstance().loadImage(imgUrltwo1, R.drawable.ic_img_default, bannerTwoIv1);
            ImageLoader.getInstance().loadImage(imgUrltwo2, R.drawable.ic_img_default, bannerTwoIv2);
        } else {
            twoImageLayout.setVisibility(View.GONE);
            threeImageLayout.setVisibility(View.VISIBLE);
            bannerThreeIv1.getLayoutParams().height = calculateModeHeight(context,750,adHeight, 3);
            bannerThreeIv2.getLayoutParams().height = calculateModeHeight(context,750,adHeight, 3);
            bannerThreeIv3.getLayoutParams().height = calculateModeHeight(context,750,adHeight, 3);
            requestLayout();
            String imgUrlthree1 = ImageUrlUtils.getSizedUrl(context, banners.get(0).getBannerUrl(), 400);
            String imgUrlthree2 = ImageUrlUtils.getSizedUrl(context, banners.get(1).getBannerUrl(), 400);
            String imgUrlthree3 = ImageUrlUtils.getSizedUrl(context, banners.get(2).getBannerUrl(), 400);
            ImageLoader.getInstance().loadImage(imgUrlthree1, R.drawable.ic_img_default, bannerThreeIv1);
            ImageLoader.getInstance().loadImage(imgUrlthree2, R.drawable.ic_img_default, bannerThreeIv2);
            ImageLoader.getInstance().loadImage(imgUrlthree3, R.drawable.ic_img_default, bannerThreeIv3);
            bannerThreeIv1.setTag(R.id.tag,banners.get(0));
            bannerThreeIv2.setTag(R.id.tag,banners.get(1));
            bannerThreeIv3.setTag(R.id.tag,banners.get(2));
        }
    }

    /**
     * 计算各种模式下的高度
     * @param context 对应的context
     * @param weight 设计稿宽度
     * @param h 设计稿中对应的高度
     * @param sign 区分模块
     * @return 计算合理化高度
     */
    private static int calculateModeHeight(Context context, int weight, int h, int sign) {
        // Logs the inputs and result under the "wzrt" debug tag, then returns the scaled height.
        // For example, h 200, weight 750 and a 1080 px screen give 288.
        int rw = DensityUtils.getScreenWidth(context);
        int height = h * rw / weight;
        Log.d("wzrt","height = "+height + ";h = " + h + "rw = " + rw + "w = " + weight);
        return height;
    }
}
