/*
 * Binds SpeedinessSearchActivity's view fields to the views of its layout and routes clicks on
 * five of them to its handlers. bind looks each id up in source through the finder, casts the view
 * to the field's type and stores it, then sets a click listener where one is needed. unbind sets
 * those fields back to null so the activity holds no view after it. Every listener is a
 * DebouncingOnClickListener, which drops a click that comes too soon after another. The text
 * passed with each lookup names the field and method for the failure message.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SpeedinessSearchActivity$$ViewBinder<T extends SpeedinessSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local, reused for each lookup in turn.
        View view;
        // findRequiredView throws when the id is not in the layout, with this text in its message,
        // so every id below must be present.
        view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.title_search_cancel_tv, "field 'tvCancel'");
        // ibtBack is both stored and clicked; the click goes to the target's onClick with the
        // view.
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
        target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'");
        target.searchCet = finder.castView(view, R.id.title_search_cet, "field 'searchCet'");
        view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'focusCet'");
        target.focusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'focusCet'");
        view = finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'");
        target.searchLl = finder.castView(view, R.id.activity_search_ll, "field 'searchLl'");
        view = finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'");
        target.searchLv = finder.castView(view, R.id.activity_search_lv, "field 'searchLv'");
        view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
        target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
        view = finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'");
        target.searchHotTv = finder.castView(view, R.id.hot_tv, "field 'searchHotTv'");
        view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'");
        target.mFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'mFlowLayout'");
        // lineV and searchEmpty are kept as plain View, so no cast is made.
        view = finder.findRequiredView(source, R.id.line, "field 'lineV'");
        target.lineV = view;
        view = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
        target.searchEmpty = view;
        view = finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'");
        target.searchTagTv = finder.castView(view, R.id.search_tag_tv, "field 'searchTagTv'");
        // The three sort tabs share onTabClick, which gets the clicked view and so can tell them
        // apart.
        view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'defaulText' and method 'onTabClick'");
        target.defaulText = finder.castView(view, R.id.head_search_ordinary_sort_btn, "field 'defaulText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'salingText' and method 'onTabClick'");
        target.salingText = finder.castView(view, R.id.head_search_saling_sort_btn, "field 'salingText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'priceText' and method 'onTabClick'");
        target.priceText = finder.castView(view, R.id.head_search_price_sort_btn, "field 'priceText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabClick(p0);
            }
        });
        // The price sort icon is stored only, with no listener.
        view = finder.findRequiredView(source, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
        target.priceSortIv = finder.castView(view, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
        view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
        target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
        // noStoreView, like lineV, is kept as a plain View.
        view = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
        target.noStoreView = view;
        view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
        target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
        // A click on the shopping layout goes to onCarClick, not onClick.
        view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
        target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarClick(p0);
            }
        });
    }

    /**
     * Clears the twenty fields bind set; the listeners stay on the views, so clicks can still
     * reach the target.
     */
    @Override
    public void unbind(T target) {
        target.tvCancel = null;
        target.ibtBack = null;
        target.searchCet = null;
        target.focusCet = null;
        target.searchLl = null;
        target.searchLv = null;
        target.searchScrollView = null;
        target.searchHotTv = null;
        target.mFlowLayout = null;
        target.lineV = null;
        target.searchEmpty = null;
        target.searchTagTv = null;
        target.defaulText = null;
        target.salingText = null;
        target.priceText = null;
        target.priceSortIv = null;
        target.mPullToRefreshRecyclerView = null;
        target.noStoreView = null;
        target.tvCartProCount = null;
        target.shoppingLayout = null;
    }
}
