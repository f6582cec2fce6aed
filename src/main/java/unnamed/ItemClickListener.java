package unnamed;

import android.view.View;

/**
 * Click on a home card or the hero's play button: opens the item, which plays it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final HomeScreen controller;
    public final ContentItem item;
    public final int kind;

    public ItemClickListener(HomeScreen controller, ContentItem item, int kind) {
        this.controller = controller;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        controller.activity.openItem(item, new ContentItemAction(controller.activity, item, 2));
    }
}
