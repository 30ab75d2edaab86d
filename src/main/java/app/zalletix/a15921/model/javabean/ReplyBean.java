/*
 * Holds one reply as plain fields with getters and setters. Because it is Serializable, it can
 * travel inside other serialized objects.
 */
package app.zalletix.a15921.model.javabean;

import java.io.Serializable;

/**
 * A reply under a comment (of a dynamic, or the shopkeeper's reply to an evaluation).
 */
public class ReplyBean implements Serializable {
    /**
     * The reply id is a long while the sender and addressee ids are ints, so the two kinds of id
     * are not interchangeable without a cast.
     */
    private long replyId;
    private String replyContent;
    private int fromId;
    private String fromName;
    private int toId;

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }
}
