/*
 * Pays a membership recharge. startPay sends the recharge number and method to EasySupportApi. The
 * response callback parses the response into OnlineRechargeDataBean, derives a key, and launches
 * PayLauncher for method 1 or AliPay for method 2. The key joins the session business id, the
 * response order id, the session customer id and the last four digits of the session mobile. Only
 * a 0 result acts, opening the VIP success screen and finishing the activity. A request failure
 * shows the server's message, and a cancel does nothing.
 */
package app.zalletix.client.sdk.pay;

import android.app.Activity;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.center.ActivityRouter;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;

public class RechargePayer {

    /**
     * 支付方式，1：微信，2：支付宝
     */
    public int payType = 1;

    private Activity activity;
    private HttpCallback payHelper = new HttpCallback(activity, false) {
        @Override
        public void onSuccess(HttpResponse res) {
            final OnlineRechargeDataBean data = JsonUtils.getInstance().fromJson(res.getContent(),
                    OnlineRechargeDataBean.class);

            // When fromJson returns null, an error tip with empty text is shown and no payment
            // starts.
            if (data == null) {
                NoNetworkTip.showError(activity, "");
            } else {
                // Example: business id 7, order id "R1", customer 42 and a mobile ending 5678 give
                // "7R1425678". The session mobile must have at least four characters for the
                // substring.
                String encryptKey = AppSession.CustomerSession.getBusinessId() + data.getOrderId()
                        + AppSession.CustomerSession.getCustomerId() + AppSession.CustomerSession.getMobile()
                        .substring(AppSession.CustomerSession.getMobile().length() - 4, AppSession.CustomerSession.getMobile().length());
                switch (payType) {
                    case 1: {
                        // Logs the app id as received, before it passes through encrypt.
                        LogUtils.logDebug("appid：" + data.getAppid());
                        // 1、appid
                        String appKey = StringEncrypter.encrypt(encryptKey, data.getAppid(), 1);
                        // 2、Api秘钥
                        String apiKey = StringEncrypter.encrypt(encryptKey, data.getApiKey(), 1);
                        // 3、商户号
                        String merchanId = StringEncrypter.encrypt(encryptKey, data.getMerchanId(), 1);
                        double amount = NumberUtils.toDouble(StringEncrypter.encrypt(encryptKey,
                                data.getOrderPriceStr(), 1));
                        // 金额转换为分
                        DecimalFormat df = new DecimalFormat("0");
                        // Example: 0.5 becomes 50.0 and then "50". Under half-even rounding, 0.125
                        // becomes 12.5 and then "12".
                        double fen = amount * 100;

                        String fenText = df.format(fen);

                        PayLauncher.Builder builder = new PayLauncher.Builder();
                        builder.setAppid(appKey);
                        builder.setApiKey(apiKey);
                        builder.setMerchantId(merchanId);
                        builder.setOrderNo(data.getOrderNo());
                        builder.setNotifyUrl(data.getNotifyUrl());
                        // Subject and body both come from the session business name, not from the
                        // response.
                        builder.setSubject(AppSession.CustomerSession.getBusinessName() + "");
                        builder.setBody(AppSession.CustomerSession.getBusinessName() + "");
                        builder.setAmount("" + fenText);
                        new PayLauncher(activity, builder, new IPayCallBack() {

                            public void payCallBack(int result) {
                                switch (result) {
                                    // -1, -2 and unknown codes all do nothing, and the activity
                                    // stays open.
                                    case -1:
                                        break;
                                    case -2:
                                        break;
                                    case 0:
                                        // Opens the VIP success screen with the order number and
                                        // finishes at once, without the delayed animated close
                                        // PayResultHandler uses.
                                        ActivityRouter.openPayVipSuccess(activity, data.getOrderNo());
                                        activity.finish();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).start();
                    }
                    break;
                    case 2: {


                        AliPay.AliPayBuilder builder = new AliPay.AliPayBuilder();
                        // Partner, private key, seller, price and currency pass through encrypt.
                        // The public key, notify URL and account type are used as received.
                        builder.setPartner(StringEncrypter.encrypt(encryptKey, data.getParnter(), 1));
                        builder.setPrivateKey(StringEncrypter.encrypt(encryptKey, data.getPrivateKey(), 1));
                        builder.setPublicKey(data.getPublickey());
                        builder.setSeller(StringEncrypter.encrypt(encryptKey, data.getSeller(), 1));
                        builder.setNotifyUrl(data.getNotifyUrl());
                        builder.setOrderNo(data.getOrderNo());
                        builder.setSubject(AppSession.CustomerSession.getBusinessName() + "");
                        builder.setBody(AppSession.CustomerSession.getBusinessName() + "");
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        double price = NumberUtils.toDouble(StringEncrypter.encrypt(encryptKey, data.getOrderPriceStr(), 1));
                        // Example: 12.3 becomes "12.30", the two-decimal form this builder's price
                        // takes.
                        String orderPriceStr = decimalFormat.format(price);

                        builder.setPrice(orderPriceStr);
                        // The order number serves as both the order number and the out trade
                        // number.
                        builder.setOutTradeNo(data.getOrderNo());
                        // 币种
                        builder.setCurrency(StringEncrypter.encrypt(encryptKey, data.getCurrency(), 1));
                        builder.setAccountType(data.getAccountType());

                        new AliPay(activity, builder, new IPayCallBack() {

                            public void payCallBack(int result) {
                                // The result is only logged here; any code other than 0 is
                                // ignored.
                                LogUtils.logDebug(result + "");
                                switch (result) {
                                    case 0:
                                        ActivityRouter.openPayVipSuccess(activity, data.getOrderNo());
                                        activity.finish();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }).start();
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailure(HttpResponse reason) {
            // Every failure shows the server's message as is; there is no per-code mapping as in
            // OrderPayer.
            NoNetworkTip.showTip(activity, reason.getMessage());
        }

        @Override
        public void onCancel(int requestCode) {
        }
    };

    public RechargePayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * payMethod goes to the server unchanged and is stored so the response takes the matching
     * flow. Unlike OrderPayer.pay, codes 5 and 6 are not mapped, so they launch nothing.
     */
    public void startPay(String recNo, int payMethod) {
        payType = payMethod;
        payHelper.setShowLoading(false);
        EasySupportApi.getInstance().submitPaySVIPRecharge(recNo, payMethod, payHelper);
    }
}
