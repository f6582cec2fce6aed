package unnamed;

import android.view.View;

/**
 * Card click (kind 10): the activity checks the item, then plays it.
 */
public final class ClickAction implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final ContentItem item;
    public final int kind;

    public ClickAction(ItemAdapter adapter, ContentItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.openItem(item, new ContentItemAction(adapter.activity, item, 2));
    }
}
