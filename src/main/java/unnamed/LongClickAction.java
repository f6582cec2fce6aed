/*
 * On a long-press it finds the card's wrapper and labels the favourite toggle from the session
 * database. It then shows a two-entry chooser handled by ItemActionConsumer.
 */
package unnamed;

import android.view.View;

/**
 * Card long-press: a chooser to toggle the favourite or to drop the item from the history
 * (ItemActionConsumer kind 2).
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final ItemAdapter adapter;
    public final ContentItem item;

    public LongClickAction(ItemAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        ItemWrapper wrapper = null;
        for (Object o : adapter.items) {
            // The match is by identity and the last match wins. wrapper stays null if the item is
            // no longer in the list.
            if (((ItemWrapper) o).item == item) wrapper = (ItemWrapper) o;
        }
        IptvSession session = adapter.activity.session;
        String favorite = session.database.contains(session.cacheKey, item) ? "Remover dos favoritos" : "Adicionar aos favoritos";
        DialogHelper.showChoice(adapter.activity, item.name, new String[]{favorite, "Remover do hist\u00f3rico"}, "list", -1,
                new ItemActionConsumer(adapter, item, wrapper));
        // Returning true consumes the long-press, so no click follows it.
        return true;
    }
}
