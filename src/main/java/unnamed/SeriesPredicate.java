/*
 * Accepts only items whose kind equals "series" exactly, case included.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * True for series.
 */
public final class SeriesPredicate implements Predicate<ContentItem> {
    @Override
    public boolean test(ContentItem item) {
        return item.kind.equals("series");
    }
}
