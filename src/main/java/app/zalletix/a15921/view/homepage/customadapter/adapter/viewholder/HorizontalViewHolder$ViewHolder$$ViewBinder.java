/*
 * Connects a horizontal goods item's views to a HorizontalViewHolder.ViewHolder: bind finds each
 * required view by id in the source, casts it to the field's type and assigns it, and unbind sets
 * every one of those fields back to null. Two parallel price groups are bound on every item, one
 * under the no-add-car layout and one under the has-add-car layout, whichever is visible. The
 * add-car layout and the left-slide goods layout both send clicks to the same onViewClicked(View),
 * which gets the clicked view to tell them apart.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each description string names the field in the error findRequiredView raises when the id is
    // absent, so every id below must exist in this item layout or binding fails.
    target.goodsPic = finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'"), R.id.goods_pic, "field 'goodsPic'");
    target.goodsAttribute = finder.castView((View) finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'"), R.id.goods_attribute, "field 'goodsAttribute'");
    target.goodsState = finder.castView((View) finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");
    // The discount_view id feeds the field dv; field and id names differ here and for several
    // fields below, so a layout change must follow the id, not the field name.
    target.dv = finder.castView((View) finder.findRequiredView(source, R.id.discount_view, "field 'dv'"), R.id.discount_view, "field 'dv'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.notAddCarStyleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_style_no_add_car, "field 'notAddCarStyleLayout'"), R.id.rlyt_style_no_add_car, "field 'notAddCarStyleLayout'");
    target.priceTv = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_price_tv, "field 'priceTv'"), R.id.item_goods_price_tv, "field 'priceTv'");
    target.oldPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_old_price_tv, "field 'oldPriceTv'"), R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    target.rmbTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb, "field 'rmbTv'"), R.id.tv_rmb, "field 'rmbTv'");
    target.svipLableTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'svipLableTv'"), R.id.tv_vip_level, "field 'svipLableTv'");
    target.addCarStyleLayout = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'"), R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    target.priceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_price_tv_1, "field 'priceTv1'"), R.id.item_goods_price_tv_1, "field 'priceTv1'");
    target.oldPriceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'"), R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    target.rmbTv1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_rmb_1, "field 'rmbTv1'"), R.id.tv_rmb_1, "field 'rmbTv1'");
    target.svipLableTv1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level_1, "field 'svipLableTv1'"), R.id.tv_vip_level_1, "field 'svipLableTv1'");
    // One local view is reused for each view that also gets a click listener, so the lookup, cast
    // and listener for one id must stay together.
    View view;
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'onViewClicked'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell this add-car click from the left-slide click below,
        // which calls the same method.
        target.onViewClicked(p0);
      }
    });
    target.addCarIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'"), R.id.iv_add_car, "field 'addCarIv'");
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvVideoIcon = finder.castView((View) finder.findRequiredView(source, R.id.horizontal_goods_video_iv, "field 'mIvVideoIcon'"), R.id.horizontal_goods_video_iv, "field 'mIvVideoIcon'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field leaves the holder with no views once unbound; a field added to
    // bind needs a matching line here.
    target.goodsPic = null;
    target.goodsAttribute = null;
    target.goodsState = null;
    target.dv = null;
    target.title = null;
    target.notAddCarStyleLayout = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.rmbTv = null;
    target.svipLableTv = null;
    target.addCarStyleLayout = null;
    target.priceTv1 = null;
    target.oldPriceTv1 = null;
    target.rmbTv1 = null;
    target.svipLableTv1 = null;
    target.addCarLayout = null;
    target.addCarIv = null;
    target.leftSlideGoodsLl = null;
    target.mIvVideoIcon = null;
  }
}
