/*
 * Binds the views of a DiscountPackageActivity layout to that activity's fields through
 * ButterKnife's Finder, and clears them again. bind looks up each view by resource id in the given
 * source and casts it to the field's type. unbind sets the same fourteen fields back to null. bind
 * needs the layout to be in place already, and unbind releases the view references once the views
 * are no longer needed.
 */
package app.zalletix.a15921.view.discountpackage;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.customView.EditNumEditText;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

/**
 * The type parameter lets a subclass of DiscountPackageActivity reuse this binder. The target
 * fields cannot be private, because they are assigned directly.
 */
public class DiscountPackageActivity$$ViewBinder<T extends DiscountPackageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The quoted string passed with each call only names the field in the error ButterKnife raises
   * when a required view is missing or has the wrong type.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused: each lookup overwrites it before castView converts it for the next
    // field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    target.mSaveAmountTv = finder.castView(view, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    view = finder.findRequiredView(source, R.id.right_icon_iv, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.right_icon_iv, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.discount_package_content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.discount_package_content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'emptyView'");
    // emptyView is assigned without a cast, so it takes whatever view the layout has under that
    // id.
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_view_text_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.right_text_ctv, "field 'rightCtv'");
    target.rightCtv = finder.castView(view, R.id.right_text_ctv, "field 'rightCtv'");
    view = finder.findRequiredView(source, R.id.goods_num_eet, "field 'editNumEditText'");
    target.editNumEditText = finder.castView(view, R.id.goods_num_eet, "field 'editNumEditText'");
    view = finder.findRequiredView(source, R.id.discount_bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.discount_bottom_ll, "field 'bottomLl'");
  }

  /**
   * Each field set in bind is nulled here, so a field added to bind needs a matching line in this
   * method.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitleTv = null;
    target.mBuyBtn = null;
    target.mTotalAmountTv = null;
    target.mSaveAmountTv = null;
    target.mRightBtn = null;
    target.contentLl = null;
    target.emptyView = null;
    target.emptyTv = null;
    target.rightCtv = null;
    target.editNumEditText = null;
    target.bottomLl = null;
  }
}
