package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A poster card: the card view, focusable so the D-pad reaches it, and its poster image.
 */
public class CardViewHolder extends BaseViewHolder {
    public final ImageView poster;

    public CardViewHolder(View itemView, ImageView poster) {
        super(itemView);
        itemView.setFocusable(true);
        this.poster = poster;
    }
}
