package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** 替身：SolarEngine 登录事件，toString 供日志 */
public class SELoginEventModel {

    private final String text;

    public SELoginEventModel(String type, String status, JSONObject properties) {
        text = type + " " + status + " " + properties;
    }

    @Override
    public String toString() {
        return text;
    }
}
