/*
 * Fills the header of a bargain product's detail screen from a ProDetailBean: a square picture
 * pager, a page counter, the title, two prices and a countdown. setUIData builds the banner list
 * with the main picture first, then picks a video-aware adapter when the bean has a video URL and
 * a plain picture adapter otherwise. The page listener set in the constructor reads the banners
 * and video adapter that setUIData last stored. The host reaches these through the getters and
 * stops the timer with cancelCountDown.
 */
package app.zalletix.a15921.view.bargain.product;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.BannerVideoImageAdapter;
import app.zalletix.a15921.view.productDetail.ui.ProDetailVideoPlayUI;
import app.zalletix.a15921.view.video.VideoLayout;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;

/**
 * 砍价商品详情的头部：商品轮播图（有视频时第一页为视频）、页码、标题、价格与砍价倒计时
 */
public class BarginProHeadUI extends LinearLayout {

    ViewPager barginDetailImgVp;
    TextView barginImgPageTv;
    ProDetailVideoPlayUI proDetailVideoView;
    private TextView titleTv;
    private TextView priceTv;
    private TextView originalPriceTv;
    private BarginTimeCountView timeCountView;

    /**
     * Starts empty so the page counter has a total before any data arrives; setUIData replaces it.
     */
    private ArrayList<BaseModel> banners = new ArrayList<>();
    /**
     * Stays null while the product has no video, and the page listener uses that to skip the video
     * handling.
     */
    private BannerVideoImageAdapter bannerVideoAdapter;
    private VideoLayout videoLayout;

    public BarginProHeadUI(Context context) {
        this(context, null);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_bargin_pro_head, this);
        barginDetailImgVp = (ViewPager) findViewById(R.id.bargin_detail_img_vp);
        barginImgPageTv = (TextView) findViewById(R.id.bargin_img_page_tv);
        proDetailVideoView = (ProDetailVideoPlayUI) findViewById(R.id.pro_detail_video_view);
        titleTv = (TextView) findViewById(R.id.bargin_title_tv);
        priceTv = (TextView) findViewById(R.id.bargin_price_tv);
        originalPriceTv = (TextView) findViewById(R.id.bargin_original_price_tv);
        timeCountView = (BarginTimeCountView) findViewById(R.id.bargin_time_count_view);

        // Keeps the counter and the video overlay in step with the page. Positions start at 0, so
        // selecting position 2 of 5 banners shows "3/5".
        barginDetailImgVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (bannerVideoAdapter != null) {
                    bannerVideoAdapter.setCurrentposition(position);
                    // The overlay shows only on the first page, and only while a video adapter is
                    // set. In picture-only mode it stays hidden, as setUIData left it.
                    proDetailVideoView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                }
                barginImgPageTv.setText((position + 1) + "/" + banners.size());
            }
        });
    }

    /**
     * 显示商品：轮播图、标题、砍价价与原价、砍价倒计时
     */
    public void setUIData(ProDetailBean bean) {
        if (bean == null) {
            return;
        }
        // The pager is made as tall as the screen is wide, giving the pictures a square area, and
        // the adapters get the same height.
        int height = DensityUtils.getScreenWidth(getContext());
        barginDetailImgVp.getLayoutParams().height = height;

        // A new list is built on each call, so a list fetched earlier through getBanners is left
        // unchanged.
        banners = new ArrayList<>();
        BaseModel main = new BaseModel();
        main.setPicUrl(bean.getPicUrl());
        banners.add(main);
        String[] imgUrlList = bean.getPicsPathList();
        if (imgUrlList != null) {
            for (String url : imgUrlList) {
                // Gallery entries equal to the main URL are skipped so that picture is not shown
                // twice. A main URL "a" with gallery a, b, c gives banners a, b, c and a counter
                // of "1/3".
                if (!StringUtils2.isEqual(url, bean.getPicUrl())) {
                    BaseModel model = new BaseModel();
                    model.setPicUrl(url);
                    banners.add(model);
                }
            }
        }
        if (StringUtils2.isNotEmpty(bean.getVideoUrl())) {
            // A new video layout is made per call. The adapter gets the video URL and this layout,
            // the overlay gets the duration, and the getters expose both.
            videoLayout = new VideoLayout(getContext());
            proDetailVideoView.setVisibility(View.VISIBLE);
            proDetailVideoView.setVideoDuration(bean.getVideoDuration());
            bannerVideoAdapter = new BannerVideoImageAdapter(getContext(), banners, height, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.ic_default_pro_bg, bean.getVideoUrl(), videoLayout);
            barginDetailImgVp.setAdapter(bannerVideoAdapter);
        } else {
            // Both video fields are cleared so the getters return null and the page listener
            // leaves the overlay alone.
            videoLayout = null;
            bannerVideoAdapter = null;
            proDetailVideoView.setVisibility(View.GONE);
            barginDetailImgVp.setAdapter(new BannerAdapter(getContext(), banners, height, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.ic_default_pro_bg));
        }
        // The counter starts again at the first page for the new adapter.
        barginImgPageTv.setText("1/" + banners.size());
        barginImgPageTv.setVisibility(View.VISIBLE);

        titleTv.setText(bean.getTitle());
        priceTv.setText("\u00a5" + bean.getMemberPrice());
        originalPriceTv.setText("\u00a5" + bean.getPrice());
        // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside the
        // strike-through.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        timeCountView.setTimeData(bean);
    }

    public ViewPager getBarginDetailImgVp() {
        return barginDetailImgVp;
    }

    public BannerVideoImageAdapter getBannerVideoAdapter() {
        return bannerVideoAdapter;
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public ArrayList<BaseModel> getBanners() {
        return banners;
    }

    /**
     * Cancels the timer behind the countdown view, for use once the header is no longer shown.
     */
    public void cancelCountDown() {
        timeCountView.getCountDownUtil().cancel();
    }
}
