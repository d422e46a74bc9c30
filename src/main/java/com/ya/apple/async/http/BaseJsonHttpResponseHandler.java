/*
 * Reads the whole response on the worker thread, then on the main thread routes it by HTTP status,
 * JSON validity and the envelope's Code to one of the abstract callbacks. Non-2xx statuses and
 * transport errors both go through the byte-array onFailure, which decodes the body as UTF-8 and
 * forwards it with a null parsed response. For a 2xx body, onSuccess parses the envelope into a
 * YaApple_ResponseHeader and lets the subclass turn the Result object into JSON_TYPE.
 */
package com.ya.apple.async.http;

import android.os.Handler;
import android.util.Log;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

/**
 * JSON应答的回调。应答格式：{"Code":1,"Msg":"","ExceptionMsg":"","Result":{...}}
 * <ul>
 * <li>请求失败或HTTP状态不是2xx：onFailure</li>
 * <li>应答不是JSON，或者需要登录：onParsonJsonFailure</li>
 * <li>其他：parseResponse(应答原文, Result对象)，成功后 onParseResponseSuccess，解析出错时 onResponseFailure</li>
 * </ul>
 * 所有回调都在主线程执行
 */
public abstract class BaseJsonHttpResponseHandler<JSON_TYPE> extends AsyncHttpResponseHandler {

    private static final String LOG_TAG = "BaseJsonHttpRH";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * @param rawJsonData 应答原文
     * @param jsonObject  应答的Result，不是JSON对象时为null
     */
    protected abstract JSON_TYPE parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable;

    public abstract void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader,
                                                String rawJsonResponse, JSON_TYPE response);

    public abstract void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader,
                                           String rawJsonData);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                   String rawJsonData, JSON_TYPE errorResponse);

    public void onParsonJsonFailure(int statusCode, YaApple_ResponseHeader responseHeader, String rawJsonData) {
    }

    public void onStatusChanged(int statusCode, String rawJsonData) {
    }

    /**
     * Status 0 with null headers and null body means no response was received, as posted by
     * sendFailure; a null body gives null rawJsonData.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode, headers, error, responseBody == null ? null : new String(responseBody, UTF_8), null);
    }

    @Override
    void sendResponse(HttpURLConnection connection, Handler handler) throws IOException {
        final int statusCode = connection.getResponseCode();
        final Header[] headers = getHeaders(connection);
        // The body is read fully before posting, since the client disconnects the connection as
        // soon as sendResponse returns.
        final byte[] body = readAll(getBody(connection, statusCode));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A 404 or 500 goes to onFailure with the error body; a 204 reaches onSuccess with
                // "", which fails to parse and ends in onParsonJsonFailure.
                if (statusCode < 200 || statusCode >= 300) {
                    onFailure(statusCode, headers, body, new HttpResponseException(statusCode, "HTTP " + statusCode));
                } else {
                    onSuccess(statusCode, new String(body, UTF_8));
                }
            }
        });
    }

    @Override
    void sendFailure(final Throwable error, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 0 stands for no HTTP status at all.
                onFailure(0, null, null, error);
            }
        });
    }

    private void onSuccess(int statusCode, String rawJsonData) {
        // Called for every 2xx response before parsing, so it also runs when parsing later fails.
        onStatusChanged(statusCode, rawJsonData);
        JSONObject root;
        try {
            root = new JSONObject(rawJsonData);
        } catch (JSONException e) {
            // A body that is not a JSON object gets a header with code 0 and null texts.
            onParsonJsonFailure(statusCode, new YaApple_ResponseHeader(0, null, null), rawJsonData);
            return;
        }
        // optInt gives 0 and optString gives "" for a missing field, so a missing Code never
        // matches the need-login code.
        YaApple_ResponseHeader responseHeader = new YaApple_ResponseHeader(root.optInt("Code"),
                root.optString("Msg"), root.optString("ExceptionMsg"));
        if (responseHeader.isNeedLogin()) {
            onParsonJsonFailure(statusCode, responseHeader, rawJsonData);
            return;
        }
        JSON_TYPE response;
        try {
            // optJSONObject gives null when Result is missing or is not an object, so
            // parseResponse receives null in those cases.
            response = parseResponse(rawJsonData, root.optJSONObject("Result"));
        } catch (Throwable t) {
            // Any Throwable from parseResponse is logged and reported as onResponseFailure; it
            // never reaches onFailure.
            Log.w(LOG_TAG, "parseResponse failed", t);
            onResponseFailure(statusCode, responseHeader, rawJsonData);
            return;
        }
        // Reached for every Code other than the need-login code, including error codes; the Code
        // is only available through responseHeader.
        onParseResponseSuccess(statusCode, responseHeader, rawJsonData, response);
    }

    /**
     * Copies the stream in chunks of up to 4096 bytes; a null stream gives an empty array.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
        }
        return out.toByteArray();
    }
}
