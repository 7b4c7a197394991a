/*
 * Shows a form for the current password and two copies of a new one, and sends a change request
 * through UserRequestApi.changePwd when the commit view is tapped. initViewsAndEvents binds the
 * views and wires three matching pairs of show/hide toggle and text watcher. Each pair shares one
 * boolean flag field. changePwd checks the input locally first and only calls the server when
 * every check passes. On success it shows a toast and closes the screen; on failure it shows the
 * server's error text in a dialog.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * This route path must be the same string that actionStart builds, or ARouter cannot resolve the
 * activity.
 */
@Route(path = "/UserLib/ChangePwdActivity")
public class ChangePwdActivity extends BaseActivity {

    /**
     * Starts the screen through ARouter with no extras; the context parameter is never passed to
     * navigation.
     */
    public static void actionStart(Context context){
        ARouter.getInstance().build("/UserLib/ChangePwdActivity").navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain every id looked up in initViewsAndEvents, or the casts and
        // listener calls there fail.
        return R.layout.activity_changepwd;
    }

    /**
     * The screen reads no input from its caller.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * changePwd reads only the first three fields: the current password, the new password and its
     * confirmation.
     */
    EditText editPassword;
    EditText editNewPassword;
    EditText editNewPassword2;
    EditText editPhoneNum;
    EditText editVerityCode;

    /**
     * Each numbered toggle container works with the icon and flag of the same number and controls
     * one field: 1 is editPassword, 2 is editNewPassword, 3 is editNewPassword2.
     */
    LinearLayout linShowPwd1;
    LinearLayout linShowPwd2;
    LinearLayout linShowPwd3;
    ImageView linShowPwd_imag1;
    ImageView linShowPwd_imag2;
    ImageView linShowPwd_imag3;
    /**
     * A flag is true while its field shows plain text. All three start false, which matches the
     * masked default.
     */
    boolean isShowpassw;
    boolean isShowpassw2;
    boolean isShowpassw3;

    UserInfoModel mUserInfoModel;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.xiugaimima, true);
        editPassword = $(R.id.editPassword);
        editNewPassword = $(R.id.editNewPassword);
        editNewPassword2 = $(R.id.editNewPassword2);
        editPhoneNum = $(R.id.editPhoneNum);
        editVerityCode = $(R.id.editVerityCode);
        // The commit view gets the shared onClick listener below, whose only branch handles
        // R.id.textCommit.
        $(R.id.textCommit,onClick);

        linShowPwd_imag1 = $(R.id.linShowPwd_imag1);
        linShowPwd_imag2 = $(R.id.linShowPwd_imag2);
        linShowPwd_imag3 = $(R.id.linShowPwd_imag3);
        linShowPwd1 = $(R.id.linShowPwd1);
        linShowPwd2 = $(R.id.linShowPwd2);
        linShowPwd3 = $(R.id.linShowPwd3);

        // Set to false so the first tap on linShowPwd1 reveals the text; the icon set next has to
        // agree with this flag.
        isShowpassw = false;
        linShowPwd_imag1.setBackgroundResource( R.drawable.yincangmima);
        // Each tap switches between PasswordTransformationMethod (masked) and
        // HideReturnsTransformationMethod (plain) and swaps the icon, so the flag, the
        // transformation and the icon stay in step.
        linShowPwd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowpassw) {
                    isShowpassw = false;
                    editPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    linShowPwd_imag1.setBackgroundResource(R.drawable.yincangmima);
                } else {
                    editPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    editPassword.clearFocus();
                    isShowpassw = true;
                    linShowPwd_imag1.setBackgroundResource( R.drawable.xianshimima);
                }
            }
        });
        // The toggle is shown once the field has any text and hidden when it becomes empty. The
        // flag is not reset, so a field cleared while revealed shows plain text again when
        // refilled.
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editPassword.getText().length() > 0) {
                    linShowPwd1.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd1.setVisibility(View.GONE);
                }
            }
        });


        // Same toggle and watcher pattern for the new-password field, driven by isShowpassw2.
        linShowPwd_imag2.setBackgroundResource( R.drawable.yincangmima);
        linShowPwd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowpassw2) {
                    isShowpassw2 = false;
                    editNewPassword
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    linShowPwd_imag2.setBackgroundResource(R.drawable.yincangmima);
                } else {
                    editNewPassword
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    editNewPassword.clearFocus();
                    isShowpassw2 = true;
                    linShowPwd_imag2.setBackgroundResource( R.drawable.xianshimima);
                }
            }
        });
        editNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editNewPassword.getText().length() > 0) {
                    linShowPwd2.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd2.setVisibility(View.GONE);
                }
            }
        });


        // Same pattern again for the confirmation field, driven by isShowpassw3.
        linShowPwd_imag3.setBackgroundResource( R.drawable.yincangmima);
        linShowPwd3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowpassw3) {
                    isShowpassw3 = false;
                    editNewPassword2
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    linShowPwd_imag3.setBackgroundResource(R.drawable.yincangmima);
                } else {
                    editNewPassword2
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    editNewPassword2.clearFocus();
                    isShowpassw3 = true;
                    linShowPwd_imag3.setBackgroundResource( R.drawable.xianshimima);
                }
            }
        });
        editNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editNewPassword2.getText().length() > 0) {
                    linShowPwd3.setVisibility(View.VISIBLE);
                } else {
                    linShowPwd3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Dispatches by view id; a view other than textCommit that is given this listener does
     * nothing.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textCommit) {
                changePwd();
            }
        }
    };

    /**
     * Only the first failing rule sets errMsg. Any empty field gives mimakong; then any field that
     * fails validatePassword, the current password included, gives mimanumber; then unequal new
     * entries give notsame. For example, if all three pass the format check but the new entries
     * are abc123 and abc124, errMsg is R.string.notsame and no request is sent.
     */
    public void changePwd() {
        String password = editPassword.getText().toString();
        String newPassword = editNewPassword.getText().toString();
        String newPassword2 = editNewPassword2.getText().toString();
        // 0 means no error, because Android never assigns 0 as a resource id.
        int errMsg = 0;
        if (ValidateUtil.isEmpty(password)
                || ValidateUtil.isEmpty(newPassword)
                || ValidateUtil.isEmpty(newPassword2))
            errMsg = R.string.mimakong;
        else if (!ValidateUtil.validatePassword(password)
                || !ValidateUtil.validatePassword(newPassword)
                || !ValidateUtil.validatePassword(newPassword2))
            errMsg = R.string.mimanumber;
        else if (!ValidateUtil.validatesEqual(newPassword, newPassword2))
            errMsg = R.string.notsame;

        if (errMsg != 0) {
            // Returns before the loading dialog is shown, so invalid input never reaches the
            // server.
            mDialog.showMsgDialog(getContext().getString(errMsg), null);
            return;
        }
        // The loading dialog is shown before the call and closed in onSuccess.
        mDialog.showLoadingDialog();
        // Only the current password and the first new password are sent; the confirmation is used
        // only for the local equality check.
        UserRequestApi.changePwd(password, newPassword, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object model) {
                mDialog.closeDialog();
                mToast.showMessage(R.string.xiugaimimachenggong, Toast.LENGTH_LONG);
                // finish closes the screen only after the server accepts the change.
                finish();
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                // Passes errorInfo as the second argument of showMsgDialog, and the screen stays
                // open so the user can try again.
                mDialog.showMsgDialog(null, errorInfo);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
