/*
 * Covers MainActivity's launch paths against the backend. A first run downloads, releases and
 * opens the server's wgt. Later runs open the saved or the local mini program. Failures all fall
 * back to the local __UNI__1EA4E3D, and closing the mini program exits the app.
 */
package come.best.matrixuni.huiyunche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Process;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import come.best.matrixuni.huiyunche.activity.MainActivity;
import come.best.matrixuni.tuoche.common.bean.CommonBean;
import come.best.matrixuni.tuoche.common.bean.MessageEvent;
import come.best.matrixuni.tuoche.common.bean.ResponseBean;
import come.best.matrixuni.tuoche.common.http.HttpConst;
import come.best.matrixuni.tuoche.common.http.JsonCallback;
import come.best.matrixuni.tuoche.common.http.OkUtil;
import come.best.matrixuni.tuoche.common.utils.SpUtil;
import io.dcloud.feature.sdk.Interface.IUniMP;

public class LaunchTest extends HostTest {

    /**
     * Common start of the JSON passed to openUniMP; tests append "0" or "1" and the closing brace,
     * depending on whether location permission was granted.
     */
    private static final String EXTRA = "{\"isAppFirst\":\"1\",\"currentAppVersion\":\"1.1.0\",\"appMarketSource\":\"yingyongbao\",\"isLocationPermission\":";
    private final List<Object> received = new ArrayList<>();

    /**
     * Collects EventBus codes while the test is registered.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        received.add(event.code);
    }

    @Test
    public void firstRunDownloadsReleasesAndOpensWgt() throws Exception {
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Expects exactly one open with the server's app id and location 0, since no permission
        // was granted.
        until(() -> logged("DCUniMPSDK", "openUniMP " + server.wgtAppId + " " + EXTRA + "\"0\"}") == 1);
        EventBus.getDefault().unregister(this);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_start_bg).getVisibility());
        // After a successful first run, the saved path is the app id, the loading title has
        // reached 100%, and 9008 is the only code posted.
        assertEquals(server.wgtAppId, SpUtil.getInstance().getStringValue("saveWgtPath"));
        assertEquals("加载中100%", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(List.of(9008), received);
    }

    @Test
    public void laterRunOpensSavedOrLocalWgt() {
        // Granting location turns the final field to "1".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMiniProgram("__UNI__SAVED");
        // An empty saved path falls back to the local __UNI__1EA4E3D.
        openMiniProgram("");
        assertEquals(1, logged("DCUniMPSDK", "openUniMP __UNI__SAVED " + EXTRA + "\"1\"}"));
        assertEquals(1, logged("DCUniMPSDK", "openUniMP __UNI__1EA4E3D"));
    }

    @Test
    public void failedRequestDownloadOrReleaseOpensLocalWgt() throws Exception {
        List<Exception> errors = new ArrayList<>();
        JsonCallback<ResponseBean<CommonBean>> callback = new JsonCallback<ResponseBean<CommonBean>>() {
            @Override
            public void onSuccess(ResponseBean<CommonBean> bean) {
            }

            @Override
            protected void onError(Exception e) {
                errors.add(e);
            }
        };
        // The full URL is used as is and its unknown path fails; the relative certificate path
        // resolves, but its body is not JSON, so both calls reach onError.
        OkUtil.get(HttpConst.HOST + "/api/none", null, callback);
        OkUtil.get("/files/oaid_cert.pem", null, callback);
        until(() -> errors.size() == 2);

        // With the server down, a first run still opens the local mini program.
        server.stop();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> logged("DCUniMPSDK", "openUniMP __UNI__1EA4E3D") == 1);
        // Three failing downloads follow: server down, an empty URL and, after the restart, a file
        // that is not a wgt. Each one opens the local mini program again, for four opens in total.
        AppUtils.getAppUtils().downloadWgt(activity, HttpConst.HOST + "/files/none.wgt", "none.wgt", "none");
        AppUtils.getAppUtils().downloadWgt(activity, "", "none.wgt", "none");
        startServer();
        //不是 wgt 的文件释放失败
        AppUtils.getAppUtils().downloadWgt(activity, HttpConst.HOST + "/files/oaid_cert.pem", "none.wgt", "none");
        until(() -> logged("DCUniMPSDK", "openUniMP __UNI__1EA4E3D") == 4);
    }

    @Test
    public void closingMiniProgramExitsApp() throws Exception {
        Activity activity = openMiniProgram("__UNI__SAVED");
        // Reads AppUtils' private unimp field so the test can close the running mini program
        // directly.
        Field unimp = AppUtils.class.getDeclaredField("unimp");
        unimp.setAccessible(true);
        ((IUniMP) unimp.get(AppUtils.getAppUtils())).closeUniMP();
        // Closing it finishes the activity and kills the process.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
