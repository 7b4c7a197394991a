/*
 * Lets the user buy a course with one of two payment options, chosen by the mutually exclusive
 * jinbiSelect and koulingSelect boxes. The kouling option also needs text in koulingKey. The pay
 * button validates the choice, shows a confirmation dialog and then calls pay2onLine, which sends
 * the payment request. The outcome goes back to the caller through setResult with PAY_FOR and a
 * "payfor" boolean. It is true after a successful purchase, and false when the hardware back key
 * is pressed before one.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

public class PayForClassActivity extends BaseActivity {
    private static final String TAG = "PayForClassActivity";
    private VideoListModel2 videoList;
    /**
     * The same result code is used for success and failure. The caller tells them apart by the
     * "payfor" extra.
     */
    private static final int PAY_FOR = 40820;

    CheckBox jinbiSelect;
    RelativeLayout jinbiPay;
    CheckBox koulingSelect;
    EditText koulingKey;
    LinearLayout koulingPay;
    TextView payFor;
    TextView JinbiValue;
    TextView JinbiAll;
    TitleBarView mTitlebar;

    /**
     * Stays null until the kouling option is submitted with non-empty text; it is assigned only in
     * the pay click handler.
     */
    private String key = null;
    /**
     * The default "1" is replaced by the "CurrentPager" extra whenever extras are present. The
     * value is sent unchanged with the payment request.
     */
    private String currentPage = "1";
    /**
     * Set true by sendPayStatus and false after a failed request. The back-key handler reads it to
     * decide whether to record a false result.
     */
    private boolean isPaySuccess = false;

    /**
     * The model is stored under the key "PayForClassActivity", which getBundleExtras reads back.
     * The context argument is not used.
     */
    public static void actionStart(Context context, VideoListModel2 ListModel2) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayForClassActivity", ListModel2);
        ARouter.getInstance().build("/ClassroomLib/PayForClassActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        videoList = (VideoListModel2) extras.getSerializable("PayForClassActivity");
        currentPage = extras.getString("CurrentPager");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay_for_class;
    }

    @Override
    protected void initViewsAndEvents() {

        jinbiSelect = $(R.id.jinbi_select);
        jinbiPay = $(R.id.jinbi_pay);
        koulingSelect = $(R.id.kouling_select);
        koulingKey = $(R.id.kouling_key);
        koulingPay = $(R.id.kouling_pay);
        payFor = $(R.id.pay_for);
        JinbiValue = $(R.id.jinbi_value);
        JinbiAll = $(R.id.tv_allgolds);
        mTitlebar = $(R.id.titlebar);
        mTitlebar.setBackVisibility(View.VISIBLE);
        mTitlebar.setTitleText("购买课程");
        mTitlebar.setDivingLineVisibility(View.GONE);
        mTitlebar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without a model, the price and balance labels keep whatever text the layout gives them.
        if (videoList != null) {
            JinbiValue.setText(videoList.getPay() + "金币");
            JinbiAll.setText("我的金币" + videoList.getUserPay());
        }
        payFor.setOnClickListener(listener);
        jinbiSelect.setOnCheckedChangeListener(onCheckedChangeListener);
        koulingSelect.setOnCheckedChangeListener(onCheckedChangeListener);
        // The key field starts unfocused and disabled, so it takes input only after the kouling
        // box is checked.
        koulingKey.clearFocus();
        koulingKey.setEnabled(false);
        // Hides the soft keyboard whenever the key field loses focus, for example when the jinbi
        // option is chosen.
        koulingKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(koulingKey.getWindowToken(), 0);
                }
            }
        });

    }

    /**
     * Checking either box unchecks the other, so at most one option is selected. Unchecking a box
     * does nothing else, so both can end up unchecked; the pay click handler covers that case with
     * a prompt.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            int id = compoundButton.getId();
            if (id == R.id.jinbi_select) {
                if (b) {
                    koulingSelect.setChecked(false);
                    koulingKey.clearFocus();
                    koulingKey.setEnabled(false);
                }
            } else if (id == R.id.kouling_select) {
                if (b) {
                    jinbiSelect.setChecked(false);
                    koulingKey.setEnabled(true);
                    koulingKey.setFocusable(true);
                    koulingKey.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(koulingKey, 0);
                }
            }
        }
    };

    /**
     * A checked jinbi box leads to confirmation with "1". A checked kouling box with non-empty
     * text leads to "2", and empty text shows a prompt. With neither box checked, the user is
     * asked to pick a payment method.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (jinbiSelect.isChecked()) {
                showComfirm("1");
            } else if (koulingSelect.isChecked()) {
                key = koulingKey.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    Toast.makeText(PayForClassActivity.this, "请输入口令", Toast.LENGTH_SHORT).show();
                } else {
                    showComfirm("2");
                }
            } else {
                mToast.showMessage("请选择支付方式", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Sends the course id, price, currentPage, the option value and key. It relies on videoList
     * having been supplied. On success, the true result is recorded before finish, so the caller
     * receives it.
     */
    public void pay2onLine(final String value) {
        mDialog.showLoadingDialog();
        ClassRoomRequestApi.addUserPay(videoList.getId(), videoList.getPay(), currentPage, value, key, new BaseRequestApi.ResponseMoldel<ResultStatus>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                mDialog.closeDialog();
                Toast.makeText(PayForClassActivity.this, msg, Toast.LENGTH_SHORT).show();
                isPaySuccess = false;
            }

            @Override
            public void onSuccess(ResultStatus resultStatus) {
                mDialog.closeDialog();
                Toast.makeText(PayForClassActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                sendPayStatus(true);
                finish();
            }
        });
    }

    /**
     * Marks the result as already set, whatever the value of payfor. A later back key then leaves
     * a recorded success unchanged.
     */
    public void sendPayStatus(boolean payfor) {
        isPaySuccess = true;
        Intent intent = new Intent();
        intent.putExtra("payfor", payfor);
        setResult(PAY_FOR, intent);
    }

    /**
     * The dialog is dismissed first and then the payment starts with the value captured from the
     * pay click handler.
     */
    public void showComfirm(final String value) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("确认购买此课程？");
        dialog.setCancelText("取消").setConfirmText("确认");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                pay2onLine(value);
            }
        });
        dialog.show();
    }

    /**
     * Only the hardware back key passes through here. The title bar's back button calls finish
     * directly, without setting a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isPaySuccess) {
                sendPayStatus(false);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
