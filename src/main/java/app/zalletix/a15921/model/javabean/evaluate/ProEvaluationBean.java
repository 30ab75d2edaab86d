/*
 * Holds one customer evaluation of a goods as plain fields. These are who wrote it (name, avatar,
 * level and label), the text and its time, the SKU text, picture URLs and the shop's replies. It
 * is declared Serializable, and its arrays are stored and returned by reference.
 */
package app.zalletix.a15921.model.javabean.evaluate;

import app.zalletix.a15921.model.javabean.ReplyBean;
import java.io.Serializable;

/**
 * A customer's evaluation of a goods, with its pictures and the shop's replies.
 */
public class ProEvaluationBean implements Serializable {
    private String customerName;
    private String customerLogo;
    /**
     * Level and label are kept as the strings received; no ordering or format is checked here.
     */
    private String vipLevel;
    private String svipLabel;
    private String evaluationContent;
    /**
     * Kept as text, not parsed into a date or time type.
     */
    private String evaluationTime;
    private String sku;
    /**
     * Pictures and replies are arrays, not lists, and stay null until set. An evaluation without
     * pictures or replies can therefore hold null here rather than an empty array.
     */
    private String[] picUrlList;
    private ReplyBean[] replyList;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public ReplyBean[] getReplyList() {
        return replyList;
    }

    public void setReplyList(ReplyBean[] replyList) {
        this.replyList = replyList;
    }
}
