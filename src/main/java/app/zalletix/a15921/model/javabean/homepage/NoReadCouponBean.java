/*
 * Models an unread-coupon payload as a serializable pair: a tips string and a list of coupon
 * records. Each record is a flat set of string fields behind plain getters and setters. Nothing
 * here parses, validates or converts a value; every field is returned exactly as set, so dates,
 * amounts, flags and counts stay text until a caller parses them. Both classes override toString
 * for logging, and the outer toString prints the list through each element's own toString.
 */
package app.zalletix.a15921.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets a whole bean, list included, be written with Java serialization. That only
 * succeeds if the List implementation and every element are serializable too, and the List type is
 * whatever a setter or deserializer supplies.
 */
public class NoReadCouponBean implements Serializable {

    /**
     * No default is assigned, so this reads as null until set.
     */
    private String couponTips;
    /**
     * Stays null when nothing sets it, so code iterating it must check for null first; a missing
     * list and an empty list are different states here.
     */
    private List<NoReadCoupon> couponList;

    public String getCouponTips() {
        return couponTips;
    }

    public void setCouponTips(String couponTips) {
        this.couponTips = couponTips;
    }

    public List<NoReadCoupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<NoReadCoupon> couponList) {
        this.couponList = couponList;
    }

    @Override
    public String toString() {
        // Concatenates couponList directly, so the output embeds each NoReadCoupon's toString, and
        // a null list prints as the bare word null.
        return "NoReadCouponBean{" +
                "couponTips='" + couponTips + '\'' +
                ", couponList=" + couponList +
                '}';
    }

    /**
     * Declared as a non-static inner class, so every instance carries a hidden reference to an
     * enclosing NoReadCouponBean and can only be created through one, as in outer.new
     * NoReadCoupon(). Java serialization of a coupon also writes that enclosing bean.
     */
    public class NoReadCoupon implements Serializable {

        /**
         * All twenty-four fields are Strings with no defaults, so each getter returns null until
         * its setter runs.
         */
        private String couponName;
        /**
         * Kept as text rather than a number, so formatting or arithmetic on the amount has to
         * parse it first, and a non-numeric value is not rejected here.
         */
        private String couponValue;
        private String recordId;
        private String couponCode;
        /**
         * Start and end times are opaque strings with no enforced format, so any ordering or
         * expiry check has to parse both before comparing them.
         */
        private String startTime;
        private String endTime;
        private String storeLimitTips;
        private String useRangeTips;
        private String applicableCategory;
        /**
         * Status is raw text, so a comparison against known states must match the exact string,
         * including case and whitespace.
         */
        private String status;
        private String backPic;
        private String qrCodeUrl;
        private String couponType;
        private String exchangeTime;
        private String title;
        private String shareAddValue;
        /**
         * The three increment fields are independent strings, so nothing keeps
         * alreadyIncrementCoupon within totalIncrementCoupon. A caller that divides one by the
         * other has to parse both and handle a zero or missing total.
         */
        private String totalIncrementCoupon;
        private String alreadyIncrementCoupon;
        private String totalIncrementValue;
        private String couponFrom;
        /**
         * Kept as a string rather than a boolean, so callers must compare it against the literal
         * value the payload uses.
         */
        private String isGuiderSend;
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String subTitle;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
        }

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

        public String getStoreLimitTips() {
            return storeLimitTips;
        }

        public void setStoreLimitTips(String storeLimitTips) {
            this.storeLimitTips = storeLimitTips;
        }

        public String getUseRangeTips() {
            return useRangeTips;
        }

        public void setUseRangeTips(String useRangeTips) {
            this.useRangeTips = useRangeTips;
        }

        public String getApplicableCategory() {
            return applicableCategory;
        }

        public void setApplicableCategory(String applicableCategory) {
            this.applicableCategory = applicableCategory;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getIsGuiderSend() {
            return isGuiderSend;
        }

        public void setIsGuiderSend(String isGuiderSend) {
            this.isGuiderSend = isGuiderSend;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
        }

        public void setUseCouponTerminal(String useCouponTerminal) {
            this.useCouponTerminal = useCouponTerminal;
        }

        public String getUseCouponTerminalTips() {
            return useCouponTerminalTips;
        }

        public void setUseCouponTerminalTips(String useCouponTerminalTips) {
            this.useCouponTerminalTips = useCouponTerminalTips;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        @Override
        public String toString() {
            // Lists couponName last, although it is the first field declared. Each value is
            // wrapped in quotes, so a null field prints as 'null' inside quotes.
            return "NoReadCoupon{" +
                    "couponValue='" + couponValue + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", storeLimitTips='" + storeLimitTips + '\'' +
                    ", useRangeTips='" + useRangeTips + '\'' +
                    ", applicableCategory='" + applicableCategory + '\'' +
                    ", status='" + status + '\'' +
                    ", backPic='" + backPic + '\'' +
                    ", qrCodeUrl='" + qrCodeUrl + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", exchangeTime='" + exchangeTime + '\'' +
                    ", title='" + title + '\'' +
                    ", shareAddValue='" + shareAddValue + '\'' +
                    ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                    ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                    ", totalIncrementValue='" + totalIncrementValue + '\'' +
                    ", couponFrom='" + couponFrom + '\'' +
                    ", isGuiderSend='" + isGuiderSend + '\'' +
                    ", useCouponTerminal='" + useCouponTerminal + '\'' +
                    ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", couponName='" + couponName + '\'' +
                    '}';
        }
    }
}
