/*
 * Builds CompatInsets on the platform WindowInsets.Builder: each setter converts InsetValues to
 * platform insets and stores them, and build first applies pending types, then wraps the built
 * insets and clears the overrides on the result.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderImpl
extends InsetsBuilderBase {
    public final WindowInsets.Builder builder = new WindowInsets.Builder();

    @Override
    public CompatInsets build() {
        this.applyPendingTypes();
        CompatInsets compatInsets = CompatInsets.wrap(this.builder.build(), null);
        compatInsets.impl.setOverrides(null);
        return compatInsets;
    }

    @Override
    public void setStableInsets(InsetValues insetValues) {
        this.builder.setStableInsets(insetValues.toPlatform());
    }

    @Override
    public void setSystemWindowInsets(InsetValues insetValues) {
        this.builder.setSystemWindowInsets(insetValues.toPlatform());
    }
}
