package com.hihonor.ads.identifier;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * 替身：荣耀广告标识服务（设备服务）。广告标识在首次使用时生成并为本应用保存
 */
public class AdvertisingIdClient {

    public static class Info {
        public String id;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        Info info = new Info();
        // A stored random UUID, not Honor's device advertising ID.
        info.id = MdidSdkHelper.keptId(context, "honor_ad_id");
        return info;
    }
}
