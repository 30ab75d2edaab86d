// Stand-in for Matisse (com.zhihu.android:matisse), which no registry serves here.
package com.zhihu.matisse.engine;

/** Loads the thumbnails the picker shows (the stand-in picker shows none). */
public interface ImageEngine {
}
