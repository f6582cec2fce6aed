/*
 * Builds one JSON text from the home rows and the cached details of the kept features, then stores
 * it in preferences. The write is skipped when the text is too long or when HomeScreen.syncCounter
 * no longer matches this task's token.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the home rows as the startup snapshot that HomeScreen.reload reads, within its limits:
 * 6 features, 40 recent, 20 series, 20 kids, the features' details, 262,144 characters. Only the
 * newest task (token == syncCounter) writes.
 */
public final class HomeSnapshotTask implements Runnable {
    public final HomeScreen controller;
    public final List<ContentItem> features, recent, series, kids;
    public final HashMap<String, JSONObject> details;
    public final ScopeFilter scope;
    public final long token;

    public HomeSnapshotTask(HomeScreen controller, List<ContentItem> features, List<ContentItem> recent,
                            List<ContentItem> series, List<ContentItem> kids, HashMap<String, JSONObject> details,
                            ScopeFilter scope, long token) {
        this.controller = controller;
        this.features = features;
        this.recent = recent;
        this.series = series;
        this.kids = kids;
        this.details = details;
        this.scope = scope;
        this.token = token;
    }

    /**
     * Returns a view of the list, not a copy, clamped to its size: 3 items with max 6 gives all 3,
     * and an empty list gives an empty view.
     */
    private static List<ContentItem> first(List<ContentItem> items, int max) {
        return items.subList(0, Math.min(max, items.size()));
    }

    @Override
    public void run() {
        try {
            JSONObject cached = new JSONObject();
            for (ContentItem item : first(features, 6)) {
                // Details are keyed as kind:id, so a feature with no entry in the map is left out
                // of the details object.
                JSONObject value = details.get(item.kind + ":" + item.id);
                if (value != null) cached.put(item.kind + ":" + item.id, value);
            }
            JSONObject home = new JSONObject()
                    .put("features", HomeScreen.toJsonArray(first(features, 6)))
                    .put("recent", HomeScreen.toJsonArray(first(recent, 40)))
                    .put("series", HomeScreen.toJsonArray(first(series, 20)))
                    .put("kids", HomeScreen.toJsonArray(first(kids, 20)))
                    .put("details", cached);
            String text = new JSONObject().put("version", 1).put("saved", System.currentTimeMillis())
                    .put("scope", scope.key).put("home", home).toString();
            // Length counts UTF-16 characters; when over the limit the previous snapshot stays as
            // it was.
            if (text.length() > 262_144) return;
            synchronized (HomeScreen.lock) {
                // The comparison and the write both sit inside HomeScreen.lock, so code holding
                // that lock sees them as one step.
                if (token != HomeScreen.syncCounter) return;
                // apply() commits to memory at once and writes to disk in the background.
                controller.state.prefs.edit().putString("home_startup_snapshot_v1", text).apply();
            }
        } catch (JSONException ignored) {
            // Nothing is saved; the next change writes a new snapshot.
        }
    }
}
