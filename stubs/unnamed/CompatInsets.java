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

    /** WindowInsetsCompat.Impl: the platform insets and the per-type overrides. */
    public static final class Impl {
        public final WindowInsets insets;
        public Object[] overrides;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public void setOverrides(Object[] overrides) {
            this.overrides = overrides;
        }
    }
}
