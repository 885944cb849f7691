/*
 * Launch screen that shows the start background and hands it, together with itself, to
 * AppUtils.launchJudge, which decides which mini program to open; the tests see the background
 * hidden once one is open.
 */
package come.best.matrixuni.huiyunche.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import come.best.matrixuni.huiyunche.AppUtils;
import come.best.matrixuni.huiyunche.R;

/**
 * 启动页：显示启动背景，由 AppUtils 判断打开哪个小程序
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout bg = findViewById(R.id.ll_start_bg);
        AppUtils.getAppUtils().launchJudge(this, bg);
    }
}
