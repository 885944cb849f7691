package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

/**
 * 替身：MSA OAID SDK（设备标识服务）。只接受 PEM 证书文本；
 * OAID 在首次使用时生成并为本应用保存
 */
public class MdidSdkHelper {

    public static final int INIT_OK = 0;
    private static boolean certOk;

    public static boolean InitCert(Context context, String pem) {
        certOk = pem != null && pem.trim().matches("(?s)-----BEGIN CERTIFICATE-----[A-Za-z0-9+/=\\s]+-----END CERTIFICATE-----");
        return certOk;
    }

    //证书未通过时返回 -1
    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        if (!certOk) return -1;
        String oaid = keptId(context, "oaid");
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return INIT_OK;
    }

    //设备服务的标识：首次生成后保存
    public static String keptId(Context context, String key) {
        // The ID is a random UUID kept in app preferences, unlike the real SDK, which reads the
        // device's OAID.
        SharedPreferences sp = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
        if (!sp.contains(key)) sp.edit().putString(key, UUID.randomUUID().toString()).apply();
        return sp.getString(key, "");
    }
}
