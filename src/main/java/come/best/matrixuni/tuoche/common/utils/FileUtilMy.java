/*
 * Lazily created singleton whose createRootPath makes a matrixuni folder under the app's external
 * files directory; if the folder is missing and cannot be created, it only logs.
 */
package come.best.matrixuni.tuoche.common.utils;

import java.io.File;

import come.best.matrixuni.tuoche.common.CommonAppContext;

public class FileUtilMy {

    private static FileUtilMy instance;

    public static FileUtilMy getInstance() {
        if (instance == null) {
            instance = new FileUtilMy();
        }
        return instance;
    }

    //创建应用文件根目录
    public void createRootPath() {
        File root = new File(CommonAppContext.sInstance.getExternalFilesDir(null), "matrixuni");
        if (!root.exists() && !root.mkdirs()) {
            LogUtils.e("根目录创建失败：" + root);
        }
    }
}
