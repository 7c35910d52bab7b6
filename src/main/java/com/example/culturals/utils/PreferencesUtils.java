/*
 * Reads and writes strings and booleans in one private preferences file shared by all callers.
 */
package com.example.culturals.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "culturals";

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether it succeeded. It blocks the calling
        // thread until the write is done.
        return settings.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns null when the key was never stored.
        return settings.getString(key, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        return settings.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns false when the key is absent, so a missing key and a stored false look the same.
        return settings.getBoolean(key, false);
    }
}
