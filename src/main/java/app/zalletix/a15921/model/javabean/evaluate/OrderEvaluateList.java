/*
 * Serializable holder for an order's evaluation page: the list of OrderEvaluateBean items plus
 * settings and counts for it, such as whether picture comments are open, points for a plain
 * comment and for one with pictures, the total, how many items are already evaluated, the maximum
 * points and whether evaluation is enabled. Every value is kept as raw text and returned
 * unchanged, with no parsing or checks, so callers must convert numbers and flags themselves.
 * Field declarations are placed between the accessors.
 */
package app.zalletix.a15921.model.javabean.evaluate;

import java.io.Serializable;
import java.util.List;

public class OrderEvaluateList implements Serializable {
    /**
     * 是否开启晒图
     */
    private String isOpenPicComment;

    /**
     * 评价并上传晒图可获得的评价积分
     */
    private String picCommentPointNum;

    /**
     * 评价可获得的评价积分
     */
    private String commentPointNum;

    /**
     * Kept as text and returned as is, with no number parsing here.
     */
    private String total;
    public String getIsEnabledEvaluation() {
        return isEnabledEvaluation;
    }

    /**
     * Stored as a string flag; this class accepts any value without checking it.
     */
    private String isEnabledEvaluation;//是否可以评价
    /**
     * Stays null until set; the getter returns the stored list itself.
     */
    private List<OrderEvaluateBean> itemOrderEvaluationList;
    public void setIsEnabledEvaluation(String isEnabledEvaluation) {
        this.isEnabledEvaluation = isEnabledEvaluation;
    }

    public List<OrderEvaluateBean> getItemOrderEvaluationList() {
        return itemOrderEvaluationList;
    }

    public void setItemOrderEvaluationList(List<OrderEvaluateBean> itemOrderEvaluationList) {
        this.itemOrderEvaluationList = itemOrderEvaluationList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAlreadyEvaluationItemNum() {
        return alreadyEvaluationItemNum;
    }

    public void setAlreadyEvaluationItemNum(String alreadyEvaluationItemNum) {
        this.alreadyEvaluationItemNum = alreadyEvaluationItemNum;
    }

    /**
     * 已经评价的个数
     */
    private String alreadyEvaluationItemNum;

    /**
     * 最大积分个数
     */
    private String maxPointNum;

    public String getMaxPointNum() {
        return maxPointNum;
    }

    public void setMaxPointNum(String maxPointNum) {
        this.maxPointNum = maxPointNum;
    }

    public String getIsOpenPicComment() {
        return isOpenPicComment;
    }

    public void setIsOpenPicComment(String isOpenPicComment) {
        this.isOpenPicComment = isOpenPicComment;
    }

    public String getPicCommentPointNum() {
        return picCommentPointNum;
    }

    public void setPicCommentPointNum(String picCommentPointNum) {
        this.picCommentPointNum = picCommentPointNum;
    }

    public String getCommentPointNum() {
        return commentPointNum;
    }

    public void setCommentPointNum(String commentPointNum) {
        this.commentPointNum = commentPointNum;
    }
}
