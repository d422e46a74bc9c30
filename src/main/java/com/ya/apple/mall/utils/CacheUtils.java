package com.ya.apple.mall.utils;

import android.content.Context;

import com.ya.apple.mall.global.SireApp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of texts by key, in memory or persistent, and of whole models written to disk.
 */
public class CacheUtils {
    private static final String NAME = "sire_cache";
    /**
     * Lives only as long as the process; separate from the preferences, so a key put with
     * persistent false is not found with true.
     */
    private static final Map<String, String> memory = new HashMap<>();

    /**
     * persistent true keeps the text in SharedPreferences, false only in memory for this run.
     */
    public static void put(String key, boolean persistent, String data) {
        if (persistent) {
            // apply() writes to disk in the background; a get right after already sees the new
            // value.
            SireApp.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, data).apply();
        } else {
            memory.put(key, data);
        }
    }

    /**
     * null when nothing is cached under the key.
     */
    public static String get(String key, boolean persistent) {
        if (persistent) {
            return SireApp.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        }
        return memory.get(key);
    }

    /**
     * Serializes the model into the cache file of the key (FileUtils.getFile); the object must be
     * Serializable.
     */
    public static void saveObject(Object object, String key) {
        ObjectOutputStream out = null;
        try {
            // Replaces any earlier file of the key.
            out = new ObjectOutputStream(new FileOutputStream(FileUtils.getFile(key)));
            out.writeObject(object);
        } catch (IOException e) {
            // Failures are only logged and the caller is not told; a non-Serializable object
            // throws NotSerializableException, an IOException, and ends here too.
            LogUtil.error("cache failed: " + key, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.error("close failed", e);
                }
            }
        }
    }
}
