/*
 * Sends tagged broadcasts to MyBroadcastReceiver with a mini program already open and checks the
 * effects: accepting the agreement, device id requests from each source, and tracking events
 * forwarded to SolarEngine.
 */
package come.best.matrixuni.huiyunche;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.hihonor.ads.identifier.AdvertisingIdClient;

import come.best.matrixuni.tuoche.common.utils.DeviceIdUtil;
import come.best.matrixuni.tuoche.common.utils.SpUtil;

public class MyBroadcastReceiverTest extends HostTest {

    @Before
    public void openMiniProgram() {
        openMiniProgram("__UNI__SAVED");
    }

    private void send(String tag, String... extras) {
        Intent intent = new Intent(app, MyBroadcastReceiver.class).putExtra("tag", tag);
        // Extras come as key and value pairs, so an odd count would throw.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before send returns.
        shadowOf(app.getMainLooper()).idle();
    }

    private String deviceId() {
        return SpUtil.getInstance().getStringValue("key_deviceId");
    }

    @Test
    public void acceptAgreementStoresSourceAndInitsSdks() {
        send("acceptAgreement");
        // Accepting stores the market source, marks the app as past its first run, and initialises
        // both SDKs once.
        assertEquals("yingyongbao", SpUtil.getInstance().getStringValue("appMarketSource"));
        assertEquals("0", SpUtil.getInstance().getStringValue("isAppFirst"));
        assertEquals(1, logged("SolarEngine", "initialize YOUR_SOLAR_ENGINE_APP_KEY"));
        assertEquals(1, logged("UMConfigure", "init YOUR_UMENG_APPKEY yingyongbao 1"));
        // Reopening then passes isAppFirst 0 and initialises both SDKs a second time.
        openMiniProgram("__UNI__SAVED");
        assertEquals(1, logged("DCUniMPSDK", "{\"isAppFirst\":\"0\""));
        assertEquals(2, logged("SolarEngine", "initialize"));
        assertEquals(2, logged("UMConfigure", "init YOUR_UMENG_APPKEY yingyongbao 1"));
    }

    @Test
    public void requestDeviceIdSendsStoredId() {
        SpUtil.getInstance().setStringValue("key_deviceId", "stored-id");
        // A stored id is sent as is.
        send("requestDeviceId");
        assertEquals(1, logged("DCUniMPSDK", "sendUniMPEvent deviceId stored-id"));
    }

    @Test
    public void requestDeviceIdStoresOaidFromCertifiedSdk() throws Exception {
        send("requestDeviceId");
        // With nothing stored, the OAID path runs asynchronously, so the test waits for a stored
        // value and checks that it matches the SDK's kept id.
        until(() -> !deviceId().isEmpty());
        assertEquals(MdidSdkHelper.keptId(app, "oaid"), deviceId());
        assertEquals(1, logged("DCUniMPSDK", "sendUniMPEvent deviceId " + deviceId()));
    }

    @Test
    public void requestDeviceIdWithoutConfigSendsUnstoredDeviceId() throws Exception {
        // Without the server's OAID config, the DeviceIdUtil value is sent but not stored.
        server.oaidConfig = false;
        send("requestDeviceId");
        until(() -> logged("DCUniMPSDK", "sendUniMPEvent deviceId " + DeviceIdUtil.getDeviceId(app)) == 1);
        assertEquals("", deviceId());
    }

    @Test
    public void requestDeviceIdOnHonorChannelStoresAdId() {
        // Setting the manifest channel to honor switches the source to the Honor advertising id,
        // which is stored and sent.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "honor");
        send("requestDeviceId");
        assertEquals(1, logged("DCUniMPSDK", "sendUniMPEvent deviceId " + deviceId()));
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).id, deviceId());
    }

    @Test
    public void trackingTagsReachSolarEngine() {
        send("trackAppRegister", "regType", "phone", "regStatus", "success");
        send("trackAppLogin", "loginType", "wechat", "loginStatus", "success");
        send("trackOrder", "orderType", "tow", "orderId", "A1");
        // Every tracking payload ends with the market source and the platform; the order event
        // puts order_type first and logs an amount of 0.0 in CNY.
        String json = "\"app_market_source\":\"yingyongbao\",\"platform\":\"android\"}";
        assertEquals(1, logged("SolarEngine", "trackAppRegister phone success {" + json));
        assertEquals(1, logged("SolarEngine", "trackAppLogin wechat success {" + json));
        assertEquals(1, logged("SolarEngine", "trackOrder A1 0.0 CNY {\"order_type\":\"tow\"," + json));
    }
}
