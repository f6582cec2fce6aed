/*
 * Accessibility delegate that makes a NestedScrollView report itself as a ScrollView. It fills
 * events and node info with the scroll position and range. It advertises scroll actions only in
 * directions that still have room, and performs page-sized smooth scrolls for forward, backward,
 * up and down actions. Each method casts the view to NestedScrollView, so it must only be attached
 * to one.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        NestedScrollView scrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // The view counts as scrollable only when its scroll range is above zero, meaning the
        // content is larger than the viewport.
        accessibilityEvent.setScrollable(scrollView.getScrollRange() > 0);
        accessibilityEvent.setScrollX(scrollView.getScrollX());
        accessibilityEvent.setScrollY(scrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(scrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(scrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        int scrollRange;
        AccessibilityNodeInfo accessibilityNodeInfo = info.mInfo;
        // The original delegate fills the base node info first; the class name and scroll actions
        // are then added on top of it.
        this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        NestedScrollView scrollView = (NestedScrollView) view;
        accessibilityNodeInfo.setClassName(ScrollView.class.getName());
        // A disabled view, or one with a range of 0, gets neither the scrollable flag nor any
        // actions.
        if (scrollView.isEnabled() && (scrollRange = scrollView.getScrollRange()) > 0) {
            accessibilityNodeInfo.setScrollable(true);
            // Backward and up are offered only past the top, and forward and down only while
            // scrollY is below the range; at range 300 and scrollY 300, only the backward pair
            // appears.
            if (scrollView.getScrollY() > 0) {
                accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.mAction);
                accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_UP.mAction);
            }
            if (scrollView.getScrollY() < scrollRange) {
                accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_FORWARD.mAction);
                accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_DOWN.mAction);
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Actions the base delegate handles take priority; the scroll handling below runs only
        // when it returns false.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        NestedScrollView scrollView = (NestedScrollView) view;
        if (scrollView.isEnabled()) {
            // A page is the view height by default. It is the visible rect height when the view is
            // untransformed and has a visible part on screen, so a clipped view scrolls by what is
            // actually shown.
            int height = scrollView.getHeight();
            Rect rect = new Rect();
            if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
                height = rect.height();
            }
            // Forward and scroll-down share the downward path below.
            if (i != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                if (i == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || i == android.R.id.accessibilityActionScrollUp) {
                    // One page is the height minus the top and bottom padding, and the target is
                    // clamped at 0. With height 500, padding 20 and 20, and scrollY 300, the
                    // target is max(300 - 460, 0) = 0, a scroll of -300.
                    int height2 = (height - scrollView.getPaddingBottom()) - scrollView.getPaddingTop();
                    int max = Math.max(scrollView.getScrollY() - height2, 0);
                    // If the view is already at the target, nothing scrolls and false reports the
                    // action as not handled.
                    if (max != scrollView.getScrollY()) {
                        // The x delta of -scrollX also returns any horizontal offset to 0.
                        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), max - scrollView.getScrollY(), true);
                        return true;
                    }
                    return false;
                }
                // Anything other than scroll-down reaching here is unhandled; forward skipped this
                // block and goes straight to the downward path.
                if (i != android.R.id.accessibilityActionScrollDown) {
                    return false;
                }
            }
            int height3 = (height - scrollView.getPaddingBottom()) - scrollView.getPaddingTop();
            // The target is clamped to the scroll range. With height 500, total padding 40,
            // scrollY 100 and range 300, the target is min(560, 300) = 300, a scroll of 200.
            int min = Math.min(scrollView.getScrollY() + height3, scrollView.getScrollRange());
            if (min != scrollView.getScrollY()) {
                scrollView.smoothScrollBy(0 - scrollView.getScrollX(), min - scrollView.getScrollY(), true);
                return true;
            }
        }
        return false;
    }
}
