/*
 * Holds, as plain fields with getters and setters, what a service booking shows for checking
 * before its order is submitted: the service's title, picture, SKU name, time, count and total,
 * the customer's name and phone, and a list of the people booked to serve. Nothing is computed or
 * checked, and each getter returns what its setter last stored, or null if it was never set. The
 * class and its nested person type both implement Serializable, so Java serialization can write an
 * instance as long as the list it holds is itself serializable.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

/**
 * The check of a service booking before its order is submitted, with the people booked to serve it.
 */
public class ServiceOrderCheckBean implements Serializable {
    /**
     * Elements are the nested servicePersonListBean type, which holds only a title and a name. It
     * is a different class from ServiceOrderDetailBean.ServicePersonListBean, whose name differs
     * only in the case of its first letter and which also carries a price.
     */
    private List<servicePersonListBean> servicePersonList;
    private String title;
    private String picUrl;
    private String skuName;
    private String serviceTime;
    private String itemNum;
    private String totalAmount;
    private String customerName;
    private String mobile;

    public List<servicePersonListBean> getServicePersonList() {
        return servicePersonList;
    }

    public void setServicePersonList(List<servicePersonListBean> servicePersonList) {
        this.servicePersonList = servicePersonList;
    }

    /**
     * A person booked to serve.
     */
    public static class servicePersonListBean implements Serializable {
        private String title;
        private String servicePersonName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public void setServicePersonName(String servicePersonName) {
            this.servicePersonName = servicePersonName;
        }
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

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
