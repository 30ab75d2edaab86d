/*
 * Pairs a store's id with its display name; both are text stored and returned unchanged, and each
 * reads null until set.
 */
package app.zalletix.a15921.model.javabean.homepage;

/**
 * A store the customer can switch to.
 */
public class SwitchStoreBean {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
