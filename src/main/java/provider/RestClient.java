/*
 * Sends every request through one shared asynchronous HTTP client and turns a relative endpoint
 * into a full URL at call time.
 */
package provider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * One client for every endpoint. The server's base URL is the system property torrentfinder.server,
 * by default the stub server on this machine's loopback (see stubs/).
 */
public class RestClient {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    /**
     * The property is read on every call and not cached. Tests can therefore point the app at a
     * server started on a free port, as long as they set the property before the request.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return System.getProperty("torrentfinder.server", "http://127.0.0.1:8377/") + relativeUrl;
    }
}
