package com.ya.apple.mall.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Money amounts for display, and the "key=value&..." parameter strings that screens pass on.
 */
public class MoneyFormatter {

    /**
     * An amount with two decimals, e.g. "12.5" gives "12.50"; text that is not a number is
     * returned as it is.
     */
    public static String format(String money) {
        try {
            // The separator comes from the default locale, so it may not be a dot. A null or
            // non-numeric amount lands in the catch and comes back unchanged.
            return new DecimalFormat("0.00").format(Double.parseDouble(money));
        } catch (Exception e) {
            return money;
        }
    }

    /**
     * The query part of a link, the text after its first "?"; text without "?" is returned whole.
     */
    public static String unwrap(String param) {
        // With no "?", indexOf gives -1 and the substring starts at 0. For example, "page?id=7"
        // gives "id=7".
        return param.substring(param.indexOf("?") + 1);
    }

    /**
     * "a=1&b=2" as a map in that order; values are URL-decoded.
     */
    public static Map<String, String> parseParams(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // A later duplicate key overwrites the earlier one. Empty pieces such as "a=1&&b=2" are
        // skipped.
        for (String pair : query.split("&")) {
            int index = pair.indexOf("=");
            // Pairs without "=" are dropped, and so are pairs with an empty key like "=x". "a="
            // keeps a with an empty value.
            if (index > 0) {
                params.put(pair.substring(0, index), decode(pair.substring(index + 1)));
            }
        }
        return params;
    }

    private static String decode(String value) {
        try {
            // Here "+" turns into a space. A broken % escape throws IllegalArgumentException, and
            // then the raw text is kept.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * The value of the key in a parameter string or link; "" when it is not there.
     */
    public static String getQueryValue(String param, String key) {
        if (TextUtils.isEmpty(param)) {
            return "";
        }
        return orEmpty(parseParams(unwrap(param)).get(key));
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Request parameters of one order, by its number.
     */
    public static HashMap<String, String> buildOrderParams(String soNumber) {
        HashMap<String, String> params = new HashMap<>();
        // The server reads the order number under the key "soNum".
        params.put("soNum", soNumber);
        return params;
    }
}
