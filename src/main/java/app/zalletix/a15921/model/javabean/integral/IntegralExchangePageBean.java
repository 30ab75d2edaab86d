/*
 * Gathers what one screen of the points paradise shows: the balance, the points each task gives,
 * two task-state flags, a banner picture, a total and the list of IntegralExchangeBean offers.
 * Nothing is computed, and every getter returns the stored value.
 */
package app.zalletix.a15921.model.javabean.integral;

import java.util.List;

/**
 * A page of the points paradise: the customer's points, the points tasks and what can be exchanged.
 */
public class IntegralExchangePageBean {
    /**
     * The balance is an int while the per-task point amounts below are text, so adding a task's
     * points to it needs the text converted first.
     */
    private int availablePoint;
    private String signPointNum;
    private String evaluatePointNum;
    private String downLoadPointNum;
    /**
     * This int flag and isSigned below, which is text, keep the raw value with no meaning encoded
     * here; an unset int reads as 0 and an unset String as null.
     */
    private int isMaxDownLoad;
    private String isSigned;
    private String bannerUrl;
    private int total;
    /**
     * The getter hands out this list itself, not a copy, so a change made through one caller is
     * seen by every holder of this page; it is null until set.
     */
    private List<IntegralExchangeBean> availableExchageList;

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getSignPointNum() {
        return signPointNum;
    }

    public void setSignPointNum(String signPointNum) {
        this.signPointNum = signPointNum;
    }

    public String getEvaluatePointNum() {
        return evaluatePointNum;
    }

    public void setEvaluatePointNum(String evaluatePointNum) {
        this.evaluatePointNum = evaluatePointNum;
    }

    public String getDownLoadPointNum() {
        return downLoadPointNum;
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public int getIsMaxDownLoad() {
        return isMaxDownLoad;
    }

    public void setIsMaxDownLoad(int isMaxDownLoad) {
        this.isMaxDownLoad = isMaxDownLoad;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<IntegralExchangeBean> getAvailableExchageList() {
        return availableExchageList;
    }

    public void setAvailableExchageList(List<IntegralExchangeBean> availableExchageList) {
        this.availableExchageList = availableExchageList;
    }
}
