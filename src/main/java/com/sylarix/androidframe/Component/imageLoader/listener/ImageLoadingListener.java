package com.sylarix.androidframe.Component.imageLoader.listener;

import android.widget.ImageView;

/**
 * Told whether an image loaded into its view.
 */
public interface ImageLoadingListener {

    void onSuccess(ImageView view, String imageUrl);

    void onError(ImageView view, String imageUrl);
}
