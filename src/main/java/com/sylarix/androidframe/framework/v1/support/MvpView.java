package com.sylarix.androidframe.framework.v1.support;

/**
 * The view side of the framework's MVP: the screen a presenter is attached to.
 */
public interface MvpView {

    /**
     * Shows a short message to the user.
     */
    void showToast(String msg);
}
