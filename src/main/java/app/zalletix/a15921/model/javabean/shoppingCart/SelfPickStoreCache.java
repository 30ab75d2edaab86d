package app.zalletix.a15921.model.javabean.shoppingCart;

import java.io.Serializable;

/**
 * The store the customer last chose to pick goods up in, kept in the cache.
 */
public class SelfPickStoreCache implements Serializable {
    private String selfPickStoreId;
    private String selfPickStoreName;

    public String getSelfPickStoreId() {
        return selfPickStoreId;
    }

    public void setSelfPickStoreId(String selfPickStoreId) {
        this.selfPickStoreId = selfPickStoreId;
    }

    public String getSelfPickStoreName() {
        return selfPickStoreName;
    }

    public void setSelfPickStoreName(String selfPickStoreName) {
        this.selfPickStoreName = selfPickStoreName;
    }
}
