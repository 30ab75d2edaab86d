/*
 * Carries a quick-delivery page: delivery areas and a page of goods, each held as a list, plus a
 * total. Each CityDelivery holds a list of DeliveryAreaLocation points, and each point keeps its
 * latitude and longitude as strings, whereas TempAddress's getters return doubles. All three types
 * are Serializable, so the page can be serialized whole, provided the list implementations are
 * too.
 */
package app.zalletix.a15921.model.javabean.productList;

import java.io.Serializable;
import java.util.List;

/**
 * The quick-delivery (speediness) page: the delivery areas of the store and a page of goods.
 */
public class SpeedinessBean implements Serializable {
    /**
     * Stored separately from itemList, so nothing here ties it to the list's size.
     */
    private int total;
    private List<CityDelivery> cityDeliveryList;
    private List<TakeAwayGoodsBean> itemList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CityDelivery> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDelivery> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public List<TakeAwayGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TakeAwayGoodsBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * A city delivery of the store: the area it covers.
     */
    public static class CityDelivery implements Serializable {
        /**
         * Null until set; a city delivery with no points reaches callers as null or as an empty
         * list, depending on what was set.
         */
        private List<DeliveryAreaLocation> deliveryAreaLocationList;

        public List<DeliveryAreaLocation> getDeliveryAreaLocationList() {
            return deliveryAreaLocationList;
        }

        public void setDeliveryAreaLocationList(List<DeliveryAreaLocation> deliveryAreaLocationList) {
            this.deliveryAreaLocationList = deliveryAreaLocationList;
        }
    }

    /**
     * A corner of a delivery area.
     */
    public static class DeliveryAreaLocation implements Serializable {
        /**
         * Raw text returned as stored, so map or distance code must parse it before use, unlike
         * TempAddress.getLatitude.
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
