// Stand-in for androidx.core AccessibilityDelegateCompat (library internal): hands calls on to the platform delegate.
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityDelegateCompat {
    public final View.AccessibilityDelegate mOriginalDelegate = new View.AccessibilityDelegate();

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
    }

    /**
     * Goes straight to the platform delegate, where androidx first tries the view's compat actions
     * and clickable-span actions.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return mOriginalDelegate.performAccessibilityAction(host, action, args);
    }
}
