package com.sylarix.androidframe.Component.imageLoader.listener;

import android.graphics.Bitmap;

/**
 * Receives an image loaded as a bitmap; the key is the image's address.
 */
public interface ImageBitmapListener {

    void getBitmapSuccess(String key, Bitmap bitmap);

    void getBitmapError(String key);
}
