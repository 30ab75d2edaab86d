/*
 * Wires the subscribe activity's views and click handling to its fields. bind looks up each view
 * by resource id in source through the finder, casts it to the field's type and stores it on
 * target. Four views (date_more_tv, subscribe_tv, ibt_back, person_title_llyt) get debouncing
 * click listeners that all call the same target.onViewClicked, so that method must tell them apart
 * by the view it receives. unbind clears the nineteen fields bind stored, so they are only usable
 * between bind and unbind.
 */
package app.zalletix.a15921.view.storeService;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.widgets.NumAddSubtractView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binder for StoreServiceSubscribeActivity or a subclass, typed on T so that bind and unbind reach
 * the same fields.
 */
public class StoreServiceSubscribeActivity$$ViewBinder<T extends StoreServiceSubscribeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every field from source and then attaches listeners; each lookup is required, so bind
   * stops at the first id that the layout lacks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, holding the view just found until it is cast or given
    // a listener.
    View view;
    // The quoted description names the field so that the finder's error can say which binding
    // failed when the view is absent.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    // castView converts the found view to the field's declared type, for example the image view
    // type for picIv.
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.explain_tv, "field 'explainTv'");
    target.explainTv = finder.castView(view, R.id.explain_tv, "field 'explainTv'");
    view = finder.findRequiredView(source, R.id.remain_num_tv, "field 'remainNumTv'");
    target.remainNumTv = finder.castView(view, R.id.remain_num_tv, "field 'remainNumTv'");
    view = finder.findRequiredView(source, R.id.validity_time_tv, "field 'validityTimeTv'");
    target.validityTimeTv = finder.castView(view, R.id.validity_time_tv, "field 'validityTimeTv'");
    view = finder.findRequiredView(source, R.id.service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
    target.freeSubscribeLlyt = finder.castView(view, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.time_select_llyt, "field 'timeSelectLlyt'");
    target.timeSelectLlyt = finder.castView(view, R.id.time_select_llyt, "field 'timeSelectLlyt'");
    view = finder.findRequiredView(source, R.id.person_select_llyt, "field 'personSelectLlyt'");
    target.personSelectLlyt = finder.castView(view, R.id.person_select_llyt, "field 'personSelectLlyt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.date_more_divide, "field 'dateMoreDivide'");
    // Stored as the plain View that was found, with no castView step.
    target.dateMoreDivide = view;
    // The description names both the field and the method because this one view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.date_more_tv, "field 'dateMoreTv' and method 'onViewClicked'");
    target.dateMoreTv = finder.castView(view, R.id.date_more_tv, "field 'dateMoreTv'");
    // The debouncing listener drops quick repeat taps; doClick passes the tapped view on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_money_tv, "field 'totalMoneyTv'");
    target.totalMoneyTv = finder.castView(view, R.id.total_money_tv, "field 'totalMoneyTv'");
    // Same pattern as dateMoreTv: the field is stored first, then the listener goes on the same
    // view.
    view = finder.findRequiredView(source, R.id.subscribe_tv, "field 'subscribeTv' and method 'onViewClicked'");
    target.subscribeTv = finder.castView(view, R.id.subscribe_tv, "field 'subscribeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.num_view, "field 'numView'");
    target.numView = finder.castView(view, R.id.num_view, "field 'numView'");
    view = finder.findRequiredView(source, R.id.sku_view, "field 'skuView'");
    target.skuView = finder.castView(view, R.id.sku_view, "field 'skuView'");
    view = finder.findRequiredView(source, R.id.person_rv, "field 'personRv'");
    target.personRv = finder.castView(view, R.id.person_rv, "field 'personRv'");
    // Only a listener is attached here and no field is stored, so unbind has nothing to clear for
    // this view.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Like ibt_back, person_title_llyt is bound for clicks only and keeps no field.
    view = finder.findRequiredView(source, R.id.person_title_llyt, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets each field from bind back to null; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.picIv = null;
    target.titleTv = null;
    target.explainTv = null;
    target.remainNumTv = null;
    target.validityTimeTv = null;
    target.serviceTimeTv = null;
    target.freeSubscribeLlyt = null;
    target.slidingTabs = null;
    target.viewpager = null;
    target.timeSelectLlyt = null;
    target.personSelectLlyt = null;
    target.tvTitle = null;
    target.dateMoreDivide = null;
    target.dateMoreTv = null;
    target.totalMoneyTv = null;
    target.subscribeTv = null;
    target.numView = null;
    target.skuView = null;
    target.personRv = null;
  }
}
