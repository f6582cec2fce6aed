package unnamed;

import java.util.List;

/**
 * The item and category lists of one kind, as IptvSession.getCatalog last saw them; the lists are
 * kept by identity so a change can be detected.
 */
public final class CatalogSnapshot {
    public final List<ContentItem> items;
    public final List<Category> categories;

    public CatalogSnapshot(List<ContentItem> items, List<Category> categories) {
        this.items = items;
        this.categories = categories;
    }

    /** True when the item belongs to the "fusion-genre:slug" key, matched on its normalized genre. */
    public boolean matches(String key, ContentItem item) {
        if (!key.startsWith("fusion-genre:")) return false;
        return StringUtils.normalize(item.info.optString("genre")).contains(key.substring("fusion-genre:".length()));
    }
}
