/*
 * Pairs a label's icon URL with its name as two plain strings in a Serializable bean with only
 * getters and setters.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.io.Serializable;

public class ItemLabelBean implements Serializable {
    /**
     * Both fields may be null, since nothing here checks or defaults them.
     */
    private String itemLabelIconUrl;
    private String itemLabelName;

    public String getItemLabelIconUrl() {
        return itemLabelIconUrl;
    }

    public void setItemLabelIconUrl(String itemLabelIconUrl) {
        this.itemLabelIconUrl = itemLabelIconUrl;
    }

    public String getItemLabelName() {
        return itemLabelName;
    }

    public void setItemLabelName(String itemLabelName) {
        this.itemLabelName = itemLabelName;
    }
}
