/*
 * Opens the app's SQLite database, named "aldes", through SQLiteAssetHelper, which builds it from
 * a database packaged in the app's assets.
 */
package cn.mitano.dalrivan.aldes.second_part.database;

import android.content.Context;
import android.support.annotation.NonNull;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AldesDatabase extends SQLiteAssetHelper {

    private static final String TAG = AldesDatabase.class.getSimpleName();

    private static final String DATABASE_NAME = "aldes";
    private static final int DATABASE_VERSION = 1;

    public AldesDatabase(@NonNull Context ctx) {
        // A null factory makes cursors use the default factory.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

}
