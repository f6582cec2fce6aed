package unnamed;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The panel connection from assets/connection.json: its base url (no trailing "/") and the token
 * sent as X-App-Connection.
 */
public final class ConnectionConfig {
    public final int version;
    public final String url;
    public final String token;

    public ConnectionConfig(int version, String url, String token) {
        this.version = version;
        this.url = url;
        this.token = token;
    }

    /** Reads {"version", "url", "token"}; throws on JSON that is not an object. */
    public static ConnectionConfig parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        String url = o.optString("url").trim();
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        return new ConnectionConfig(o.optInt("version"), url, o.optString("token").trim().replaceAll("[^\\x20-\\x7e]", ""));
    }

    /** True when u has the panel's scheme, host and port. */
    public boolean isPanelUrl(HttpUrl u) {
        HttpUrl panel = url.isEmpty() ? null : HttpUrl.parse(url);
        return panel != null && panel.scheme().equals(u.scheme()) && panel.host().equals(u.host()) && panel.port() == u.port();
    }
}
