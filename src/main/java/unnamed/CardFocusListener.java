package unnamed;

import android.view.View;

/**
 * A home card that gains focus becomes its row's selection; on the first row the screen scrolls
 * back so the hero stays visible.
 */
public final class CardFocusListener implements View.OnFocusChangeListener {
    public final HomeScreen controller;
    public final RowSection row;
    public final int position;
    public final ContentItem item;

    public CardFocusListener(HomeScreen controller, RowSection row, int position, ContentItem item) {
        this.controller = controller;
        this.row = row;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) return;
        row.selectedIndex = position;
        if (controller.rows.indexOf(row) == 0) controller.scrollView.post(new CarouselRunnable(controller, 12));
    }
}
