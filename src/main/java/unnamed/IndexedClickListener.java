/*
 * Makes its dot's entry the home screen's selected entry and asks the screen to refresh.
 */
package unnamed;

import android.view.View;

/**
 * Click on a hero page dot: shows that entry.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final HomeScreen controller;

    public IndexedClickListener(int index, int kind, HomeScreen controller) {
        this.index = index;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // The index is stored before onDataChanged runs, so the refresh sees the new selection.
        controller.selectedIndex = index;
        controller.onDataChanged();
    }
}
