package unnamed;

import java.util.Comparator;

/**
 * Home ranking tie-break: the item's rating, missing ratings counting as 0.
 */
public final class SecondaryKey implements Comparator<ContentItem> {
    public final int kind;

    public SecondaryKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ContentItem first, ContentItem second) {
        return Double.compare(first.data.optDouble("rating", 0), second.data.optDouble("rating", 0));
    }
}
