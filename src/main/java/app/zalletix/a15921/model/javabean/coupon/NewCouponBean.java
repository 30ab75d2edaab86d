/*
 * Holds one page of coupon records split into two lists, plus three counts kept as text. The
 * nested CouponItemBean stores every field as a string, including fields that the sibling coupon
 * beans keep as ints or doubles. Code that moves data between these beans therefore has to parse
 * and format values. Both classes only store and return field values, with no checks or defaults,
 * so unset fields are null.
 */
package app.zalletix.a15921.model.javabean.coupon;

import java.util.List;

/**
 * A page of the customer's coupons: the usable ones, the ones about to expire, and the counts.
 */
public class NewCouponBean {
    /**
     * The three counts are strings. Integer.parseInt throws NumberFormatException for null, empty
     * or non-numeric text, so guard before converting, and do not assume any count equals the size
     * of a list.
     */
    private String total;
    private String expireTotal;
    private String incrementCouponTotal;
    /**
     * The two lists are set independently and kept by reference. Nothing prevents the same
     * recordId from appearing in both lists, and either list is null when absent.
     */
    private List<CouponItemBean> availableCouponList;
    private List<CouponItemBean> expireCouponList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExpireTotal() {
        return expireTotal;
    }

    public void setExpireTotal(String expireTotal) {
        this.expireTotal = expireTotal;
    }

    public String getIncrementCouponTotal() {
        return incrementCouponTotal;
    }

    public void setIncrementCouponTotal(String incrementCouponTotal) {
        this.incrementCouponTotal = incrementCouponTotal;
    }

    public List<CouponItemBean> getAvailableCouponList() {
        return availableCouponList;
    }

    public void setAvailableCouponList(List<CouponItemBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public List<CouponItemBean> getExpireCouponList() {
        return expireCouponList;
    }

    public void setExpireCouponList(List<CouponItemBean> expireCouponList) {
        this.expireCouponList = expireCouponList;
    }

    /**
     * One coupon of the customer.
     */
    public static class CouponItemBean {
        /**
         * recordId and couponCode are separate identifiers with no rule relating them, and either
         * may be null.
         */
        private String recordId;
        private String couponCode;
        /**
         * couponType is a string here but an int in CashCouponBean, CashAddValueCouponBean and
         * CouponDetailBean, so comparing across them needs Integer.parseInt or String.valueOf.
         */
        private String couponType;
        private String couponName;
        private String couponFrom;
        /**
         * status is text here, while CashAddValueCouponBean keeps it as an int; this class defines
         * no allowed values.
         */
        private String status;
        /**
         * couponValue is text, so arithmetic or sorting by value requires parsing and handling
         * null.
         */
        private String couponValue;
        private String title;
        private String subTitle;
        private String backPic;
        /**
         * startTime and endTime are raw strings with no format or order enforced.
         */
        private String startTime;
        private String endTime;
        /**
         * useCouponTerminal is a string here but an int in the other coupon beans, and its tips
         * text is set independently.
         */
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String useRangeTips;
        private String applicableCategory;
        /**
         * All increment fields are strings here, so the growth progress, for example already
         * versus total, can only be compared after parsing both values.
         */
        private String alreadyIncrementCoupon;
        private String totalIncrementCoupon;
        private String totalIncrementValue;
        private String shareAddValue;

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

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(String couponValue) {
            this.couponValue = couponValue;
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

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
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

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }
    }
}
