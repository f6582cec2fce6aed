package unnamed;

import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

/**
 * The catalogue screen of one kind (live, movie or series): a category column and a poster grid
 * with its count, sort and reload controls. Lists are built off the UI thread and applied by a
 * background diff; generation drops the results of loads that were overtaken.
 */
public final class ScreenPresenter implements View.OnAttachStateChangeListener {
    /** A year 19xx or 20xx, as group 1. */
    public static final Pattern YEAR_PATTERN = Pattern.compile("\\b((?:19|20)\\d{2})\\b");
    public static final int COLUMNS = 5;

    public final MainActivity activity;
    public final IptvSession session;
    public final String catalogId;
    public final boolean altTheme;
    public boolean compactTheme;
    public final LayoutHelper layoutHelper;
    public final UiFactory ui;
    public final ItemAdapter adapter;
    public final String section;
    /** Category to open first ("fav" for the favourites entry); null opens "all". */
    public String filter;
    /** Set by the Kids chooser: only kids content is listed. */
    public boolean browseMode;
    public boolean visible;
    public int generation;
    public Future loadTask;
    public boolean forceReload;
    public String category = "all";
    public String shownCategory;
    public boolean scrollToTopPending;
    public LinearLayout root;
    public LinearLayout categoryList;
    public RecyclerView grid;
    public TextView countLabel;
    public TextView emptyLabel;

    public ScreenPresenter(MainActivity activity, String kind, boolean altTheme) {
        this.activity = activity;
        this.session = activity.session;
        this.catalogId = kind;
        this.altTheme = altTheme;
        this.layoutHelper = new LayoutHelper(activity);
        this.ui = new UiFactory(activity);
        this.section = "catalog-" + kind;
        this.adapter = new MovieCardAdapter(this);
    }

    /** Opens the screen below a header with its title; loading starts once the grid is attached. */
    public void show() {
        if (filter != null) category = filter;
        LayoutHelper h = layoutHelper;
        root = activity.newRow();
        root.setGravity(0);
        categoryList = activity.newColumn();
        ScrollView categories = new ScrollView(activity);
        categories.addView(categoryList);
        root.addView(categories, new LinearLayout.LayoutParams(h.dp(230), -1));
        LinearLayout main = activity.newColumn();
        main.setPadding(h.dp(12), 0, h.dp(12), 0);
        root.addView(main, new LinearLayout.LayoutParams(0, -1, 1.0f));

        LinearLayout header = activity.newRow();
        main.addView(header, new LinearLayout.LayoutParams(-1, h.dp(56)));
        countLabel = h.createLabel("", 16, 0xFFB3B3B3);
        header.addView(countLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
        header.addView(ui.createButton("Atualizar", null, new CatalogTask(this, 3)));
        boolean recent = session.prefs.getBoolean("classic_sort_recent", true);
        Button sort = ui.createButton(recent ? "Ordenar: Recentes" : "Ordenar: T\u00edtulo", "list", new CatalogTask(this, 2));
        sort.setTag("catalog-sort");
        header.addView(sort);

        FrameLayout body = new FrameLayout(activity);
        main.addView(body, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, COLUMNS));
        // Cards fill their grid cell; the poster is 2:3, at least 100dp wide on narrow screens.
        adapter.itemWidth = Math.max(h.dp(100), (activity.getResources().getDisplayMetrics().widthPixels - h.dp(254)) / COLUMNS - h.dp(10));
        adapter.itemHeight = adapter.itemWidth * 3 / 2;
        grid.setAdapter(adapter);
        body.addView(grid, new FrameLayout.LayoutParams(-1, -1));
        emptyLabel = h.createLabel("", 18, 0xFFB3B3B3);
        emptyLabel.setGravity(17);
        emptyLabel.setVisibility(8);
        body.addView(emptyLabel, new FrameLayout.LayoutParams(-1, -1));

        grid.addOnAttachStateChangeListener(this);
        String title = catalogId.equals("live") ? "CANAIS" : catalogId.equals("series") ? "S\u00c9RIES" : "FILMES";
        ResourceLock.showScreen(activity, section, browseMode ? title + " INFANTIS" : title, activity::openHome);
        activity.content.addView(root, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        session.loaderPool.execute(new CatalogTask(this, 4));
    }

    /** Lists the categories; choosing one loads it and jumps to the top. */
    public void showCategories(List<Category> categories) {
        categoryList.removeAllViews();
        for (Category c : categories) {
            Button button = ui.createButton(c.name, null, () -> selectCategory(c.id));
            button.setTag(c.id);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, layoutHelper.dp(48));
            params.bottomMargin = layoutHelper.dp(6);
            categoryList.addView(button, params);
        }
        markCategory();
    }

    public void selectCategory(String id) {
        category = id;
        scrollToTopPending = true;
        markCategory();
        refresh();
    }

    /** The chosen category's entry is drawn red, white while focused (the focused background is red). */
    public void markCategory() {
        ColorStateList chosen = new ColorStateList(new int[][]{{android.R.attr.state_focused}, {}}, new int[]{-1, ColorValues.accentColor});
        for (int i = 0; i < categoryList.getChildCount(); i++) {
            View child = categoryList.getChildAt(i);
            ((TextView) child).setTextColor(category.equals(child.getTag()) ? chosen : ColorStateList.valueOf(-1));
        }
    }

    /** Starts loading the chosen category in the background, dropping any load still running. */
    public void refresh() {
        if (loadTask != null) loadTask.cancel(true);
        HashSet hidden = new HashSet(session.prefs.getStringSet("hidden_" + catalogId, Collections.emptySet()));
        loadTask = session.loaderPool.submit(new CatalogUpdateTask(this, hidden, category,
                "Nenhum conte\u00fado nesta categoria.", ++generation, SystemClock.elapsedRealtime()));
    }

    /** The order preference changed: reload from the top. */
    public void applySort() {
        scrollToTopPending = true;
        refresh();
    }

    /**
     * Background: the items of category cat ("all", "fav", "resume" or a category id) less hidden
     * categories and adult items, ordered by the classic_sort_recent preference (newest first, or
     * by title), then handed to CatalogUpdateTask mode 0.
     */
    public static void loadCategory(ScreenPresenter p, HashSet hidden, String cat, String title, int token, long t0) {
        IptvSession s = p.session;
        String kind = p.catalogId;
        if (p.forceReload) {
            p.forceReload = false;
            try {
                if (s.m3uUrl.isEmpty()) s.loadKind(0L, kind, true); else s.loadM3u(s.m3uUrl, true);
            } catch (Exception e) {
                Log.w("MaxPlay", "catalog reload failed: " + e);
            }
        }
        boolean fav = cat.equals("fav"), resume = cat.equals("resume");
        // Series are resumed by episode, which is the kind their history rows are saved under.
        List<ContentItem> source = fav || resume ? s.database.listAll(s.cacheKey, resume && kind.equals("series") ? "episode" : kind, resume) : s.getCatalog(kind).items;
        ArrayList<ItemWrapper> items = new ArrayList<>();
        for (ContentItem item : source) {
            if (!fav && !resume && !cat.equals("all") && !item.categoryIds.contains(cat)) continue;
            if (hidden.contains(item.categoryId) || s.isAllowed(item)) continue;
            if (p.browseMode && !AccountUtils.isKidsContent(s.categoryName(item), item.data)) continue;
            items.add(new ItemWrapper(item, resume ? s.database.lastPosition(s.cacheKey, item) : 0L));
        }
        if (!resume) {
            items.sort(s.prefs.getBoolean("classic_sort_recent", true)
                    ? Comparator.comparingLong((ItemWrapper w) -> -HomeScreen.addedTimestamp(w.item))
                    : Comparator.comparing((ItemWrapper w) -> w.item.name, String.CASE_INSENSITIVE_ORDER));
        }
        p.activity.handler.post(new CatalogUpdateTask(p, token, cat, items, title, t0, 0));
    }

    /** Back on screen: rebind and reload (the adapter's action, CatalogTask 1). */
    @Override
    public void onViewAttachedToWindow(View view) {
        adapter.action.run();
    }

    /** Off screen: stop image loads and drop running loads (CatalogTask 0). */
    @Override
    public void onViewDetachedFromWindow(View view) {
        new CatalogTask(this, 0).run();
    }
}
