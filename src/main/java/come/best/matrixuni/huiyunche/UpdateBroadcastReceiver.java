/*
 * Checks for an app or wgt update each time the broadcast arrives, passing AppUtils.wgtCode() and
 * the intent's int "tag" to UpdateUtils. When an update is reported, it opens UpdateDialogActivity
 * with the server's download URLs, version strings, upgrade log and update flags; when there is
 * none, it only logs.
 */
package come.best.matrixuni.huiyunche;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import come.best.matrixuni.huiyunche.activity.UpdateDialogActivity;
import come.best.matrixuni.tuoche.common.bean.CommonBean;
import come.best.matrixuni.tuoche.common.utils.LogUtils;
import come.best.matrixuni.tuoche.common.utils.UpdateUtils;

import io.dcloud.feature.sdk.DCUniMPSDK;

public class UpdateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tag defaults to 0 when the extra is absent and is passed unchanged as checkUpdate's
        // second argument.
        int tag = intent.getIntExtra("tag",0);
        LogUtils.e("----onReceive--"+tag);
        UpdateUtils.getUpdateUtils(new UpdateUtils.UpdateListener() {
            @Override
            public void updateMsg(CommonBean commonBean, String appVersionName, int forceUpdate, int updateType) {
                LogUtils.e("------------updateMsg--"+new Gson().toJson(commonBean));
                String apkUrl = commonBean.getAndroidDownload();
                String wgtUrl = commonBean.getWgtDownload();
                String wgtPath = commonBean.getWgtAppId();
                // The file name is the wgt app id plus ".wgt", so an id of "demo" gives
                // "demo.wgt"; wgtPath carries that same id.
                String wgtName = wgtPath + ".wgt";
                String upgradeLog = commonBean.getUpgradeLog();
                String serverVersionName = commonBean.getAndroidVersionNum();
                String serverWgtVersionName = commonBean.getWgtVersionNum();
                Intent intentActivity = new Intent(context, UpdateDialogActivity.class);
                intentActivity.putExtra("apkUrl", apkUrl);
                intentActivity.putExtra("wgtUrl", wgtUrl);
                intentActivity.putExtra("wgtPath", wgtPath);
                intentActivity.putExtra("wgtName", wgtName);
                // "versionName" carries the listener's appVersionName. The two latestVersionCode
                // extras carry the server's version-number strings for the APK and the wgt.
                intentActivity.putExtra("versionName", appVersionName);
                intentActivity.putExtra("upgradeLog", upgradeLog);
                intentActivity.putExtra("forceUpdate",forceUpdate);
                intentActivity.putExtra("updateType",updateType);
                intentActivity.putExtra("latestVersionCodeAndroid",serverVersionName);
                intentActivity.putExtra("latestVersionCodeWgt",serverWgtVersionName);

                // The dialog is started through the uni-mini-program SDK under the wgt app id
                // rather than with context.startActivity.
                DCUniMPSDK.getInstance().startActivityForUniMPTask(commonBean.getWgtAppId(), intentActivity);
            }

            @Override
            public void noUpdate(String toast) {
                LogUtils.e("无更新");
            }
        }, context).checkUpdate(AppUtils.getAppUtils().wgtCode(),tag);
    }
}
