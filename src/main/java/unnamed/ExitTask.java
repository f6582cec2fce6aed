package unnamed;

import com.turboflix.tv.MainActivity;

/**
 * Kind 1, the 10 s check run on the session's pool: reloads each catalogue older than
 * refresh_hours (IptvSession.refreshIfStale). On the UI thread it clears refreshPending and,
 * when a catalogue changed and the generation is still the current one, reloads the screen.
 * A failed refresh keeps the lists; the next tick tries again.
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
        boolean reload = changed;
        activity.handler.post(() -> {
            activity.refreshPending = false;
            if (reload && generation == activity.generation) activity.reloadContent();
        });
    }
}
