/*
 * Binds the scan-and-buy screen's views to fields of ScanBuyActivity and clears them again. bind
 * looks up sixteen views by id in the given source and assigns each to its field, and unbind sets
 * the same sixteen fields to null. Each lookup is required, so a layout lacking any of these ids
 * fails in bind rather than leaving a null field; the quoted text names the field in that
 * failure's message. A field added to bind needs a matching null in unbind.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

/**
 * T may be ScanBuyActivity or a subclass; the fields are written directly, so they must not be
 * private in ScanBuyActivity.
 */
public class ScanBuyActivity$$ViewBinder<T extends ScanBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, then casts it to the field's declared type; a view of
    // another type fails in the cast, with the same field name in the message.
    view = finder.findRequiredView(source, R.id.zxing_view, "field 'mScanView'");
    target.mScanView = finder.castView(view, R.id.zxing_view, "field 'mScanView'");
    view = finder.findRequiredView(source, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
    target.mOpenFlashLightCtv = finder.castView(view, R.id.open_flash_light_ctv, "field 'mOpenFlashLightCtv'");
    view = finder.findRequiredView(source, R.id.barcode_ctv, "field 'mBarcodeCtv'");
    target.mBarcodeCtv = finder.castView(view, R.id.barcode_ctv, "field 'mBarcodeCtv'");
    view = finder.findRequiredView(source, R.id.album_ctv, "field 'mAlbumCtv'");
    target.mAlbumCtv = finder.castView(view, R.id.album_ctv, "field 'mAlbumCtv'");
    view = finder.findRequiredView(source, R.id.cart_icon_iv, "field 'mCartIconIv'");
    target.mCartIconIv = finder.castView(view, R.id.cart_icon_iv, "field 'mCartIconIv'");
    view = finder.findRequiredView(source, R.id.cart_num_tv, "field 'mCartNumTv'");
    target.mCartNumTv = finder.castView(view, R.id.cart_num_tv, "field 'mCartNumTv'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.settle_tv, "field 'mSettleTv'");
    target.mSettleTv = finder.castView(view, R.id.settle_tv, "field 'mSettleTv'");
    view = finder.findRequiredView(source, R.id.settle_bar_cl, "field 'mSettleBarCl'");
    target.mSettleBarCl = finder.castView(view, R.id.settle_bar_cl, "field 'mSettleBarCl'");
    view = finder.findRequiredView(source, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
    target.mScanBuyExplainTv = finder.castView(view, R.id.scan_buy_explain_tv, "field 'mScanBuyExplainTv'");
    view = finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.scan_toolbar, "field 'mScanToolbar'");
    target.mScanToolbar = finder.castView(view, R.id.scan_toolbar, "field 'mScanToolbar'");
    view = finder.findRequiredView(source, R.id.goods_msg, "field 'mGoodsMsg'");
    target.mGoodsMsg = finder.castView(view, R.id.goods_msg, "field 'mGoodsMsg'");
    view = finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmount'");
    target.mGoodsAmount = finder.castView(view, R.id.goods_amount, "field 'mGoodsAmount'");
    view = finder.findRequiredView(source, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
    target.mShopCartMsgLayout = finder.castView(view, R.id.shop_cart_msg_layout, "field 'mShopCartMsgLayout'");
  }

  /**
   * Runs when the activity lets its views go; afterwards every bound field is null and must not be
   * used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mScanView = null;
    target.mOpenFlashLightCtv = null;
    target.mBarcodeCtv = null;
    target.mAlbumCtv = null;
    target.mCartIconIv = null;
    target.mCartNumTv = null;
    target.mTotalAmountTv = null;
    target.mSettleTv = null;
    target.mSettleBarCl = null;
    target.mScanBuyExplainTv = null;
    target.mLeftBtn = null;
    target.mShopNameTv = null;
    target.mScanToolbar = null;
    target.mGoodsMsg = null;
    target.mGoodsAmount = null;
    target.mShopCartMsgLayout = null;
  }
}
