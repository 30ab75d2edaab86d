package app.zalletix.a15921.model.event;

/**
 * Posted when the customer's store or address changed: the home page and the goods tab reload for the store
 * and position it carries; the main screen tells of a store switch.
 */
public class GoodsRefreshEvent {
    /**
     * The store the home page and goods tab reload for.
     */
    private String storeId;
    private String storeName;
    /**
     * Kept with the store for whichever receiver needs it.
     */
    private String cityPhoneCode;
    /**
     * Longitude and latitude are kept as strings, just as they are set.
     */
    private String longitude;
    private String latitude;
    /**
     * True when the customer switched store, so the main screen tells of the switch.
     */
    private boolean switchStore;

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

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isSwitchStore() {
        return switchStore;
    }

    public void setSwitchStore(boolean switchStore) {
        this.switchStore = switchStore;
    }
}
