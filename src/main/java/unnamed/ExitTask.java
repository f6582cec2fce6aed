package unnamed;

import com.turboflix.tv.MainActivity;

import org.json.JSONObject;

/**
 * Kind 1, the 10 s check run on the session's pool. It asks the panel for this device's
 * activation (IptvSession.activate) and reloads each catalogue older than refresh_hours
 * (IptvSession.refreshIfStale). On the UI thread it clears refreshPending and, unless the
 * generation changed, hands a granted activation to MainActivity.applyActivation, reloads the
 * screen when a catalogue changed, or shows a refusal on the login screen. A failed refresh keeps
 * the lists; the next tick tries again.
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
        IptvSession session = activity.session;
        JSONObject activation = null;
        String refusal = null;
        try {
            activation = session.activate();
        } catch (Exception refused) {
            refusal = MessageUtils.describe(refused);
        }
        boolean changed = false;
        // Signed out (login screen) there is no catalogue to refresh.
        if (!session.cacheKey.isEmpty()) {
            for (String catalog : new String[]{"live", "movie", "series"}) {
                try {
                    changed |= session.refreshIfStale(catalog);
                } catch (Exception failed) {
                    // This kind keeps its list.
                }
            }
        }
        JSONObject granted = activation;
        String message = refusal;
        boolean reload = changed;
        activity.handler.post(() -> {
            activity.refreshPending = false;
            if (generation != activity.generation) return;
            if (granted != null) activity.applyActivation(granted);
            else if (reload) activity.reloadContent();
            else if (message != null && activity.screen.equals("login") && activity.loginScreen.messageLabel.length() == 0)
                activity.loginScreen.messageLabel.setText(message);
        });
    }
}
