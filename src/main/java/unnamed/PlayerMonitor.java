package unnamed;

import android.os.SystemClock;
import android.widget.TextView;

import com.turboflix.tv.MainActivity;

import java.util.Locale;

/**
 * Watches one player (DispatchTask's 400 ms tick): shows the position and, when playback makes
 * no progress for 6 s while it should be playing, recovers by restarting the item.
 */
public final class PlayerMonitor {
    public final MainActivity activity;
    public final PlayerBuilder player;
    /** Shows position / duration; may be null. */
    public final TextView timeLabel;
    public boolean released;
    public boolean watchdogEnabled = true;
    public boolean recovering;
    public PlaybackError pendingError;
    public long lastProgressAt = SystemClock.elapsedRealtime();
    public long lastPosition = -1;
    /** The display mode chosen in the player (1 or 3). */
    public int mode = 1;

    public PlayerMonitor(MainActivity activity, PlayerBuilder player, TextView timeLabel) {
        this.activity = activity;
        this.player = player;
        this.timeLabel = timeLabel;
    }

    public void updateProgress() {
        long position = player.getCurrentPosition();
        if (position != lastPosition) {
            lastPosition = position;
            lastProgressAt = SystemClock.elapsedRealtime();
        }
        if (timeLabel != null) {
            long duration = player.getDuration();
            timeLabel.setText(duration > 0 ? clock(position) + " / " + clock(duration) : clock(position));
        }
    }

    /** Restarts the current item from its saved position; playItem releases this monitor. */
    public void recover() {
        recovering = true;
        activity.playItem(activity.currentItem, false);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private static String clock(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Joins the non-empty parts with " · ". */
    public static String joinParts(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (joined.length() > 0) joined.append(" · ");
            joined.append(part);
        }
        return joined.toString();
    }
}
