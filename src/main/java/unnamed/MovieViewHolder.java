/*
 * A catalogue poster card's view holder. The card frame and poster image go to CardViewHolder, and
 * the title, rating and year labels are kept here for binding.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A catalogue poster card with its title, rating and year labels.
 */
public final class MovieViewHolder extends CardViewHolder {
    public final StyledTextView titleView;
    public final StyledTextView ratingView;
    public final StyledTextView yearView;

    public MovieViewHolder(FrameLayout card, ImageView poster, StyledTextView titleView, StyledTextView ratingView, StyledTextView yearView) {
        super(card, poster);
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.yearView = yearView;
    }
}
