/*
 * Finds the single image view of an UnknowTypeHolder and stores it in unKnowView, then clears that
 * field on unbind.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class UnknowTypeHolder$$ViewBinder<T extends UnknowTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.un_know_type_iv, "field 'unKnowView'");
    target.unKnowView = finder.castView(view, R.id.un_know_type_iv, "field 'unKnowView'");
  }

  @Override
  public void unbind(T target) {
    target.unKnowView = null;
  }
}
