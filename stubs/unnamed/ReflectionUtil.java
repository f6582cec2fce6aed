// Stand-in for ViewCompat.postOnAnimation (library internal).
package unnamed;

import android.view.View;

public final class ReflectionUtil {

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
