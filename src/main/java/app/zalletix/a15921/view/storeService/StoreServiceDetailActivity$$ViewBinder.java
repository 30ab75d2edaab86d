/*
 * Binds the service-detail screen by looking up each required view by id in source, checking it
 * against its declared class and storing it on the target StoreServiceDetailActivity. Six of those
 * views also get a debounced click listener, and every one of them forwards to the same
 * target.onViewClicked(View). That shared handler has to tell the sources apart from the View it
 * receives. unbind later clears the same set of fields in one pass, and it leaves the listeners
 * attached.
 */
package app.zalletix.a15921.view.storeService;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.sdk.IM.IMUnReadView;
import app.zalletix.a15921.view.productDetail.MultiLineTextView;
import app.zalletix.a15921.view.productDetail.TouchWebView;
import app.zalletix.a15921.view.productDetail.widget.SlideDetailsLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T extends StoreServiceDetailActivity, so a subclass can reuse this binder as long as
 * it keeps every field name.
 */
public class StoreServiceDetailActivity$$ViewBinder<T extends StoreServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Any missing id or wrong class throws during bind with the quoted field name. Because
        // assignments run in order, a failure partway through leaves the earlier fields set and
        // the later ones untouched.
        target.detailErrorInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'"), R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.proEmptyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'"), R.id.pro_empty_ll, "field 'proEmptyLl'");
        target.proDetailImgVp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'"), R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
        target.proImgPageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'"), R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proDetailBannerRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'"), R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
        target.serviceDetailTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_title_tv, "field 'serviceDetailTitleTv'"), R.id.service_detail_title_tv, "field 'serviceDetailTitleTv'");
        target.serviceDetailSummaryTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_summary_tv, "field 'serviceDetailSummaryTv'"), R.id.service_detail_summary_tv, "field 'serviceDetailSummaryTv'");
        target.serviceDetailPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_price_tv, "field 'serviceDetailPriceTv'"), R.id.service_detail_price_tv, "field 'serviceDetailPriceTv'");
        target.serviceDetailSellNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_sell_num_tv, "field 'serviceDetailSellNumTv'"), R.id.service_detail_sell_num_tv, "field 'serviceDetailSellNumTv'");
        target.proLabelMultiLineView = (MultiLineTextView) finder.castView((View) finder.findRequiredView(source, R.id.pro_label_multi_line_view, "field 'proLabelMultiLineView'"), R.id.pro_label_multi_line_view, "field 'proLabelMultiLineView'");
        target.serviceDetailShopNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_shop_name_tv, "field 'serviceDetailShopNameTv'"), R.id.service_detail_shop_name_tv, "field 'serviceDetailShopNameTv'");
        target.serviceDetailShopAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_shop_address_tv, "field 'serviceDetailShopAddressTv'"), R.id.service_detail_shop_address_tv, "field 'serviceDetailShopAddressTv'");
        target.serviceDetailLocationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_location_tv, "field 'serviceDetailLocationTv'"), R.id.service_detail_location_tv, "field 'serviceDetailLocationTv'");
        // The field recyclerView is read from R.id.service_detail_explain_ry; its name does not
        // follow the id, so a search by id will not find the field name.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_explain_ry, "field 'recyclerView'"), R.id.service_detail_explain_ry, "field 'recyclerView'");
        target.proDetailScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'"), R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
        // castView needs a TouchWebView, or a subclass of it, at this id; a plain WebView in the
        // layout makes bind throw.
        target.proDetailWebView = (TouchWebView) finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'"), R.id.pro_detail_web_view, "field 'proDetailWebView'");
        target.guiderAliasTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'"), R.id.guider_alias_tv, "field 'guiderAliasTv'");
        // When a view needs both a field and a listener, it is looked up once into a local, then
        // cast and given the listener on that same object. The description names both the field
        // and the method, so a missing view is reported against both uses.
        View contactGuiderView = (View) finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onViewClicked'");
        target.contactGuiderRl = (RelativeLayout) finder.castView(contactGuiderView, R.id.contact_guider_rl, "field 'contactGuiderRl'");
        contactGuiderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the clicked view, here the contact container. The same method also receives
                // the collect, buy, telephone, label and location clicks.
                target.onViewClicked(v);
            }
        });
        // Only the collectRl container below gets a listener; collectTv is bound purely as a
        // field.
        target.collectTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'"), R.id.collect_tv, "field 'collectTv'");
        // The same find-once, cast, then listen sequence is used, so collectRl and collectView are
        // one object.
        View collectView = (View) finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onViewClicked'");
        target.collectRl = (RelativeLayout) finder.castView(collectView, R.id.collect_rl, "field 'collectRl'");
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // view1 through view4 are only locals for the lookup; buyBtn is cast to Button, so the
        // layout must supply a Button or a subclass of it.
        View view1 = (View) finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
        target.buyBtn = (Button) finder.castView(view1, R.id.buy_btn, "field 'buyBtn'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Debouncing applies across all listeners of this kind, so tapping buy right after
                // another bound view is ignored until clicks are re-enabled.
                target.onViewClicked(v);
            }
        });
        target.addCartBuyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'"), R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
        target.proDetailFooterLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'"), R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
        target.activityProDetailNew = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'"), R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
        // IMUnReadView is a custom view class; the cast fails unless the layout declares exactly
        // that class or a subclass under this id.
        target.productDetailImNoticeTv = (IMUnReadView) finder.castView((View) finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'"), R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
        target.serviceDetailTelephoneLine = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_telephone_line, "field 'serviceDetailTelephoneLine'"), R.id.service_detail_telephone_line, "field 'serviceDetailTelephoneLine'");
        // The telephone image is bound as an ImageView and also routes its clicks to
        // onViewClicked.
        View view2 = (View) finder.findRequiredView(source, R.id.service_detail_telephone, "field 'serviceDetailTelephone' and method 'onViewClicked'");
        target.serviceDetailTelephone = (ImageView) finder.castView(view2, R.id.service_detail_telephone, "field 'serviceDetailTelephone'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The label container is clickable through the shared handler, while proLabelMultiLineView
        // above is bound only as a field.
        View view3 = (View) finder.findRequiredView(source, R.id.service_detail_label_ll, "field 'serviceDetailLabelLl' and method 'onViewClicked'");
        target.serviceDetailLabelLl = (LinearLayout) finder.castView(view3, R.id.service_detail_label_ll, "field 'serviceDetailLabelLl'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.serviceDetailShuoming = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_detail_shuoming, "field 'serviceDetailShuoming'"), R.id.service_detail_shuoming, "field 'serviceDetailShuoming'");
        // serviceDetailShuomingLine and line are typed as plain View, so no castView is needed and
        // any view class at those ids is accepted.
        target.serviceDetailShuomingLine = (View) finder.findRequiredView(source, R.id.service_detail_shuoming_line, "field 'serviceDetailShuomingLine'");
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.serviceShuomingView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_shuoming_view, "field 'serviceShuomingView'"), R.id.service_shuoming_view, "field 'serviceShuomingView'");
        target.tvRmb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'"), R.id.tv_rmb, "field 'tvRmb'");
        // The location container is the sixth and last listener target; serviceDetailLocationTv,
        // bound earlier, has no listener of its own.
        View view4 = (View) finder.findRequiredView(source, R.id.service_location_ll, "field 'serviceLocationLl' and method 'onViewClicked'");
        target.serviceLocationLl = (LinearLayout) finder.castView(view4, R.id.service_location_ll, "field 'serviceLocationLl'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // SlideDetailsLayout is cast from the productDetail widget package; a layout using a
        // different container at sdl_service makes bind throw.
        target.sdlService = (SlideDetailsLayout) finder.castView((View) finder.findRequiredView(source, R.id.sdl_service, "field 'sdlService'"), R.id.sdl_service, "field 'sdlService'");
        target.tvProductdetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_productdetail, "field 'tvProductdetail'"), R.id.tv_productdetail, "field 'tvProductdetail'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
        target.toolbarRightLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'"), R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        // rlTitle is cast to the support Toolbar, so the layout must hold a Toolbar under that id,
        // whatever the field name suggests.
        target.rlTitle = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'"), R.id.rlTitle, "field 'rlTitle'");
    }

    /**
     * Every field assigned in bind is set back to null, including the six that carry listeners.
     * Those listeners are not removed and still capture target, so the views keep a reference to
     * the activity.
     */
    @Override
    public void unbind(T target) {
        target.detailErrorInfoTv = null;
        target.proEmptyLl = null;
        target.proDetailImgVp = null;
        target.proImgPageTv = null;
        target.proDetailBannerRl = null;
        target.serviceDetailTitleTv = null;
        target.serviceDetailSummaryTv = null;
        target.serviceDetailPriceTv = null;
        target.serviceDetailSellNumTv = null;
        target.proLabelMultiLineView = null;
        target.serviceDetailShopNameTv = null;
        target.serviceDetailShopAddressTv = null;
        target.serviceDetailLocationTv = null;
        target.recyclerView = null;
        target.proDetailScrollView = null;
        target.proDetailWebView = null;
        target.guiderAliasTv = null;
        target.contactGuiderRl = null;
        target.collectTv = null;
        target.collectRl = null;
        target.buyBtn = null;
        target.addCartBuyLl = null;
        target.proDetailFooterLl = null;
        target.activityProDetailNew = null;
        target.productDetailImNoticeTv = null;
        target.serviceDetailTelephoneLine = null;
        target.serviceDetailTelephone = null;
        target.serviceDetailLabelLl = null;
        target.serviceDetailShuoming = null;
        target.serviceDetailShuomingLine = null;
        target.line = null;
        target.serviceShuomingView = null;
        target.tvRmb = null;
        target.serviceLocationLl = null;
        target.sdlService = null;
        target.tvProductdetail = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.toolbarRightLayout = null;
        target.rlTitle = null;
    }
}
