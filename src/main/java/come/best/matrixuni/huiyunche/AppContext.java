/*
 * Sets up the application process at launch: it loads a native library, initializes the shared
 * HTTP client, local storage and user state, then configures update checks (XUpdate), the uni
 * mini-program SDK and OkGo, and pre-initializes Umeng. onCreate runs these steps in a fixed order
 * and publishes the Application object through a static accessor. Full Umeng and Solar Engine
 * (ReYun) initialization are not done here. AppUtils.openUniMp triggers them through instance()
 * when the stored "isAppFirst" flag is "0". isAppOrDriver reports a fixed code to
 * CommonAppContext.
 */
package come.best.matrixuni.huiyunche;

import android.util.Log;

import androidx.multidex.MultiDex;

import com.example.myunimodule.MyUniModule;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.config.RemoteConfig;
import com.taobao.weex.WXSDKEngine;
import com.umeng.commonsdk.UMConfigure;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import come.best.matrixuni.huiyunche.common.utils.OKGoUpdateHttpService;
import come.best.matrixuni.tuoche.common.CommonAppContext;
import come.best.matrixuni.tuoche.common.http.HttpClient;
import come.best.matrixuni.tuoche.common.utils.ChannelUtil;
import come.best.matrixuni.tuoche.common.utils.FileUtilMy;
import come.best.matrixuni.tuoche.common.utils.LogUtils;
import come.best.matrixuni.tuoche.common.utils.UserUtil;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class AppContext extends CommonAppContext{

    /**
     * Shared timeout in milliseconds: 30 * 1000 = 30000 ms, or 30 s. initOKGo applies it to read,
     * write and connect.
     */
    private final int TIMEOUT = 30*1000;

    /**
     * Assigned in onCreate, so instance() returns null before the Application has been created.
     * AppUtils.openUniMp depends on it being set when it calls initReYun.
     */
    private static AppContext instance;
    public static AppContext instance(){
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Loaded right after super.onCreate(), before any SDK below is touched.
        System.loadLibrary("msaoaidsec");
        // Set before the initializers run because the final UMConfigure.preInit call passes this
        // static field rather than this.
        instance = this;
        MultiDex.install(this);
        // The shared HttpClient, storage root directory and user state are prepared before the
        // update checker and SDKs that follow.
        HttpClient.getInstance().init();
        FileUtilMy.getInstance().createRootPath();

        UserUtil.initUserUtil();
        //初始化xupdate更新
        initXUpdate();
        //初始化三方SDK
        initThreeSdk();
        //初始化okgo
        initOKGo();
        //友盟预初始化
        UMConfigure.preInit(instance, ChannelUtil.getInstance(instance).getUmengAppKey(), ChannelUtil.getInstance(instance).getChannel());
    }

    /**
     * 初始化okgo
     */
    private void initOKGo() {
        //okhttp用OkHttpClient来发请求，所以我们也创建一个OkHttpClient
        //先获得OkHttpClient构建者builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //HttpLoggingInterceptor是OkHttp用来打印http日志
        //new 一个HttpLoggingInterceptor，配置日志的Tag，设置日志的打印等级
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //设置打印等级
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);    //log打印级别，决定了log显示的详细程度
        // The print level is NONE, so the interceptor writes no request logs. The colour level
        // only matters if the print level is raised.
        loggingInterceptor.setColorLevel(Level.INFO);                          //log颜色级别，决定了log在控制台显示的颜色
        //将日志拦截器加入到okhttp ,设置拦截器
        builder.addInterceptor(loggingInterceptor);

        //设置读取超时时间
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        //写入的超时时间
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        //连接时间
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);

        //为OkGo设置自定义的okhttp
        OkGo.getInstance().init(this)           //必须：在application中初始化okgo
                .setOkHttpClient(builder.build())    //必须：设置okhttp参数
                .setCacheMode(CacheMode.NO_CACHE)         //不使用缓存
                .setCacheTime(-1)                    //-1永久有效
                .setRetryCount(0);                   //连接错误时不重试
    }

    /**
     * 初始化UniMP三方SDK
     */
    public void initThreeSdk(){

        /**配置原生扩展模块**/


        try {
            //对应weex模块
            WXSDKEngine.registerModule("MyUniModule", MyUniModule.class);

        } catch (Exception e) {
            // A failed module registration is only printed, and SDK initialization continues
            // without the native module.
            e.printStackTrace();
        }

        /**配置按钮**/
        //应用右上角胶囊按钮配置
        List<MenuActionSheetItem> sheetItems = new ArrayList<>();
        // Each item takes a display title and a key string. These keys are the only identifiers
        // the items carry.
        MenuActionSheetItem item1 = new MenuActionSheetItem("关于", "gy");
        MenuActionSheetItem item2 = new MenuActionSheetItem("获取当前页面url", "hqdqym");
        MenuActionSheetItem item3 = new MenuActionSheetItem("跳转到宿主原生测试页面", "gotoTestPage");
        sheetItems.add(item1);
        sheetItems.add(item2);
        sheetItems.add(item3);

        // The capsule is disabled here, so the menu items above are configured but not shown.
        // Background mode and launching from recents are also off.
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                //设置是否显示运行态应用右上角菜单胶囊按钮,true-显示，false-不显示
                .setCapsule(false)
                //设置胶囊默认文字大小
                .setMenuDefFontSize("16px")
                //设置胶囊默认文字颜色
                .setMenuDefFontColor("#ff00ff")
                //配置胶囊默认文字粗细
                .setMenuDefFontWeight("normal")
                //配置胶囊按钮弹出的选项
                .setMenuActionSheetItems(sheetItems)
                //配置运行态是否启用后台模式
                .setEnableBackground(false)
                //配置小程序是否可以被单独拉起到最近任务并加载
                .setUniMPFromRecents(false)
                .build();

        /**
         * 初始化uni小程序SDK，回调返回是否初始化成功
         */

        Log.i("myunimp","onCreate----");
        // Success or failure of SDK initialization is only logged. Nothing in this class waits for
        // the callback or reacts to a false result.
        DCUniMPSDK.getInstance().initialize(this, config, new IDCUniMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean success) {
                Log.d("myunimp","onInitFinished----"+success);
            }
        });

    }

    /**
     * Not called from onCreate. It runs from AppUtils.openUniMp once the stored "isAppFirst" value
     * is "0". preInit must come before initialize, and both calls use the same app key.
     */
    public void initReYun() {
        SolarEngineManager.getInstance()
                .preInit(this, "YOUR_SOLAR_ENGINE_APP_KEY");
        SolarEngineConfig.Builder builder = new SolarEngineConfig.Builder();
        // 开启日志，可选方法
        builder.logEnabled();
        //正式版本
        builder.isDebugModel = false;
        // Remote config is enabled with merge type WITH_CACHE.
        RemoteConfig config = new RemoteConfig();
        config.setEnable(true);
        config.setMergeType(RemoteConfig.MergeType.WITH_CACHE);
        builder.withRemoteConfig(config);

        //初始化
        SolarEngineManager.getInstance().initialize(
                this,
                "YOUR_SOLAR_ENGINE_APP_KEY",
                builder.build(),
                new OnInitializationCallback() {
                    @Override
                    public void onInitializationCompleted(int i) {
                        // The completion code is only logged, so a failed initialization goes
                        // unnoticed by the rest of the app.
                        LogUtils.e("热云初始化----：" + i);
                    }
                });

    }

    //xupdate初始化
    private void initXUpdate() {
        // Update checks are sent as POST requests, not limited to Wi-Fi and not automatic. Each
        // request carries type=android and the installed versionCode. The network transport comes
        // from OKGoUpdateHttpService, and debug mode follows BuildConfig.DEBUG.
        XUpdate.get()
                .debug(BuildConfig.DEBUG)
                .isWifiOnly(false)                                               //不限制只在wifi下检查版本更新
                .isGet(false)                                                    //使用post请求检查版本
                .isAutoMode(false )                                              //非自动模式
                .param("type", "android")
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {           //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        // Update errors are only logged. There is no retry or user-facing message
                        // here.
                        Log.i("mylog1", "XUpdate: " + error.getDetailMsg());
                    }

                })
                .supportSilentInstall(false)                                      //不使用静默安装
                .setIUpdateHttpService(new OKGoUpdateHttpService())            //这个必须设置！实现网络请求功能。
                .init(this);
    }

    @Override
    public String isAppOrDriver() {
        // Returns the fixed string "205" to callers of the CommonAppContext hook.
        return "205";
    }
}
