// Stand-in for Matisse (com.zhihu.android:matisse), which no registry serves here.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of media the picker may offer. */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP, MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI;

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }
}
