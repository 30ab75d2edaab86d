package com.sylarix.androidframe.framework.v1.support.presenter;

import android.content.Context;

import app.zalletix.a15921.core.AppSession;

import com.sylarix.androidframe.framework.PagingPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.base.BaseActivity;

/**
 * The base of the app's presenters: holds the screen's context and, while attached, its view; pages a list.
 */
public abstract class BasePresenter<V extends MvpView> extends PagingPresenter implements MvpPresenter<V> {
    protected Context context;
    protected Context mContext;
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * The attached view, or null once detached.
     */
    public V getView() {
        return view;
    }

    /**
     * Shows the screen's loading, when the presenter's context is one of the framework's activities.
     */
    public void showLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startLoading();
        }
    }

    public void hideLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).stopLoading();
        }
    }

    /**
     * The signed-in customer's id.
     */
    public int getCustomerId() {
        return AppSession.getCustomerId();
    }

    /**
     * The id of the customer's store, 0 when there is none.
     */
    public int getStoreId() {
        String storeId = AppSession.getStoreId();
        return storeId == null || storeId.length() == 0 ? 0 : Integer.parseInt(storeId);
    }
}
