/*
 * Groups the inputs of one route search to a store: an int route type, the shop's name and
 * position, a city code and the customer's current position. All are plain fields, and the class
 * is declared Serializable so the request can be handed on as one object.
 */
package app.zalletix.a15921.model.javabean.found;

import java.io.Serializable;

/**
 * What a route search to a store needs: the way to travel, the store and the customer's position.
 */
public class RouteSearchInfoBean implements Serializable {
    /**
     * A raw int whose values are given meaning by the code that reads it; it is 0 when never set.
     */
    private int routeType;
    private String shopName;
    private String cityCode;
    /**
     * The shop and current coordinates default to 0.0 when unset, which is itself a valid
     * position. Set all four before the search.
     */
    private double shopLatitude;
    private double shopLongitude;
    private double currentLatitude;
    private double currentLongitude;

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(double shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public double getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(double shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }
}
