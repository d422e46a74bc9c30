package com.ya.apple.mall.global;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects parameters in order: build() gives them as a map for requests, toString() as the
 * "key=value&..." text, values URL-encoded, that screens pass on in the "param" extra.
 */
public class ParamsBuilder {
    /**
     * Keeps insertion order; putting an existing key keeps its first position and takes the new
     * value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public ParamsBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ParamsBuilder add(Map<String, String> values) {
        params.putAll(values);
        return this;
    }

    public Map<String, String> build() {
        // A copy, so later puts do not change a map already handed out.
        return new LinkedHashMap<>(params);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            try {
                // Only values are encoded, keys go as they are. Example: put("q", "a b&c") gives
                // "q=a+b%26c".
                text.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this is not reached.
                throw new IllegalStateException(e);
            }
        }
        return text.toString();
    }
}
