/*
 * Plain mutable holder for one comment and its list of ReplyBean replies, each accessor reading or
 * writing a single field without checks. It implements Serializable, so an instance can be written
 * with Java serialization, but that only succeeds when replyList and every ReplyBean in it are
 * serializable too. No serialVersionUID is declared, so the runtime computes one from the class
 * members, and changing the fields changes it.
 */
package app.zalletix.a15921.model.javabean.comment;

import app.zalletix.a15921.model.javabean.ReplyBean;
import java.io.Serializable;
import java.util.List;

/**
 * A comment on a guide's dynamic, with its replies.
 */
public class CommentBean implements Serializable {
    /**
     * commentId is a long while commenterId is an int, and both read 0 when unset rather than
     * null.
     */
    private long commentId;
    /**
     * commentType is an int stored as given; this class defines no allowed values and checks none.
     */
    private int commentType;
    private int commenterId;
    private String commentName;
    private String commentLogo;
    private String commentContent;
    private String commentTimeInfo;
    private String vipLevel;
    private String svipLabel;
    /**
     * replyList holds the replies by reference and is null when absent, so callers iterating it
     * must handle null as well as an empty list.
     */
    private List<ReplyBean> replyList;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(int commenterId) {
        this.commenterId = commenterId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public void setCommentLogo(String commentLogo) {
        this.commentLogo = commentLogo;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTimeInfo() {
        return commentTimeInfo;
    }

    public void setCommentTimeInfo(String commentTimeInfo) {
        this.commentTimeInfo = commentTimeInfo;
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

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }
}
