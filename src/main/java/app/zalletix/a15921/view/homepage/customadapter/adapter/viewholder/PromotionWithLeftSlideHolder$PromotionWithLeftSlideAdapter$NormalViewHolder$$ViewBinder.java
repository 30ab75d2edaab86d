/*
 * Binds the views of one goods row in the promotion slide list to the fields of NormalViewHolder,
 * and undoes that binding. bind looks up each view by id in the source, casts it to the field's
 * type and stores it. A missing id makes the lookup fail with a message naming the field. The
 * add-to-cart layout also gets a tap handler that calls the holder's addCar, and unbind sets every
 * bound field back to null.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T can be NormalViewHolder or any subtype of it, and every field written below belongs to that
 * holder.
 */
public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides how a view is found from source, so the same steps work on any source the
   * Finder accepts.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView turns the found view into the field's declared type. The description string names
    // the field in any error.
    target.goodsPicIv = finder.castView((View) finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPicIv'"), R.id.goods_pic, "field 'goodsPicIv'");
    target.goodsState = finder.castView((View) finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'"), R.id.goods_state, "field 'goodsState'");
    target.mIvVideoIcon = finder.castView((View) finder.findRequiredView(source, R.id.promotion_goods_video_iv, "field 'mIvVideoIcon'"), R.id.promotion_goods_video_iv, "field 'mIvVideoIcon'");
    target.goodsAttributeIv = finder.castView((View) finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttributeIv'"), R.id.goods_attribute, "field 'goodsAttributeIv'");
    target.discountView = finder.castView((View) finder.findRequiredView(source, R.id.discount_view, "field 'discountView'"), R.id.discount_view, "field 'discountView'");
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'titleTv'"), R.id.title, "field 'titleTv'");
    target.memberPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.member_price_2, "field 'memberPriceTv'"), R.id.member_price_2, "field 'memberPriceTv'");
    target.priceTv = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'priceTv'"), R.id.price, "field 'priceTv'");
    target.notAddCarStyle = finder.castView((View) finder.findRequiredView(source, R.id.with_ad_ll, "field 'notAddCarStyle'"), R.id.with_ad_ll, "field 'notAddCarStyle'");
    target.memberPriceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.member_price_1, "field 'memberPriceTv1'"), R.id.member_price_1, "field 'memberPriceTv1'");
    target.priceTv1 = finder.castView((View) finder.findRequiredView(source, R.id.price_1, "field 'priceTv1'"), R.id.price_1, "field 'priceTv1'");
    target.addCarStyle = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_add_car_style, "field 'addCarStyle'"), R.id.rlyt_add_car_style, "field 'addCarStyle'");
    // The add-to-cart view is kept in a local so the same lookup can both fill the field and take
    // the tap listener. Its description names both the field and the addCar method.
    View view;
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'addCar'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    // DebouncingOnClickListener filters out repeat clicks that come in quick succession, so rapid
    // taps do not each reach addCar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed straight on to the holder.
        target.addCar(p0);
      }
    });
    target.addCarIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'"), R.id.iv_add_car, "field 'addCarIv'");
    target.leftSlideGoodsLl = finder.castView((View) finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'"), R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
  }

  /**
   * Clears every field that bind set, so the holder stops referring to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.goodsPicIv = null;
    target.goodsState = null;
    target.mIvVideoIcon = null;
    target.goodsAttributeIv = null;
    target.discountView = null;
    target.titleTv = null;
    target.memberPriceTv = null;
    target.priceTv = null;
    target.notAddCarStyle = null;
    target.memberPriceTv1 = null;
    target.priceTv1 = null;
    target.addCarStyle = null;
    target.addCarLayout = null;
    target.addCarIv = null;
    target.leftSlideGoodsLl = null;
  }
}
