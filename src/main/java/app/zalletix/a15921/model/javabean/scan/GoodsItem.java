package app.zalletix.a15921.model.javabean.scan;

/**
 * A goods found by its bar code.
 */
public class GoodsItem {
    private String localItemId;

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }
}
