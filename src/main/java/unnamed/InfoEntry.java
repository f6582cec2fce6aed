package unnamed;

import org.json.JSONObject;

/**
 * One info response kept in InfoCache: its text, its "info" object and when it was saved.
 */
public final class InfoEntry {
    public final String json;
    public final JSONObject info;
    public final long savedAt = System.currentTimeMillis();

    public InfoEntry(String json, JSONObject info) {
        this.json = json;
        this.info = info;
    }
}
