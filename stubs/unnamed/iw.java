// Stand-in for media3 Log (library internal): n is Log.w with a throwable.
package unnamed;

import android.util.Log;

public final class iw {
    public static void n(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
