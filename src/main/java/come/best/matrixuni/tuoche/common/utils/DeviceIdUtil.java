/*
 * Returns ANDROID_ID when it is present. Otherwise it reads key_installId from SpUtil and, on
 * first use, stores a fresh random UUID there, so later calls return the same value.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    //本次安装的稳定 id：优先 ANDROID_ID，系统不给时用首次生成并保存的 UUID
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = SpUtil.getInstance().getStringValue("key_installId");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SpUtil.getInstance().setStringValue("key_installId", id);
            }
        }
        return id;
    }
}
