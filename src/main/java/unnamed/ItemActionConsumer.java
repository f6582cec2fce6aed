/*
 * Receives an index from a list or dialog and acts on it. Kind chooses the action, and host,
 * subject and data are cast to whatever that action needs. The default kind toggles a category in
 * a selection set, and kind 3 opens the chosen action option. Kind 2 updates a favourite or
 * removes a history entry and refreshes the adapter. Kind 1 posts a progress update to the
 * activity handler, and kind 0 starts catch-up playback of a programme taken from a JSON array.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ProgressBar;

import com.turboflix.tv.MainActivity;

import j$.util.function.IntConsumer$_CC;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.IntConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemActionConsumer
implements IntConsumer {
    public final int kind;
    public final Object host;
    public final Object subject;
    public final Object data;

    public ItemActionConsumer(ItemAdapter itemAdapter, ContentItem contentItem, ItemWrapper itemWrapper) {
        this.kind = 2;
        this.host = itemAdapter;
        this.subject = contentItem;
        this.data = itemWrapper;
    }

    /**
     * The second argument goes to data and the third to subject, the reverse of the field order.
     */
    public ItemActionConsumer(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.host = object;
        this.data = object2;
        this.subject = object3;
    }

    /**
     * Delegates to the desugared default IntConsumer composition.
     */
    public IntConsumer andThen(IntConsumer intConsumer) {
        return IntConsumer$_CC.$default$andThen(this, intConsumer);
    }

    @Override
    public final void accept(int n) {
        int n2 = this.kind;
        Object subject = this.subject;
        Object data = this.data;
        Object host = this.host;
        switch (n2) {
            default: {
                // flags and categories share the index n. flags[n] is flipped; the category id is
                // added when the flag was off and removed when it was on. For example, flags[2]
                // false becomes true and the id of category 2 is added.
                boolean[] flags = (boolean[]) host;
                HashSet selection = (HashSet) data;
                List categories = (List) subject;
                boolean wasSet = flags[n];
                flags[n] = !wasSet;
                String key = ((Category) categories.get(n)).id;
                if (!wasSet) {
                    selection.add(key);
                    return;
                }
                selection.remove(key);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity) host;
                ArrayList options = (ArrayList) data;
                ContentItem contentItem = (ContentItem) subject;
                // n picks the option whose target is opened, titled with the item's name.
                ActionLauncher.open(mainActivity, ((ActionOption) options.get(n)).target, contentItem.name);
                return;
            }
            case 2: {
                ItemAdapter itemAdapter = (ItemAdapter) host;
                ContentItem contentItem = (ContentItem) subject;
                ItemWrapper itemWrapper = (ItemWrapper) data;
                MainActivity mainActivity = itemAdapter.activity;
                // Index 0 updates the favourite; any other index deletes this item's history row
                // for the current session.
                if (n == 0) {
                    IptvSession session = mainActivity.session;
                    session.database.updateFavorite(session.cacheKey, contentItem);
                    itemAdapter.activity.showMessage("Favorito atualizado");
                } else {
                    IptvSession session = mainActivity.session;
                    SQLiteOpenHelper database = session.database;
                    String sessionId = session.cacheKey;
                    // The delete runs while holding the helper's lock.
                    synchronized (database) {
                        database.getWritableDatabase()
                                .delete("history", "session=? AND kind=? AND id=?", new String[]{sessionId, contentItem.kind, contentItem.id});
                    }
                    // The adapter's list is copied without the removed wrapper and generation is
                    // incremented. Both lists and the new generation then go to a ListDiffTask run
                    // on the session's loaderPool.
                    ArrayList list = new ArrayList<>(itemAdapter.items);
                    list.remove(itemWrapper);
                    DiffCompletionStep completion = new DiffCompletionStep(1);
                    int version = ++itemAdapter.generation;
                    List items = itemAdapter.items;
                    itemAdapter.activity.session.loaderPool.execute(new ListDiffTask(itemAdapter, false, items, list, version, completion));
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) host;
                ProgressBar progressBar = (ProgressBar) data;
                ProgressTarget progressTarget = (ProgressTarget) subject;
                // n is forwarded as the progress value and posted to the main handler.
                mainActivity.handler.post(new ProgressUpdate(progressBar, n, progressTarget, 4));
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches here, since every other branch returns inside the switch.
        MainActivity mainActivity = (MainActivity) host;
        JSONArray jSONArray = (JSONArray) data;
        ContentItem contentItem = (ContentItem) subject;
        JSONObject jSONObject = jSONArray.optJSONObject(n);
        // An index with no JSON object does nothing.
        if (jSONObject == null) {
            return;
        }
        long start = JsonUtils.getLong("start_timestamp", jSONObject);
        long l = JsonUtils.getLong("stop_timestamp", jSONObject);
        long l2 = l;
        // A zero stop_timestamp falls back to end_timestamp.
        if (l == 0L) {
            l2 = JsonUtils.getLong("end_timestamp", jSONObject);
        }
        // Catch-up needs an archived channel and a programme that has already started.
        if (contentItem.data.optInt("tv_archive", 0) != 1 || start == 0L || l2 <= start || start >= System.currentTimeMillis() / 1000L) {
            // Also shown when the start is 0, the end is not after the start, or the start is not
            // earlier than the current time in seconds.
            mainActivity.showMessage("Catch-up n\u00e3o dispon\u00edvel para este programa.");
            return;
        }
        try {
            // The item data is copied through its string form. The duration is in whole minutes,
            // so start 1000 and end 4600 give 60. The programme title goes through
            // IptvSession.decodeBase64 to become the name.
            JSONObject programme = new JSONObject(contentItem.data.toString())
                    .put("direct_url", mainActivity.session.timeshiftUrl(contentItem, start, (int) ((l2 - start) / 60L)))
                    .put("name", IptvSession.decodeBase64(jSONObject.optString("title")));
            mainActivity.openItem(contentItem, new ImageAvailableTask(mainActivity, programme, 10));
            return;
        }
        catch (JSONException jSONException) {
            // A JSONException only shows a message.
            mainActivity.showMessage("Programa inv\u00e1lido.");
        }
    }
}
