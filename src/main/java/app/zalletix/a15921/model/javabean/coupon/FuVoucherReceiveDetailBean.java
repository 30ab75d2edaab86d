/*
 * Plain mutable holder for the growth state of a shared coupon plus a page of taker records in the
 * nested FuReceive class, each accessor reading or writing a single field without checks. Its
 * field types differ from the same-named fields in the other coupon beans, so copying values
 * between them needs conversion.
 */
package app.zalletix.a15921.model.javabean.coupon;

import java.util.List;

/**
 * Who took the welfare coupons a customer shared: the coupon's growth and the list of takers.
 */
public class FuVoucherReceiveDetailBean {
    /**
     * Both increment counts are strings, matching CouponDetailBean and not the int fields of
     * CashAddValueCouponBean.
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    /**
     * totalIncrementValue is a double here, unlike the int in CouponDetailBean and the string in
     * CashAddValueCouponBean, and it reads 0.0 when unset.
     */
    private double totalIncrementValue;
    private String shareAddValue;
    /**
     * total is an int that reads 0 when unset and is not tied to receiveList.size(), so a page may
     * hold fewer entries than this count.
     */
    private int total;
    /**
     * The list is kept by reference and is null, not empty, when never set.
     */
    private List<FuReceive> receiveList;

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

    public double getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(double totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FuReceive> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<FuReceive> receiveList) {
        this.receiveList = receiveList;
    }

    /**
     * A customer who took a shared welfare coupon.
     */
    public static class FuReceive {
        private String customerId;
        private String logoUrl;
        /**
         * phone and time are raw strings, kept exactly as given with no formatting or parsing.
         */
        private String phone;
        private String time;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
