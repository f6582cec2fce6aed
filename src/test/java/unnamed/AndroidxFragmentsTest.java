/*
 * Checks RecyclerView, NestedScrollView and WindowInsets code under Robolectric. The first test
 * drives one adapter and list through a sequence of notices. Each step depends on the list and
 * items state left by the previous step. The texts helper idles the main looper so queued layouts
 * run before the visible rows are read. The commands helper reads the adapter helper's pending
 * update queue before any layout consumes it. The other tests check that the scroll delegate pages
 * and offers scroll actions, and that the insets builder and scroll factors return the configured
 * values.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.os.Looper;
import android.view.*;
import android.view.View.MeasureSpec;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import android.widget.*;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** RecyclerView's observable and refresher, NestedScrollView's accessibility, insets and scroll factors. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AndroidxFragmentsTest {
    /**
     * Shared with the adapter below; each step mutates it before sending the matching notice, so
     * the bound rows follow its current contents.
     */
    private final List<String> items = new ArrayList<>(List.of("a", "b"));

    private List<String> texts(RecyclerView list) {
        // Fifty milliseconds of looper time lets a requested or posted layout run, so the rows
        // read next reflect every pending notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(((TextView) list.getChildAt(i)).getText().toString());
        return shown;
    }

    private static List<Integer> commands(RecyclerView list) {
        List<Integer> cmds = new ArrayList<>();
        // Reads the queued operations directly, which is only meaningful before the next layout
        // applies and clears them.
        for (AdapterHelper.UpdateOp op : list.mAdapterHelper.mPendingUpdates) cmds.add(op.cmd);
        return cmds;
    }

    @Test
    public void adapterNoticesReachRecyclerViewThroughRefresher() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Adapter adapter = new Adapter() {
            public int getItemCount() { return items.size(); }
            public BaseViewHolder onCreateViewHolder(ViewGroup parent) { return new BaseViewHolder(new TextView(parent.getContext())); }
            public void onBindViewHolder(BaseViewHolder holder, int position) { ((TextView) holder.itemView).setText(items.get(position)); }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        assertEquals(List.of("a", "b"), texts(list));

        items.add("c");
        adapter.notifyItemInserted(2);
        // In a list that is not fixed-size, an insertion marks the update for the next measure and
        // requests a layout instead of applying it at once.
        assertTrue(list.mAdapterUpdateDuringMeasure && list.isLayoutRequested());
        Collections.rotate(items, -1);
        adapter.notifyItemMoved(0, 2);
        adapter.notifyItemMoved(1, 1); // nothing moves; nor do the empty ranges below
        adapter.notifyItemRangeChanged(0, 0);
        adapter.notifyItemRangeInserted(0, 0);
        adapter.notifyItemRangeRemoved(0, 0);
        adapter.notifyItemChanged(1);
        items.remove(0);
        adapter.notifyItemRemoved(0);
        // Only four operations are queued, in call order, because the moves of an item onto itself
        // and the zero-length ranges add nothing.
        assertEquals(List.of(1, 8, 4, 2), commands(list));
        // 15 is the bitwise union of the queued commands: 1 | 8 | 4 | 2.
        assertEquals(15, list.mAdapterHelper.mExistingUpdateTypes);
        // Items went a,b,c, then rotated to b,c,a, then lost index 0, which leaves c,a.
        assertEquals(List.of("c", "a"), texts(list));
        assertTrue(commands(list).isEmpty());

        // A fixed-size attached list posts the update to the next frame instead of a layout.
        list.setHasFixedSize(true);
        items.set(0, "z");
        adapter.notifyItemChanged(0);
        assertFalse(list.isLayoutRequested() || list.mAdapterUpdateDuringMeasure);
        assertEquals(List.of("z", "a"), texts(list));

        items.add("y");
        adapter.notifyDataSetChanged();
        assertTrue(list.mState.mStructureChanged && list.isLayoutRequested());
        // Until the next layout runs, a full data-set change leaves bound holders without a known
        // adapter position.
        assertEquals(-1, list.getChildViewHolder(list.getChildAt(0)).getBindingAdapterPosition());
        assertEquals(List.of("z", "a", "y"), texts(list));

        list.mPendingSavedState = new SavedState();
        adapter.setStateRestorationPolicy(Adapter.StateRestorationPolicy.PREVENT);
        // With a pending saved state, switching to PREVENT does not request a layout.
        assertFalse(list.isLayoutRequested());
        adapter.setStateRestorationPolicy(Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // Switching to PREVENT_WHEN_EMPTY while the adapter still has three items requests a
        // layout.
        assertTrue(list.isLayoutRequested());
        items.clear();
        adapter.notifyDataSetChanged();
        assertEquals(List.of(), texts(list));
        adapter.setStateRestorationPolicy(Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // Re-applying the policy once the list is empty leaves no layout requested.
        assertFalse(list.isLayoutRequested());
    }

    private static List<AccessibilityAction> actions(ScrollViewAccessibilityDelegate delegate, View view) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        delegate.onInitializeAccessibilityNodeInfo(view, new AccessibilityNodeInfoCompat(info));
        // The delegate reports the node as a ScrollView, and the filter below keeps only the four
        // scroll actions.
        assertEquals(ScrollView.class.getName(), info.getClassName());
        List<AccessibilityAction> scroll = new ArrayList<>(info.getActionList());
        scroll.retainAll(List.of(AccessibilityAction.ACTION_SCROLL_BACKWARD, AccessibilityAction.ACTION_SCROLL_UP,
                AccessibilityAction.ACTION_SCROLL_FORWARD, AccessibilityAction.ACTION_SCROLL_DOWN));
        return scroll;
    }

    @Test
    public void scrollViewDelegatePagesAndOffersScrollActions() {
        Context context = RuntimeEnvironment.getApplication();
        NestedScrollView view = new NestedScrollView(context);
        view.setPadding(0, 20, 0, 20);
        view.addView(new View(context), new FrameLayout.LayoutParams(100, 1000));
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 500);
        ScrollViewAccessibilityDelegate delegate = new ScrollViewAccessibilityDelegate();
        // At offset 0 with content below, only the forward and down actions are offered.
        assertEquals(List.of(AccessibilityAction.ACTION_SCROLL_FORWARD, AccessibilityAction.ACTION_SCROLL_DOWN), actions(delegate, view));
        // Pages of 500 - 20 - 20 = 460 px within a range of 1000 - 460 = 540.
        int[][] steps = {{4096, 460}, {4096, 540}, {4096, -1}, {8192, 80}, {android.R.id.accessibilityActionScrollUp, 0},
                {8192, -1}, {android.R.id.accessibilityActionScrollDown, 460}, {android.R.id.accessibilityActionScrollLeft, -1}};
        for (int[] step : steps) {
            int before = view.getScrollY();
            // A failing action must return false and leave the offset unchanged. From 0, 4096
            // pages to 460, then clamps to 540, then fails at the end. 8192 goes back 460 to 80,
            // scroll-up reaches 0, and 8192 then fails at the top. Scroll-down moves 460, and
            // scroll-left always fails.
            assertEquals(step[1] >= 0, delegate.performAccessibilityAction(view, step[0], null));
            assertEquals(step[1] >= 0 ? step[1] : before, view.getScrollY());
        }
        // At 460, the middle of the range, both directions are open, so all four actions appear.
        assertEquals(4, actions(delegate, view).size());
        AccessibilityEvent event = AccessibilityEvent.obtain();
        delegate.onInitializeAccessibilityEvent(view, event);
        assertEquals(ScrollView.class.getName(), event.getClassName());
        assertTrue(event.isScrollable());
        assertEquals(List.of(460, 540), List.of(event.getScrollY(), event.getMaxScrollY()));
        view.setEnabled(false);
        // A disabled view refuses scrolling and offers no scroll actions at all.
        assertFalse(delegate.performAccessibilityAction(view, 8192, null));
        assertEquals(List.of(), actions(delegate, view));
    }

    @Test
    public void insetsBuilderAndScrollFactors() {
        InsetsBuilderImpl builder = new InsetsBuilderImpl();
        builder.setSystemWindowInsets(new InsetValues(1, 2, 3, 4));
        builder.setStableInsets(new InsetValues(5, 6, 7, 8));
        WindowInsets insets = builder.build().impl.insets;
        assertEquals(Insets.of(1, 2, 3, 4), insets.getSystemWindowInsets());
        assertEquals(Insets.of(5, 6, 7, 8), insets.getStableInsets());

        ViewConfiguration configuration = ViewConfiguration.get(RuntimeEnvironment.getApplication());
        // The helper must return the configuration's scaled factors exactly, with zero delta.
        assertEquals(configuration.getScaledHorizontalScrollFactor(), ScrollFactors.getHorizontalScrollFactor(configuration), 0f);
        assertEquals(configuration.getScaledVerticalScrollFactor(), ScrollFactors.getVerticalScrollFactor(configuration), 0f);
        assertTrue(ScrollFactors.getVerticalScrollFactor(configuration) > 0);
    }
}
