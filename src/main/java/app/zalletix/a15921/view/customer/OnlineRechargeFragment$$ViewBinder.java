/*
 * Wires the eleven view fields of OnlineRechargeFragment to their layout views and later clears
 * them. bind looks up each view by id through the Finder and casts it to the field's declared
 * type. findRequiredView throws an exception that names the field when a required id is missing.
 * unbind sets every field back to null, so the fragment holds no views after its view is torn
 * down. ButterKnife.bind and ButterKnife.unbind on the fragment reach these two methods.
 */
package app.zalletix.a15921.view.customer;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class OnlineRechargeFragment$$ViewBinder<T extends OnlineRechargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text such as field 'mPayBtn' only for error messages. castView throws if
   * the view found is not of the cast type, so the layout's view types must match the field types
   * used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRechargeAmountEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.recharge_amount_et, "field 'mRechargeAmountEt'"), R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
    target.mThirdPartyPayElv = (ExactlyListView) finder.castView((View) finder.findRequiredView(source, R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'"), R.id.third_party_pay_elv, "field 'mThirdPartyPayElv'");
    target.mPayBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'"), R.id.pay_btn, "field 'mPayBtn'");
    target.mGetAmountTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'"), R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
    target.mGetAmountTipsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'"), R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
    target.mRechargeResultLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recharge_result_ll, "field 'mRechargeResultLl'"), R.id.recharge_result_ll, "field 'mRechargeResultLl'");
    target.mRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv'"), R.id.right_tv, "field 'mRightTv'");
    target.mSeeRightTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.see_right_tv, "field 'mSeeRightTv'"), R.id.see_right_tv, "field 'mSeeRightTv'");
    target.mRewardInfoLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_info_ll, "field 'mRewardInfoLl'"), R.id.reward_info_ll, "field 'mRewardInfoLl'");
    target.mAmountCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.amount_cl, "field 'mAmountCl'"), R.id.amount_cl, "field 'mAmountCl'");
    target.mLevelCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.level_cl, "field 'mLevelCl'"), R.id.level_cl, "field 'mLevelCl'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView. After it, code that touches
   * these fields before the next bind would meet null.
   */
  @Override public void unbind(T target) {
    target.mRechargeAmountEt = null;
    target.mThirdPartyPayElv = null;
    target.mPayBtn = null;
    target.mGetAmountTipsTv = null;
    target.mGetAmountTipsLl = null;
    target.mRechargeResultLl = null;
    target.mRightTv = null;
    target.mSeeRightTv = null;
    target.mRewardInfoLl = null;
    target.mAmountCl = null;
    target.mLevelCl = null;
  }
}
