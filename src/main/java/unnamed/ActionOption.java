package unnamed;

/**
 * One entry of an external-action chooser: its label and the URI that ActionLauncher opens.
 */
public final class ActionOption {
    public final String label;
    public final Object target;

    public ActionOption(String label, Object target) {
        this.label = label;
        this.target = target;
    }
}
