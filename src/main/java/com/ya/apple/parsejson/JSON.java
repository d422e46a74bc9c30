/*
 * Passes every parse to fastjson with SupportNonPublicField, so non-public fields are filled too.
 */
package com.ya.apple.parsejson;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

/**
 * JSON解析，交给 fastjson；键名与字段名相同时直接填字段（如 IsMultipleChoice，其 setter 为 setMultipleChoice）
 */
public class JSON {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz, Feature.SupportNonPublicField);
    }

    /**
     * 返回的是 ArrayList
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        // The TypeReference gets clazz as T, so elements are built as clazz rather than as generic
        // JSON objects.
        return com.alibaba.fastjson.JSON.parseObject(text, new TypeReference<List<T>>(clazz) {}, Feature.SupportNonPublicField);
    }
}
