/*
 * Builds home-page advertisement banner views in several layouts: a single image, a two- or
 * three-column grid, an auto-turning carousel, one large image beside two small ones, a top image
 * over a horizontal strip, and a plain horizontal strip. Every layout sizes its images with
 * calculateHeight, which scales a height from a 750-wide design to the current screen width. Every
 * image click goes through jumpToAdLink, which copies the banner bean into a BaseModel and hands
 * it to ActivityRouter. The two private adapters and the carousel holder produce the per-item
 * views for the grid, the horizontal strips and the ConvenientBanner pages.
 */
package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.U1CityAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

/**
 * 生成不同的模块样式的view的工厂方法
 */

public class BannerFactory {

    /**
     * 应用全局上下文
     */
    private Context appContext;

    /**
     * Private so that instances come only from getInstance. The stored context is used by
     * RecycleAdViewAdapter for sizing and for click routing.
     */
    private BannerFactory(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * 获取 BannerFactory 实例的方法
     * @param context 上下文
     * @return 新的实例
     */
    public static BannerFactory getInstance(Context context) {
        // Returns a new factory on every call, not a shared one. It keeps only the application
        // context, so the factory holds no reference to the calling Activity.
        return new BannerFactory(context.getApplicationContext());
    }

    /**
     * 计算轮播图合理的高度
     * @param context 上下文
     * @param weight 设计稿宽度
     * @param h 设计稿中的高度
     * @return 按屏幕宽度换算后的高度
     */
    public static int calculateHeight(Context context, int weight, int h) {
        // Scales a design-sized height to the real screen width. For example, a screen 1080 px
        // wide, weight 750 and h 300 give 300*1080/750 = 432. Multiplying before dividing keeps
        // integer precision. A weight of 0 throws ArithmeticException.
        int rw = DensityUtils.getScreenWidth(context);
        return h * rw / weight;
    }

    /**
     * 按宽高比计算屏幕宽度下的高度
     * @param context 上下文
     * @param widthRatio 宽的比例
     * @param heightRatio 高的比例
     * @return 屏幕宽度乘以高宽比
     */
    public static int getHeightByRatio(Context context, int widthRatio, int heightRatio) {
        // The width ratio acts as the design width here. For example, 16:9 on a 1080 px screen
        // gives 9*1080/16 = 9720/16 = 607 after integer truncation.
        return calculateHeight(context, widthRatio, heightRatio);
    }

    /**
     *
     * 单张图片模块轮播图view
     * @param context
     * @param adHeight  ：轮播图height
     * @param banner ：轮播图信息bean
     * @return
     */
    public View createSingleView(final Context context, int adHeight, final BannerAdBean banner) {
        // Inflates with a null root, so the caller decides where the returned view is attached.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_single_view,null);
        ImageView singleBannerImageView = (ImageView) view.findViewById(R.id.single_banner_iv);
        singleBannerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams lp = singleBannerImageView.getLayoutParams();
        lp.width = DensityUtils.getScreenWidth(context);
        // adHeight is treated as a height in the 750-wide design, so the image fills the screen
        // width and keeps the design's proportion.
        lp.height = calculateHeight(context, 750, adHeight);
        singleBannerImageView.setLayoutParams(lp);
        singleBannerImageView.requestLayout();
        // With a null banner the sized view is still returned, but it shows no image and has no
        // click handler.
        if (banner != null) {
            // Requests an image sized through ImageUrlUtils at 800, where the grid asks for 400,
            // because this image spans the full width.
            String imgUrl = ImageUrlUtils.getSizedUrl(context, banner.getBannerUrl(), 800);
            ImageLoader.getInstance().loadImage(imgUrl, R.drawable.ic_img_default, singleBannerImageView);
            singleBannerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToAdLink(context, banner);
                }
            });
        }
        return view;
    }

    /**
     *
     * grid轮播图view，样式为2或4时两列，否则三列
     * @param context
     * @param height ：轮播图height
     * @param banners ：轮播图信息列表
     * @param modularStyle ：模块样式
     * @return
     */
    public View createGridView(final Context context, int height, List<BannerAdBean> banners, final int modularStyle) {
        // Wraps the adapter in ExactlyGridView, with MATCH_PARENT width and WRAP_CONTENT height.
        GridView gridView = new ExactlyGridView(context);
        gridView.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(layoutParams);
        // Styles 2 and 4 use two columns; every other style value, including unexpected ones,
        // falls back to three. GridBannerViewAdapter makes the same choice, so cell widths match
        // the column count.
        if (modularStyle == 2 || modularStyle == 4) {
            gridView.setNumColumns(2);
            gridView.setVerticalSpacing(DensityUtils.dpToPx(context,16.0F));
            gridView.setHorizontalSpacing(DensityUtils.dpToPx(context,16.0F));
        } else {
            gridView.setNumColumns(3);
            gridView.setVerticalSpacing(DensityUtils.dpToPx(context,16.0F));
            gridView.setHorizontalSpacing(DensityUtils.dpToPx(context,16.0F));
        }
        // The adapter receives the same height and style so each cell can size itself. setModels
        // supplies the list that getView reads through getModels.
        GridBannerViewAdapter mAdapter = new GridBannerViewAdapter(context, height,modularStyle);
        mAdapter.setModels(banners);
        gridView.setAdapter(mAdapter);
        return gridView;

    }

    /**
     *
     * 生成轮播banner view，样式为1时使用ConvenientBanner，否则使用AutoScrollViewPager
     * @param context
     * @param bannerWidth : banner widht
     * @param bannerHeight ：banner height
     * @param banners ：轮播图信息列表
     * @param modularStyle ：轮播模块样式
     * @return
     */
    public static View createCommonView(final Context context, int bannerWidth, int bannerHeight, final List<BannerAdBean> banners, final int modularStyle){
        // The layout holds both a ConvenientBanner and an AutoScrollViewPager. Each branch below
        // shows one and sets the other to GONE.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.common_banner_view,null);
        ConvenientBanner convenientBanner = (ConvenientBanner) bannerView.findViewById(R.id.convenient_banner);
        AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) bannerView.findViewById(R.id.auto_scroll_view_pager);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) bannerView.findViewById(R.id.head_home_fragment_indicator);
        LinePageIndicator bannerIndicator = (LinePageIndicator) bannerView.findViewById(R.id.page_line);

        // Style 1 uses ConvenientBanner with BannerImageHolder pages and dot indicators; every
        // other style uses the auto-scroll pager with a line indicator.
        if (modularStyle == 1) {
            autoScrollViewPager.setVisibility(View.GONE);
            convenientBanner.setVisibility(View.VISIBLE);
            convenientBanner.setPageTransformer(new ScaleInTransformer());
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerImageHolder();
                }
            },banners).setPageIndicator(new int[]{R.drawable.banner_dot_indicator_cicle_nor, R.drawable.banner_dot_indicator_cicle_current});
            // Pages turn every 4000 ms, starting as soon as the view is built.
            convenientBanner.startTurning(4000);
        } else {
            convenientBanner.setVisibility(View.GONE);
            autoScrollViewPager.setVisibility(View.VISIBLE);
            circlePageIndicator.setVisibility(View.GONE);
            bannerIndicator.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = autoScrollViewPager.getLayoutParams();
            // The pager height is bannerHeight passed through DensityUtils.dpToPx and then halved.
            // For example, if 300 converts to 600 px, the pager is 300 px tall.
            params.height = DensityUtils.dpToPx(context,bannerHeight) / 2;
            autoScrollViewPager.setLayoutParams(params);
            autoScrollViewPager.invalidate();
            autoScrollViewPager.stop();
            autoScrollViewPager.setAutoIncreaseCount(0);
            autoScrollViewPager.setPageTransformer(true, new ScaleInTransformer());

            AdPagerAdapter adPagerAdapter = new AdPagerAdapter();
            autoScrollViewPager.setAdapter(adPagerAdapter);

            // Data is pushed after the adapter is attached to the pager. The indicator is bound
            // last, once the pager has its adapter.
            adPagerAdapter.setData(banners,bannerWidth,bannerHeight,context);
            bannerIndicator.setViewPager(autoScrollViewPager);
        }
        return bannerView;
    }

    /**
     *
     * 左边一张大图、右边两张小图的banner view
     * @param context
     * @param adHeight : banner height
     * @param banners ：banner 信息列表
     * @return
     */
    public static View createLeftRightView(final Context context, int adHeight, final List<BannerAdBean> banners) {

        // Needs at least three banners: index 0 goes to the big left image and indexes 1 and 2 go
        // to the right pair. A shorter list throws IndexOutOfBoundsException at the image loads
        // below.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.left_and_right_banner,null);
        bannerView.setVisibility(View.VISIBLE);
        ImageView bigImageView = (ImageView) bannerView.findViewById(R.id.banner_left_big_iv);
        ImageView rightOneImageView = (ImageView) bannerView.findViewById(R.id.banner_right_small_one_iv);
        ImageView rightTwoImageView = (ImageView) bannerView.findViewById(R.id.banner_right_small_two_iv);

        // Each listener reads its banner from the captured list when it is clicked, so later
        // changes to that list change the click target.
        bigImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAdLink(context,banners.get(0));
            }
        });
        rightOneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAdLink(context,banners.get(1));
            }
        });
        rightTwoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAdLink(context,banners.get(2));
            }
        });

        // These URLs are passed to ImageLoader as given, without the ImageUrlUtils sizing used by
        // the single and grid views.
        ImageLoader.getInstance().loadImage(banners.get(0).getBannerUrl(), R.drawable.ic_img_default, bigImageView);
        ImageLoader.getInstance().loadImage(banners.get(1).getBannerUrl(), R.drawable.ic_img_default, rightOneImageView);
        ImageLoader.getInstance().loadImage(banners.get(2).getBannerUrl(), R.drawable.ic_img_default, rightTwoImageView);
        return bannerView;
    }

    /**
     *
     * 上下布局样式的banner：上方一张大图，下方横向列表
     * @param context 上下文
     * @param bannerWidth banner宽度
     * @param bannerHeight banner高度
     * @param banners banner 信息列表
     * @return 生成的view
     */
    public View createTopBottomView(final Context context, final int bannerWidth, final int bannerHeight, final List<BannerAdBean> banners) {
        // The first banner fills the top image and the rest fill the horizontal list below it.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.banner_top_bottom, null);
        ImageView topBanner = (ImageView) bannerView.findViewById(R.id.banner_top_iv);
        RecyclerView bottomBanner = (RecyclerView) bannerView.findViewById(R.id.banner_bottom_rv);

        // 设置横向布局管理器
        bottomBanner.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // subList(1, size) is a view of the caller's list that skips the top banner. An empty list
        // throws here because 1 > 0, so at least one banner is required.
        RecycleAdViewAdapter adapter = new RecycleAdViewAdapter(banners.subList(1,banners.size()),bannerWidth,bannerHeight);
        bottomBanner.setAdapter(adapter);

        ImageLoader.getInstance().loadImage(banners.get(0).getBannerUrl(), R.drawable.ic_img_default, topBanner);
        topBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAdLink(context,banners.get(0));
            }
        });

        return bannerView;
    }

    /**
     *
     * 横向滑动的banner列表view
     *
     * @param context 上下文
     * @param minViewWidth 传给适配器作为高度计算的值
     * @param viewHeight 传给适配器的宽度值
     * @param banners banner 信息列表
     * @return 生成的view
     */
    public View createRecycleView(final Context context, final int minViewWidth, final int viewHeight, List<BannerAdBean> banners){
        // Built in code with a white background and added to no parent; the caller attaches it.
        RecyclerView mRecycleView = new RecyclerView(context);
        mRecycleView.setBackgroundColor(Color.WHITE);

        // 设置横向布局管理器
        mRecycleView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        RecycleAdViewAdapter adapter = new RecycleAdViewAdapter(banners,viewHeight,minViewWidth);
        mRecycleView.setAdapter(adapter);
        return  mRecycleView;
    }

    /**
     * recycleView的Adapter
     */
    private class RecycleAdViewAdapter extends RecyclerView.Adapter{

        /**
         * These fields are set once in the constructor. bannerHeight is both the design height
         * passed to calculateHeight and the divisor for the item width.
         */
        private List<BannerAdBean> list;
        private int bannerWidth;
        private int bannerHeight;

        public RecycleAdViewAdapter(List<BannerAdBean> list, int bannerWidth, int bannerHeight) {
            this.list = list;
            this.bannerWidth = bannerWidth;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates each item with the App context and no parent.
            View view = LayoutInflater.from(App.getContext()).inflate(R.layout.item_banner_recycle,null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerRecycleViewHolder bannerRecycleViewHolder = (BannerRecycleViewHolder) holder;
            // Only the last item shows rightView, which adds trailing space after the final image.
            if (position == list.size() - 1 ) {
                bannerRecycleViewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerRecycleViewHolder.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = bannerRecycleViewHolder.imageView.getLayoutParams();
            // The height scales from the 750 design width to the screen using the outer factory's
            // appContext; this inner class is non-static so it can read that field.
            int imgheigth = calculateHeight(appContext,750,bannerHeight);
            params.height = imgheigth;
            // The width is scaled by the same factor as the height. For example, bannerHeight 200
            // on a 1080 px screen gives a height of 288; an ad width of 300 then gives 300*288/200
            // = 432. A bannerHeight of 0 throws ArithmeticException.
            params.width = (list.get(position).getAdvertisementWidth() * params.height) / bannerHeight;
            final BannerAdBean banner = list.get(position);
            // A null entry keeps its previous or placeholder image, but still gets a click
            // listener.
            if (banner != null) {
                ImageLoader.getInstance().loadImage(banner.getBannerUrl(), R.drawable.ic_img_default, bannerRecycleViewHolder.imageView);
            }
            bannerRecycleViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes with the application context, not an Activity context.
                    jumpToAdLink(appContext,banner);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * banner recycle view holder
         */
        class BannerRecycleViewHolder extends RecyclerView.ViewHolder{

            private ImageView imageView;
            private View rightView;  // 最后一个view的右间距

            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }


    /**
     *
     * 跳转到页面的方法
     * 参数 model: 复用原来的BaseModel, model只包含bannerBean的部分值
     * @param context
     * @param bannerAdBean 广告banner 内容bean
     */
    public static void jumpToAdLink(Context context, BannerAdBean bannerAdBean) {
        // Only the banner fields set below are carried over to the BaseModel, and
        // ActivityRouter.openByModel decides the destination from them.
        BaseModel model = new BaseModel();
        model.setContent(bannerAdBean.getContent());
        //区分广告链接跳转是跳转到内部链接还是跳转到外部链接, 如果linkId里面包含http 就认为是外部链接，直接跳转到外部链接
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
        ActivityRouter.openByModel(context, model);
    }

    /**
     * Grid模式的GridView的适配器
     */
    private static class GridBannerViewAdapter extends U1CityAdapter<BannerAdBean>{

        /**
         * The design height that calculateHeight converts to the cell's pixel height.
         */
        private int height;

        private Context context;

        /**
         * Mirrors the grid's column rule: styles 2 and 4 give half-width cells, all others
         * third-width cells.
         */
        private int modolarStyle;

        public GridBannerViewAdapter(Context context, int height, int modolarStyle) {
            super(context);
            this.context = context;
            this.height = height;
            this.modolarStyle = modolarStyle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh ImageView on every call rather than reusing convertView, so each
            // cell's size, image and listener are always set anew.
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.WHITE);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // 通过屏幕宽除2或除3平分各自的宽度
            layoutParams = imageView.getLayoutParams();
            // For example, a 1080 px screen gives 540 px cells for two columns or 360 px cells for
            // three. Grid spacing is not subtracted.
            if (modolarStyle == 2 || modolarStyle == 4) {
                layoutParams.width =(DensityUtils.getScreenWidth(context) / 2);
            } else {
                layoutParams.width =(DensityUtils.getScreenWidth(context) / 3);
            }
            layoutParams.height = calculateHeight(context,750,height);
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
            // Items come from the list supplied through setModels in createGridView.
            final BannerAdBean banner = (BannerAdBean) getModels().get(position);
            if (banner != null) {
                // Asks for a 400-sized image, half the single banner's 800, because cells are at
                // most half the screen wide.
                String imgUrl = ImageUrlUtils.getSizedUrl(context, banner.getBannerUrl(), 400);
                ImageLoader.getInstance().loadImage(imgUrl, R.drawable.ic_img_default, imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToAdLink(context, banner);
                }
            });
            return imageView;
        }
    }

    /**
     * 轮播图adapter对应的holder
     */
    private static class BannerImageHolder implements Holder{

        /**
         * Set by createView and filled by UpdateUI, so createView must run first for a given
         * holder.
         */
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // Pages hold BannerAdBean items because createCommonView passes its banners list to
            // setPages.
            BannerAdBean bannerAdBean = (BannerAdBean) data;
            loadBanner(context, position, bannerAdBean);
        }

        @Override
        public View createView(Context context) {
            // FIT_XY stretches each image to the full page width, so it may not keep its aspect
            // ratio.
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        public void loadBanner(Context context, int position, final BannerAdBean bean) {
            ImageLoader.getInstance().loadImage(bean.getBannerUrl(), R.drawable.ic_img_default, imageView);
        }
    }
}
