/*
 * Lets the user view or edit one text field of a device record, chosen by the integer "type"
 * extra, and returns the result to the caller as the "data" string extra of a RESULT_OK intent.
 * getBundleExtras stores the type, the starting text and an editable flag. initViewsAndEvents
 * binds the views and calls initViews, which shows one of three panels (single-line editor,
 * multi-line editor or read-only text) and fills in the title, hint and starting text. When the
 * flag is set, a one-shot Timer raises the soft keyboard. onClick handles the title bar's
 * right-hand save text: it checks the input for the current type and either shows a toast and
 * stays open, or sets the result and finishes.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEditText;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so that initViews can pass this activity as the listener for the
 * title bar's right text, which is what routes save taps into onClick.
 */
public class MineDeviceEditDataActivity extends BaseActivity implements View.OnClickListener {

    public TitleBarView mTitleBarView;
    public TableLayout tlSingleLineEdit, tlMaxLineEdit, tlMaxLineLook;
    public AnFQNumEditText anfqMaxLineText;
    public EditText etSingleText;
    public TextView txtLook;
    /**
     * Holds one of the DEVICE_* constants and drives every switch in this class. The default 0
     * matches no constant, so no panel is configured in initViews, the keyboard timer is
     * cancelled, and onClick does nothing on save.
     */
    private int type = 0;
    /**
     * Only controls whether the soft keyboard is raised automatically. Fields stay editable
     * whether or not this is set.
     */
    private boolean isEditable = false;
    /**
     * Starting text placed into whichever panel initViews shows. onClick never reads it; the
     * result always comes from the editors.
     */
    private String data;
    private LinearLayout ll_edit_root;

    /**
     * Values for the "type" extra, 10 through 23, all distinct. The two LOOK constants (19 and 20)
     * open read-only screens. The other twelve open an editor and each has its own branch in
     * onClick.
     */
    public static final int DEVICE_NAME = 10, DEVICE_SUMMARY = 11, DEVICE_LOCATION = 12, DEVICE_PNONE = 13,
            DEVICE_EMAIL = 14, DEVICE_REMARK = 15, DEVICE_LEADER = 16, DEVICE_MINE = 17, DEVICE_MODEL_NUMBER = 18,
            DEVICE_LOOK_SUMMARY = 19, DEVICE_LOOK_REMARK = 20, DEVICE_MODEL_OTHER = 21, DEVICE_MODEL_OTHER_NUMBER = 22, DEVICE_MODEL_UNIT = 23;

    /**
     * Keys and defaults must match what the launching code puts in the Bundle. A missing "data"
     * becomes an empty string rather than null, so setText and setValue in initViews receive a
     * non-null value.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        // These fields must be filled before initViewsAndEvents runs, because initViews reads all
        // three.
        type = extras.getInt("type", 0);
        data = extras.getString("data", "");
        isEditable = extras.getBoolean("isEditable", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_device_edit_data;
    }

    /**
     * Every field assigned here must be set before initViews() is called, since each branch of
     * initViews calls methods on these views.
     */
    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = $(R.id.titlebar);
        tlMaxLineEdit = $(R.id.tl_max_line_edit);
        tlSingleLineEdit = $(R.id.tl_single_line_edit);
        etSingleText = $(R.id.et_single_text);
        anfqMaxLineText = $(R.id.anfq_max_line_text);
        tlMaxLineLook = $(R.id.tl_max_line_look);
        txtLook = $(R.id.txt_look);
        ll_edit_root = $(R.id.ll_edit_root);
        initViews();

        // Runs after initViews, so these colours and styles apply on top of whatever initTitleBar
        // set up for the chosen type.
        StatusBarUtil.setStatusBarColor(MineDeviceEditDataActivity.this, R.color.haoyigong_devicelib_while_color, R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(MineDeviceEditDataActivity.this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // The right text view already holds the save label set in initViews, so making it bold
        // here styles that button for every editable type.
        mTitleBarView.getRightTextView().setTypeface(Typeface.DEFAULT_BOLD);

    }


    /**
     * Each case sets the visibility of all three panels (tlSingleLineEdit, tlMaxLineEdit,
     * tlMaxLineLook), so exactly one is visible. Each case also sets the title, registers this
     * activity for the save text, and loads data into the visible view. For example, type 12 shows
     * the single-line editor with the location hint and data as its text.
     */
    private void initViews() {
        switch (type) {
            case DEVICE_NAME:
                // The true argument and the per-type title are passed through unchanged. The save
                // label that follows is given this activity as its click handler.
                initTitleBar(mTitleBarView, "设备名称", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写设备名称");
                etSingleText.setText(data);

                break;
            case DEVICE_SUMMARY:
                initTitleBar(mTitleBarView, "设备简介", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.VISIBLE);
                tlSingleLineEdit.setVisibility(View.GONE);

                // The builder chain sets the hint, type, starting value and section, and show()
                // must come last to apply them. The hint mentions a 500-character limit, but
                // nothing in this class checks the length.
                anfqMaxLineText.setEtHint("请填写设备简介（500字以内）").setType("Percentage").setValue(data).setSection("End").show();
                // Puts focus on the multi-line editor so that the delayed showSoftInput call below
                // has a focused target.
                anfqMaxLineText.requestFocus();

                break;
            case DEVICE_LOCATION:

                initTitleBar(mTitleBarView, "设备所在地", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写设备所在地");
                etSingleText.setText(data);


                break;
            case DEVICE_PNONE:

                initTitleBar(mTitleBarView, "手机", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写手机号");
                etSingleText.setText(data);

                break;
            case DEVICE_EMAIL:
                initTitleBar(mTitleBarView, "Email", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写Email");
                etSingleText.setText(data);


                break;
            case DEVICE_REMARK:

                initTitleBar(mTitleBarView, "备注", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.VISIBLE);
                tlSingleLineEdit.setVisibility(View.GONE);

                anfqMaxLineText.setEtHint("请填写备注信息（500字以内）").setType("Percentage").setValue(data).setSection("End").show();
                anfqMaxLineText.requestFocus();

                break;
            case DEVICE_LEADER:

                initTitleBar(mTitleBarView, "上级", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写上级");
                etSingleText.setText(data);

                break;
            case DEVICE_MINE:

                initTitleBar(mTitleBarView, "负责人", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写负责人");
                etSingleText.setText(data);

                break;
            case DEVICE_MODEL_NUMBER:

                initTitleBar(mTitleBarView, "设备型号", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写设备型号");
                etSingleText.setText(data);

                break;

            // Read-only mode: the save text is still created with a listener but made invisible,
            // so it cannot be tapped. onClick has no case for this type. For example, type 19
            // shows tlMaxLineLook with data in txtLook.
            case DEVICE_LOOK_SUMMARY:
                initTitleBar(mTitleBarView, "设备简介", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);
                // INVISIBLE rather than GONE keeps the right-hand slot's space in the title bar.
                mTitleBarView.setRightVisibility(View.INVISIBLE);

                tlMaxLineLook.setVisibility(View.VISIBLE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.GONE);

                txtLook.setText(data);

                break;
            // Same read-only layout as DEVICE_LOOK_SUMMARY, differing only in the title.
            case DEVICE_LOOK_REMARK:
                initTitleBar(mTitleBarView, "设备备注", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);
                mTitleBarView.setRightVisibility(View.INVISIBLE);

                tlMaxLineLook.setVisibility(View.VISIBLE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.GONE);

                txtLook.setText(data);

                break;
            case DEVICE_MODEL_OTHER:

                initTitleBar(mTitleBarView, "第三方工程师", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写第三方工程师名字");
                etSingleText.setText(data);


                break;

            // Shares its title with DEVICE_PNONE but uses its own hint. In onClick this type also
            // allows an empty value, unlike DEVICE_PNONE.
            case DEVICE_MODEL_OTHER_NUMBER:

                initTitleBar(mTitleBarView, "手机", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写第三方工程师手机号码");
                etSingleText.setText(data);

                break;

            // Last case; any type value not listed above leaves all three panels in their
            // layout-defined state.
            case DEVICE_MODEL_UNIT:

                initTitleBar(mTitleBarView, "所在单位", true);
                mTitleBarView.setRightText("保存",
                        getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                etSingleText.setHint("请填写第三方工程师所在单位");
                etSingleText.setText(data);

                break;

        }

        // Only editable screens get the automatic keyboard. The Timer starts its own thread as
        // soon as it is created, so every path below ends by cancelling it: either inside the task
        // after it runs once, or at once in default.
        if (isEditable) {
            final Timer timer = new Timer();
            // show the soft keyboard after a short delay
            switch (type) {
                // The ten single-line types aim the keyboard at etSingleText, which is visible for
                // exactly these types in the switch above.
                case DEVICE_NAME:
                case DEVICE_LOCATION:
                case DEVICE_PNONE:
                case DEVICE_EMAIL:
                case DEVICE_LEADER:
                case DEVICE_MINE:
                case DEVICE_MODEL_NUMBER:
                case DEVICE_MODEL_OTHER:
                case DEVICE_MODEL_OTHER_NUMBER:
                case DEVICE_MODEL_UNIT:
                    // Runs once after 500 ms on the Timer's thread, not the UI thread. The task
                    // reads etSingleText's context and input method manager from that thread.
                    timer.schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) etSingleText.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(etSingleText, 0);
                            // Cancelling after the single run lets the Timer's thread end instead
                            // of staying alive idle.
                            timer.cancel();
                        }
                    }, 500);
                    break;
                // The two multi-line types aim the keyboard at the inner edit view returned by
                // getEditContent(), which is the view that took focus from requestFocus above.
                case DEVICE_SUMMARY:
                case DEVICE_REMARK:
                    timer.schedule(new TimerTask() {
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) anfqMaxLineText.getEditContent().getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(anfqMaxLineText.getEditContent(), 0);
                            timer.cancel();

                        }
                    }, 500);
                    break;
                // Reached for the LOOK types and any unknown type. Cancelling here stops the
                // thread the unused Timer started.
                default:
                    timer.cancel();
                    break;
            }

        }
    }

    /**
     * Only the save text (title_right_text) is handled. Each case either returns early after a
     * 1000 ms toast, leaving the screen open for correction, or puts the text under "data", sets
     * RESULT_OK and finishes. There are twelve cases; the two read-only types and unknown types do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {

                switch (type) {
                    case DEVICE_NAME:
                        // The text is read again for the extra below rather than stored, so the
                        // extra gets the same string that passed the check.
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写设备名称", 1000);

                            return;
                        }
                        Intent mineIntent = new Intent();
                        mineIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, mineIntent);
                        finish();
                        break;

                    case DEVICE_SUMMARY:
                        // Multi-line types read their text through anfqMaxLineText.getValue(), not
                        // through etSingleText.
                        if (StringUtils.isStringEmpty(anfqMaxLineText.getValue())) {
                            mToast.showMessage("请填写设备简介", 1000);

                            return;
                        }


                        // Hides the keyboard before finish(). This is the only branch that does
                        // so; the DEVICE_REMARK branch finishes without this call.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(anfqMaxLineText.getWindowToken(), 0);

                        Intent summaryIntent = new Intent();
                        summaryIntent.putExtra("data", anfqMaxLineText.getValue());
                        setResult(RESULT_OK, summaryIntent);
                        finish();

                        break;

                    case DEVICE_LOCATION:
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写设备所在地", 1000);

                            return;
                        }
                        Intent locationIntent = new Intent();
                        locationIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, locationIntent);
                        finish();

                        break;

                    case DEVICE_PNONE:
                        // The empty check runs before the format check, so each failure gets its
                        // own message. An empty field shows the "please fill in mobile number"
                        // toast; non-empty text that fails isMobileNO shows the format-error
                        // toast. Either way the activity stays open.
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写手机号", 1000);

                            return;
                        } else {
                            if (!StringUtils.isMobileNO(etSingleText.getText().toString())) {
                                mToast.showMessage("填写的手机号格式不正确", 1000);

                                return;
                            }

                        }
                        Intent phoneIntent = new Intent();
                        phoneIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, phoneIntent);
                        finish();

                        break;
                    case DEVICE_EMAIL:
                        // Same two-step check as the phone branch, with isEmail as the format test
                        // after the empty test.
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写Email", 1000);

                            return;
                        } else {
                            if (!StringUtils.isEmail(etSingleText.getText().toString())) {
                                mToast.showMessage("填写的邮箱格式不正确", 1000);

                                return;
                            }

                        }

                        Intent emailIntent = new Intent();
                        emailIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, emailIntent);
                        finish();

                        break;
                    case DEVICE_REMARK:
                        // Same empty check as DEVICE_SUMMARY, but without hiding the keyboard
                        // before finishing.
                        if (StringUtils.isStringEmpty(anfqMaxLineText.getValue())) {
                            mToast.showMessage("请填写备注信息", 1000);

                            return;
                        }

                        Intent remarkIntent = new Intent();
                        remarkIntent.putExtra("data", anfqMaxLineText.getValue());
                        setResult(RESULT_OK, remarkIntent);
                        finish();

                        break;
                    case DEVICE_LEADER:
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写上级", 1000);

                            return;
                        }
                        Intent leaderIntent = new Intent();
                        leaderIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, leaderIntent);
                        finish();

                        break;
                    case DEVICE_MINE:
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写负责人", 1000);

                            return;
                        }

                        Intent mineDataIntent = new Intent();
                        mineDataIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, mineDataIntent);
                        finish();

                        break;

                    case DEVICE_MODEL_NUMBER:

                        // Only rejects empty input; any non-empty text is accepted as the model
                        // number.
                        if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {

                            mToast.showMessage("请填写设备型号", 1000);

                            return;
                        }

                        Intent modelIntent = new Intent();
                        modelIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, modelIntent);
                        finish();

                        break;

                    // No validation: whatever is in the field, including an empty string, is
                    // returned with RESULT_OK.
                    case DEVICE_MODEL_OTHER:


                        Intent otherModelIntent = new Intent();
                        otherModelIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, otherModelIntent);
                        finish();


                        break;
                    case DEVICE_MODEL_OTHER_NUMBER:


                        // Empty input is accepted and returned as is. Only non-empty text must
                        // pass isMobileNO. For example, "" finishes with an empty "data" extra,
                        // while text that fails the check shows the format toast and stays open.
                        if (!StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                            if (!StringUtils.isMobileNO(etSingleText.getText().toString())) {

                                mToast.showMessage("填写的手机号格式不正确", 1000);

                                return;
                            }
                        }


                        Intent modelDataNumberIntent = new Intent();
                        modelDataNumberIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, modelDataNumberIntent);
                        finish();


                        break;
                    // Like DEVICE_MODEL_OTHER, this branch returns the field text without any
                    // check.
                    case DEVICE_MODEL_UNIT:

                        Intent unitIntent = new Intent();
                        unitIntent.putExtra("data", etSingleText.getText().toString());
                        setResult(RESULT_OK, unitIntent);
                        finish();


                        break;
                }

        }
    }
}
