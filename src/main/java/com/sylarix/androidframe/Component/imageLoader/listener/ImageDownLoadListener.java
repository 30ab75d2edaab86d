package com.sylarix.androidframe.Component.imageLoader.listener;

import java.io.File;

/**
 * Told where an image was saved, or that saving it failed.
 */
public interface ImageDownLoadListener {

    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
