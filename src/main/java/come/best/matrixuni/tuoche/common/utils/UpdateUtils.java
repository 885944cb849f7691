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
        //updateType 0：安卓安装包，1：wgt
        void updateMsg(CommonBean commonBean, String appVersionName, int forceUpdate, int updateType);

        void noUpdate(String toast);
    }

    private final UpdateListener listener;

    private UpdateUtils(UpdateListener listener) {
        this.listener = listener;
    }

    public static UpdateUtils getUpdateUtils(UpdateListener listener, Context context) {
        return new UpdateUtils(listener);
    }

    public void checkUpdate(int wgtCode, int tag) {
        OkUtil.get("/api/appMatrixUpgrade/latest", null, new JsonCallback<ResponseBean<CommonBean>>() {
            @Override
            public void onSuccess(ResponseBean<CommonBean> responseBean) {
                CommonBean bean = responseBean.getData();
                if (compareVersion(bean.getAndroidVersionNum(), CommonAppContext.versionName) > 0) {
                    listener.updateMsg(bean, bean.getAndroidVersionNum(), bean.getForceUpdate(), 0);
                } else if (toInt(bean.getWgtVersionNum()) > wgtCode) {
                    listener.updateMsg(bean, bean.getWgtVersionNum(), bean.getForceUpdate(), 1);
                } else {
                    listener.noUpdate("已是最新版本");
                }
            }
        });
    }

    //比较点分版本名，如 1.2.0 与 1.1.0
    private static int compareVersion(String v1, String v2) {
        String[] a = String.valueOf(v1).split("\\."), b = String.valueOf(v2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0, y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
