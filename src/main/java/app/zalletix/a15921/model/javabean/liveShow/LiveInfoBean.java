/*
 * Holds the id, title, picture and status of one live show linked to a product, with plain getters
 * and setters and no logic.
 */
package app.zalletix.a15921.model.javabean.liveShow;

/**
 * A live show the product takes part in (product detail, "liveList").
 */
public class LiveInfoBean {
    private String liveId;
    private String liveTitle;
    private String livePicUrl;
    /**
     * An int, unlike the String status in LiveBean, so an unset status reads as 0 and moving a
     * value between the two types needs a conversion.
     */
    private int liveStatus;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public void setLivePicUrl(String livePicUrl) {
        this.livePicUrl = livePicUrl;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
