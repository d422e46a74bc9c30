/*
 * Holds one string value per key in insertion order and encodes them as a URL-encoded string, used
 * by AsyncHttpClient as a query string or as a form body.
 */
package com.ya.apple.async.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数。每个参数只有一个值：add 和 put 都设置该值，值为null时不设置
 */
public class RequestParams {

    private final Map<String, String> mParams = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        // A null key or value is ignored; a repeated key replaces the earlier value but keeps its
        // first position.
        if (key != null && value != null) {
            mParams.put(key, value);
        }
    }

    public void add(String key, String value) {
        put(key, value);
    }

    /**
     * add("page", 2) stores "2".
     */
    public void add(String key, int value) {
        put(key, String.valueOf(value));
    }

    /**
     * 编码成 key1=value1&key2=value2
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                // No parameters give "", which get treats as no query.
                if (result.length() > 0) {
                    result.append('&');
                }
                // URLEncoder writes a space as '+': key "q" with value "a b&c" becomes
                // "q=a+b%26c".
                result.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support.
            throw new RuntimeException(e);
        }
        return result.toString();
    }
}
