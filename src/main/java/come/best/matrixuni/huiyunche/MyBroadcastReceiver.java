/*
 * Routes each broadcast by its "tag" string extra to one of five actions. Accepting the agreement
 * saves the market source, calls initReYun, writes "isAppFirst" as "0" and initialises
 * UMConfigure. A device-ID request returns a cached ID or looks one up, and reports the result
 * through AppUtils.sendEventMsg("deviceId", ...). The remaining three tags build a small JSON of
 * app_market_source and platform and send a register, login or order event to SolarEngineManager.
 * The SpUtil key "key_deviceId" is the shared cache: once it holds a non-empty ID, later requests
 * answer from it without any lookup.
 */
package come.best.matrixuni.huiyunche;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.hihonor.ads.identifier.AdvertisingIdClient;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.umeng.commonsdk.UMConfigure;

import come.best.matrixuni.tuoche.common.CommonAppContext;
import come.best.matrixuni.tuoche.common.bean.OaidCertUrlBean;
import come.best.matrixuni.tuoche.common.bean.ResponseBean;
import come.best.matrixuni.tuoche.common.http.HttpConst;
import come.best.matrixuni.tuoche.common.http.JsonCallback;
import come.best.matrixuni.tuoche.common.http.OkUtil;
import come.best.matrixuni.tuoche.common.utils.ChannelUtil;
import come.best.matrixuni.tuoche.common.utils.DeviceIdUtil;
import come.best.matrixuni.tuoche.common.utils.LogUtils;
import come.best.matrixuni.tuoche.common.utils.OaidUtils;
import come.best.matrixuni.tuoche.common.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("收到广播");
        String tag = intent.getStringExtra("tag");
        // Tags are mapped to an int before acting. Any tag not listed leaves tagCode at -1, which
        // the second switch does not match, so the broadcast is ignored.
        int tagCode = -1;
        switch (tag) {
            case "acceptAgreement":
                tagCode = 0;
                break;
            case "requestDeviceId":
                tagCode = 1;
                break;
            case "trackAppRegister":
                tagCode = 2;
                break;
            case "trackAppLogin":
                tagCode = 3;
                break;
            case "trackOrder":
                tagCode = 4;
                break;
        }
        switch (tagCode) {
            case 0:
                // The market source is stored in SpUtil before initReYun runs, and "isAppFirst" is
                // only written after it returns.
                SpUtil.getInstance().setStringValue("appMarketSource", ChannelUtil.getInstance(context).getAppMarketSource());
                AppContext.instance().initReYun();
                SpUtil.getInstance().setStringValue("isAppFirst", "0");
                UMConfigure.init(context, ChannelUtil.getInstance(context).getUmengAppKey(), ChannelUtil.getInstance(context).getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
                break;
            case 1:
                // This is the cache check. Only the honor path and a successful MSA OAID write
                // "key_deviceId". Every DeviceIdUtil fallback below is sent but not stored, so a
                // later request will try the lookup again.
                String deviceId = SpUtil.getInstance().getStringValue("key_deviceId");
                if (!TextUtils.isEmpty(deviceId)) {
                    LogUtils.e("requestDeviceId----------不再获取");
                    AppUtils.getAppUtils().sendEventMsg("deviceId", deviceId);
                    return;
                }
                ApplicationInfo appInfo = null;
                try {
                    // The channel is read from the app's own manifest meta-data, which needs
                    // GET_META_DATA. A NameNotFoundException is rethrown unchecked, which ends
                    // onReceive with an exception.
                    appInfo = CommonAppContext.sInstance.getPackageManager()
                            .getApplicationInfo(CommonAppContext.sInstance.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new RuntimeException(e);
                }
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                // On the "honor" channel the advertising ID is fetched synchronously on the
                // receiver's thread. It is cached and sent only when info is non-null.
                if (channel.equals("honor")) {
                    //荣耀广告
                    try {
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        if (info != null) {
                            SpUtil.getInstance().setStringValue("key_deviceId", info.id);
                            AppUtils.getAppUtils().sendEventMsg("deviceId", info.id);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    //其他渠道通过 MSA SDK 获取 OAID
                    OkUtil.get(HttpConst.HOST + "/api/oaidConfig/getUrlV2",null , new JsonCallback<ResponseBean<OaidCertUrlBean>>() {
                        @Override
                        public void onSuccess(ResponseBean<OaidCertUrlBean> oaidCertUrlBeanResponseBean) {
                            if(oaidCertUrlBeanResponseBean.getData() != null){
                                OaidUtils oaidUtils = new OaidUtils(oaidCertUrlBeanResponseBean.getData().getOaidCertUrl(), new OaidUtils.AppIdsUpdater() {
                                    @Override
                                    public void onSupport(IdSupplier idSupplier) {
                                        // Caching requires both isSupported() and a non-empty
                                        // OAID; a supported supplier that returns an empty OAID
                                        // still goes to the fallback.
                                        if (idSupplier.isSupported()) {
                                            if (!TextUtils.isEmpty(idSupplier.getOAID())) {
                                                LogUtils.e("onSupport---------" + idSupplier.getOAID());
                                                SpUtil.getInstance().setStringValue("key_deviceId", idSupplier.getOAID());
                                                AppUtils.getAppUtils().sendEventMsg("deviceId", idSupplier.getOAID());
                                            } else {
                                                //空
                                                AppUtils.getAppUtils().sendEventMsg("deviceId", DeviceIdUtil.getDeviceId(context));
                                            }
                                        } else {
                                            //不支持获取id
                                            AppUtils.getAppUtils().sendEventMsg("deviceId", DeviceIdUtil.getDeviceId(context));
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                }, "msaoaidsec");
                                // Starts the asynchronous query; the answer arrives later in
                                // onSupport above.
                                oaidUtils.getDeviceIds(context);
                            }else{
                                AppUtils.getAppUtils().sendEventMsg("deviceId", DeviceIdUtil.getDeviceId(context));
                            }

                        }

                        @Override
                        protected void onError(Exception e) {
                            // JsonCallback's own error handling runs first, and then the fallback
                            // ID is sent, so the caller still receives a deviceId event.
                            super.onError(e);
                            AppUtils.getAppUtils().sendEventMsg("deviceId", DeviceIdUtil.getDeviceId(context));
                        }
                    });

                }
                break;
            case 2:
                // Both values come straight from the intent and are null if the sender omitted
                // them.
                String regType = intent.getStringExtra("regType");
                String regStatus = intent.getStringExtra("regStatus");
                JSONObject registerJson = new JSONObject();
                try {
                    registerJson.put("app_market_source", ChannelUtil.getInstance(context).getAppMarketSource());
                    registerJson.put("platform" , "android");
                } catch (JSONException e) {
                }
                // The JSON travels as custom properties next to the register type and status.
                SERegisterEventModel registerEventModel = new SERegisterEventModel(regType, regStatus,registerJson);
                SolarEngineManager.getInstance().trackAppRegister(registerEventModel);
                break;
            case 3:
                String loginType = intent.getStringExtra("loginType");
                String loginStatus = intent.getStringExtra("loginStatus");
                JSONObject loginJson = new JSONObject();
                try {
                    loginJson.put("app_market_source", ChannelUtil.getInstance(context).getAppMarketSource());
                    loginJson.put("platform" , "android");
                } catch (JSONException e) {
                }
                SELoginEventModel loginEventModel = new SELoginEventModel(loginType, loginStatus,loginJson);
                SolarEngineManager.getInstance().trackAppLogin(loginEventModel);
                break;
            case 4:
                String orderType = intent.getStringExtra("orderType");
                String orderId = intent.getStringExtra("orderId");
                JSONObject orderJson = new JSONObject();
                try {
                    // The order type goes only into the custom JSON, not into the model's own
                    // fields.
                    orderJson.put("order_type",orderType);
                    orderJson.put("app_market_source", ChannelUtil.getInstance(context).getAppMarketSource());
                    orderJson.put("platform" , "android");
                } catch (JSONException e) {
                }
                // Every order is reported with an amount of 0.0 in "CNY" and two empty strings, so
                // only orderId and the custom JSON vary between orders.
                SEOrderEventModel orderEventModel = new SEOrderEventModel(orderId, 0.0, "CNY", "", "", orderJson);
                SolarEngineManager.getInstance().trackOrder(orderEventModel);
                break;
        }
    }
}
