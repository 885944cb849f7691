/*
 * Opens the SP_NAME preferences file early and discards the result.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.content.Context;

import come.best.matrixuni.tuoche.common.CommonAppContext;

public class UserUtil {

    //初始化：提前加载用户信息所在的本地存储
    public static void initUserUtil() {
        CommonAppContext.sInstance.getSharedPreferences(SpUtil.SP_NAME, Context.MODE_PRIVATE);
    }
}
