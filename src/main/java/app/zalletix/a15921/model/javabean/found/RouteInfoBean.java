package app.zalletix.a15921.model.javabean.found;

import java.io.Serializable;

/**
 * A route found to a store: its path description and length in metres.
 */
public class RouteInfoBean implements Serializable {
    private String path;
    private float distance;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
