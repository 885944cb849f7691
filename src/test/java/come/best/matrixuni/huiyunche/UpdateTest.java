/*
 * Drives the update flow: open the server's mini program, broadcast to UpdateBroadcastReceiver,
 * then act on the UpdateDialogActivity it starts. The cases cover nothing newer, a wgt update, an
 * installer update and cancel.
 */
package come.best.matrixuni.huiyunche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;
import android.widget.TextView;

import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import come.best.matrixuni.huiyunche.activity.UpdateDialogActivity;
import come.best.matrixuni.tuoche.common.utils.SpUtil;

public class UpdateTest extends HostTest {

    //小程序打开后发检查更新广播
    private void checkUpdate() {
        openMiniProgram(server.wgtAppId);
        app.sendBroadcast(new Intent(app, UpdateBroadcastReceiver.class));
    }

    //检查更新，建出它启动的更新框
    private UpdateDialogActivity dialog() throws InterruptedException {
        checkUpdate();
        // Waits for the dialog's start intent, then builds the activity from that same intent.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(UpdateDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void checkWithNothingNewerSaysNoUpdate() throws Exception {
        // With the server's wgt number at -1, nothing is offered and only 无更新 is logged.
        server.wgtVersionCode = -1;
        checkUpdate();
        until(() -> logged("LogUtils", "无更新") == 1);
    }

    @Test
    public void wgtUpdateOpensNewMiniProgram() throws Exception {
        UpdateDialogActivity dialog = dialog();
        // The file name is the app id plus .wgt, and the title carries the server's wgt number
        // 101.
        assertEquals(server.wgtAppId + ".wgt", dialog.getIntent().getStringExtra("wgtName"));
        assertEquals("发现新版本 101", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        // Update downloads and opens the new mini program, the second open, without killing the
        // process, and the kept wgt code becomes 101.
        until(() -> logged("DCUniMPSDK", "openUniMP " + server.wgtAppId) == 2);
        assertTrue(dialog.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(101, AppUtils.getAppUtils().wgtCode());
    }

    @Test
    public void apkUpdateDownloadsAndInstalls() throws Exception {
        // 1.2.0 is newer than the installed 1.1.0, so the dialog takes the installer path.
        server.androidVersionNum = "1.2.0";
        UpdateDialogActivity dialog = dialog();
        // Binds a real DownloadService instance so the download can run inside the test.
        IBinder binder = Robolectric.buildService(DownloadService.class).create().get().onBind(new Intent(app, DownloadService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), binder);
        dialog.findViewById(R.id.btn_update).performClick();
        // Waits until isFirstWgt is cleared, then expects the installer intent with the APK MIME
        // type and the app's FileProvider authority.
        until(() -> SpUtil.getInstance().getStringValue("isFirstWgt").isEmpty());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("come.best.matrixuni.huiyunche.AppUpdaterFileProvider", install.getData().getAuthority());
    }

    @Test
    public void cancelTellsMiniProgramUpgradeDismissed() throws Exception {
        UpdateDialogActivity dialog = dialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel sends upgradeDismissed 1 to the mini program and closes the dialog.
        assertEquals(1, logged("DCUniMPSDK", "sendUniMPEvent upgradeDismissed 1"));
        assertTrue(dialog.isFinishing());
    }
}
