/*
 * Collects a written reason for objecting to the record whose id comes from the launch extras,
 * shows a live character count, and sends both through OARequestApi.submitObjection. On success it
 * returns RESULT_OK to the caller and closes; on failure it only shows the server message and
 * keeps the typed text.
 */
package com.galtatec.oa.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

/**
 * 类描述：提出异议
 */
public class RaiseObjectionsActivity extends BaseActivity {

    private EditText tv_txt;
    private TextView tv_txt_num;

    /**
     * Starts empty and is replaced by the "id" extra; Bundle.getString yields null when that key
     * is absent, and that null is then sent with the request unchanged.
     */
    private String id_2 = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_raise_objections;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("提出异议", true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_FFFFFF);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(R.color.common_color_FFFFFF);

        tv_txt = (EditText) $(R.id.tv_txt);
        tv_txt_num = (TextView) $(R.id.tv_txt_num);
        ViewGroup.LayoutParams layoutParams = tv_txt.getLayoutParams();
        // Integer division runs first, so a 1920-pixel-high screen gives 1920 / 3 = 640, times 2 =
        // 1280 pixels for the input box.
        layoutParams.height = (ScreenUtil.instance(mContext).getScreenHeight() / 3) * 2;

        tv_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length before the fixed 200 label, so typing 15 characters
                // displays "15-200字".
                tv_txt_num.setText(charSequence.length() + "-200字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        $(R.id.tv_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty and gets the prompt
                // toast instead of a request; the same trimmed text is what setData receives.
                if (TextUtils.isEmpty(tv_txt.getText().toString().trim())) {
                    mToast.showMessage("请输入提出异议的理由", 1000);
                    return;
                }
                setData(tv_txt.getText().toString().trim());
            }
        });
    }

    /**
     * Only success or failure matters here; the StatusListModule body is not read.
     */
    private void setData(String reason) {
        OARequestApi.submitObjection(id_2, reason, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                mToast.showMessage(strMsg, 1000);
            }

            @Override
            public void onSuccess(StatusListModule statusListModule) {
                mToast.showMessage("提交成功", 1000);
                // The result is set before finish() so the calling screen receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });

    }


}
