package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** 替身：SolarEngine login 事件 */
public class SELoginEventModel {

    private final String text;

    public SELoginEventModel(String type, String status, JSONObject customProperties) {
        text = type + " " + status + " " + customProperties;
    }

    @Override
    public String toString() {
        return text;
    }
}
