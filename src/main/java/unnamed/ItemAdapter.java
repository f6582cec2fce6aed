package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the poster-card grids: holds the wrapped items, the card size and the list generation
 * that background diffs are checked against. action runs when the grid comes back on screen.
 */
public abstract class ItemAdapter extends Adapter {
    public final MainActivity activity;
    public final Context context;
    public final Runnable action;
    public List items = new ArrayList();
    public RecyclerView recyclerView;
    public int itemWidth;
    public int itemHeight;
    public int generation;

    public ItemAdapter(MainActivity activity, Runnable action) {
        this.activity = activity;
        this.context = activity;
        this.action = action;
    }

    public abstract CardViewHolder createItemView();

    public abstract void bindItem(CardViewHolder holder, int position);

    public abstract void applyCardHeight(CardViewHolder holder, boolean focused);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }
}
