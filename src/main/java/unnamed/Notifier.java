package unnamed;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Reports a message for the user: it is logged, kept as the last message, and handed to the
 * screen's listener when one is set. report returns normally.
 */
public final class Notifier {
    public static volatile String last;
    /** Set by the screen to show messages, for example MainActivity's showError. */
    public static volatile Consumer<String> listener;

    private Notifier() {}

    public static void report(String message) {
        last = message;
        Log.w("Notifier", message);
        Consumer<String> target = listener;
        if (target != null) target.accept(message);
    }
}
