package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local store of one app: cached server responses per session and key, a history table of
 * played items and a favorite table per session. Methods are synchronized on the helper, as are
 * direct writes by callers.
 */
public final class CacheDatabase extends SQLiteOpenHelper {

    public CacheDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache(session TEXT, key TEXT, body TEXT, saved INTEGER, PRIMARY KEY(session, key))");
        db.execSQL("CREATE TABLE history(session TEXT, kind TEXT, id TEXT, data TEXT, position INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, updated INTEGER, PRIMARY KEY(session, kind, id))");
        db.execSQL("CREATE TABLE favorite(session TEXT, kind TEXT, id TEXT, data TEXT, updated INTEGER, PRIMARY KEY(session, kind, id))");
    }

    /** A new version drops the old tables and recreates them. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cache");
        db.execSQL("DROP TABLE IF EXISTS history");
        db.execSQL("DROP TABLE IF EXISTS favorite");
        onCreate(db);
    }

    /** Returns the cached body, or null when there is none or it is older than maxAgeMs; a negative maxAgeMs means no age limit. */
    public synchronized String read(long maxAgeMs, String session, String key) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT body, saved FROM cache WHERE session=? AND key=?", new String[]{session, key})) {
            if (!c.moveToFirst()) return null;
            if (maxAgeMs >= 0 && System.currentTimeMillis() - c.getLong(1) > maxAgeMs) return null;
            return c.getString(0);
        }
    }

    public synchronized void write(String session, String key, String body) {
        ContentValues values = new ContentValues();
        values.put("session", session);
        values.put("key", key);
        values.put("body", body);
        values.put("saved", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the session's cached responses; its history stays. */
    public synchronized void clearSession(String session) {
        getWritableDatabase().delete("cache", "session=?", new String[]{session});
    }

    /** Records the playback position of an item; live channels have no position and are ignored. */
    public synchronized void saveProgress(String session, ContentItem item, long positionMs, long durationMs) {
        if (item.kind.equals("live")) return;
        SQLiteDatabase db = getWritableDatabase();
        ensureRow(db, "history", session, item);
        ContentValues values = new ContentValues();
        values.put("data", item.data.toString());
        values.put("position", positionMs);
        values.put("duration", durationMs);
        values.put("updated", System.currentTimeMillis());
        db.update("history", values, "session=? AND kind=? AND id=?", new String[]{session, item.kind, item.id});
    }

    /** Saved position in ms, 0 if none or the item was played to its end. */
    public synchronized long lastPosition(String session, ContentItem item) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT CASE WHEN duration>0 AND position>=duration THEN 0 ELSE position END FROM history WHERE session=? AND kind=? AND id=?", new String[]{session, item.kind, item.id})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    /**
     * Items of the session, newest first, optionally of one kind. watched true lists the items
     * with a saved position short of their end (history); false lists the favourites.
     */
    public synchronized List<ContentItem> listAll(String session, String kind, boolean watched) {
        List<ContentItem> items = new ArrayList<>();
        String where = "session=?" + (kind == null ? "" : " AND kind=?") + (watched ? " AND position>0 AND (duration<=0 OR position<duration)" : "");
        String[] args = kind == null ? new String[]{session} : new String[]{session, kind};
        try (Cursor c = getReadableDatabase().rawQuery("SELECT kind, data FROM " + (watched ? "history" : "favorite") + " WHERE " + where + " ORDER BY updated DESC", args)) {
            while (c.moveToNext()) {
                try {
                    items.add(new ContentItem(c.getString(0), new JSONObject(c.getString(1))));
                } catch (JSONException ignored) {}
            }
        }
        return items;
    }

    /** True when the item is a favourite of the session. */
    public synchronized boolean contains(String session, ContentItem item) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM favorite WHERE session=? AND kind=? AND id=?", new String[]{session, item.kind, item.id})) {
            return c.moveToFirst();
        }
    }

    /** Toggles the favourite: removes its row, or adds one. */
    public synchronized void updateFavorite(String session, ContentItem item) {
        SQLiteDatabase db = getWritableDatabase();
        if (db.delete("favorite", "session=? AND kind=? AND id=?", new String[]{session, item.kind, item.id}) == 0)
            ensureRow(db, "favorite", session, item);
    }

    private static void ensureRow(SQLiteDatabase db, String table, String session, ContentItem item) {
        ContentValues values = new ContentValues();
        values.put("session", session);
        values.put("kind", item.kind);
        values.put("id", item.id);
        values.put("data", item.data.toString());
        values.put("updated", System.currentTimeMillis());
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
