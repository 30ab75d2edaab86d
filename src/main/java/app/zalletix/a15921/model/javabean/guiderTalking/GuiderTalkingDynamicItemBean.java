/*
 * Holds one dynamic for a list, mostly as fields stored and returned unchanged, plus two
 * converting members. The praise flag keeps the text it was given and becomes a boolean only when
 * read, while the praise count arrives as text and is parsed into an int when set. The picture,
 * goods and comment lists are kept as given and read null until set.
 */
package app.zalletix.a15921.model.javabean.guiderTalking;

import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.comment.CommentBean;
import java.util.ArrayList;

/**
 * A dynamic in a guide's list: its text, pictures, goods, praises ("1" praised by the customer) and first comments.
 */
public class GuiderTalkingDynamicItemBean {
    private String themeId;
    private String dynamicContents;
    private String created;
    private ArrayList<DynamicItemGoodsImageBean> picUrlList;
    private ArrayList<GoodsBean> goodsModels;
    /**
     * Raw flag text; only isPraised() reads it, and no getter returns the text itself.
     */
    private String isPraised;
    private int praiseNum;
    /**
     * Set independently of commentContentList, so it need not equal that list's size.
     */
    private int commentTotal;
    private ArrayList<CommentBean> commentContentList;

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getDynamicContents() {
        return dynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        this.dynamicContents = dynamicContents;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public ArrayList<DynamicItemGoodsImageBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<DynamicItemGoodsImageBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public ArrayList<GoodsBean> getGoodsModels() {
        return goodsModels;
    }

    public void setGoodsModels(ArrayList<GoodsBean> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public ArrayList<CommentBean> getCommentContentList() {
        return commentContentList;
    }

    public void setCommentContentList(ArrayList<CommentBean> commentContentList) {
        this.commentContentList = commentContentList;
    }

    /**
     * True only for the exact text "1"; null, "0", "true" or " 1" all give false.
     */
    public boolean isPraised() {
        return "1".equals(isPraised);
    }

    /**
     * Parses the text into praiseNum; null, empty, non-numeric or out-of-int-range text such as
     * "3000000000" falls back to 0, while "-4" is kept as -4.
     */
    public void setPraiseNum(String praiseNum) {
        try {
            this.praiseNum = Integer.parseInt(praiseNum);
        } catch (NumberFormatException e) {
            this.praiseNum = 0;
        }
    }
}
