package io.dcloud.feature.unimp.config;

/** 替身：释放 wgt 的配置 */
public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}
