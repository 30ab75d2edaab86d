package app.zalletix.a15921.model.javabean;

import java.io.Serializable;

/**
 * A store a coupon can be used in, with its distance to the customer.
 */
public class StoreBean implements Serializable {
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
