package unnamed;

import org.json.JSONException;

/**
 * Background job whose result goes to a ResultConsumer on the UI thread (MainActivity.runJob).
 */
public interface JsonTask {
    Object run() throws JSONException;
}
