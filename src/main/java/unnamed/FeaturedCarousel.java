package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.turboflix.tv.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen variant that shows one featured title, a carousel of entries when the top row is
 * empty, a collapsible side menu and rows of cards.
 */
public final class FeaturedCarousel extends HomeScreen {
    public ContentItem featuredItem;
    public long lastSwitchTime;
    public boolean dataLoaded;
    public Button trailerButton;
    public final ArrayList menuLabels;
    public FrameLayout menuContainer;
    public int focusedIndex;
    public HeroPager pager;
    public ProgressTracker featuredProgress;
    public int focusedRow;
    public String lastLoadedKey;

    public FeaturedCarousel(MainActivity mainActivity) {
        super(mainActivity);
        this.focusedIndex = -1;
        this.menuLabels = new ArrayList();
        this.lastLoadedKey = "";
        this.focusedRow = 0;
    }

    /**
     * Fills the hero area from the details JSON, falling back to fields of item.info where the
     * details lack them.
     */
    public final void showFeatured(final ContentItem item, final JSONObject jsonObject) {
        this.footerView.setText(item.type.equals("movie") ? "FILME EM DESTAQUE" : "SÉRIE EM DESTAQUE");
        this.headlineView.setText((CharSequence) item.title);
        String description;
        // Description order is details first, then item.info, then a fixed text.
        if ((description = AccountUtils.extractDescription(jsonObject)).isEmpty()) {
            description = AccountUtils.extractDescription(item.info);
        }
        String subheadline;
        if (description.isEmpty()) {
            subheadline = "Confira os detalhes deste título no seu catálogo.";
        } else {
            subheadline = description;
        }
        this.subheadlineView.setText((CharSequence) subheadline);
        final ArrayList<String> list = new ArrayList<String>();
        final String genre = HomeScreen.firstNonEmpty(jsonObject, new String[] { "genre" });
        final String duration = HomeScreen.firstNonEmpty(jsonObject, new String[] { "duration" });
        HomeScreen.formatRating(jsonObject);
        final String year = HomeScreen.extractYear(item, jsonObject);
        final String certification = HomeScreen.firstNonEmpty(jsonObject, new String[] { "certification", "age_rating", "rated" });
        if (!genre.isEmpty()) {
            // Genre commas become a separator, e.g. "Ação,Drama" gives "Ação · Drama".
            list.add(genre.replace(",", " · "));
        }
        // Only durations holding a nonzero digit are shown, so "0" or "00:00" is dropped.
        if (duration.matches(".*[1-9].*")) {
            list.add(duration);
        }
        if (!year.isEmpty()) {
            list.add(year);
        }
        if (!certification.isEmpty()) {
            list.add(certification);
        }
        this.statusView.setText((CharSequence) String.join((CharSequence) "   |   ", list));
        final TextView titleView = this.titleView;
        final String rating = HomeScreen.formatRating(jsonObject);
        String ratingText;
        if (rating.isEmpty()) {
            ratingText = "";
        }
        else {
            ratingText = "\u2605 " + rating;
        }
        titleView.setText((CharSequence) ratingText);
        final long lastPosition = this.catalog.database.lastPosition(this.catalog.cacheKey, item);
        // Duration is in seconds in the JSON and milliseconds here, e.g. 5400 s gives 5,400,000
        // ms; item.info wins when it is positive.
        long durationMs = item.info.optLong("duration_secs", 0L) * 1000L;
        if (durationMs <= 0L) {
            durationMs = jsonObject.optLong("duration_secs", 0L) * 1000L;
        }
        // Progress needs a saved position strictly inside the duration; zero duration or a
        // finished title hides it, which also keeps the division below off zero.
        final boolean inProgress = lastPosition > 0L && durationMs > lastPosition;
        this.loadingBar.setVisibility(inProgress ? 0 : 4);
        // Remaining minutes round up, e.g. 90,000 ms left gives (90000 + 59999) / 60000 = 2 min.
        this.subtitleView.setText((CharSequence) (inProgress ? ((durationMs - lastPosition + 59999L) / 60000L + " min restantes") : ""));
        // Progress is per-mille of the duration, e.g. 1,800,000 of 3,600,000 ms gives 500.
        this.loadingBar.setProgress(inProgress ? ((int) (lastPosition * 1000L / durationMs)) : 0);
        final String extractPoster = AccountUtils.extractPoster(jsonObject);
        String poster;
        if ((poster = extractPoster).isEmpty()) {
            poster = item.coverUrl;
        }
        // The backdrop is requested only when the URL differs from the last one, so refreshing the
        // same title does not reload it.
        if (!poster.equals(this.lastSelection)) {
            this.lastSelection = poster;
            final p5 request = (pe0) ((pe0) ((pe0) com.bumptech.glide.a.d(this.activity).o(poster).m(this.backdropImage.getDrawable())).k(this.scaleWidth(1672.0f), this.scaleHeight(545.0f))).b();
            ((pe0) ((pe0) request.q(sp.b, Boolean.TRUE)).e(aj.d)).C(this.backdropImage);
        }
        this.backdropImage.setContentDescription((CharSequence) ("Destaque: " + item.title));
        this.primaryButton.setContentDescription((CharSequence) ("Assistir agora: " + item.title));
        this.secondaryButton.setContentDescription((CharSequence) ("Mais informações: " + item.title));
        String quality = HomeScreen.firstNonEmpty(jsonObject, new String[] { "quality", "video_quality" });
        if (quality.isEmpty()) {
            final JSONObject video = jsonObject.optJSONObject("video");
            // A missing "video" object counts as height 0 and falls through to the title search.
            final int height = (video != null) ? video.optInt("height", 0) : 0;
            if (height > 0) {
                // Heights map to labels by minimum, e.g. 1080 gives FHD and 2160 gives 4K.
                if (height >= 2160) {
                    quality = "4K";
                }
                else if (height >= 1080) {
                    quality = "FHD";
                }
                else if (height >= 720) {
                    quality = "HD";
                }
                else {
                    quality = "SD";
                }
            }
            else {
                // Fall back to a quality tag found in the title
                final Matcher matcher = Pattern.compile("(?i)\\b(4K|UHD|FHD|HD|SD|1080p|720p)\\b").matcher(item.title);
                if (matcher.find()) {
                    // The match is upper-cased as is, so "1080p" becomes "1080P".
                    quality = matcher.group(1).toUpperCase(Locale.ROOT);
                }
                else {
                    quality = "";
                }
            }
        }
        final ArrayList<String> list2 = new ArrayList<String>();
        String infoText;
        try {
            // The formatter reads details wrapped under an "info" key; a JSONException leaves the
            // text empty.
            infoText = DurationFormatter.format(new JSONObject().put("info", jsonObject));
            if (infoText.isEmpty()) {
                final String runtime = HomeScreen.firstNonEmpty(jsonObject, new String[] { "episode_run_time", "runtime" });
                // Runtime is accepted only as a positive integer without leading zero, e.g. "45"
                // gives "45 min" and "0" or "045" is ignored.
                if (runtime.matches("[1-9][0-9]*")) {
                    infoText = runtime + " min";
                }
            }
        }
        catch (final JSONException e) {
            infoText = "";
        }
        if (quality.isEmpty()) {
            // With no source at all the label still shows "HD".
            quality = "HD";
        }
        list2.add(quality);
        if (infoText.isEmpty()) {
            infoText = "Duração não informada";
        }
        else {
            infoText += (item.type.equals("series") ? " / episódio" : "");
        }
        list2.add(infoText);
        final String rating2 = HomeScreen.formatRating(jsonObject);
        if (!rating2.isEmpty()) {
            list2.add("Nota ★ " + rating2);
        }
        this.titleView.setText((CharSequence) String.join((CharSequence) "   |   ", list2));
        String trailer = HomeScreen.firstNonEmpty(jsonObject, new String[] { "youtube_trailer", "trailer" });
        final Button trailerButton = this.trailerButton;
        boolean enabled;
        // The trailer button is enabled only when a trailer field is present, and dimmed to 0.4
        // alpha otherwise.
        if (!trailer.isEmpty()) {
            enabled = true;
        }
        else {
            enabled = false;
        }
        trailerButton.setEnabled(enabled);
        final Button trailerButton2 = this.trailerButton;
        float alpha;
        if (this.trailerButton.isEnabled()) {
            alpha = 1.0f;
        }
        else {
            alpha = 0.4f;
        }
        trailerButton2.setAlpha(alpha);
        this.trailerButton.setOnKeyListener(new CarouselKeyListener(this, 1));
        this.statusView.setText((CharSequence) (HomeScreen.firstNonEmpty(jsonObject, new String[] { "genre" }).replace(",", " · ") + "   |   " + HomeScreen.extractYear(item, jsonObject)));
        this.loadingBar.setVisibility(8);
        this.subtitleView.setVisibility(8);
        this.rowContainer.setVisibility(8);
        this.backdropImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Widens the side menu and its items while it holds focus and shows labels only then;
     * menuLabels must have one entry per menu item.
     */
    public final void updateMenuLayout() {
        if (this.menuContainer == null) {
            return;
        }
        final boolean hasFocus = this.menuContainer.hasFocus();
        final View menuContainer = this.menuContainer;
        String s;
        if (hasFocus) {
            s = "Menu expandido";
        }
        else {
            s = "Menu recolhido";
        }
        menuContainer.setContentDescription((CharSequence) s);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.menuContainer.getLayoutParams();
        // Sizes are scaled units: 350 expanded against 100 collapsed, items 318 against 64.
        layoutParams.width = this.scaleWidth(hasFocus ? 350.0f : 100.0f);
        this.menuContainer.setLayoutParams(layoutParams);
        for (int i = 0; i < this.items.size(); ++i) {
            final View view = (View) this.items.get(i);
            view.getLayoutParams().width = this.scaleWidth(hasFocus ? 318.0f : 64.0f);
            view.requestLayout();
            ((TextView) this.menuLabels.get(i)).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Menu items take their neighbours from pv and nx; feature entries chain to each other, the
     * first reaching menu item 1 and the last pointing to itself.
     */
    public final void linkFocusNeighbors() {
        if (this.items.isEmpty() || this.recyclerView == null) {
            return;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            // pv and nx return indexes up to 6, so items needs at least seven entries here.
            this.linkFocus((View) this.items.get(i), (View) this.items.get(i), this.recyclerView, (View) this.items.get(pv(i)), (View) this.items.get(nx(i)));
        }
        for (int j = 0; j < this.featureEntries.size(); ++j) {
            // The first feature entry links to menu item 1, so items needs at least two entries.
            this.linkFocus((View) this.featureEntries.get(j), (View) ((j == 0) ? this.items.get(1) : this.featureEntries.get(j - 1)), (View) this.featureEntries.get(Math.min(j + 1, this.featureEntries.size() - 1)), this.recyclerView, (View) this.featureEntries.get(j));
        }
    }

    @Override
    public final void showHome(final ArrayList featured, final ArrayList extra, final ArrayList topRow, final ArrayList movies) {
        this.dataLoaded = true;
        final ArrayList myListEntries = this.myListEntries;
        final ArrayList rows = this.rows;
        // The current selection is remembered as "type:id" before the list is replaced;
        // featuredIndex must be valid here whenever the list is not empty.
        final String selectedKey = myListEntries.isEmpty() ? "" : (((ContentItem) myListEntries.get(this.featuredIndex)).type + ":" + ((ContentItem) myListEntries.get(this.featuredIndex)).id);
        myListEntries.clear();
        myListEntries.addAll(featured);
        this.secondaryEntries.clear();
        this.secondaryEntries.addAll(extra);
        // An entry that is gone leaves the index at 0.
        this.featuredIndex = 0;
        final HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < myListEntries.size(); ++i) {
            final String key = ((ContentItem) myListEntries.get(i)).type + ":" + ((ContentItem) myListEntries.get(i)).id;
            set.add(key);
            if (key.equals(selectedKey)) {
                this.featuredIndex = i;
            }
        }
        // Details and loaded-key caches keep only keys of the new entries.
        this.detailsCache.keySet().retainAll(set);
        this.loadedKeys.retainAll(set);
        ((RowSection) rows.get(0)).setItems(topRow);
        ((RowSection) rows.get(3)).setItems(movies);
        final ArrayList launches = this.launches;
        final ArrayList launchItems = (launches == null) ? new ArrayList() : launches;
        ((RowSection) rows.get(2)).setItems(launchItems);
        this.onDataChanged();
        final ArrayList<Object> list4 = new ArrayList<Object>();
        for (final Object entry : this.catalog.database.listAll(this.catalog.cacheKey, null, true)) {
            final ContentItem contentItem = (ContentItem) entry;
            if (this.catalog.isHidden(contentItem)) {
                continue;
            }
            if (this.catalog.isAllowed(contentItem)) {
                continue;
            }
            list4.add(contentItem);
        }
        ((RowSection) this.rows.get(1)).setItems(list4);
    }

    @Override
    public final void onDataChanged() {
        if (this.featuredItem == null) {
            final ArrayList rows = this.rows;
            if (rows.isEmpty() || ((RowSection) rows.get(0)).items.isEmpty()) {
                final ArrayList list = this.myListEntries;
                final MainActivity activity = this.activity;
                // With nothing to show, the backdrop request is cleared and lastSelection reset so
                // a later poster loads again.
                if (list.isEmpty()) {
                    com.bumptech.glide.a.d(activity).m(this.backdropImage);
                    this.backdropImage.setImageDrawable(null);
                    this.lastSelection = "";
                    this.statusView.setText((CharSequence) "");
                    this.rowContainer.removeAllViews();
                    this.footerView.setText((CharSequence) "CATÁLOGO NETFLIX");
                    this.headlineView.setText((CharSequence) "Seu entretenimento\nem um só lugar");
                    this.subheadlineView.setText((CharSequence) "Nenhum destaque disponível. Explore Filmes e Séries pelo menu superior.");
                    this.resetViews();
                    return;
                }
                final ContentItem contentItem = (ContentItem) list.get(this.featuredIndex);
                final String str = contentItem.type + ":" + contentItem.id;
                final JSONObject jsonObject = (JSONObject) this.detailsCache.get(str);
                this.showFeatured(contentItem, (jsonObject == null) ? contentItem.info : jsonObject);
                this.resetViews();
                this.rowContainer.removeAllViews();
                // Indicator dots appear only for two or more entries.
                if (list.size() >= 2) {
                    // Page indicator dots, the current one larger and highlighted
                    for (int i = 0; i < list.size(); ++i) {
                        final FrameLayout frameLayout = new FrameLayout(activity);
                        this.rowContainer.addView((View) frameLayout, new LinearLayout.LayoutParams(this.scaleHeight(22.0f), this.scaleHeight(26.0f)));
                        final View view = new View(activity);
                        int color;
                        if (i == this.featuredIndex) {
                            color = -1767148;
                        }
                        else {
                            color = -8027771;
                        }
                        view.setBackground(ColorValues.roundedRect(this.scaleHeight(9.0f), color, 0));
                        // The current dot is 12 scaled units wide, the others 9.
                        frameLayout.addView(view, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(this.scaleHeight((i == this.featuredIndex) ? 12.0f : 9.0f), this.scaleHeight((i == this.featuredIndex) ? 12.0f : 9.0f), 17));
                        frameLayout.setContentDescription((CharSequence) ("Destaque " + (i + 1) + " de " + list.size()));
                        frameLayout.setOnClickListener(new IndexedClickListener(i, 0, this));
                        // Dots are clickable but not focusable, so D-pad navigation skips them.
                        frameLayout.setFocusable(false);
                    }
                }
                this.refreshLayout();
                // Only one details prefetch runs at a time: a key already loaded or any key still
                // pending starts no new task.
                if (!this.loadedKeys.contains(str) && this.pendingKey.isEmpty()) {
                    final int requestId = this.requestId;
                    this.pendingKey = str;
                    this.prefetchFuture = this.catalog.loaderPool.submit(new FeaturedDetailsTask(this, contentItem, jsonObject, requestId, str));
                }
                return;
            }
            // The first item of row 0 is kept as featuredItem and stays fixed on later calls.
            this.featuredItem = (ContentItem) ((RowSection) rows.get(0)).items.get(0);
        }
        final ContentItem contentItem2 = this.featuredItem;
        final String str2 = contentItem2.type + ":" + contentItem2.id;
        final JSONObject jsonObject2 = (JSONObject) this.detailsCache.get(str2);
        this.showFeatured(contentItem2, (jsonObject2 == null) ? contentItem2.info : jsonObject2);
        // lastLoadedKey keeps the same missing details from being requested twice; a previous
        // prefetch is cancelled with interruption first.
        if (jsonObject2 == null && !str2.equals(this.lastLoadedKey)) {
            this.lastLoadedKey = str2;
            final int requestId = this.requestId;
            final Future future = this.prefetchFuture;
            if (future != null) {
                future.cancel(true);
            }
            this.prefetchFuture = this.catalog.loaderPool.submit(new DetailsTask(this, contentItem2, requestId, str2));
        }
    }

    @Override
    public final void bindRow(final RowItem rowItem, final RowSection rowSection, final int n) {
        final ContentItem item = (ContentItem) rowSection.items.get(n);
        rowItem.legBadge.setVisibility(RowItem.isLeg(item.title) ? View.VISIBLE : View.GONE);
        final TextView year = rowItem.yearView;
        final TextView titleText = rowItem.titleView;
        final ImageView imageView = rowItem.posterView;
        final View cardView = rowItem.itemView;
        year.setText((CharSequence) "");
        final String title = item.title;
        final JSONObject info = item.info;
        titleText.setText((CharSequence) title);
        final String formatRating = HomeScreen.formatRating(info);
        final String extractYear = HomeScreen.extractYear(item, info);
        rowItem.metaView.setText((CharSequence) (((!formatRating.isEmpty()) ? ("★ " + formatRating + "   ") : "") + extractYear + "   " + (item.type.equals("movie") ? "Filme" : "Série")));
        cardView.setTag((Object) (rowSection.recyclerView.getTag() + "-" + n));
        cardView.setContentDescription((CharSequence) item.title);
        cardView.setOnClickListener(new ItemClickListener(this, item, 2));
        final String extractPoster = AccountUtils.extractPoster(info);
        final String poster = extractPoster.isEmpty() ? item.coverUrl : extractPoster;
        final MainActivity activity = this.activity;
        ((pe0) ((pe0) ((pe0) com.bumptech.glide.a.d(activity).o(poster).k(this.scaleHeight(520.0f), this.scaleHeight(300.0f))).u(new dn0(), true)).e(aj.d)).C(imageView);
        final ContentItem item2 = (ContentItem) rowSection.items.get(n);
        final ViewGroup.MarginLayoutParams layoutParams = (xc0) cardView.getLayoutParams();
        layoutParams.width = this.scaleWidth(205.0f);
        layoutParams.height = this.scaleHeight(300.0f);
        cardView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((pe0) ((pe0) ((pe0) ((pe0) com.bumptech.glide.a.e(activity.getApplicationContext()).o(item2.coverUrl).k(this.scaleWidth(205.0f), this.scaleHeight(300.0f))).g()).l(com.netflix.tv.R.drawable.netflix_launcher)).f(com.netflix.tv.R.drawable.netflix_launcher)).C(imageView);
        imageView.setContentDescription((CharSequence) ("Capa: " + item2.title));
        titleText.setVisibility(View.GONE);
        cardView.setForeground(new FocusRingDrawable(this.scaleHeight(3.0f), false));
        cardView.setOnFocusChangeListener(new CardFocusListener(this, rowSection, n, item2));
    }

    @Override
    public final void resetViews() {
        // Buttons not created yet are skipped; the rest are disabled and hidden, then focus links
        // are rebuilt without them.
        final View[] array = { this.primaryButton, this.secondaryButton, this.myListButton };
        for (int i = 0; i < array.length; ++i) {
            final View view = array[i];
            if (view == null) {
                continue;
            }
            view.setEnabled(false);
            view.setFocusable(false);
            view.setVisibility(View.GONE);
        }
        this.linkFocusNeighbors();
    }

    @Override
    public final void selectItem(final int n, final int n2) {
        if (n < 0) {
            ++this.pendingCount;
            this.focusedRow = 0;
            ((View) this.items.get(1)).requestFocus();
            this.scrollView.post(new CarouselRunnable(this, 11));
            return;
        }
        final ArrayList rows = this.rows;
        this.focusedRow = Math.min(n, rows.size() - 1);
        if (n < 0) {
            ((View) this.navViews.get(0)).requestFocus();
        }
        else {
            final RowSection rowSection = (RowSection) rows.get(Math.min(n, rows.size() - 1));
            final ArrayList items = rowSection.items;
            final RecyclerView recycler = rowSection.recyclerView;
            if (!items.isEmpty()) {
                final int max = Math.max(0, Math.min(n2, rowSection.items.size() - 1));
                rowSection.selectedIndex = max;
                // The counter value travels with the retry so the retry carries which selection it
                // belongs to.
                final int pendingCount = ++this.pendingCount;
                final View view = recycler.getLayoutManager().p(max);
                if (view != null) {
                    view.requestFocus();
                }
                else {
                    // Scroll the row so the target position gets laid out, then retry the focus
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                    // The 8-unit offset is scaled to screen height.
                    final int offset = this.scaleHeight(8.0f);
                    layoutManager.w = max;
                    layoutManager.x = offset;
                    final lx pendingState = layoutManager.y;
                    if (pendingState != null) {
                        pendingState.h = -1;
                    }
                    layoutManager.h0();
                    recycler.post(new FocusRetryRunnable(this, pendingCount, rowSection, max));
                }
            }
        }
        if (this.focusedRow == 0) {
            this.scrollView.post(new CarouselRunnable(this, 12));
        }
    }

    // Index of the menu item that gets focus after the given one
    public static int nx(int i) {
        // Order walked forward is 0, 1, 4, 3, 5, 6; index 6 is the end and maps to itself.
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 4;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 3;
            case 5:
                return 6;
            case 6:
                return 6;
            default:
                return i;
        }
    }

    // Index of the menu item that gets focus before the given one
    public static int pv(int i) {
        // Index 0 is the start and maps to itself; index 2 steps back to 1.
        switch (i) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 1;
            case 5:
                return 3;
            case 6:
                return 5;
            default:
                return i;
        }
    }
}
