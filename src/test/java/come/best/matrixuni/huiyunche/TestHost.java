package come.best.matrixuni.huiyunche;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import come.best.matrixuni.huiyunche.activity.MainActivity;
import come.best.matrixuni.tuoche.common.utils.SpUtil;
import org.robolectric.Robolectric;

/** 测试里宿主要做的事：跑主线程消息、读日志、打开小程序 */
public class TestHost {

    //跑主线程消息直到条件成立（约 10 秒为限，按次数计，不受 Robolectric 时钟影响）
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    //某个 tag 下含 text 的日志条数
    public static int logged(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    //以非首次启动打开小程序 pWgtPath
    public static MainActivity openMiniProgram(String pWgtPath) {
        SpUtil.getInstance().setStringValue("isFirstWgt", "1");
        SpUtil.getInstance().setStringValue("saveWgtPath", pWgtPath);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
