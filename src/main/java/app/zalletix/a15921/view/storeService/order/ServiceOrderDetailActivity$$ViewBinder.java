/*
 * Binds the views of the service order detail layout into fields of a ServiceOrderDetailActivity
 * and clears them again, as a ButterKnife ViewBinder. bind looks up each id in source through the
 * Finder, requiring the view to exist, and casts it to the type of the field it fills. unbind sets
 * the same fields back to null. The two methods must name the same fields: a field bound but not
 * cleared keeps holding its view after unbind. The activity's code may touch these fields only
 * between bind and unbind.
 */
package app.zalletix.a15921.view.storeService.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder fill a subclass of ServiceOrderDetailActivity too, since
 * every assignment uses only fields declared on that activity.
 */
public class ServiceOrderDetailActivity$$ViewBinder<T extends ServiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an IllegalStateException when the id is missing from source,
        // and castView fails the same way when the view is not of the field's class; the text
        // "field 'mToolbar'" is what those errors name. A renamed id or field must change here in
        // the id, in the text and in unbind.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mResultIconIv = finder.castView((View) finder.findRequiredView(source, R.id.result_icon_iv, "field 'mResultIconIv'"), R.id.result_icon_iv, "field 'mResultIconIv'");
        target.mStatusTipsTv = finder.castView((View) finder.findRequiredView(source, R.id.status_tips_tv, "field 'mStatusTipsTv'"), R.id.status_tips_tv, "field 'mStatusTipsTv'");
        target.mOrderNoTv = finder.castView((View) finder.findRequiredView(source, R.id.order_no_tv, "field 'mOrderNoTv'"), R.id.order_no_tv, "field 'mOrderNoTv'");
        target.mCreateTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.create_time_tv, "field 'mCreateTimeTv'"), R.id.create_time_tv, "field 'mCreateTimeTv'");
        target.mPeopleTv = finder.castView((View) finder.findRequiredView(source, R.id.people_tv, "field 'mPeopleTv'"), R.id.people_tv, "field 'mPeopleTv'");
        target.mPhoneTv = finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'"), R.id.phone_tv, "field 'mPhoneTv'");
        target.mWaitPayTotalAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.wait_pay_total_amount_tv, "field 'mWaitPayTotalAmountTv'"), R.id.wait_pay_total_amount_tv, "field 'mWaitPayTotalAmountTv'");
        // The field's declared type decides the cast, whatever its name suggests; changing a
        // field's type in the activity needs a view of that class under this id in the layout.
        target.mEffectDateTitle = finder.castView((View) finder.findRequiredView(source, R.id.effect_date_title, "field 'mEffectDateTitle'"), R.id.effect_date_title, "field 'mEffectDateTitle'");
        target.mEffectDateTv = finder.castView((View) finder.findRequiredView(source, R.id.effect_date_tv, "field 'mEffectDateTv'"), R.id.effect_date_tv, "field 'mEffectDateTv'");
        target.mPayTimeLimitTipsTv = finder.castView((View) finder.findRequiredView(source, R.id.pay_time_limit_tips_tv, "field 'mPayTimeLimitTipsTv'"), R.id.pay_time_limit_tips_tv, "field 'mPayTimeLimitTipsTv'");
        target.mEffectDateRl = finder.castView((View) finder.findRequiredView(source, R.id.effect_date_rl, "field 'mEffectDateRl'"), R.id.effect_date_rl, "field 'mEffectDateRl'");
        // The binder only finds these lists; their layout managers and adapters are not set here
        // and must be set by the activity after bind.
        target.mGoodsRv = finder.castView((View) finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'"), R.id.goods_rv, "field 'mGoodsRv'");
        target.mServiceCodeEffectCodeTv = finder.castView((View) finder.findRequiredView(source, R.id.service_code_effect_code_tv, "field 'mServiceCodeEffectCodeTv'"), R.id.service_code_effect_code_tv, "field 'mServiceCodeEffectCodeTv'");
        target.mServiceCodeRv = finder.castView((View) finder.findRequiredView(source, R.id.service_code_rv, "field 'mServiceCodeRv'"), R.id.service_code_rv, "field 'mServiceCodeRv'");
        target.mServiceNameRv = finder.castView((View) finder.findRequiredView(source, R.id.service_name_rv, "field 'mServiceNameRv'"), R.id.service_name_rv, "field 'mServiceNameRv'");
        target.mWaitPayAmountTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.wait_pay_amount_title_tv, "field 'mWaitPayAmountTitleTv'"), R.id.wait_pay_amount_title_tv, "field 'mWaitPayAmountTitleTv'");
        target.mWaitPayAmountRl = finder.castView((View) finder.findRequiredView(source, R.id.wait_pay_amount_rl, "field 'mWaitPayAmountRl'"), R.id.wait_pay_amount_rl, "field 'mWaitPayAmountRl'");
        target.mServiceTotalAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.service_total_amount_tv, "field 'mServiceTotalAmountTv'"), R.id.service_total_amount_tv, "field 'mServiceTotalAmountTv'");
        // No click listener is attached by this binder; the button only becomes reachable through
        // the field.
        target.mCopyOrderNoBtn = finder.castView((View) finder.findRequiredView(source, R.id.copy_order_no_btn, "field 'mCopyOrderNoBtn'"), R.id.copy_order_no_btn, "field 'mCopyOrderNoBtn'");
        target.mBtnContainerLl = finder.castView((View) finder.findRequiredView(source, R.id.btn_container_ll, "field 'mBtnContainerLl'"), R.id.btn_container_ll, "field 'mBtnContainerLl'");
        target.mBottomBarRl = finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar_rl, "field 'mBottomBarRl'"), R.id.bottom_bar_rl, "field 'mBottomBarRl'");
        target.mWaitPayAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.wait_pay_amount_tv, "field 'mWaitPayAmountTv'"), R.id.wait_pay_amount_tv, "field 'mWaitPayAmountTv'");
        target.mServiceRecordTv = finder.castView((View) finder.findRequiredView(source, R.id.service_record_tv, "field 'mServiceRecordTv'"), R.id.service_record_tv, "field 'mServiceRecordTv'");
        target.mBuyerMsgTv = finder.castView((View) finder.findRequiredView(source, R.id.buyer_msg_tv, "field 'mBuyerMsgTv'"), R.id.buyer_msg_tv, "field 'mBuyerMsgTv'");
        // The id and the field follow different naming, rlyt_card_reduce against mCardReduceRlyt;
        // the error text always carries the field name, not the id.
        target.mCardReduceRlyt = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_card_reduce, "field 'mCardReduceRlyt'"), R.id.rlyt_card_reduce, "field 'mCardReduceRlyt'");
        target.mCardReduceMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_card_reduce_money, "field 'mCardReduceMoneyTv'"), R.id.tv_card_reduce_money, "field 'mCardReduceMoneyTv'");
        target.mRealPayRlyt = finder.castView((View) finder.findRequiredView(source, R.id.rl_real_pay, "field 'mRealPayRlyt'"), R.id.rl_real_pay, "field 'mRealPayRlyt'");
        target.mRealPayTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_real_pay, "field 'mRealPayTv'"), R.id.tv_real_pay, "field 'mRealPayTv'");
        target.mServiceCodeLl = finder.castView((View) finder.findRequiredView(source, R.id.service_code_ll, "field 'mServiceCodeLl'"), R.id.service_code_ll, "field 'mServiceCodeLl'");
        // Fields without the m prefix, such as vline and contactLl, are used under exactly these
        // names in the text and in unbind.
        target.vline = finder.castView((View) finder.findRequiredView(source, R.id.vline, "field 'vline'"), R.id.vline, "field 'vline'");
        target.mCustomerServiceRl = finder.castView((View) finder.findRequiredView(source, R.id.customer_service_rl, "field 'mCustomerServiceRl'"), R.id.customer_service_rl, "field 'mCustomerServiceRl'");
        target.mPhoneServiceRl = finder.castView((View) finder.findRequiredView(source, R.id.phone_service_rl, "field 'mPhoneServiceRl'"), R.id.phone_service_rl, "field 'mPhoneServiceRl'");
        // A new bound field needs a line here and a matching null assignment in unbind.
        target.contactLl = finder.castView((View) finder.findRequiredView(source, R.id.contact_ll, "field 'contactLl'"), R.id.contact_ll, "field 'contactLl'");
    }

    @Override
    public void unbind(T target) {
        // Each line undoes one line of bind, in the same order, so the activity stops holding
        // views of a layout that is gone.
        target.mToolbar = null;
        target.mResultIconIv = null;
        target.mStatusTipsTv = null;
        target.mOrderNoTv = null;
        target.mCreateTimeTv = null;
        target.mPeopleTv = null;
        target.mPhoneTv = null;
        target.mWaitPayTotalAmountTv = null;
        target.mEffectDateTitle = null;
        target.mEffectDateTv = null;
        target.mPayTimeLimitTipsTv = null;
        target.mEffectDateRl = null;
        target.mGoodsRv = null;
        target.mServiceCodeEffectCodeTv = null;
        target.mServiceCodeRv = null;
        target.mServiceNameRv = null;
        target.mWaitPayAmountTitleTv = null;
        target.mWaitPayAmountRl = null;
        target.mServiceTotalAmountTv = null;
        target.mCopyOrderNoBtn = null;
        target.mBtnContainerLl = null;
        target.mBottomBarRl = null;
        target.mWaitPayAmountTv = null;
        target.mServiceRecordTv = null;
        target.mBuyerMsgTv = null;
        target.mCardReduceRlyt = null;
        target.mCardReduceMoneyTv = null;
        target.mRealPayRlyt = null;
        target.mRealPayTv = null;
        target.mServiceCodeLl = null;
        target.vline = null;
        target.mCustomerServiceRl = null;
        target.mPhoneServiceRl = null;
        target.contactLl = null;
    }
}
