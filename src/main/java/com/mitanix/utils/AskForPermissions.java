/*
 * Tells whether the given permission is currently granted to the app, using the support library's
 * ContextCompat check.
 */
package com.mitanix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查
 */
public class AskForPermissions {

    public static boolean isPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
