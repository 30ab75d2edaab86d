/*
 * Collects everything the cart's delivery step shows in one Serializable object: the list of
 * delivery types, tip texts, the pick-up store, and three sets of location data for quick, city
 * and next-day delivery. Every scalar is a String, including yes/no markers and coordinates, so
 * callers parse or compare them as text. The nested lists hold DeliveryTypeItemBean and
 * CityDeliveryBean entries, both Serializable, so the whole tree can be written out as long as the
 * list instances can.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

import java.io.Serializable;
import java.util.List;

/**
 * The delivery the cart offers: the delivery types, the store, and the addresses and areas of quick, city and
 * next-day delivery.
 */
public class DeliveryTypeBean implements Serializable {
    /**
     * Delivery type choices, each entry carrying its own check flag. Nothing here keeps exactly
     * one entry checked.
     */
    private List<DeliveryTypeItemBean> deliveryTypeList;
    private String deliveryTips;
    /**
     * Pick-up store id and display name. storePickTips and isCrossStorePick belong with them.
     */
    private String storeId;
    private String storeName;
    private String storePickTips;
    /**
     * Yes/no marker kept as raw text; this class never interprets it.
     */
    private String isCrossStorePick;
    /**
     * Two coordinate pairs sit side by side: lat/lng and latitude/longitude. They are separate
     * fields with separate accessors, and setting one pair leaves the other untouched.
     */
    private String lat;
    private String lng;
    private String latitude;
    private String longitude;
    /**
     * deliveryId, locationAdress and the isSet markers that follow describe one address. The
     * customer fields further down form a separate set with its own id and coordinates.
     */
    private String deliveryId;
    /**
     * Any mapping by name must use this exact spelling. Renaming the field alone leaves
     * getLocationAdress and setLocationAdress unchanged, so all three must change together.
     */
    private String locationAdress;
    private String isSetDefaultAddress;
    private String withoutDefaultAdressTips;
    /**
     * Another yes/no marker; like the others, it is stored exactly as set.
     */
    private String isSetLocationAddress;
    /**
     * Customer location kept as separate text coordinates, an id and an address. None of these are
     * checked against the other coordinate pairs above.
     */
    private String customerLatitude;
    private String customerLongitude;
    private String customerDeliveryId;
    private String customerLocationAddress;
    /**
     * Each entry is one CityDeliveryBean zone with its own amounts and corner list, so several
     * zones can be held; null until set.
     */
    private List<CityDeliveryBean> cityDeliveryList;
    /**
     * Next-day fields form a third set. It starts with a service tip and two amounts as text. Then
     * come the customer's next-day address and the default next-day address, each with a province,
     * city, region name and region code.
     */
    private String nextDayServiceTips;
    /**
     * Amounts are text. For a cart total of 100 against a minimum of "60", a string comparison
     * puts "100" first, so parse both before comparing.
     */
    private String nextDayMinDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmount;
    /**
     * Customer next-day markers and id, kept as raw text. This range marker is separate from
     * nextDayIsRange, which belongs to the default-address set.
     */
    private String nextDayIsSetCustomerAddress;
    private String nextDayIsCustomerRange;
    private String nextDayCustomerDeliveryId;
    private String nextDayCustomerProvinceName;
    private String nextDayCustomerCityName;
    private String nextDayCustomerRegionName;
    /**
     * The region code travels next to the region name, the same pairing that
     * RegionListBean.RegionItem holds.
     */
    private String nextDayCustomerRegionCode;
    /**
     * The default next-day address has the same shape as the customer set above, with its own
     * markers, id and four place fields.
     */
    private String nextDayIsSetDefaultAddress;
    private String nextDayIsRange;
    private String nextDayDeliveryId;
    private String nextDayProvinceName;
    private String nextDayCityName;
    private String nextDayRegionName;
    private String nextDayRegionCode;

    /**
     * Returns the held list itself, so changing an entry's check flag through it changes this
     * bean.
     */
    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return deliveryTypeList;
    }

    public void setDeliveryTypeList(List<DeliveryTypeItemBean> deliveryTypeList) {
        this.deliveryTypeList = deliveryTypeList;
    }

    public String getDeliveryTips() {
        return deliveryTips;
    }

    public void setDeliveryTips(String deliveryTips) {
        this.deliveryTips = deliveryTips;
    }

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

    public String getStorePickTips() {
        return storePickTips;
    }

    public void setStorePickTips(String storePickTips) {
        this.storePickTips = storePickTips;
    }

    public String getIsCrossStorePick() {
        return isCrossStorePick;
    }

    public void setIsCrossStorePick(String isCrossStorePick) {
        this.isCrossStorePick = isCrossStorePick;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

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

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public String getIsSetDefaultAddress() {
        return isSetDefaultAddress;
    }

    public void setIsSetDefaultAddress(String isSetDefaultAddress) {
        this.isSetDefaultAddress = isSetDefaultAddress;
    }

    public String getWithoutDefaultAdressTips() {
        return withoutDefaultAdressTips;
    }

    public void setWithoutDefaultAdressTips(String withoutDefaultAdressTips) {
        this.withoutDefaultAdressTips = withoutDefaultAdressTips;
    }

    public String getIsSetLocationAddress() {
        return isSetLocationAddress;
    }

    public void setIsSetLocationAddress(String isSetLocationAddress) {
        this.isSetLocationAddress = isSetLocationAddress;
    }

    public String getCustomerLatitude() {
        return customerLatitude;
    }

    public void setCustomerLatitude(String customerLatitude) {
        this.customerLatitude = customerLatitude;
    }

    public String getCustomerLongitude() {
        return customerLongitude;
    }

    public void setCustomerLongitude(String customerLongitude) {
        this.customerLongitude = customerLongitude;
    }

    public String getCustomerDeliveryId() {
        return customerDeliveryId;
    }

    public void setCustomerDeliveryId(String customerDeliveryId) {
        this.customerDeliveryId = customerDeliveryId;
    }

    public String getCustomerLocationAddress() {
        return customerLocationAddress;
    }

    public void setCustomerLocationAddress(String customerLocationAddress) {
        this.customerLocationAddress = customerLocationAddress;
    }

    public List<CityDeliveryBean> getCityDeliveryList() {
        return cityDeliveryList;
    }

    public void setCityDeliveryList(List<CityDeliveryBean> cityDeliveryList) {
        this.cityDeliveryList = cityDeliveryList;
    }

    public String getNextDayServiceTips() {
        return nextDayServiceTips;
    }

    public void setNextDayServiceTips(String nextDayServiceTips) {
        this.nextDayServiceTips = nextDayServiceTips;
    }

    public String getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public void setNextDayMinDeliveryAmount(String nextDayMinDeliveryAmount) {
        this.nextDayMinDeliveryAmount = nextDayMinDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public void setNextDayMaxFreeDeliveryAmount(String nextDayMaxFreeDeliveryAmount) {
        this.nextDayMaxFreeDeliveryAmount = nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayIsSetCustomerAddress() {
        return nextDayIsSetCustomerAddress;
    }

    public void setNextDayIsSetCustomerAddress(String nextDayIsSetCustomerAddress) {
        this.nextDayIsSetCustomerAddress = nextDayIsSetCustomerAddress;
    }

    public String getNextDayIsCustomerRange() {
        return nextDayIsCustomerRange;
    }

    public void setNextDayIsCustomerRange(String nextDayIsCustomerRange) {
        this.nextDayIsCustomerRange = nextDayIsCustomerRange;
    }

    public String getNextDayCustomerDeliveryId() {
        return nextDayCustomerDeliveryId;
    }

    public void setNextDayCustomerDeliveryId(String nextDayCustomerDeliveryId) {
        this.nextDayCustomerDeliveryId = nextDayCustomerDeliveryId;
    }

    public String getNextDayCustomerProvinceName() {
        return nextDayCustomerProvinceName;
    }

    public void setNextDayCustomerProvinceName(String nextDayCustomerProvinceName) {
        this.nextDayCustomerProvinceName = nextDayCustomerProvinceName;
    }

    public String getNextDayCustomerCityName() {
        return nextDayCustomerCityName;
    }

    public void setNextDayCustomerCityName(String nextDayCustomerCityName) {
        this.nextDayCustomerCityName = nextDayCustomerCityName;
    }

    public String getNextDayCustomerRegionName() {
        return nextDayCustomerRegionName;
    }

    public void setNextDayCustomerRegionName(String nextDayCustomerRegionName) {
        this.nextDayCustomerRegionName = nextDayCustomerRegionName;
    }

    public String getNextDayCustomerRegionCode() {
        return nextDayCustomerRegionCode;
    }

    public void setNextDayCustomerRegionCode(String nextDayCustomerRegionCode) {
        this.nextDayCustomerRegionCode = nextDayCustomerRegionCode;
    }

    public String getNextDayIsSetDefaultAddress() {
        return nextDayIsSetDefaultAddress;
    }

    public void setNextDayIsSetDefaultAddress(String nextDayIsSetDefaultAddress) {
        this.nextDayIsSetDefaultAddress = nextDayIsSetDefaultAddress;
    }

    /**
     * Default-address range marker, distinct from nextDayIsCustomerRange. Mixing up the two
     * getters still compiles, since both return String.
     */
    public String getNextDayIsRange() {
        return nextDayIsRange;
    }

    public void setNextDayIsRange(String nextDayIsRange) {
        this.nextDayIsRange = nextDayIsRange;
    }

    public String getNextDayDeliveryId() {
        return nextDayDeliveryId;
    }

    public void setNextDayDeliveryId(String nextDayDeliveryId) {
        this.nextDayDeliveryId = nextDayDeliveryId;
    }

    public String getNextDayProvinceName() {
        return nextDayProvinceName;
    }

    public void setNextDayProvinceName(String nextDayProvinceName) {
        this.nextDayProvinceName = nextDayProvinceName;
    }

    public String getNextDayCityName() {
        return nextDayCityName;
    }

    public void setNextDayCityName(String nextDayCityName) {
        this.nextDayCityName = nextDayCityName;
    }

    public String getNextDayRegionName() {
        return nextDayRegionName;
    }

    public void setNextDayRegionName(String nextDayRegionName) {
        this.nextDayRegionName = nextDayRegionName;
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public void setNextDayRegionCode(String nextDayRegionCode) {
        this.nextDayRegionCode = nextDayRegionCode;
    }
}
