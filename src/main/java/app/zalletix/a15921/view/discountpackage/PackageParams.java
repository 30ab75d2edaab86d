/*
 * Holds a string-to-string parameter map and returns that same map.
 */
package app.zalletix.a15921.view.discountpackage;

import java.util.Map;

public class PackageParams {
    private Map<String, String> params;

    public PackageParams(Map<String, String> params) {
        // Keeps the caller's map itself, so later outside changes remain visible.
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
