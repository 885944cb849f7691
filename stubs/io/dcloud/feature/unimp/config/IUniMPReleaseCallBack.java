package io.dcloud.feature.unimp.config;

/** 替身：wgt 释放回调，1 为成功 */
public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object data);
}
