// Stand-in for androidx.core WindowInsetsCompat (library internal): wraps platform WindowInsets.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class CompatInsets {
    public final Impl impl;

    public CompatInsets(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static CompatInsets wrap(WindowInsets insets, View view) {
        return new CompatInsets(insets);
    }

    /** WindowInsetsCompat.Impl: the platform insets. */
    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** setOverriddenInsets: nothing here reads insets per type, so there is nothing to keep. */
        public void setOverrides(Object[] overrides) {
        }
    }
}
