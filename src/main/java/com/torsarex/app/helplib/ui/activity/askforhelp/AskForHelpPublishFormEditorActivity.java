/*
 * Opens a one-field editor screen for a single item of a help request and returns the edited text
 * to the caller as an activity result. A caller starts it through either actionStart method with a
 * type code, the current text and a request code. getBundleExtras copies these into fields,
 * initViewsAndEvents binds the views, and initViews uses the type to show one of three panels:
 * single-line input, multi-line input, or read-only text. The type also picks which input gets the
 * soft keyboard after 500 ms. Tapping the title bar's right text runs onClick, which checks the
 * input for that type and, if it passes, finishes with RESULT_OK and the text under the "data"
 * extra.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEditText;
import com.torsarex.app.helplib.R;

import java.math.BigInteger;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The first actionStart builds this same path string, so the two must stay identical for ARouter
 * navigation to reach this screen.
 */
@Route(path = "/HelpLib/AskForHelpPublishFormEditorActivity")
public class AskForHelpPublishFormEditorActivity extends BaseActivity implements View.OnClickListener {
    // 0 设备名称
    public static final int DEVICE_NAME = 0x00;
    // 1 故障详情
    public static final int DEVICE_BREAK_DOWN = 0x01;
    // 2 设备所在地
    public static final int DEVICE_LOCATION = 0x02;
    // 3 维修预算
    public static final int DEVICE_BUDGET = 0x03;
    // 4 悬赏
    public static final int DEVICE_REWARD = 0x04;
    // 5 备注
    public static final int DEVICE_REMARK = 0x05;
    // 6 上级
    public static final int DEVICE_LEADER = 0x06;
    // 7 负责人
    public static final int DEVICE_MINE = 0x07;
    // 8 型号
    public static final int DEVICE_MODEL_NUMBER = 0x08;
    // 9 标题
    public static final int ORDER_TITLE = 0x09;
    // 10 故障详情查看
    public static final int DEVICE_BREAK_DOWN_LOOK = 10;
    // 11 备注查看
    public static final int DEVICE_REMARK_LOOK = 11;


    /**
     * Its right-hand text is the save button for editable types and is made invisible for the two
     * read-only types.
     */
    public TitleBarView mTitleBarView;

    /**
     * Three panels share the screen: tlMaxLineLook with txtLook for read-only text, tlMaxLineEdit
     * with anfqMaxLineText for the two long-text types, and tlSingleLineEdit with etSingleText for
     * every other editable type; trSingleInfor and txtSingleInfor carry a limit line that only the
     * reward type fills.
     */
    public TableLayout tlMaxLineLook;
    public TextView txtLook;
    public TableLayout tlMaxLineEdit;
    public AnFQNumEditText anfqMaxLineText;
    public TableLayout tlSingleLineEdit;
    public EditText etSingleText;
    public TableRow trSingleInfor;
    public TextView txtSingleInfor;

    /**
     * Made visible only in reward mode, where txtReward shows countPay; initViews never touches
     * these two views for any other type.
     */
    private TableRow trRewardGold;
    private TextView txtReward;

    /**
     * Picks both the layout in initViews and the validation in onClick; the default of 0 equals
     * DEVICE_NAME, so a missing "type" extra opens the device-name editor.
     */
    private int type = 0x00;
    /**
     * countPay and rulesPay are the two upper bounds a reward may not exceed; only the reward type
     * reads them.
     */
    private int countPay;
    private int rulesPay;
    /**
     * Initial text for the editor or viewer; it becomes "" when the "data" extra is absent.
     */
    private String data;

    /**
     * Routed start that sends only type and data, so getBundleExtras falls back to 0 for countPay
     * and rulesPay; in reward mode that makes any amount above 0 fail the first limit check.
     */
    public static void actionStart(Activity context, int type, String data, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", data);
        ARouter.getInstance().build("/HelpLib/AskForHelpPublishFormEditorActivity")
                .with(bundle)
                .navigation(context,requestCode);
    }

    /**
     * Explicit-Intent start that also carries countPay and rulesPay, the only way shown here to
     * give reward mode nonzero limits.
     */
    public static void actionStart(Activity context, int type, String data, int countPay, int rulesPay, int requestCode) {
        Intent intent = new Intent(context, AskForHelpPublishFormEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("countPay", countPay);
        bundle.putInt("rulesPay", rulesPay);
        bundle.putString("data", data);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Keys and defaults mirror what both actionStart methods put in the Bundle; any missing key
     * leaves 0 or "".
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            type = extras.getInt("type", 0x00);
            data = extras.getString("data", "");
            countPay = extras.getInt("countPay", 0x00);
            rulesPay = extras.getInt("rulesPay", 0x00);

        } catch (Exception ex) {

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_publish_form_editor;
    }

    /**
     * Views are bound before initViews runs because every branch there writes to these fields.
     */
    @Override
    protected void initViewsAndEvents() {
        mTitleBarView = (TitleBarView) $(R.id.titlebar);

        tlMaxLineLook = (TableLayout) $(R.id.tl_max_line_look);
        txtLook = (TextView) $(R.id.txt_look);
        tlMaxLineEdit = (TableLayout) $(R.id.tl_max_line_edit);
        anfqMaxLineText = (AnFQNumEditText) $(R.id.anfq_max_line_text);
        tlSingleLineEdit = (TableLayout) $(R.id.tl_single_line_edit);
        etSingleText = (EditText) $(R.id.et_single_text);
        trSingleInfor = (TableRow) $(R.id.tr_single_infor);
        txtSingleInfor = (TextView) $(R.id.txt_single_infor);

        trRewardGold = (TableRow) $(R.id.tr_reward_gold);
        txtReward = (TextView) $(R.id.txt_reward);
        this.initViews();
        // Puts the cursor after any preset text. It must follow initViews, which is where setText
        // runs; in multi-line and read-only modes the field gets no text, so the selection is 0.
        etSingleText.setSelection(etSingleText.getText().toString().length());
    }

    /**
     * Each branch sets the title, shows or hides the save text, picks one panel and loads data
     * into it; an unknown type matches no case and leaves the layout's defaults untouched.
     */
    private void initViews() {
        switch (type) {
            case DEVICE_NAME:
                initTitleBar(mTitleBarView, "设备名称", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                etSingleText.setHint("请填写设备名称");
                // Plain text input for free-form names.
                etSingleText.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingleText.setText(data);
                break;
            case DEVICE_BREAK_DOWN:
                initTitleBar(mTitleBarView, "故障详情", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.VISIBLE);
                tlSingleLineEdit.setVisibility(View.GONE);
                trSingleInfor.setVisibility(View.GONE);

                // The chained setters configure the multi-line editor: the hint names the
                // 500-character limit and setValue preloads the current text.
                anfqMaxLineText.setEtHint("请填写故障详情（500字以内）").setType("Percentage").
                        setValue(data).setSection("End").show();
                break;
            case DEVICE_LOCATION:
                initTitleBar(mTitleBarView, "设备所在地", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                etSingleText.setHint("请填写设备所在地");
                etSingleText.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingleText.setText(data);
                break;
            case DEVICE_BUDGET:
                initTitleBar(mTitleBarView, "维修预算", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                etSingleText.setHint("请填写维修预算");
                // A phone keypad is not limited to digits, so onClick still checks the budget with
                // StringUtils.isDigit before accepting it.
                etSingleText.setInputType(InputType.TYPE_CLASS_PHONE);
                etSingleText.setText(data);
                break;
            case DEVICE_REWARD:
                initTitleBar(mTitleBarView, "悬赏", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.VISIBLE);

                trRewardGold.setVisibility(View.VISIBLE);

                // With countPay 50 and rulesPay 100, this shows "50" and the line reads "最多可悬赏 100
                // 金币".
                txtReward.setText(countPay + "");
                txtSingleInfor.setText("最多可悬赏 " + rulesPay + " 金币");
                etSingleText.setHint("请填写悬赏金币数");
                // Same phone keypad as the budget, so the reward also goes through
                // StringUtils.isDigit in onClick.
                etSingleText.setInputType(InputType.TYPE_CLASS_PHONE);
                etSingleText.setText(data);
                break;
            case DEVICE_REMARK:
                initTitleBar(mTitleBarView, "备注", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.VISIBLE);
                tlSingleLineEdit.setVisibility(View.GONE);
                trSingleInfor.setVisibility(View.GONE);

                anfqMaxLineText.setEtHint("请填写备注信息（500字以内）").setType("Percentage").
                        setValue(data).setSection("End").show();
                break;

            case DEVICE_LEADER:
                initTitleBar(mTitleBarView, "上级", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                // No setInputType call here or in the DEVICE_MINE branch, so both keep whatever
                // input type the layout gives the field.
                etSingleText.setHint("请填写上级");
                etSingleText.setText(data);
                break;
            case DEVICE_MINE:
                initTitleBar(mTitleBarView, "负责人", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                etSingleText.setHint("请填写负责人");
                etSingleText.setText(data);
                break;
            case DEVICE_MODEL_NUMBER:
                initTitleBar(mTitleBarView, "设备型号", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                etSingleText.setHint("请填写设备型号");
                etSingleText.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingleText.setText(data);
                break;
            case ORDER_TITLE:
                initTitleBar(mTitleBarView, "标题", true);
                mTitleBarView.setRightText("保存", this);

                tlMaxLineLook.setVisibility(View.GONE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.VISIBLE);
                trSingleInfor.setVisibility(View.GONE);

                etSingleText.setHint("请填写标题");
                etSingleText.setInputType(InputType.TYPE_CLASS_TEXT);
                etSingleText.setText(data);
                break;
            case DEVICE_BREAK_DOWN_LOOK:
                initTitleBar(mTitleBarView, "故障详情", true);
                // INVISIBLE hides the save text but keeps its space in the bar; with it hidden,
                // onClick has no save action for this type.
                mTitleBarView.setRightVisibility(View.INVISIBLE);

                tlMaxLineLook.setVisibility(View.VISIBLE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.GONE);
                trSingleInfor.setVisibility(View.GONE);

                // Read-only mode only fills txtLook; the result is never set, so the caller gets
                // no data back.
                txtLook.setText(data);
                break;
            case DEVICE_REMARK_LOOK:
                initTitleBar(mTitleBarView, "备注", true);
                mTitleBarView.setRightVisibility(View.INVISIBLE);

                tlMaxLineLook.setVisibility(View.VISIBLE);
                tlMaxLineEdit.setVisibility(View.GONE);
                tlSingleLineEdit.setVisibility(View.GONE);
                trSingleInfor.setVisibility(View.GONE);

                txtLook.setText(data);
                break;
            default:
                break;
        }

        // A Timer is used for a single delayed request to show the keyboard; each path below ends
        // it so its background thread does not linger.
        final Timer timer = new Timer();

        // Show the soft keyboard for the active editor after a short delay
        switch (type) {
            case DEVICE_NAME:
            case DEVICE_LOCATION:
            case DEVICE_BUDGET:
            case DEVICE_REWARD:
            case DEVICE_LEADER:
            case DEVICE_MINE:
            case DEVICE_MODEL_NUMBER:
            case ORDER_TITLE:
                // After 500 ms, asks the input method to show the keyboard for etSingleText; the
                // task then cancels the timer itself, since it runs only once.
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) etSingleText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etSingleText, 0);
                        timer.cancel();
                    }
                }, 500);
                break;
            case DEVICE_BREAK_DOWN:
            case DEVICE_REMARK:
                // The long-text types target the EditText inside anfqMaxLineText, obtained through
                // getEditContent, instead of etSingleText.
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) anfqMaxLineText.getEditContent().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(anfqMaxLineText.getEditContent(), 0);
                        timer.cancel();
                    }
                }, 500);
                break;
            default:
                // Read-only and unknown types schedule nothing, so the timer is cancelled at once
                // to stop its thread.
                timer.cancel();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right text is handled; any other view registered with this listener
        // is ignored.
        if (v.getId() == R.id.title_right_text) {
            switch (type) {
                case DEVICE_NAME:
                    // An empty field shows a toast for 1000 ms and returns, so the screen stays
                    // open and no result is set.
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写设备名称", 1000);
                        return;
                    }

                    // Every save path builds the result the same way: the raw entered text under
                    // "data", RESULT_OK, then finish.
                    Intent intent = new Intent();
                    intent.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent);
                    this.finish();
                    break;
                case DEVICE_BREAK_DOWN:
                    // The long-text types read their text from anfqMaxLineText.getValue rather
                    // than from etSingleText.
                    if (StringUtils.isStringEmpty(anfqMaxLineText.getValue())) {
                        mToast.showMessage("请填写故障详情", 1000);
                        return;
                    }
                    Intent intent1 = new Intent();
                    intent1.putExtra("data", anfqMaxLineText.getValue());
                    this.setResult(Activity.RESULT_OK, intent1);
                    this.finish();
                    break;
                case DEVICE_LOCATION:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写设备所在地", 1000);
                        return;
                    }
                    Intent intent2 = new Intent();
                    intent2.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent2);
                    this.finish();
                    break;
                case DEVICE_BUDGET:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写维修预算", 1000);
                        return;
                    }
                    // Besides being non-empty, the budget must pass StringUtils.isDigit before it
                    // is returned.
                    if(!StringUtils.isDigit(etSingleText.getText().toString())) {
                        mToast.showMessage("填写的维修预算格式不正确", 1000);
                        return;
                    }
                    Intent intent3 = new Intent();
                    intent3.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent3);
                    this.finish();
                    break;
                case DEVICE_REWARD:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写悬赏金币数", 1000);
                        return;
                    }
                    // This check runs before either parse, so the parse only sees text that
                    // StringUtils.isDigit has accepted.
                    if(!StringUtils.isDigit(etSingleText.getText().toString())) {
                        mToast.showMessage("填写的悬赏金币数格式不正确", 1000);
                        return;
                    }
                    // BigInteger compares a digit string of any length by value, with no int
                    // overflow. Example: countPay 50, rulesPay 100, input 80 gives "金币数不足" here;
                    // input 30 passes both checks.
                    if(new BigInteger(etSingleText.getText().toString()).compareTo(BigInteger.valueOf(countPay)) > 0) {
                        mToast.showMessage("金币数不足", 1000);
                        return;
                    }
                    // Checked after the countPay limit, so with countPay 200, rulesPay 100 and
                    // input 150 the first check passes and this one rejects it with "金币数不能超过100".
                    if(new BigInteger(etSingleText.getText().toString()).compareTo(BigInteger.valueOf(rulesPay)) > 0) {
                        mToast.showMessage("金币数不能超过" + rulesPay, 1000);
                        return;
                    }
                    Intent intent4 = new Intent();
                    intent4.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent4);
                    this.finish();
                    break;
                case DEVICE_REMARK:
                    // Same empty check as the fault details, applied to the remark's multi-line
                    // editor.
                    if (StringUtils.isStringEmpty(anfqMaxLineText.getValue())) {
                        mToast.showMessage("请填写备注信息", 1000);
                        return;
                    }
                    Intent intent5 = new Intent();
                    intent5.putExtra("data", anfqMaxLineText.getValue());
                    this.setResult(Activity.RESULT_OK, intent5);
                    this.finish();
                    break;
                case DEVICE_LEADER:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写上级", 1000);
                        return;
                    }
                    Intent intent6 = new Intent();
                    intent6.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent6);
                    this.finish();
                    break;
                case DEVICE_MINE:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写负责人", 1000);
                        return;
                    }
                    Intent intent7 = new Intent();
                    intent7.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent7);
                    this.finish();
                    break;
                case DEVICE_MODEL_NUMBER:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写设备型号", 1000);
                        return;
                    }
                    Intent intent8 = new Intent();
                    intent8.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent8);
                    this.finish();
                    break;
                case ORDER_TITLE:
                    if (StringUtils.isStringEmpty(etSingleText.getText().toString())) {
                        mToast.showMessage("请填写标题", 1000);
                        return;
                    }
                    Intent intent9 = new Intent();
                    intent9.putExtra("data", etSingleText.getText().toString());
                    this.setResult(Activity.RESULT_OK, intent9);
                    this.finish();
                    break;
                // The read-only types and unknown codes have no save action, so a click does
                // nothing and the screen stays open.
                default:
                    break;
            }
        }
    }
}
