/*
 * Shows a repair feedback screen that is either read-only or editable, depending on an int passed
 * in the launch extras. actionStart packs the repair id, solution id, engineer model and mode into
 * a Bundle and routes here. getBundleExtras unpacks them, and initViewsAndEvents then picks the
 * view setup from the mode. In editable mode, the status picker loads its options from
 * HelpRequestApi. submit sends the chosen status id and note text, then broadcasts two EventBus
 * events and opens RepairManagerActivity.
 */
package com.torsarex.app.helplib.ui.activity.help;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.EngineerModel;
import com.torsarex.app.helplib.model.FeedBackTypeModel;
import com.torsarex.app.helplib.model.ListFeedBackTypeModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/HelpLib/HelpSubmitFeedBackActivity")
public class HelpSubmitFeedBackActivity extends BaseActivity {

    /**
     * Static, so every instance of this activity shares one value; each launch overwrites it from
     * its own extras.
     */
    private static int type;
    /**
     * Starts as an empty string so that submit rejects the form until a status is pre-filled from
     * the engineer model or picked.
     */
    private String selectMainTainId = "";
    TextView textXianZhuang;
    EditText editContent;
    CustomPickers customPickers;
    LinearLayout linXianZhuang;
    ImageView ivXianZhuangArrow;
    TextView txtContent;

    List<FeedBackTypeModel> typeList;
    List<CustomPickerItem> itemList;
    CustomPickerItem selectPickerItem;
    String repairId, solutionId;
    private EngineerModel mEngineerModel;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The keys read here must match the ones actionStart writes, or the values arrive as null
        // or 0.
        repairId = extras.getString("repairId");
        solutionId = extras.getString("solutionId");
        mEngineerModel = (EngineerModel) extras.getSerializable("engineerModel");
        type = extras.getInt("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_submit_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        textXianZhuang = $(R.id.textXianZhuang);
        editContent = $(R.id.editContent);
        customPickers = $(R.id.customPicker);
        linXianZhuang = $(R.id.linXianZhuang);
        ivXianZhuangArrow = $(R.id.iv_xian_zhuang_arrow);
        txtContent = $(R.id.txt_content);
        // A mode of 0 gives the read-only view and 1 gives the editable view; any other value sets
        // up neither, leaving the layout as inflated.
        switch (type) {
            case 0:
                initLookView();
                break;
            case 1:
                initSubmitView();
                break;
        }
    }

    public static void actionStart(Context context, String repairId, String solutionId, EngineerModel engineerModel, int submit) {
        Bundle bundle = new Bundle();
        bundle.putString("repairId", repairId);
        bundle.putString("solutionId", solutionId);
        bundle.putSerializable("engineerModel", engineerModel);
        bundle.putInt("type", submit);
        ARouter.getInstance().build("/HelpLib/HelpSubmitFeedBackActivity").with(bundle).navigation();

    }

    private void initSubmitView() {
        initTitleBar("维修反馈", true);
        txtContent.setVisibility(View.GONE);
        // Pre-fills the status label, its id and the note from an earlier response, so
        // resubmitting works without picking a status again.
        if (mEngineerModel != null) {
            textXianZhuang.setText(StringUtils.isStringEmpty(mEngineerModel.getResponse()) ? "" : mEngineerModel.getResponse());
            selectMainTainId = mEngineerModel.getResponseid();
            editContent.setText(!StringUtils.isStringEmpty(mEngineerModel.getResponseremark()) ? mEngineerModel.getResponseremark() : "");
        }
        mTitleBarView.setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        $(R.id.linXianZhuang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeList();
            }
        });
        // A picker selection replaces both the displayed name and the id that submit sends.
        customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
            @Override
            public void OnSelect(int position, CustomPickerItem item) {
                selectPickerItem = item;
                selectMainTainId = item.getId();
                textXianZhuang.setText(selectPickerItem.getName());
            }
        });
    }

    /**
     * Hides the arrow and the edit box and shows a plain text view instead; empty values display
     * as a placeholder rather than blank.
     */
    private void initLookView() {
        initTitleBar("维修反馈详情", true);
        mTitleBarView.setRightVisibility(View.INVISIBLE);
        ivXianZhuangArrow.setVisibility(View.GONE);
        editContent.setVisibility(View.GONE);
        txtContent.setVisibility(View.VISIBLE);

        if (mEngineerModel != null) {
            textXianZhuang.setText(StringUtils.isStringEmpty(mEngineerModel.getResponse()) ? "暂无" : mEngineerModel.getResponse());
            txtContent.setText(!StringUtils.isStringEmpty(mEngineerModel.getResponseremark()) ? mEngineerModel.getResponseremark() : "暂无");
        }
    }

    public void showTypeList() {
        // Only reopens the picker directly when both lists are already non-null; otherwise it
        // fetches the options from the server.
        if (typeList != null && itemList != null) {
            customPickers.show(itemList, selectPickerItem);
            return;
        }
        mDialog.showLoadingDialog();
        // The "REPAIR_RESPONSE" key selects which category of base data the server returns. Each
        // FeedBackTypeModel is mapped to a CustomPickerItem with the same id and name. The current
        // selection is passed so the picker can show it.
        HelpRequestApi.getTypeList("REPAIR_RESPONSE", new BaseRequestApi.ResponseMoldel<ListFeedBackTypeModel>() {
            @Override
            public void onSuccess(ListFeedBackTypeModel result) {
                mDialog.closeDialog();
                typeList = result.getBaseDataList();
                List<CustomPickerItem> pickerItems = new ArrayList<>();
                for (int i = 0; i < typeList.size(); i++) {
                    FeedBackTypeModel typeModel = typeList.get(i);
                    CustomPickerItem cpItem = new CustomPickerItem(typeModel.getId(), typeModel.getName());
                    pickerItems.add(cpItem);
                }
                customPickers.show(pickerItems, selectPickerItem);
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                // The code and message are joined with no separator, so code 500 with message
                // "error" shows as "500error".
                mToast.showMessage(code + msg, 1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("登录已失效，请重新登录", 1000);
            }
        });
    }

    public void submit() {
        String contentText = editContent.getText().toString();
        // Checks the status before the note, so only one toast appears even when both are missing.
        // The note check is on length alone, so a note of only spaces passes.
        if (StringUtils.isStringEmpty(selectMainTainId)) {
            mToast.showMessage("请选择维修现状", 1000);
        } else if (contentText.length() == 0) {
            mToast.showMessage("请输入信息说明", 1000);
        } else {
            mDialog.showLoadingDialog();
            // The solution id goes to the server, while the repair id is kept only to reopen the
            // management screen after success.
            HelpRequestApi.submitFeedBack(solutionId, selectMainTainId, contentText, new BaseRequestApi.ResponseMoldel() {
                @Override
                public void onSuccess(Object result) {
                    mDialog.closeDialog();
                    Toast.makeText(mContext, "提交维修反馈成功", Toast.LENGTH_SHORT).show();
                    // Posts two events with codes 7779 and 7777 so that subscribers elsewhere can
                    // react to the submission. The manager screen is then opened and this activity
                    // finished, which removes it from the back stack.
                    EventBus.getDefault().post(new EventCenter(7779));
                    EventBus.getDefault().post(new EventCenter(7777));
                    RepairManagerActivity.actionStart(mContext, repairId);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(code + msg, 1000);
                }

                @Override
                public void onTokenFail() {
                    mDialog.closeDialog();
                    mToast.showMessage("登录已失效，请重新登录", 1000);
                }
            });
        }
    }
}
