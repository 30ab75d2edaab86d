package com.sylarix.androidframe.framework.v1.support;

/**
 * The model side of the framework's MVP: marks a class that fetches a screen's data.
 */
public interface MvpModel {

    /** The screen is gone: let go of what the model holds. */
    void onDestroy();
}
