/*
 * Holds the wallet balance, a balance tip text and four switch flags, all as strings with no
 * parsing. Per the class description "1" marks a switch as open. Because the flags are strings, a
 * check must compare text, and writing it as "1".equals(flag) also copes with a null flag.
 */
package app.zalletix.a15921.model.javabean.customer;

/**
 * The customer's wallet: balance and which wallet functions the shop opened ("1" open).
 */
public class MyWalletBean {
    /**
     * The balance is text here, while NewCustomerMineInfoBean holds its accountAmount as a double.
     */
    private String accountAmount;
    private String accountBalanceTips;
    /**
     * Each of the four switch fields from here on is set on its own, and none depends on another
     * or on the balance.
     */
    private String isOpenAccountBalancePwdPay;
    private String isOpenOnlineRecharge;
    private String isOpenRechargeableCard;
    private String isOpenScanCodePay;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getAccountBalanceTips() {
        return accountBalanceTips;
    }

    public void setAccountBalanceTips(String accountBalanceTips) {
        this.accountBalanceTips = accountBalanceTips;
    }

    public String getIsOpenAccountBalancePwdPay() {
        return isOpenAccountBalancePwdPay;
    }

    public void setIsOpenAccountBalancePwdPay(String isOpenAccountBalancePwdPay) {
        this.isOpenAccountBalancePwdPay = isOpenAccountBalancePwdPay;
    }

    public String getIsOpenOnlineRecharge() {
        return isOpenOnlineRecharge;
    }

    public void setIsOpenOnlineRecharge(String isOpenOnlineRecharge) {
        this.isOpenOnlineRecharge = isOpenOnlineRecharge;
    }

    public String getIsOpenRechargeableCard() {
        return isOpenRechargeableCard;
    }

    public void setIsOpenRechargeableCard(String isOpenRechargeableCard) {
        this.isOpenRechargeableCard = isOpenRechargeableCard;
    }

    public String getIsOpenScanCodePay() {
        return isOpenScanCodePay;
    }

    public void setIsOpenScanCodePay(String isOpenScanCodePay) {
        this.isOpenScanCodePay = isOpenScanCodePay;
    }
}
