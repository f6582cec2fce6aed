/*
 * Logs the progress of one OkHttp call under the tag PanelTransport, prefixing each line with the
 * last path segment of its URL. Connection callbacks update a phase field, so a failure reports
 * the last stage reached. For example, a failure after DNS resolves but before TLS starts logs
 * failed phase=connect.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class TransferTimingListener extends TransferEventListener {
    /**
     * Timing starts when the listener is built, not when the call starts, so every elapsedMs
     * counts from construction.
     */
    public final long startNanos = System.nanoTime();
    public String phase = "start";
    public final String tag;

    public TransferTimingListener(HttpUrl request) {
        // The last segment of the request labels every log line.
        List segments = request.pathSegments();
        // OkHttp's pathSegments is never empty, so this index is valid. A root URL gives an empty
        // tag.
        this.tag = (String) segments.get(segments.size() - 1);
    }

    @Override
    public final void onCallStart(Call call) {
        logEvent("start");
    }

    @Override
    public final void onDnsStart(Call call, String domainName) {
        this.phase = "dns";
    }

    @Override
    public final void onDnsResolved(Call call, String domainName, List list) {
        this.phase = "connect";
        logEvent("dns-ok addresses=" + list.size());
    }

    @Override
    public final void onTlsStart(Call call) {
        this.phase = "tls";
    }

    @Override
    public final void onResponseHeaders(Call call, Request responseHeaders) {
        this.phase = "response";
    }

    @Override
    public final void onResponseBody(Call call, Response responseBody) {
        this.phase = "body";
        logEvent("http=" + responseBody.code());
    }

    @Override
    public final void onCallEnd(Call call) {
        logEvent("complete");
    }

    @Override
    public final void onCallFailed(Call call, IOException exception) {
        StringBuilder sb = new StringBuilder("failed phase=");
        sb.append(this.phase);
        sb.append(" type=");
        sb.append(exception.getClass().getSimpleName());
        logEvent(sb.toString());
    }

    public final void logEvent(String message) {
        // Integer division truncates: 1,999,999 ns elapsed logs elapsedMs=1.
        Log.i("PanelTransport", this.tag + " " + message + " elapsedMs=" + ((System.nanoTime() - this.startNanos) / 1000000));
    }
}
