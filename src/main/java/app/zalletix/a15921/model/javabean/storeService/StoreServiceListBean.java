/*
 * Holds the store service area: a title, a total, a list of advertisement banners, a list of
 * recommended cards and a page of StoreServiceBean services. The three lists are kept as given.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * The store service area: its banners, recommended cards and a page of services.
 */
public class StoreServiceListBean {
    private String title;
    /**
     * Held as a String, unlike the int total of ServiceOrderListBean, so comparing it with
     * serviceList.size() means parsing it, and a null or non-numeric value has to be handled.
     */
    private String total;
    private List<AdvertisementBean> picUrlList;
    private List<RecommCardBean> recommCardList;
    private List<StoreServiceBean> serviceList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<AdvertisementBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(List<AdvertisementBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public List<RecommCardBean> getRecommCardList() {
        return recommCardList;
    }

    public void setRecommCardList(List<RecommCardBean> recommCardList) {
        this.recommCardList = recommCardList;
    }

    public List<StoreServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<StoreServiceBean> serviceList) {
        this.serviceList = serviceList;
    }
}
