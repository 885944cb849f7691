/*
 * OkHttp callback that turns a response body into T with Gson and delivers onSuccess or onError on
 * the main looper. Network failures, non-2xx codes and parse errors all end in onError, which only
 * logs unless a subclass overrides it.
 */
package come.best.matrixuni.tuoche.common.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import come.best.matrixuni.tuoche.common.utils.LogUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 把返回的 JSON 按泛型 T 解析，结果回到主线程
 */
public abstract class JsonCallback<T> implements Callback {

    public abstract void onSuccess(T t);

    protected void onError(Exception e) {
        LogUtils.e("请求失败：" + e);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).post(() -> onError(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            // T is read from the subclass's generic superclass, so callers must use an anonymous
            // subclass with a concrete argument, such as JsonCallback<ResponseBean<CommonBean>>.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T t = new Gson().fromJson(response.body().string(), type);
            new Handler(Looper.getMainLooper()).post(() -> onSuccess(t));
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> onError(e));
        } finally {
            // The response is closed on every path, whether the body was parsed or not.
            response.close();
        }
    }
}
