package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** 替身：SolarEngine register 事件 */
public class SERegisterEventModel {

    private final String text;

    public SERegisterEventModel(String type, String status, JSONObject customProperties) {
        text = type + " " + status + " " + customProperties;
    }

    @Override
    public String toString() {
        return text;
    }
}
