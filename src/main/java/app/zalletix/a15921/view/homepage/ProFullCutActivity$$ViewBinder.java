/*
 * Binds the views of a ProFullCutActivity layout to the activity's fields by resource id, then
 * routes clicks on five of them (back, goto, scroll-to-top, share and cart) to the activity's
 * single onClick(View). That handler gets the clicked view, so it can tell the sources apart by
 * id. bind must run before the activity reads any of these fields. unbind clears them afterwards.
 */
package app.zalletix.a15921.view.homepage;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProFullCutActivity$$ViewBinder<T extends ProFullCutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up a view by id in source, casts it to the field's declared type and assigns
   * it. target is final so the anonymous listeners can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout. The description string names the
    // field and the method that need the view, so the error points at the right binding.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The view that was tapped is passed on unchanged, so every click-enabled view here
          // shares one handler.
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.image_nogoods, "field 'imageNogoods'");
    target.imageNogoods = finder.castView(view, R.id.image_nogoods, "field 'imageNogoods'");
    view = finder.findRequiredView(source, R.id.textNoneData, "field 'textNoneData'");
    target.textNoneData = finder.castView(view, R.id.textNoneData, "field 'textNoneData'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.btn_goto, "field 'btnGoto' and method 'onClick'");
    target.btnGoto = finder.castView(view, R.id.btn_goto, "field 'btnGoto'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    // Only the field is bound here; no listener is attached to this view by this binder.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshAdapterView'");
    target.pullToRefreshAdapterView = finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshAdapterView'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv' and method 'onClick'");
    target.scrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.activity_full_cut_activity_title, "field 'fullCutActivityTitle'");
    target.fullCutActivityTitle = finder.castView(view, R.id.activity_full_cut_activity_title, "field 'fullCutActivityTitle'");
    // Same pattern as the back button: the field is assigned first, then the listener is set on
    // that same view.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.shopping_cart_iv, "field 'shoppingCartIv' and method 'onClick'");
    target.shoppingCartIv = finder.castView(view, R.id.shopping_cart_iv, "field 'shoppingCartIv'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the activity no longer holds references to these
   * views. The listeners set in bind remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ibtBack = null;
    target.tvTitle = null;
    target.imageNogoods = null;
    target.textNoneData = null;
    target.tvAdd = null;
    target.btnGoto = null;
    target.pullToRefreshAdapterView = null;
    target.scrollTopIv = null;
    target.fullCutActivityTitle = null;
    target.ivShare = null;
    target.shoppingCartIv = null;
  }
}
