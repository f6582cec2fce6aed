package unnamed;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

/**
 * Kind 1, the 10 s check run on the session's pool: asks the panel for this device's activation.
 * On the UI thread it clears refreshPending and, unless the generation changed, hands the
 * activation to MainActivity.applyActivation. A refused or failed check changes nothing.
 */
public final class ExitTask implements Runnable {
    public final MainActivity activity;
    public final int generation;
    public final int kind;

    public ExitTask(MainActivity activity, int generation, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        JSONObject activation;
        try {
            activation = activity.session.activate();
        } catch (Exception refused) {
            activation = null;
        }
        JSONObject result = activation;
        activity.handler.post(() -> {
            activity.refreshPending = false;
            if (result != null && generation == activity.generation) activity.applyActivation(result);
        });
    }
}
