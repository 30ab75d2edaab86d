package com.sylarix.androidframe.rx;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers that run an observable's work on the io scheduler and deliver on the main thread,
 * optionally ending with the activity's lifecycle.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * io to main thread, unsubscribed when the activity is destroyed.
     */
    public static <T> Observable.Transformer<T, T> ioToMain(final RxAppCompatActivity activity) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxSchedulers.<T>ioToMain()).compose(activity.<T>bindToLifecycle());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> Observable.Transformer<T, T> bindToLifecycle(RxAppCompatActivity activity) {
        return ioToMain(activity);
    }
}
