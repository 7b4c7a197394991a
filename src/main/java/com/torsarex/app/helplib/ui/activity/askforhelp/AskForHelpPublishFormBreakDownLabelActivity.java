/*
 * Lets the user pick up to three fault labels from a server-loaded list, add new user labels and
 * delete user labels, then returns the picks to the caller. actionStart sends the caller's current
 * picks under "data", and getBundleExtras reads them back. initViewsAndEvents builds the grid and
 * calls initData to fetch system and user labels into one list that the grid adapter also works
 * on. Taps toggle selection, long presses open a delete sheet for user labels, and the title
 * confirm button returns the adapter's selected labels under the same "data" key.
 * isActionSheetShow stops a second sheet from opening while one is shown.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.ActionSheetDialog;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpBreakDownLabelListModel;
import com.torsarex.app.helplib.model.HelpBreakDownLabelModel;
import com.torsarex.app.helplib.ui.adapter.AskForHelpPublishFormBreakDownLabelAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：故障标签类表
 */
public class AskForHelpPublishFormBreakDownLabelActivity extends BaseActivity implements View.OnClickListener, AskForHelpPublishFormBreakDownLabelAdapter.delegateAskForHelpPublishFormBreakDownLabelAdapter {

    private MultiStateView multiStateView;
    private LinearLayout llEt;
    private AbsoluteGridView absoluteGridView;
    private EditText etValue;
    private TextView txtAdd;

    private AskForHelpPublishFormBreakDownLabelAdapter askForHelpPublishFormBreakDownLabelAdapter;

    /**
     * Handed to the adapter when it is built; every change made here is followed by
     * notifyDataSetChanged so the grid redraws. System labels come first, then user labels, then
     * labels added in this screen.
     */
    private List<HelpBreakDownLabelModel> list = new ArrayList<>();//所有标签（系统+用户）
    /**
     * Replaced in getBundleExtras by the caller's list; stays null if the "data" extra is absent,
     * which initData checks before using it.
     */
    private List<HelpBreakDownLabelModel> selectedLables = new ArrayList<>();

    /**
     * Set true once the delete sheet is shown and cleared on cancel, on the sheet's cancel button
     * and on delete; while true, further long presses are ignored.
     */
    private boolean isActionSheetShow;

    public static void actionStart(Activity activity, List<HelpBreakDownLabelModel> selectedLables, int requestCode) {
        Intent intent = new Intent(activity, AskForHelpPublishFormBreakDownLabelActivity.class);
        // The list goes in under "data", the key getBundleExtras reads and the key the confirm
        // button uses for the result, so a caller can pass its last result straight back.
        intent.putExtra("data", (Serializable) selectedLables);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        selectedLables = (List<HelpBreakDownLabelModel>) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_break_down_label;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("故障现象标签", true);
        mTitleBarView.setRightText("确定", this);
        // Confirm stays hidden until a load succeeds, so nothing can be returned before labels
        // exist.
        mTitleBarView.setRightVisibility(View.GONE);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        llEt = (LinearLayout) $(R.id.ll_et);
        etValue = (EditText) $(R.id.et_value);
        txtAdd = (TextView) $(R.id.txt_add, this);
        askForHelpPublishFormBreakDownLabelAdapter = new AskForHelpPublishFormBreakDownLabelAdapter(this, list);
        absoluteGridView = (AbsoluteGridView) $(R.id.abs_gv);
        // Three labels per row.
        absoluteGridView.setNumColumns(3);
        absoluteGridView.setAdapter(askForHelpPublishFormBreakDownLabelAdapter);
        initData();
    }

    private void initData() {
        // State 3 is set before each request, including retries from the state 1 view.
        multiStateView.setViewState(3);
        // The retry button lives in the view for state 1, which onFailure switches to; tapping it
        // reruns the whole load.
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                initData();
            }
        });
        HelpRequestApi.getUserLabel("5", new BaseRequestApi.ResponseMoldel<HelpBreakDownLabelListModel>() {
            @Override
            public void onSuccess(HelpBreakDownLabelListModel helpBreakDownLabelListModel) {
                // Both lists must be non-null and at least one must be non-empty; for example 4
                // system labels with a null user list fall to state 2 and nothing is shown.
                if ((helpBreakDownLabelListModel.getUserLabelList() != null && helpBreakDownLabelListModel.getSystemLabelList() != null) && (helpBreakDownLabelListModel.getUserLabelList().size() > 0 || helpBreakDownLabelListModel.getSystemLabelList().size() > 0)) {
                    multiStateView.setViewState(0);
                    llEt.setVisibility(View.VISIBLE);
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                    // Cleared so a repeated load replaces the contents instead of appending to
                    // them.
                    list.clear();
                    //设置系统标签
                    if (helpBreakDownLabelListModel.getSystemLabelList() != null && helpBreakDownLabelListModel.getSystemLabelList().size() > 0) {//系统标签不为空，先添加
                        List<HelpBreakDownLabelModel> systemData = helpBreakDownLabelListModel.getSystemLabelList();//系统标签id不可删除
                        // Flagged so onBreakDownItemLongClick refuses to delete them.
                        for (int i = 0; i < systemData.size(); i++) systemData.get(i).setSystemLabel(true);
                        list.addAll(systemData);
                    }
                    list.addAll(helpBreakDownLabelListModel.getUserLabelList());
                    //在原来选中的标签上界面选中标签
                    if (selectedLables != null && selectedLables.size() > 0)
                        askForHelpPublishFormBreakDownLabelAdapter.setSelectedBreakDownLabel(selectedLables);
                    else askForHelpPublishFormBreakDownLabelAdapter.notifyDataSetChanged();
                } else {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The input row and confirm button are hidden so no label can be added or result
                // returned after a failed load.
                multiStateView.setViewState(1);
                llEt.setVisibility(View.GONE);
                mTitleBarView.setRightVisibility(View.GONE);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_add) {
            // Only non-empty text is sent; the new label is shown only after the server returns
            // it.
            if (!StringUtils.isStringEmpty(etValue.getText().toString())) {
                addUserBreakDownLableData(etValue.getText().toString());
            } else mToast.showMessage("请输入标签内容", Toast.LENGTH_SHORT);
        } else if (v.getId() == R.id.title_right_text) {
            Intent intent = new Intent();
            // The adapter's current selection is the result, under the same "data" key used for
            // input.
            intent.putExtra("data", (Serializable) askForHelpPublishFormBreakDownLabelAdapter.getSelectedBreakDownLabelList());
            // The keyboard is hidden before the screen closes, since the input field may still
            // have focus.
            hideSoft();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 添加用户标签值
     */
    private void addUserBreakDownLableData(String breakDownLableData) {
        HelpRequestApi.addLabel(breakDownLableData, "5", new BaseRequestApi.ResponseMoldel<HelpBreakDownLabelModel>() {
            @Override
            public void onSuccess(HelpBreakDownLabelModel helpBreakDownLabelModel) {
                if (helpBreakDownLabelModel != null) {
                    // The field is cleared only on success, so text from a failed add stays for
                    // another try.
                    etValue.setText("");//如果添加成功就清空赋值框
                    // The returned label is appended at the end and is not flagged as a system
                    // label, so it can be deleted.
                    list.add(helpBreakDownLabelModel);//更新数据
                    askForHelpPublishFormBreakDownLabelAdapter.notifyDataSetChanged();//刷新
                    // Switches back to state 0 in case the grid was showing state 2.
                    multiStateView.setViewState(0);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onBreakDownItemLongClick(final int position, HelpBreakDownLabelModel breakDownLabelModel) {
        if (isActionSheetShow) return;
        // The label is looked up through the adapter's list at the pressed position.
        if (((HelpBreakDownLabelModel) askForHelpPublishFormBreakDownLabelAdapter.getList().get(position)).isSystemLabel()) {
            mToast.showMessage("系统推荐的标签不允许删除", Toast.LENGTH_SHORT);//系统标签不可删除
            return;
        }

        // Marks the long-pressed label in the grid; the cancel button's listener resets it.
        if (askForHelpPublishFormBreakDownLabelAdapter != null) askForHelpPublishFormBreakDownLabelAdapter.selectedLongClickLabelSelected(position);

        // Back can close the sheet but a touch outside it cannot.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(AskForHelpPublishFormBreakDownLabelActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false);
        actionSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isActionSheetShow = false;
            }
        }, new View.OnClickListener() {
            @Override public void onClick(View v) {
                isActionSheetShow = false;
                if (askForHelpPublishFormBreakDownLabelAdapter != null) askForHelpPublishFormBreakDownLabelAdapter.resetLongClickLabelSelected();
            }
        });
        actionSheetDialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                isActionSheetShow = false;
                // Uses the position captured when the long press opened the sheet.
                deleteUserLabel(position);
            }
        });
        actionSheetDialog.show();
        isActionSheetShow = true;
    }

    /**
     * 删除用户标签
     */
    private void deleteUserLabel(final int position) {
        // Guards against an empty list before indexing into it.
        if (list != null && list.size() > 0) {
            // The position is captured when the sheet opened. The label at that index is removed
            // in the callback once the server confirms.
            final HelpBreakDownLabelModel label = list.get(position);
            HelpRequestApi.deleteUserLabel(label.getId(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    if (baseModel != null) {
                        // Removes by object reference, the label read before the request, not by
                        // index.
                        list.remove(label);
                        askForHelpPublishFormBreakDownLabelAdapter.notifyDataSetChanged();
                        // When the last label is gone the screen switches to state 2; otherwise it
                        // stays on state 0.
                        if (list.size() <= 0) multiStateView.setViewState(2);
                        else multiStateView.setViewState(0);
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    mToast.showMessage(message, Toast.LENGTH_SHORT);
                }

                @Override
                public void onTokenFail() {

                }
            });
        }
    }


    @Override
    public void onBreakDownItemClick(int position, HelpBreakDownLabelModel breakDownLabelModel) {
        if (askForHelpPublishFormBreakDownLabelAdapter != null && askForHelpPublishFormBreakDownLabelAdapter.getList() != null) {
            //选中的数量
            int selectedNumber = askForHelpPublishFormBreakDownLabelAdapter.getSelectedBreakDownLableNumber();
            // The tap flips the label's current selection flag.
            boolean newValue = !((HelpBreakDownLabelModel) askForHelpPublishFormBreakDownLabelAdapter.getList().get(position)).isSelected();
            //如果当前选中的数量已经等于3个，则只能取消选中，不能再继续添加选中
            if (selectedNumber >= 3 && newValue) {
                mToast.showMessage("最多选择3个标签", Toast.LENGTH_SHORT);
                return;
            }
            ((HelpBreakDownLabelModel) askForHelpPublishFormBreakDownLabelAdapter.getList().get(position)).setSelected(newValue);
            askForHelpPublishFormBreakDownLabelAdapter.notifyDataSetChanged();
        }
    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only asks to hide the keyboard when the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
