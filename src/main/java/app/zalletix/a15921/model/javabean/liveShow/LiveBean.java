/*
 * Carries one live show between screens as plain text fields. Serializable lets it travel in an
 * Intent extra, and each getter returns exactly what was stored.
 */
package app.zalletix.a15921.model.javabean.liveShow;

import java.io.Serializable;

/**
 * A live show passed to the live trailer page: its id, title, picture, anchor, start time and status
 * (2 announced, 3 on air, 4 recorded).
 */
public class LiveBean implements Serializable {
    private String liveId;
    private String liveTitle;
    private String livePicUrl;
    private String anchorNick;
    private String anchorLogoUrl;
    private String startTime;
    /**
     * The status codes listed on the class are held as a String here, so they must be matched as
     * text, e.g. "3".equals(getLiveStatus()), not against the int 3; LiveInfoBean keeps its
     * liveStatus as an int instead.
     */
    private String liveStatus;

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

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    public void setAnchorLogoUrl(String anchorLogoUrl) {
        this.anchorLogoUrl = anchorLogoUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
}
