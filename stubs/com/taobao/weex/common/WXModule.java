package com.taobao.weex.common;

/** 替身：weex 原生模块基类 */
public class WXModule {
}
