/*
 * Reads and writes the SDK's own private preferences file, cmgamesdk, through the Application that
 * AppHelper returns.
 */
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences.
 */
public class PrefsHelper {
    /**
     * Looked up on each call rather than held; the platform gives back the same instance for the
     * same name.
     */
    private static SharedPreferences prefs() {
        return AppHelper.getContext().getSharedPreferences("cmgamesdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while reads see the new value at once.
        prefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
