/*
 * Builds a TV home screen from the session's movie and series lists. Items are filtered through a
 * ScopeFilter built from the account and from the hidden and adult category prefs, then ranked and
 * deduplicated into feature, recent, series and kids rows, which are handed to the subclass
 * through showHome. reload bumps requestId, cancels earlier futures, may show a saved JSON
 * snapshot and the static in-memory cache, and then submits a DetailsLoadTask to loaderPool.
 * computeHome ranks candidates and posts applyHome through activity.handler, and storeDetail
 * records fetched details. Both drop results whose request id or scope key no longer match. The
 * static cache fields are shared by every instance and keyed by scope key.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.turboflix.tv.LaunchComparator;
import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HomeScreen {
    /**
     * Matches a whole-word four-digit year from 1900 to 2099; extractYear takes the first match.
     */
    public static final java.util.regex.Pattern yearPattern = java.util.regex.Pattern.compile("\\b(?:19|20)\\d{2}\\b");
    public final MainActivity activity;
    public final IptvSession state;
    public final ArrayList<View> items = new ArrayList<>();
    public final ArrayList<ContentItem> movieEntries = new ArrayList<>();
    public final ArrayList<ContentItem> seriesEntries = new ArrayList<>();
    public final ArrayList<View> featureEntries = new ArrayList<>();
    public final ArrayList<ContentItem> recentEntries = new ArrayList<>();
    public final ArrayList<ContentItem> myListEntries = new ArrayList<>();
    public final ArrayList<ContentItem> pinnedEntries = new ArrayList<>();
    /**
     * Details JSON by item key, filled from the startup snapshot and from storeDetail, and cleared
     * by reload when the scope key changes.
     */
    public final HashMap<String, org.json.JSONObject> detailsCache = new HashMap<>();
    public final HashSet<String> loadedKeys = new HashSet<>();
    public final ArrayList<RowSection> rows = new ArrayList<>();
    public ScrollView scrollView;
    public int currentRow;
    public FrameLayout heroContainer;
    public ImageView backdropImage;
    public FrameLayout sideContainer;
    public TextView titleView;
    public TextView subtitleView;
    public TextView subheadlineView;
    public TextView statusView;
    public LinearLayout rowContainer;
    public RecyclerView recyclerView;
    public Button primaryButton;
    public Button secondaryButton;
    public Button myListButton;
    public TextView accountStatusView;
    public TextView planView;
    public TextView expiryView;
    public TextView headlineView;
    public TextView footerView;
    public View profileView;
    public NoticeView noticeBanner;
    public ProgressBar loadingBar;
    /**
     * Gates updateAccount, applyHome and storeDetail; while false, async results are not shown.
     */
    public boolean active = true;
    public int selectedIndex;
    public int pendingCount;
    /**
     * Incremented by each reload; async work carries the value it started with and is ignored when
     * the two no longer match.
     */
    public int requestId;
    /**
     * Raw list of launch items, set in the runnable posted by computeHome and restored from cacheL
     * by cacheApply when null or empty.
     */
    public ArrayList launches;
    /**
     * Set at construction, so updateAccount does not submit a HomeFetchTask until 60 seconds have
     * passed.
     */
    public long lastRefresh = System.currentTimeMillis();
    public String lastSelection = "";
    public String pendingKey = "";
    /**
     * Scope key of the last reload; storeDetail compares it with currentScope to detect a changed
     * account or filter.
     */
    public String lastScopeKey = "";
    public Future loadFuture;
    public Future prefetchFuture;
    public Future homeFuture;
    public boolean paused;
    /**
     * Static caches shared by all instances: cacheScope keys cacheA to cacheD (hero, recent,
     * series and kids rows, per cacheStore), and cacheLScope keys cacheL (launches).
     */
    public static String cacheScope, cacheLScope;
    public static ArrayList
            cacheA,
            cacheB,
            cacheC,
            cacheD,
            cacheL;
    /**
     * Null until the first reload; while it is null, reload does not clear old rows and
     * updatePrefetchScope does nothing.
     */
    public ScopeFilter lastScope;
    public final DispatchTask refreshTask = new DispatchTask(this, 3);

    public HomeScreen(MainActivity activity) {
        this.activity = activity;
        // The session must already be set on the activity, because state is final and is read by
        // almost every method.
        state = activity.session;
    }

    public abstract void showHome(ArrayList<ContentItem> features, ArrayList<ContentItem> recent, ArrayList<ContentItem> series, ArrayList<ContentItem> kids);

    public abstract void onDataChanged();

    public abstract void resetViews();

    public abstract void bindRow(RowItem holder, RowSection row, int index);

    public abstract void selectItem(int section, int position);

    /**
     * Returns at once when inactive. The home refetch runs at most once per 60,000 ms and only
     * when no earlier homeFuture is still running; for example, with lastRefresh at 0, a call at
     * 59,999 ms skips it and a call at 60,000 ms submits it.
     */
    public final void updateAccount() {
        if (!active) return;
        noticeBanner.show(state.supportConfig.optString("home_notice", ""));
        long now = System.currentTimeMillis();
        if (now - lastRefresh >= 60_000
                && (homeFuture == null || homeFuture.isDone())) {
            lastRefresh = now;
            // The current requestId is passed unchanged; unlike reload, this does not invalidate
            // work already running.
            int expectedRequest = requestId;
            homeFuture = state.loaderPool.submit(new HomeFetchTask(expectedRequest, 3, this));
        }
        accountStatusView.setText(state.username.isEmpty() ? "Não informado" : state.username);
        String status = AccountUtils.statusLabel(state.accountInfo,
                        !state.cacheKey.isEmpty(), System.currentTimeMillis() / 1000L);
        planView.setText(status.equals("ASSINATURA ATIVA") ? "ASSINATURA PREMIUM ATIVA" : status);
        // exp_date is read as Unix seconds and multiplied by 1000 for Date; a missing, zero or
        // negative value shows the placeholder text.
        long exp = state.accountInfo.optLong("exp_date", 0L);
        String expiration = exp > 0
                ? new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR")).format(new java.util.Date(exp * 1000L))
                : "Não informado";
        expiryView.setText(expiration);
        // Reads the texts set just above, so it must stay after both setText calls.
        profileView.setContentDescription(planView.getText() + ", " + expiryView.getText() + ". Abrir perfil");
    }

    /**
     * Does nothing for an empty list; otherwise selectedIndex must lie within myListEntries, or
     * get throws IndexOutOfBoundsException.
     */
    public final void updateMyListButton() {
        if (myListEntries.isEmpty()) return;
        ContentItem item = myListEntries.get(selectedIndex);
        myListButton.setContentDescription(
                (state.database.contains(state.cacheKey, item) ?
                        "Remover da Minha Lista: " : "Adicionar à Minha Lista: ") + item.name);
    }

    /**
     * Min sizes are zeroed so the button is sized by its padding and text alone. All sizes go
     * through scale or scaleHeight, so they follow the screen size. The scope string is kept as
     * the view tag, and the click action runs through ClickRunnable.
     */
    public final Button createActionButton(String text, String icon, String scope, boolean primary, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(0xFFFAFCFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17f * scale());
        button.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        button.setSingleLine(true);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setPadding(scaleHeight(14), 0, scaleHeight(12), 0);
        button.setCompoundDrawablePadding(scaleHeight(10));
        button.setIncludeFontPadding(false);
        button.setCompoundDrawables(new IconDrawable(scaleHeight(22), 0, icon), null, null, null);
        ButtonStyler.apply(scaleHeight(19), button, primary);
        button.setTag(scope);
        button.setOnClickListener(new ClickRunnable(action, 0));
        return button;
    }

    /**
     * Rows are appended, and their order in rows gives the section index that moveFocus,
     * selectItem and updatePrefetchScope use.
     */
    public final void addRow(int rowId, String titleKey, String rowTitle) {
        rows.add(new RowSection(this, titleKey, rowTitle, rowId));
    }

    /**
     * Steps by delta past empty rows. With rows 0 to 3, row 1 empty and delta -1 from row 2, index
     * goes to 1, then 0, and selectItem(0, rows[0].selectedIndex) is called. Moving above row 0
     * calls selectItem(-1, 0); moving past the last row does nothing.
     */
    public final void moveFocus(RowSection row, int delta) {
        ArrayList<RowSection> shelves = rows;
        int index = shelves.indexOf(row) + delta;
        while (index >= 0 && index < shelves.size()
                && shelves.get(index).items.isEmpty()) index += delta;
        if (index < 0) {
            selectItem(-1, 0);
            return;
        }
        if (index >= shelves.size()) return;
        selectItem(index, shelves.get(index).selectedIndex);
    }

    public final void reload() {
        ScopeFilter scope = currentScope();
        // Pre-increment, so every result already in flight now holds an older id and is dropped.
        int expectedRequest = ++requestId;
        // cancel(true) interrupts the running task; computeHome checks the interrupt flag and
        // returns without posting.
        if (loadFuture != null) loadFuture.cancel(true);
        if (prefetchFuture != null) prefetchFuture.cancel(true);
        pendingKey = "";
        // State is only wiped when a previous scope exists and its key differs; the first reload
        // and reloads in the same scope keep the current rows.
        if (lastScope != null && !lastScopeKey.equals(scope.key)) {
            detailsCache.clear();
            loadedKeys.clear();
            myListEntries.clear();
            pinnedEntries.clear();
            for (RowSection shelf : rows) shelf.setItems(Collections.emptyList());
            // Clearing through Glide cancels a pending image load, so a late load cannot put the
            // old backdrop back after it is nulled.
            Glide.with(activity).clear(backdropImage);
            backdropImage.setImageDrawable(null);
            
            lastSelection = "";
            resetViews();
            headlineView.setText("Seu próximo favorito");
            subheadlineView.setText("Carregando os destaques do seu catálogo…");
            statusView.setText("");
            rowContainer.removeAllViews();
        }
        lastScopeKey = scope.key;
        lastScope = scope;
        // The disk snapshot is tried only while no My List items are loaded and an account
        // cacheKey is set.
        if (myListEntries.isEmpty() && !state.cacheKey.isEmpty()) {
            String snapshotText = state.prefs.getString("home_startup_snapshot_v1", "");
            JSONObject snapshot = null;
            long now = System.currentTimeMillis();
            // Texts over 262,144 characters are skipped without parsing.
            if (snapshotText != null && !snapshotText.isEmpty()
                    && snapshotText.length() <= 262_144) {
                try {
                    JSONObject value = new JSONObject(snapshotText);
                    // getLong, getInt and getString throw JSONException when a field is missing,
                    // which the catch turns into no snapshot. A negative age (saved in the future)
                    // or one over 86,400,000 ms (24 hours) is also rejected.
                    long savedAt = value.getLong("saved");
                    long age = now - savedAt;
                    if (value.getInt("version") == 1
                            && scope.key.equals(value.getString("scope"))
                            && age >= 0 && age <= 24L * 60L * 60L * 1000L) {
                        snapshot = value.getJSONObject("home");
                    } else snapshot = null;
                } catch (JSONException ignored) {
                    snapshot = null;
                }
            }
            // The saved snapshot is only used when every row is within its size limit and still visible in this scope.
            if (snapshot != null) {
                try {
                    JSONObject value = snapshot;
                    String[] names = {"features", "recent", "series", "kids"};
                    valid:
                    for (String name : names) {
                        JSONArray values = value.getJSONArray(name);
                        // The limits match what computeHome produces: at most 6 features, 40
                        // recent, and 20 series or kids items through uniqueLimited.
                        int max = name.equals("features") ? 6
                                : name.equals("recent") ? 40 : 20;
                        if (values.length() > max) {
                            snapshot = null;
                            break;
                        }
                        for (int index = 0; index < values.length(); index++) {
                            JSONObject envelope = values.getJSONObject(index);
                            JSONObject item = envelope.getJSONObject("item");
                            String kind = envelope.getString("kind");
                            // Series use series_id and others use stream_id, each falling back to
                            // id; an empty id rejects the whole snapshot.
                            String id = item.optString(kind.equals("series")
                                    ? "series_id" : "stream_id", item.optString("id"));
                            if (id.isEmpty() || !scope.allows(kind,
                                    item.optString("name", item.optString("title")),
                                    ContentItem.categoryIds(item))) {
                                snapshot = null;
                                // The labelled break leaves both loops at once.
                                break valid;
                            }
                        }
                    }
                    JSONObject cachedDetails = value.getJSONObject("details");
                    // More than six cached details rejects the snapshot, one per feature slot at
                    // most.
                    if (cachedDetails.length() > 6) snapshot = null;
                } catch (JSONException ignored) {
                    snapshot = null;
                }
            }
            // All four arrays are parsed before showHome runs, so a malformed array shows nothing.
            // Details already put in the cache are then removed by the catch.
            if (snapshot != null) {
                try {
                    JSONObject cachedDetails = snapshot.getJSONObject("details");
                    java.util.Iterator<String> keys = cachedDetails.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject details = cachedDetails.optJSONObject(key);
                        if (details != null) detailsCache.put(key, details);
                    }
                    showHome(parseItems(snapshot.getJSONArray("features")),
                            parseItems(snapshot.getJSONArray("recent")),
                            parseItems(snapshot.getJSONArray("series")),
                            parseItems(snapshot.getJSONArray("kids")));
                } catch (JSONException ignored) {
                    detailsCache.clear();
                }
            }
        }
        // Runs after the snapshot, so a cached result for the same scope from this process
        // replaces what the snapshot showed.
        cacheApply();
        // The live session lists are passed on, and applyHome later checks by identity that the
        // session still holds these same objects.
        List<ContentItem> movies = state.streamsByKind
                .getOrDefault("movie", java.util.Collections.emptyList());
        List<ContentItem> series = state.streamsByKind
                .getOrDefault("series", java.util.Collections.emptyList());
        loadFuture = state.loaderPool.submit(
                new DetailsLoadTask(this, movies, series, scope, expectedRequest));
    }

    /**
     * Does nothing before the first reload or without an account key; rows must hold at least four
     * sections, because rows.get(3) is read.
     */
    public final void updatePrefetchScope() {
        if (lastScope == null || state.cacheKey.isEmpty()) return;
        ScopeFilter scope = lastScope;
        long token;
        // syncCounter is static and guarded by lock, so tokens rise across all instances and
        // threads.
        synchronized (lock) {
            token = ++syncCounter;
        }
        // Every list and map is copied here, so the background task never sees later changes made
        // on the UI thread. The kids row is rows.get(3), where showHome puts it.
        state.loaderPool.submit(
                new HomeSnapshotTask(
                        this,
                        new ArrayList<>(myListEntries),
                        new ArrayList<>(pinnedEntries),
                        new ArrayList<>(rows.get(0).items),
                        new ArrayList<>(rows.get(3).items),
                        new HashMap<>(detailsCache),
                        scope,
                        token));
    }

    public static void addFullSize(FrameLayout layout, View view) {
        layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * x and width scale by screen width over 1672 alone, while y and height use scale(), the
     * smaller of the two ratios.
     */
    public final void addPositioned(FrameLayout layout, View view, float x, float y, float width, float height) {
        FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(scaleWidth(width), scaleHeight(height));
        parameters.leftMargin = Math.round(activity.getResources().getDisplayMetrics().widthPixels / 1672f * x);
        parameters.topMargin = Math.round(y * scale());
        layout.addView(view, parameters);
    }

    /**
     * Does nothing if any neighbour is null. Focus targets are linked by view id, so every view
     * passed in needs an id set.
     */
    public final void linkFocus(View view, View left, View right, View up, View down) {
        if (view == null || left == null || right == null || up == null || down == null) return;
        view.setNextFocusLeftId(left.getId());
        view.setNextFocusRightId(right.getId());
        view.setNextFocusUpId(up.getId());
        view.setNextFocusDownId(down.getId());
        view.setOnKeyListener(new FocusKeyListener(this, left, right, up, down));
    }

    /**
     * The design size is 1672 by 941, and the smaller ratio keeps the layout inside the screen.
     * For example, at 1280 by 720 the ratios are about 0.7656 and 0.7651, so the result is about
     * 0.7651.
     */
    public final float scale() {
        float horizontal = activity.getResources().getDisplayMetrics().widthPixels / 1672f;
        float vertical = activity.getResources().getDisplayMetrics().heightPixels / 941f;
        return Math.min(horizontal, vertical);
    }

    /**
     * Clamped to at least 1 px, so small design values never collapse to zero.
     */
    public final int scaleWidth(float value) {
        return Math.max(1, Math.round(activity.getResources().getDisplayMetrics().widthPixels / 1672f * value));
    }

    public final int scaleHeight(float value) {
        return Math.max(1, Math.round(value * scale()));
    }

    public final TextView createLabel(String text, float textSize, int color) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(color);
        // textSize is in design pixels and is converted with scale(), like the buttons.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * scale());
        label.setIncludeFontPadding(false);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setEllipsize(TextUtils.TruncateAt.END);
        return label;
    }

    /**
     * Rebuilt on every call from the prefs and session categories. The key joins cacheKey, the
     * saved signature and m3uUrl with "|", so a change to any of them counts as a new scope.
     */
    public final ScopeFilter currentScope() {
        HashMap<String, String> movieCategories = new HashMap<>(), seriesCategories = new HashMap<>();
        for (Category category : state.categoriesByKind.getOrDefault("movie", java.util.Collections.emptyList()))
            movieCategories.put(category.id, category.name);
        for (Category category : state.categoriesByKind.getOrDefault("series", java.util.Collections.emptyList()))
            seriesCategories.put(category.id, category.name);
        return new ScopeFilter(state.cacheKey + "|" + state.prefs.getString("signature", "") + "|" + state.m3uUrl, state.prefs.getStringSet("hidden_movie", java.util.Collections.emptySet()), state.prefs.getStringSet("hidden_series", java.util.Collections.emptySet()), state.prefs.getStringSet("adult_categories", java.util.Collections.emptySet()), movieCategories, seriesCategories);
    }

    public static long syncCounter;
    public static final Object lock = new Object();

    /**
     * Names are tried in the order given; the first non-empty value wins, and "" is returned when
     * none has one.
     */
    public static String firstNonEmpty(JSONObject value, String... names) {
        for (String name : names) {
            String result = AccountUtils.readString(name, value);
            if (!result.isEmpty()) return result;
        }
        return "";
    }

    /**
     * Locale.US keeps a dot as the decimal separator. "8" gives "8.0", while zero, negative or
     * unparsable values give "".
     */
    public static String formatRating(JSONObject details) {
        String raw = firstNonEmpty(details, "rating", "vote_average");
        try {
            double value = Double.parseDouble(raw);
            return value > 0 ? String.format(Locale.US, "%.1f", value) : "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Tries details first, then the item's own data, then its name. For example, a name "Title
     * (2019)" with no date fields yields "2019", but "12019" yields "" because of the word
     * boundaries.
     */
    public static String extractYear(ContentItem item, JSONObject details) {
        String value = firstNonEmpty(details, "year", "releaseDate", "release_date", "releasedate");
        if (value.isEmpty()) value = firstNonEmpty(item.data, "year", "releaseDate", "release_date", "releasedate");
        if (value.isEmpty()) value = item.name;
        java.util.regex.Matcher matcher = yearPattern.matcher(value);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * The later of added and last_modified, with a missing field counting as 0.
     */
    public static long addedTimestamp(ContentItem item) {
        return Math.max(item.data.optLong("added", 0L),
                item.data.optLong("last_modified", 0L));
    }

    /**
     * The key is the kind plus the normalized name with quality and audio tags and all characters
     * outside a-z0-9 removed. The first item per key wins, so the input order decides which copy
     * stays, and the result stops at 20.
     */
    public static ArrayList<ContentItem> uniqueLimited(
            ArrayList<ContentItem> source) {
        ArrayList<ContentItem> result = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (ContentItem item : source) {
            if (seen.add(item.kind + ":" + StringUtils
                    .normalize(item.name).replaceAll(
                            "\\b(4k|uhd|fhd|hd|sd|1080p|720p|2160p|dublado|legendado)\\b",
                            "").replaceAll("[^a-z0-9]", ""))) result.add(item);
            if (result.size() == 20) break;
        }
        return result;
    }

    public static void computeHome(
            HomeScreen controller, List<ContentItem> movies, List<ContentItem> series,
            ScopeFilter scope, int expectedRequest) {
        // PriorityQueue is a min-heap under this ranking, so polling once the size passes 80 drops
        // the lowest-ranked item, keeping the top 80 per kind.
        Comparator<ContentItem> ranking = Comparator.<ContentItem>comparingLong(new LongKeyFunction(1))
                .thenComparing(new SecondaryKey(2));
        ArrayList<ContentItem> mergedCandidates = new ArrayList<>();
        ArrayList<ContentItem> seriesCandidates = new ArrayList<>();
        ArrayList<ContentItem> kidsCandidates = new ArrayList<>();
        for (String kind : new String[]{"movie", "series"}) {
            PriorityQueue<ContentItem> queue = new PriorityQueue<>(ranking);
            for (ContentItem item : kind.equals("movie") ? movies : series) {
                // Set by reload's cancel(true); returning here means nothing is posted for the
                // cancelled request.
                if (Thread.currentThread().isInterrupted()) return;
                String icon = item.imageUrl;
                Set<String> tags = item.categoryIds;
                // Items without an image or blocked by the scope are left out of every row.
                if (icon.isEmpty()
                        || !scope.allows(kind, item.name, tags)) continue;
                // Series candidates are collected before the queue trim, so this list is not
                // limited to 80.
                if (kind.equals("series")) seriesCandidates.add(item);
                JSONObject details = item.data;
                java.util.Map<String, String> labels = kind.equals("movie") ? scope.movieCategoryNames : scope.seriesCategoryNames;
                StringBuilder categoryNames = new StringBuilder();
                // Category ids without a name in the scope map are skipped; the space-joined names
                // feed the kids check.
                for (String categoryId : tags) {
                    String name = labels.get(categoryId);
                    if (name != null) categoryNames.append(name).append(' ');
                }
                if (AccountUtils.isKidsContent(categoryNames.toString().trim(), details))
                    kidsCandidates.add(item);
                queue.offer(item);
                if (queue.size() > 80) queue.poll();
            }
            mergedCandidates.addAll(queue);
        }
        // The up to 160 merged candidates are sorted best first, and the 40 unique ones become the
        // recent row.
        mergedCandidates.sort(ranking.reversed());
        seriesCandidates.sort(ranking.reversed());
        kidsCandidates.sort(ranking.reversed());
        HashSet<String> seenKeys = new HashSet<>();
        ArrayList<ContentItem> selected = new ArrayList<>();
        for (ContentItem item : mergedCandidates) {
            if (!seenKeys.add(item.kind + ":" + StringUtils
                    .normalize(item.name).replaceAll(
                            "\\b(4k|uhd|fhd|hd|sd|1080p|720p|2160p|dublado|legendado)\\b",
                            "").replaceAll("[^a-z0-9]", ""))) continue;
            selected.add(item);
            if (selected.size() == 40) break;
        }
        ArrayList<ContentItem> features = new ArrayList<>(
                selected.subList(0, Math.min(6, selected.size())));
        // Makes sure a series appears among the features. With six movies the last slot is
        // replaced; with three movies the series becomes a fourth entry. With no series candidate
        // at all, the features stay as they are.
        if (!features.isEmpty() && features.stream().noneMatch(new SeriesPredicate()))
            for (ContentItem seriesItem : mergedCandidates) if (seriesItem.kind.equals("series")) {
                if (features.size() == 6) features.set(5, seriesItem);
                else features.add(seriesItem);
                break;
            }
        // Launches come from movies only and ignore the 80-per-kind queue.
        ArrayList<ContentItem> launches =
                buildLaunches(movies, scope);
        ArrayList<ContentItem> seriesRow = uniqueLimited(seriesCandidates);
        ArrayList<ContentItem> kidsRow = uniqueLimited(kidsCandidates);
        // launches is set on the UI thread, so applyHome caches this result's list under its
        // scope; a stale request then puts the list it replaced back.
        controller.activity.handler.post(() -> {
            ArrayList current = controller.launches;
            // Checked before applyHome, because applyHome may call reload, which changes
            // requestId.
            boolean stale = expectedRequest != controller.requestId;
            controller.launches = launches;
            applyHome(controller, expectedRequest,
                    scope, movies, series, features, selected,
                    seriesRow,
                    kidsRow);
            if (stale) controller.launches = current;
        });
    }

    /**
     * The caches are written before the request check, so even a stale result is kept for
     * cacheApply under its own scope key. Rows are shown only when active, current, in the same
     * scope and over the very same session lists; a current request whose scope or lists changed
     * starts a fresh reload.
     */
    public static void applyHome(
            HomeScreen controller, int expectedRequest, ScopeFilter scope,
            List<ContentItem> movies, List<ContentItem> series,
            ArrayList<ContentItem> hero,
            ArrayList<ContentItem> selected,
            ArrayList<ContentItem> seriesCandidates,
            ArrayList<ContentItem> kidsCandidates) {
        cacheStore(scope, hero, selected,
                seriesCandidates, kidsCandidates);
        cacheLaunch(controller, scope);
        IptvSession state = controller.state;
        if (controller.active
                && expectedRequest == controller.requestId) {
            if (scope.key.equals(controller.currentScope().key)
                    && movies == state.streamsByKind.getOrDefault(
                    "movie", java.util.Collections.emptyList())
                    && series == state.streamsByKind.getOrDefault(
                    "series", java.util.Collections.emptyList())) {
                controller.showHome(hero, selected,
                        seriesCandidates, kidsCandidates);
                controller.updatePrefetchScope();
                return;
            }
            controller.reload();
        }
    }

    public static void cacheStore(ScopeFilter scope, ArrayList<ContentItem> hero, ArrayList<ContentItem> recent,
                                   ArrayList<ContentItem> series, ArrayList<ContentItem> kids) {
        // && binds tighter than ||, so the cache is left as it was only when all four lists are
        // empty; an empty result never overwrites earlier rows.
        if (scope == null || hero.isEmpty() && recent.isEmpty() && series.isEmpty() && kids.isEmpty())
            return;
        cacheScope = scope.key;
        cacheA = new ArrayList<>(hero);
        cacheB = new ArrayList<>(recent);
        cacheC = new ArrayList<>(series);
        cacheD = new ArrayList<>(kids);
    }

    /**
     * Launches are restored only when none are set yet. The rows are passed as fresh copies, so
     * showHome cannot change the cached lists.
     */
    public final void cacheApply() {
        ScopeFilter scope = currentScope();
        String id = scope.key;
        if (cacheLScope != null && cacheLScope.equals(id)
                && cacheL != null && (launches == null || launches.isEmpty()))
            launches = new ArrayList<>(cacheL);
        // cacheStore sets cacheA to cacheD together, so a non-null cacheA means the other three
        // are set too.
        if (cacheScope != null && cacheScope.equals(id) && cacheA != null)
            showHome(new ArrayList<>(cacheA), new ArrayList<>(cacheB),
                    new ArrayList<>(cacheC), new ArrayList<>(cacheD));
    }

    public static void cacheLaunch(HomeScreen controller, ScopeFilter scope) {
        // An empty or missing launch list is not cached, so an earlier non-empty one survives.
        if (controller == null || scope == null || controller.launches == null
                || controller.launches.isEmpty()) return;
        cacheL = new ArrayList<>(controller.launches);
        cacheLScope = scope.key;
    }

    /**
     * Keeps movies that have an image and pass the scope, orders them with LaunchComparator,
     * applies filterRecent to the list in place, then dedupes and caps the result at 20.
     */
    public static ArrayList<ContentItem> buildLaunches(List<ContentItem> source, ScopeFilter scope) {
        ArrayList<ContentItem> result = new ArrayList<>();
        for (ContentItem item : source)
            if (!item.imageUrl.isEmpty()
                    && scope.allows("movie", item.name, item.categoryIds))
                result.add(item);
        Collections.sort(result, new LaunchComparator());
        LaunchComparator.filterRecent(result);
        return uniqueLimited(result);
    }

    /**
     * Reads the {kind, item} envelopes that toJsonArray writes; a missing field throws
     * JSONException.
     */
    public static ArrayList<ContentItem> parseItems(JSONArray values) throws JSONException {
        ArrayList<ContentItem> result = new ArrayList<>();
        for (int index = 0; index < values.length(); index++) {
            JSONObject envelope = values.getJSONObject(index);
            result.add(new ContentItem(envelope.getString("kind"), envelope.getJSONObject("item")));
        }
        return result;
    }

    public static JSONArray toJsonArray(List<ContentItem> values) throws JSONException {
        JSONArray result = new JSONArray();
        for (ContentItem value : values)
            result.put(new JSONObject().put("kind", value.kind).put("item", value.data));
        return result;
    }

    /**
     * Dropped when inactive or stale. If the scope changed since the last reload, it reloads
     * instead of storing. Details are cached only for keys that match a My List entry, but
     * onDataChanged and updatePrefetchScope run in either case.
     */
    public static void storeDetail(HomeScreen controller,
                                   int expectedRequest, String key, JSONObject details) {
        if (!controller.active || expectedRequest != controller.requestId) return;
        controller.pendingKey = "";
        if (!controller.lastScopeKey
                .equals(controller.currentScope().key)) {
            controller.reload();
            return;
        }
        if (controller.myListEntries.stream().anyMatch(new KeyMatchPredicate(key, 0))) {
            controller.detailsCache.put(key, details);
            controller.loadedKeys.add(key);
        }
        controller.onDataChanged();
        controller.updatePrefetchScope();
    }
}
