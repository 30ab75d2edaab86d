/*
 * Collects what the address map needs about one place: its position and address parts, the
 * customer's current city versus the selected one, a separate position being edited, and delivery
 * areas as polygons of points. One area list sits behind two getter and setter pairs. Two more
 * setLatLngs overloads rebuild that list from a delivery type or a quick-delivery object, turning
 * each city's area locations into points. Every rebuild replaces the list as a whole, so the last
 * setter called decides the areas.
 */
package app.zalletix.a15921.model.javabean.found;

import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CityDeliveryBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A place on the map for a delivery address: where it is (position, address, province, city and region),
 * the city the customer is in and the one chosen, the position being edited, and the delivery areas
 * (polygons of points) it is checked against.
 */
public class MapInfoBean implements Serializable {
    /**
     * The place's own position. The editing pair further down is a separate position, and nothing
     * here copies one into the other.
     */
    private double latitude;
    private double longitude;
    private String locationAddress;
    private String locationDetailAddress;
    private String selectedAddress;
    private String province;
    private String provinceCode;
    /**
     * The current city as a name. Its flag counterpart is the boolean isCurrentCity, and the two
     * are set through same-named setters.
     */
    private String currentCity;
    private String cityCode;
    private String selectedRegionName;
    private String regionCode;
    private String selectedCity;
    private boolean isCurrentCity;
    private double editingLatitude;
    private double editingLongitude;
    /**
     * Written only by setLatLngs(SpeedinessBean); there is no plain setter. The List and
     * DeliveryTypeBean setters leave it unchanged.
     */
    private SpeedinessBean speedinessBean;
    /**
     * The single field behind both getaPointLatLngs/setaPointLatLngs and getLatLngs/setLatLngs. It
     * is null until one of the setters runs.
     */
    private List<AreaLatLngs> aPointLatLngs;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    public String getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    /** Whether the place is in the city the customer is in now. */
    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    /**
     * Shares the name setCurrentCity with the String setter, and the argument type picks the
     * field. setCurrentCity(true) sets the flag, while setCurrentCity("Hangzhou") sets the city
     * name.
     */
    public void setCurrentCity(boolean isCurrentCity) {
        this.isCurrentCity = isCurrentCity;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    public SpeedinessBean getSpeedinessBean() {
        return speedinessBean;
    }

    /** The delivery areas, one polygon of points each. */
    public List<AreaLatLngs> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<AreaLatLngs> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    /** The delivery areas (the same as {@link #getaPointLatLngs()}). */
    public List<AreaLatLngs> getLatLngs() {
        return aPointLatLngs;
    }

    public void setLatLngs(List<AreaLatLngs> latLngs) {
        this.aPointLatLngs = latLngs;
    }

    /** Takes the delivery areas of the cities a delivery type serves. */
    public void setLatLngs(DeliveryTypeBean delivery) {
        // Builds a fresh list instead of appending, so areas from an earlier call are dropped. A
        // null delivery or a null city list leaves an empty list, not null.
        List<AreaLatLngs> areas = new ArrayList<>();
        if (delivery != null && delivery.getCityDeliveryList() != null) {
            // Each city adds exactly one area, in list order, even when its location list is null.
            // For example, three cities where the second has no locations give three areas, with
            // the second holding no points.
            for (CityDeliveryBean city : delivery.getCityDeliveryList()) {
                AreaLatLngs area = new AreaLatLngs();
                if (city.getDeliveryAreaLocationList() != null) {
                    for (int i = 0; i < city.getDeliveryAreaLocationList().size(); i++) {
                        // Each location's latitude and longitude go through Double.valueOf into a
                        // point. The field is assigned only after the loops finish, so if anything
                        // inside them throws, aPointLatLngs keeps its previous value.
                        area.getLatLngs().add(new PointLatLng(
                                Double.valueOf(city.getDeliveryAreaLocationList().get(i).getLatitude()),
                                Double.valueOf(city.getDeliveryAreaLocationList().get(i).getLongitude())));
                    }
                }
                areas.add(area);
            }
        }
        this.aPointLatLngs = areas;
    }

    /** Keeps the quick delivery and takes the delivery areas of its cities. */
    public void setLatLngs(SpeedinessBean speedinessBean) {
        // Stored before the areas are built, even when null. Passing null therefore clears the
        // quick delivery and sets the areas to an empty list.
        this.speedinessBean = speedinessBean;
        List<AreaLatLngs> areas = new ArrayList<>();
        if (speedinessBean != null && speedinessBean.getCityDeliveryList() != null) {
            // Same per-city rule as the DeliveryTypeBean overload: one area per city, with no
            // points when the city has no locations.
            for (SpeedinessBean.CityDelivery city : speedinessBean.getCityDeliveryList()) {
                AreaLatLngs area = new AreaLatLngs();
                if (city.getDeliveryAreaLocationList() != null) {
                    for (int i = 0; i < city.getDeliveryAreaLocationList().size(); i++) {
                        area.getLatLngs().add(new PointLatLng(
                                Double.valueOf(city.getDeliveryAreaLocationList().get(i).getLatitude()),
                                Double.valueOf(city.getDeliveryAreaLocationList().get(i).getLongitude())));
                    }
                }
                areas.add(area);
            }
        }
        this.aPointLatLngs = areas;
    }

    /**
     * A delivery area: the points of its polygon.
     */
    public static class AreaLatLngs implements Serializable {
        /**
         * Starts as an empty list, so the builders above can add points straight through
         * getLatLngs() without creating one first.
         */
        private List<PointLatLng> latLngs = new ArrayList<>();

        public List<PointLatLng> getLatLngs() {
            return latLngs;
        }

        public void setLatLngs(List<PointLatLng> latLngs) {
            this.latLngs = latLngs;
        }
    }

    /**
     * A point of a delivery area.
     */
    public static class PointLatLng implements Serializable {
        /**
         * Fixed once built: only the constructor sets lat and lng, and there are no setters.
         */
        private double lat;
        private double lng;

        public PointLatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
