package unnamed;

import java.util.function.ToLongFunction;

/**
 * Home ranking key: the item's added time (HomeScreen.addedTimestamp).
 */
public final class LongKeyFunction implements ToLongFunction<ContentItem> {
    public final int kind;

    public LongKeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public long applyAsLong(ContentItem item) {
        return HomeScreen.addedTimestamp(item);
    }
}
