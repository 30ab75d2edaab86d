/*
 * Binds ProDetailActivity's view fields to the views of its layout and routes clicks on twelve of
 * them to its handlers. bind walks the layout once: for each id it looks the view up in source,
 * casts it to the field's type and stores it, then sets a click listener where one is needed. The
 * share icon goes to onViewClicked; the eleven other clickable views share onClick, so that
 * handler must tell them apart by the view it gets. unbind sets back to null every field bind set.
 * Each listener is a DebouncingOnClickListener, which drops a click that comes too soon after
 * another.
 */
package app.zalletix.a15921.view.productDetail;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailActivity$$ViewBinder<T extends ProDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local, reused for each lookup in turn.
        View view;
        // findRequiredView throws when an id is missing from the layout, with this text in its
        // message, so every id below must be present.
        view = finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
        target.activityProDetailNew = finder.castView(view, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        // Only the share icon is routed to onViewClicked.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Image pager and its page text are bound side by side; nothing here links the two.
        view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        view = finder.findRequiredView(source, R.id.tv_group_time, "field 'tvGroupTime'");
        target.tvGroupTime = finder.castView(view, R.id.tv_group_time, "field 'tvGroupTime'");
        view = finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'");
        target.sdlPro = finder.castView(view, R.id.sdl_pro, "field 'sdlPro'");
        // Add to cart and buy are clickable; their row addCartBuyLl and the sold-out button next
        // to them are stored only.
        view = finder.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'onClick'");
        target.addCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'addCartBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
        target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        target.addCartBuyLl = finder.castView(view, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        view = finder.findRequiredView(source, R.id.sell_out_btn, "field 'sellOutBtn'");
        target.sellOutBtn = finder.castView(view, R.id.sell_out_btn, "field 'sellOutBtn'");
        // The two group buy buttons go to onClick; their row groupBuyLl is stored only.
        view = finder.findRequiredView(source, R.id.group_buy_now_btn, "field 'groupBuyNowBtn' and method 'onClick'");
        target.groupBuyNowBtn = finder.castView(view, R.id.group_buy_now_btn, "field 'groupBuyNowBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.open_group_btn, "field 'openGroupBtn' and method 'onClick'");
        target.openGroupBtn = finder.castView(view, R.id.open_group_btn, "field 'openGroupBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'");
        target.groupBuyLl = finder.castView(view, R.id.group_buy_ll, "field 'groupBuyLl'");
        // For the cart the click is set on the container cartRl, while the label and the count are
        // stored only.
        view = finder.findRequiredView(source, R.id.cart_tv, "field 'cartTv'");
        target.cartTv = finder.castView(view, R.id.cart_tv, "field 'cartTv'");
        view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
        target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
        view = finder.findRequiredView(source, R.id.cart_rl, "field 'cartRl' and method 'onClick'");
        target.cartRl = finder.castView(view, R.id.cart_rl, "field 'cartRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with the cart, collectRl takes the click and collectTv is stored only.
        view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
        target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
        view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
        target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The guider's name text is stored only; its container contactGuiderRl takes the click.
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onClick'");
        target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // buyNowBtn is a separate button from buyBtn above, and both go to onClick.
        view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'onClick'");
        target.buyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Notice text, web view, error text and empty layout are stored with no listener.
        view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");
        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
        target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");
        view = finder.findRequiredView(source, R.id.meal_view, "field 'mealView'");
        target.mealView = finder.castView(view, R.id.meal_view, "field 'mealView'");
        view = finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        target.proDetailScrollView = finder.castView(view, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        view = finder.findRequiredView(source, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
        target.tvDetailStockHint = finder.castView(view, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
        // The four views of the floating video are stored only; its close button is bound last.
        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
        target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");
        view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        // Each section view is cast to the type of its field; a layout view of another type makes
        // castView fail.
        view = finder.findRequiredView(source, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
        target.proDetailBrandInfoView = finder.castView(view, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        target.proDetailEvaluateInfoView = finder.castView(view, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        target.proDetailTitleInfoView = finder.castView(view, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
        target.proDetailPromotionInfoView = finder.castView(view, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
        view = finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        target.proDetailPriceView = finder.castView(view, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
        view = finder.findRequiredView(source, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
        target.proDetailShopInfoView = finder.castView(view, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
        target.proDetailGroupInfoView = finder.castView(view, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
        target.proDetailCountDownView = finder.castView(view, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
        view = finder.findRequiredView(source, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
        target.proDetailLiveInfoView = finder.castView(view, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
        view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        // The price discuss container takes the click; its text and its icon PriceDiscussIv are
        // stored only.
        view = finder.findRequiredView(source, R.id.price_discuss_ll, "field 'priceDiscussLl' and method 'onClick'");
        target.priceDiscussLl = finder.castView(view, R.id.price_discuss_ll, "field 'priceDiscussLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
        target.priceDisCussTv = finder.castView(view, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
        view = finder.findRequiredView(source, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
        target.PriceDiscussIv = finder.castView(view, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
        // btnCatering also goes to the shared onClick.
        view = finder.findRequiredView(source, R.id.btn_catering, "field 'btnCatering' and method 'onClick'");
        target.btnCatering = finder.castView(view, R.id.btn_catering, "field 'btnCatering'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pro_detail_video_play_view, "field 'proDetailVideoView'");
        target.proDetailVideoView = finder.castView(view, R.id.pro_detail_video_play_view, "field 'proDetailVideoView'");
        // The video close button has no field; it is looked up only to get its click, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the 51 fields bind set; the listeners stay on the views, so clicks can still reach
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.activityProDetailNew = null;
        target.rlTitle = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.proDetailBannerRl = null;
        target.tvGroupTime = null;
        target.sdlPro = null;
        target.addCartBtn = null;
        target.buyBtn = null;
        target.addCartBuyLl = null;
        target.sellOutBtn = null;
        target.groupBuyNowBtn = null;
        target.openGroupBtn = null;
        target.groupBuyLl = null;
        target.cartTv = null;
        target.tvCartProCount = null;
        target.cartRl = null;
        target.collectTv = null;
        target.collectRl = null;
        target.guiderAliasTv = null;
        target.contactGuiderRl = null;
        target.buyNowBtn = null;
        target.productDetailImNoticeTv = null;
        target.proDetailWebView = null;
        target.detailErrorInfoTv = null;
        target.proEmptyLl = null;
        target.mealView = null;
        target.proDetailScrollView = null;
        target.tvDetailStockHint = null;
        target.mFloatPLVideoTextureView = null;
        target.mFloatPortraitMC = null;
        target.mFloatVideoRlyt = null;
        target.mFloatVideoTextureGroup = null;
        target.proDetailBrandInfoView = null;
        target.proDetailEvaluateInfoView = null;
        target.proDetailTitleInfoView = null;
        target.proDetailPromotionInfoView = null;
        target.proDetailDeliveryModeView = null;
        target.proDetailPriceView = null;
        target.proDetailShopInfoView = null;
        target.proDetailGroupInfoView = null;
        target.proDetailCountDownView = null;
        target.proDetailLiveInfoView = null;
        target.proDetailFooterLl = null;
        target.priceDiscussLl = null;
        target.priceDisCussTv = null;
        target.PriceDiscussIv = null;
        target.btnCatering = null;
        target.proDetailVideoView = null;
    }
}
