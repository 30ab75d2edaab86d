package app.zalletix.client.sdk.pay;

import android.app.Activity;

import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * WeChat pay over the WeChat OpenSDK: {@link #start()} hands the payment request to the WeChat app. WeChat's
 * answer comes back to {@code wxapi.WXPayEntryActivity}, which passes it to the callback kept here
 * ({@link #getPayCallBack()}). Without the WeChat app the request can't be handed over: the customer is told so
 * and the order stays unpaid, as no answer comes.
 */
public class PayLauncher {

    private static IPayCallBack payCallBack;

    private final Activity activity;
    private final Builder builder;
    private final IPayCallBack callBack;

    public PayLauncher(Activity activity, Builder builder, IPayCallBack callBack) {
        this.activity = activity;
        this.builder = builder;
        this.callBack = callBack;
    }

    /** The callback of the payment under way, for WeChat's answer. */
    public static IPayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void start() {
        payCallBack = callBack;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, builder.appid);
        api.registerApp(builder.appid);
        PayReq req = new PayReq();
        req.appId = builder.appid;
        req.partnerId = builder.merchantId;
        req.prepayId = "";
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = builder.orderNo;
        req.sign = sign(req, builder.apiKey);
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            NoNetworkTip.showToast(activity, "请先安装微信客户端");
        }
    }

    /** WeChat's MD5 signature of the request's fields, in name order, with the merchant's API key. */
    private static String sign(PayReq req, String apiKey) {
        String text = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + apiKey;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment: the merchant's WeChat app id, API key and merchant id, the order and its amount in fen. */
    public static class Builder {
        private String appid;
        private String apiKey;
        private String merchantId;
        private String orderNo;
        private String notifyUrl;
        private String subject;
        private String body;
        private String amount;

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
