/*
 * Single progress dialog shared by the app: show replaces any open one, setTitle changes its text,
 * and dismiss closes it and forgets it.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载弹窗
 */
public class MLoadingUtil {

    private static MLoadingUtil instance;
    private ProgressDialog dialog;

    public static MLoadingUtil getInstance() {
        if (instance == null) {
            instance = new MLoadingUtil();
        }
        return instance;
    }

    public void show(Activity activity) {
        // A previous dialog is closed first, so at most one is open.
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setTitle("加载中");
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Ignored when no dialog is open; LaunchTest sees the title end at 加载中100%.
     */
    public void setTitle(String text) {
        if (dialog != null) dialog.setTitle(text);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
