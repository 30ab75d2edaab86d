/*
 * Binds the next-day service screen's views to fields of a NextDayServiceActivity and routes its
 * clicks to that activity's two click handlers, using ButterKnife's Finder. bind looks up each
 * view by id in source, casts it to the field's type and stores it on the target. Six views route
 * to onHeadViewClick and one routes to onCarClick. unbind later sets all 36 fields back to null,
 * so the target's fields hold views only between a call to bind and the matching call to unbind.
 */
package app.zalletix.a15921.view.product.productArea.nextDayService;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by NextDayServiceActivity so that bind and unbind can read and write its fields
 * directly. Those fields therefore cannot be private, and this class sits in the same package as
 * the activity.
 */
public class NextDayServiceActivity$$ViewBinder<T extends app.zalletix.a15921.view.product.productArea.nextDayService.NextDayServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup and holds only the view that is currently
    // being bound.
    View view;
    // findRequiredView fails when the id is not in source, and the quoted description names the
    // field in that error. Lookups run in order, so a missing id stops the binding there and
    // leaves every later field unset.
    view = finder.findRequiredView(source, R.id.activity_speediness, "field 'speedinessLayout'");
    // castView converts the found view to the field's declared type. If the type does not match,
    // it fails and reports the same description.
    target.speedinessLayout = finder.castView(view, R.id.activity_speediness, "field 'speedinessLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.llyt_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.llyt_title, "field 'titleLayout'");
    // The description names both a field and a method because this single view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.llyt_speediness_search_title, "field 'searchTitleLayout' and method 'onHeadViewClick'");
    target.searchTitleLayout = finder.castView(view, R.id.llyt_speediness_search_title, "field 'searchTitleLayout'");
    // The anonymous listener captures target, which is why bind declares that parameter final.
    // DebouncingOnClickListener passes clicks on to doClick and filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onHeadViewClick receives which of the six views
        // it serves was tapped.
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The cart layout is stored and also listens for clicks, making it the only view that calls
    // onCarClick.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
    target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCarClick receives the clicked view, just as onHeadViewClick does.
        target.onCarClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'totalMoneyTv'");
    target.totalMoneyTv = finder.castView(view, R.id.tv_total_money, "field 'totalMoneyTv'");
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'carIv'");
    target.carIv = finder.castView(view, R.id.iv_shopping_car, "field 'carIv'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee_notify, "field 'deliveryFeeNotifyLayout'");
    target.deliveryFeeNotifyLayout = finder.castView(view, R.id.llyt_delivery_fee_notify, "field 'deliveryFeeNotifyLayout'");
    view = finder.findRequiredView(source, R.id.tv_max_free_delivery_amount_notify, "field 'maxFreeDeliveryAmountNotify'");
    target.maxFreeDeliveryAmountNotify = finder.castView(view, R.id.tv_max_free_delivery_amount_notify, "field 'maxFreeDeliveryAmountNotify'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee_free, "field 'deliveryFeFreeLayout'");
    target.deliveryFeFreeLayout = finder.castView(view, R.id.llyt_delivery_fee_free, "field 'deliveryFeFreeLayout'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee, "field 'deliveryFeeLayout'");
    target.deliveryFeeLayout = finder.castView(view, R.id.llyt_delivery_fee, "field 'deliveryFeeLayout'");
    view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field 'deliveryFeeTv'");
    target.deliveryFeeTv = finder.castView(view, R.id.tv_delivery_fee, "field 'deliveryFeeTv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The pull-to-refresh list is stored like the other fields, and any setup of it is left to the
    // activity after binding.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.speediness_brand_prefecture_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_right_layout, "field 'rootRl'");
    target.rootRl = finder.castView(view, R.id.speediness_brand_prefecture_right_layout, "field 'rootRl'");
    // This view goes straight into the field with no castView step, so the field takes the plain
    // View that findRequiredView returns.
    target.noStoreView = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
    // The back button shares onHeadViewClick with the search, select, header and address views
    // rather than having its own handler.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIB' and method 'onHeadViewClick'");
    target.backIB = finder.castView(view, R.id.ibt_back, "field 'backIB'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    // The empty-list view is assigned without a cast, in the same way as noStoreView.
    target.noProducts = finder.findRequiredView(source, R.id.custom_empty_view, "field 'noProducts'");
    view = finder.findRequiredView(source, R.id.speediness_main_layout, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.speediness_main_layout, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_layout, "field 'firstClassificationLayout'");
    target.firstClassificationLayout = finder.castView(view, R.id.speediness_first_level_layout, "field 'firstClassificationLayout'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_tabs, "field 'classificationTab'");
    target.classificationTab = finder.castView(view, R.id.speediness_first_level_tabs, "field 'classificationTab'");
    view = finder.findRequiredView(source, R.id.select_classification_tv, "field 'classificationSelectedTv'");
    target.classificationSelectedTv = finder.castView(view, R.id.select_classification_tv, "field 'classificationSelectedTv'");
    view = finder.findRequiredView(source, R.id.tv_third_level_name, "field 'ThirdLevelNameTv'");
    target.ThirdLevelNameTv = finder.castView(view, R.id.tv_third_level_name, "field 'ThirdLevelNameTv'");
    view = finder.findRequiredView(source, R.id.llyt_second_level_name, "field 'secondLevelNameLayout'");
    target.secondLevelNameLayout = finder.castView(view, R.id.llyt_second_level_name, "field 'secondLevelNameLayout'");
    view = finder.findRequiredView(source, R.id.tv_second_level_name, "field 'secondLevelNameTv'");
    target.secondLevelNameTv = finder.castView(view, R.id.tv_second_level_name, "field 'secondLevelNameTv'");
    view = finder.findRequiredView(source, R.id.speediness_category_name_llyt, "field 'speedinessCategoryLevelNameLayout'");
    target.speedinessCategoryLevelNameLayout = finder.castView(view, R.id.speediness_category_name_llyt, "field 'speedinessCategoryLevelNameLayout'");
    // The no-select image is stored and also routed to onHeadViewClick.
    view = finder.findRequiredView(source, R.id.iv_no_select, "field 'noSelectIv' and method 'onHeadViewClick'");
    target.noSelectIv = finder.castView(view, R.id.iv_no_select, "field 'noSelectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_day_services_tip, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tv_next_day_services_tip, "field 'tipTv'");
    // The header image is stored and its clicks also go to onHeadViewClick.
    view = finder.findRequiredView(source, R.id.header_speediness_iv, "field 'topIv' and method 'onHeadViewClick'");
    target.topIv = finder.castView(view, R.id.header_speediness_iv, "field 'topIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_title_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_title_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.address_sub_title_tv, "field 'subAddressTv'");
    target.subAddressTv = finder.castView(view, R.id.address_sub_title_tv, "field 'subAddressTv'");
    view = finder.findRequiredView(source, R.id.tv_next_day_delivery_amount, "field 'deliveryAmountTv'");
    target.deliveryAmountTv = finder.castView(view, R.id.tv_next_day_delivery_amount, "field 'deliveryAmountTv'");
    // The search layout is stored and routed to onHeadViewClick, as is the separate search title
    // layout found earlier.
    view = finder.findRequiredView(source, R.id.llyt_speediness_search, "field 'searchLayout' and method 'onHeadViewClick'");
    target.searchLayout = finder.castView(view, R.id.llyt_speediness_search, "field 'searchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    // The address row is looked up only to attach a listener and is never stored. That is why
    // unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.llyt_speediness_has_address, "method 'onHeadViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the fields that bind assigned, one per field, so the target no longer
   * holds the views. It does not remove the click listeners, which stay on the views and still
   * point at the target.
   */
  @Override
  public void unbind(T target) {
    target.speedinessLayout = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.searchTitleLayout = null;
    target.tvCartProCount = null;
    target.shoppingLayout = null;
    target.totalMoneyTv = null;
    target.carIv = null;
    target.deliveryFeeNotifyLayout = null;
    target.maxFreeDeliveryAmountNotify = null;
    target.deliveryFeFreeLayout = null;
    target.deliveryFeeLayout = null;
    target.deliveryFeeTv = null;
    target.toolbar = null;
    target.mPullToRefreshRecyclerView = null;
    target.drawerLayout = null;
    target.rootRl = null;
    target.noStoreView = null;
    target.backIB = null;
    target.noProducts = null;
    target.mainContent = null;
    target.firstClassificationLayout = null;
    target.classificationTab = null;
    target.classificationSelectedTv = null;
    target.ThirdLevelNameTv = null;
    target.secondLevelNameLayout = null;
    target.secondLevelNameTv = null;
    target.speedinessCategoryLevelNameLayout = null;
    target.noSelectIv = null;
    target.tipTv = null;
    target.topIv = null;
    target.addressTv = null;
    target.subAddressTv = null;
    target.deliveryAmountTv = null;
    target.searchLayout = null;
    // This is the last field cleared. After this, any use of these fields before bind runs again
    // will see null.
    target.appBarLayout = null;
  }
}
