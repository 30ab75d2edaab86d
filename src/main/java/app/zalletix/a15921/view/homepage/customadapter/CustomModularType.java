/*
 * Defines the integer codes that tag each page module with a kind. The same codes serve as
 * RecyclerView view types: BaseRecyclerAdapter registers a layout for most of them and switches on
 * them to pick a binding method. All top-level constants share one number space, so two names with
 * equal values reach the same layout and the same switch branch. The nested interfaces keep the
 * card modules in the 10001 range and the video module at 11001, clear of the other codes.
 */
package app.zalletix.a15921.view.homepage.customadapter;

public class CustomModularType {

    public static final int HORIZONTAL_VIEW = 3;                        /*横向滑动组件 - 精品推荐 */
    public static final int GRID_VIEW = 6;                              /*微信推销 - 多品展示 - 拼团列表 */

    /**
     * 直播标识
     */
    public static final int LIVE_SHOW_LIST = 7;                             /* 微信直播列表 */


    /** 店员 */
    public static final int GUIDER_ITEM = 15; //店员（无间隔线）

    /** 主页面-店长-单品轮播 */
    public static final int SINGLE_GOODS_CAROUSEL = 5;                  /*单品轮播- 滚动成交*/


    public static final int SPACE_DECORATION = 10;                      /* 间隔 */

    /**
     * 新增加的动态组件 (所有组件)
     */
    public static final int SERVICE_HORIZONTAL_VIEW = 900;              /* 多品列表 */
    public static final int SERVICE_GRID_VIEW = 901;                    /* 精品组合视图 */
    public static final int SERVICE_FOLDING_CAROUSEL = 902;             /*单品轮播- 服务*/
    /**
     * 903 is left out, so the service codes run 900, 901, 902, then 904.
     */
    public static final int SERVICE_VERTICAL_LIST = 904;                /*服务-垂直列表*/
    public static final int GUIDER_INFO = 12;                           /*店长  - 专家推荐*/
    public static final int QUICK_ENTRY = 14;                           /*分类导航*/


    /** 店长 - 门店活动 - 门店最新动态相关 */

    public static final int STORE_HOT_NEWS = 0x28;                      /*店长 - 一条热讯 - 热点消息(任务中心)*/
    /**
     * The hex codes run in sequence: STORE_HOT_NEWS is 0x28, which is 40, so these three are 41,
     * 42 and 43.
     */
    public static final int STORE_NEWS_WITH_TITLE = 0x29;               /*店长 - 单张大图+信息列表 */
    public static final int STORE_NEWS_WITH_SMALL_PIC = 0x2A;           /*店长 - 多张小图+信息列表  (预售) */
    public static final int STORE_NEWS_WITH_GOODS = 0x2B;               /*店长 - 多品列表+信息列表 (秒杀) */
    /**
     * 店长 - 促销单品介绍- 促销 （三大促销）
     */
    public static final int PROMOTION_LEFT_SLIDE = 300;                 /* 促销左滑 */
    /**
     * 0x12d is 301 and the next one is 302, so the three promotion codes are 300, 301 and 302.
     */
    public static final int PROMOTION_BIG_PIC_LEFT_SLIDE = 0x12d;       /* 促销大图左滑 */
    public static final int PROMOTION_SINGLE_PIC_CAROUSEL = 0x12e;      /* 促销单图轮播 */

    /**
     * 多门店模块
     */
    public static final int ALL_BRANCH = 70;

    /**
     * Values 0 to 11 overlap module codes: 0, 3, 5, 6, 7 and 10 equal UNKNOWN_TYPE,
     * HORIZONTAL_VIEW, SINGLE_GOODS_CAROUSEL, GRID_VIEW, LIVE_SHOW_LIST and SPACE_DECORATION, so
     * either name selects the same view type.
     */
    public static final int TYPE_INDEX_0 = 0;
    public static final int TYPE_INDEX_1 = 1;
    public static final int TYPE_INDEX_2 = 2;
    public static final int TYPE_INDEX_3 = 3;
    public static final int TYPE_INDEX_4 = 4;
    public static final int TYPE_INDEX_5 = 5;
    public static final int TYPE_INDEX_6 = 6;
    public static final int TYPE_INDEX_7 = 7;
    /**
     * BaseRecyclerAdapter.checkIm looks on the home page for a module whose type converts to this
     * value, and leaves the IM session alone when it finds one.
     */
    public static final int TYPE_INDEX_8 = 8;
    public static final int TYPE_INDEX_9 = 9;
    public static final int TYPE_INDEX_10 = 10;
    public static final int TYPE_INDEX_11 = 11;

    /**
     * 未知类型，当没有匹配上时，IndexOutOfBoundsException，
     * 防止崩溃作此设置
     */
    public static final int UNKNOWN_TYPE = 0;
    /** 新品到来 */
    public static final int NEWS_ARRIVAL = 1000;
    /** 主广告 */
    public static final int MAIN_AD = 2000;

    /** 广告页面 */
    public static final int SINGLE_IMAGE = 100;                              //单张图片广告
    public static final int BANNER_VIEWPAGER = 101;                         //商家(首页)广告轮播模块
    public static final int DIVIDE_TWO = 102;                               //两张图(分割)展示
    public static final int DIVIDE_THREE = 103;                             //三张图(分割)展示
    public static final int BANNER_MORE_AD = 104;                           //多张小广告组件
    public static final int BANNER_FOUR_PIC = 105;                          //广告4张图样式组件
    public static final int IMAGES_VIEWPAGER = 106;                          //banner风格
    public static final int BANNER_TOP_BOTTOM = 107;                          //上下布局
    public static final int BANNER_LEFT_RIGHT = 108;                         //左右布局
    public static final int AD_FOUR_PIC = 109;                         //四张图广告
    public static final int AD_FOUR_PIC_ALT = 110;                         //四张图广告

    /**
     * MyCard 支持的组件 (模块).
     */
    public interface MY_CARD_HOLDER_TYPE {
        int AD_AND_CARD = 10001;        /* 广告 + 卡卷. */
        int TWO_CARDS = 10002;          /* 2 个卡卷 */
        int SMALL_CARDS_WITH_SLIP = 10003;      /* 多个小卡片 滑动 */
        /**
         * AbsOnceCardViewHolder's constructor accepts only the other three codes here; given this
         * one it throws IllegalArgumentException.
         */
        int SCROLL_BANNER = 10004;              /*滑动和banner*/
    }

    /**
     * 视频播放组件
     */
    public interface VIDEO_TYPE {
        int DEFAULT = 11001;
    }
}
