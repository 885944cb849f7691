package com.reyun.solar.engine;

import android.content.Context;
import android.util.Log;

import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

/**
 * 替身：热云 SolarEngine 统计 SDK，只记录收到的参数和事件
 */
public class SolarEngineManager {

    private static final String TAG = "SolarEngine";
    private static SolarEngineManager instance;

    public static SolarEngineManager getInstance() {
        if (instance == null) instance = new SolarEngineManager();
        return instance;
    }

    public void preInit(Context context, String appKey) {
        Log.i(TAG, "preInit " + appKey);
    }

    /**
     * Only logs and calls back with 0, and the track methods below also only log, where the SDK
     * sends events.
     */
    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        Log.i(TAG, "initialize " + appKey);
        callback.onInitializationCompleted(0);
    }

    public void trackAppRegister(SERegisterEventModel model) {
        Log.i(TAG, "trackAppRegister " + model);
    }

    public void trackAppLogin(SELoginEventModel model) {
        Log.i(TAG, "trackAppLogin " + model);
    }

    public void trackOrder(SEOrderEventModel model) {
        Log.i(TAG, "trackOrder " + model);
    }
}
