package com.ya.apple.parsejson;

import java.util.List;

/**
 * JSON解析，交给 fastjson
 */
public class JSON {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz);
    }

    /**
     * 返回的是 ArrayList
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseArray(text, clazz);
    }
}
