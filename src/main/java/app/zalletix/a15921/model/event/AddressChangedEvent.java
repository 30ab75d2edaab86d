package app.zalletix.a15921.model.event;

/**
 * Posted when the customer switched the delivery address: the home page shows it and looks for the stores near it.
 */
public class AddressChangedEvent {
    private String address;
    private String cityPhoneCode;
    private String longitude;
    private String latitude;

    public AddressChangedEvent(String address, String cityPhoneCode, String longitude, String latitude) {
        this.address = address;
        this.cityPhoneCode = cityPhoneCode;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
