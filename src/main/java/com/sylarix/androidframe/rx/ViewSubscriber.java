package com.sylarix.androidframe.rx;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Subscriber;

/**
 * A subscriber that reports to a screen: each value goes to {@link #onSuccess}, an error to {@link #onFailure},
 * which unless overridden shows the error's message on the view.
 */
public abstract class ViewSubscriber<T> extends Subscriber<T> {
    protected MvpView view;

    public ViewSubscriber(MvpView view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable e) {
        if (view != null) {
            view.showToast(e.getMessage());
        }
    }
}
