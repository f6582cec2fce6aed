/*
 * Matches items by a kind:id key, decides between a full replacement and a computed diff, and logs
 * timing. It then posts a DiffApplyTask to the activity's handler with the token, both lists, the
 * replacement flag, the diff result and the callback.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Calcula fora da main o diff entre a lista antiga e a nova. Se as listas diferem
// demais (no tamanho ou em itens novos), marca como substituição e não calcula o diff;
// o resultado é entregue ao adapter pelo handler dele.
public final class ListDiffTask implements Runnable {
    public final int token;
    public final Runnable onListApplied;
    public final ArrayList pending;
    public final List listItems;
    public final boolean replaceSet;
    public final ItemAdapter adapter;

    public ListDiffTask(ItemAdapter adapter, boolean replaceSet, List oldItems, ArrayList newItems, int token, Runnable onListApplied) {
        this.adapter = adapter;
        this.replaceSet = replaceSet;
        this.listItems = oldItems;
        this.pending = newItems;
        this.token = token;
        this.onListApplied = onListApplied;
    }

    @Override
    public final void run() {
        DiffOutcome diffResult;
        long startMs = SystemClock.elapsedRealtime();
        boolean replaceSet = this.replaceSet;
        List oldItems = this.listItems;
        ArrayList newItems = this.pending;

        // Example: 1000 old and 1300 new items differ by 300, which is over 256, so the key sets
        // are never built. A difference of exactly 256 still goes on to the key check.
        boolean replacement = replaceSet || Math.abs(oldItems.size() - newItems.size()) > 256;

        if (!replacement) {
            HashSet oldKeys = new HashSet();
            Iterator oldIterator = oldItems.iterator();
            while (oldIterator.hasNext()) {
                ItemWrapper oldItem = (ItemWrapper) oldIterator.next();
                // Duplicate old keys collapse into one set entry.
                oldKeys.add(oldItem.item.kind + ":" + oldItem.item.id);
            }
            Iterator it = newItems.iterator();
            int added = 0;
            while (it.hasNext()) {
                ItemWrapper itemWrapper = (ItemWrapper) it.next();
                // Each new item whose key is not in the old set counts, including repeats. More
                // than 128 forces replacement.
                if (!oldKeys.contains(itemWrapper.item.kind + ":" + itemWrapper.item.id)) {
                    added++;
                }
            }
            boolean manyAdded = added > 128;
            replacement = manyAdded;
        }

        if (replacement) {
            // On replacement the diff result is null.
            diffResult = null;
        } else {
            ListDiffCallback listDiffCallback = new ListDiffCallback(oldItems, newItems);
            diffResult = PathMatcher.calculate(listDiffCallback, false);
        }

        // Logs both sizes, the decision, and the milliseconds since run started.
        Log.i("MaxPlayPerf", "diff old=" + oldItems.size() + " new=" + newItems.size() + " replacement=" + replacement + " workerMs=" + (SystemClock.elapsedRealtime() - startMs));

        ItemAdapter itemAdapter = this.adapter;
        itemAdapter.activity.handler.post(new DiffApplyTask(itemAdapter, this.token, newItems, replacement, oldItems, diffResult, this.onListApplied));
    }
}
