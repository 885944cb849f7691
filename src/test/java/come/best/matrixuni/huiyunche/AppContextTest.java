/*
 * Checks what starting the Robolectric application does: AppContext becomes the instance,
 * versionName reads 1.1.0, the mini-program SDK initialises once with MyUniModule and reports
 * success, Umeng pre-initialises once with its key and channel, and the matrixuni folder exists.
 */
package come.best.matrixuni.huiyunche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

import come.best.matrixuni.tuoche.common.CommonAppContext;

public class AppContextTest extends HostTest {

    @Test
    public void startInitializesRuntimeAndSdks() {
        assertEquals(app, AppContext.instance());
        assertEquals("1.1.0", CommonAppContext.versionName);
        assertEquals(1, logged("DCUniMPSDK", "initialize modules=[MyUniModule]"));
        assertEquals(1, logged("myunimp", "onInitFinished----true"));
        assertEquals(1, logged("UMConfigure", "preInit YOUR_UMENG_APPKEY yingyongbao"));
        assertTrue(new File(app.getExternalFilesDir(null), "matrixuni").isDirectory());
    }
}
