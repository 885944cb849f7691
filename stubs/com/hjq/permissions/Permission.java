package com.hjq.permissions;

import android.Manifest;

/** 替换：XXPermissions 权限名 */
public class Permission {
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
