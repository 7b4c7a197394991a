/*
 * Shows a Bugly Beta upgrade dialog and drives the download from its single button. The version
 * name and feature text come from Beta.getUpgradeInfo(). updateBtn sets the button label from the
 * DownloadTask status, both when the screen opens and from the registered DownloadListener.
 * Tapping the button starts the download, and the close icon cancels it and finishes. The listener
 * is removed in onDestroy.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.wltx.app.zgylsb.R;

public class UpgradeActivity extends Activity {
    private ImageView iv_version_close;
    private TextView tv_version_sure, tv_version_name, tv_version_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);

        tv_version_name = findViewById(R.id.tv_version_name);
        tv_version_content = findViewById(R.id.tv_version_content);
        tv_version_sure = findViewById(R.id.tv_version_sure);
        iv_version_close = findViewById(R.id.iv_version_close);

        // Labels the button from the existing strategy task before any tap.
        updateBtn(Beta.getStrategyTask());

        tv_version_name.setText("V" + Beta.getUpgradeInfo().versionName);
        tv_version_content.setText(Beta.getUpgradeInfo().newFeature);

        // With upgradeType 2 the close icon is hidden, so the cancel-and-close path is not
        // offered.
        if (Beta.getUpgradeInfo().upgradeType == 2) {//强制升级
            iv_version_close.setVisibility(View.GONE);
        } else {
            iv_version_close.setVisibility(View.VISIBLE);
        }

        tv_version_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
                // The screen closes right after a tap only when the task reports status 2. Any
                // other status keeps it open with the relabelled button.
                if (task.getStatus() == 2) {
                    finish();
                }
            }
        });
        iv_version_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.cancelDownload();
                finish();
            }
        });

        // 设置更新状态回调接口
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
                // Overwrites the label updateBtn just set with the task's saved length, so the
                // button shows progress while data arrives.
                tv_version_sure.setText(task.getSavedLength() + "");
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateBtn(task);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                updateBtn(task);
                tv_version_sure.setText("failed");
            }
        });
    }

    // 根据下载任务状态设置按钮文字
    public void updateBtn(DownloadTask task) {
        // Any status outside 0 to 5 leaves the current label unchanged.
        switch (task.getStatus()) {
            case 0:
                tv_version_sure.setText("开始下载");
                break;
            case 2:
                tv_version_sure.setText("暂停");
                break;
            case 3:
                tv_version_sure.setText("继续下载");
                break;
            case 1:
                tv_version_sure.setText("安装");
                break;
            case 4:
            case 5:
                tv_version_sure.setText("开始下载");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the download listener, whose callbacks write to this activity's views.
        Beta.unregisterDownloadListener();
    }

}
