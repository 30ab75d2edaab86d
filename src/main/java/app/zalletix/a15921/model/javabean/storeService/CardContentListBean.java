/*
 * Pairs a text count with a list of nested CardContentBean entries, each describing one usable
 * service by picture, name, times, value and id. Both levels are plain holders: fields start null,
 * setters store what they are given, and the list getter returns the same list object that was
 * set.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A page of the services a service card can be used for.
 */
public class CardContentListBean {
    /**
     * Held as a String, so a count must be parsed before use; it is not derived from the list
     * below.
     */
    private String total;
    private List<CardContentBean> cardCanUseServiceList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CardContentBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<CardContentBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    /**
     * A service the card can be used for.
     */
    public static class CardContentBean {
        private String picUrl;
        private String serviceName;
        /**
         * Times is text as well, so any arithmetic on it needs parsing first.
         */
        private String times;
        private String serviceValue;
        private String serviceId;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getServiceValue() {
            return serviceValue;
        }

        public void setServiceValue(String serviceValue) {
            this.serviceValue = serviceValue;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}
