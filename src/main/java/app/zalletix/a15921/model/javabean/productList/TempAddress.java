package app.zalletix.a15921.model.javabean.productList;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * An address the customer picked on the map or from a list (province, city, district, location and coordinates).
 */
public class TempAddress {
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String regionName;
    private String regionCode;
    /**
     * locationAddress and detailAdress are set independently; nothing here joins them into one
     * address line.
     */
    private String locationAddress;
    private String detailAdress;
    private String latitude;
    private String longitude;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public double getLatitude() {
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The same parsing as getLatitude, applied to the longitude text.
     */
    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
