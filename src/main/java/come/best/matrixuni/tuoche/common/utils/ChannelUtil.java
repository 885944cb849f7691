/*
 * Reads string values from the application's manifest meta-data; the channel, the Umeng key and
 * the market source are lookups of fixed keys.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道信息，读 AndroidManifest 的 meta-data
 */
public class ChannelUtil {

    private static ChannelUtil instance;
    private Context context;

    public static ChannelUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelUtil();
        }
        // Each call replaces the stored context with its application context, so the singleton
        // never holds an activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public String metaData(String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // No meta-data at all gives ""; a missing key gives String.valueOf(null), which is the
            // text "null".
            return metaData == null ? "" : String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getChannel() {
        return metaData("UMENG_CHANNEL");
    }

    public String getUmengAppKey() {
        return metaData("UMENG_APPKEY");
    }

    //应用市场来源即渠道
    public String getAppMarketSource() {
        return getChannel();
    }
}
