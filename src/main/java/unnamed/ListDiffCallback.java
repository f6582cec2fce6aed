package unnamed;

import java.util.List;

/**
 * Compares two grid lists: items are the same when kind and id match, and their contents when the
 * title, poster and progress are unchanged.
 */
public final class ListDiffCallback {
    public final List oldItems;
    public final List newItems;

    public ListDiffCallback(List oldItems, List newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public int getOldListSize() {
        return oldItems.size();
    }

    public int getNewListSize() {
        return newItems.size();
    }

    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        ContentItem a = ((ItemWrapper) oldItems.get(oldPosition)).item;
        ContentItem b = ((ItemWrapper) newItems.get(newPosition)).item;
        return a.kind.equals(b.kind) && a.id.equals(b.id);
    }

    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        ItemWrapper a = (ItemWrapper) oldItems.get(oldPosition);
        ItemWrapper b = (ItemWrapper) newItems.get(newPosition);
        return a.item.name.equals(b.item.name) && a.item.imageUrl.equals(b.item.imageUrl) && a.progress == b.progress;
    }
}
