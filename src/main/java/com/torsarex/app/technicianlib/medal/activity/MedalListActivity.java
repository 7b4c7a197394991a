/*
 * Screen showing the signed-in user's medal wall and letting them share it. On setup it styles the
 * title bar and status bar, then embeds a MedalWallFragment built with "0" and the current user's
 * id, or an empty string when no user info is stored. Tapping the txt_edit view starts a
 * share-data request, and a loading dialog is shown for it. A failure shows the server message and
 * closes the dialog. A success closes the dialog, then opens the share dialog with the returned
 * link, or shows a toast when the link is empty.
 */
package com.torsarex.app.technicianlib.medal.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.module.CommonShareModule;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.medal.fragmet.MedalWallFragment;
import com.torsarex.app.userlib.UserPreferences;

public class MedalListActivity extends BaseActivity {
    private RecyclerView rlv_medal_details_type;

    /**
     * The context argument is not used; ARouter resolves the screen by its route path and
     * navigation() is called without a context.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/TechnicianLib/MedalListActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的勋章墙", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // The fragment is added, not replaced, into fr_medal_all. getUserInfo() is read twice:
        // once for the null check and once for the id.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fr_medal_all, MedalWallFragment.newInstance("0",UserPreferences.getUserInfo() == null ? "":UserPreferences.getUserInfo().getId()))
                .commit();
        $(R.id.txt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadShareData();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal_my;
    }

    private void loadShareData() {
        mDialog.showLoadingDialog();
        TechnicianRequestApi.getShareData(TechnicianRequestConst.BASE_SUBSCRIBE_MY_MEDAL_MY_SHARE_ACTION_TEST, "", "", new BaseRequestApi.ResponseMoldel<CommonShareModule>() {
            @Override
            public void onFailure(int Code, String Message) {
                mToast.showMessage(Message, 1000);
                mDialog.closeDialog();
            }

            @Override
            public void onSuccess(CommonShareModule obj) {
                mDialog.closeDialog();
                // A null module and an empty result both lead to the empty-link toast. Otherwise
                // the result string goes to MicroClassSettingsUtils.showDialog together with fixed
                // literal arguments.
                if (obj != null && !TextUtils.isEmpty(obj.getResult())) {
                    MicroClassSettingsUtils.showDialog(mContext, "-1", "99", "", "", obj.getResult(), "", true);
                } else {
                    mToast.showMessage("分享链接为空", 1000);
                }
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

}
