package app.zalletix.a15921.model.event;

/**
 * A choice made for the ordering (catering) screen; type 1: a city was chosen. The ordering screen hands the
 * chosen city's phone area code and name on to its store picker (read here as getStoreId/getStoreName).
 */
public class ShopSelectEvent {
    private int type;
    private String cityName;
    private String phoneAreaCode;

    public ShopSelectEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public ShopSelectEvent setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public ShopSelectEvent setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
        return this;
    }

    public String getStoreId() {
        return phoneAreaCode;
    }

    public String getStoreName() {
        return cityName;
    }
}
