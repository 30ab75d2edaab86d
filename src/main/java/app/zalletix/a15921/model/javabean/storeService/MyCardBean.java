/*
 * Describes one held card with seven fields of identity, picture, tip texts and a validity flag,
 * plus a list of nested CardServiceBean entries. Each CardServiceBean keeps a service's id, name,
 * total times and remaining times, all as text. Neither class works out a remaining count or the
 * flag; they only store what their setters receive.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A service card the customer holds: its number, kind, validity and, in its detail, the times left of each of its services.
 */
public class MyCardBean {
    /**
     * cardNo and cardId are distinct fields; the code sets and reads each on its own and never
     * links one to the other.
     */
    private String cardNo;
    private String cardId;
    private String title;
    private String picUrl;
    private String validityTips;
    private String cardStatusTips;
    /**
     * A primitive int, so an unset flag reads 0; the class gives no meaning to particular values.
     */
    private int isValid;
    /**
     * Null until setServiceList runs, since the field has no initial value, and stored by
     * reference once set.
     */
    private List<CardServiceBean> serviceList;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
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

    public String getValidityTips() {
        return validityTips;
    }

    public void setValidityTips(String validityTips) {
        this.validityTips = validityTips;
    }

    public String getCardStatusTips() {
        return cardStatusTips;
    }

    public void setCardStatusTips(String cardStatusTips) {
        this.cardStatusTips = cardStatusTips;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public List<CardServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<CardServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * A service of the card: how many times it can be used and how many are left.
     */
    public static class CardServiceBean {
        private String serviceId;
        private String serviceName;
        private String totalTimes;
        /**
         * Both counts are Strings, so showing remaining against total needs no parsing, but any
         * subtraction or comparison does.
         */
        private String remainTimes;

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getTotalTimes() {
            return totalTimes;
        }

        public void setTotalTimes(String totalTimes) {
            this.totalTimes = totalTimes;
        }

        public String getRemainTimes() {
            return remainTimes;
        }

        public void setRemainTimes(String remainTimes) {
            this.remainTimes = remainTimes;
        }
    }
}
