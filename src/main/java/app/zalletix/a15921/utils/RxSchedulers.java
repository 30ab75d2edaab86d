package app.zalletix.a15921.utils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's Rx transformers: work on the io threads, answers on the main thread, and (with a screen) an end
 * with the screen's life.
 */
public class RxSchedulers {

    /** Subscribes on the io threads and observes on the main thread. */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return ioToMain();
    }

    /** io to main, and unsubscribed when the screen goes (its lifecycle). */
    public static <T> Observable.Transformer<T, T> ioToMain(final RxAppCompatActivity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(activity.<T>bindToLifecycle());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(RxAppCompatActivity activity) {
        return ioToMain(activity);
    }
}
