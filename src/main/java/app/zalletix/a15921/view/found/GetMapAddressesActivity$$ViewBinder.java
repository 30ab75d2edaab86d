/*
 * Connects a GetMapAddressesActivity to the views in its layout. bind looks each view up by id in
 * source, casts it to the type of the matching target field and stores it there. Four of the views
 * also get a click listener that forwards to the one target.onClick(View) handler, which must tell
 * them apart by the view it receives. unbind clears the same twelve fields, so it belongs after
 * bind, once the views are no longer used.
 */
package app.zalletix.a15921.view.found;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GetMapAddressesActivity$$ViewBinder<T extends GetMapAddressesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView fails when its id is absent from
    // source, and the quoted description names the field or method that needed it.
    View view;
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
    target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
    // The debouncing wrapper suppresses repeated clicks that arrive in quick succession, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = finder.castView(view, R.id.title_search_cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.input_edittext, "field 'inputTv'");
    target.inputTv = finder.castView(view, R.id.input_edittext, "field 'inputTv'");
    view = finder.findRequiredView(source, R.id.activity_get_map_top_rl, "field 'lvRl'");
    // No cast is made here, so lvRl, and mapRl below, take the view as a plain View.
    target.lvRl = view;
    view = finder.findRequiredView(source, R.id.get_map_search_lv, "field 'searchTopLv'");
    target.searchTopLv = finder.castView(view, R.id.get_map_search_lv, "field 'searchTopLv'");
    view = finder.findRequiredView(source, R.id.activity_get_map_rl, "field 'mapRl'");
    target.mapRl = view;
    view = finder.findRequiredView(source, R.id.get_map_top_map_mv, "field 'map'");
    target.map = finder.castView(view, R.id.get_map_top_map_mv, "field 'map'");
    view = finder.findRequiredView(source, R.id.activity_get_map_location_iv, "field 'locationIv' and method 'onClick'");
    target.locationIv = finder.castView(view, R.id.activity_get_map_location_iv, "field 'locationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_get_map_get_tv, "field 'mapTv'");
    target.mapTv = finder.castView(view, R.id.activity_get_map_get_tv, "field 'mapTv'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.bottom_empty_view, "field 'bottomEmptyView'");
    target.bottomEmptyView = finder.castView(view, R.id.bottom_empty_view, "field 'bottomEmptyView'");
    view = finder.findRequiredView(source, R.id.text_notif, "field 'textNotif'");
    target.textNotif = finder.castView(view, R.id.text_notif, "field 'textNotif'");
    // This view only gets the click handler. No field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.re_getlocation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.backIb = null;
    target.cancelTv = null;
    target.inputTv = null;
    target.lvRl = null;
    target.searchTopLv = null;
    target.mapRl = null;
    target.map = null;
    target.locationIv = null;
    target.mapTv = null;
    target.emptyView = null;
    target.bottomEmptyView = null;
    target.textNotif = null;
  }
}
