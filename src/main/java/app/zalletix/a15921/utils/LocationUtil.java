/*
 * Runs one AMap location request for each subscription and hands the single result to an Rx
 * subscriber. The shared instance owns at most one client at a time: each subscription stops and
 * destroys the previous client before building a new one. stopLocation and destroyLocation act on
 * whichever client is current. Nothing starts until the Observable is subscribed to.
 */
package app.zalletix.a15921.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import rx.Observable;
import rx.Subscriber;

/**
 * One-shot positioning with AMap: startLocation gives the position once (or an error with AMap's reason).
 */
public class LocationUtil {
    private static LocationUtil instance;

    private AMapLocationClient client;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /** Locates once; the position comes to the subscriber, a failure as an error. */
    public Observable<AMapLocation> startLocation(final Context context) {
        return Observable.create(new Observable.OnSubscribe<AMapLocation>() {
            @Override
            public void call(final Subscriber<? super AMapLocation> subscriber) {
                // Both calls do nothing when no client exists yet; afterwards client is null, so
                // the one built below replaces it.
                stopLocation();
                destroyLocation();
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // Once-location makes the client report a single fix, which is why the listener
                // completes the stream after the first success.
                option.setOnceLocation(true);
                option.setNeedAddress(true);
                client = new AMapLocationClient(context.getApplicationContext());
                client.setLocationOption(option);
                client.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // A subscriber that unsubscribed before the fix arrived gets nothing.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // Only error code 0 counts as success. Any other code, or a null location,
                        // ends the stream with an error whose message is AMap's error text.
                        if (location != null && location.getErrorCode() == 0) {
                            subscriber.onNext(location);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Exception(location == null ? "location failed" : location.getErrorInfo()));
                        }
                    }
                });
                client.startLocation();
            }
        });
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroyLocation() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
