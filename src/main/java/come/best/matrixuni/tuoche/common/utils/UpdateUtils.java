/*
 * Fetches the latest-version record and tells the listener which update applies: the installer
 * when the server's version name is newer, else the wgt when its number exceeds wgtCode, else
 * noUpdate. Each getUpdateUtils call makes a fresh instance bound to one listener.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.content.Context;

import come.best.matrixuni.tuoche.common.CommonAppContext;
import come.best.matrixuni.tuoche.common.bean.CommonBean;
import come.best.matrixuni.tuoche.common.bean.ResponseBean;
import come.best.matrixuni.tuoche.common.http.JsonCallback;
import come.best.matrixuni.tuoche.common.http.OkUtil;

/**
 * 检查更新：先比安卓版本名，再比 wgt 版本号
 */
public class UpdateUtils {

    public interface UpdateListener {
        //updateType 0：安装包，1：wgt
        void updateMsg(CommonBean commonBean, String appVersionName, int forceUpdate, int updateType);

        void noUpdate(String toast);
    }

    private UpdateListener listener;

    public static UpdateUtils getUpdateUtils(UpdateListener listener, Context context) {
        UpdateUtils updateUtils = new UpdateUtils();
        updateUtils.listener = listener;
        return updateUtils;
    }

    public void checkUpdate(int wgtCode, int tag) {
        OkUtil.get("/api/appMatrixUpgrade/latest", null, new JsonCallback<ResponseBean<CommonBean>>() {
            @Override
            public void onSuccess(ResponseBean<CommonBean> responseBean) {
                CommonBean bean = responseBean.getData();
                // Installer updates take priority: with server 1.2.0 against installed 1.1.0, the
                // wgt number is never checked.
                if (newer(bean.getAndroidVersionNum(), CommonAppContext.versionName)) {
                    listener.updateMsg(bean, bean.getAndroidVersionNum(), bean.getForceUpdate(), 0);
                } else if (toInt(bean.getWgtVersionNum()) > wgtCode) {
                    listener.updateMsg(bean, bean.getWgtVersionNum(), bean.getForceUpdate(), 1);
                } else {
                    listener.noUpdate("已是最新版本");
                }
            }
        });
    }

    //点分版本名逐段比较，如 1.2.0 比 1.1.0 新
    private static boolean newer(String server, String local) {
        String[] a = String.valueOf(server).split("\\."), b = local.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing segments count as 0, so 1.2 and 1.2.0 are equal and the method returns
            // false; for 1.2.0 against 1.1.0, the second segment gives 2 > 1 and it returns true.
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /**
     * Anything unparsable, including null, becomes 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
