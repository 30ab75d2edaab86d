/*
 * Holds the credential, order and amount fields of one payment as strings, with paired getters and
 * setters and no validation; only the amount is converted, parsed from its text each time it is
 * read.
 */
package app.zalletix.client.sdk.pay;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 支付信息
 */
public class PayInfo {
    /**
     * 订单id
     */
    private String tid;
    /**
     * 秘钥
     */
    private String appid;


    /**
     * APIKEY
     */
    private String apiKey;
    /**
     * 商户号
     */
    private String merchantId;
    /**
     * 天猫店铺号
     */
    private String tmallShopId;

    /**
     * 订单金额
     */
    private String orderPrice;

    /**
     * 交易的订单号
     */
    private String orderNo;

    /**
     * 支付金额的doubleText
     */
    private String amountText;

    /**
     * 推送地址
     */
    private String notifyUrl;

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setTmallShopId(String shopId) {
        this.tmallShopId = shopId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;

        int index = orderPrice.indexOf("");
        if (index > 0) {
            this.orderPrice = orderPrice.replaceAll("", "").replaceAll("", "");
        }
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * 支付金额
     *
     * @return 单位：分
     */
    public int getAmount() {
        // Parsed on every call rather than stored as an int. Example: "1234" yields 1234. What a
        // text with decimals or letters yields depends on NumberUtils.toInt.
        return NumberUtils.toInt(amountText);
    }

    /**
     * Stored as given, with no check until getAmount parses it. It should hold a whole number of
     * the smallest currency unit, such as "1234".
     */
    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
