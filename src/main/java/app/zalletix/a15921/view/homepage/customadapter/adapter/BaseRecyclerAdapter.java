/*
 * Binds a mixed list of page modules to a RecyclerView. The constructor maps each module code from
 * CustomModularType to a layout, and convert routes each row by its view type to one binding
 * method on CustomViewHolder. Where a binder takes them, convert also passes the context,
 * pageType, isCache or the adapter itself. pageType and isCache are only read at bind time, so set
 * them before rows bind. After construction and after each setData, checkIm scans the list and
 * logs the IM session in or out, and the adapter also holds a string-keyed store of CountDownTimer
 * objects that clearTimer cancels together.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.event.VideoPlayEvent;
import app.zalletix.a15921.sdk.IM.ImCallback;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;
import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.CustomViewHolder;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 多Type recyclerView
 */
public class BaseRecyclerAdapter extends BaseMultiItemQuickAdapter<BaseDataBean, CustomViewHolder> {

    /**
     * Context given at construction; most binders get this one, while the GUIDER_INFO and
     * BANNER_TOP_BOTTOM branches pass the inherited mContext instead.
     */
    private Context context;

    /**
     * Page kinds for pageType; an adapter counts as HOMEPAGE until setPageType is called, because
     * the int field starts at 0.
     */
    public final static int HOMEPAGE= 0;
    public final static int FOUNDPAGE= 1;
    public final static int CUSTOMPAGE= 2;

    private int pageType;

    /**
     * Starts true and is handed only to the PROMOTION_LEFT_SLIDE binder.
     */
    private boolean isCache = true;

    /**
     * Each addItemType ties a view type to a layout; several types share one layout and are told
     * apart in convert, either by a different binder or by an extra argument.
     */
    public BaseRecyclerAdapter(List<? extends BaseDataBean> data, Context context) {
        super(data);
        this.context = context;

        //广告
        addItemType(CustomModularType.SINGLE_IMAGE, R.layout.item_singleimg);      //单张图
        //三张图 两张图
        addItemType(CustomModularType.DIVIDE_TWO, R.layout.item_divide);          //并排两张图
        // DIVIDE_TWO and DIVIDE_THREE share item_divide; convert passes 2 or 3 to the same binder
        // to tell them apart.
        addItemType(CustomModularType.DIVIDE_THREE, R.layout.item_divide);        //并排三张图布局
        addItemType(CustomModularType.AD_FOUR_PIC, R.layout.item_custom_page_smallpic);      //四张图广告
        // Both four-picture codes use the same layout; convert hands 4 or 5 to
        // setAdStyleFourPicHolder.
        addItemType(CustomModularType.AD_FOUR_PIC_ALT, R.layout.item_custom_page_smallpic);      //四张图广告
        addItemType(CustomModularType.HORIZONTAL_VIEW, R.layout.item_recy);                             //商品列表左右滑动
        addItemType(CustomModularType.SINGLE_GOODS_CAROUSEL, R.layout.item_custom_page_single_goods_carousel); //单品组件-滚动成交
        addItemType(CustomModularType.GRID_VIEW, R.layout.item_custom_page_multitude_goods_new);                          //商品列表两列
        addItemType(CustomModularType.LIVE_SHOW_LIST, R.layout.item_custom_page_live_show);                               // 直播列表
        addItemType(CustomModularType.ALL_BRANCH, R.layout.item_custom_page_all_branch);                               // 附近门店列表
        addItemType(CustomModularType.GUIDER_INFO, R.layout.layout_dymatic_item);                               //店长
        addItemType(CustomModularType.QUICK_ENTRY, R.layout.item_quick);                               //分类导航
        addItemType(CustomModularType.GUIDER_ITEM, R.layout.layout_guider_item);                               //店员
        addItemType(CustomModularType.SPACE_DECORATION, R.layout.modular_space_decoration); //间隔
        addItemType(CustomModularType.UNKNOWN_TYPE,R.layout.item_modular_unknow); //unknown_type

        addItemType(CustomModularType.STORE_HOT_NEWS, R.layout.layout_store_news);            /* 门店最新动态- 一条热讯*/
        addItemType(CustomModularType.BANNER_VIEWPAGER, R.layout.item_banner_viewpage);                 //广告轮播模块

        addItemType(CustomModularType.STORE_NEWS_WITH_GOODS, R.layout.item_custom_page_info);        //微商动态 + 多品
        addItemType(CustomModularType.STORE_NEWS_WITH_TITLE, R.layout.item_custom_page_info_new);    //微商动态 + 大图 + 资讯列表
        // Shares item_custom_page_info_new with STORE_NEWS_WITH_TITLE but binds through its own
        // method.
        addItemType(CustomModularType.STORE_NEWS_WITH_SMALL_PIC, R.layout.item_custom_page_info_new);   //微商动态 + 单多图 + 资讯列表

        addItemType(CustomModularType.IMAGES_VIEWPAGER, R.layout.item_banner_images_viewpage);                 //图片轮播模块

        addItemType(CustomModularType.BANNER_MORE_AD, R.layout.item_banner_more_ad_recycle);                 //多广告组件
        addItemType(CustomModularType.BANNER_FOUR_PIC, R.layout.item_banner_four_pic);                 //广告四图

        addItemType(CustomModularType.BANNER_LEFT_RIGHT, R.layout.left_and_right_banner);                 //左右布局
        addItemType(CustomModularType.BANNER_TOP_BOTTOM, R.layout.banner_top_bottom);                 //上下布局

        /*促销组件 - 左滑 、 大图 + 左滑 、 单图-轮播*/
        addItemType(CustomModularType.PROMOTION_SINGLE_PIC_CAROUSEL,R.layout.item_custom_page_promotion_with_single_pic_carousel);     //促销组件 - 单图 + 轮播
        addItemType(CustomModularType.PROMOTION_LEFT_SLIDE,R.layout.item_custom_page_promotion_with_left_slide);                        //促销组件 - 左滑
        // Shares the left-slide layout with PROMOTION_LEFT_SLIDE; only the binder differs, and
        // this one gets no isCache.
        addItemType(CustomModularType.PROMOTION_BIG_PIC_LEFT_SLIDE,R.layout.item_custom_page_promotion_with_left_slide);               //促销组件 - 大图 + 左滑

        /* 新Type */
        addItemType(CustomModularType.SERVICE_HORIZONTAL_VIEW,R.layout.item_recy);    /* 多品列表 */
        addItemType(CustomModularType.SERVICE_GRID_VIEW,R.layout.item_custom_page_multitude_service_new);    /* 精品组合视图 */
        addItemType(CustomModularType.SERVICE_FOLDING_CAROUSEL,R.layout.item_custom_page_single_services_carousel);    /* 单品轮播 - 服务 */
        addItemType(CustomModularType.SERVICE_VERTICAL_LIST,R.layout.item_service_single_list);    /* 服务垂直列表 */


        //发现页
        addItemType(1001, R.layout.layout_news_arrival);           //新品到来
        addItemType(2001, R.layout.item_main_ad);

        //MyCard 组件
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD, R.layout.mycard_ad_and_card);
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP, R.layout.mycard_small_pics_with_slip);
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS, R.layout.mycard_2_small_pics);
        addItemType(CustomModularType.MY_CARD_HOLDER_TYPE.SCROLL_BANNER, R.layout.mycard_slip_and_carousel);


        //视频
        addItemType(CustomModularType.VIDEO_TYPE.DEFAULT, R.layout.video_modular_layout);

        // Runs before setPageType can be called, so pageType is still 0 (HOMEPAGE) and the scan
        // for the home module marker always happens on this first call.
        checkIm();
    }

    // 刷新设置IM
    public void checkIm() {
        // True only when pageType is HOMEPAGE and at least one item's modularType converts to
        // TYPE_INDEX_8; the loop keeps scanning after a match.
        boolean hasHomeModule = false;
        if (pageType == HOMEPAGE) {
            for (int index = 0; index < getData().size(); index++) {
                if (NumberUtils.toInt(getData().get(index).getModularType()) == CustomModularType.TYPE_INDEX_8) {
                    hasHomeModule = true;
                }
            }
        }
        // With the marker present, IM is left as it is. A FOUNDPAGE or CUSTOMPAGE list always
        // lands here: with IM disabled an open session is logged out, and with IM enabled a login
        // is requested.
        if (!hasHomeModule) {
            if (AppUtils.isImDisabled()) {
                if (IMManager.getInstance().getSession() != null) {
                    IMManager.getInstance().logout((ImCallback) null);
                    // The broadcast goes out only after an existing session is logged out, not
                    // when IM was already closed.
                    App.getContext().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
                }
            } else {
                // No session check precedes this, so each checkIm run with IM enabled and no
                // marker requests a login with a null callback.
                IMManager.getInstance().login((ImCallback) null);
            }

        }
    }

    /**
     * Only stores the value: checkIm is not rerun and bound rows are not refreshed, so the new
     * type applies to later checkIm and convert calls.
     */
    public void setPageType(int pageType){
        this.pageType = pageType;
    }

    public void setCache(boolean cache) {
        this.isCache = cache;
    }

    public boolean isCache() {
        return this.isCache;
    }

    /**
     * Appends through addData rather than replacing the current list, then reruns checkIm over the
     * whole list, old and new items together.
     */
    public void setData(@NonNull List<? extends BaseDataBean> data) {
        addData(data);
        checkIm();
    }

    @Override
    protected void convert(CustomViewHolder holder, BaseDataBean item) {
        // Switches on the holder's view type, which the base adapter takes from the item's
        // registered type.
        switch (holder.getItemViewType()) {
            // 商城首页 商家首页显示视图
            case CustomModularType.HORIZONTAL_VIEW:
                holder.horizontalViewHolder(context,item,pageType);
                break;
            case CustomModularType.SINGLE_GOODS_CAROUSEL:
                holder.setSingleGoodCarouseHolder(item, pageType);
                break;
            case CustomModularType.GRID_VIEW:
                // This binder takes pageType as a string, for example "0" on the home page.
                holder.gridViewHolder(item, pageType + "");
                break;
            case CustomModularType.LIVE_SHOW_LIST:
                holder.liveShowListViewHolder(item);
                break;
            case CustomModularType.ALL_BRANCH:
                holder.allBranceViewHolder(item);
                break;
            case CustomModularType.SINGLE_IMAGE: //单张图片广告
                // Only this branch passes the row's adapter position.
                holder.setSingleView(context,item,holder.getAdapterPosition());
                break;
            case CustomModularType.BANNER_VIEWPAGER:  //商家专用广告轮播模块
                holder.setViewPageBannerHolder(item);
                break;
            case CustomModularType.DIVIDE_TWO: //两张图模块
                holder.divideImageHolder(context,item,2);
                break;
            case CustomModularType.DIVIDE_THREE:    //三张图模块
                holder.divideImageHolder(context,item,3);
                break;
            case CustomModularType.AD_FOUR_PIC:    //四张图模块
                holder.setAdStyleFourPicHolder(item,4);
                break;
            case CustomModularType.AD_FOUR_PIC_ALT:    //四张图模块
                holder.setAdStyleFourPicHolder(item,5);
                break;
            case CustomModularType.GUIDER_INFO:
                holder.guiderInfoHolder(item,mContext);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD: //卡卷+广告
                holder.setMyCardAdAndCardViewHolder(item, pageType);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP: //多卡卷+小图+滑动
                holder.setMyCardSmallPicWithSlipViewHolder(item, pageType);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS:   //两卡卷+单图
                holder.setMyCard2SmallPicsViewHolder(item, pageType);
                break;
            case CustomModularType.MY_CARD_HOLDER_TYPE.SCROLL_BANNER:   //banner+卡卷
                holder.setMyCardCarouselViewHolder(item, pageType);
                break;

            case CustomModularType.QUICK_ENTRY: //九宫格
                holder.quickHolder(item);
                break;
            case CustomModularType.GUIDER_ITEM: //店员
                holder.guiderItemHolder(item);
                break;
            case CustomModularType.SPACE_DECORATION://间隔
                holder.spaceItemHolder(item);
                break;
            case CustomModularType.STORE_HOT_NEWS:  /* 门店最新动态- 一条热讯*/
                holder.setStoreHotNewsHolder(item,context);
                break;
            case CustomModularType.STORE_NEWS_WITH_GOODS:       /* 门店最新动态+中间三品  */
                holder.setStoreNewsWithGoodsHolder(item);
                break;
            case CustomModularType.STORE_NEWS_WITH_TITLE:       /* 门店最新动态+大图+标题  */
                holder.setStoreNewsWithTitleHolder(item,pageType);
                break;
            case CustomModularType.STORE_NEWS_WITH_SMALL_PIC:       /* 门店最新动态+多单图+标题  */
                holder.setStoreNewsWithSmallPicHolder(item,pageType);
                break;
            case CustomModularType.BANNER_MORE_AD:       /* 多张小广告组件（促销，优惠券）  */
                holder.setMoreAdRecycyleViewHolder(item);
                break;
            case CustomModularType.BANNER_FOUR_PIC:       /* 广告四图（4 url 4 image）*/
                holder.setBannerByStyleFiveHolder(item);
                break;
            case CustomModularType.BANNER_TOP_BOTTOM:
               holder.setBannerStyleServenHolder(item,mContext);
                break;
            case CustomModularType.BANNER_LEFT_RIGHT:
                holder.setBannerByStyleEightHolder(item);
                break;

            /*图片轮播模块(无副标题无商品信息)*/
            case CustomModularType.IMAGES_VIEWPAGER:
                holder.imagesViewPageHolder(item,item.getModularWidth(),item.getModularHeight());
                break;

            case CustomModularType.PROMOTION_LEFT_SLIDE:
                // Only this branch receives isCache; it and the big-picture branch also receive
                // this adapter, whose getTimer and putTimer are public.
                holder.setPromotionWithLeftSlideHolder(item,context,isCache,this);
                break;

            case CustomModularType.PROMOTION_BIG_PIC_LEFT_SLIDE:
                holder.setPromotionWithBigPicLeftSlideHolder(item,context,this);
                break;

            case CustomModularType.PROMOTION_SINGLE_PIC_CAROUSEL:
                holder.setPromotionWithSinglePicCarouselViewHolder(item);
                break;

            case CustomModularType.SERVICE_HORIZONTAL_VIEW:         /* 多品列表 */
                holder.serviceHorizontalViewHolder(item);
                break;
            case CustomModularType.SERVICE_GRID_VIEW:               /* 精品组合视图 */
                holder.serviceGridViewHolder(item);
                break;
            case CustomModularType.SERVICE_FOLDING_CAROUSEL:        /* 单品轮播 - 服务 */
                holder.serviceFoldingCarouselViewHolder(item);
                break;
            case CustomModularType.SERVICE_VERTICAL_LIST:           /* 服务SingleList */
                holder.serviceVerticalListViewHolder(item);
                break;
            case CustomModularType.VIDEO_TYPE.DEFAULT:               /*视频组件*/
                holder.setVideoViewHolder(item);
                break;
            default:
                // Casts the constructor's context to Activity, so a non-Activity context throws
                // ClassCastException here. Registered types without a case, such as UNKNOWN_TYPE,
                // 1001 and 2001, end up in this branch.
                holder.unKnowView((Activity) context);
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(CustomViewHolder holder) {
        // Only video rows whose holder is not switching to full screen post a stop event (false),
        // and they post it before the base handling runs.
        if (CustomModularType.VIDEO_TYPE.DEFAULT == holder.getItemViewType() && !holder.getmVideoViewHolder().isSwitch2FullScreenPlay()){
            //在动画未结束前，不需要执行终止播放
            VideoPlayEvent videoPlayEvent = new VideoPlayEvent(holder.getmVideoViewHolder(),false);
            EventBus.getDefault().post(videoPlayEvent);
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Keyed timers exposed through getTimer and putTimer; put replaces any entry under the same
     * key, and the replaced timer drops out of the map, beyond clearTimer's reach.
     */
    private HashMap<String,CountDownTimer> mTimerCache = new HashMap<>();

    /**
     * Returns null when no timer was stored under the key.
     */
    public CountDownTimer getTimer(String key){
        return mTimerCache.get(key);
    }

    public void putTimer(String key,CountDownTimer timer){
        mTimerCache.put(key,timer);
    }

    /**
     * Cancels every non-null timer but leaves all entries in the map, so getTimer still returns
     * the cancelled timers afterwards.
     */
    public void clearTimer(){
        if (mTimerCache != null && mTimerCache.size() > 0){
            Iterator iterator = mTimerCache.entrySet().iterator();
            while (iterator.hasNext()){
                Map.Entry<String,CountDownTimer> entry = (Map.Entry<String, CountDownTimer>) iterator.next();
                CountDownTimer timer = entry.getValue();
                if (timer != null){
                    timer.cancel();
                }
            }
        }
    }


}
