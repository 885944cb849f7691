package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

/** 替换：XXPermissions 权限库（仓库里没有），向系统查询权限 */
public class XXPermissions {

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every name goes through checkSelfPermission here, while XXPermissions checks special
            // permissions through their own system calls.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
