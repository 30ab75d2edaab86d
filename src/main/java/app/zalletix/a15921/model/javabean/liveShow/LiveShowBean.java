/*
 * Models a home page module that lists live shows: an icon and title for the module header and a
 * list of LiveShowModularData rows, one per show. The outer bean only holds the list, and each row
 * carries its own status, pictures, anchor, audience count, start time and hour, all as text.
 */
package app.zalletix.a15921.model.javabean.liveShow;

import java.util.List;

/**
 * Home page module: a list of live shows.
 */
public class LiveShowBean {
    private String modularIcon;
    private String modularTitle;
    /**
     * Returned as stored, not copied, and null until set, so a module with no list reaches callers
     * as null rather than as an empty list.
     */
    private List<LiveShowModularData> modularDataList;

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<LiveShowModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * One live show in the module.
     */
    public static class LiveShowModularData {
        /**
         * The nested class is static, so a row can be constructed on its own without an enclosing
         * LiveShowBean instance.
         */
        private String liveId;
        /**
         * Status is text here, as in LiveBean, so it has to be compared as a string.
         */
        private String liveStatus;
        private String livePicUrl;
        private String liveTitle;
        private String anchorLogoUrl;
        private String anchorNick;
        /**
         * Audience count, start time and hour are all text and are passed on as given; no parsing
         * or formatting happens in this class, so sorting by audience or time needs a conversion
         * first.
         */
        private String audienceNum;
        private String startTime;
        private String liveHour;

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLivePicUrl() {
            return livePicUrl;
        }

        public void setLivePicUrl(String livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getAnchorLogoUrl() {
            return anchorLogoUrl;
        }

        public void setAnchorLogoUrl(String anchorLogoUrl) {
            this.anchorLogoUrl = anchorLogoUrl;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public void setAnchorNick(String anchorNick) {
            this.anchorNick = anchorNick;
        }

        public String getAudienceNum() {
            return audienceNum;
        }

        public void setAudienceNum(String audienceNum) {
            this.audienceNum = audienceNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getLiveHour() {
            return liveHour;
        }

        public void setLiveHour(String liveHour) {
            this.liveHour = liveHour;
        }
    }
}
