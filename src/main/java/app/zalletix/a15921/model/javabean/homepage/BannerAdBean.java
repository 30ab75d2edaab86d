/*
 * Holds one banner ad as three int fields and six text fields with paired accessors; values pass
 * through unchanged, so the link fields are stored but never resolved here.
 */
package app.zalletix.a15921.model.javabean.homepage;

/**
 * A banner ad: its picture, what it leads to (link id or address, type, value) and its texts.
 */
public class BannerAdBean {
    private String advertisementId;
    /**
     * No value is checked here; an unset type reads 0, the same as an explicit 0.
     */
    private int advertisementType;
    /**
     * A plain int with no unit or range enforced here; reads 0 when unset.
     */
    private int advertisementWidth;
    private String bannerUrl;
    private String title;
    private String content;
    /**
     * Text, not a number, unlike HomeGoodsModulesBean.ModularData, which holds its prices as
     * double.
     */
    private String price;
    private String linkId;
    /**
     * Both link fields are independent text; either, both or neither may be set.
     */
    private String linkValue;

    public String getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public void setAdvertisementType(int advertisementType) {
        this.advertisementType = advertisementType;
    }

    public int getAdvertisementWidth() {
        return advertisementWidth;
    }

    public void setAdvertisementWidth(int advertisementWidth) {
        this.advertisementWidth = advertisementWidth;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLinkId() {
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
}
