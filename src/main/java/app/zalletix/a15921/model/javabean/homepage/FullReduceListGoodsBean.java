/*
 * Holds one full-reduction promotion for display: rule tips, status code and text, server and end
 * times, banner picture and height, share texts and the goods list. Every accessor stores or
 * returns its value as is; the times and the picture height stay text, so a countdown from
 * serverTime to endTime or scaling by picUrlHeight would first have to parse them.
 */
package app.zalletix.a15921.model.javabean.homepage;

import java.util.List;

/**
 * A full-reduction promotion: its rules, state, times, banner, share texts and its goods.
 */
public class FullReduceListGoodsBean {
    private String fullReduceName;
    /**
     * The setter keeps the caller's array and the getter hands back the same array, so edits
     * through either show here; null until set.
     */
    private String[] fullReduceTipsList;
    private String svipSummary;
    /**
     * Numeric code stored beside fullReduceStatusInfo; nothing here ties the two, so they can
     * disagree if set apart.
     */
    private int fullReduceStatus;
    private String fullReduceStatusInfo;
    private String serverTime;
    private String endTime;
    private String picUrl;
    /**
     * Height as text, not int, unlike advertisementHeight in the module beans; parse it before
     * using it in layout.
     */
    private String picUrlHeight;
    private String businessLogo;
    private String shareSummary;
    /**
     * Null until set, not empty.
     */
    private List<PromotionGoodsBean> itemList;

    public String getFullReduceName() {
        return fullReduceName;
    }

    public void setFullReduceName(String fullReduceName) {
        this.fullReduceName = fullReduceName;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public void setFullReduceTipsList(String[] fullReduceTipsList) {
        this.fullReduceTipsList = fullReduceTipsList;
    }

    public String getSvipSummary() {
        return svipSummary;
    }

    public void setSvipSummary(String svipSummary) {
        this.svipSummary = svipSummary;
    }

    public int getFullReduceStatus() {
        return fullReduceStatus;
    }

    public void setFullReduceStatus(int fullReduceStatus) {
        this.fullReduceStatus = fullReduceStatus;
    }

    public String getFullReduceStatusInfo() {
        return fullReduceStatusInfo;
    }

    public void setFullReduceStatusInfo(String fullReduceStatusInfo) {
        this.fullReduceStatusInfo = fullReduceStatusInfo;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrlHeight() {
        return picUrlHeight;
    }

    public void setPicUrlHeight(String picUrlHeight) {
        this.picUrlHeight = picUrlHeight;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionGoodsBean> itemList) {
        this.itemList = itemList;
    }
}
