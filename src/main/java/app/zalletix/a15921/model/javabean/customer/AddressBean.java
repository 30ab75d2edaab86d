package app.zalletix.a15921.model.javabean.customer;

import java.io.Serializable;

/**
 * A delivery address of the customer (with the identity data that cross-border orders need).
 */
public class AddressBean implements Serializable {
    private String deliveryId;
    /**
     * isDefault is text while isSelected is an int, and the class compares neither to any value,
     * so their meanings come from whoever fills them.
     */
    private String isDefault;
    private int isSelected;
    private String receiverName;
    private String receiverMobile;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String regionCode;
    private String regionName;
    private String detailAdress;
    private String locationAdress;
    /**
     * Longitude and latitude start at 0 and are filled only from text through their String
     * setters, so a stored 0 may mean a real zero, a missing value or text that failed to parse.
     */
    private double longitude;
    private double latitude;
    private String inRange;
    private String addressType;
    /**
     * Holds only 1 or 0 once its setter has run, because the setter maps every input other than
     * exactly "1" to 0; the default is 0 as well.
     */
    private int isCrossBorderBusiness;
    private String realName;
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    /**
     * Returns the parsed number, while the matching setter takes a String rather than a double.
     */
    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getInRange() {
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public int getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public void setLongitude(String longitude) {
        this.longitude = toDouble(longitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = toDouble(latitude);
    }

    /**
     * The constant comes first, so a null argument yields 0 rather than a NullPointerException;
     * "1" gives 1, and "0", "true", " 1" or null all give 0.
     */
    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = "1".equals(isCrossBorderBusiness) ? 1 : 0;
    }

    /**
     * Null is checked before parsing because Double.parseDouble throws NullPointerException on
     * null, which the catch below would not handle; other bad text raises NumberFormatException
     * and becomes 0. Double.parseDouble ignores surrounding whitespace and also accepts "NaN" and
     * "Infinity", which pass through unchanged.
     */
    private static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
