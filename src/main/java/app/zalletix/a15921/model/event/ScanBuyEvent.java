/*
 * Carries one scan-and-buy screen event: a sender picks the kind with setType and fills only the
 * fields that kind needs through chained setters, each returning this. The receiver switches on
 * getType and reads the matching getters; the fields left unset stay null.
 */
package app.zalletix.a15921.model.event;

/**
 * What happens on the scan-and-buy screen: 1 located (reload for the city, store and position), 2 a cart
 * item's count changed, 3 a cart item removed, 6 a city chosen (its name and phone area code).
 */
public class ScanBuyEvent {
    private int type;
    /**
     * Holds the phone area code whichever setter stored it, since setCityCode and setPhoneAreaCode
     * write this same field.
     */
    private String cityCode;
    private String cityName;
    private String storeName;
    private String longitude;
    private String latitude;
    /**
     * Written by setCartItemId and read by getItemCartId. The count beside it stays a string as
     * sent, so no number parsing happens here.
     */
    private String itemCartId;
    private String itemCount;

    public int getType() {
        return type;
    }

    public ScanBuyEvent setType(int type) {
        this.type = type;
        return this;
    }

    /** The city's phone area code. */
    public String getCityCode() {
        return cityCode;
    }

    public ScanBuyEvent setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    /**
     * Only forwards to setCityCode, so whichever of the two setters is called last decides the
     * stored code.
     */
    public ScanBuyEvent setPhoneAreaCode(String phoneAreaCode) {
        return setCityCode(phoneAreaCode);
    }

    public String getCityName() {
        return cityName;
    }

    public ScanBuyEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getStoreName() {
        return storeName;
    }

    public ScanBuyEvent setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public ScanBuyEvent setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public ScanBuyEvent setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getItemCartId() {
        return itemCartId;
    }

    public ScanBuyEvent setCartItemId(String itemCartId) {
        this.itemCartId = itemCartId;
        return this;
    }

    public String getItemCount() {
        return itemCount;
    }

    public ScanBuyEvent setItemNum(String itemCount) {
        this.itemCount = itemCount;
        return this;
    }
}
