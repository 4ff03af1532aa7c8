/*
 * Maps each download URL to a file name and path in a private SQLite file. Every static method
 * asks one lazily built helper for the writable database.
 */
package internal.shared.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import internal.shared.core.model.DownloadRecord;

/**
 * The download records, one row per URL, in their own SQLite database.
 */
public class DownloadRecordDao {
    private static final String TABLE = "download_record";
    /**
     * Built once, on first use, from the application context. The synchronized db() keeps two
     * threads from each creating a helper.
     */
    private static Helper helper;

    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    public static DownloadRecord find(String url, Context context) {
        try (Cursor c = db(context).query(TABLE, new String[]{"url", "filename", "file_path"}, "url = ?", new String[]{url}, null, null, null)) {
            // Returns null when the URL has no row; columns are read by index 0 to 2, in the order
            // of the projection.
            return c.moveToFirst() ? new DownloadRecord(c.getString(0), c.getString(1), c.getString(2)) : null;
        }
    }

    public static void insert(DownloadRecord record, Context context) {
        ContentValues values = new ContentValues();
        values.put("url", record.url);
        values.put("filename", record.filename);
        values.put("file_path", record.filePath);
        // Because url is the primary key, inserting a URL that already exists fails.
        // SQLiteDatabase.insert returns -1 rather than throwing, so the old row stays.
        db(context).insert(TABLE, null, values);
    }

    public static void delete(String url, Context context) {
        db(context).delete(TABLE, "url = ?", new String[]{url});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "download_record.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, filename TEXT, file_path TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
