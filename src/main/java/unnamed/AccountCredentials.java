package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.json.JSONObject;

/**
 * Two roles under one name. App: the account an activation grants (fromActivation). Connection
 * pool (OkHttp's, as CleanupTask evicts it): the pooled connections, keep-alive and cleanup queue.
 */
public final class AccountCredentials {
    public Object username = "";
    public Object password = "";
    /** Base server url, e.g. "http://host:8080"; empty lets login try every listed server. */
    public Object server = "";

    public final ConcurrentLinkedQueue<PooledConnection> connections = new ConcurrentLinkedQueue<>();
    public long keepAliveNanos = TimeUnit.MINUTES.toNanos(5);
    /** Runs the cleanup. */
    public ScheduledQueue cleanupQueue;

    /**
     * Reads username and password from the query of the activation's m3u_url and the server from
     * its "server" field, else from the url up to "/get.php".
     */
    public static AccountCredentials fromActivation(JSONObject activation) {
        AccountCredentials account = new AccountCredentials();
        HttpUrl url = HttpUrl.parse(activation.optString("m3u_url"));
        if (url == null) return account;
        account.username = String.valueOf(url.queryParameter("username"));
        account.password = String.valueOf(url.queryParameter("password"));
        String server = activation.optString("server").trim();
        if (server.isEmpty()) {
            String path = url.encodedPath();
            server = url.scheme() + "://" + url.host() + (url.port() == HttpUrl.defaultPort(url.scheme()) ? "" : ":" + url.port())
                    + path.substring(0, path.length() - "/get.php".length());
        }
        account.server = server;
        return account;
    }

    /** Calls currently carried by the connection. */
    public int countActiveCalls(PooledConnection connection, long nowNanos) {
        return connection.calls.size();
    }
}
