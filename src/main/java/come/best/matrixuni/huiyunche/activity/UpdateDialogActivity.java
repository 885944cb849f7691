/*
 * Builds the update prompt from intent extras, with versionName in the title and upgradeLog in the
 * body. Cancel reports the dismissal through AppUtils and closes the screen. Update starts an
 * installer download when updateType is 0 and a wgt download otherwise, using the URL and names
 * passed in.
 */
package come.best.matrixuni.huiyunche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import come.best.matrixuni.huiyunche.AppUtils;
import come.best.matrixuni.huiyunche.R;

/**
 * 更新弹窗：updateType 0 更新安装包，1 更新 wgt
 */
public class UpdateDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_dialog);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.update_title, intent.getStringExtra("versionName")));
        ((TextView) findViewById(R.id.tv_upgrade_log)).setText(intent.getStringExtra("upgradeLog"));

        View cancel = findViewById(R.id.btn_cancel);
        //强制更新不能取消
        if (intent.getIntExtra("forceUpdate", 0) == 1) cancel.setVisibility(View.GONE);
        // The mini program is told about the dismissal before the screen closes.
        cancel.setOnClickListener(v -> {
            AppUtils.getAppUtils().sendUpdateCancelEvent();
            finish();
        });
        findViewById(R.id.btn_update).setOnClickListener(v -> {
            // A missing updateType reads as 0, so an intent without it takes the installer path.
            if (intent.getIntExtra("updateType", 0) == 0) {
                AppUtils.getAppUtils().downloadApp(this, intent.getStringExtra("apkUrl"), 0);
            } else {
                AppUtils.getAppUtils().downloadWgt(this, intent.getStringExtra("wgtUrl"),
                        intent.getStringExtra("wgtName"), intent.getStringExtra("wgtPath"));
            }
        });
    }
}
