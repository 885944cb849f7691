package com.example.myunimodule;

import com.taobao.weex.common.WXModule;

/**
 * 交给小程序的原生扩展模块，注册名 MyUniModule
 */
public class MyUniModule extends WXModule {
}
