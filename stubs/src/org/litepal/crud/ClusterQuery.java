// Stand-in for LitePal 1.x (org.litepal.android:core), which no registry serves here.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A query built by {@link DataSupport#where}: {@link #find} runs it on a model class's table. */
public class ClusterQuery {

    private final String mWhere;
    private final String[] mArgs;

    ClusterQuery(String[] conditions) {
        mWhere = conditions.length > 0 ? conditions[0] : null;
        mArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** The saved records of this model class that match, in the order they were saved. */
    public <T> List<T> find(Class<T> modelClass) {
        SQLiteDatabase db = LitePalDatabase.get().open(modelClass);
        List<T> models = new ArrayList<>();
        Cursor cursor = db.query(LitePalDatabase.tableName(modelClass), null, mWhere, mArgs, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                models.add(LitePalDatabase.read(cursor, modelClass));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
