package app.zalletix.a15921.api;

import android.content.Context;

import rx.Observable;

/**
 * Wraps a call to EasySupportApi as an Observable for the MVP models; the callbacks already answer on the
 * main thread.
 */
public class RequestHelper {

    public static <T> Observable<T> request(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return Observable.create(onSubscribe);
    }

    public static <T> Observable<T> create(Context context, Observable.OnSubscribe<T> onSubscribe) {
        return request(context, onSubscribe);
    }
}
