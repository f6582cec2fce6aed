package unnamed;

import org.json.JSONObject;

/**
 * Readable running time of {"info": details}: duration_secs, or else duration as h:mm:ss, shown
 * as "1h 30min" or "45 min"; "" when neither gives a positive time.
 */
public final class DurationFormatter {
    public static String format(JSONObject value) {
        JSONObject info = value.optJSONObject("info");
        if (info == null) return "";
        long seconds = info.optLong("duration_secs", 0L);
        String duration = info.optString("duration", "");
        if (seconds <= 0 && duration.matches("\\d+:\\d{2}:\\d{2}")) {
            seconds = 0;
            for (String part : duration.split(":")) seconds = seconds * 60 + Long.parseLong(part);
        }
        if (seconds <= 0) return "";
        long hours = seconds / 3600, minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "h " + minutes + "min" : Math.max(1, minutes) + " min";
    }
}
