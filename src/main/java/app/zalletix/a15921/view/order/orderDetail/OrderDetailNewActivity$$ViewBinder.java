/*
 * Butter Knife binder that fills the order detail activity's view fields from its layout and
 * clears them again. bind looks up each id on the source through the Finder, then casts the view
 * to the field's type. unbind nulls the same nine fields, so the two methods must list the same
 * fields.
 */
package app.zalletix.a15921.view.order.orderDetail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderActionView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderCustomView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderExpressView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderGoodsView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderHeadView;
import app.zalletix.a15921.view.order.orderDetail.moduleViews.OrderInfoView;

import butterknife.ButterKnife;

/**
 * T is bounded by the activity type, so the binder also serves subclasses of that activity that
 * inherit these fields.
 */
public class OrderDetailNewActivity$$ViewBinder<T extends OrderDetailNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view has a different type. In both cases the quoted field description names the field in
        // the error message.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.mainNsv = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.main_nsv, "field 'mainNsv'"), R.id.main_nsv, "field 'mainNsv'");
        target.mainLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'"), R.id.main_ll, "field 'mainLl'");
        // The six order module views are bound in the same way as the toolbar and containers. Each
        // layout id must point at a view of the matching custom class, or the cast fails.
        target.headMainView = (OrderHeadView) finder.castView((View) finder.findRequiredView(source, R.id.head_main_view, "field 'headMainView'"), R.id.head_main_view, "field 'headMainView'");
        target.expressMainView = (OrderExpressView) finder.castView((View) finder.findRequiredView(source, R.id.express_main_view, "field 'expressMainView'"), R.id.express_main_view, "field 'expressMainView'");
        target.customMainView = (OrderCustomView) finder.castView((View) finder.findRequiredView(source, R.id.custom_main_view, "field 'customMainView'"), R.id.custom_main_view, "field 'customMainView'");
        target.goodsMainView = (OrderGoodsView) finder.castView((View) finder.findRequiredView(source, R.id.goods_main_view, "field 'goodsMainView'"), R.id.goods_main_view, "field 'goodsMainView'");
        target.infoMainView = (OrderInfoView) finder.castView((View) finder.findRequiredView(source, R.id.info_main_view, "field 'infoMainView'"), R.id.info_main_view, "field 'infoMainView'");
        target.actionMainView = (OrderActionView) finder.castView((View) finder.findRequiredView(source, R.id.action_main_view, "field 'actionMainView'"), R.id.action_main_view, "field 'actionMainView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views once they are no
        // longer in use. A field added to bind has to be nulled here as well.
        target.toolbar = null;
        target.mainNsv = null;
        target.mainLl = null;
        target.headMainView = null;
        target.expressMainView = null;
        target.customMainView = null;
        target.goodsMainView = null;
        target.infoMainView = null;
        target.actionMainView = null;
    }
}
