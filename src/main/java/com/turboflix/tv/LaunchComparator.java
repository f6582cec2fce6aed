package com.turboflix.tv;

import java.util.Comparator;
import java.util.List;

import unnamed.HomeScreen;
import unnamed.ContentItem;

/**
 * Orders the "Lançamentos" row newest first, by the added/last_modified time.
 */
public final class LaunchComparator implements Comparator<ContentItem> {
    /** How far before the newest item an item still counts as a launch: 365 days, in seconds. */
    public static final long RECENT_SECONDS = 365L * 24 * 3600;

    @Override
    public int compare(ContentItem a, ContentItem b) {
        return Long.compare(HomeScreen.addedTimestamp(b), HomeScreen.addedTimestamp(a));
    }

    /**
     * Drops, in place, the items added more than RECENT_SECONDS before the newest one. The list is
     * sorted newest first; when no item has a date, the list is kept.
     */
    public static void filterRecent(List<ContentItem> items) {
        if (items.isEmpty()) return;
        long newest = HomeScreen.addedTimestamp(items.get(0));
        if (newest == 0) return;
        items.removeIf(item -> HomeScreen.addedTimestamp(item) < newest - RECENT_SECONDS);
    }
}
