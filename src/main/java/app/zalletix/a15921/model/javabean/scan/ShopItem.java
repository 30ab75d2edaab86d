/*
 * Describes one store as text fields plus one flag, all filled through setters. Distance is a
 * String, so sorting stores by it needs parsing first.
 */
package app.zalletix.a15921.model.javabean.scan;

/**
 * A store for scan-to-buy and scan-to-eat.
 */
public class ShopItem {
    private String storeId;
    private String storeName;
    private String address;
    /**
     * Text, not a number. As strings, "12" sorts before "9".
     */
    private String distance;
    /**
     * Primitive boolean, so it reads false when never set, while the String fields read null.
     */
    private boolean openTableManage;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isOpenTableManage() {
        return openTableManage;
    }

    public void setOpenTableManage(boolean openTableManage) {
        this.openTableManage = openTableManage;
    }
}
