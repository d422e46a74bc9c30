/*
 * Sends the app's HTTP requests through one shared OkHttpClient. newRequest adds the login headers
 * and the cancel tag; get/post/upload then go through enqueue, which parses the body on OkHttp's
 * thread and posts the result or error to the main thread. Before delivery it checks whether the
 * call was cancelled. getSync runs the same parse on the caller's thread.
 */
package com.ya.apple.mall.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.ya.apple.mall.global.NetHandler;
import com.ya.apple.mall.global.SireApp;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * HTTP access of the models (OkHttp 2). Every answer is the whole JSON text of the server, parsed with
 * fastjson into the type argument of the callback; callbacks run on the main thread. Each request
 * carries the login headers and the tag it can be cancelled by.
 */
public class HttpClient {
    /**
     * Every uploaded file is sent as raw bytes, whatever its real kind.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * The pojos declare some nested classes without static; they are created here without an
     * enclosing instance, which none of them reads.
     */
    private static final ParserConfig PARSER_CONFIG = new ParserConfig() {
        // A non-static member class's constructor takes the enclosing instance as a hidden first
        // parameter, which the default deserializer cannot supply. Here that constructor is looked
        // up and given null. Static nested and top-level classes go to the default path, and a
        // class without such a constructor ends in a JSONException.
        @Override
        public ObjectDeserializer createJavaBeanDeserializer(final Class<?> clazz, Type type) {
            if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
                return new JavaBeanDeserializer(this, clazz, type) {
                    @Override
                    public Object createInstance(DefaultJSONParser parser, Type type) {
                        try {
                            Constructor<?> constructor = clazz.getDeclaredConstructor(clazz.getEnclosingClass());
                            constructor.setAccessible(true);
                            return constructor.newInstance((Object) null);
                        } catch (Exception e) {
                            throw new JSONException("create instance error, " + type, e);
                        }
                    }
                };
            }
            return super.createJavaBeanDeserializer(clazz, type);
        }
    };

    private static HttpClient instance;

    /**
     * A single client for all calls, so the timeouts and tag cancelling apply to every request.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Posting through this handler is what puts every callback on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpClient() {
        client.setConnectTimeout(NetHandler.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        client.setReadTimeout(NetHandler.TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * Sent without a tag, so cancel(String) has no tag to target it by.
     */
    public static <T> void get(String url, Map<String, String> params, HttpCallback<T> callback) {
        get(url, params, callback, null);
    }

    public static <T> void get(String url, Map<String, String> params, HttpCallback<T> callback, String tag) {
        getInstance().enqueue(newRequest(buildUrl(url, params), tag).build(), callback);
    }

    public static <T> void post(String url, Map<String, String> params, HttpCallback<T> callback, String tag) {
        FormEncodingBuilder body = new FormEncodingBuilder();
        // Null values go as empty strings; params itself must not be null.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), orEmpty(param.getValue()));
        }
        getInstance().enqueue(newRequest(url, tag).post(body.build()).build(), callback);
    }

    /**
     * Blocks the calling thread; returns null when the request or the parsing fails.
     */
    public static <T> T getSync(String url, Map<String, String> params, Class<T> type, String tag) {
        // Any Exception ends here, so HTTP errors, IO failures and parse errors all give null.
        Request request = newRequest(buildUrl(url, params), tag).build();
        try {
            Response response = getInstance().client.newCall(request).execute();
            return parse(response, type);
        } catch (Exception e) {
            LogUtil.error("request failed: " + request.urlString(), e);
            return null;
        }
    }

    /**
     * Unlike the static helpers, this is called on getInstance(). The text fields come first, in
     * array order, then the file part under fileField with the file's own name.
     */
    public <T> void upload(String url, String fileField, File file, NameValue[] params, HttpCallback<T> callback, String tag) {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (NameValue param : params) {
            body.addFormDataPart(param.name, orEmpty(param.value));
        }
        body.addFormDataPart(fileField, file.getName(), RequestBody.create(FILE_TYPE, file));
        enqueue(newRequest(url, tag).post(body.build()).build(), callback);
    }

    public static void cancel(String tag) {
        // A call cancelled after it has parsed still delivers nothing, because enqueue checks
        // isCanceled on the main thread.
        getInstance().client.cancel(tag);
    }

    private static Request.Builder newRequest(String url, String tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        // Headers are added only when the value is non-empty, so a logged-out user sends no Token,
        // CustomerId or CartId.
        addHeader(builder, "Token", PreferenceStore.getString("Token"));
        addHeader(builder, "CustomerId", PreferenceStore.getString("CustomerId"));
        addHeader(builder, "CartId", PreferenceStore.getString("CartId"));
        addHeader(builder, "Source", SireApp.Source);
        addHeader(builder, "SubSource", SireApp.SubSource);
        return builder;
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }

    private static String buildUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        // "/list" gets "?"; "/list?page=1" gets "&"; "/list?" and "/list?a=1&" get "". So
        // "/list?page=1" with size=10 becomes "/list?page=1&size=10", and empty params leave the
        // url unchanged.
        String separator = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            separator = "&";
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // A null key or value is sent as empty, for example "k=". UTF-8 is a charset every
            // Java runtime must support.
            return URLEncoder.encode(orEmpty(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static <T> T parse(Response response, Type type) throws IOException {
        // A non-2xx response has its body closed to release the connection, then fails like an IO
        // error.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        // string() reads the body and closes it; PARSER_CONFIG lets the non-static nested pojo
        // classes be created.
        return JSON.parseObject(response.body().string(), type, PARSER_CONFIG);
    }

    private <T> void enqueue(final Request request, final HttpCallback<T> callback) {
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliverFailure(call, request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                final T result;
                try {
                    // Parsing runs on OkHttp's thread, so the main thread only receives the
                    // finished object. Errors thrown by getResultType or by fastjson are delivered
                    // as failures.
                    result = parse(response, callback.getResultType());
                } catch (Exception e) {
                    deliverFailure(call, request, e, callback);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked at delivery time, so a cancel that lands between parsing and
                        // this post still suppresses onSuccess.
                        if (!call.isCanceled()) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private <T> void deliverFailure(final Call call, final Request request, final Exception e, final HttpCallback<T> callback) {
        // Logged on the network thread, then handed to the main thread, where a cancelled call
        // gets no onFailure.
        LogUtil.error("request failed: " + request.urlString(), e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onFailure(request, e);
                }
            }
        });
    }

    /**
     * The answer type is the type argument the anonymous subclass gives, e.g.
     * {@code new HttpCallback<LoginInfor>() {...}} receives a LoginInfor.
     */
    public static abstract class HttpCallback<T> {
        public abstract void onFailure(Request request, Exception e);

        public abstract void onSuccess(T result);

        Type getResultType() {
            // Works only for a class that directly extends HttpCallback with a concrete type
            // argument. Otherwise the cast throws, and enqueue catches that and reports it through
            // onFailure.
            return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
    }

    /**
     * A form field for upload. The fields keep their array order, and a null value is sent as
     * empty.
     */
    public static class NameValue {
        public final String name;
        public final String value;

        public NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
