/*
 * Pairs a city name with its list of stores. The list getter returns the held reference itself and
 * gives null when nothing was set.
 */
package app.zalletix.a15921.model.javabean.scan;

import java.util.List;

/**
 * The stores near the customer, for scan-to-buy.
 */
public class ShopListBean {
    private String cityName;
    private List<ShopItem> storeList;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<ShopItem> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<ShopItem> storeList) {
        this.storeList = storeList;
    }
}
