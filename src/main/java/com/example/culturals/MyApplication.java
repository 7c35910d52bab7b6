/*
 * Runs at process start to initialise Utils and the AMap location client, so
 * GDLocationUtil.getLocation can use them later.
 */
package com.example.culturals;

import android.app.Application;

import com.example.culturals.utils.GDLocationUtil;
import com.example.culturals.utils.Utils;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // 初始化高德定位
        GDLocationUtil.init(this);
    }
}
