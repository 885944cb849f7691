/*
 * Keeps the live activities in creation order, fed by CommonAppContext's lifecycle callbacks, so
 * that AppExit can finish them all.
 */
package come.best.matrixuni.tuoche.common.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    //结束所有 Activity 并退出应用
    public void AppExit() {
        // Loops over a copy, so removals made while activities finish cannot disturb the
        // iteration.
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        // Killing the process ends the app even if some activities are still closing.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
