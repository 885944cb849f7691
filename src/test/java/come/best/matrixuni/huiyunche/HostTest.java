/*
 * Base class for the host tests. Each test gets a fresh backend on port 18080, stopped afterwards.
 * Helpers pump the main looper until a condition holds, count log lines and open a mini program as
 * a returning user.
 */
package come.best.matrixuni.huiyunche;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import backend.ApiServer;
import come.best.matrixuni.huiyunche.activity.MainActivity;
import come.best.matrixuni.tuoche.common.utils.SpUtil;

/** 宿主在测试里做的事：后端替身、跑主线程消息、读日志、打开小程序 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(18080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    //跑主线程消息直到条件成立，约 10 秒为限
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of idling the main looper and sleeping 10 ms, which gives
        // OkHttp threads time to post their results.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition never became true.
        assertTrue(condition.getAsBoolean());
    }

    //某个 tag 下含 text 的日志条数
    static int logged(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    //非首次启动，打开小程序 pWgtPath
    static MainActivity openMiniProgram(String pWgtPath) {
        // isFirstWgt set to 1 makes the launch count as not the first, and saveWgtPath names the
        // mini program to open.
        SpUtil.getInstance().setStringValue("isFirstWgt", "1");
        SpUtil.getInstance().setStringValue("saveWgtPath", pWgtPath);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
