package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

/**
 * 替换：OkGo 请求，经 OkHttp 发出，由 FileCallback 接收
 */
public class Request<T, R extends Request> {

    private final String url;
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public void execute(FileCallback callback) {
        callback.onStart((Request) this);
        OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).tag(tag).build()).enqueue(callback);
    }
}
