// Stand-in for androidx.core AccessibilityRecordCompat (library internal): static record setters.
package unnamed;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityRecordCompat {
    public static void setMaxScrollX(AccessibilityEvent event, int maxScrollX) {
        event.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityEvent event, int maxScrollY) {
        event.setMaxScrollY(maxScrollY);
    }
}
