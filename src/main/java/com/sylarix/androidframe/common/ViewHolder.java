package com.sylarix.androidframe.common;

import android.view.View;

/**
 * Finds the views of a list row by id, typed as the caller wants them.
 */
public class ViewHolder {

    /** The view of the row with that id (the row itself when it has the id), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        return (T) row.findViewById(id);
    }
}
