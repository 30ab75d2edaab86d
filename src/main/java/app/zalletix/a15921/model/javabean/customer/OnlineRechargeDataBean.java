/*
 * Carries one recharge order together with the channel settings needed to start payment: order
 * identifiers, price text, a notify address, app and merchant identifiers, key strings, seller,
 * currency and account type. All thirteen fields are strings with plain get/set pairs. The object
 * only passes values from whoever fills it to whoever reads them, with no checks or changes on the
 * way.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * A recharge order to pay, with the (encrypted) parameters of the pay channel.
 */
public class OnlineRechargeDataBean {
    /**
     * orderId and orderNo are separate fields, and nothing here derives one from the other.
     */
    private String orderId;
    private String orderNo;
    private String orderPriceStr;
    private String notifyUrl;
    private String appid;
    /**
     * Key and identifier strings are stored exactly as set, with no decoding or checking in this
     * class. Any processing belongs to the code that reads them.
     */
    private String apiKey;
    private String merchanId;
    private String parnter;
    private String privateKey;
    private String publickey;
    private String seller;
    private String currency;
    private String accountType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderPriceStr() {
        return orderPriceStr;
    }

    public void setOrderPriceStr(String orderPriceStr) {
        this.orderPriceStr = orderPriceStr;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getMerchanId() {
        return merchanId;
    }

    /**
     * The property names are merchanId and parnter, spelled as here. Renaming a field or its
     * accessors changes the bean property name.
     */
    public void setMerchanId(String merchanId) {
        this.merchanId = merchanId;
    }

    public String getParnter() {
        return parnter;
    }

    public void setParnter(String parnter) {
        this.parnter = parnter;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
