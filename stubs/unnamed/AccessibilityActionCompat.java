// Stand-in for androidx.core AccessibilityNodeInfoCompat.AccessibilityActionCompat (library internal).
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_FORWARD);
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_BACKWARD);
    public static final AccessibilityActionCompat ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_UP);
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityAction.ACTION_SCROLL_DOWN);
    /** The platform AccessibilityAction. */
    public final Object mAction;

    public AccessibilityActionCompat(Object action) {
        this.mAction = action;
    }
}
