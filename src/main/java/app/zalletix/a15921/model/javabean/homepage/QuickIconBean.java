/*
 * Describes one home-page shortcut icon: a title, link target fields, a link type code and two
 * drawable resource IDs. getDefaultQuickDatas builds the built-in set of four icons from the
 * private type constants and the app's drawables, using the five-argument constructor. The link
 * fields url, linkId, subUrl, linkValue and linkTitle are only filled through their setters.
 */
package app.zalletix.a15921.model.javabean.homepage;

import app.zalletix.a15921.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页快捷图标
 */

public class QuickIconBean implements Serializable {


    /**
     * 导购说图标
     */
    private static final int TYPE_GUIDER = 10;
    /**
     * 我的签到图标
     */
    private static final int TYPE_SIGN = 14;
    /**
     * 我的优惠券图标
     */
    private static final int TYPE_COUPON = 15;
    /**
     * 点击跳转到积分乐园
     */
    private static final int TYPE_POINT = 16;

    /**
     * 点击跳转轮播页面id
     */
    private String linkId;
    /**
     * 拼团图标访问的拼团活动页面
     */
    private String subUrl;
    /**
     * 图标点击跳转url
     */
    private String url;
    /**
     * 图标标题
     */
    private String title;
    /**
     * 快捷图标链接类型(10,导购说 14,签到福利 15,我的优惠券 16,积分乐园)
     */
    private int advertisementType;
    /**
     * 拼团图标子标题
     */
    private String subTitle;
    /**
     * 默认图片
     */
    private int defaultResID;
    /**
     * 拼团图标子标题图片
     */
    private int subDefaultResID;
    /**
     * 快捷图标的链接值
     */
    private String linkValue;

    /**
     * 点击图标的跳转页面标题
     */
    private String linkTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the raw code. Because the TYPE_ constants are private, code outside this class has
     * to compare against the literal numbers 10, 14, 15 or 16.
     */
    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getDefaultResID() {
        return defaultResID;
    }

    public void setDefaultResID(int defaultResID) {
        this.defaultResID = defaultResID;
    }

    public int getSubDefaultResID() {
        return subDefaultResID;
    }

    public void setSubDefaultResID(int subDefaultResID) {
        this.subDefaultResID = subDefaultResID;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    /**
     * Leaves every String null and every int 0, including both resource IDs.
     */
    public QuickIconBean() {
    }

    /**
     * Sets only the display fields, so url, linkId, subUrl, linkValue and linkTitle stay null.
     */
    public QuickIconBean(String title, int advertisementType, String subTitle, int defaultResID, int subDefaultResID) {
        this.title = title;
        this.advertisementType = advertisementType;
        this.subTitle = subTitle;
        this.defaultResID = defaultResID;
        this.subDefaultResID = subDefaultResID;
    }

    @Override
    public String toString() {
        // Leaves out defaultResID, subDefaultResID and linkValue.
        return "QuickIconBean{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", advertisementType=" + advertisementType +
                ", linkId='" + linkId + '\'' +
                ", subUrl='" + subUrl + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                '}';
    }

    /**
     * Builds a new mutable ArrayList on each call, in the fixed order sign, coupon, point, guider.
     * Callers may therefore reorder or extend the result without affecting later calls.
     */
    public static List<QuickIconBean> getDefaultQuickDatas() {
        List<QuickIconBean> lists = new ArrayList<>();
        // The sign-in icon is the only default with a non-empty subtitle and a second drawable
        // that differs from the first. The other three pass "" and repeat the same drawable for
        // both.
        lists.add(new QuickIconBean("签到福利", QuickIconBean.TYPE_SIGN, "签到福利", R.drawable.ic_sign, R.drawable.ic_signed_in));
        lists.add(new QuickIconBean("我的券", QuickIconBean.TYPE_COUPON, "", R.drawable.ic_default_quan, R.drawable.ic_default_quan));
        lists.add(new QuickIconBean("积分乐园", QuickIconBean.TYPE_POINT, "", R.drawable.ic_jifen, R.drawable.ic_jifen));
        lists.add(new QuickIconBean("导购说", QuickIconBean.TYPE_GUIDER, "", R.drawable.ic_daogoushuo, R.drawable.ic_daogoushuo));
        return lists;
    }
}
