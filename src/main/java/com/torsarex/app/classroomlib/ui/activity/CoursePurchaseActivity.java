/*
 * Lets a user pay for one course using whichever methods the caller enables: a password, gold
 * coins, or money through the weixin or zhifubao routes. actionStart passes the course id, name,
 * allowed pay types, gold price and money price, and initViewsAndEvents reads them back and shows
 * only the sections those types name. Clicking a method row records checkPosition and ticks its
 * box, and the pay button then branches on that value. Password and gold go through a confirm
 * dialog to addUserPay and finish with RESULT_OK. Money methods first ask about invoice details,
 * create an order with addUserPaynew, then hand off to OrderPayActivity and finish when it returns
 * result code 200.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.BalanceModel;
import com.torsarex.app.classroomlib.model.OrderModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.paylib.activity.OrderPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path must match the string actionStart builds, because navigation goes through ARouter
 * rather than an explicit Intent.
 */
@Route(path = "/ClassroomLib/CoursePurchaseActivity")
public class CoursePurchaseActivity extends BaseActivity implements View.OnClickListener {
    private ScrollView    scrollView;
    private View          password_layout;
    private EditText      password_edit_t;
    private View          use_password_lay;
    private CheckBox      password_checkbox;
    private View          gold_layout;
    private TextView      mine_gold_tv;
    private TextView      need_pay_gold_tv;
    private CheckBox      gold_checkbox;
    private View          money_layout;
    private CheckBox      weixin_checkbox;
    private CheckBox      zhifubao_checkbox;
    private TextView      need_pay_money_tv;
    private View          invoice_layout;
    private EditText      tax_number_et;
    private EditText      invoice_head_et;
    private EditText      contacts_et;
    private EditText      contact_number_et;
    /**
     * Holds the four method checkboxes in the order password, gold, weixin, zhifubao, so the
     * *_TYPE values double as indexes into it; changeCheckBox relies on that order.
     */
    private ArrayList<CheckBox> checkboxList;
    /**
     * Sentinel meaning no method has been picked yet; paymentNow refuses to proceed while
     * checkPosition still equals it.
     */
    private int DEFAULT_TYPE  = 1000;
    private int PASSWORD_TYPE = 0, GOLD_TYPE = 1, WEI_XIN_TYPE = 2, ZHI_FU_BAO_TYPE = 3;
    private int checkPosition = DEFAULT_TYPE;
    private String       id_2;
    private String       name;
    private ArrayList<String> payTypes;    //付款类型
    /**
     * Gold price as passed in; it is shown in the gold section and sent as the amount to
     * addUserPay for both password and gold purchases.
     */
    private String goldNumber;
    /**
     * Money price from the caller, 0 if the extra is missing; it is displayed and sent to
     * addUserPaynew when creating an order.
     */
    private double money;
    public static String PAYTYPE_PASSWORD = "paytype_password";   //口令
    public static String PAYTYPE_GOLD     = "paytype_gold";     //金币
    public static String PAYTYPE_MONEY    = "paytype_money";       //微信/支付宝
    /**
     * Set from the password box only when paying by password, and cleared to null for gold, so
     * addUserPay receives a password only for that method.
     */
    private       String             password;
    public static final int      REQUEST_CODE_PAY_ORDER = 102;
    /**
     * Fixed value sent as the type argument of both addUserPay and addUserPaynew.
     */
    private String type ="2";

    /**
     * The keys used here must match the ones initViewsAndEvents reads back from the Intent;
     * navigating with requestCode lets the caller receive the RESULT_OK set after a successful
     * purchase.
     */
    public static void actionStart(Activity context, String id, String name, ArrayList<String> payTypes, String goldNumber, double money, int requestCode) {
        ARouter.getInstance()
                .build("/ClassroomLib/CoursePurchaseActivity")
                .withString("id",id)
                .withString("name",name)
                .withStringArrayList("payTypes",payTypes)
                .withString("goldNumber",goldNumber)
                .withDouble("money",money)
                .navigation(context, requestCode);
    }

    /**
     * Left empty because the extras are read from getIntent() in initViewsAndEvents instead.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_purchase;
    }

    @Override
    protected void initViewsAndEvents() {
        // Extras are read before inItView runs, because it uses payTypes, goldNumber and money to
        // fill the sections.
        id_2 = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        payTypes = getIntent().getStringArrayListExtra("payTypes");
        goldNumber = getIntent().getStringExtra("goldNumber");
        money = getIntent().getDoubleExtra("money", 0);

        checkboxList = new ArrayList<>();
        checkboxList.clear();
        initTitleBar(getResources().getString(R.string.course_purchase), true);
        scrollView = $(R.id.scrollView);
        password_layout = $(R.id.password_layout);
        password_edit_t = $(R.id.password_edit_t);
        // Views looked up with this as the second argument are the clickable rows that onClick
        // dispatches on by id.
        use_password_lay = $(R.id.use_password_lay, this);
        password_checkbox = $(R.id.password_checkbox);
        // The order of adds fixes the checkbox indexes: password 0, gold 1, weixin 2, zhifubao 3.
        checkboxList.add(password_checkbox);

        gold_layout = $(R.id.gold_layout);
        mine_gold_tv = $(R.id.mine_gold_tv);
        need_pay_gold_tv = $(R.id.need_pay_gold_tv);
        gold_checkbox = $(R.id.gold_checkbox);
        checkboxList.add(gold_checkbox);
        $(R.id.earn_gold_lin_lay, this);
        $(R.id.use_gold_lay, this);

        money_layout = $(R.id.money_layout);
        $(R.id.use_weixin_pay_rel_lay, this);
        $(R.id.use_zhifubao_pay_rel_lay, this);
        weixin_checkbox = $(R.id.weixin_checkbox);
        checkboxList.add(weixin_checkbox);
        zhifubao_checkbox = $(R.id.zhifubao_checkbox);
        checkboxList.add(zhifubao_checkbox);
        need_pay_money_tv = $(R.id.need_pay_money_tv);

        invoice_layout = $(R.id.invoice_layout);
        tax_number_et = $(R.id.tax_number_et);
        invoice_head_et = $(R.id.invoice_head_et);
        contacts_et = $(R.id.contacts_et);
        contact_number_et = $(R.id.contact_number_et);
        $(R.id.payment_now_tv, this);

        inItView();
    }

    private void inItView() {
        // With no pay types passed, no section is made visible and the gold balance is not
        // requested.
        if (payTypes == null) return;

        if (payTypes.contains(PAYTYPE_PASSWORD)) {    //口令
            password_layout.setVisibility(View.VISIBLE);
        }

        if (payTypes.contains(PAYTYPE_GOLD)) {    //金币
            gold_layout.setVisibility(View.VISIBLE);
            getGoldNumber();
        }

        if (payTypes.contains(PAYTYPE_MONEY)) {    //微信/支付宝
            money_layout.setVisibility(View.VISIBLE);
            // The prefix is four characters, so the red span starts at index 4 and ends before the
            // trailing unit. For example, money 12.5 gives a string of length 10 and colors
            // indexes 4 to 8, the amount plus its space. A whole number such as 12 prints as 12.0
            // because money is a double.
            SpannableString ss = new SpannableString("需支付：" + money + " 元");
            ForegroundColorSpan ss1 = new ForegroundColorSpan(Color.parseColor("#E92525"));
            ss.setSpan(ss1, 4, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            need_pay_money_tv.setText(ss);
        }
    }

    /**
     * Fetches the user's balance asynchronously. Both labels of the gold section are set only on
     * success; token and other failures are ignored, leaving the labels as the layout defines
     * them.
     */
    private void getGoldNumber() {
        ClassRoomRequestApi.getBalanceByUser(new BaseRequestApi.ResponseMoldel<BalanceModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onSuccess(BalanceModel balanceModel) {
                mine_gold_tv.setText("我的金币:" + balanceModel.getGold());
                SpannableString ss = new SpannableString("需支付：" + goldNumber + " 金币");
                ForegroundColorSpan ss1 = new ForegroundColorSpan(Color.parseColor("#E92525"));
                // Ends two characters short so the unit stays uncolored; for example, goldNumber
                // 30 gives a 9-character string and colors indexes 4 to 6.
                ss.setSpan(ss1, 4, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                need_pay_gold_tv.setText(ss);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 200 counts as a completed payment, whatever the request code; every
        // other result leaves this screen open so another method can be tried.
        if (resultCode == 200) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.use_password_lay) {
            changeCheckBox(PASSWORD_TYPE);
        }else if (id == R.id.earn_gold_lin_lay){
            Bundle bundle = new Bundle();
            // Opens the coin screen with an empty bundle and no request code, so nothing here
            // reacts when it returns.
            ARouter.getInstance().build("/CoinmarketLib/MyCoinActivityNew").with(bundle).navigation();
        } else if (id == R.id.use_gold_lay) {
            changeCheckBox(GOLD_TYPE);
        } else if (id == R.id.use_weixin_pay_rel_lay) {
            changeCheckBox(WEI_XIN_TYPE);
        } else if (id == R.id.use_zhifubao_pay_rel_lay) {
            changeCheckBox(ZHI_FU_BAO_TYPE);
        } else if (id == R.id.payment_now_tv) {
            paymentNow();
        }
    }

    private void paymentNow() {
        // Nothing has been picked yet, because checkPosition still holds DEFAULT_TYPE.
        if(checkPosition == DEFAULT_TYPE){
            mToast.showMessage("请选择支付方式",200);
            return;
        }
        if(checkPosition == PASSWORD_TYPE){     //口令
            // The password is captured here, trimmed, so showComfirm can reject an empty one
            // before any dialog appears.
            password =password_edit_t.getText().toString().trim();
            // The string passed here becomes payType for addUserPay: 2 for password, 1 for gold.
            showComfirm("2");
        }else if(checkPosition == GOLD_TYPE){   //金币
            showComfirm("1");
        }else if(checkPosition == WEI_XIN_TYPE){   //微信
            // The weixin route is blocked when the package check fails; the zhifubao branch below
            // has no such check.
            if (isWeChatAppInstalled(this)) {
                doYouNeedInvoices(0);
            } else {
                mToast.showMessage("未检测到微信程序",200);
            }
        }else if (checkPosition == ZHI_FU_BAO_TYPE){    //支付宝
            doYouNeedInvoices(1);
        }

    }

    /**
     * Stores the choice before the empty check, then unticks every box and ticks the one at that
     * index, which depends on checkboxList order matching the *_TYPE constants.
     */
    private void changeCheckBox(int checkPosition) {
        this.checkPosition = checkPosition;
        if (checkboxList.isEmpty()) return;
        for (CheckBox checkbox : checkboxList) {
            checkbox.setChecked(false);
        }

        checkboxList.get(checkPosition).setChecked(true);

        // Invoice fields apply only to the money routes, since only getOrderID sends them.
        if (checkPosition == WEI_XIN_TYPE || checkPosition == ZHI_FU_BAO_TYPE) {
            invoice_layout.setVisibility(View.VISIBLE);
        } else {
            invoice_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Value 2 needs a non-empty password and value 1 clears it; only the confirm button starts the
     * purchase through pay2onLine.
     */
    public void showComfirm(String value){
        if(value.equals("2") && TextUtils.isEmpty(password)){    //口令
            mToast.showMessage("请输入口令", 200);
            return;
        }else if(value.equals("1")){   //金币
            password = null;
        }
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
     * Shows a loading dialog that onFailure and onSuccess each close; on success the caller gets
     * RESULT_OK and this screen finishes.
     */
    public void pay2onLine(String payType){
        mDialog.showLoadingDialog();
        ClassRoomRequestApi.addUserPay(id_2, goldNumber, type, payType, password, new BaseRequestApi.ResponseMoldel<ResultStatus>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                Toast.makeText(CoursePurchaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResultStatus resultStatus) {
                mDialog.closeDialog();
                Toast.makeText(CoursePurchaseActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
    /**
     * payments is 0 for weixin or 1 for zhifubao and is passed on unchanged to OrderPayActivity.
     * If any of the four invoice fields is blank after trimming, only the cancel button has a
     * listener, and it continues to getOrderID. With all four fields filled, the confirm button
     * continues instead.
     */
    private void doYouNeedInvoices(int payments) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("提示信息");
        if (TextUtils.isEmpty(tax_number_et.getText().toString().trim()) || TextUtils.isEmpty(invoice_head_et.getText().toString().trim())
                || TextUtils.isEmpty(contacts_et.getText().toString().trim()) || TextUtils.isEmpty(contact_number_et.getText().toString().trim())
                ) {
            dialog.setCancelText("否").setConfirmText("是");
            dialog.setContentText("您的发票信未填写或信息不完整,无法为您开具发票，是否重新填写？");
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    getOrderID(payments);
                }
            });
        } else {
            dialog.setContentText("我们后续会拨打您提供的联系电话和您沟通发票邮寄等事项，请注意接听来电。");
            dialog.setCancelText("取消").setConfirmText("确认");
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    getOrderID(payments);
                }
            });
        }
        dialog.show();
    }

    /**
     * Creates the order with the money price, the fixed type, pay type 3 and the trimmed invoice
     * fields, which may be empty. The order number and amount returned, not the local money value,
     * are what gets paid next.
     */
    private void getOrderID(final int payments) {
        mDialog.showLoadingDialog();
        ClassRoomRequestApi.addUserPaynew(id_2, money ,type,"3", tax_number_et.getText().toString().trim(),
                invoice_head_et.getText().toString().trim(),contacts_et.getText().toString().trim(),contact_number_et.getText().toString().trim(),
                new BaseRequestApi.ResponseMoldel<OrderModel>() {
                    @Override
                    public void onTokenFail() {
                        mDialog.showTokenFailDialog();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mDialog.closeDialog();
                        Toast.makeText(CoursePurchaseActivity.this,message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(OrderModel orderModel) {
                        mDialog.closeDialog();
                        payForMoney(payments, orderModel.getOrderNo(),orderModel.getPayAmount());
                    }
                });
    }

    private void payForMoney(int payments, String orderId, double payPrice){
        // REQUEST_CODE_PAY_ORDER ties the pay screen's result back to onActivityResult, where code
        // 200 finishes this screen.
        OrderPayActivity.actionStart((Activity) getContext(), REQUEST_CODE_PAY_ORDER, payments, name,name,"wkt",orderId,payPrice);
    }

    /**
     * Scans every installed package for the name, ignoring case, then falls back to a direct
     * lookup; a NameNotFoundException from that lookup means the package is absent and yields
     * false.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        try {
            PackageInfo pi = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_META_DATA);// 获取包信息
            if (pi != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
}
