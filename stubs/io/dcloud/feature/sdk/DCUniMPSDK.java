package io.dcloud.feature.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

/**
 * 替身：uni 小程序运行时（宿主引擎）。只做让应用代码跑起来的部分：
 * 释放 wgt 到应用目录、读版本信息、记录打开/事件/关闭，不运行小程序。
 */
public class DCUniMPSDK {

    private static final String TAG = "DCUniMPSDK";
    private static DCUniMPSDK instance;
    private Application app;
    private IUniMPOnCloseCallBack closeCallBack;

    public static DCUniMPSDK getInstance() {
        if (instance == null) instance = new DCUniMPSDK();
        return instance;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        app = (Application) context.getApplicationContext();
        // The config is ignored, while the uni-app SDK applies its menu and background settings.
        Log.i(TAG, "initialize modules=" + com.taobao.weex.WXSDKEngine.modules.keySet());
        callback.onInitFinished(true);
    }

    private File runPath(String appId) {
        return new File(app.getFilesDir(), "unimp/" + appId);
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) {
        // Only logs and returns a handle; unlike the uni-app SDK, no mini program is started or
        // shown, and closing just fires the stored callback.
        Log.i(TAG, "openUniMP " + appId + " " + configuration.extraData);
        return new IUniMP() {
            @Override
            public boolean sendUniMPEvent(String event, Object data) {
                Log.i(TAG, "sendUniMPEvent " + event + " " + data);
                return true;
            }

            @Override
            public boolean closeUniMP() {
                Log.i(TAG, "closeUniMP " + appId);
                if (closeCallBack != null) closeCallBack.onClose(appId);
                return true;
            }
        };
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    //解压 wgt（含 manifest.json 的 zip）到该 appId 的运行目录，成功回调 1，不是 wgt 回调 -1
    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        File dir = runPath(appId);
        try (ZipFile zip = new ZipFile(configuration.wgtPath)) {
            if (zip.getEntry("manifest.json") == null) throw new IOException("没有 manifest.json");
            for (ZipEntry entry : Collections.list(zip.entries())) {
                File out = new File(dir, entry.getName());
                out.getParentFile().mkdirs();
                if (!entry.isDirectory()) Files.copy(zip.getInputStream(entry), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            Log.e(TAG, "releaseWgtToRunPath " + appId + " " + e);
            callBack.onCallBack(-1, e.toString());
            return;
        }
        callBack.onCallBack(1, dir.getPath());
    }

    //已释放 wgt 的 {"name","code"}，从未释放返回 null
    public JSONObject getAppVersionInfo(String appId) {
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(runPath(appId), "manifest.json").toPath()))).getJSONObject("version");
        } catch (Exception e) {
            return null;
        }
    }

    public void startActivityForUniMPTask(String appId, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
