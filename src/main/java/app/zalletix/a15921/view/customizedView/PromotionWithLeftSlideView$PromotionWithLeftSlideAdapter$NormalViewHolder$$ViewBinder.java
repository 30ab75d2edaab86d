/*
 * Fills the nine widget fields of a NormalViewHolder from the item layout found under source, and
 * sets all nine back to null in unbind. bind pairs each id lookup with a castView into the field's
 * declared type. A missing id or a view of the wrong type stops binding at that field with an
 * error that names it, and fields assigned before that point keep their values.
 */
package app.zalletix.a15921.view.customizedView;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideView$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends app.zalletix.a15921.view.customizedView.PromotionWithLeftSlideView.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPicIv'");
    target.goodsPicIv = finder.castView(view, R.id.goods_pic, "field 'goodsPicIv'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    // The member-price field reads the view with id member_price_2, not an id named after the
    // field, so a change to either the layout id or the field name needs this pair edited
    // together.
    view = finder.findRequiredView(source, R.id.member_price_2, "field 'memberPriceTv'");
    target.memberPriceTv = finder.castView(view, R.id.member_price_2, "field 'memberPriceTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discountTV'");
    target.discountTV = finder.castView(view, R.id.discount, "field 'discountTV'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.is_pre_sale, "field 'preSaleTv'");
    target.preSaleTv = finder.castView(view, R.id.is_pre_sale, "field 'preSaleTv'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttributeIv'");
    target.goodsAttributeIv = finder.castView(view, R.id.goods_attribute, "field 'goodsAttributeIv'");
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
  }

  @Override
  public void unbind(T target) {
    target.goodsPicIv = null;
    target.titleTv = null;
    target.memberPriceTv = null;
    target.priceTv = null;
    target.discountTV = null;
    target.goodsState = null;
    target.preSaleTv = null;
    target.goodsAttributeIv = null;
    target.leftSlideGoodsLl = null;
  }
}
