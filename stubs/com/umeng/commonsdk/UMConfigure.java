package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * 替身：友盟统计 SDK，只记录收到的参数
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + appKey + " " + channel);
    }

    /**
     * Only logs, while Umeng's SDK would start analytics here.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " " + channel + " " + deviceType);
    }
}
