/*
 * Builds one shelf as a column holding a bold title and a horizontal RecyclerView, and adds it to
 * the first child of the controller's scroll view. setItems replaces the whole list, keeps
 * selectedIndex in range and shows the section only when the list has items. The shelf acts as its
 * row's adapter, creating the card views itself but leaving their binding to controller.bindRow.
 * It is also the key listener of every card, sending up and down presses to controller.moveFocus.
 */
package unnamed;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal shelf of the home screen: a title over a row of cards, appended to the page
 * inside the screen's scroll view and hidden while empty. It is the row's adapter (cards are bound
 * by controller.bindRow) and its cards' key listener (up and down move between shelves).
 */
public final class RowSection extends Adapter implements View.OnKeyListener {
    public final HomeScreen controller;
    public final ArrayList items = new ArrayList();
    public int selectedIndex;
    public final LinearLayout section;
    public final RecyclerView recyclerView;

    public RowSection(HomeScreen controller, String titleKey, String rowTitle, int rowId) {
        this.controller = controller;
        section = controller.activity.newColumn();
        TextView title = controller.createLabel(rowTitle, 26f, 0xFFFAFCFF);
        title.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        title.setPadding(controller.scaleWidth(140f), controller.scaleHeight(18f), 0, controller.scaleHeight(10f));
        section.addView(title);
        recyclerView = new RecyclerView(controller.activity);
        recyclerView.setId(rowId);
        recyclerView.setTag(titleKey);
        recyclerView.setLayoutManager(new LinearLayoutManager(controller.activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(controller.scaleWidth(140f), controller.scaleHeight(6f), controller.scaleWidth(40f), controller.scaleHeight(6f));
        // With clipping to padding off, cards scroll into the 140-unit left padding instead of
        // being cut off at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(this);
        // The row height of 312 scaled units fits the 300-unit card plus the 6-unit top and bottom
        // padding: 300 + 6 + 6 = 312.
        section.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, controller.scaleHeight(312f)));
        // Stays hidden until setItems brings a non-empty list.
        section.setVisibility(View.GONE);
        ((ViewGroup) controller.scrollView.getChildAt(0)).addView(section);
    }

    public void setItems(List values) {
        items.clear();
        items.addAll(values);
        // Out of range resets to the first card, not the last: with selectedIndex 7 and 5 new
        // items it becomes 0.
        if (selectedIndex >= items.size()) selectedIndex = 0;
        section.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        // Full rebind, since the whole list was replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each card is a focusable 205 by 300 unit frame with a 16-unit gap to its right. It holds
        // the full-size poster, a translucent text strip pinned to the bottom and the LEGENDADO
        // badge at the top start. The badge is always added and nothing here hides it.
        HomeScreen c = controller;
        FrameLayout card = new FrameLayout(c.activity);
        card.setFocusable(true);
        card.setClickable(true);
        // Set on every card, so up and down are caught by onKey whichever card has focus.
        card.setOnKeyListener(this);
        card.setBackground(ColorValues.roundedRect(c.scaleHeight(6f), 0xFF1F1F1F, 0));
        ItemLayoutParams params = new ItemLayoutParams(c.scaleWidth(205f), c.scaleHeight(300f));
        params.rightMargin = c.scaleWidth(16f);
        card.setLayoutParams(params);
        ImageView poster = new ImageView(c.activity);
        HomeScreen.addFullSize(card, poster);
        LinearLayout texts = c.activity.newColumn();
        texts.setBackgroundColor(0xB3000000);
        texts.setPadding(c.scaleHeight(8f), c.scaleHeight(4f), c.scaleHeight(8f), c.scaleHeight(6f));
        TextView title = c.createLabel("", 16f, 0xFFFAFCFF);
        TextView year = c.createLabel("", 14f, 0xFFB3B3B3);
        TextView meta = c.createLabel("", 14f, 0xFFE5E5E5);
        // One line keeps the bottom strip's height bounded however long the meta text is.
        meta.setSingleLine(true);
        texts.addView(title);
        texts.addView(year);
        texts.addView(meta);
        card.addView(texts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView leg = c.createLabel("LEGENDADO", 12f, 0xFFFAFCFF);
        leg.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        leg.setPadding(c.scaleHeight(6f), c.scaleHeight(3f), c.scaleHeight(6f), c.scaleHeight(3f));
        leg.setBackground(ColorValues.roundedRect(c.scaleHeight(4f), ColorValues.accentColor, 0));
        card.addView(leg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return new RowItem(card, poster, title, year, meta, leg);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        controller.bindRow((RowItem) holder, this, position);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Up maps to -1 and down to +1. Any other key maps to 0 and is returned unconsumed, so
        // left and right still move along the row.
        int delta = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
        if (delta == 0) return false;
        // Both the press and release of a vertical key are consumed, but focus moves only on
        // ACTION_DOWN; a held key sends repeated ACTION_DOWN events and so repeats the move.
        if (event.getAction() == KeyEvent.ACTION_DOWN) controller.moveFocus(this, delta);
        return true;
    }
}
