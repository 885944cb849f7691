/*
 * Gets the device identifier through the MSA SDK in three steps: load the native library, download
 * the certificate text with the shared client, then, on the main thread, install the certificate
 * and start the SDK. Results reach the caller's AppIdsUpdater, with onSupport coming from the SDK
 * and onError from any failed step.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.IOException;

import come.best.matrixuni.tuoche.common.http.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过 MSA SDK 获取 OAID：下载证书、初始化证书、启动 SDK
 */
public class OaidUtils {

    public interface AppIdsUpdater {
        void onSupport(IdSupplier idSupplier);

        void onError();
    }

    private final String certUrl;
    private final AppIdsUpdater appIdsUpdater;
    private final String libName;

    public OaidUtils(String certUrl, AppIdsUpdater appIdsUpdater, String libName) {
        this.certUrl = certUrl;
        this.appIdsUpdater = appIdsUpdater;
        this.libName = libName;
    }

    public void getDeviceIds(Context context) {
        System.loadLibrary(libName);
        Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(certUrl).build();
        HttpClient.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("证书下载失败：" + e);
                // Callbacks are posted to the main looper, the same thread initSdk runs on.
                handler.post(appIdsUpdater::onError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply passes an empty text on to initSdk.
                String pem = response.isSuccessful() ? response.body().string() : "";
                response.close();
                handler.post(() -> initSdk(context, pem));
            }
        });
    }

    private void initSdk(Context context, String pem) {
        // The certificate must be accepted before InitSdk is called.
        if (!MdidSdkHelper.InitCert(context, pem)) {
            LogUtils.e("证书初始化失败");
            appIdsUpdater.onError();
            return;
        }
        // Any code other than INIT_OK ends in onError; on success, the SDK later calls onSupport
        // with the supplier.
        int code = MdidSdkHelper.InitSdk(context, true, appIdsUpdater::onSupport);
        if (code != MdidSdkHelper.INIT_OK) {
            LogUtils.e("OAID SDK 启动失败：" + code);
            appIdsUpdater.onError();
        }
    }
}
