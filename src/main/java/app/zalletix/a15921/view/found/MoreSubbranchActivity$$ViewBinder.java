/*
 * Looks up the required share image by id in the given source, casts it and stores it on the
 * activity's field, then clears that field again on unbind.
 */
package app.zalletix.a15921.view.found;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class MoreSubbranchActivity$$ViewBinder<T extends MoreSubbranchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.iv_share, "field 'mRightBtn'");
  }

  @Override public void unbind(T target) {
    target.mRightBtn = null;
  }
}
