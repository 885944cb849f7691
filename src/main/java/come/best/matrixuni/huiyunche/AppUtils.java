/*
 * Decides which uni mini-program package (wgt) to launch and manages its lifecycle. On the first
 * launch it asks the server for the latest package, downloads it with OkGo, releases it into the
 * SDK run path and opens it. If any step fails, it falls back to the bundled LOCAL_WGT. Later
 * launches reopen the path saved in SpUtil by the last openUniMp call. A single instance holds the
 * open IUniMP handle, which the send and close methods need. It also holds the isRestartWgt flag,
 * which stops the close callback from exiting the app during a package swap. closeUniMp must set
 * that flag before the close.
 */
package come.best.matrixuni.huiyunche;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.commonsdk.UMConfigure;

import come.best.matrixuni.tuoche.common.CommonAppContext;
import come.best.matrixuni.tuoche.common.bean.CommonBean;
import come.best.matrixuni.tuoche.common.bean.MessageEvent;
import come.best.matrixuni.tuoche.common.bean.ResponseBean;
import come.best.matrixuni.tuoche.common.http.JsonCallback;
import come.best.matrixuni.tuoche.common.http.OkUtil;
import come.best.matrixuni.tuoche.common.utils.AppManager;
import come.best.matrixuni.tuoche.common.utils.ChannelUtil;
import come.best.matrixuni.tuoche.common.utils.LogUtils;
import come.best.matrixuni.tuoche.common.utils.MLoadingUtil;
import come.best.matrixuni.tuoche.common.utils.SpUtil;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AppUtils {

    //保存wgt路径key
    private static final String SAVE_WGT_KEY = "saveWgtPath";
    //本地wgt名称-兜底
    private static final String LOCAL_WGT = "__UNI__1EA4E3D";
    /**
     * Lazily created on first call, and the same object is returned afterwards. The unimp handle
     * and the flags below live on this shared instance.
     */
    private static AppUtils instance = null;
    public static AppUtils getAppUtils(){
        if (instance == null) {
            instance = new AppUtils();
        }

        return instance;
    }
    //启动判断
    public void launchJudge(Context context,LinearLayout bg) {
        // The background view is kept so openUniMp can hide it once a mini-program has been
        // opened.
        startBg = bg;
        // An empty "isFirstWgt" means no first install has been attempted. The flag is set to "1"
        // before the download, so a failed download still counts as done. Only downloadApp with
        // type 0 clears it again.
        if (TextUtils.isEmpty(SpUtil.getInstance().getStringValue("isFirstWgt"))) {
            LogUtils.e("第一次进入--------");
            SpUtil.getInstance().setStringValue("isFirstWgt","1");
            installFirstWgt(context);
        }else {
            LogUtils.e("不是第一次进入---打开上次打开的--------");
            // 读取本地保存的wgt这个路径即可
            String wgtPath = SpUtil.getInstance().getStringValue(SAVE_WGT_KEY);
            // If nothing was saved yet, the bundled package LOCAL_WGT is opened instead.
            if (TextUtils.isEmpty(wgtPath)) wgtPath = LOCAL_WGT;
            openUniMp((Activity) context, wgtPath);
        }
    }

    //第一次安装根据接口下载wgt
    private void installFirstWgt(Context context) {
        // Asks the server for the latest release. The wgt app id becomes both the downloaded file
        // name (appId + ".wgt") and the run-path id used to open it.
        OkUtil.get("/api/appMatrixUpgrade/latest", null, new JsonCallback<ResponseBean<CommonBean>>(){

            @Override
            public void onSuccess(ResponseBean<CommonBean> responseBean) {
                CommonBean commonBean = responseBean.getData();

                // The APK URL is read but only logged. Only the wgt fields drive the download.
                String apkUrl = commonBean.getAndroidDownload();
                String wgtUrl = commonBean.getWgtDownload();
                String wgtAppId = commonBean.getWgtAppId();

                String wgtName = wgtAppId+".wgt";
                String wgtPath = wgtAppId;

                LogUtils.e("apkUrl--"+apkUrl+"--wgtUrl--"+wgtUrl+"--wgtName--"+wgtName+"--wgtPath--"+wgtPath);

                //下载wgt
                downloadWgt(context,wgtUrl,wgtName,wgtPath);
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // On a request error the bundled package is opened, so startup never blocks on the
                // network.
                openUniMp((Activity) context, LOCAL_WGT);
            }
        });
    }

    //接口返回地址，下载完成直接安装
    public void downloadApp(Context context,String apkUrl,int type) {

        // The context must be an Activity, because every outcome finishes it and the loading
        // dialog is shown on it.
        Activity activity = (Activity) context;

        AppUpdater updater = new AppUpdater(context, apkUrl)
                .setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onDownloading(boolean isDownloading) {
                    }

                    @Override
                    public void onStart(String url) {
                        MLoadingUtil.getInstance().show(activity);
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        // The percentage is computed in double before truncating to an int. For
                        // example, progress 512 of total 2048 gives 0.25 * 100, so the title reads
                        // "加载中25%".
                        int pro = (int)(((double) progress/total)*100);
                        Log.e("onProgress=========：",pro+"");
                        MLoadingUtil.getInstance().setTitle("加载中"+pro +"%");
                    }

                    @Override
                    public void onFinish(File file) {
                        // Type 0 clears "isFirstWgt", so the next launchJudge takes the
                        // first-install path again and fetches a fresh wgt.
                        if (type == 0)SpUtil.getInstance().setStringValue("isFirstWgt","");
                        activity.finish();
                        MLoadingUtil.getInstance().dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.finish();
                        MLoadingUtil.getInstance().dismiss();
                        // On download error or cancel, the current Activity is finished and the
                        // bundled package is opened, so the user is not left without a UI.
                        openUniMp(activity, LOCAL_WGT);
                    }

                    @Override
                    public void onCancel() {
                        activity.finish();
                        MLoadingUtil.getInstance().dismiss();
                        openUniMp(activity, LOCAL_WGT);
                    }

                });
        updater.start();

    }



    //接口返回的wgt下载到本地后释放并启动
    public void downloadWgt(Context context,String wgtUrl,String name, String wgtPath) {


        // If any of the URL, file name or run-path id is empty, the download is skipped and the
        // bundled package opens instead.
        if (TextUtils.isEmpty(wgtUrl) || TextUtils.isEmpty(name) || TextUtils.isEmpty(wgtPath)) {
            openUniMp((Activity) context, LOCAL_WGT);
            return;
        }
        //下载服务器wgt，更新到手机存储中。然后打开这个wgt

        //wgtPath 服务端返回的要打开的wgt的路径

        String path = context.getExternalCacheDir().getPath();
        // The Handler binds to the looper of the thread calling downloadWgt. The wgt release is
        // posted back to that thread.
        Handler uiHandler = new Handler();
        GetRequest<File> request = OkGo.<File>get(wgtUrl).tag(this);
        request.execute(new FileCallback(path, name) {  //文件下载时，可以指定下载的文件目录和文件名
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);

                LogUtils.e("正在下载中。。。。。");
                // The loading dialog is shown when the download starts. Both the success and error
                // handlers dismiss it before continuing.
                MLoadingUtil.getInstance().show((Activity) context);
            }

            @Override
            public void onSuccess(Response<File> response) {
                LogUtils.e("下载完成");
                LogUtils.e("response.body()=="+response.body());


                MLoadingUtil.getInstance().dismiss();

                UniMPReleaseConfiguration releaseConfiguration = new UniMPReleaseConfiguration();
                // 配置wgt路径。
                releaseConfiguration.wgtPath = response.body().getPath();
                // 配置wgt密码。
                releaseConfiguration.password = ""; //未加密，则为空字符串
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // 释放wgt包到运行时目录。
                        DCUniMPSDK.getInstance().releaseWgtToRunPath(wgtPath, releaseConfiguration,
                                new IUniMPReleaseCallBack() {
                                    @Override
                                    public void onCallBack(int pCode, Object pData) {
                                        // Code 1 means the release succeeded. The running
                                        // mini-program is closed first so the new one can open.
                                        // Any other code falls back to the bundled package.
                                        switch (pCode){
                                            // wgt包释放完成
                                            case 1:
                                                // closeUniMp sets isRestartWgt before closing, so
                                                // the close callback does not exit the app during
                                                // the swap.
                                                closeUniMp((Activity) context);
                                                openUniMp((Activity) context, wgtPath);
                                                break;
                                            // 释放失败，打开本地兜底wgt
                                            default:
                                                openUniMp((Activity) context, LOCAL_WGT);
                                                break;
                                        }
                                    }
                                });
                    }
                });
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);

                LogUtils.e("下载失败");

                MLoadingUtil.getInstance().dismiss();
                // A failed download still ends with the bundled package open.
                openUniMp((Activity) context, LOCAL_WGT);

            }

            @Override
            public void downloadProgress(Progress progress) {
                //这里回调下载进度(该回调在主线程,可以直接更新ui)
                super.downloadProgress(progress);

                Log.e("=========：",progress.fraction+"");
                // progress.fraction runs from 0 to 1. For example, 0.374 * 100 = 37.4, which
                // truncates to 37 and gives "加载中37%".
                int pro = (int)(progress.fraction * 100);
                MLoadingUtil.getInstance().setTitle("加载中"+pro +"%");
            }

        });

    }

    // 打开uni小程序


    private IUniMP unimp = null;
    private LinearLayout startBg = null;
    private boolean isRestartWgt = false;
    public void openUniMp(Activity context,String pWgtPath) {

        //在加载小程序之前，存储下wgt名称（本次请求成功后，下次可以加载这个）
        //如果下载过wgt，就存储下载的wgt。否则就是用默认的本地的基础wgt
        LogUtils.e("打开------->"+pWgtPath);
        // The path is saved before the open is attempted, so the next launch reopens this package
        // even if the open below throws.
        SpUtil.getInstance().setStringValue(SAVE_WGT_KEY, pWgtPath);
        try {

            String isAppFirst = SpUtil.getInstance().getStringValue("isAppFirst");

            // Full Solar Engine and Umeng initialization happen only when the stored flag is
            // exactly "0". AppContext only pre-initializes Umeng.
            if (isAppFirst.equals("0")){
                //热云初始化
                AppContext.instance().initReYun();
                //友盟初始化
                UMConfigure.init(context, ChannelUtil.getInstance(context).getUmengAppKey(), ChannelUtil.getInstance(context).getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");

            }

            UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();

            String appMarketSource = SpUtil.getInstance().getStringValue("appMarketSource");
            // A market source saved in SpUtil takes priority. Otherwise the channel's default is
            // used.
            if (TextUtils.isEmpty(appMarketSource)){
                appMarketSource = ChannelUtil.getInstance(context).getAppMarketSource();
            }

            //1： 是
            //0：否
            boolean notFirst= isAppFirst.equals("0");
            String appFirst = "1";
            // The mini-program receives "0" only when the stored value is "0". Any other stored
            // value is sent as "1".
            if (notFirst)appFirst = isAppFirst ;

            uniMPOpenConfiguration.extraData.put("isAppFirst", appFirst);
            uniMPOpenConfiguration.extraData.put("currentAppVersion", CommonAppContext.versionName);
            uniMPOpenConfiguration.extraData.put("appMarketSource",appMarketSource);
            //定位权限
            String isLocationPermission = "0";
            // The flag is sent as "1" only if fine location is already granted. This method does
            // not ask for the permission.
            if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION))isLocationPermission="1";
            uniMPOpenConfiguration.extraData.put("isLocationPermission",isLocationPermission);

            Gson gson = new Gson();
            // The JSON is built only for the log line. The SDK receives extraData directly.
            String json = gson.toJson(uniMPOpenConfiguration.extraData);
            LogUtils.e("------传参--"+json);

            // The handle is kept so sendEventMsg, sendUpdateCancelEvent and closeUniMp can reach
            // the running mini-program.
            unimp = DCUniMPSDK.getInstance().openUniMP(context, pWgtPath,uniMPOpenConfiguration);
            DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new IUniMPOnCloseCallBack() {
                @Override
                public void onClose(String s) {
                    Log.e("unimp",s+"被关闭了");

                    // A close the user starts exits the whole app. A close started by closeUniMp
                    // only resets the flag, which lets the swap continue.
                    if (!isRestartWgt)AppManager.getAppManager().AppExit();

                    isRestartWgt = false;
                }
            });
            // The splash background is hidden only if launchJudge supplied one.
            if (startBg != null)startBg.setVisibility(View.GONE);
            //通知
            EventBus.getDefault().post(new MessageEvent(9008));
        } catch (Exception e) {
            // Any failure while opening is only printed. No fallback package is opened from here.
            e.printStackTrace();
        }
    }

    /**
     * 获取小程序版本号
     */
    public int wgtCode() {

        // Reads the version of the package that was last opened, or of LOCAL_WGT if none has been
        // saved.
        String pWgtPath = SpUtil.getInstance().getStringValue(SAVE_WGT_KEY);
        if (TextUtils.isEmpty(pWgtPath)) pWgtPath = LOCAL_WGT;
        int code = -1;

        JSONObject versionInfo = DCUniMPSDK.getInstance().getAppVersionInfo(pWgtPath);
        LogUtils.e(pWgtPath+"-----------"+versionInfo);

        if (versionInfo != null){

            // Returns -1 when the SDK has no version info. If the info exists but lacks "code",
            // optInt yields 0.
            code = versionInfo.optInt("code");

        }
        return code;
    }

    //发送取消检测更新事件
    public void sendUpdateCancelEvent() {

        // Does nothing until openUniMp has stored a handle.
        if (unimp == null){
            LogUtils.e("unimp==null");
            return;
        }

        // Tells the running mini-program that the update prompt was dismissed, sending the value
        // 1.
        unimp.sendUniMPEvent("upgradeDismissed",1);

    }

    //关闭当前小程序
    public void closeUniMp(Activity activity) {

        if (unimp == null){
            LogUtils.e("unimp==null");
            return;
        }

        // The given Activity is finished before the close, and a null Activity is allowed.
        if (activity != null) activity.finish();
        LogUtils.e("关闭当前小程序");
        // Must be set before closeUniMP so the close callback sees it and skips AppExit.
        isRestartWgt = true;
        unimp.closeUniMP();

    }

    //向小程序发送事件
    public void sendEventMsg(String event,String params) {

        // Events sent before any mini-program has opened are dropped after a log line.
        if (unimp == null){
            LogUtils.e("unimp==null");
            return;
        }

        LogUtils.e(event+"-------"+params);

        unimp.sendUniMPEvent(event,params);
    }
}
