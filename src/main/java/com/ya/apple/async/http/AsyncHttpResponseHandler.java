/*
 * Base for the response handlers that AsyncHttpClient calls on its worker thread. A subclass reads
 * the connection in sendResponse, or receives the exception in sendFailure, and posts its
 * callbacks to the given main-thread Handler. The two static helpers turn the header map into
 * Header objects and pick the stream that holds the body.
 */
package com.ya.apple.async.http;

import android.os.Handler;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求回调的基类：应答在后台线程读取，回调交给主线程
 */
public abstract class AsyncHttpResponseHandler {

    /**
     * 后台线程：读取应答，再把回调发到主线程
     */
    abstract void sendResponse(HttpURLConnection connection, Handler handler) throws IOException;

    /**
     * 后台线程：请求没有得到应答
     */
    abstract void sendFailure(Throwable error, Handler handler);

    /**
     * The null key, which HttpURLConnection uses for the status line, is skipped; a header with
     * several values gives one Header per value.
     */
    static Header[] getHeaders(HttpURLConnection connection) {
        List<Header> headers = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    headers.add(new BasicHeader(field.getKey(), value));
                }
            }
        }
        return headers.toArray(new Header[headers.size()]);
    }

    /**
     * For status 400 or above the body comes from getErrorStream, which can be null when there is
     * no body; callers must handle a null stream.
     */
    static InputStream getBody(HttpURLConnection connection, int statusCode) throws IOException {
        return statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }
}
