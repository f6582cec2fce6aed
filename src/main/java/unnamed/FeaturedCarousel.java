/*
 * Drives a TV home screen: a hero area showing one title with its metadata, watch progress and
 * action buttons, four content rows below it, and a side menu that widens while focused. build()
 * creates the views, posts a delayed refresh and reloads. showHome() then takes the loaded lists,
 * keeps the carousel selection by its "kind:id" key, prunes the detail caches and fills the rows.
 * After that, onDataChanged() picks the hero item and calls showFeatured(). Detail fetches go to
 * state.loaderPool, and their results are looked up in detailsCache by the same "kind:id" key,
 * while linkFocusNeighbors() wires focus and selectItem() moves it.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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

public final class FeaturedCarousel extends HomeScreen {
    /**
     * Once set from the first item of row 0, this pins the hero; while it is non-null,
     * onDataChanged and heroItem ignore the carousel entries and selectedIndex.
     */
    public ContentItem featuredItem;
    public long lastSwitchTime;
    public boolean dataLoaded;
    public Button trailerButton;
    /**
     * Label of each side-menu entry, at the same index as its entry in items; updateMenuLayout
     * shows or hides them together.
     */
    public final ArrayList menuLabels;
    /**
     * Side menu root, null until build runs; updateMenuLayout returns early while it is null.
     */
    public FrameLayout menuContainer;
    public int focusedIndex;
    public HeroPager pager;
    public ProgressTracker featuredProgress;
    /**
     * Row index last targeted by selectItem, clamped to the row count; it is also 0 after a
     * request to move into the menu.
     */
    public int focusedRow;
    /**
     * Key of the featured item whose DetailsTask was last submitted, so onDataChanged does not
     * submit another for the same item; it starts empty, so the first uncached featured item
     * triggers a fetch.
     */
    public String lastLoadedKey;

    public FeaturedCarousel(MainActivity mainActivity) {
        super(mainActivity);
        this.focusedIndex = -1;
        this.menuLabels = new ArrayList();
        this.lastLoadedKey = "";
        this.focusedRow = 0;
    }

    /**
     * Fills the hero texts, progress bar, backdrop and trailer button from an item and a details
     * object, which is either cached details or the item's own info; each field is looked up in
     * the details first and falls back to item data or fixed text.
     */
    public final void showFeatured(final ContentItem item, final JSONObject jsonObject) {
        this.footerView.setText(item.kind.equals("movie") ? "FILME EM DESTAQUE" : "SÉRIE EM DESTAQUE");
        this.headlineView.setText((CharSequence) item.name);
        String description;
        // The description prefers the details object, then item.info, then a fixed placeholder
        // line, so the description line is not left blank.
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
        // Status line parts go in the order genre, duration, year, certification, each only when
        // present, joined by wide pipes; for example genre "Drama,Crime" and year "2019" give
        // "Drama · Crime   |   2019".
        final ArrayList<String> list = new ArrayList<String>();
        final String genre = HomeScreen.firstNonEmpty(jsonObject, new String[] { "genre" });
        final String duration = HomeScreen.firstNonEmpty(jsonObject, new String[] { "duration" });
        HomeScreen.formatRating(jsonObject);
        final String year = HomeScreen.extractYear(item, jsonObject);
        // The first non-empty of the three keys wins, so certification takes priority over
        // age_rating and rated.
        final String certification = HomeScreen.firstNonEmpty(jsonObject, new String[] { "certification", "age_rating", "rated" });
        if (!genre.isEmpty()) {
            list.add(genre.replace(",", " · "));
        }
        // Duration counts only when it holds a digit from 1 to 9, so an all-zero value such as
        // "00:00" is dropped while "01:45" is kept.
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
        // The resume point for this cache key is compared against durationMs, which is
        // duration_secs times 1000, taken from item.info first and from the details when that is
        // missing or zero.
        final long lastPosition = this.state.database.lastPosition(this.state.cacheKey, item);
        long durationMs = item.info.optLong("duration_secs", 0L) * 1000L;
        if (durationMs <= 0L) {
            durationMs = jsonObject.optLong("duration_secs", 0L) * 1000L;
        }
        // Progress shows only when a resume point exists and lies before the end. Example: 5400 s
        // gives 5,400,000 ms; at 3,000,000 the bar reads 3,000,000 × 1000 / 5,400,000 = 555 of the
        // 1000 set in build. The label gives (2,400,000 + 59,999) / 60,000 = 40 minutes, the
        // +59,999 rounding any partial minute up.
        final boolean inProgress = lastPosition > 0L && durationMs > lastPosition;
        // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the bar keeps its layout space while
        // hidden.
        this.loadingBar.setVisibility(inProgress ? 0 : 4);
        this.subtitleView.setText((CharSequence) (inProgress ? ((durationMs - lastPosition + 59999L) / 60000L + " min restantes") : ""));
        // The division runs only when inProgress holds, which guarantees durationMs is positive.
        this.loadingBar.setProgress(inProgress ? ((int) (lastPosition * 1000L / durationMs)) : 0);
        final String extractPoster = AccountUtils.extractPoster(jsonObject);
        String poster;
        if ((poster = extractPoster).isEmpty()) {
            poster = item.imageUrl;
        }
        // The backdrop is requested only when the poster URL changed, and the current drawable
        // serves as placeholder so the old image stays until the new one arrives.
        if (!poster.equals(this.lastSelection)) {
            this.lastSelection = poster;
            // The request size of 1672 by 545 scaled units matches the hero container height set
            // in build.
            final ImageRequest request = com.bumptech.glide.Glide.with(this.activity).load(poster).placeholder(this.backdropImage.getDrawable()).resize(this.scaleWidth(1672.0f), this.scaleHeight(545.0f)).centerCrop();
            request.set(Option.FLAG, Boolean.TRUE).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(this.backdropImage);
        }
        this.backdropImage.setContentDescription((CharSequence) ("Destaque: " + item.name));
        this.primaryButton.setContentDescription((CharSequence) ("Assistir agora: " + item.name));
        this.secondaryButton.setContentDescription((CharSequence) ("Mais informações: " + item.name));
        // The quality label comes from an explicit field first, else from video.height (2160 and
        // up gives 4K, 1080 FHD, 720 HD, any other positive height SD; so 1080 gives FHD and 800
        // gives HD), else from a tag in the title. A blank result becomes HD further down.
        String quality = HomeScreen.firstNonEmpty(jsonObject, new String[] { "quality", "video_quality" });
        if (quality.isEmpty()) {
            final JSONObject video = jsonObject.optJSONObject("video");
            final int height = (video != null) ? video.optInt("height", 0) : 0;
            if (height > 0) {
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
                final Matcher matcher = Pattern.compile("(?i)\\b(4K|UHD|FHD|HD|SD|1080p|720p)\\b").matcher(item.name);
                if (matcher.find()) {
                    // The matched tag is upper-cased with the root locale, so "1080p" in a title
                    // becomes "1080P" and "uhd" becomes "UHD".
                    quality = matcher.group(1).toUpperCase(Locale.ROOT);
                }
                else {
                    quality = "";
                }
            }
        }
        final ArrayList<String> list2 = new ArrayList<String>();
        String infoText;
        // Duration text comes from DurationFormatter over a wrapper whose "info" key holds the
        // details. If that is blank, a runtime field counts only as a positive whole number
        // without a leading zero, so "45" becomes "45 min" while "0", "045" or "45m" are ignored.
        try {
            infoText = DurationFormatter.format(new JSONObject().put("info", jsonObject));
            if (infoText.isEmpty()) {
                final String runtime = HomeScreen.firstNonEmpty(jsonObject, new String[] { "episode_run_time", "runtime" });
                if (runtime.matches("[1-9][0-9]*")) {
                    infoText = runtime + " min";
                }
            }
        }
        catch (final JSONException e) {
            // A JSON failure while building the wrapper leaves the duration blank, which is then
            // handled as missing.
            infoText = "";
        }
        if (quality.isEmpty()) {
            quality = "HD";
        }
        list2.add(quality);
        // A missing duration shows a fixed notice, and series get a per-episode suffix, so "45
        // min" reads "45 min / episódio".
        if (infoText.isEmpty()) {
            infoText = "Duração não informada";
        }
        else {
            infoText += (item.kind.equals("series") ? " / episódio" : "");
        }
        list2.add(infoText);
        final String rating2 = HomeScreen.formatRating(jsonObject);
        if (!rating2.isEmpty()) {
            list2.add("Nota ★ " + rating2);
        }
        // Technical line: quality, duration and, when present, the rating; a series with runtime
        // "45" and formatRating returning "7.9" shows "HD   |   45 min / episódio   |   Nota ★
        // 7.9".
        this.titleView.setText((CharSequence) String.join((CharSequence) "   |   ", list2));
        // The trailer button is enabled only when the details object names a trailer under either
        // key, and is drawn at 40% opacity otherwise; the click handler in build reads the same
        // two keys.
        String trailer = HomeScreen.firstNonEmpty(jsonObject, new String[] { "youtube_trailer", "trailer" });
        final Button trailerButton = this.trailerButton;
        boolean enabled;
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
        // setOnKeyListener replaces any listener from an earlier call, so repeated refreshes leave
        // one listener attached.
        this.trailerButton.setOnKeyListener(new CarouselKeyListener(this, 1));
        this.backdropImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Widens the side menu while any of its entries holds focus and shrinks it otherwise: the
     * container is 350 versus 100 scaled units and the entries 318 versus 64. Labels are visible
     * only when expanded, and the accessibility description changes to match. It runs posted from
     * each entry's focus listener.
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
        layoutParams.width = this.scaleWidth(hasFocus ? 350.0f : 100.0f);
        this.menuContainer.setLayoutParams(layoutParams);
        // Walks items and reads menuLabels at the same index, relying on build filling both lists
        // in one loop.
        for (int i = 0; i < this.items.size(); ++i) {
            final View view = this.items.get(i);
            view.getLayoutParams().width = this.scaleWidth(hasFocus ? 318.0f : 64.0f);
            view.requestLayout();
            ((TextView) this.menuLabels.get(i)).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Menu items take their neighbours from previousMenuItem and nextMenuItem; feature entries chain to each other, the
     * first reaching menu item 1 and the last pointing to itself.
     */
    public final void linkFocusNeighbors() {
        // Does nothing until build has added menu items and set recyclerView to row 0's list;
        // build and resetViews both call it after their views change.
        if (this.items.isEmpty() || this.recyclerView == null) {
            return;
        }
        for (int i = 0; i < this.items.size(); ++i) {
            // previousMenuItem and nextMenuItem return indexes up to 6, so items needs at least seven entries here.
            this.linkFocus(this.items.get(i), this.items.get(i), this.recyclerView, this.items.get(previousMenuItem(i)), this.items.get(nextMenuItem(i)));
        }
        for (int j = 0; j < this.featureEntries.size(); ++j) {
            this.linkFocus(this.featureEntries.get(j), (j == 0) ? this.items.get(1) : this.featureEntries.get(j - 1), this.featureEntries.get(Math.min(j + 1, this.featureEntries.size() - 1)), this.recyclerView, this.featureEntries.get(j));
        }
    }

    /**
     * Takes freshly loaded lists: featured replaces the carousel entries, extra the pinned
     * entries, topRow row 0, movies row 3 and the launches field row 2, while row 1 is rebuilt
     * from the database. The carousel selection survives when the same kind and id is in the new
     * list; for example "movie:42" moving from index 3 to 1 stays selected at 1, and otherwise the
     * selection resets to 0.
     */
    @Override
    public final void showHome(final ArrayList featured, final ArrayList extra, final ArrayList topRow, final ArrayList movies) {
        this.dataLoaded = true;
        final ArrayList myListEntries = this.myListEntries;
        final ArrayList rows = this.rows;
        // The current selection is remembered as "type:id" before the list is replaced;
        // selectedIndex must be valid here whenever the list is not empty.
        final String selectedKey = myListEntries.isEmpty() ? "" : (((ContentItem) myListEntries.get(this.selectedIndex)).kind + ":" + ((ContentItem) myListEntries.get(this.selectedIndex)).id);
        myListEntries.clear();
        myListEntries.addAll(featured);
        this.pinnedEntries.clear();
        this.pinnedEntries.addAll(extra);
        this.selectedIndex = 0;
        final HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < myListEntries.size(); ++i) {
            final String key = ((ContentItem) myListEntries.get(i)).kind + ":" + ((ContentItem) myListEntries.get(i)).id;
            set.add(key);
            if (key.equals(selectedKey)) {
                this.selectedIndex = i;
            }
        }
        // Details and loaded-key caches keep only keys of the new entries and of the fixed
        // row-0 featured item.
        if (this.featuredItem != null) set.add(this.featuredItem.kind + ":" + this.featuredItem.id);
        // retainAll on the key set removes the map entries themselves, so details for titles no
        // longer listed are dropped.
        this.detailsCache.keySet().retainAll(set);
        this.loadedKeys.retainAll(set);
        ((RowSection) rows.get(0)).setItems(topRow);
        ((RowSection) rows.get(3)).setItems(movies);
        final ArrayList launches = this.launches;
        // A null launches list is shown as an empty row.
        final ArrayList launchItems = (launches == null) ? new ArrayList() : launches;
        ((RowSection) rows.get(2)).setItems(launchItems);
        // onDataChanged runs after rows 0, 2 and 3 are set, so row 0's new items decide whether a
        // featured item gets pinned; row 1 is filled only afterwards and plays no part in that
        // choice.
        this.onDataChanged();
        final ArrayList<Object> list4 = new ArrayList<Object>();
        // Row 1 lists the database's stored entries for this cache key, skipping each one for
        // which either state check returns true.
        for (final Object entry : this.state.database.listAll(this.state.cacheKey, null, true)) {
            final ContentItem contentItem = (ContentItem) entry;
            if (this.state.isHidden(contentItem)) {
                continue;
            }
            if (this.state.isAllowed(contentItem)) {
                continue;
            }
            list4.add(contentItem);
        }
        this.rows.get(1).setItems(list4);
    }

    /**
     * Chooses what the hero shows. With no pinned item and row 0 empty, it falls back to the
     * carousel: a default welcome screen when there are no entries, else the selected entry with
     * page dots and a single-slot details prefetch. When row 0 has items, its first item is pinned
     * as featuredItem, and the hero then shows that item and fetches its details once per key.
     */
    @Override
    public final void onDataChanged() {
        if (this.featuredItem == null) {
            final ArrayList rows = this.rows;
            if (rows.isEmpty() || ((RowSection) rows.get(0)).items.isEmpty()) {
                final ArrayList list = this.myListEntries;
                final MainActivity activity = this.activity;
                if (list.isEmpty()) {
                    // Glide's load is cleared before the drawable is nulled so a late result does
                    // not repaint the old backdrop, and lastSelection is reset so the next
                    // showFeatured reloads its poster even for the same URL.
                    com.bumptech.glide.Glide.with(activity).clear(this.backdropImage);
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
                // selectedIndex is within range here because showHome sets it to 0 or to the
                // restored key's position; cached details are used when present, else the item's
                // own info.
                final ContentItem contentItem = (ContentItem) list.get(this.selectedIndex);
                final String str = contentItem.kind + ":" + contentItem.id;
                final JSONObject jsonObject = this.detailsCache.get(str);
                this.showFeatured(contentItem, (jsonObject == null) ? contentItem.info : jsonObject);
                this.resetViews();
                this.rowContainer.removeAllViews();
                // Dots appear only for two or more entries; the selected one is 12 units across
                // instead of 9 inside its 22 by 26 cell and takes the other color, and "Destaque 2
                // de 5" describes index 1 of five. The dots are not focusable, so D-pad navigation
                // skips them and only clicks reach them.
                if (list.size() >= 2) {
                    // Page indicator dots, the current one larger and highlighted
                    for (int i = 0; i < list.size(); ++i) {
                        final FrameLayout frameLayout = new FrameLayout(activity);
                        this.rowContainer.addView((View) frameLayout, new LinearLayout.LayoutParams(this.scaleHeight(22.0f), this.scaleHeight(26.0f)));
                        final View view = new View(activity);
                        int color;
                        if (i == this.selectedIndex) {
                            color = -1767148;
                        }
                        else {
                            color = -8027771;
                        }
                        view.setBackground(ColorValues.roundedRect(this.scaleHeight(9.0f), color, 0));
                        frameLayout.addView(view, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(this.scaleHeight((i == this.selectedIndex) ? 12.0f : 9.0f), this.scaleHeight((i == this.selectedIndex) ? 12.0f : 9.0f), 17));
                        frameLayout.setContentDescription((CharSequence) ("Destaque " + (i + 1) + " de " + list.size()));
                        frameLayout.setOnClickListener(new IndexedClickListener(i, 0, this));
                        frameLayout.setFocusable(false);
                    }
                }
                this.updateMyListButton();
                // A prefetch starts only when this key was not loaded and no other prefetch is
                // pending, so a non-empty pendingKey blocks further FeaturedDetailsTask
                // submissions; the task receives the current requestId and the key.
                if (!this.loadedKeys.contains(str) && this.pendingKey.isEmpty()) {
                    final int requestId = this.requestId;
                    this.pendingKey = str;
                    this.prefetchFuture = this.state.loaderPool.submit(new FeaturedDetailsTask(this, contentItem, jsonObject, requestId, str));
                }
                return;
            }
            // Row 0's first item is pinned here, and later calls go straight to the featured
            // branch while featuredItem stays set.
            this.featuredItem = (ContentItem) ((RowSection) rows.get(0)).items.get(0);
        }
        final ContentItem contentItem2 = this.featuredItem;
        final String str2 = contentItem2.kind + ":" + contentItem2.id;
        final JSONObject jsonObject2 = this.detailsCache.get(str2);
        this.showFeatured(contentItem2, (jsonObject2 == null) ? contentItem2.info : jsonObject2);
        // Fetching happens only when details are not cached and this key was not the last one
        // submitted, so repeated refreshes of the same item do not resubmit. Any earlier
        // prefetchFuture is cancelled, interrupting it if running, so only the new DetailsTask is
        // held there.
        if (jsonObject2 == null && !str2.equals(this.lastLoadedKey)) {
            this.lastLoadedKey = str2;
            final int requestId = this.requestId;
            final Future future = this.prefetchFuture;
            if (future != null) {
                future.cancel(true);
            }
            this.prefetchFuture = this.state.loaderPool.submit(new DetailsTask(this, contentItem2, requestId, str2));
        }
    }

    /**
     * Binds one row card at position n: it clears the year field, sets the meta text and the click
     * and focus listeners, tags the card with its row and position, sizes it to 205 by 300 scaled
     * units and loads its cover.
     */
    @Override
    public final void bindRow(final RowItem rowItem, final RowSection rowSection, final int n) {
        final ContentItem item = (ContentItem) rowSection.items.get(n);
        rowItem.legBadge.setVisibility(RowItem.isLeg(item.name) ? View.VISIBLE : View.GONE);
        final TextView year = rowItem.yearView;
        final TextView titleText = rowItem.titleView;
        final ImageView imageView = rowItem.posterView;
        final View cardView = rowItem.itemView;
        year.setText((CharSequence) "");
        final String title = item.name;
        final JSONObject info = item.info;
        titleText.setText((CharSequence) title);
        final String formatRating = HomeScreen.formatRating(info);
        final String extractYear = HomeScreen.extractYear(item, info);
        // The meta line is rating, year and type; rating "8.1" and year "2020" on a movie give "★
        // 8.1   2020   Filme", and without a rating the star part is dropped entirely.
        rowItem.metaView.setText((CharSequence) (((!formatRating.isEmpty()) ? ("★ " + formatRating + "   ") : "") + extractYear + "   " + (item.kind.equals("movie") ? "Filme" : "Série")));
        // The tag is the recycler's tag, a dash and the position, for example "home-row-2-5" for
        // card 5 of a recycler tagged "home-row-2".
        cardView.setTag((Object) (rowSection.recyclerView.getTag() + "-" + n));
        cardView.setContentDescription((CharSequence) item.name);
        cardView.setOnClickListener(new ItemClickListener(this, item, 2));
        final String extractPoster = AccountUtils.extractPoster(info);
        final String poster = extractPoster.isEmpty() ? item.imageUrl : extractPoster;
        final MainActivity activity = this.activity;
        com.bumptech.glide.Glide.with(activity).load(poster).resize(this.scaleHeight(520.0f), this.scaleHeight(300.0f)).transform(new BitmapTransformation(), true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        final ContentItem item2 = (ContentItem) rowSection.items.get(n);
        final ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) cardView.getLayoutParams();
        layoutParams.width = this.scaleWidth(205.0f);
        layoutParams.height = this.scaleHeight(300.0f);
        cardView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads imageUrl at card size with no transformation, using the launcher drawable as both
        // placeholder and error image; the application context ties the request to the app rather
        // than the activity lifecycle.
        com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(item2.imageUrl).resize(this.scaleWidth(205.0f), this.scaleHeight(300.0f)).dontTransform().placeholder(com.netflix.tv.R.drawable.netflix_launcher).error(com.netflix.tv.R.drawable.netflix_launcher).into(imageView);
        imageView.setContentDescription((CharSequence) ("Capa: " + item2.name));
        // The title text is hidden, leaving the cover and the content description to carry the
        // name.
        titleText.setVisibility(View.GONE);
        // The focus ring is set as a foreground so it is drawn over the cover.
        cardView.setForeground(new FocusRingDrawable(this.scaleHeight(3.0f), false));
        cardView.setOnFocusChangeListener(new CardFocusListener(this, rowSection, n, item2));
    }

    /**
     * Disables, unfocuses and hides the play, info and My List buttons, skipping any that are
     * still null, then reruns linkFocusNeighbors since the set of focusable views changed; the
     * trailer button is not touched.
     */
    @Override
    public final void resetViews() {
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

    /**
     * Moves focus to row n at position n2, while a negative n sends focus to menu item 1 instead.
     * Row and position are clamped, so n2 = 9 in a 4-item row selects 3 and n2 = -2 selects 0.
     * When the target card is not laid out yet, the row is scrolled to it and a FocusRetryRunnable
     * is posted to the recycler to focus it.
     */
    @Override
    public final void selectItem(final int n, final int n2) {
        if (n < 0) {
            // pendingCount is bumped on every call, and a posted retry receives the value of its
            // own call.
            ++this.pendingCount;
            this.focusedRow = 0;
            this.items.get(1).requestFocus();
            this.scrollView.post(new CarouselRunnable(this, 11));
            return;
        }
        final ArrayList rows = this.rows;
        this.focusedRow = Math.min(n, rows.size() - 1);
        if (n < 0) {
            this.items.get(0).requestFocus();
        }
        else {
            final RowSection rowSection = (RowSection) rows.get(Math.min(n, rows.size() - 1));
            final ArrayList items = rowSection.items;
            final RecyclerView recycler = rowSection.recyclerView;
            if (!items.isEmpty()) {
                final int max = Math.max(0, Math.min(n2, rowSection.items.size() - 1));
                rowSection.selectedIndex = max;
                final int pendingCount = ++this.pendingCount;
                final View view = recycler.getLayoutManager().findViewByPosition(max);
                if (view != null) {
                    view.requestFocus();
                }
                else {
                    // Scroll the row so the target position gets laid out, then retry the focus
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                    final int offset = this.scaleHeight(8.0f);
                    // These are the fields LinearLayoutManager.scrollToPositionWithOffset sets:
                    // the target position and an 8-unit offset, with a pending saved state's
                    // anchor cleared so a restored position does not override the target.
                    layoutManager.mPendingScrollPosition = max;
                    layoutManager.mPendingScrollPositionOffset = offset;
                    final SavedState pendingState = layoutManager.mPendingSavedState;
                    if (pendingState != null) {
                        pendingState.mAnchorPosition = -1;
                    }
                    layoutManager.requestLayout();
                    recycler.post(new FocusRetryRunnable(this, pendingCount, rowSection, max));
                }
            }
        }
        if (this.focusedRow == 0) {
            this.scrollView.post(new CarouselRunnable(this, 12));
        }
    }

    /**
     * Builds the home screen into activity.content: a scroll view holding the hero (backdrop,
     * category line, title, meta lines, description, progress, action buttons, page dots) above
     * the four rows, and over it the side menu, the account panel and the notice banner. Then it
     * starts the 12 s rotation, fills the account panel and loads the rows.
     */
    public final void build() {
        final MainActivity activity = this.activity;
        final FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0xFF000000);
        // Height 0 with weight 1 makes the root take the space left in the activity's content
        // layout.
        activity.content.addView(root, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.scrollView = new ScrollView(activity);
        addFullSize(root, this.scrollView);
        final LinearLayout page = activity.newColumn();
        page.setPadding(0, 0, 0, this.scaleHeight(40.0f));
        this.scrollView.addView(page, new FrameLayout.LayoutParams(-1, -2));
        this.heroContainer = new FrameLayout(activity);
        // The hero is 545 scaled units high, matching the backdrop request size in showFeatured.
        page.addView(this.heroContainer, new LinearLayout.LayoutParams(-1, this.scaleHeight(545.0f)));
        this.backdropImage = new ImageView(activity);
        addFullSize(this.heroContainer, this.backdropImage);
        final View shade = new View(activity);
        // The gradient over the backdrop fades from nearly opaque at the left, where the texts
        // sit, to transparent at the right.
        shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xF2000000, 0x99000000, 0x00000000 }));
        addFullSize(this.heroContainer, shade);
        this.footerView = this.createLabel("", 20.0f, ColorValues.accentColor);
        this.footerView.setTypeface(Typeface.DEFAULT_BOLD);
        this.addPositioned(this.heroContainer, this.footerView, 140.0f, 60.0f, 900.0f, 28.0f);
        this.headlineView = this.createLabel("", 50.0f, 0xFFFAFCFF);
        this.headlineView.setTypeface(Typeface.DEFAULT_BOLD);
        this.headlineView.setMaxLines(2);
        this.addPositioned(this.heroContainer, this.headlineView, 140.0f, 92.0f, 1000.0f, 120.0f);
        this.statusView = this.createLabel("", 19.0f, 0xFFD0D0D0);
        this.addPositioned(this.heroContainer, this.statusView, 140.0f, 218.0f, 1100.0f, 28.0f);
        this.titleView = this.createLabel("", 19.0f, 0xFFE5E5E5);
        this.addPositioned(this.heroContainer, this.titleView, 140.0f, 250.0f, 1100.0f, 28.0f);
        this.subheadlineView = this.createLabel("", 20.0f, 0xFFCCCCCC);
        this.subheadlineView.setMaxLines(3);
        this.addPositioned(this.heroContainer, this.subheadlineView, 140.0f, 288.0f, 860.0f, 80.0f);
        this.subtitleView = this.createLabel("", 16.0f, 0xFFFAFCFF);
        this.addPositioned(this.heroContainer, this.subtitleView, 140.0f, 374.0f, 220.0f, 22.0f);
        this.loadingBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 1000 matches the per-mille progress value computed in showFeatured.
        this.loadingBar.setMax(1000);
        this.addPositioned(this.heroContainer, this.loadingBar, 370.0f, 380.0f, 300.0f, 8.0f);
        final LinearLayout buttons = activity.newRow();
        this.addPositioned(this.heroContainer, buttons, 140.0f, 410.0f, 1200.0f, 54.0f);
        // Each action resolves heroItem when clicked, so it follows whatever the hero shows at
        // that moment and does nothing when the hero is empty.
        this.primaryButton = this.createActionButton("Assistir", "play", "home-play", true, () -> {
            final ContentItem item = this.heroItem();
            if (item != null) new ItemClickListener(this, item, 2).onClick(this.primaryButton);
        });
        this.secondaryButton = this.createActionButton("Mais informações", "list", "home-info", false, () -> {
            final ContentItem item = this.heroItem();
            // The info dialog repeats the description, the status line and the technical line as
            // currently displayed.
            if (item != null) DialogHelper.showMessage(activity, item.name, this.subheadlineView.getText() + "\n\n" + this.statusView.getText() + "\n" + this.titleView.getText());
        });
        this.myListButton = this.createActionButton("Minha Lista", "plus", "home-mylist", false, () -> {
            final ContentItem item = this.heroItem();
            if (item == null) return;
            // The message reads membership back through contains after updateFavorite, and
            // updateMyListButton refreshes the button before it.
            this.state.database.updateFavorite(this.state.cacheKey, item);
            this.updateMyListButton();
            activity.showMessage(this.state.database.contains(this.state.cacheKey, item) ? "Adicionado à Minha Lista" : "Removido da Minha Lista");
        });
        this.trailerButton = this.createActionButton("Trailer", "film", "home-trailer", false, () -> {
            final ContentItem item = this.heroItem();
            if (item == null) return;
            final JSONObject details = this.detailsCache.get(item.kind + ":" + item.id);
            final String trailer = HomeScreen.firstNonEmpty(details == null ? item.info : details, new String[] { "youtube_trailer", "trailer" });
            // A bare YouTube id is opened as a watch URL.
            if (!trailer.isEmpty()) ActionLauncher.open(activity, trailer.startsWith("http") ? trailer : "https://www.youtube.com/watch?v=" + trailer, "o trailer");
        });
        for (final Button button : new Button[] { this.primaryButton, this.secondaryButton, this.myListButton, this.trailerButton }) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, this.scaleHeight(46.0f));
            params.rightMargin = this.scaleWidth(14.0f);
            buttons.addView(button, params);
        }
        this.rowContainer = activity.newRow();
        // rowContainer holds the page dots that onDataChanged rebuilds.
        this.addPositioned(this.heroContainer, this.rowContainer, 140.0f, 480.0f, 600.0f, 26.0f);
        // Rows are created in index order 0 to 3, and showHome fills them by these indexes.
        this.addRow(View.generateViewId(), "home-row-0", "Séries em alta");
        this.addRow(View.generateViewId(), "home-row-1", "Continuar assistindo");
        this.addRow(View.generateViewId(), "home-row-2", "Lançamentos");
        this.addRow(View.generateViewId(), "home-row-3", "Kids");
        // Row 0's list is the recyclerView that linkFocusNeighbors requires.
        this.recyclerView = this.rows.get(0).recyclerView;
        // Account panel, top right: user, subscription and expiry; a click opens the profile.
        final LinearLayout profile = activity.newColumn();
        profile.setGravity(android.view.Gravity.END);
        profile.setFocusable(true);
        profile.setClickable(true);
        profile.setPadding(this.scaleHeight(14.0f), this.scaleHeight(8.0f), this.scaleHeight(14.0f), this.scaleHeight(8.0f));
        profile.setBackground(ColorValues.roundedRect(this.scaleHeight(12.0f), 0x99000000, 0));
        profile.setForeground(new FocusRingDrawable(this.scaleHeight(2.0f), true));
        profile.setOnClickListener(new ClickRunnable(activity::openProfile, 0));
        this.accountStatusView = this.createLabel("", 18.0f, 0xFFFAFCFF);
        this.accountStatusView.setTypeface(Typeface.DEFAULT_BOLD);
        this.planView = this.createLabel("", 15.0f, 0xFF46D369);
        this.expiryView = this.createLabel("", 14.0f, 0xFFB3B3B3);
        for (final TextView line : new TextView[] { this.accountStatusView, this.planView, this.expiryView }) {
            line.setGravity(android.view.Gravity.END);
            profile.addView(line, new LinearLayout.LayoutParams(-1, -2));
        }
        this.profileView = profile;
        this.addPositioned(root, profile, 1290.0f, 24.0f, 360.0f, 90.0f);
        this.noticeBanner = new NoticeView(activity);
        this.noticeBanner.setTextColor(0xFFFAFCFF);
        this.noticeBanner.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 17.0f * this.scale());
        this.noticeBanner.setGravity(android.view.Gravity.CENTER);
        this.noticeBanner.setBackground(ColorValues.roundedRect(this.scaleHeight(10.0f), 0xCCB20710, 0));
        this.addPositioned(root, this.noticeBanner, 420.0f, 24.0f, 840.0f, 44.0f);
        // Side menu: seven items, shown in the D-pad order of nextMenuItem/previousMenuItem.
        this.menuContainer = new FrameLayout(activity);
        this.sideContainer = this.menuContainer;
        this.menuContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xF2000000, 0xCC000000 }));
        // The menu starts collapsed at 100 units wide, the same width updateMenuLayout uses for
        // the unfocused state.
        root.addView(this.menuContainer, new FrameLayout.LayoutParams(this.scaleWidth(100.0f), -1));
        final LinearLayout menu = activity.newColumn();
        menu.setPadding(this.scaleWidth(18.0f), this.scaleHeight(150.0f), 0, 0);
        this.menuContainer.addView(menu, new FrameLayout.LayoutParams(-1, -1));
        // labels and icons are parallel arrays indexed by menu item.
        final String[] labels = { "Filmes", "Séries", "Kids", "Novelas", "Minha Lista", "Perfil", "Configurações" };
        final String[] icons = { "film", "tv", "layers", "categories", "list", "profile", "settings" };
        for (int i = 0; i < labels.length; ++i) {
            final int index = i;
            final LinearLayout entry = activity.newRow();
            entry.setId(View.generateViewId());
            entry.setFocusable(true);
            entry.setClickable(true);
            entry.setPadding(this.scaleWidth(18.0f), 0, this.scaleWidth(10.0f), 0);
            final StateListDrawable background = new StateListDrawable();
            background.addState(new int[] { android.R.attr.state_focused }, ColorValues.roundedRect(this.scaleHeight(12.0f), ColorValues.accentColor, 0));
            entry.setBackground(background);
            final ImageView icon = new ImageView(activity);
            icon.setImageDrawable(new IconDrawable(this.scaleHeight(28.0f), 0, icons[i]));
            entry.addView(icon, new LinearLayout.LayoutParams(this.scaleHeight(28.0f), this.scaleHeight(28.0f)));
            final TextView label = this.createLabel(labels[i], 20.0f, 0xFFFAFCFF);
            label.setPadding(this.scaleWidth(16.0f), 0, 0, 0);
            // Labels start hidden, matching the collapsed menu.
            label.setVisibility(View.GONE);
            entry.addView(label);
            entry.setContentDescription(labels[i]);
            // A click passes the item's index in items, not its position on screen.
            entry.setOnClickListener(new ClickRunnable(() -> new DispatchingIntConsumer(this, 3).accept(index), 0));
            // Posted, so the menu's focus state has settled when the layout reads it.
            entry.setOnFocusChangeListener((view, focused) -> this.menuContainer.post(this::updateMenuLayout));
            // Appending to items and menuLabels in the same iteration keeps their indexes aligned.
            this.items.add(entry);
            this.menuLabels.add(label);
        }
        // Items go into the column with 3 and 4 swapped, so index 4 sits above index 3, the same
        // order nextMenuItem walks.
        for (final int i : new int[] { 0, 1, 2, 4, 3, 5, 6 }) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.scaleWidth(64.0f), this.scaleHeight(56.0f));
            params.bottomMargin = this.scaleHeight(10.0f);
            menu.addView(this.items.get(i), params);
        }
        // Focus links need the menu items and row 0's recycler, both in place by now.
        this.linkFocusNeighbors();
        this.primaryButton.requestFocus();
        this.activity.handler.postDelayed(this.refreshTask, 12000L);
        this.updateAccount();
        this.reload();
    }

    /** The item the hero shows: the fixed featured item, else the current carousel entry. */
    public final ContentItem heroItem() {
        if (this.featuredItem != null) {
            return this.featuredItem;
        }
        return this.myListEntries.isEmpty() ? null : this.myListEntries.get(this.selectedIndex);
    }

    // Index of the menu item that gets focus after the given one
    public static int nextMenuItem(int i) {
        // Order walked forward is 0, 1, 2, 4, 3, 5, 6; index 6 is the end and maps to itself.
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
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
            // Values outside 0 to 6 are returned unchanged.
            default:
                return i;
        }
    }

    // Index of the menu item that gets focus before the given one
    public static int previousMenuItem(int i) {
        // Mirror of nextMenuItem: walking back gives 6, 5, 3, 4, 2, 1, 0, where 0 maps to itself,
        // and values outside 0 to 6 are returned unchanged.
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
                return 2;
            case 5:
                return 3;
            case 6:
                return 5;
            default:
                return i;
        }
    }
}
