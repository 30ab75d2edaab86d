package app.zalletix.a15921.model.javabean.storeService;

import java.io.Serializable;

/**
 * A service code of a service order, or a person booked to serve it.
 */
public class ServiceCodeBean implements Serializable {
    private String serviceCode;
    private String title;
    private String servicePersonName;
    private String price;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServicePersonName() {
        return servicePersonName;
    }

    public void setServicePersonName(String servicePersonName) {
        this.servicePersonName = servicePersonName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
