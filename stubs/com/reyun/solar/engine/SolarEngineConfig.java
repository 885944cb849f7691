package com.reyun.solar.engine;

import com.reyun.solar.engine.config.RemoteConfig;

/** 替身：SolarEngine 初始化配置 */
public class SolarEngineConfig {

    public static class Builder {
        public boolean isDebugModel;

        /**
         * Ignored, while the SDK builder turns on logging and remote config.
         */
        public Builder logEnabled() { return this; }
        public Builder withRemoteConfig(RemoteConfig config) { return this; }
        public SolarEngineConfig build() { return new SolarEngineConfig(); }
    }
}
