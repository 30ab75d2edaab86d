// Stand-in for LitePal 1.x (org.litepal.android:core), which no registry serves here.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

/**
 * The base of a model kept in LitePal's SQLite database, a table per model class: {@link #save()} keeps the record
 * and {@code where("column = ?", value).find(Model.class)} reads back the records that match.
 */
public class DataSupport {

    /** The record's id in its table, once saved (0 before); transient, so that JSON of a model leaves it out. */
    transient long baseObjId;

    /** Keeps this record: adds it to its class's table the first time, updates its row after that. */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePalDatabase.get().open(getClass());
        String table = LitePalDatabase.tableName(getClass());
        if (baseObjId > 0) {
            db.update(table, LitePalDatabase.values(this), "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            baseObjId = db.insert(table, null, LitePalDatabase.values(this));
        }
        return baseObjId > 0;
    }

    /**
     * A query on the records matching these conditions: the first is the SQL where clause with "?" for values,
     * the others the values.
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }
}
