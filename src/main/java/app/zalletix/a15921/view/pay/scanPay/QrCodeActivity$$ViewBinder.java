/*
 * Binds QrCodeActivity's image view and sends taps on relativeLayout1 to its back method through a
 * debouncing listener. unbind clears only the image field.
 */
package app.zalletix.a15921.view.pay.scanPay;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv'");
    target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
    // The description names only the method because no field holds this view. The layout must
    // still contain it, or binding fails.
    view = finder.findRequiredView(source, R.id.relativeLayout1, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.qrCodeIv = null;
  }
}
