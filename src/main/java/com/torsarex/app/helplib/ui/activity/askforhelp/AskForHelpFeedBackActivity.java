/*
 * Shows an engineer's feedback on a repair request and, for one status, lets the user reject or
 * accept it. The response text and remark come from the EngineerModel passed in the launch bundle,
 * and "暂无" takes the place of empty values. When the launch status is 3, two buttons appear; each
 * sends a new status together with the model's rasid and the launch status to updateRepairStatus.
 * On success the code posts two EventBus events, reopens RepairManagerActivity for the repair and
 * finishes.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.EngineerModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;

import de.greenrobot.event.EventBus;

public class AskForHelpFeedBackActivity extends BaseActivity {

    public static void actionStart(Context context, String repairId, int status, EngineerModel solutionModel){
        Bundle bundle = new Bundle();
        bundle.putString("repairId", repairId);
        bundle.putInt("status", status);
        bundle.putSerializable("model", solutionModel);
        ARouter.getInstance().build("/HelpLib/AskForHelpFeedBackActivity").with(bundle).navigation();
    }

    TextView textXianZhuang;
    TextView textContent;
    LinearLayout linBottom;

    String repairId;
    int status;
    EngineerModel model;

    @Override
    protected void getBundleExtras(Bundle extras) {
        repairId = extras.getString("repairId");
        status = extras.getInt("status");
        // The model arrives serialized in the bundle and is cast back here; with no "model" key it
        // stays null.
        model = (EngineerModel)extras.getSerializable("model");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        textXianZhuang = $(R.id.textXianZhuang);
        textContent = $(R.id.textContent);
        linBottom = $(R.id.linBottom);

        // With no model the two text views keep their layout defaults, and empty fields show the
        // placeholder text.
        if(model != null){
            textXianZhuang.setText(StringUtils.isStringEmpty(model.getResponse()) ? "暂无" : model.getResponse());
            textContent.setText(StringUtils.isStringEmpty(model.getResponseremark()) ? "暂无" : model.getResponseremark());
        }

        initOptionView();
    }

    private void initOptionView() {
        // Only status 3 sets the action title, shows the bottom bar and attaches the button
        // listeners; any other status shows a read-only detail screen.
        if(status == 3){
            initTitleBar("维修反馈", true);
            linBottom.setVisibility(View.VISIBLE);
            $(R.id.textWeiTongGuo, onClickListener);
            $(R.id.textTongGuo, onClickListener);
        }else{
            initTitleBar("维修反馈详情", true);
            linBottom.setVisibility(View.GONE);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.textWeiTongGuo){
                // Both buttons read model.getRasid(), so the action screen depends on a model
                // having been passed with the status.
                updateRepairForSeekHelpStatus(2, model.getRasid());
            }else if(v.getId() == R.id.textTongGuo){
                updateRepairForSeekHelpStatus(4, model.getRasid());
            }
        }
    };

    public void updateRepairForSeekHelpStatus(final int status, String rasId){
        mDialog.showLoadingDialog();
        // The parameter status is the requested new status and this.status is the launch status;
        // tapping textTongGuo on a status-3 screen sends 4 and 3.
        HelpRequestApi.updateRepairStatus(status, this.repairId, rasId, this.status, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errorNo + strMsg, 1000);
            }
            @Override
            public void onSuccess(Object data) {
                // The toast is shown before the dialog closes and the screen is replaced, so it
                // stays on screen over the next activity.
                mToast.showMessage("操作成功", 1000);
                mDialog.closeDialog();
                EventBus.getDefault().post(new EventCenter<>(7777));
                EventBus.getDefault().post(new EventCenter<>(7781));
                RepairManagerActivity.actionStart(mContext, repairId);
                finish();
            }
        });
    }
}
