/*
 * Lets a logged-in user type a keyword and add it as a custom category. A text watcher keeps the
 * confirm button disabled and the clear icon hidden while the field is empty, and turns both on
 * once it has text. Confirming hides the keyboard and, when no user info is stored, sends the user
 * to login instead. Otherwise getAmoun asks the server how many search results the keyword has. A
 * total above 3 saves the keyword straight away through saveUserDefinedClassify; a lower total
 * first shows a dialog where the user may still add it, and a successful save returns the new tab
 * bean to the caller and finishes.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.SearchDatasModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

/**
 * 功能:自定义分类
 */

public class CustomClassifyActivity extends BaseActivity {

    private EditText et_custom_classify;
    private TextView tv_sure_class;
    private ImageView tv_close;
    private DialogUtil dialogUtil;
    /**
     * Starts the screen with a plain startActivity, so no result comes back to the caller.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, CustomClassifyActivity.class);
        context.startActivity(starter);
    }

    /**
     * This is an instance method: the launch goes through this activity's own
     * startActivityForResult, so the result reaches this instance; the passed context only builds
     * the intent.
     */
    public void actionStart(Context context,int resultcode) {
        Intent starter = new Intent(context, CustomClassifyActivity.class);
        startActivityForResult(starter,resultcode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_custom_classify;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("自定义分类", true).setTitleColor(Color.parseColor("#333333"));
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        et_custom_classify = $(R.id.et_custom_classify);
        tv_sure_class = $(R.id.tv_sure_class);
        tv_close = $(R.id.tv_close);
        // The starting state matches an empty field; the watcher below keeps it in step after each
        // edit.
        tv_sure_class.setEnabled(false);
        tv_close.setVisibility(View.GONE);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which disables the confirm button
                // again.
                tv_close.setVisibility(View.GONE);
                et_custom_classify.setText("");
            }
        });
        dialogUtil = new DialogUtil(mContext);
        et_custom_classify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each change, including the programmatic setText from the clear icon,
                // so the button's enabled state, background and clear icon follow the current
                // content.
                if (StringUtils.isStringEmpty(editable.toString())){
                    tv_sure_class.setEnabled(false);
                    tv_close.setVisibility(View.GONE);
                    tv_sure_class.setBackgroundResource(R.drawable.alert_dialog_sure_ccc_bg);
                }else {
                    tv_sure_class.setEnabled(true);
                    tv_close.setVisibility(View.VISIBLE);
                    tv_sure_class.setBackgroundResource(R.drawable.alert_dialog_sure_blue_bg);
                }
            }
        });
        tv_sure_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoft();
                // Without stored user info the login screen opens and no search is sent.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                getAmoun();
            }
        });
    }

    /**
     * Result total from the last search; it is written only in getAmoun's success callback.
     */
    private int amoutn = 0;

    /*获取用户自定义关键字的搜索结果个数*/
    private void getAmoun() {
        // The dialog is closed again in each of the three callbacks below.
        dialogUtil.showLoadingDialog();
        TechnicianRequestApi.searchAllV470("0", et_custom_classify.getText().toString().trim(), new BaseRequestApi.ResponseMoldel<SearchDatasModel>() {
            @Override
            public void onFailure(int code, String msg) {
                dialogUtil.closeDialog();
                mToast.showMessage(msg.toString().trim(), 10000);
            }

            @Override
            public void onSuccess(SearchDatasModel data) {
                dialogUtil.closeDialog();
                // getTotal is a string, and text that is not a decimal integer makes parseInt
                // throw here. For example, a total of "4" saves at once, while "3" or "0" shows
                // the low-results dialog.
                amoutn = Integer.parseInt(data.getTotal());
                if (amoutn > 3) {
                    saveUserDefinedClassify(et_custom_classify.getText().toString().trim());
                } else {
                    // The first listener saves anyway; the second only dismisses, leaving the user
                    // on this screen to change the keyword.
                    UnifiedAlertDialog.showClassNumDialog(mContext, "友情提示", "\"" + et_custom_classify.getText().toString().trim() + "\"关键字只搜到了较少的内容，您可以换个关键字试试", 0, "", "仍要添加", "换个试试", true,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Reads the field again at click time rather than reusing the
                                    // text that was searched.
                                    saveUserDefinedClassify(et_custom_classify.getText().toString().trim());
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

            }

            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
            }
        });

    }

    /*添加自定义类型*/
    private void saveUserDefinedClassify(String typeName) {
        // No loading dialog is shown here; a failure only shows a toast and the screen stays open.
        TechnicianRequestApi.saveUserDefinedClassify(typeName, new BaseRequestApi.ResponseMoldel<HomeTabModel.TabistBean>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onSuccess(HomeTabModel.TabistBean data) {
                Intent intent = new Intent();
                intent.putExtra("typeListBean", data);
                // -1 is Activity.RESULT_OK; the caller reads the new tab under the key
                // typeListBean.
                setResult(-1, intent);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, for example when the login screen
        // opens over it.
        hideSoft();
    }
    /**
     * 隐藏软键盘
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        // Hides against the decor view's window token, so the keyboard goes away whichever view
        // holds focus.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                    .getWindowToken(), 0);

        }
    }
}
