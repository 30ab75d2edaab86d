/*
 * Mutable holder for the data of one share: texts, a link, an image address or bitmap, display
 * flags, a ShareEngine and an open list of extra objects. Every field except extraObjects has a
 * plain getter and setter, while extraObjects can only be appended to. No setter checks its value,
 * and each one stores the reference it is given.
 */
package welrevio.umengcenter.share;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.engine.ShareEngine;

/**
 * 分享参数类
 */
public class ShareParams {

    private String title; // 标题
    private String shortTitle;
    private String content; // 内容
    private String imageUrl; // 网络图片地址
    private String targetUrl; // 链接
    private String imageDesc; // 图片描述
    private int shareType;
    private boolean showImage;
    private ViewToBitmapCallback bitmapCallback;
    private Bitmap thumbnail;// 图片bitmap
    private boolean showLink;
    /**
     * Stays null until the first addExtraObject call, so getExtraObjects returns null before then
     * and callers must check for it.
     */
    private List<Object> extraObjects;

    /**
     * Only stored and returned here; ShareParams itself never calls the engine.
     */
    private ShareEngine engine;
    public ShareEngine getEngine() {
        return engine;
    }

    public void setEngine(ShareEngine engine) {
        this.engine = engine;
    }


    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public ViewToBitmapCallback getBitmapCallback() {
        return bitmapCallback;
    }

    public void setBitmapCallback(ViewToBitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    public List<Object> getExtraObjects() {
        return extraObjects;
    }

    /**
     * Creates the list on first use; because it is an ArrayList, duplicates and null entries are
     * kept in insertion order.
     */
    public void addExtraObject(Object extraObject) {
        if (extraObjects == null) {
            extraObjects = new ArrayList<Object>();
        }
        extraObjects.add(extraObject);
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowLink() {
        return showLink;
    }

    public void setShowLink(boolean showLink) {
        this.showLink = showLink;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Includes only title, content, targetUrl and imageDesc; String.format prints a null field as
     * null.
     */
    @Override
    public String toString() {
        return String.format("title:%s;content:%s;targetUrl:%s;imageDesc:%s", title, content, targetUrl, imageDesc);
    }

}
