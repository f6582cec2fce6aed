// Stand-in for media3's HttpDataSource.InvalidResponseCodeException (library internal): an HTTP status the player got.
package unnamed;

import java.io.IOException;

public class HttpException extends IOException {
    public final int responseCode;

    public HttpException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
