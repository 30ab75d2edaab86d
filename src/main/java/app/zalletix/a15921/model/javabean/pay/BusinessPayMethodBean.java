/*
 * Stores which payment options the business enables as raw string flags and turns each one into a
 * boolean only when it is read. Deposit use and the two business type codes stay ints. Because
 * setters take the string and getters return a boolean, the stored form and the read form differ.
 */
package app.zalletix.a15921.model.javabean.pay;

/**
 * The pay methods the business offers ("1" enabled, "0" not).
 */
public class BusinessPayMethodBean {
    /**
     * Each string flag reads as true only when it equals exactly "1". Null, "0", "true" or " 1"
     * with a space all read as false, so an unset flag means disabled.
     */
    private String enableAlipay;
    private String enableWechatpay;
    private String enableLakalaPay;
    private String enableOnlineBankPay;
    private String enableUnionPay;
    private String enableCashOnDelivery;
    private String enableAccountBalance;
    private String openNoPwdPay;
    private String openAccountBalancePwdPay;
    /**
     * Unlike the string flags, this stays an int and is returned unconverted, so callers decide
     * which values allow a deposit; an unset value is 0.
     */
    private int isCanUseDeposit;
    private String canUseDepositTips;
    /**
     * Both type codes are returned as set; this class gives their values no meaning.
     */
    private int businessAppType;
    private int businessAccountType;

    /**
     * Calling equals on the literal "1" rather than on the field means a never-set field gives
     * false instead of a NullPointerException.
     */
    public boolean isEnableAlipay() {
        return "1".equals(enableAlipay);
    }

    public void setEnableAlipay(String enableAlipay) {
        this.enableAlipay = enableAlipay;
    }

    public boolean isEnableWechatpay() {
        return "1".equals(enableWechatpay);
    }

    public void setEnableWechatpay(String enableWechatpay) {
        this.enableWechatpay = enableWechatpay;
    }

    public boolean isEnableLakalaPay() {
        return "1".equals(enableLakalaPay);
    }

    public void setEnableLakalaPay(String enableLakalaPay) {
        this.enableLakalaPay = enableLakalaPay;
    }

    public boolean isEnableOnlineBankPay() {
        return "1".equals(enableOnlineBankPay);
    }

    public void setEnableOnlineBankPay(String enableOnlineBankPay) {
        this.enableOnlineBankPay = enableOnlineBankPay;
    }

    public boolean isEnableUnionPay() {
        return "1".equals(enableUnionPay);
    }

    public void setEnableUnionPay(String enableUnionPay) {
        this.enableUnionPay = enableUnionPay;
    }

    public boolean isEnableCashOnDelivery() {
        return "1".equals(enableCashOnDelivery);
    }

    public void setEnableCashOnDelivery(String enableCashOnDelivery) {
        this.enableCashOnDelivery = enableCashOnDelivery;
    }

    public boolean isEnableAccountBalance() {
        return "1".equals(enableAccountBalance);
    }

    public void setEnableAccountBalance(String enableAccountBalance) {
        this.enableAccountBalance = enableAccountBalance;
    }

    /**
     * Follows the same "1" rule as the enable flags, so a stored "0" and a missing value cannot be
     * told apart here.
     */
    public boolean isOpenNoPwdPay() {
        return "1".equals(openNoPwdPay);
    }

    public void setOpenNoPwdPay(String openNoPwdPay) {
        this.openNoPwdPay = openNoPwdPay;
    }

    public boolean isOpenAccountBalancePwdPay() {
        return "1".equals(openAccountBalancePwdPay);
    }

    public void setOpenAccountBalancePwdPay(String openAccountBalancePwdPay) {
        this.openAccountBalancePwdPay = openAccountBalancePwdPay;
    }

    public int getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(int isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    public int getBusinessAppType() {
        return businessAppType;
    }

    public void setBusinessAppType(int businessAppType) {
        this.businessAppType = businessAppType;
    }

    public int getBusinessAccountType() {
        return businessAccountType;
    }

    public void setBusinessAccountType(int businessAccountType) {
        this.businessAccountType = businessAccountType;
    }
}
