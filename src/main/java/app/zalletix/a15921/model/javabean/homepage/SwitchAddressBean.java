package app.zalletix.a15921.model.javabean.homepage;

import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 切换门店信息
 */

public class SwitchAddressBean {

    private String cityPhoneCode;

    private String storeId;
    private String storeName;
    private String switchStoreTips;
    private String longitude;
    private String latitude;
    private String serviceStoreId;

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public void setCityPhoneCode(String cityPhoneCode) {
        this.cityPhoneCode = cityPhoneCode;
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

    public String getSwitchStoreTips() {
        return switchStoreTips;
    }

    public void setSwitchStoreTips(String switchStoreTips) {
        this.switchStoreTips = switchStoreTips;
    }

    public double getLongitude() {
        return NumberUtils.toDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return NumberUtils.toDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getServiceStoreId() {
        return serviceStoreId;
    }

    public void setServiceStoreId(String serviceStoreId) {
        this.serviceStoreId = serviceStoreId;
    }

    @Override
    public String toString() {
        // Shows the coordinates as their raw strings and leaves out cityPhoneCode.
        return "SwitchAddressBean{" +
                "storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", switchStoreTips='" + switchStoreTips + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", serviceStoreId='" + serviceStoreId + '\'' +
                '}';
    }
}
