/*
 * Holds one located position in mutable fields that are set one by one with no checks, so a field
 * never set keeps its default: 0.0 for the coordinates, null for each string.
 */
package welrevio.amapcenter;

/**
 * A located position: coordinates, the place's country, province, city, address and nearest point of interest,
 * and the city's phone area code (AMap's city code).
 */
public class LocationInfo {
    /**
     * Longitude and latitude are in degrees as the location service reports them; a point at 0.0,
     * 0.0 can mean unset as well as a real place.
     */
    private double longitude;
    private double latitude;
    private String country;
    private String poiName;
    private String province;
    private String city;
    private String address;
    private String cityPhoneCode;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Null until setCityPhoneCode is called; LocationService fills it from AMap's getCityCode.
     */
    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
    }
}
