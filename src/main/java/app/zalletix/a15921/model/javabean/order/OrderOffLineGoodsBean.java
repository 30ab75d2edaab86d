/*
 * Holds one goods of an offline order, with its price and count kept as display text. The picture
 * path can only be read back through a sized URL built with the app-wide context.
 */
package app.zalletix.a15921.model.javabean.order;

import app.zalletix.a15921.core.App;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import java.io.Serializable;

/**
 * A goods of an offline (in-store) order.
 */
public class OrderOffLineGoodsBean implements Serializable {
    /**
     * Has a setter but no plain getter, so it is read only through getPicPath(int).
     */
    private String picPath;
    private String title;
    private String productSKU;
    private String productPriceText;
    /**
     * Kept as text, unlike the int num of OrderGoodsBean.
     */
    private String itemNum;
    private String processingItemName;

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    public String getProductPriceText() {
        return productPriceText;
    }

    public void setProductPriceText(String productPriceText) {
        this.productPriceText = productPriceText;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getProcessingItemName() {
        return processingItemName;
    }

    public void setProcessingItemName(String processingItemName) {
        this.processingItemName = processingItemName;
    }

    /** The goods picture sized to the given width. */
    public String getPicPath(int size) {
        // Resolves through ImageUrlUtils with the context from App.getContext, passing size
        // through unchanged.
        return ImageUrlUtils.getSizedImageUrl(App.getContext(), picPath, size);
    }
}
