package com.reyun.solar.engine.config;

/** 替身：SolarEngine 在线参数配置 */
public class RemoteConfig {

    public enum MergeType { WITH_CACHE }

    /**
     * Both setters have empty bodies, so these settings are dropped, unlike SolarEngine's config,
     * which keeps them.
     */
    public void setEnable(boolean enable) {}
    public void setMergeType(MergeType mergeType) {}
}
