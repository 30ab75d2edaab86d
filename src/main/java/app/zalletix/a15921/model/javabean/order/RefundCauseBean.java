/*
 * Holds one refund reason as an int id with its display text; nothing initialises the fields, so
 * an unset id reads as 0 and an unset remark as null.
 */
package app.zalletix.a15921.model.javabean.order;

/**
 * A reason the customer can give for a refund.
 */
public class RefundCauseBean {
    private int reasonId;
    private String reasonRemark;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public void setReasonRemark(String reasonRemark) {
        this.reasonRemark = reasonRemark;
    }
}
