/*
 * Base Application that the helpers reach through sInstance. onCreate publishes the instance,
 * reads the installed version name into versionName, and registers lifecycle callbacks that add
 * each created activity to AppManager and remove it on destroy. Subclasses supply the app kind
 * through isAppOrDriver.
 */
package come.best.matrixuni.tuoche.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import come.best.matrixuni.tuoche.common.utils.AppManager;

public abstract class CommonAppContext extends Application {

    public static CommonAppContext sInstance;
    //当前安装包的版本名
    public static String versionName;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so SpUtil, FileUtilMy and HttpConst, which all read sInstance,
        // work from here on.
        sInstance = this;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure aborts start-up rather than leaving versionName null for
            // UpdateUtils.
            throw new RuntimeException(e);
        }
        //维护 AppManager 的 Activity 栈
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
        });
    }

    //区分用户端/司机端
    public abstract String isAppOrDriver();
}
