/*
 * Describes one city delivery zone: two amounts as text and a list of coordinate pairs marking the
 * area's corners. Both classes implement Serializable, so an instance can be written out whole.
 * That holds only while the list instance and every field type are serializable too.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

import java.io.Serializable;
import java.util.List;

/**
 * A city delivery of the store: the area it covers and its delivery amounts.
 */
public class CityDeliveryBean implements Serializable {
    /**
     * Minimum and free-delivery amounts are text. Parse them before comparing them with a cart
     * total, since "100" sorts before "60" as a string.
     */
    private String minDeliveryAmount;
    private String maxFreeDeliveryAmount;
    /**
     * The getter returns the held list itself, or null when unset.
     */
    private List<DeliveryAreaLocation> deliveryAreaLocationList;

    public String getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(String minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public String getMaxFreeDeliveryAmount() {
        return maxFreeDeliveryAmount;
    }

    public void setMaxFreeDeliveryAmount(String maxFreeDeliveryAmount) {
        this.maxFreeDeliveryAmount = maxFreeDeliveryAmount;
    }

    public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
        return deliveryAreaLocationList;
    }

    public void setDeliveryAreaLocationList(List<DeliveryAreaLocation> deliveryAreaLocationList) {
        this.deliveryAreaLocationList = deliveryAreaLocationList;
    }

    /**
     * A corner of the delivery area.
     */
    public static class DeliveryAreaLocation implements Serializable {
        /**
         * Coordinates are kept as Strings; convert them to numbers before any geometry on the
         * area.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
