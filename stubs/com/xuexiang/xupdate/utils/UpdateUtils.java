package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** 替换：XUpdate 工具，读安装包的 versionCode */
public class UpdateUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
