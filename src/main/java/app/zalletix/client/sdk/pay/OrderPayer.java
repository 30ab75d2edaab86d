/*
 * Turns an order-payment response from the server into one of two payment flows and passes the
 * outcome to PayResultHandler. pay() stores the pay type and callback type. It then either parses
 * a response it was given or requests one through EasySupportApi, whose callback feeds the same
 * handlePayResponse. handlePayResponse builds a key from the response's shop and order ids, the
 * session customer id and the last four digits of the session mobile number. It runs the
 * credential and price fields through StringEncrypter with that key, then starts PayLauncher for
 * pay type 1 or AliPay for anything else. payType, callbackType, orderId and orderBean are
 * instance state that the HTTP and payment callbacks read later, so a second pay() before the
 * first result arrives changes what that result sees.
 */
package app.zalletix.client.sdk.pay;

import android.app.Activity;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.center.BroadcastHelper;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;

public class OrderPayer {

    /**
     * 订单Id
     */
    private String orderId;

    private Activity activity;
    /**
     * Stays null unless given to the constructor. handlePayResponse then creates one holding only
     * the order id and order number, and this is the bean onOrderPaid reopens after a -1 or -2
     * result.
     */
    private OrderBean orderBean = null;

    /**
     * pay() narrows the known codes to 1 or 2. handlePayResponse takes the PayLauncher path only
     * for 1 and the AliPay path for every other value.
     */
    public int payType = 1;
    /**
     * With 0, a success also refreshes the cart and product detail, a cancel broadcasts a
     * product-detail refresh, and -1/-2 results reopen the order. With 1, a success only opens the
     * success screen with flag 1.
     */
    public int callbackType = 0;

    /**
     * Shared request callback. A successful response goes straight to handlePayResponse, a failure
     * shows a tip, and a cancel defers to jumpToOrderCenter.
     */
    private HttpCallback requestHelper = new HttpCallback(activity, false) {

        @Override
        public void onSuccess(HttpResponse res) {
            handlePayResponse(res);
        }

        @Override
        public void onFailure(HttpResponse reason) {
            String errorCode = reason.getCode();
            // Codes 003, 004 and 005 show fixed tip texts; 0016 and any other code show the
            // server's own message.
            if ("003".equals(errorCode)) {
                NoNetworkTip.showTip(activity, "亲，订单中商品数量超过限购数，请重新下单。");
            } else if ("004".equals(errorCode)) {
                NoNetworkTip.showTip(activity, "支付期限过了，下次要早点哦！");
            } else if ("005".equals(errorCode)) {
                NoNetworkTip.showTip(activity, "支付期限过了，下次要早点哦！");
            } else if ("0016".equals(errorCode)) {
                NoNetworkTip.showTip(activity, reason.getMessage());
            } else {
                NoNetworkTip.showTip(activity, reason.getMessage());
            }
        }

        @Override
        public void onCancel(int requestCode) {
            jumpToOrderCenter(callbackType);
        }
    };

    public OrderPayer(Activity activity) {
        this.activity = activity;
    }

    public OrderPayer(Activity activity, OrderBean orderBean){
        this.activity = activity;
        this.orderBean = orderBean;
    }

    /**
     * When obj is non-null no request is made and obj is parsed as the response. Example: payType
     * 5 stores 1 (PayLauncher flow), but a request would still send 5, because the parameter
     * rather than the field goes to the API. A code such as 3 is stored unchanged and later takes
     * the AliPay path. customerId, shopId, orderId, address and payElement are used only for the
     * request.
     */
    public void pay(int customerId, int shopId, int payType, String orderId,
                    int callbackType, String address, String payElement, HttpResponse obj) {
        this.payType = payType;
        this.callbackType = callbackType;
        // 1、5 按微信支付处理，2、6 按支付宝支付处理
        if (payType == 1 || payType == 5) {
            this.payType = 1;
        } else if (payType == 2 || payType == 6) {
            this.payType = 2;
        }
        if (obj != null) {
            handlePayResponse(obj);
        } else {
            requestHelper.setShowLoading(false);
            EasySupportApi.getInstance().submitNewPayOrderByOrderId(customerId, orderId, shopId, payType, payElement, address,
                    requestHelper);
        }
    }

    /**
     * Only callbackType 0 has an effect, a product-detail refresh broadcast; any other value does
     * nothing.
     */
    private void jumpToOrderCenter(int callbackType) {
        if (callbackType == 0) {
            BroadcastHelper.sendRefreshProDetailInfo(activity);
        }
    }

    /**
     * 唤起支付
     */
    private void handlePayResponse(HttpResponse obj) {
        // Every value comes from obj. Any exception here, such as a failed field read, a number
        // parse, or a session mobile shorter than four characters in substring, is caught at the
        // end and shown as a network error, and no payment screen opens.
        LogUtils.logInfo("com.sylarix.module.base.BaseFragment", "payType:" + payType);
        try {
            if (payType == 1) {
                // The field is overwritten with the server's order id. That id, not the pay()
                // argument, goes into the key and into PayResultHandler.handleResult.
                orderId = obj.getString("orderId");
                String orderNo = obj.getString("orderNo");

                if (orderBean == null){
                    orderBean = new OrderBean();
                    orderBean.setTid(orderId);
                    orderBean.setTaobaoTradeId(orderNo);
                }
                // 1、appid
                String tempAppKey = obj.getString("appid");
                // Falls back to the "appId" spelling when "appid" is empty.
                if (StringUtils2.isEmpty(tempAppKey)) {
                    tempAppKey = obj.getString("appId");
                }

                // 2、Api秘钥
                String apiKey = obj.getString("apiKey");
                // 3、商户号
                String merchanId = obj.getString("merchanId");
                // 4、天猫店铺Id
                String tmallShopId = obj.getString("tmallShopId");
                // 5、订单总金额
                String orderPriceStr = obj.getString("orderPriceStr");
                // 6、订单标题
                String title = obj.getString("storeName");

                // Example: shop id "S1", order id "O9", customer 42 and a mobile ending 5678 give
                // the key "S1O9425678". The key depends on session state at the moment the
                // response is handled.
                String customerId = AppSession.CustomerSession.getCustomerId() + "";
                String mobile = AppSession.CustomerSession.getMobile();
                String mobileKey = mobile.substring(mobile.length() - 4, mobile.length());
                // 以店铺Id、订单Id、顾客Id和手机号后四位作为密钥
                String encryptKey = tmallShopId + orderId + customerId + mobileKey;

                // App key, API key, merchant id and price each pass through encrypt with this key
                // and mode 1. Only the results reach PayLauncher; the raw response values are not
                // passed on.
                String appKey = StringEncrypter.encrypt(encryptKey, tempAppKey, 1);
                apiKey = StringEncrypter.encrypt(encryptKey, apiKey, 1);
                merchanId = StringEncrypter.encrypt(encryptKey, merchanId, 1);
                double amount = NumberUtils
                        .toDouble(StringEncrypter.encrypt(encryptKey, orderPriceStr, 1));
                // 金额转换为分
                DecimalFormat df = new DecimalFormat("0");
                // Example: 0.5 becomes 50.0 and then "50". Because DecimalFormat rounds half-even,
                // 0.125 becomes 12.5 and then "12".
                String ordePrice = df.format(Double.parseDouble(String.valueOf(amount * 100)));

                PayLauncher.Builder builder = new PayLauncher.Builder();
                builder.setAppid(appKey);
                builder.setApiKey(apiKey);
                builder.setSubject(title + "");
                builder.setMerchantId(merchanId);
                builder.setOrderNo(orderNo);
                // The notify URL and order number are used exactly as received.
                builder.setNotifyUrl(obj.getString("notifyUrl"));
                builder.setBody(title + "");
                builder.setAmount("" + ordePrice);
                // 0 passes the order number and id to handleResult. -1 and -2 reopen the order
                // through onOrderPaid only when callbackType is 0. Other codes are ignored.
                // start() launches the flow.
                new PayLauncher(activity, builder, new IPayCallBack() {
                    public void payCallBack(int result) {
                        LogUtils.logInfo("com.sylarix.module.base.BaseFragment", "callback:" + result);
                        switch (result) {
                            case 0:
                                // 支付成功
                                PayResultHandler.handleResult(activity, callbackType, orderNo, orderId);
                                break;
                            case -2:
                                if (callbackType == 0) {
                                    PayResultHandler.onOrderPaid(activity, orderBean);
                                }
                                break;
                            case -1:
                                if (callbackType == 0) {
                                    PayResultHandler.onOrderPaid(activity, orderBean);
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }).start();
            } else {

                // 订单编号
                String orderNo = obj.getString("orderNo");
                // 店铺名称
                String storeName = obj.getString("storeName");
                // 订单标题
                String title = storeName + "";
                obj.getInt("num");
                obj.getString("title");

                if (StringUtils2.isEmpty(title)) {
                    title = obj.getString("title");
                }
                // partnerId
                String partnerId = obj.getString("parnter");
                // 商户签约账号
                String sellerId = obj.getString("seller");
                // 商家私钥
                String privateKey = obj.getString("privateKey");
                // 商家公钥
                String publickey = obj.getString("publickey");
                // 订单价格
                String orderPriceStr = obj.getString("orderPriceStr");
                // 天猫店铺Id
                String tmallShopId = obj.getString("tmallShopId");

                String accountType = obj.getString("accountType");
                String currency = obj.getString("currency");

                // Must be read before encryptKey is built, since the key concatenates it.
                orderId = obj.getString("orderId");

                String customerId = AppSession.CustomerSession.getCustomerId() + "";
                String mobile = AppSession.CustomerSession.getMobile();
                String mobileKey = mobile.substring(mobile.length() - 4, mobile.length());
                // Same key recipe as the PayLauncher path: shop id, order id, customer id, then
                // the last four mobile digits.
                String encryptKey = tmallShopId + orderId + customerId + mobileKey;


                // 1、partnerId
                partnerId = StringEncrypter.encrypt(encryptKey, partnerId, 1);
                // 2、sellerId
                sellerId = StringEncrypter.encrypt(encryptKey, sellerId, 1);
                // 3、private
                privateKey = StringEncrypter.encrypt(encryptKey, privateKey, 1);
                // 4、orderPriceStr
                double orderPrice = NumberUtils
                        .toDouble(StringEncrypter.encrypt(encryptKey, orderPriceStr, 1));
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Example: 12.3 becomes "12.30", and 0.125 becomes "0.12" under half-even
                // rounding.
                orderPriceStr = decimalFormat.format(orderPrice);

                // Same fallback bean as in the PayLauncher path, built here only after the key
                // fields are read.
                if (orderBean == null){
                    orderBean = new OrderBean();
                    orderBean.setTid(orderId);
                    orderBean.setTaobaoTradeId(orderNo);
                }

                AliPay.AliPayBuilder builder = new AliPay.AliPayBuilder();
                builder.setPartner(partnerId);
                builder.setPrivateKey(privateKey);
                builder.setPublicKey(publickey);
                builder.setSeller(sellerId);
                builder.setNotifyUrl(obj.getString("notifyUrl"));
                builder.setOrderNo(orderNo);
                builder.setSubject(title);
                builder.setBody(storeName + "");
                builder.setPrice(orderPriceStr);
                // The order number serves as both the order number and the out trade number.
                builder.setOutTradeNo(orderNo);
                // 币种
                builder.setCurrency(StringEncrypter.encrypt(encryptKey, currency, 1));
                builder.setAccountType(accountType);

                new AliPay(activity, builder, new IPayCallBack() {

                    public void payCallBack(int result) {
                        LogUtils.logInfo("com.sylarix.module.base.BaseFragment", "callback:" + result);
                        switch (result) {
                            case -2:
                                if (callbackType == 0) {
                                    PayResultHandler.onOrderPaid(activity, orderBean);
                                }
                                break;
                            case -1:
                                if (callbackType == 0) {
                                    PayResultHandler.onOrderPaid(activity, orderBean);
                                }
                                break;
                            case 0:
                                PayResultHandler.handleResult(activity, callbackType, orderNo, orderId);
                                break;
                            default:
                                break;
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            // Catches failures from any step above, including the SDK constructors, and reports
            // them as a network error.
            NoNetworkTip.showNetworkError(activity);
            e.printStackTrace();
        }
    }

}
