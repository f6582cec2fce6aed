package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp EventListener that hands the call callbacks that matter for timing on to onXxx
 * methods, which subclasses override.
 */
public abstract class TransferEventListener extends EventListener {
    public void onCallStart(Call call) {}
    public void onDnsStart(Call call, String domainName) {}
    public void onDnsResolved(Call call, String domainName, List list) {}
    public void onTlsStart(Call call) {}
    /** The request has been sent; the response is awaited. */
    public void onResponseHeaders(Call call, Request request) {}
    /** The response status and headers have arrived. */
    public void onResponseBody(Call call, Response response) {}
    public void onCallEnd(Call call) {}
    public void onCallFailed(Call call, IOException exception) {}

    @Override
    public void callStart(Call call) {onCallStart(call);}

    @Override
    public void dnsStart(Call call, String domainName) {onDnsStart(call, domainName);}

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {onDnsResolved(call, domainName, inetAddressList);}

    @Override
    public void secureConnectStart(Call call) {onTlsStart(call);}

    @Override
    public void requestHeadersEnd(Call call, Request request) {onResponseHeaders(call, request);}

    @Override
    public void responseHeadersEnd(Call call, Response response) {onResponseBody(call, response);}

    @Override
    public void callEnd(Call call) {onCallEnd(call);}

    @Override
    public void callFailed(Call call, IOException ioe) {onCallFailed(call, ioe);}
}
