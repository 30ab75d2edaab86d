/*
 * Has the same shape as the WeChat launcher: a builder holds the order, and start() is the one
 * call that runs. Here start() only shows a toast and reports -1 right away, so callers always
 * take their failed-payment path.
 */
package app.zalletix.client.sdk.pay;

import android.app.Activity;

import com.sylarix.androidframe.common.tip.NoNetworkTip;

/**
 * Alipay payment. The Alipay SDK is not in this build, so no payment is made: {@link #start()} tells the
 * customer and answers "not paid" (-1).
 */
public class AliPay {

    private final Activity activity;
    /**
     * May be null; start() then only shows the toast and reports nothing.
     */
    private final IPayCallBack callBack;

    public AliPay(Activity activity, AliPayBuilder builder, IPayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    /**
     * The answer comes synchronously, on the caller's thread, before start() returns. A caller
     * that shows a waiting state must already be ready for the result inside this call.
     */
    public void start() {
        NoNetworkTip.showToast(activity, "暂不支持支付宝支付");
        if (callBack != null) {
            // -1 is the "failed, not paid" result of IPayCallBack, so the order stays unpaid. This
            // class never reports 0 or -2.
            callBack.payCallBack(-1);
        }
    }

    /** The payment: the merchant's Alipay partner, seller and keys, the order, its price and currency. */
    public static class AliPayBuilder {
        private String partner;
        private String seller;
        private String privateKey;
        private String publicKey;
        private String notifyUrl;
        private String orderNo;
        private String outTradeNo;
        private String subject;
        private String body;
        private String price;
        private String currency;
        private String accountType;

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
    }
}
