/*
 * Holds one module entry: an id, a type, title, summary, picture, active status, and start, end
 * and creation times as text, plus a list of InfoGoodsBean picture entries. Only the nested
 * InfoGoodsBean implements Serializable; the outer class does not. So only the goods entries, not
 * a whole InfoItemBean, can go where standard Java serialization is required.
 */
package app.zalletix.a15921.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * A news entry of a news module (an activity, a news item or a knowledge article), with the goods it shows.
 */
public class InfoItemBean {
    private String itemWikipediaId;
    /**
     * type and activeStatus are strings, and nothing here maps them to fixed values, so callers
     * compare text.
     */
    private String type;
    private String title;
    private String summary;
    private String picUrl;
    private String activeStatus;
    /**
     * startTime, endTime and created stay as unparsed text, so ordering or range checks need
     * parsing by the caller.
     */
    private String startTime;
    private String endTime;
    private String created;
    private List<InfoGoodsBean> itemList;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public List<InfoGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<InfoGoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * A goods shown under a news entry.
     */
    public static class InfoGoodsBean implements Serializable {
        /**
         * No serialVersionUID is declared, so the JVM computes one from the class structure.
         * Adding or renaming fields changes it, and older serialized copies then fail to read
         * back.
         */
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
