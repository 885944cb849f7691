package com.lzy.okgo.cache;

/** 替换：OkGo 缓存模式（替换版不做缓存） */
public enum CacheMode { NO_CACHE }
