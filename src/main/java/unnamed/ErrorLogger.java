package unnamed;

import android.util.Log;

/**
 * Two static helpers under one name: the app's warning log, and a library precondition failure.
 */
public final class ErrorLogger {
    private ErrorLogger() {}

    public static void log(String message) {
        Log.w("ErrorLogger", message);
    }

    /** Precondition failure: always throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
