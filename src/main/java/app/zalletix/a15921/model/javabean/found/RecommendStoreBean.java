/*
 * Holds one recommended store for display: shop and store ids, shop name and logo, distance, city,
 * and an array of goods picture URLs. All are plain fields.
 */
package app.zalletix.a15921.model.javabean.found;

/**
 * A store recommended to the customer, with pictures of its goods.
 */
public class RecommendStoreBean {
    private String tmallShopId;
    private String storeId;
    private String tmallShopName;
    private String tmallShopLogo;
    /**
     * Stored as a double exactly as set, with no unit conversion or rounding here.
     */
    private double distance;
    private String city;
    /**
     * Picture URLs of the store's goods. It is null unless set, and the array is shared with the
     * caller rather than copied.
     */
    private String[] localItemUrl;

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getTmallShopLogo() {
        return tmallShopLogo;
    }

    public void setTmallShopLogo(String tmallShopLogo) {
        this.tmallShopLogo = tmallShopLogo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String[] getLocalItemUrl() {
        return localItemUrl;
    }

    public void setLocalItemUrl(String[] localItemUrl) {
        this.localItemUrl = localItemUrl;
    }
}
