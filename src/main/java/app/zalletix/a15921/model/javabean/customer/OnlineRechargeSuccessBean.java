/*
 * Records the result of a recharge as text: a status, a pay type tip, the order number, the
 * recharged, donated and account amounts, a VIP level tip and the pay time. Values are only stored
 * and returned; nothing compares the status or formats the amounts.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * The outcome of an online recharge ("1" being confirmed, "2" done).
 */
public class OnlineRechargeSuccessBean {
    /**
     * status is text, not a number, so checks must compare strings. A null status matches no
     * value.
     */
    private String status;
    private String payTypeTips;
    private String rechargeOrderNo;
    /**
     * The recharged, donated and account amounts are separate strings. Nothing here checks that
     * they add up or are numeric.
     */
    private String rechargeAmount;
    private String donationAmount;
    private String donationVipLevelTips;
    private String accountAmount;
    /**
     * payTime is stored as received, with no parsing, so its format is whatever the setter was
     * given.
     */
    private String payTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayTypeTips() {
        return payTypeTips;
    }

    public void setPayTypeTips(String payTypeTips) {
        this.payTypeTips = payTypeTips;
    }

    public String getRechargeOrderNo() {
        return rechargeOrderNo;
    }

    public void setRechargeOrderNo(String rechargeOrderNo) {
        this.rechargeOrderNo = rechargeOrderNo;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getDonationAmount() {
        return donationAmount;
    }

    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    public String getDonationVipLevelTips() {
        return donationVipLevelTips;
    }

    public void setDonationVipLevelTips(String donationVipLevelTips) {
        this.donationVipLevelTips = donationVipLevelTips;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
