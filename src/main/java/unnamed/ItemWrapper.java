package unnamed;

/**
 * One catalogue grid entry: the item and its saved playback position (ms, 0 when none).
 */
public final class ItemWrapper {
    public final ContentItem item;
    public final long progress;

    public ItemWrapper(ContentItem item, long progress) {
        this.item = item;
        this.progress = progress;
    }
}
