/*
 * Fills the view fields of a TicketToGoodsListActivity from its layout and later clears them. bind
 * finds each required view by id in the source, casts it to the field's type and stores it on the
 * target, and routes back-button clicks to the target's back method; unbind nulls every field bind
 * set.
 */
package app.zalletix.a15921.view.product.productList;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

public class TicketToGoodsListActivity$$ViewBinder<T extends TicketToGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is missing from the layout, this description string goes into the thrown
        // error, naming the affected field and method.
        view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'back'");
        target.backIb = finder.castView(view, R.id.ibt_back, "field 'backIb'");
        // The debouncing listener drops rapid repeat taps, so back runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.secondTv = finder.castView((View) finder.findRequiredView(source, R.id.head_goods_secondary_title_tv, "field 'secondTv'"), R.id.head_goods_secondary_title_tv, "field 'secondTv'");
        target.goodsTab = finder.castView((View) finder.findRequiredView(source, R.id.activity_goods_three_level_tabs, "field 'goodsTab'"), R.id.activity_goods_three_level_tabs, "field 'goodsTab'");
        // No cast is needed because the field is a plain View.
        target.emptyView = (View) finder.findRequiredView(source, R.id.custom_empty_view, "field 'emptyView'");
        target.pullToRefreshHeadableGridView = finder.castView((View) finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'"), R.id.pull_to_refresh_adapter_view, "field 'pullToRefreshHeadableGridView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the target's references to the layout's views.
        target.backIb = null;
        target.titleTv = null;
        target.secondTv = null;
        target.goodsTab = null;
        target.emptyView = null;
        target.pullToRefreshHeadableGridView = null;
    }
}
