/*
 * Looks up the required list view by id in the given source, casts it and stores it on the
 * fragment's field, then clears that field again on unbind.
 */
package app.zalletix.a15921.view.found;

import android.view.View;
import android.widget.ListView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class MapsFragment$$ViewBinder<T extends MapsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_map_lv, "field 'mapValueLv'");
    target.mapValueLv = finder.castView(view, R.id.fragment_map_lv, "field 'mapValueLv'");
  }

  @Override public void unbind(T target) {
    target.mapValueLv = null;
  }
}
