/*
 * Pairs a total count with one list of ServiceCollect entries. Each entry holds an id, title,
 * summary, picture address and member price as text. The count and the list are set separately,
 * and nothing here keeps them in step.
 */
package app.zalletix.a15921.model.javabean.customer;

import java.util.List;

/**
 * A page of the store services the customer collected.
 */
public class ServiceCollectListBean {
    /**
     * total defaults to 0 until set and is not derived from serviceFavorList. For example, a total
     * of 25 may arrive with a list of 10 entries.
     */
    private int total;
    private List<ServiceCollect> serviceFavorList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ServiceCollect> getServiceFavorList() {
        return serviceFavorList;
    }

    public void setServiceFavorList(List<ServiceCollect> serviceFavorList) {
        this.serviceFavorList = serviceFavorList;
    }

    /**
     * A collected store service.
     */
    public static class ServiceCollect {
        private String serviceId;
        private String title;
        private String summary;
        private String picUrl;
        /**
         * memberPrice is text, so comparing or summing prices needs a parse by the caller.
         */
        private String memberPrice;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(String memberPrice) {
            this.memberPrice = memberPrice;
        }
    }
}
