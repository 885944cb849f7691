package com.lzy.okgo.model;

/** 替换：OkGo 下载进度，fraction 0..1 */
public class Progress {
    public float fraction;
}
