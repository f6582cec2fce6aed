package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads account and title details out of server JSON.
 */
public final class AccountUtils {
    /** Subscription line of the home account panel. */
    public static String statusLabel(JSONObject userInfo, boolean hasSession, long nowSec) {
        if (!hasSession) return "SESSÃO NÃO INICIADA";
        String error = StringUtils.accountError(userInfo, nowSec);
        // A playlist session (status "M3U") has no Xtream account to check.
        if (error == null || userInfo.optString("status").equals("M3U")) return "ASSINATURA ATIVA";
        return error.contains("expirada") ? "ASSINATURA EXPIRADA" : "ASSINATURA INATIVA";
    }

    /** The field as trimmed text; "" when missing or null. */
    public static String readString(String name, JSONObject value) {
        Object field = value.opt(name);
        return field == null || field == JSONObject.NULL ? "" : String.valueOf(field).trim();
    }

    /** True when the category names or the genre mark children's content. */
    public static boolean isKidsContent(String categoryNames, JSONObject details) {
        return StringUtils.normalize(categoryNames + " " + readString("genre", details))
                .matches("(?s).*\\b(kids|infantil|infantis|crianca|criancas|desenho|desenhos|animacao|familia|cartoon)\\b.*");
    }

    public static String extractDescription(JSONObject details) {
        return HomeScreen.firstNonEmpty(details, "plot", "description", "overview");
    }

    /** Backdrop or cover URL; of an array the first element. */
    public static String extractPoster(JSONObject details) {
        for (String name : new String[]{"backdrop_path", "backdrop", "cover_big", "movie_image", "cover"}) {
            JSONArray values = details.optJSONArray(name);
            String url = values != null ? values.optString(0, "") : readString(name, details);
            if (!url.isEmpty()) return url;
        }
        return "";
    }

    public static String readLabel(JSONObject details) {
        return readString("label", details);
    }
}
