// Stand-in for androidx.core WindowInsetsCompat.BuilderImpl (library internal).
package unnamed;

public abstract class InsetsBuilderBase {
    /** Applies insets set per type; this stand-in keeps none pending. */
    protected void applyPendingTypes() {
    }

    public abstract CompatInsets build();

    public abstract void setStableInsets(InsetValues insets);

    public abstract void setSystemWindowInsets(InsetValues insets);
}
