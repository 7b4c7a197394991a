/*
 * Builds two centred AlertDialogs with a fixed 290dp width: a two-column grid of user record dates
 * with a confirm button, and a single-line text entry dialog with optional title, cancel and
 * submit labels. Both build their content view from a layout and wire the click handlers, then
 * call show() and only afterwards set the window size and content view. The date dialog passes its
 * confirm click on to a caller-supplied DialogInterface listener, while the text dialog reports
 * the cleaned input through OnClickCallBackListener.
 */
package com.torsarex.app.userlib.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.UserRecordDateModel;
import com.torsarex.app.userlib.ui.adapter.UserDataAlertDialogAdapter;

import java.util.List;

/**
 * @desc:用户的行为日期弹出的Dialog
 */
public class UserDateAlertDialog {

    /**
     * Passed as the "which" argument to the date dialog's confirm listener; shared by every
     * instance because it is static.
     */
    private  static int isFlag;
    private RecyclerView recyclerView;
    //医护人员
    private static String medicalWorker="medicalWorker";
    private static String medicalSkills="medicalSkills";
    private UserDataAlertDialogAdapter userDataAlertDialogAdapter;
    public static UserDateAlertDialog mInstance;

    /**
     * Lazily creates one shared instance on the first call and returns that same object
     * afterwards.
     */
    public static UserDateAlertDialog getInstance() {

        if (mInstance == null) {
            mInstance = new UserDateAlertDialog();
        }
        return mInstance;
    }

    /**
     * 显示日期列表弹窗
     *
     * @param context
     * @param cancelable
     */
    public AlertDialog showDialog(Context context, List<UserRecordDateModel> dates, boolean cancelable, DialogInterface.OnClickListener finalSureListener) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(false);

        View inflate = View.inflate(context, R.layout.user_sign_alert_dialog, null);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_date);
        UserDataAlertDialogAdapter userDataAlertDialogAdapter = new UserDataAlertDialogAdapter(context, dates);
        // Two columns, vertical scrolling: for example, five dates fill three rows, and the last
        // row holds one item.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(userDataAlertDialogAdapter);

        TextView btnSure = (TextView) inflate.findViewById(R.id.btn_alert_sure);
        RelativeLayout rlDataClose = (RelativeLayout) inflate.findViewById(R.id.rl_alert_close);

        rlDataClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSureListener.onClick(dialog, isFlag);

            }
        });

        // A transparent window background lets the rounded or custom background drawn by the
        // layout show through instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        // The size is set after show() so it applies to the window the dialog has just created.
        // setContentView comes after it and replaces the AlertDialog's own layout with the
        // inflated view.
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate);
        return dialog;
    }


    /**
     * 显示DialogEdit
     *
     * @param context
     */
    public static synchronized AlertDialog showDialogEditHintText(Context context, String title, String cancel, String submit, String editText, String editContent, int maxLength, boolean cancelable, OnClickCallBackListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        View inflate = View.inflate(context, R.layout.dialog_edit_text2_user, null);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.dialog_information_close);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvTitle = (TextView) inflate.findViewById(R.id.dialog_information_title);
        final EditText et_text = (EditText) inflate.findViewById(R.id.et_text);
        if (TextUtils.isEmpty(editText)) {
            et_text.setHint("请输入" + maxLength + "字以内标签");
        } else {
            et_text.setHint(editText);
        }
        et_text.setText(editContent);
        et_text.setFocusable(true);
        et_text.setFocusableInTouchMode(true);
        et_text.requestFocus();

        et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        Button btnCancel = (Button) inflate.findViewById(R.id.dialog_information_cancel);
        Button btnSubmit = (Button) inflate.findViewById(R.id.dialog_information_ok);
        View line = inflate.findViewById(R.id.v_alert_line);

        if (!TextUtils.isEmpty(title)) {

            tvTitle.setText(title);
        }
        // With no cancel label, the cancel button and its divider line are removed from the layout
        // rather than left blank.
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            btnCancel.setText(cancel);
        } else {
            btnCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(submit)) {
            btnSubmit.setText(submit);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: the dialog shows a toast and stays open.
                if (TextUtils.isEmpty(et_text.getText().toString().trim())) {
                    Toast.makeText(context, "输入内容不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // With a null listener, a valid submit does nothing and the dialog stays open.
                    if (listener != null) {
                        dialog.dismiss();
                        // The result is trimmed and then has every ASCII space removed, e.g. " a b
                        // c " becomes "abc". 1 marks a submit; the other arguments are fixed
                        // placeholders.
                        listener.OnClickButton(1, "", -1, et_text.getText().toString().trim().replaceAll(" ", ""), false, null);
                    }
                }
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Clearing this flag lets the window take input-method focus so the EditText can receive
        // the soft keyboard, and ALWAYS_VISIBLE asks for the keyboard to open when the window
        // gains focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtils.dip2px(context, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(inflate);
        // Cleared again after setContentView, once the dialog's content has been replaced.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    /**
     * Only the text dialog calls this, always with currentPosition 1, isFlag "", type -1, isSet
     * false and model null.
     */
    public interface OnClickCallBackListener {
        /**
         * 按钮点击回调
         *
         * @param currentPosition 点击类型，1：提交
         * @param content         输入的内容文本
         */
        void OnClickButton(int currentPosition, String isFlag, int type, String content, boolean isSet, Object model);
    }

}
