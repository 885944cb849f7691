package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * 替换：XUpdate 版本更新库（仓库里没有）。应用只做配置，检查更新由 UpdateUtils 完成
 */
public class XUpdate {

    private static XUpdate instance;

    public static XUpdate get() {
        if (instance == null) instance = new XUpdate();
        return instance;
    }

    /**
     * Every setter and init ignore their arguments, unlike XUpdate, which keeps these settings for
     * its checks.
     */
    public XUpdate debug(boolean debug) { return this; }
    public XUpdate isWifiOnly(boolean wifiOnly) { return this; }
    public XUpdate isGet(boolean isGet) { return this; }
    public XUpdate isAutoMode(boolean autoMode) { return this; }
    public XUpdate param(String key, Object value) { return this; }
    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) { return this; }
    public XUpdate supportSilentInstall(boolean silent) { return this; }
    public XUpdate setIUpdateHttpService(IUpdateHttpService service) { return this; }
    public void init(Application application) {}
}
