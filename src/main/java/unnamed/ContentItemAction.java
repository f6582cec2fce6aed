package unnamed;

import com.turboflix.tv.MainActivity;

/**
 * Runs once an item is cleared to open (MainActivity.openItem); kind 2 plays it.
 */
public final class ContentItemAction implements Runnable {
    public final MainActivity activity;
    public final ContentItem item;
    public final int kind;

    public ContentItemAction(MainActivity activity, ContentItem item, int kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.playItem(item, false);
    }
}
