package com.sylarix.androidframe.common.javabean;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * A banner or picture shown in a carousel, and where a tap on it leads: the link type, the link id (a number, or
 * ids joined by commas for categories), the link value and the web address.
 */
public class BaseModel {
    private String id;
    private int type;
    private String linkId;
    private String linkValue;
    private String url;
    private String picUrl;
    private String title;
    private String content;
    private String price;
    private String keyWords;

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The link id as a number (0 when it is none). */
    public int getLinkId() {
        return NumberUtils.toInt(linkId);
    }

    /** The link id as it came (e.g. "12,34" for a second-level category). */
    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKeyWords() {
        return keyWords;
    }
}
