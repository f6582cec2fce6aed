/*
 * Callback receiving one result object through onValue.
 */
package unnamed;

public interface ValueCallback {
    void onValue(Object result);
}
