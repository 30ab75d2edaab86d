/*
 * Holds the reasons, service codes and refund methods offered for a service refund, along with the
 * refund amount. It also holds String fields for a reason id, a remark, a refund method and
 * account details. The offered lists are typed as ArrayList rather than List, so their setters
 * accept only ArrayList instances. Nothing here checks that reasonId or refundMethod match an
 * entry of those lists, or that the account fields are filled when a refund method needs them.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.ArrayList;

/**
 * What a service refund offers: its codes, ways of refund and reasons.
 */
public class ServiceRefundInfoBean {
    /**
     * Each ServiceRefundReasonBean pairs a reasonId with its name. The reasonId field below is a
     * String of the same kind, so matching it against the list means comparing with equals, not
     * ==.
     */
    private ArrayList<ServiceRefundReasonBean> reasonList;
    private String refundAmount;
    private ArrayList<ServiceCodeBean> serviceCodeList;
    private ArrayList<RefundMethodBean> refundMethodList;
    private String reasonId;
    private String remark;
    /**
     * The same kind of String as RefundMethodBean.refundMethod, so finding its entry means
     * scanning refundMethodList for an equal string. If there is no match, there is no
     * isNeedAccount value to read.
     */
    private String refundMethod;
    /**
     * accountType, realName, account and accountName are plain Strings with no check, and all are
     * null until set.
     */
    private String accountType;
    private String realName;
    private String account;
    private String accountName;

    public ArrayList<ServiceRefundReasonBean> getReasonList() {
        return reasonList;
    }

    public void setReasonList(ArrayList<ServiceRefundReasonBean> reasonList) {
        this.reasonList = reasonList;
    }

    /**
     * A reason the customer can give for the refund.
     */
    public static class ServiceRefundReasonBean {
        private String reasonId;
        private String reasonName;

        public String getReasonId() {
            return reasonId;
        }

        public void setReasonId(String reasonId) {
            this.reasonId = reasonId;
        }

        public String getReasonName() {
            return reasonName;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public ArrayList<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(ArrayList<ServiceCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    public ArrayList<RefundMethodBean> getRefundMethodList() {
        return refundMethodList;
    }

    public void setRefundMethodList(ArrayList<RefundMethodBean> refundMethodList) {
        this.refundMethodList = refundMethodList;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRefundMethod() {
        return refundMethod;
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * A way of refund: back the way it was paid, or to an account the customer gives (isNeedAccount 1).
     */
    public static class RefundMethodBean {
        private String refundMethod;
        private String refundMethodName;
        /**
         * An int that is 0 when never set. The class gives no meaning to any value other than 1
         * and does not check the range.
         */
        private int isNeedAccount;

        public String getRefundMethod() {
            return refundMethod;
        }

        public void setRefundMethod(String refundMethod) {
            this.refundMethod = refundMethod;
        }

        public String getRefundMethodName() {
            return refundMethodName;
        }

        public void setRefundMethodName(String refundMethodName) {
            this.refundMethodName = refundMethodName;
        }

        public int getIsNeedAccount() {
            return isNeedAccount;
        }

        public void setIsNeedAccount(int isNeedAccount) {
            this.isNeedAccount = isNeedAccount;
        }
    }
}
