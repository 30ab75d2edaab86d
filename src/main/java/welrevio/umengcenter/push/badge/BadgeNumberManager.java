/*
 * Picks one badge-setting strategy per process in a static initializer, by matching
 * Build.MANUFACTURER against BadgeVendors constants, and sends every setBadgeNumber2 call to it.
 * Instances only hold a Context. getInstance makes a new instance on each call, while all
 * instances share the chosen strategy.
 */
package welrevio.umengcenter.push.badge;

import android.content.Context;
import android.os.Build;

public class BadgeNumberManager {
    static {
        String manufacture = Build.MANUFACTURER;
        Impl tempImpl = null;
        // The first constant equal to the manufacturer, ignoring case, wins; with no match the
        // chain falls through to DefaultBadgeImpl.
        if (manufacture.equalsIgnoreCase(BadgeVendors.huawei)) {
            tempImpl = new VendorBadgeImpl();
        } else if (manufacture.equalsIgnoreCase(BadgeVendors.xiaomi)) {
            tempImpl = new NoOpBadgeImpl();
        } else if (manufacture.equalsIgnoreCase(BadgeVendors.vivo)) {
            tempImpl = new VivoBadgeImpl();
        } else if (manufacture.equalsIgnoreCase(BadgeVendors.oppo)) {
            tempImpl = new OppoBadgeImpl();
        } else {
            tempImpl = new DefaultBadgeImpl();
        }

        // Set once, at class initialisation, so impl is assigned before getInstance or any
        // instance method can run.
        impl = tempImpl;

    }

    /**
     * One strategy per launcher; each receives the raw count and the Context given to getInstance,
     * and the vendor ones forward both unchanged to their setter class.
     */
    interface Impl {
        void setBadgeNumber(Context context, int number);
    }


    static class NoOpBadgeImpl implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
        }
    }

    static class VivoBadgeImpl implements Impl {
        @Override
        public void setBadgeNumber(Context context, int number) {
            VivoBadgeSetter.setBadgeCount(context, number);
        }
    }


    static class DefaultBadgeImpl implements Impl {

        @Override
        public void setBadgeNumber(Context context, int number) {

        }
    }

    static class VendorBadgeImpl implements Impl {
        @Override
        public void setBadgeNumber(Context context, int count) {
            VendorBadgeSetter.setBadgeCount(context, count);
        }
    }

    static class OppoBadgeImpl implements Impl {

        @Override
        public void setBadgeNumber(Context context, int number) {
            OppoBadgeSetter.setBadgeCount(context, number);
        }

    }

    private static Impl impl;

    private Context context;

    private BadgeNumberManager(Context context) {
        this.context = context;
    }


    public static BadgeNumberManager getInstance(Context context) {
        return new BadgeNumberManager(context);
    }


    public void setBadgeNumber2(int number) {
        impl.setBadgeNumber(context, number);
    }
}
