/*
 * Keeps app launch counts in one SQLite table and copies every row into memory when built. The
 * lookups scan that in-memory copy, while a launch is recorded by handing a deferred action, with
 * this database and the component, to ThreadExecutor.
 */
package favorites;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.profileinstaller.DeferredAction;

import java.util.ArrayList;

import common.ThreadExecutor;

/**
 * Launch counts of the apps: the favorite table and its cached entries.
 */
public final class FavoritesDatabase {
    // Any e kind outside 0 to 22 records a launch.
    public static final int RECORD_LAUNCH = 23;

    public final SQLiteOpenHelper helper;
    public final ArrayList<FavoriteEntry> entries = new ArrayList<>();
    public final ArrayList<AppInstallListener> listeners = new ArrayList<>();

    public FavoritesDatabase(Context context) {
        // Version 1 of favorites.db; the first open runs onCreate to make the table.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "favorites.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT, package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Runs on the constructing thread and loads every row at once; the column indexes below
        // follow this projection's order.
        try (Cursor cursor = helper.getReadableDatabase().query("favorite", new String[]{"_id", "componentname", "package", "installed", "count", "lastAccess"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // A malformed stored name unflattens to null, and such an entry then matches no
                // lookup.
                FavoriteEntry entry = new FavoriteEntry(ComponentName.unflattenFromString(cursor.getString(1)));
                entry.id = cursor.getInt(0);
                entry.packageName = cursor.getString(2);
                entry.installed = cursor.getLong(3);
                entry.count = cursor.getInt(4);
                entry.lastAccess = cursor.getLong(5);
                entries.add(entry);
            }
        }
    }

    /**
     * Returns the first entry whose component equals the argument, or null when there is none.
     */
    public FavoriteEntry findEntry(ComponentName component) {
        for (FavoriteEntry entry : entries) {
            if (component.equals(entry.component)) {
                return entry;
            }
        }
        return null;
    }

    public void recordLaunch(ComponentName component) {
        ThreadExecutor.execute(new DeferredAction(RECORD_LAUNCH, this, component));
    }
}
