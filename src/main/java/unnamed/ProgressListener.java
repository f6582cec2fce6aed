package unnamed;

/**
 * Receives status texts and each loaded kind while the session loads.
 */
public interface ProgressListener {
    void onStatus(String message);

    void onLoaded(String kind);
}
