package come.best.matrixuni.huiyunche;

import static come.best.matrixuni.huiyunche.TestHost.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import come.best.matrixuni.tuoche.common.CommonAppContext;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void startInitializesRuntimeAndSdks() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertEquals(app, AppContext.instance());
        assertEquals("1.1.0", CommonAppContext.versionName);
        assertEquals(1, logged("DCUniMPSDK", "initialize modules=[MyUniModule]"));
        assertEquals(1, logged("myunimp", "onInitFinished----true"));
        assertEquals(1, logged("UMConfigure", "preInit YOUR_UMENG_APPKEY yingyongbao"));
        assertTrue(new File(app.getExternalFilesDir(null), "matrixuni").isDirectory());
    }
}
