/*
 * Holds the picture, title, sku text, quantity, order status and its tip, an order code, a date
 * with its tip, a list of ServicePayMethodBean entries and a detail id, each behind a getter and
 * setter. Every scalar is a String, so the quantity and status arrive as text and nothing here
 * validates them.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A service the customer booked, with its state and the ways left to pay for it.
 */
public class MyServiceBean {
    private String picUrl;
    private String title;
    private String skuInfo;
    /**
     * Quantity as text; parse before any arithmetic.
     */
    private String num;
    /**
     * Status and its tip are set separately, so this class does not keep the tip matching the
     * status.
     */
    private String orderStatus;
    private String orderStatusTips;
    private String serviceOrderCode;
    private String date;
    private String dateTips;
    /**
     * Stored and returned as the same list object; it stays null until set.
     */
    private List<ServicePayMethodBean> payMethodList;
    /**
     * A separate id from serviceOrderCode; the two are set and read independently.
     */
    private String serviceOrderDetailId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public void setSkuInfo(String skuInfo) {
        this.skuInfo = skuInfo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
    }

    public String getServiceOrderCode() {
        return serviceOrderCode;
    }

    public void setServiceOrderCode(String serviceOrderCode) {
        this.serviceOrderCode = serviceOrderCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public void setDateTips(String dateTips) {
        this.dateTips = dateTips;
    }

    public List<ServicePayMethodBean> getPayMethodList() {
        return payMethodList;
    }

    public void setPayMethodList(List<ServicePayMethodBean> payMethodList) {
        this.payMethodList = payMethodList;
    }

    public String getServiceOrderDetailId() {
        return serviceOrderDetailId;
    }

    public void setServiceOrderDetailId(String serviceOrderDetailId) {
        this.serviceOrderDetailId = serviceOrderDetailId;
    }
}
