package io.dcloud.feature.sdk.Interface;

/** 替身：uni 小程序运行时初始化回调 */
public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean success);
}
