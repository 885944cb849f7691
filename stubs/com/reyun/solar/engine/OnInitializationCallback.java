package com.reyun.solar.engine;

/** 替身：SolarEngine 初始化回调 */
public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
