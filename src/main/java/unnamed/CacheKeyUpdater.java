/*
 * Callback that feeds a value and its key bytes into a MessageDigest.
 */
package unnamed;

import java.security.MessageDigest;

public interface CacheKeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
