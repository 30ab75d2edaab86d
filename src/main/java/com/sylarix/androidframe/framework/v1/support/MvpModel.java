package com.sylarix.androidframe.framework.v1.support;

/**
 * The model side of the framework's MVP: marks a class that fetches a screen's data.
 */
public interface MvpModel {
}
