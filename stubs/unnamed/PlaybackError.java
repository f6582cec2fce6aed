// Stand-in for media3's PlaybackException (library internal): a playback failure with its error code name and cause.
package unnamed;

public class PlaybackError extends Exception {
    private final String errorName;

    public PlaybackError(String errorName, Throwable cause) {
        super(errorName, cause);
        this.errorName = errorName;
    }

    /** The media3 error code name, e.g. ERROR_CODE_IO_BAD_HTTP_STATUS. */
    public String getErrorName() {
        return this.errorName;
    }
}
