package unnamed;

import org.json.JSONObject;

/**
 * JSON readers for server values that come as numbers or numeric strings.
 */
public final class JsonUtils {
    private JsonUtils() {}

    /** The value as a long, whether a number or a numeric string such as "1704110400"; 0 otherwise. */
    public static long getLong(String key, JSONObject object) {
        Object value = object.opt(key);
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException ignored) {}
        }
        return 0L;
    }
}
