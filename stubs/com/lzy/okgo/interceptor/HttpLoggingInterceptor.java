package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 替换：OkGo 的日志拦截器，按设置的级别记录请求（NONE 不记录）
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC }

    private final String tag;
    private Level level = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        this.level = level;
    }

    /**
     * Ignored here, while OkGo logs through java.util.logging at this level.
     */
    public void setColorLevel(java.util.logging.Level colorLevel) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (level != Level.NONE) Log.i(tag, request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
