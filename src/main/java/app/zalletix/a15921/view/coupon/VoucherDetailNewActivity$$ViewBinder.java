/*
 * Wires the voucher detail screen's widgets into fields of its activity and later releases them.
 * bind looks up each of 22 layout ids through the supplied finder, casts each view to its field's
 * declared type and stores it on the target; unbind sets the same 22 fields back to null. bind
 * must run before the activity reads any of these fields.
 */
package app.zalletix.a15921.view.coupon;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

/**
 * Generic over the activity type, so one binder serves VoucherDetailNewActivity and any subclass
 * of it. ButterKnife locates this class by the target class name plus the $$ViewBinder suffix.
 */
public class VoucherDetailNewActivity$$ViewBinder<T extends app.zalletix.a15921.view.coupon.VoucherDetailNewActivity>
        implements ButterKnife.ViewBinder<T>
{

    public VoucherDetailNewActivity$$ViewBinder()
    {
    }

    /**
     * source is the root the finder searches, such as the activity itself or an inflated view, and
     * the finder decides how ids are resolved against it. Every lookup here is required, so a
     * layout that lacks any of these ids makes bind fail instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T voucherdetailnewactivity, Object source)
    {
        // Each line follows the same two steps. findRequiredView returns the view for the id or
        // throws, and castView converts it to the field's widget type, throwing with the quoted
        // field description if the view has another class. Example: if voucher_explain were an
        // ImageView in the layout, the cast to TextView would fail and the message would name
        // field 'mVoucherExplain'.
        voucherdetailnewactivity.mVoucherExplain = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.voucher_explain, "field 'mVoucherExplain'"), R.id.voucher_explain, "field 'mVoucherExplain'");
        voucherdetailnewactivity.mCouponValueTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.coupon_value, "field 'mCouponValueTv'"), R.id.coupon_value, "field 'mCouponValueTv'");
        voucherdetailnewactivity.mHeadImageIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'"), R.id.head_image_iv, "field 'mHeadImageIv'");
        voucherdetailnewactivity.mBackBtn = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.ibt_back, "field 'mBackBtn'"), R.id.ibt_back, "field 'mBackBtn'");
        // This is the only field declared as a plain View, so it skips the castView step and
        // accepts any view class at solid_line.
        voucherdetailnewactivity.mTopBarLine = (View)finder.findRequiredView(source, R.id.solid_line, "field 'mTopBarLine'");
        voucherdetailnewactivity.mQrCodeIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv'"), R.id.qr_code_iv, "field 'mQrCodeIv'");
        voucherdetailnewactivity.mUseCouponTerminalTipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'"), R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
        voucherdetailnewactivity.mCouponCodeTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.coupon_code, "field 'mCouponCodeTv'"), R.id.coupon_code, "field 'mCouponCodeTv'");
        voucherdetailnewactivity.mLimitTimeTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTimeTv'"), R.id.limit_time, "field 'mLimitTimeTv'");
        voucherdetailnewactivity.mCouponFromTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.coupon_from, "field 'mCouponFromTv'"), R.id.coupon_from, "field 'mCouponFromTv'");
        voucherdetailnewactivity.mLimitRangeTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.limit_range, "field 'mLimitRangeTv'"), R.id.limit_range, "field 'mLimitRangeTv'");
        voucherdetailnewactivity.mDistanceTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'"), R.id.distance_tv, "field 'mDistanceTv'");
        voucherdetailnewactivity.mRemarkTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ramark_tv, "field 'mRemarkTv'"), R.id.ramark_tv, "field 'mRemarkTv'");
        voucherdetailnewactivity.mRemarkLabelTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.ramark_label, "field 'mRemarkLabelTv'"), R.id.ramark_label, "field 'mRemarkLabelTv'");
        // Container rows are cast to their layout classes like the text views, so a layout that
        // uses a different container type at receive_info_rl fails the cast.
        voucherdetailnewactivity.mReceiveInfoRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.receive_info_rl, "field 'mReceiveInfoRl'"), R.id.receive_info_rl, "field 'mReceiveInfoRl'");
        voucherdetailnewactivity.mReceiveInfoTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.receive_info, "field 'mReceiveInfoTv'"), R.id.receive_info, "field 'mReceiveInfoTv'");
        voucherdetailnewactivity.mLimitRangeRightArrow = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'"), R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
        voucherdetailnewactivity.mReceiveInfoRightArrow = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'"), R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
        voucherdetailnewactivity.mLimitStoreRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.limit_store_rl, "field 'mLimitStoreRl'"), R.id.limit_store_rl, "field 'mLimitStoreRl'");
        voucherdetailnewactivity.mCouponDetailBtnLl = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'"), R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
        voucherdetailnewactivity.mCanUserDepositTipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'"), R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
        voucherdetailnewactivity.mCouponLimitTipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'"), R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity holds no view
     * references afterwards. Nothing else is undone because bind registers no listeners.
     */
    @Override
    public void unbind(T t)
    {
        t.mVoucherExplain = null;
        t.mCouponValueTv = null;
        t.mHeadImageIv = null;
        t.mBackBtn = null;
        t.mTopBarLine = null;
        t.mQrCodeIv = null;
        t.mUseCouponTerminalTipsTv = null;
        t.mCouponCodeTv = null;
        t.mLimitTimeTv = null;
        t.mCouponFromTv = null;
        t.mLimitRangeTv = null;
        t.mDistanceTv = null;
        t.mRemarkTv = null;
        t.mRemarkLabelTv = null;
        t.mReceiveInfoRl = null;
        t.mReceiveInfoTv = null;
        t.mLimitRangeRightArrow = null;
        t.mReceiveInfoRightArrow = null;
        t.mLimitStoreRl = null;
        t.mCouponDetailBtnLl = null;
        t.mCanUserDepositTipsTv = null;
        t.mCouponLimitTipsTv = null;
    }
}
