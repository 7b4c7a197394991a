/*
 * Lets the user type a solution for one repair record and submit it to the server. actionStart
 * puts the repair id into a bundle under "repairId", and getBundleExtras reads it back under the
 * same key. The title bar's right-hand button calls submit. submit rejects empty text, shows a
 * loading dialog and sends the text with HelpRequestApi.submitScheme. On success it posts three
 * EventBus events, opens RepairManagerActivity for the same repair id and finishes this screen.
 */
package com.torsarex.app.helplib.ui.activity.help;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;

import de.greenrobot.event.EventBus;

public class HelpSubmitSchemeActivity extends BaseActivity {

    /**
     * Navigation goes through the ARouter path string, not an explicit Intent, so the context
     * argument is not used here.
     */
    public static void actionStart(Context context, String repairId) {
        Bundle bundle = new Bundle();
        bundle.putString("repairId", repairId);
        ARouter.getInstance()
                .build("/HelpLib/HelpSubmitSchemeActivity")
                .with(bundle)
                .navigation();
    }

    String repairId;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The key must match the one written in actionStart, or repairId stays null and is sent as
        // null with the submission.
        repairId = extras.getString("repairId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_submit_scheme;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("解决方案", true);
        mTitleBarView.setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        editContent = (EditText) $(R.id.editContent);
    }

    EditText editContent;

    public void submit() {
        String schemeContent = editContent.getText().toString();
        // Only zero-length input is rejected; there is no trim, so text made only of spaces is
        // submitted.
        if (schemeContent.length() == 0) {
            mToast.showMessage("请输入内容", 1000);
            return;
        }
        mDialog.showLoadingDialog();
        HelpRequestApi.submitScheme(repairId, schemeContent, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int status, String message) {
                mDialog.closeDialog();
                // Status and message are joined with no separator, e.g. 500 and "error" show as
                // "500error".
                mToast.showMessage(status + message, 1000);
            }

            @Override
            public void onSuccess(Object object) {
                mDialog.closeDialog();
                Toast.makeText(mContext,"提交解决方案成功",Toast.LENGTH_SHORT).show();
                // Three integer-coded events go out on the default bus so that subscribers in
                // other screens can react before this screen closes.
                EventBus.getDefault().post(new EventCenter<>(7778));
                EventBus.getDefault().post(new EventCenter<>(7777));
                EventBus.getDefault().post(new EventCenter<>(202));
                // The repair manager opens for the same id first, and finish then removes this
                // screen from the back stack.
                RepairManagerActivity.actionStart(mContext, repairId);
                finish();
            }
        });
    }
}
