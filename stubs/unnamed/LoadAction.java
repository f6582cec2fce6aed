// Stand-in for media3 Loader.LoadErrorAction (library internal): retry or not, after a delay.
package unnamed;

public final class LoadAction {
    public final boolean retry;
    public final long retryDelayMs;

    public LoadAction(boolean retry, long retryDelayMs) {
        this.retry = retry;
        this.retryDelayMs = retryDelayMs;
    }
}
