/*
 * Holds one service refund as plain fields: its money id and order id, an int status with its tip
 * text, the amount, reason, remark, refund method name, creation date and the service codes it
 * covers. The reason and refund method are held as names, not as the ids ServiceRefundInfoBean
 * uses, and nothing here maps one to the other. Each getter returns the exact reference that was
 * stored.
 */
package app.zalletix.a15921.model.javabean.storeService;

import java.util.List;

/**
 * A service refund: its state, amount, reason, way of refund and the service codes it is for.
 */
public class ServiceRefundDetailBean {
    private String moneyId;
    private String orderId;
    /**
     * An int status that is 0 when unset. refundStatusTips is set separately and is not derived
     * from it.
     */
    private int refundStatus;
    private String refundStatusTips;
    /**
     * The amount as a String, with no parsing here. The bean does not check it against the codes
     * in serviceCodeList.
     */
    private String refundAmount;
    private String reasonName;
    private String remark;
    private String refundMethodName;
    private String createDate;
    private List<ServiceCodeBean> serviceCodeList;

    public String getMoneyId() {
        return moneyId;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusTips() {
        return refundStatusTips;
    }

    public void setRefundStatusTips(String refundStatusTips) {
        this.refundStatusTips = refundStatusTips;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRefundMethodName() {
        return refundMethodName;
    }

    public void setRefundMethodName(String refundMethodName) {
        this.refundMethodName = refundMethodName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }
}
