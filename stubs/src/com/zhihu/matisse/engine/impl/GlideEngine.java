// Stand-in for Matisse (com.zhihu.android:matisse), which no registry serves here.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** The picker's thumbnail loader over Glide (the stand-in picker shows no thumbnails). */
public class GlideEngine implements ImageEngine {
}
