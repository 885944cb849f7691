package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

/** 替身：打开小程序的配置，extraData 交给小程序 */
public class UniMPOpenConfiguration {
    public JSONObject extraData = new JSONObject();
}
