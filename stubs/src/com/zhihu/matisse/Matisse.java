// Stand-in for Matisse (com.zhihu.android:matisse), which no registry serves here.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picture picker: {@code from(activity).choose(types)...forResult(code)} opens the picker, and the chosen
 * pictures come back to the activity's onActivityResult, read with {@link #obtainResult}. This stand-in has no
 * picker screen: {@link SelectionCreator#forResult} opens nothing, so no pictures are ever chosen.
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private Matisse() {
    }

    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    /** The URIs of the pictures chosen, from the picker's result intent. */
    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator();
    }

    /** The picker's options, set one by one before forResult (the stand-in has no picker to give them to). */
    public static final class SelectionCreator {

        /** Whether the chosen pictures show their order numbers. */
        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            return this;
        }

        /** The picker screen's orientation (an ActivityInfo.SCREEN_ORIENTATION_* value). */
        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine imageEngine) {
            return this;
        }

        /** Opens the picker for a result with this request code (no picker here: nothing opens). */
        public void forResult(int requestCode) {
        }
    }
}
