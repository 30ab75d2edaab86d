/*
 * Holds one points-exchange offer as plain fields with getters and setters. It implements
 * Serializable, so a whole offer can be put into an Intent extra or Bundle and rebuilt on the next
 * screen.
 */
package app.zalletix.a15921.model.javabean.integral;

import java.io.Serializable;

/**
 * A coupon or goods offered for points in the points paradise.
 */
public class IntegralExchangeBean implements Serializable {
    private String couponId;
    private String recordId;
    private String title;
    private String picUrl;
    /**
     * The points cost and, below, the remaining count are kept as text, and nothing here checks
     * that they are numeric, so arithmetic on them needs a conversion that handles bad text.
     */
    private String exchagePointNum;
    private String surplusNum;
    private String exchageType;
    /**
     * Unlike the other fields this is a primitive int, so an offer whose method was never set
     * reads as 0 rather than null.
     */
    private int exchageMethod;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getExchagePointNum() {
        return exchagePointNum;
    }

    public void setExchagePointNum(String exchagePointNum) {
        this.exchagePointNum = exchagePointNum;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getExchageType() {
        return exchageType;
    }

    public void setExchageType(String exchageType) {
        this.exchageType = exchageType;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public void setExchageMethod(int exchageMethod) {
        this.exchageMethod = exchageMethod;
    }
}
