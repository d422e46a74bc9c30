/*
 * Sends GET and POST requests over HttpURLConnection on a shared cached thread pool and passes
 * each open connection to a response handler. The handler reads the connection on that worker
 * thread and posts its callbacks through a Handler on the main looper. Headers and the content
 * type belong to the client and are copied when a request is queued, so later addHeader or
 * setContentType calls do not change requests already sent. GET puts the encoded parameters into
 * the query string; POST writes them as a UTF-8 body.
 */
package com.ya.apple.async.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步HTTP客户端：请求在后台线程执行，回调在主线程执行
 */
public class AsyncHttpClient {

    /**
     * Applied to both the connect and the read timeout, in milliseconds: 15000 ms each.
     */
    private static final int TIMEOUT = 15 * 1000;
    /**
     * Shared by every client instance; a cached pool starts a new thread when none is idle, so
     * requests are never queued behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * LinkedHashMap keeps headers in the order they were added; adding the same name again
     * replaces its value.
     */
    private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
    private String mContentType;

    /**
     * 每个请求都带上的请求头
     */
    public void addHeader(String header, String value) {
        mHeaders.put(header, value);
    }

    /**
     * POST请求体的类型，为空时按表单提交
     */
    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // A null params and an empty params both give "", which leaves the url unchanged.
        String query = params == null ? "" : params.toString();
        if (!TextUtils.isEmpty(query)) {
            // For url "list?x=1" and query "k=v" this gives "list?x=1&k=v"; for "list" it gives
            // "list?k=v".
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        // A null body means no output stream is opened and no Content-Type header is set.
        send("GET", url, null, responseHandler);
    }

    /**
     * The context is not used; the call is the same as the three-argument get.
     */
    public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        get(url, params, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // A null params becomes "", not null, so a POST always opens the output stream and sends a
        // Content-Type header, even with an empty body.
        send("POST", url, params == null ? "" : params.toString(), responseHandler);
    }

    private void send(final String method, final String url, final String body,
                      final AsyncHttpResponseHandler responseHandler) {
        // A copy taken on the calling thread, so the worker never reads mHeaders while another
        // addHeader call changes it.
        final Map<String, String> headers = new LinkedHashMap<String, String>(mHeaders);
        final String contentType = TextUtils.isEmpty(mContentType)
                ? "application/x-www-form-urlencoded" : mContentType;
        // Built for the main looper on every request, so callbacks reach the main thread whichever
        // thread calls send.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setRequestMethod(method);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (body != null) {
                        connection.setDoOutput(true);
                        // Set after the custom headers, so it replaces any Content-Type given
                        // through addHeader.
                        connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    // The handler must finish reading the response inside this call, because the
                    // finally block disconnects as soon as it returns.
                    responseHandler.sendResponse(connection, handler);
                } catch (Exception e) {
                    // Catches failures to connect or write and also any IOException thrown by
                    // sendResponse while reading, so a handler can fail after its response has
                    // started.
                    responseHandler.sendFailure(e, handler);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
