/*
 * Shows the system-message list in one fragment and, when the user leaves, calls
 * UserDbManager.updateAllSystemMessageModel with the stored user's id. The user is read once in
 * initViewsAndEvents, so the title back button and the hardware back key both act on that same
 * snapshot.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.fragment.SystemMessageV2Fragment;

public class SystemMessageV2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * The null check in initViewsAndEvents skips building and adding a second fragment while this
     * field is already set.
     */
    private SystemMessageV2Fragment systemMessageV2Fragment;//系统消息
    /**
     * Read from UserPreferences in initViewsAndEvents; when it is null, both exit paths skip the
     * database update.
     */
    private UserInfoModel mUserInforModel;

    /**
     * Starts the screen with no extras, so getBundleExtras has nothing to read.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SystemMessageV2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_system_message_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("系统消息", true);
        mUserInforModel = UserPreferences.getUserInfo();
        // The activity is its own click listener, and onClick filters on R.id.title_back.
        mTitleBarView.setOnBackListener(this);
        //系统消息
        if (systemMessageV2Fragment == null) {
            systemMessageV2Fragment = SystemMessageV2Fragment.newInstance();
            systemMessageV2Fragment.setUserVisibleHint(true);
            FragmentTransaction systemMessageFragmentTransaction = getSupportFragmentManager().beginTransaction();
            systemMessageFragmentTransaction.replace(R.id.fl_system_message_content, systemMessageV2Fragment).show(systemMessageV2Fragment);
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the transaction may then be lost when the state is restored.
            systemMessageFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onClick(View v) {
        // The update runs only for a stored user; the button closes the screen either way.
        if (v.getId() == R.id.title_back) {
            if (mUserInforModel != null) {
                UserDbManager.getInstance().updateAllSystemMessageModel(mUserInforModel.getId());
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the same update as the title back button. Like that path, the screen closes even
        // when no user is stored.
        if (mUserInforModel != null) {
            UserDbManager.getInstance().updateAllSystemMessageModel(mUserInforModel.getId());
        }
        super.onBackPressed();
    }
}
