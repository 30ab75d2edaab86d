/*
 * Gathers the subscriptions the presenter starts into one composite and unsubscribes them together
 * when the view is detached.
 */
package com.sylarix.androidframe.framework.v1.support.presenter;

import android.content.Context;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter that keeps the subscriptions it starts and ends them when its view is detached.
 */
public abstract class BaseRxPresenter<V extends MvpView> extends BasePresenter<V> {
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BaseRxPresenter(Context context) {
        super(context);
    }

    public void addSubscription(Subscription subscription) {
        // A composite that has been unsubscribed unsubscribes anything added to it at once, so
        // after a detach a fresh one takes new subscriptions.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void detachView() {
        subscriptions.unsubscribe();
        super.detachView();
    }
}
