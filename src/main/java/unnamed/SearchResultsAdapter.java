/*
 * Supplies result cards from keyboard.results, capped at LIMIT until keyboard.showAll is set. Each
 * card is a focusable column with a cropped poster over a one-line title. Binding loads the poster
 * with Glide, showing the launcher drawable while loading and on failure, and sets a click that
 * stores the query as recent before opening the item.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netflix.tv.R;

/**
 * Poster cards for the search results: the first LIMIT unless showAll. A card saves the query
 * as a recent search and opens its item.
 */
public final class SearchResultsAdapter extends Adapter {
    public static final int LIMIT = 10;
    public final SearchKeyboard keyboard;
    public final int kind;

    public SearchResultsAdapter(SearchKeyboard keyboard, int kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        int size = keyboard.results.size();
        // For example, 25 results give 10 cards, or all 25 with showAll set.
        return keyboard.showAll ? size : Math.min(size, LIMIT);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        UiFactory ui = keyboard.buttonFactory;
        LinearLayout card = keyboard.activity.newColumn();
        card.setFocusable(true);
        card.setPadding(ui.px(4.0f), ui.px(4.0f), ui.px(4.0f), ui.px(4.0f));
        // Each card gets its own RoundedBackground because the drawable keeps its own focus state.
        card.setBackground(new RoundedBackground(ui.px(8.0f)));
        ImageView poster = new ImageView(keyboard.activity);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(poster, new LinearLayout.LayoutParams(-1, ui.px(130.0f)));
        TextView title = ui.label("", 13.0f, -1);
        title.setSingleLine(true);
        card.addView(title, new LinearLayout.LayoutParams(-1, ui.px(24.0f)));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        params.setMargins(ui.px(4.0f), ui.px(4.0f), ui.px(4.0f), ui.px(4.0f));
        card.setLayoutParams(params);
        return new BaseViewHolder(card);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position always stays below the results size, because getItemCount never exceeds it.
        ContentItem item = (ContentItem) keyboard.results.get(position);
        LinearLayout card = (LinearLayout) holder.itemView;
        // Child indexes 0 and 1 depend on onCreateViewHolder adding the poster before the title.
        Glide.with(keyboard.activity).load(item.imageUrl).placeholder(R.drawable.netflix_launcher).error(R.drawable.netflix_launcher).into((ImageView) card.getChildAt(0));
        ((TextView) card.getChildAt(1)).setText(item.name);
        // The listener is replaced on each bind, so a recycled card opens the item it now shows.
        card.setOnClickListener(view -> {
            keyboard.saveRecent();
            keyboard.activity.openItem(item, new ContentItemAction(keyboard.activity, item, 2));
        });
    }
}
