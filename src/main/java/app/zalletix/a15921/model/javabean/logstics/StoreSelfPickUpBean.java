package app.zalletix.a15921.model.javabean.logstics;

import java.io.Serializable;

/**
 * A store where the customer can pick up the goods himself.
 */
public class StoreSelfPickUpBean implements Serializable {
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
