/*
 * Stores one process-wide Context, preferring the application context over the one passed to init;
 * getContext throws NullPointerException until init has run.
 */
package com.example.culturals.utils;

import android.content.Context;

/**
 * 保存全局 Application Context
 */
public class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }
}
