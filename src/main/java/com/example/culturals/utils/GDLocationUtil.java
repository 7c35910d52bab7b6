/*
 * Wraps one shared AMap location client. init creates it, and getLocation sets a listener and
 * starts locating. The client is stopped on the first callback before the result is handed on.
 */
package com.example.culturals.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：init 一次，getLocation 取一次定位结果
 */
public class GDLocationUtil {
    private static final String TAG = "GDLocationUtil";
    private static AMapLocationClient mLocationClient;

    /**
     * 在 Application 里初始化
     */
    public static void init(Context context) {
        mLocationClient = new AMapLocationClient(context);
    }

    /**
     * 获取一次定位，结果交给 listener
     */
    public static void getLocation(final MyLocationListener listener) {
        // Falls back to the context from Utils if init was never called.
        if (mLocationClient == null) {
            init(Utils.getContext());
        }
        final AMapLocationClient client = mLocationClient;
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // 只要一次结果
                client.stopLocation();
                // location may be null. It is passed to the listener even when null or carrying a
                // non-zero error code, so the listener must check both.
                if (location != null && location.getErrorCode() != 0) {
                    Log.e(TAG, "定位失败 " + location.getErrorCode() + ": " + location.getErrorInfo());
                }
                if (listener != null) {
                    listener.result(location);
                }
            }
        });
        client.startLocation();
    }

    public interface MyLocationListener {
        void result(AMapLocation location);
    }
}
