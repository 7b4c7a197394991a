/*
 * Lets the user submit a single feedback text. Empty input is rejected with a short toast and no
 * request. Otherwise a loading dialog is shown and the text is sent through
 * UserRequestApi.feedback, whose callbacks end the flow: success closes the dialog, shows a long
 * toast and finishes the screen. A failure shows the returned message in a dialog, and a token
 * failure only closes the dialog.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;

/**
 * Class:意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    /**
     * Source of the feedback text read in feedback().
     */
    TextView editName;
    TextView textAdd;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/FeedbackActivity").navigation();
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.yijianfankui, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        editName = $(R.id.editName);
        // Binds the submit view to the shared click listener, which only reacts to R.id.textAdd.
        $(R.id.textAdd, onClick);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textAdd) {
                feedback();
            }
        }
    };

    /**
     * Reads the text as typed without trimming, validates it, and then starts the request.
     */
    public void feedback() {
        String suggestion = editName.getText().toString();

        // Zero means no validation error; otherwise it holds the string resource of the message to
        // show.
        int tis = 0;
        if (ValidateUtil.isEmpty(suggestion)) {
            tis = R.string.fankuikong;
        }

        if (tis != 0) {
            mToast.showMessage(getContext().getString(tis), Toast.LENGTH_SHORT);
            return;
        }

        // The loading dialog opened here is closed by the success and token-failure callbacks.
        mDialog.showLoadingDialog();
        UserRequestApi.feedback(suggestion, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object object) {
                mDialog.closeDialog();
                Toast.makeText(mContext, R.string.fankuichenggong, Toast.LENGTH_LONG).show();
                // Finishing only on success keeps the typed text on screen after any failure.
                finish();
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();

            }

            @Override
            public void onFailure(int i, String msg) {
                // The message returned with the failure is shown in a dialog, and the screen stays
                // open so the user can send again.
                mDialog.showMsgDialog(null, msg);

            }
        });

    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


}
