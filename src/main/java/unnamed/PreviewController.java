package unnamed;

import android.os.Handler;
import android.view.View;

import com.turboflix.tv.MainActivity;

/**
 * A preview shown over a paused player. Stopping it hands playback back to player; restoreTask
 * then ends the restoring state on the handler.
 */
public final class PreviewController {
    public final MainActivity activity;
    public final Handler handler;
    /** The player that the preview paused (a PlayerBuilder). */
    public final Object player;
    /** The preview's view, shown while the preview runs. */
    public final View view;
    public final PreviewRestoreTask restoreTask = new PreviewRestoreTask(this);
    public boolean stopped;
    public boolean restoring;

    public PreviewController(MainActivity activity, PlayerBuilder player, View view) {
        this.activity = activity;
        this.handler = activity.handler;
        this.player = player;
        this.view = view;
    }

    public boolean isActive() {
        return !stopped && view.getVisibility() == View.VISIBLE;
    }

    public void stopPreview() {
        view.setVisibility(View.GONE);
    }

    /** The preview view shows only while the preview runs and no restore is pending. */
    public void updateUi() {
        view.setVisibility(isActive() && !restoring ? View.VISIBLE : View.GONE);
    }
}
