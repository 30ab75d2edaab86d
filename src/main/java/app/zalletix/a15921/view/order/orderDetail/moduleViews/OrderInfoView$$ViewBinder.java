/*
 * Wires an OrderInfoView's text views to their layout ids and routes its clicks. bind looks up
 * each required view in the source, casts it into the matching target field, and gives the two
 * clickable text views a debouncing listener that forwards to onViewClicked. unbind clears the
 * same eight fields so the target no longer holds the views.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderInfoView$$ViewBinder<T extends OrderInfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so each of these ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.send_time_tv, "field 'sendTimeTv'");
    target.sendTimeTv = finder.castView(view, R.id.send_time_tv, "field 'sendTimeTv'");
    view = finder.findRequiredView(source, R.id.store_tv, "field 'storeTv'");
    target.storeTv = finder.castView(view, R.id.store_tv, "field 'storeTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    view = finder.findRequiredView(source, R.id.copy_orderno_tv, "field 'copyOrdernoTv' and method 'onViewClicked'");
    target.copyOrdernoTv = finder.castView(view, R.id.copy_orderno_tv, "field 'copyOrdernoTv'");
    // DebouncingOnClickListener drops rapid repeat taps; doClick then hands the clicked view to
    // the target, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
    target.invoiceInfoTv = finder.castView(view, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
    view = finder.findRequiredView(source, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv' and method 'onViewClicked'");
    target.invoiceInfoDetailTv = finder.castView(view, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so call this only after bind; the views are unreachable
    // through the target afterwards.
    target.numTv = null;
    target.timeTv = null;
    target.sendTimeTv = null;
    target.storeTv = null;
    target.fromTv = null;
    target.copyOrdernoTv = null;
    target.invoiceInfoTv = null;
    target.invoiceInfoDetailTv = null;
  }
}
