/*
 * Reports whether external storage is mounted by comparing its state string with MEDIA_MOUNTED.
 */
package com.example.culturals.utils;

import android.os.Environment;

public class SDUtil {

    /**
     * 是否有存储卡
     */
    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
