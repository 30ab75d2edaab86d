package app.zalletix.a15921.utils;

import android.text.TextUtils;

import app.zalletix.a15921.model.javabean.order.RefundAccountBean;

/**
 * The rules of a refund's account: whether the customer's Alipay or bank account is on record, whether the
 * refund's account type is one of the coupon-returning kinds (3: Alipay, 4: bank card), and from these
 * whether the customer must still complete the account before the refund can go (not when the money goes
 * back the way it was paid, nor for account type 14, which needs no account).
 */
public class RefundAccountUtils {
    private static final int TYPE_ALIPAY_RETURN_COUPON = 3;
    private static final int TYPE_BANK_RETURN_COUPON = 4;
    private static final int TYPE_NO_ACCOUNT = 14;

    /** An Alipay account with its holder's name, or a bank card with its bank and holder's name, is on record. */
    public static boolean hasRefundAccount(RefundAccountBean bean) {
        boolean alipay = !TextUtils.isEmpty(bean.getAlipayAccount()) && !TextUtils.isEmpty(bean.getAlipayRealName());
        boolean bank = !TextUtils.isEmpty(bean.getBankCardNo()) && !TextUtils.isEmpty(bean.getBankName())
                && !TextUtils.isEmpty(bean.getBankRealName());
        return alipay || bank;
    }

    public static boolean hasReturnCoupon(RefundAccountBean bean) {
        int type = bean.getAccountType();
        return type == TYPE_ALIPAY_RETURN_COUPON || type == TYPE_BANK_RETURN_COUPON;
    }

    public static boolean needImproveAccount(RefundAccountBean bean) {
        if (bean.isEnableReturnBack() || bean.getAccountType() == TYPE_NO_ACCOUNT) {
            return false;
        }
        return !hasRefundAccount(bean) || hasReturnCoupon(bean);
    }
}
