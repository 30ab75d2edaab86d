package com.sylarix.androidframe.framework.v1.support;

/**
 * The presenter side of the framework's MVP: a view is attached while its screen lives and detached after.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V view);

    void detachView();

    /**
     * Releases what the presenter holds, called when its screen goes away.
     */
    void destroy();
}
