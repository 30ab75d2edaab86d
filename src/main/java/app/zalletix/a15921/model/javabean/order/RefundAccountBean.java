/*
 * Carries the details of a refund: the receiving Alipay or bank account with its holder names, tip
 * texts, amounts, the coupons returned, and the refunded goods as OrderGoodsBean entries. Every
 * field is stored exactly as set. Only getAccountType and getAccountAmount convert, parsing their
 * text through NumberUtils, while the other amounts stay strings for display.
 */
package app.zalletix.a15921.model.javabean.order;

import com.sylarix.androidframe.common.number.NumberUtils;
import java.io.Serializable;

/**
 * The account a refund goes to (Alipay or bank card, or back the way it was paid) and the refund's amounts;
 * numbers come as text.
 */
public class RefundAccountBean implements Serializable {
    /**
     * Stored as text and exposed as an int, and no constants here name its values.
     */
    private String accountType;
    private String alipayAccount;
    private String alipayRealName;
    private String bankRealName;
    private String bankName;
    private String bankCardNo;
    private boolean enableReturnBack;
    private String refundMethod;
    private String refundMethodTips;
    private String retundByAccountAmountTips;
    private String receiveAccountMoneyTips;
    /**
     * Only this amount has a numeric getter. extraAmount, refundMoney and returnMoney come back as
     * raw strings, so any arithmetic on them needs the caller to parse them.
     */
    private String accountAmount;
    private String extraAmount;
    private String refundMoney;
    private String returnMoney;
    /**
     * Returned coupons are plain strings here, unlike the OrderOffLineCouponBean objects used for
     * offline orders.
     */
    private String[] returnCouponList;
    /**
     * The array is stored and returned as the same reference, not a copy, so a caller's changes to
     * its elements show in this bean.
     */
    private OrderGoodsBean[] itemList;

    /**
     * Parsed on every call, with a String going in and an int coming out, so copying it between
     * beans needs a conversion, such as setAccountType(String.valueOf(getAccountType())).
     */
    public int getAccountType() {
        return NumberUtils.toInt(accountType);
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public void setBankRealName(String bankRealName) {
        this.bankRealName = bankRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public boolean isEnableReturnBack() {
        return enableReturnBack;
    }

    public void setEnableReturnBack(boolean enableReturnBack) {
        this.enableReturnBack = enableReturnBack;
    }

    public String getRefundMethod() {
        return refundMethod;
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getRefundMethodTips() {
        return refundMethodTips;
    }

    public void setRefundMethodTips(String refundMethodTips) {
        this.refundMethodTips = refundMethodTips;
    }

    public String getRetundByAccountAmountTips() {
        return retundByAccountAmountTips;
    }

    public void setRetundByAccountAmountTips(String retundByAccountAmountTips) {
        this.retundByAccountAmountTips = retundByAccountAmountTips;
    }

    public String getReceiveAccountMoneyTips() {
        return receiveAccountMoneyTips;
    }

    public void setReceiveAccountMoneyTips(String receiveAccountMoneyTips) {
        this.receiveAccountMoneyTips = receiveAccountMoneyTips;
    }

    public double getAccountAmount() {
        return NumberUtils.toDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getExtraAmount() {
        return extraAmount;
    }

    public void setExtraAmount(String extraAmount) {
        this.extraAmount = extraAmount;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(String returnMoney) {
        this.returnMoney = returnMoney;
    }

    public String[] getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(String[] returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

    public OrderGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderGoodsBean[] itemList) {
        this.itemList = itemList;
    }
}
