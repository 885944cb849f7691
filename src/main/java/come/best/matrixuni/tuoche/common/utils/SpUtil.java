/*
 * Stores strings in the private preferences file SP_NAME, looked up through the application on
 * every call; writes use apply, so they return before reaching disk.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import come.best.matrixuni.tuoche.common.CommonAppContext;

/**
 * SharedPreferences 存取
 */
public class SpUtil {

    public static final String SP_NAME = "SharedPreferences";
    private static SpUtil instance;

    public static SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    private SharedPreferences sp() {
        // Needs CommonAppContext.onCreate to have run, because sInstance is read here.
        return CommonAppContext.sInstance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    //未存过的 key 返回 ""
    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
