// Stand-in for the NoHttp library: answers kept in SQLite, read back when the network fails.
package com.yanzhenjie.nohttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class DBCacheStore extends SQLiteOpenHelper {
    private boolean enable = true;

    public DBCacheStore(Context context) {
        super(context, "nohttp_cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (cache_key TEXT PRIMARY KEY, content_type TEXT, body BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /**
     * Only the content type and body are stored under the key, with no other headers and no
     * expiry, while NoHttp's cache entries also keep the answer's headers and a local expiry time.
     */
    public synchronized void replace(String key, String contentType, byte[] body) {
        if (!enable) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cache_key", key);
        values.put("content_type", contentType);
        values.put("body", body);
        getWritableDatabase().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored answer for the key, or null. */
    public synchronized ResponseBody get(String key) {
        if (!enable) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().query("cache", new String[]{"content_type", "body"},
                "cache_key = ?", new String[]{key}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String contentType = cursor.getString(0);
            return ResponseBody.create(contentType == null ? null : MediaType.parse(contentType), cursor.getBlob(1));
        }
    }
}
