/*
 * Starts MainActivity twice in one test and, for each run, prints the latest loading dialog title,
 * every DCUniMPSDK log line and whether the start background was hidden. Preferences written by
 * the first run are still there for the second.
 */
package come.best.matrixuni.huiyunche;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import come.best.matrixuni.huiyunche.activity.MainActivity;

/** 启动命令（不在测试集里）：在宿主里两次启动应用，打印首次和再次启动时屏幕和应用做了什么 */
public class AppStart extends HostTest {

    @Test
    public void start() throws Exception {
        for (String run : new String[]{"首次启动", "再次启动"}) {
            // Logs and dialogs are cleared before each run, so the printout covers that run alone.
            ShadowLog.reset();
            ShadowDialog.reset();
            View bg = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ll_start_bg);
            until(() -> logged("DCUniMPSDK", "openUniMP") > 0);
            System.out.println("== " + run);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("加载框：" + (dialog == null ? "无" : shadowOf(dialog).getTitle()));
            ShadowLog.getLogsForTag("DCUniMPSDK").forEach(log -> System.out.println("运行时：" + log.msg));
            System.out.println("启动背景：" + (bg.getVisibility() == View.GONE ? "已隐藏" : "显示"));
        }
    }
}
