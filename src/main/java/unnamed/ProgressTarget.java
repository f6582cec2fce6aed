package unnamed;

/**
 * Told each progress value after the bar shows it.
 */
public interface ProgressTarget {
    void onProgress(int value);
}
