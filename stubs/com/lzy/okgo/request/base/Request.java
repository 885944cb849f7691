package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * 替换：OkGo 请求。经 OkHttp 下载到 FileCallback 指定的文件，回调都在主线程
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

    public void execute(FileCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        callback.onStart((Request<File, ? extends Request>) this);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    File file = callback.saveFile(r.body().byteStream(), r.body().contentLength(), handler);
                    handler.post(() -> callback.onSuccess(new Response<>(file, null)));
                } catch (IOException e) {
                    handler.post(() -> callback.onError(new Response<>(null, e)));
                }
            }
        });
    }
}
