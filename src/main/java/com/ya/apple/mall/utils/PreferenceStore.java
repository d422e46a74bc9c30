/*
 * Reads and writes strings and booleans in one private SharedPreferences file, named by NAME. The
 * file is looked up on the application at every call, so no instance is held.
 */
package com.ya.apple.mall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ya.apple.mall.global.SireApp;

/**
 * The app's key/value settings (login token, customer id, flags), kept in SharedPreferences.
 */
public class PreferenceStore {
    private static final String NAME = "sire_preferences";

    private static SharedPreferences getPreferences() {
        return SireApp.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never written.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * apply() writes to disk in the background, but a read right after it already sees the new
     * value in memory.
     */
    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
