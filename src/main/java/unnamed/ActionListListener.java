/*
 * Adapts a list of Runnables to an IntConsumer, so a chooser's chosen index runs the matching
 * action.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * A choice runs the action at the chosen index.
 */
public final class ActionListListener implements IntConsumer {
    public final int kind;
    public final ArrayList actions;

    public ActionListListener(int kind, ArrayList actions) {
        this.kind = kind;
        this.actions = actions;
    }

    /**
     * Each entry must be a Runnable; a wrong type or index out of range throws.
     */
    @Override
    public void accept(int index) {
        ((Runnable) actions.get(index)).run();
    }
}
