/*
 * Builds transformers that move a request to the io scheduler, deliver on the main thread and end
 * it with the activity's lifecycle. With showProgress and a BaseActivity it also starts the
 * activity's loading on subscription and stops it on unsubscription. The other overloads only pick
 * defaults: showProgress false, or the plain io-to-main transformer with no lifecycle.
 */
package com.sylarix.androidframe.rx;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.base.BaseActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.functions.Action0;

/**
 * Transformers for a screen's requests: io to main thread, ended with the activity's lifecycle and,
 * when asked, with the activity's loading shown from subscription until the request ends.
 */
public class RxTransformers {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return RxSchedulers.ioToMain();
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(RxAppCompatActivity activity, MvpView view) {
        return bindLifecycle(activity, view, false);
    }

    public static <T> Observable.Transformer<T, T> bindLifecycle(final RxAppCompatActivity activity, MvpView view, final boolean showProgress) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> bound = observable.compose(RxSchedulers.<T>ioToMain(activity));
                // Without showProgress, or when the activity cannot show loading, the request is
                // only scheduled and bound.
                if (!showProgress || !(activity instanceof BaseActivity)) {
                    return bound;
                }
                final BaseActivity loadingActivity = (BaseActivity) activity;
                return bound.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        loadingActivity.startLoading();
                    }
                }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Stopping on unsubscription rather than on completion also hides the
                        // loading after an error or when the lifecycle ends the request.
                        loadingActivity.stopLoading();
                    }
                });
            }
        };
    }

    public static <T> Observable.Transformer<T, T> bindLifecycleWithOption(RxAppCompatActivity activity, MvpView view, boolean showProgress) {
        return bindLifecycle(activity, view, showProgress);
    }

    public static <T> Observable.Transformer<T, T> applySchedulers(RxAppCompatActivity activity, MvpView view, boolean showProgress) {
        return bindLifecycle(activity, view, showProgress);
    }
}
