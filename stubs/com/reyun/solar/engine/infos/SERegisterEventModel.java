package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** 替身：SolarEngine 注册事件，toString 供日志 */
public class SERegisterEventModel {

    private final String text;

    public SERegisterEventModel(String type, String status, JSONObject properties) {
        text = type + " " + status + " " + properties;
    }

    @Override
    public String toString() {
        return text;
    }
}
