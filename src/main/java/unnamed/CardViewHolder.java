package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A poster card: the card view and its poster image.
 */
public class CardViewHolder extends BaseViewHolder {
    public final ImageView poster;

    public CardViewHolder(View itemView, ImageView poster) {
        super(itemView);
        this.poster = poster;
    }
}
