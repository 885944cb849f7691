package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/** 替身：SolarEngine 订单事件，toString 供日志 */
public class SEOrderEventModel {

    private final String text;

    public SEOrderEventModel(String orderId, double payAmount, String currency, String payType, String status, JSONObject properties) {
        // payType and status are ignored here, unlike SolarEngine's model.
        text = orderId + " " + payAmount + " " + currency + " " + properties;
    }

    @Override
    public String toString() {
        return text;
    }
}
