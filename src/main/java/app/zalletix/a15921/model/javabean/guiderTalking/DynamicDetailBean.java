/*
 * Holds the full view of a guide's dynamic as received: title, author, creation time, pictures,
 * goods, related dynamics, and the comment and praise lists. The comment and praise totals are
 * separate fields, and nothing here keeps them equal to the list sizes. The praised and
 * comment-enabled flags are ints rather than booleans. Every member is a plain getter and setter
 * pair.
 */
package app.zalletix.a15921.model.javabean.guiderTalking;

import app.zalletix.a15921.model.javabean.comment.CommentBean;
import java.util.List;

/**
 * A guide's dynamic in full: its pictures, goods, praises, comments and related dynamics.
 */
public class DynamicDetailBean {
    private String dynamicTitle;
    private String guiderName;
    private String guiderLogo;
    /**
     * Creation time kept as a string, not parsed.
     */
    private String created;
    /**
     * Pictures, goods and related dynamics are arrays, while comments and praises are lists. All
     * are stored by reference and are null until set.
     */
    private String[] picUrlList;
    private DynamicDetailGoodsBean[] localItemList;
    private RecommDynamicItemBean[] recommDynamicList;
    private List<CommentBean> commentList;
    /**
     * Set on its own; changing commentList does not update it. The same holds for praiseTotal and
     * praiseList.
     */
    private int commentTotal;
    private List<DynamicDetailPraiseBean> praiseList;
    private int praiseTotal;
    /**
     * An int flag that is 0 when never set; which non-zero values mean yes is not decided here.
     * isEnabledComment below follows the same pattern.
     */
    private int isPraised;
    private int isEnabledComment;

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public DynamicDetailGoodsBean[] getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(DynamicDetailGoodsBean[] localItemList) {
        this.localItemList = localItemList;
    }

    public RecommDynamicItemBean[] getRecommDynamicList() {
        return recommDynamicList;
    }

    public void setRecommDynamicList(RecommDynamicItemBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public List<DynamicDetailPraiseBean> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<DynamicDetailPraiseBean> praiseList) {
        this.praiseList = praiseList;
    }

    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public int getIsEnabledComment() {
        return isEnabledComment;
    }

    public void setIsEnabledComment(int isEnabledComment) {
        this.isEnabledComment = isEnabledComment;
    }
}
