/*
 * Connects fifteen views of the exchange product detail screen to fields of the activity, and
 * releases them again. bind runs once the layout is in place. For each field it finds the view
 * with the matching resource id in source through the finder, casts it to the field's type and
 * stores it on the target. unbind later sets each of the same fields to null. The two methods must
 * name the same set of fields, so a field added to one has to be added to the other.
 */
package app.zalletix.a15921.view.integral;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class IntegralExchangeProDetailActivity_v127$$ViewBinder<T extends IntegralExchangeProDetailActivity_v127> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails here at bind
     * time instead of leaving a null field. The quoted field name is the text used to describe
     * that failure.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRightTextCtv = finder.castView(finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'"), R.id.right_text_ctv, "field 'mRightTextCtv'");
        target.mPicIv = finder.castView(finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'"), R.id.pic_iv, "field 'mPicIv'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        target.mRemainNumTv = finder.castView(finder.findRequiredView(source, R.id.remain_num_tv, "field 'mRemainNumTv'"), R.id.remain_num_tv, "field 'mRemainNumTv'");
        target.mExchangeIntegralNumTv = finder.castView(finder.findRequiredView(source, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'"), R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
        target.mUseLimitTimeTv = finder.castView(finder.findRequiredView(source, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'"), R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
        target.mUseRangTv = finder.castView(finder.findRequiredView(source, R.id.use_rang_tv, "field 'mUseRangTv'"), R.id.use_rang_tv, "field 'mUseRangTv'");
        target.mUseLimitRangTv = finder.castView(finder.findRequiredView(source, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'"), R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
        target.mExchangeTv = finder.castView(finder.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv'"), R.id.exchange_tv, "field 'mExchangeTv'");
        target.mUseConditionTv = finder.castView(finder.findRequiredView(source, R.id.use_condition_tv, "field 'mUseConditionTv'"), R.id.use_condition_tv, "field 'mUseConditionTv'");
        // The Ll fields are bound the same way as the text fields, and castView uses the field's
        // declared type, so the type the activity declares must match the view in the layout.
        target.mDeliveryConditionLl = finder.castView(finder.findRequiredView(source, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'"), R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
        target.mUseLimitRangLl = finder.castView(finder.findRequiredView(source, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'"), R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
        target.mDeliveryConditionTv = finder.castView(finder.findRequiredView(source, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'"), R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
        target.mUseConditionLl = finder.castView(finder.findRequiredView(source, R.id.use_condition_ll, "field 'mUseConditionLl'"), R.id.use_condition_ll, "field 'mUseConditionLl'");
        target.mApplyShopTv = finder.castView(finder.findRequiredView(source, R.id.apply_shop_tv, "field 'mApplyShopTv'"), R.id.apply_shop_tv, "field 'mApplyShopTv'");
    }

    /**
     * Call this once the screen is finished with its views. Clearing every reference lets the view
     * tree be released even while the activity object is still held, and any read of these fields
     * after this call sees null.
     */
    @Override
    public void unbind(T target) {
        target.mRightTextCtv = null;
        target.mPicIv = null;
        target.mTitleTv = null;
        target.mRemainNumTv = null;
        target.mExchangeIntegralNumTv = null;
        target.mUseLimitTimeTv = null;
        target.mUseRangTv = null;
        target.mUseLimitRangTv = null;
        target.mExchangeTv = null;
        target.mUseConditionTv = null;
        target.mDeliveryConditionLl = null;
        target.mUseLimitRangLl = null;
        target.mDeliveryConditionTv = null;
        target.mUseConditionLl = null;
        target.mApplyShopTv = null;
    }
}
