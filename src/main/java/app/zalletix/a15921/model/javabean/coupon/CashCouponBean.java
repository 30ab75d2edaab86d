/*
 * Serializable mutable holder for one coupon record, each accessor reading or writing a single
 * field without checks. Unlike CashAddValueCouponBean, couponValue is a string here. It also
 * carries couponValueStr, which is set independently of couponValue. All fields are strings or
 * ints, so Java serialization of an instance needs nothing more from other classes.
 */
package app.zalletix.a15921.model.javabean.coupon;

import java.io.Serializable;

/**
 * A coupon the customer can take (on a goods page or in the welfare list), or one taken, with its state.
 */
public class CashCouponBean implements Serializable {
    private String recordId;
    private String couponCode;
    /**
     * couponType is an int that reads 0 when unset, while NewCouponBean.CouponItemBean keeps the
     * same field as a string.
     */
    private int couponType;
    /**
     * couponName, couponTitle and title are three separate fields with no rule linking them, so a
     * caller must choose which one to show and handle any of them being null.
     */
    private String couponName;
    private String couponTitle;
    private String title;
    private String subTitle;
    private String couponValue;
    /**
     * couponValueStr is stored independently of couponValue; nothing here derives one from the
     * other or keeps the two in step.
     */
    private String couponValueStr;
    /**
     * remainNum is an int that reads 0 when unset, so an unfilled bean looks the same as one with
     * nothing remaining.
     */
    private int remainNum;
    private String startTime;
    private String endTime;
    private String useRangeTips;
    private String useCouponTerminalTips;
    /**
     * isRecive is text, not a boolean, so callers compare its string value and must expect null
     * when it was never set.
     */
    private String isRecive;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponValueStr() {
        return couponValueStr;
    }

    public void setCouponValueStr(String couponValueStr) {
        this.couponValueStr = couponValueStr;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getIsRecive() {
        return isRecive;
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }
}
