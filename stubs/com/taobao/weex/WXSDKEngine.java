package com.taobao.weex;

import com.taobao.weex.common.WXModule;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 替身：weex 引擎（宿主引擎），只登记原生模块
 */
public class WXSDKEngine {

    public static final Map<String, Class<? extends WXModule>> modules = new LinkedHashMap<>();

    /**
     * Only records the class in the map; Weex also registers it with its script runtime.
     */
    public static void registerModule(String name, Class<? extends WXModule> moduleClass) {
        modules.put(name, moduleClass);
    }
}
