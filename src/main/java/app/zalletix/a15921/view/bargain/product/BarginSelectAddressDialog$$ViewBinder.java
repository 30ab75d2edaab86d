/*
 * Connects BarginSelectAddressDialog to its layout. It looks up the address RecyclerView and
 * stores it in rcyAddress, and wires the close and add buttons to the dialog's viewClick through
 * debounced listeners. unbind clears only the RecyclerView field, and the click listeners stay
 * attached to their views.
 */
package app.zalletix.a15921.view.bargain.product;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginSelectAddressDialog$$ViewBinder<T extends BarginSelectAddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must hold all three ids.
    view = finder.findRequiredView(source, R.id.rcy_address, "field 'rcyAddress'");
    target.rcyAddress = finder.castView(view, R.id.rcy_address, "field 'rcyAddress'");
    view = finder.findRequiredView(source, R.id.iv_address_close, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_address_add, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rcyAddress = null;
  }
}
