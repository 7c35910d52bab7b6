/*
 * Thin wrappers over EasyPermissions. checkPermission is true only when every listed permission is
 * granted. requestPermission shows the rationale when needed and reports the result under
 * requestCode.
 */
package com.example.culturals.utils;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 动态权限(EasyPermissions)
 */
public class PermissionManager {

    /**
     * 是否已有全部权限
     */
    public static boolean checkPermission(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    /**
     * 申请权限，结果交给 activity 的 onRequestPermissionsResult
     */
    public static void requestPermission(Activity activity, String rationale, int requestCode, String... perms) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }
}
