/*
 * Edits or deletes one entry that has a title and content, under the record given by patrolId.
 * mType picks which of three pairs of DeviceRequestApi save and delete calls is used. The extras
 * written by actionStart are read in getBundleExtras and fill the two text fields. The right text
 * in the title bar checks the fields and saves, and the delete row asks for confirmation, then
 * deletes. On success each call closes the loading dialog, shows a toast, posts an EventCenter
 * with code 1011 on the default EventBus and finishes; on failure it closes the loading dialog,
 * shows the server message and keeps the screen open.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * The right text in the title bar and the delete row both send their clicks here, and onClick
 * tells them apart by view id.
 */
public class DeviceXJDEditActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTitle;
    private EditText etContent;
    private RelativeLayout rlDelete;
    /**
     * Expected to be 0, 1 or 2. Any other value makes both the save switch and the delete switch
     * end without a request or a message.
     */
    private int mType = 0;
    /**
     * Sent with every save. The delete calls send only id_2.
     */
    private String patrolId;
    private String title;
    private String content;
    /**
     * Id of the entry being edited, passed to every save and delete call in this class.
     */
    private String id_2;

    /**
     * The keys written here have to match those read in getBundleExtras. type picks the request
     * pair: 0 the CZWT calls, 1 the Improve calls, 2 the FutureImprove calls.
     */
    public static void actionStart(Context context, int type, String patrolId, String title, String content, String id) {
        Intent intent = new Intent(context, DeviceXJDEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("patrolId", patrolId);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "编辑", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color, R
                .color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // Exit confirmation for the title-bar back arrow. Unlike the add screen, the message here
        // is always the not-saved text.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogUtils.showEmptyDialog(mContext, false,
                        R.layout.layout_dialog_device_view, 0.25f,
                        0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View dialogView) {
                                TextView tv_title = dialogView.findViewById(R
                                        .id.title_tv);
                                TextView tv_content = dialogView.findViewById(R.id
                                        .content_tv);
                                tv_title.setText("确定退出此次编辑？");
                                tv_content.setVisibility(View.VISIBLE);
                                tv_content.setText("退出后当前页面编辑过的信息将不保存");
                                dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.cancel();
                                    }
                                });
                                dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.cancel();
                                        DeviceXJDEditActivity.this.finish();
                                    }
                                });
                            }
                        });
            }
        });
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // Clicks on the right text go to this activity's onClick, which matches them by the
        // title_right_text id.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), DeviceXJDEditActivity.this);

        etTitle = $(R.id.et_title);
        etContent = $(R.id.et_content);
        // The two-argument $ also takes this activity, and onClick handles the rl_delete id in its
        // second branch.
        rlDelete = $(R.id.rl_delete, this);
        // Runs after the text fields are bound and relies on title and content having been read
        // from the extras already.
        initData();
    }

    @Override
    public void onBackPressed() {
        // Does not call super: only the confirm button in the dialog closes the screen, and cancel
        // keeps the edits on screen.
        ShowDialogUtils.showEmptyDialog(mContext, false,
                R.layout.layout_dialog_device_view, 0.25f,
                0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View dialogView) {
                        TextView tv_title = dialogView.findViewById(R
                                .id.title_tv);
                        TextView tv_content = dialogView.findViewById(R.id
                                .content_tv);
                        tv_title.setText("确定退出此次编辑？");
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText("退出后当前页面编辑过的信息将不保存");
                        dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                        dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                                DeviceXJDEditActivity.this.finish();
                            }
                        });
                    }
                });
    }

    private void initData() {
        etTitle.setText(title);
        etContent.setText(content);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        mType = extras.getInt("type");
        patrolId = extras.getString("patrolId");
        title = extras.getString("title");
        content = extras.getString("content");
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_xjd_edit_layout;
    }

    @Override
    public void onClick(View v) {

        // Emptiness is checked on the raw text, while the trimmed text is what gets sent. The
        // title is checked first, so if both fields are empty only the title message appears and
        // nothing is sent.
        if (v.getId() == R.id.title_right_text) {

            if (StringUtils.isStringEmpty(etTitle.getText().toString())) {
                mToast.showMessage("请填写标题", Toast.LENGTH_SHORT);
                return;
            }
            if (StringUtils.isStringEmpty(etContent.getText().toString())) {
                mToast.showMessage("请填写内容", Toast.LENGTH_SHORT);
                return;
            }
            // For example, mType 1 with title "A " and content " b" calls saveOrUpdateImprove("A",
            // "b"); the same mType later picks deleteImprove in the delete dialog.
            switch (mType) {
                case 0:
                    saveOrUnpdateCZWT(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
                    break;
                case 1:
                    saveOrUpdateImprove(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
                    break;
                case 2:
                    saveOrUpdateFutureImprove(etTitle.getText().toString().trim(), etContent.getText().toString().trim());
                    break;
            }

        } else if (v.getId() == R.id.rl_delete) {

            // Delete asks for confirmation first. Only the title is set here, and content_tv keeps
            // whatever visibility the layout gives it, unlike the exit dialogs, which make it
            // visible.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f,
                    new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, View dialogView) {

                            TextView tvTitle = dialogView.findViewById(R.id.title_tv);

                            tvTitle.setText("您要删除此问题吗？");

                            dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                }
                            });
                            dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                    // Uses the same mType mapping as the save switch, so an entry
                                    // is always deleted through the same pair of calls it was
                                    // saved with.
                                    switch (mType) {
                                        case 0:
                                            deleteCZWT();
                                            break;
                                        case 1:
                                            deleteImprove();
                                            break;
                                        case 2:
                                            deleteFutureImprove();
                                            break;
                                    }

                                }
                            });
                        }
                    });
        }
    }

    /**
     * Save for type 0: sends patrolId, the trimmed title and content, and id_2. The response body
     * is not read.
     */
    private void saveOrUnpdateCZWT(String title, String content) {
        // The loading dialog is shown before the request, and the success and failure callbacks
        // both close it.
        mDialog.showLoadingDialog();
        DeviceRequestApi.saveOrUpdate(patrolId, title, content, id_2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("保存成功", Toast.LENGTH_SHORT);
                // Every save and delete in this class posts this same code, so a subscriber cannot
                // tell from it which action or type ran.
                EventBus.getDefault().post(new EventCenter<>(1011));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open with the typed text, so the user can press the
                // right text again to retry.
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Delete for type 0: sends only id_2, and patrolId is not used.
     */
    private void deleteCZWT() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.deletePatrolProblem(id_2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(1011));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Save for type 1, with the same flow and callbacks as saveOrUnpdateCZWT but through
     * saveOrUpdateImprove.
     */
    private void saveOrUpdateImprove(String title, String content) {
        mDialog.showLoadingDialog();
        DeviceRequestApi.saveOrUpdateImprove(patrolId, title, content, id_2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("保存成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(1011));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Delete for type 1. Like every delete here, it sends only id_2.
     */
    private void deleteImprove() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.deletePatrolImprove(id_2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(1011));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Save for type 2, with the same flow as the other two saves. Only its success toast text is
     * different.
     */
    private void saveOrUpdateFutureImprove(String title, String content) {
        mDialog.showLoadingDialog();
        DeviceRequestApi.saveOrUpdateFutureImprove(patrolId, title, content, id_2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("修改成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(1011));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Delete for type 2, with the same flow as deleteCZWT and deleteImprove but through
     * deletePatrolFutureImprove.
     */
    private void deleteFutureImprove() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.deletePatrolFutureImprove(id_2, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModel) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功", Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(1011));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
