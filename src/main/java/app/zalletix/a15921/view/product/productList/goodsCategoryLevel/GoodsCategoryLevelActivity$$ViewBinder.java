/*
 * Connects the layout's views to fields of a GoodsCategoryLevelActivity: bind looks up each view
 * by id in the source, casts it to the field's type and stores it on the target, and routes
 * back-button clicks to the target's onClick. unbind later sets the same seven fields to null, so
 * the target holds these views only between the two calls.
 */
package app.zalletix.a15921.view.product.productList.goodsCategoryLevel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.productList.GoodsTabLayout;
import app.zalletix.a15921.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsCategoryLevelActivity$$ViewBinder<T extends GoodsCategoryLevelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, so a layout missing any of these ids makes binding
        // fail instead of leaving a field null; the description string names the field and method
        // for that error.
        view = (View) finder.findRequiredView(source, R.id.ibt_back, "field 'backIb' and method 'onClick'");
        target.backIb = (ImageButton) finder.castView(view, R.id.ibt_back, "field 'backIb'");
        // DebouncingOnClickListener filters rapid repeat clicks, so fast taps on back do not call
        // onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.activity_goods_second_level_view_page, "field 'goodsVp'");
        target.goodsVp = (ViewPager) finder.castView(view, R.id.activity_goods_second_level_view_page, "field 'goodsVp'");
        view = (View) finder.findRequiredView(source, R.id.activity_goods_second_level_tab_rl, "field 'goodsTabRl'");
        target.goodsTabRl = (RelativeLayout) finder.castView(view, R.id.activity_goods_second_level_tab_rl, "field 'goodsTabRl'");
        view = (View) finder.findRequiredView(source, R.id.activity_goods_second_level_tab, "field 'goodsTab'");
        target.goodsTab = (GoodsTabLayout) finder.castView(view, R.id.activity_goods_second_level_tab, "field 'goodsTab'");
        view = (View) finder.findRequiredView(source, R.id.padding_devide, "field 'devideLine'");
        // The field is a plain View, so no castView is needed.
        target.devideLine = (View) view;
        view = (View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shoppingCarView'");
        target.shoppingCarView = (ShoppingCarView) finder.castView(view, R.id.shop_cart_view, "field 'shoppingCarView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener set in bind stays attached to the back
        // button.
        target.backIb = null;
        target.titleTv = null;
        target.goodsVp = null;
        target.goodsTabRl = null;
        target.goodsTab = null;
        target.devideLine = null;
        target.shoppingCarView = null;
    }
}
