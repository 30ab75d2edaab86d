/*
 * Collects one booked service's order id, title, picture, sku text, quantity, status tip, date and
 * date tip, the store's name and address, and a list of ServiceCode entries. All scalars are
 * Strings with plain accessors, and the code list is declared as ArrayList, so a caller of its
 * setter must pass that concrete type rather than any List.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.ArrayList;

/**
 * The detail of a service the customer booked.
 */
public class MyServiceDetailBean {
    private String orderId;
    private String title;
    private String picUrl;
    private String skuInfo;
    /**
     * Quantity kept as text; nothing here parses or bounds it.
     */
    private String num;
    private String orderStatusTips;
    private String date;
    private String dateTips;
    private String storeName;
    private String storeAddress;
    /**
     * Typed ArrayList rather than List, unlike the list fields of most sibling beans; it is null
     * until set and shared by reference.
     */
    private ArrayList<ServiceCode> serviceCodeList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public void setOrderStatusTips(String orderStatusTips) {
        this.orderStatusTips = orderStatusTips;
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

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public ArrayList<ServiceCode> getServiceCodeList() {
        return serviceCodeList;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here.
     */
    public void setServiceCodeList(ArrayList<ServiceCode> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }
}
