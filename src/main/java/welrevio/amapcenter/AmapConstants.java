package welrevio.amapcenter;

import android.Manifest;

/**
 * Constants of the AMap wrapper.
 */
public class AmapConstants {

    /** The permissions locating needs. */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
