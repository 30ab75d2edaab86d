/*
 * Holds two parallel groups of share settings, one for articles and one for items. Each group has
 * an on flag, the integral given per share and a maximum. All fields are primitives, so an unset
 * flag reads false and an unset number reads 0.
 */
package app.zalletix.a15921.model.javabean.share;

/**
 * The business's share settings: integral given for sharing articles and items.
 */
public class ShareBusinessConfigBean {
    private boolean openShareArticleSendIntegral;
    /**
     * Per-share integral and its maximum are stored exactly as given. Nothing here keeps the
     * per-share number at or below the maximum, and nothing here applies either one.
     */
    private int shareArticleIntegralNum;
    private int maxArticleIntegralNum;
    /**
     * The item group mirrors the article group field for field. Nothing links a value in one group
     * to the matching value in the other.
     */
    private boolean openShareItemSendIntegral;
    private int shareItemIntegralNum;
    private int maxItemIntegralNum;

    public boolean isOpenShareArticleSendIntegral() {
        return openShareArticleSendIntegral;
    }

    public void setOpenShareArticleSendIntegral(boolean openShareArticleSendIntegral) {
        this.openShareArticleSendIntegral = openShareArticleSendIntegral;
    }

    public int getShareArticleIntegralNum() {
        return shareArticleIntegralNum;
    }

    public void setShareArticleIntegralNum(int shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public int getMaxArticleIntegralNum() {
        return maxArticleIntegralNum;
    }

    public void setMaxArticleIntegralNum(int maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }

    public boolean isOpenShareItemSendIntegral() {
        return openShareItemSendIntegral;
    }

    public void setOpenShareItemSendIntegral(boolean openShareItemSendIntegral) {
        this.openShareItemSendIntegral = openShareItemSendIntegral;
    }

    public int getShareItemIntegralNum() {
        return shareItemIntegralNum;
    }

    public void setShareItemIntegralNum(int shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    public int getMaxItemIntegralNum() {
        return maxItemIntegralNum;
    }

    public void setMaxItemIntegralNum(int maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }
}
