/*
 * Holds one goods entry filled by JSON mapping or by setters. Its only logic turns the promotion
 * price, which is kept as text, into a number.
 */
package app.zalletix.a15921.model.javabean;

/**
 * A goods entry of the goods lists (search, category, collection, a guide's dynamic) as the server sends it.
 */
public class GoodsBean {
    private String localItemId;
    private String title;
    private String picUrl;
    /**
     * The regular price is already a number, unlike promotionPrice below.
     */
    private double price;
    private String promotionPrice;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Null, or text that Double.parseDouble rejects, yields 0. So "12.5" gives 12.5 while "abc"
     * gives 0, and a missing promotion price looks the same here as one of 0.
     */
    public double getPromotionPriceInDouble() {
        if (promotionPrice == null) {
            return 0;
        }
        try {
            return Double.parseDouble(promotionPrice);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
