package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** 替身：SolarEngine 订单事件 */
public class SEOrderEventModel {

    private final String text;

    public SEOrderEventModel(String orderId, double payAmount, String currency, String payType, String status, JSONObject customProperties) {
        text = orderId + " " + payAmount + " " + currency + " " + customProperties;
    }

    @Override
    public String toString() {
        return text;
    }
}
