/*
 * Connects OrderOffLineDetailSimpleView to the thirteen views of its inflated layout: bind finds
 * each by id in source, casts it to the field's declared type and stores it on the target, and
 * unbind nulls every one of them. The view calls bind from its constructor right after inflating,
 * so every id must already exist in the layout or bind fails.
 */
package app.zalletix.a15921.view.order.offlineOrder;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class OrderOffLineDetailSimpleView$$ViewBinder<T extends app.zalletix.a15921.view.order.offlineOrder.OrderOffLineDetailSimpleView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only feeds the error message: if price_tv is absent, findRequiredView
    // fails naming field 'priceTv' rather than returning null.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.used_coupon_description_tv, "field 'usedCouponDescriptionTv'");
    target.usedCouponDescriptionTv = finder.castView(view, R.id.used_coupon_description_tv, "field 'usedCouponDescriptionTv'");
    view = finder.findRequiredView(source, R.id.used_coupon_tv, "field 'usedCouponTv'");
    target.usedCouponTv = finder.castView(view, R.id.used_coupon_tv, "field 'usedCouponTv'");
    view = finder.findRequiredView(source, R.id.consume_time_tv, "field 'consumeTimeTv'");
    target.consumeTimeTv = finder.castView(view, R.id.consume_time_tv, "field 'consumeTimeTv'");
    view = finder.findRequiredView(source, R.id.consume_store_tv, "field 'consumeStoreTv'");
    target.consumeStoreTv = finder.castView(view, R.id.consume_store_tv, "field 'consumeStoreTv'");
    view = finder.findRequiredView(source, R.id.get_integration_description_tv, "field 'getIntegrationDescriptionTv'");
    target.getIntegrationDescriptionTv = finder.castView(view, R.id.get_integration_description_tv, "field 'getIntegrationDescriptionTv'");
    view = finder.findRequiredView(source, R.id.get_integration_tv, "field 'getIntegrationTv'");
    target.getIntegrationTv = finder.castView(view, R.id.get_integration_tv, "field 'getIntegrationTv'");
    view = finder.findRequiredView(source, R.id.get_coupon_description_tv, "field 'getCouponDescriptionTv'");
    target.getCouponDescriptionTv = finder.castView(view, R.id.get_coupon_description_tv, "field 'getCouponDescriptionTv'");
    // castView infers its return type from the target field, so getCouponRv comes back as a
    // RecyclerView and gainRl on the next lookup as a RelativeLayout without explicit casts here.
    view = finder.findRequiredView(source, R.id.get_coupon_rv, "field 'getCouponRv'");
    target.getCouponRv = finder.castView(view, R.id.get_coupon_rv, "field 'getCouponRv'");
    view = finder.findRequiredView(source, R.id.gain_rl, "field 'gainRl'");
    target.gainRl = finder.castView(view, R.id.gain_rl, "field 'gainRl'");
    view = finder.findRequiredView(source, R.id.bottom_border_view, "field 'bottomBorderView'");
    // bottomBorderView is declared as plain View, so the found view is stored directly with no
    // cast step.
    target.bottomBorderView = view;
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the inflated views; any use of them
    // after unbind would hit a NullPointerException.
    target.priceTv = null;
    target.usedCouponDescriptionTv = null;
    target.usedCouponTv = null;
    target.consumeTimeTv = null;
    target.consumeStoreTv = null;
    target.getIntegrationDescriptionTv = null;
    target.getIntegrationTv = null;
    target.getCouponDescriptionTv = null;
    target.getCouponRv = null;
    target.gainRl = null;
    target.bottomBorderView = null;
    target.mainLl = null;
    target.mainSv = null;
  }
}
