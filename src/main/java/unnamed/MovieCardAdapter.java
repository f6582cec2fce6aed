/*
 * Supplies poster cards for a grid of movies. createItemView builds each card once as a rounded
 * FrameLayout holding the poster, a gradient overlay, a "LEGENDADO" ribbon found later by its
 * "legrib" tag, and a bottom column of title, year and rating labels. bindItem then fills the card
 * for position n: it takes a year from the data or the title, sets the labels and shows the ribbon
 * only for items RowItem.isLeg matches. It also attaches click, long-click and key listeners and
 * loads the poster at the card size minus any ribbon. Card height always comes from itemHeight.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netflix.tv.R;
import com.turboflix.tv.MainActivity;

import j$.util.Objects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class MovieCardAdapter extends ItemAdapter
{
    /**
     * Presenter supplying the activity, layout helper and theme flags.
     */
    public final ScreenPresenter host;

    public MovieCardAdapter(ScreenPresenter screenPresenter)
    {
        // requireNonNull fails at construction if the presenter has no activity.
        super(Objects.requireNonNull(screenPresenter.activity), new CatalogTask(screenPresenter, 1));
        this.host = screenPresenter;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup)
    {
        // The parent is not used; every card comes from createItemView.
        return this.createItemView();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int n)
    {
        this.bindItem((CardViewHolder)viewHolder, n);
    }

    @Override
    public final void applyCardHeight(CardViewHolder cardViewHolder, boolean bl)
    {
        // The flag is ignored: every card gets itemHeight.
        cardViewHolder.itemView.getLayoutParams().height = this.itemHeight;
    }

    @Override
    public final void bindItem(CardViewHolder cardViewHolder, int n)
    {
        MovieViewHolder movieViewHolder;
        LayoutHelper layoutHelper;
        ScreenPresenter screenPresenter;
        ItemWrapper itemWrapper;
        ContentItem contentItem;
        StyledTextView yearView;
        StyledTextView ratingView;
        ImageView imageView;
        StyledTextView titleView;
        View view;
        JSONObject data;
        String title;
        String string2;
        Pattern pattern;
        Matcher matcher;
        String year;
        float ribbonMargin;
        FrameLayout.LayoutParams layoutParams;
        View ribbon;
        ImageLoader imageLoader;
        screenPresenter = this.host;
        layoutHelper = screenPresenter.layoutHelper;
        movieViewHolder = (MovieViewHolder)cardViewHolder;
        itemWrapper = (ItemWrapper)this.items.get(n);
        contentItem = itemWrapper.item;
        this.applyCardHeight(movieViewHolder, false);
        ratingView = movieViewHolder.ratingView;
        yearView = movieViewHolder.yearView;
        imageView = movieViewHolder.poster;
        titleView = movieViewHolder.titleView;
        view = movieViewHolder.itemView;
        data = contentItem.data;
        title = contentItem.name;
        // The year text comes from "year", else "releaseDate", else "releasedate", else empty.
        string2 = data.optString("year", data.optString("releaseDate", data.optString("releasedate", "")));
        pattern = ScreenPresenter.YEAR_PATTERN;
        matcher = pattern.matcher(string2);
        // Group 1 of the first match becomes the year.
        year = matcher.find() ? matcher.group(1) : "";
        if (year.isEmpty()) {
            // Fall back to a year written in the title itself.
            matcher = pattern.matcher(title);
            if (matcher.find()) {
                year = matcher.group(1);
            }
        }
        // Example: the title "Heat (1995)" with year 1995 shows "Heat", with "(1995)" in the year
        // label; without a year the title is shown unchanged.
        titleView.setText(year.isEmpty() ? title : title.replace("(" + year + ")", "").trim());
        yearView.setText(year.isEmpty() ? "" : "(" + year + ")");
        string2 = data.optString("rating", "");
        // Example: rating "7.5" shows "★ 7.5"; an empty rating or the text "null" leaves the label
        // blank.
        ratingView.setText(!string2.isEmpty() && !string2.equals("null") ? "\u2605 " + string2 : "");
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Year and rating are filled in but hidden (GONE). The title is cut to one 27dp line,
        // overriding the two lines set in createItemView.
        yearView.setVisibility(8);
        ratingView.setVisibility(8);
        titleView.setMinLines(1);
        titleView.setMaxLines(1);
        titleView.getLayoutParams().height = layoutHelper.dp(27.0f);
        layoutParams = (FrameLayout.LayoutParams)imageView.getLayoutParams();
        // Items that match isLeg leave 22dp under the poster for the 22dp ribbon; ribbonMargin is
        // reused below to shrink the image request.
        ribbonMargin = RowItem.isLeg(contentItem.name) ? 22.0f : 0.0f;
        layoutParams.bottomMargin = layoutHelper.dp(ribbonMargin);
        imageView.setLayoutParams(layoutParams);
        // Items with saved progress get an extra marker in the accessibility description.
        view.setContentDescription(title + (itemWrapper.progress > 0L ? " \u00b7 Em andamento" : ""));
        view.setTag(contentItem.id);
        // The ribbon is shown (VISIBLE) for isLeg items and hidden otherwise; n is reused to hold
        // the visibility value.
        if ((ribbon = view.findViewWithTag("legrib")) != null) {
            n = RowItem.isLeg(contentItem.name) ? 0 : 8;
            ribbon.setVisibility(n);
        }
        // Listeners are replaced on every bind so they refer to this item and holder.
        view.setOnClickListener(new ClickAction(this, contentItem, 10));
        view.setOnLongClickListener(new LongClickAction(this, contentItem));
        view.setOnKeyListener(new KeyAction(this, movieViewHolder, 4));
        imageLoader = com.bumptech.glide.Glide.with(screenPresenter.activity);
        // The requested size is at least 1x1. For example, itemHeight 300px with a 22dp ribbon at
        // 2x density (44px) requests a 256px height. Placeholder and error both use the launcher
        // drawable.
        imageLoader.load(contentItem.imageUrl).resize(Math.max(1, this.itemWidth), Math.max(1, this.itemHeight - layoutHelper.dp(ribbonMargin))).centerCrop().placeholder(R.drawable.netflix_launcher).error(R.drawable.netflix_launcher).into(imageView);
    }

    @Override
    public final CardViewHolder createItemView()
    {
        final MainActivity mainActivity;
        final FrameLayout frameLayout;
        final ImageView imageView;
        final View view;
        final StyledTextView ribbon;
        final boolean compactTheme;
        final StyledTextView titleView;
        final StyledTextView yearView;
        final StyledTextView ratingView;
        final LinearLayout linearLayout;
        final ScreenPresenter screenPresenter = this.host;
        compactTheme = screenPresenter.compactTheme;
        mainActivity = screenPresenter.activity;
        frameLayout = new FrameLayout(mainActivity);
        // Full width, itemHeight tall, with 5dp margins on every side.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ItemLayoutParams(-1, this.itemHeight);
        final LayoutHelper layoutHelper = screenPresenter.layoutHelper;
        marginLayoutParams.setMargins(layoutHelper.dp(5.0f), layoutHelper.dp(5.0f), layoutHelper.dp(5.0f), layoutHelper.dp(5.0f));
        frameLayout.setLayoutParams(marginLayoutParams);
        LayoutHelper.applyRoundedOutline(layoutHelper.dp(9.0f), frameLayout, false);
        // Clipping to the 9dp rounded outline keeps the poster and ribbon inside the rounded
        // corners.
        frameLayout.setClipToOutline(true);
        frameLayout.setFocusableInTouchMode(false);
        final boolean altTheme = screenPresenter.altTheme;
        // The foreground drawable draws the focus border, and focus changes go to
        // FocusChangeHandler.
        frameLayout.setForeground(new FocusBorderDrawable(false, layoutHelper.dp(9.0f), true));
        frameLayout.setOnFocusChangeListener(new FocusChangeHandler(this, 2));
        imageView = new ImageView(mainActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Background colour shown until a poster loads.
        imageView.setBackgroundColor(-16251128);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        view = new View(mainActivity);
        // Gradient overlay starting 75dp from the top; it is created hidden and nothing in this
        // class shows it.
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0, 1158154248, -184023032, -16250872 }));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        layoutParams2.topMargin = layoutHelper.dp(75.0f);
        frameLayout.addView(view, layoutParams2);
        view.setVisibility(8);
        ribbon = layoutHelper.createLabel("LEGENDADO", 15.0f, -1);
        ribbon.setTypeface(Typeface.DEFAULT_BOLD);
        ribbon.setGravity(17);
        ribbon.setBackgroundColor(-3790808);
        ribbon.setTag("legrib");
        // The ribbon is 22dp tall, pinned to the bottom (gravity 80), with centred text (17), and
        // stays hidden until bindItem shows it.
        frameLayout.addView(ribbon, new FrameLayout.LayoutParams(-1, layoutHelper.dp(22.0f), 80));
        ribbon.setVisibility(8);
        linearLayout = mainActivity.newColumn();
        linearLayout.setPadding(layoutHelper.dp(10.0f), 0, layoutHelper.dp(8.0f), layoutHelper.dp(9.0f));
        // Label column pinned to the bottom with wrap-content height; it is created hidden and
        // bindItem does not change that.
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2, 80));
        linearLayout.setVisibility(8);
        int labelColor = ColorValues.accentColor;
        titleView = layoutHelper.createLabel("", 15.0f, -328449);
        titleView.setMaxLines(2);
        titleView.setMinLines(2);
        titleView.setGravity(80);
        linearLayout.addView(titleView, new LinearLayout.LayoutParams(-1, layoutHelper.dp(37.0f)));
        yearView = layoutHelper.createLabel("", 14.0f, -328449);
        linearLayout.addView(yearView, new LinearLayout.LayoutParams(-1, layoutHelper.dp(20.0f)));
        // The alt and compact themes replace the accent colour of the rating label.
        if (altTheme || compactTheme) {
            labelColor = -9145;
        }
        ratingView = layoutHelper.createLabel("", 13.0f, labelColor);
        linearLayout.addView(ratingView, new LinearLayout.LayoutParams(-1, layoutHelper.dp(20.0f)));
        // The labels are passed as title, rating, year, which is not the order they were created
        // in.
        return new MovieViewHolder(frameLayout, imageView, titleView, ratingView, yearView);
    }

}
