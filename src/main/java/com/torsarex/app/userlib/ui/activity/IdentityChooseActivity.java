/*
 * Lets the user pick an account identity from one of two rows, and each row opens JustListActivity
 * for a result with a different type value. On entry it marks the row that matches the stored
 * user's authentication type. When the list screen reports success, this screen passes RESULT_OK
 * back to its own caller and finishes, so the choice travels back up the chain of result-started
 * screens.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * Function : 账号身份选择
 *
 */
public class IdentityChooseActivity extends BaseActivity {
    private static final String TAG = IdentityChooseActivity.class.getSimpleName();

    private TextView textDanWei;
    private TextView textDanWei2;

    public IdentityChooseActivity() {
    }

    /**
     * One request code for both row launches; onActivityResult reacts only to this code.
     */
    public static final int PI_REQUEST = 300;

    /**
     * Starts the screen for a result, so the caller gets RESULT_OK once an identity is chosen.
     */
    public static void actionStartForResult(BaseActivity activity, int reqCode) {
        ARouter.getInstance().build("/UserLib/IdentityChooseActivity")
                .navigation(activity, reqCode);
    }

    /**
     * Starts the screen without a result, with the given bundle as extras.
     */
    public static void actionStart(final Context context,final Bundle b) {
        ARouter.getInstance().build("/UserLib/IdentityChooseActivity")
                .with(b)
                .navigation();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_identity_choose;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "用户身份", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        textDanWei = $(R.id.textDanWei);
        textDanWei2 = $(R.id.textDanWei2);
        $(R.id.relDanWei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The first row passes type 0; the second row passes 8 under the same key.
                b.putInt("type", 0);
                JustListActivity.actionStartForResult(IdentityChooseActivity.this, b, PI_REQUEST);
            }
        });
        $(R.id.relDanWei2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("type", 8);
                JustListActivity.actionStartForResult(IdentityChooseActivity.this, b, PI_REQUEST);
            }
        });

        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        // When stored user info exists, type 0 puts the identity name in the first row and hides
        // the second, and type 1 does the reverse. INVISIBLE keeps the hidden row's space. Any
        // other type leaves both rows as laid out.
        if (userInfoModel != null && !TextUtils.isEmpty("" + userInfoModel.getAuthenticationType())) {
            switch (userInfoModel.getAuthenticationType()) {
                case 0:
                    textDanWei.setText(userInfoModel.getIdentityName());
                    textDanWei2.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    textDanWei2.setText(userInfoModel.getIdentityName());
                    textDanWei.setVisibility(View.INVISIBLE);
                    break;
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for PI_REQUEST is acted on; any other result leaves this screen open.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PI_REQUEST:
                        // The Intent is empty, so only the success signal goes back, with no data.
                        setResult(RESULT_OK, new Intent());
                        finish();
                }
                break;
        }
    }


}
