package unnamed;

import java.text.Normalizer;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Text helpers for matching titles, server urls and account states.
 */
public final class StringUtils {
    private StringUtils() {}

    /** Lower case without accents, trimmed; "Ação " gives "acao". */
    public static String normalize(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "").trim();
    }

    /** Trimmed, with "http://" added when no scheme is given and without a trailing "/". */
    public static String normalizeUrl(String url) {
        String out = url == null ? "" : url.trim();
        if (!out.isEmpty() && !out.matches("(?i)^[a-z][a-z0-9+.-]*://.*")) out = "http://" + out;
        while (out.endsWith("/")) out = out.substring(0, out.length() - 1);
        return out;
    }

    /** Returns why the account cannot be used, or null when it can. nowSec is Unix seconds. */
    public static String accountError(JSONObject userInfo, long nowSec) {
        if (userInfo.optInt("auth", 1) == 0) return "Usuário ou senha inválidos.";
        String status = normalize(userInfo.optString("status", "active"));
        if (!status.equals("active")) {
            if (status.contains("expired")) return "Assinatura expirada.";
            if (status.contains("banned") || status.contains("blocked")) return "Conta bloqueada pelo servidor.";
            if (status.contains("disabled")) return "Conta desativada pelo servidor.";
            return "Conta inativa.";
        }
        String exp = userInfo.isNull("exp_date") ? "" : userInfo.optString("exp_date").trim();
        if (exp.matches("[0-9]+")) {
            long expSec = Long.parseLong(exp);
            if (expSec > 0 && expSec < nowSec) return "Assinatura expirada.";
        }
        return null;
    }

    /** True for names that mark adult content. */
    public static boolean isAdult(String text) {
        String n = normalize(text);
        return n.matches(".*\\b(adult|adulto|adultos|xxx|porn\\w*)\\b.*") || n.contains("+18") || n.contains("18+");
    }
}
