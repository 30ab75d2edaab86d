/*
 * One class serves both shapes named on it: a receiver with express company and number, or a
 * single trace step with its info and time. Nothing in the class records which shape an instance
 * holds. Serializable lets an instance be passed in an Intent extra.
 */
package app.zalletix.a15921.model.javabean.order;

import java.io.Serializable;

/**
 * The express (logistics) of an order or of goods sent back: the receiver, the express company and number, or
 * one trace step.
 */
public class ExpressInfoBean implements Serializable {
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    /**
     * The receiver fields, together with the express name and number, describe the shipment as a
     * whole.
     */
    private String receiverRemark;
    private String expressName;
    private String expressNo;
    /**
     * These two form the trace-step pair and match the fields of the same names in
     * LogisticInfoBean.LogisticList.
     */
    private String expressInfo;
    private String expressTime;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverRemark() {
        return receiverRemark;
    }

    public void setReceiverRemark(String receiverRemark) {
        this.receiverRemark = receiverRemark;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }
}
