package unnamed;

import java.util.function.Predicate;

/**
 * True for the item whose "kind:id" key is the given one.
 */
public final class KeyMatchPredicate implements Predicate<ContentItem> {
    public final String key;
    public final int kind;

    public KeyMatchPredicate(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public boolean test(ContentItem item) {
        return (item.kind + ":" + item.id).equals(key);
    }
}
