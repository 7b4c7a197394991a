/*
 * Shows a form for recommending a seed user with a chosen discount, checks it and submits it
 * through TechnicianRequestApi. initViewsAndEvents styles the title and status bar, starts
 * fetching the hotline number into CommonPreferencesUtils, binds the views through findViewId and
 * wires up the discount popup and the buttons. Submitting calls setData, and the status string the
 * server returns picks one of three dialogs: success, duplicate recommendation, or a confirmation
 * that resubmits through setSaveData. Every call-the-hotline path shows the DialogPermissions
 * prompt and then calls testRequestEach with the number that getByCode stored.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.module.CommonStatusModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonBasicUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.PermissionUtil;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.GradualChangeTextView;
import com.galtatec.common.view.popwindow.DiscountPopWindow;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.SoftKeyboardUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.module.SeedUserAddModule;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All view fields are null until initViewsAndEvents and findViewId run. Handlers read them later,
 * so those lookups must finish before any click can arrive.
 */
public class AiYiSeedUserAddActivity extends BaseActivity {
    private EditText et_reason;
    private TextView tv_len_num;
    private RelativeLayout ll_with;
    private EditText et_add_name,et_add_work,et_add_post,et_add_phone;
    private GradualChangeTextView tv_dialog_information_phone;
    private ImageView iv_discount;
    /**
     * A new popup replaces this on each click of the discount field, so it always refers to the
     * most recent instance.
     */
    private DiscountPopWindow discountPopWindow;
    /**
     * tv_discount_select shows the chosen label such as "7折", and its text is what gets validated
     * and submitted. tv_discount_select1 is only the anchor passed to showPpw.
     */
    private TextView tv_discount_select,tv_discount_select1;
    private View view_header_add_bar;

    /**
     * BaseActivity inflates this layout, so every $(R.id...) lookup below must name an id that
     * exists in it.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_yi_seed_user_add;
    }

    /**
     * The screen reads nothing from the launching Intent, so it can start with no extras.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The title text is empty and the title bar is made transparent, and the next two calls
        // make the status bar transparent with dark icons.
        initTitleBar("", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_classroom_global_transparent_color);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // The hotline request starts before the views are bound. Its callbacks only write
        // preferences and never touch views.
        getByCode();
        findViewId();
        view_header_add_bar = $(R.id.view_header_add_bar);
        tv_discount_select = (TextView) $(R.id.tv_discount_select);
        tv_discount_select1 = (TextView) $(R.id.tv_discount_select1);
        view_header_add_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);

        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_dialog_information_phone = (GradualChangeTextView) $(R.id.tv_dialog_information_phone);
        // Shows whatever number is stored at this moment. The getByCode callbacks write to the
        // same preference key.
        tv_dialog_information_phone.setText(CommonPreferencesUtils.getByCode());

        // Builds the discount options once. The list is captured by the click handlers below, so
        // the selection marks survive across popup openings.
        List<CommonStatusModule> list = new ArrayList<>();
        list.clear();
        // i from 0 to 4 gives the labels "5折" to "9折". Code 1 marks an option as not selected.
        for (int i = 0; i < 5; i++) {
            CommonStatusModule bean = new CommonStatusModule();
            bean.setMessage((i + 5) + "折");
            bean.setCode(1);
            list.add(bean);
        }
        // After the reverse the popup lists "9折" first and "5折" last.
        Collections.reverse(list);
        tv_discount_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not cover the popup or get in its way.
                if (SoftKeyboardUtil.isSoftShowing(AiYiSeedUserAddActivity.this)) {
                    SoftKeyboardUtil.hideSoftKeyboard(AiYiSeedUserAddActivity.this);
                }
                // The popup width matches the discount field, so the list lines up under it.
                discountPopWindow = new DiscountPopWindow(AiYiSeedUserAddActivity.this, tv_discount_select.getWidth());
                // Toggles the popup: it dismisses and greys the arrow if the popup is showing,
                // otherwise it loads the options, shows them and turns the arrow blue.
                if (discountPopWindow.isShowing()) {
                    discountPopWindow.dismiss();
                    iv_discount.setImageResource(R.drawable.icon_gray_inverted_triangle);
                } else {
                    discountPopWindow.setData(list);
                    discountPopWindow.showPpw(tv_discount_select1);
                    iv_discount.setImageResource(R.drawable.icon_blue_inverted_triangle);
                }
                // Resets the arrow however the popup closes, whether by an outside touch or by a
                // selection that calls dismiss.
                discountPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_discount.setImageResource(R.drawable.icon_gray_inverted_triangle);
                    }
                });
                // Runs when an option is picked. Only the message argument is used.
                discountPopWindow.setCommonClassificationListener(new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String message, int identification, String value, boolean isCheck, Object obj) {
                        // Example: picking "7折" sets the field text to "7折", gives that entry code
                        // 2 and every other entry code 1, so the next popup built from the shared
                        // list shows the choice.
                        tv_discount_select.setText(message);
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getMessage().equals(message)) {
                                list.get(i).setCode(2);
                            } else {
                                list.get(i).setCode(1);
                            }
                        }
                        discountPopWindow.dismiss();
                    }
                });
            }
        });
        // Cancelling just closes the screen and sends nothing.
        $(R.id.txt_delete_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        $(R.id.txt_commit_add_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks name, organization, position, phone, discount and reason in that order.
                // Only the first empty field gets a toast, and nothing is sent. Trimming means
                // input made only of spaces counts as empty.
                if (TextUtils.isEmpty(et_add_name.getText().toString().trim())){
                    mToast.showMessage("请输入姓名",100);
                }else if (TextUtils.isEmpty(et_add_work.getText().toString().trim())){
                    mToast.showMessage("请输入单位全称",100);
                }else if (TextUtils.isEmpty(et_add_post.getText().toString().trim())){
                    mToast.showMessage("请输入职务",100);
                }else if (TextUtils.isEmpty(et_add_phone.getText().toString().trim())){
                    mToast.showMessage("请输入电话",100);
                }else if (TextUtils.isEmpty(tv_discount_select.getText().toString().trim())){
                    mToast.showMessage("请选择折扣",100);
                }else if (TextUtils.isEmpty(et_reason.getText().toString().trim())){
                    mToast.showMessage("请输入理由",100);
                }else {

                    // All values are sent trimmed. The discount is cut to its first character:
                    // "7折" becomes "7". This works because every label built above starts with a
                    // single digit.
                    setData(et_add_name.getText().toString().trim(),
                            et_add_work.getText().toString().trim(),
                            et_add_post.getText().toString().trim(),
                            et_add_phone.getText().toString().trim(),
                            tv_discount_select.getText().toString().trim().substring(0,1),
                            et_reason.getText().toString().trim()
                            );
                }
            }
        });

    }

    /**
     * Fires an ACTION_VIEW Intent for a fixed URI with fixed coordinates. If no installed app
     * handles that scheme, startActivity throws ActivityNotFoundException.
     */
    public void startBaiduNavi(){
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("amapuri://openFeature?featureName=OnRideNavi&rideType=elebike&sourceApplication=appname&lat=36.07&lon=120.38&dev=0"));
        startActivity(intent);
    }
    /**
     * Binds the form fields and attaches the reason box's touch, text and call-button listeners.
     * initViewsAndEvents calls it before wiring the buttons that read these fields.
     */
    private void findViewId() {
        et_reason = (EditText) $(R.id.et_reason);
        tv_len_num = (TextView) $(R.id.tv_len_num);
        ll_with = (RelativeLayout) $(R.id.ll_with);
        et_add_name = (EditText) $(R.id.et_add_name);
        et_add_work = (EditText) $(R.id.et_add_work);
        et_add_post = (EditText) $(R.id.et_add_post);
        et_add_phone = (EditText) $(R.id.et_add_phone);
        iv_discount = (ImageView) $(R.id.iv_discount);
        // Lets the multi-line reason box scroll inside a scrolling parent.
        et_reason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only when the box has text to scroll in either direction does it ask the parent
                // not to intercept, so the drag scrolls the box and not the page.
                if (et_reason.canScrollVertically(1) ||
                        et_reason.canScrollVertically(-1)) {
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    // Hands interception back to the parent when the finger lifts, so later drags
                    // outside the box scroll the page again.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText itself, so focus, cursor
                // placement and the scrolling still happen.
                return false;
            }
        });
        // Only afterTextChanged does any work. The other two callbacks are required by
        // TextWatcher.
        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length: "  abc " shows "3/300". It is hidden while
                // the box is empty or holds only spaces.
                if (et_reason.getText().toString().trim().length() > 0) {
                    tv_len_num.setVisibility(View.VISIBLE);
                    tv_len_num.setText(et_reason.getText().toString().trim().length() + "/300");
                } else {
                    tv_len_num.setVisibility(View.GONE);
                }
            }
        });

        // Dialling from the form goes through the framework's permission-explanation dialog first.
        $(R.id.tv_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameworkLibManager.getLibListener().DialogPermissions(mContext,1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int index) {
                        // Only index 1 from that dialog goes on to request CALL_PHONE and dial.
                        // Any other index does nothing.
                        if (index ==1 ){
                            testRequestEach(CommonPreferencesUtils.getByCode(),1,Manifest.permission.CALL_PHONE);
                        }
                    }
                });
            }
        });
    }


    /**
     * First submission step. The status string the server returns picks the dialog, and these six
     * parameters are captured so that status "2" can resend them unchanged through setSaveData.
     */
    private void setData(String rewardName, String organization, String duty, String phone, String attrValue, String aplyReason) {
            TechnicianRequestApi.addSeedUser(rewardName,
                    organization,
                    duty,
                    phone,
                    attrValue,
                    aplyReason,
                    new BaseRequestApi.ResponseMoldel<SeedUserAddModule>() {
                        @Override
                        public void onSuccess(SeedUserAddModule response) {
                             // A null response is ignored: no dialog appears and the screen stays
                             // open.
                             if(response!=null){
                                 String saveStatus = response.getSaveStatus();
                                    // Any status other than "0", "1" or "2" falls to default and
                                    // does nothing.
                                    switch (saveStatus){
                                        case "0": //提交成功
                                            // The success dialog offers to call the hotline, and
                                            // the stored number is passed in for display.
                                            CommonAlertDialog.showDialogPhone(mContext
                                                    ,true
                                                    ,"提交成功"
                                                    ,"请耐心等待爱医团队审核，若有加急请直接拨打电话"
                                                    ,"left"
                                                    ,""
                                                    ,"立即拨打"
                                                    , CommonPreferencesUtils.getByCode()
                                                    , false
                                                    , new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                // The negative button starts the permission flow and
                                                                // then dials. Nothing here dismisses the dialog.
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    FrameworkLibManager.getLibListener().DialogPermissions(mContext,1, new PermissionsDialogListener() {
                                                                        @Override
                                                                        public void onItemClick(int index) {
                                                                            if (index ==1 ){
                                                                                testRequestEach(CommonPreferencesUtils.getByCode(),1,Manifest.permission.CALL_PHONE);
                                                                            }
                                                                        }
                                                                    });
                                                                    break;
                                                                // Any other button dismisses the dialog, closes the
                                                                // screen and then posts the event.
                                                                default:
                                                                    dialog.dismiss();
                                                                    finish();
                                                                    // Posts an EventCenter carrying 311130 on the
                                                                    // default EventBus so that subscribers elsewhere can
                                                                    // react to the new submission.
                                                                    EventBus.getDefault().post(new EventCenter<Integer>(311130));
                                                                    break;
                                                            }
                                                        }
                                                    });
                                            break;
                                        case "1": //提示已有推荐人提交者
                                            // The message embeds the account number and the
                                            // recommender's name inside HTML tags. The dialog only
                                            // dismisses, so the form stays open for editing.
                                            CommonAlertDialog.showDialogPhone(mContext
                                                    ,true
                                                    ,"友情提示"
                                                    ,"该账号<strong><font>“" + response.getAccountNo() + "”</font></strong>用户已被“" + response.getRegisterName() + "”推荐，无法重复推荐，若要更改，请联系爱医运营团队"
                                                    ,"left"
                                                    ,""
                                                    ,"立即拨打"
                                                    , CommonPreferencesUtils.getByCode()
                                                    , false
                                                    , new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    FrameworkLibManager.getLibListener().DialogPermissions(mContext,1, new PermissionsDialogListener() {
                                                                        @Override
                                                                        public void onItemClick(int index) {
                                                                            if (index ==1 ){
                                                                                testRequestEach(CommonPreferencesUtils.getByCode(),1,Manifest.permission.CALL_PHONE);
                                                                            }
                                                                        }
                                                                    });
                                                                    break;
                                                                default:
                                                                    dialog.dismiss();
                                                                    break;
                                                            }
                                                        }
                                                    });
                                            break;
                                        case "2": //已充值钱包的用户，确认后再提交
                                            // The account number goes into the HTML header text,
                                            // and each recharge record becomes one line of
                                            // rechargeContent.
                                            String content ="该账号<strong><font>“"+ response.getAccountNo() + "”</font></strong>用户已充值爱医钱包享受折扣，充值金额如下：";
                                            String rechargeContent ="";
                                            // If there are no recharge records, rechargeContent
                                            // stays empty and the dialog shows only the header and
                                            // hint.
                                            if (response.getRechargeResponses()!=null){
                                                // Each record adds
                                                // "充{cash}送{presented}，约{discount}折优惠；<br>". The
                                                // discount is parsed with convertToDouble, which
                                                // falls back to 0.0, and is then formatted by
                                                // subZeroAndDot.
                                                for (int i = 0; i < response.getRechargeResponses().size(); i++) {
                                                    rechargeContent = rechargeContent +  "充<strong><font>"+ response.getRechargeResponses().get(i).getCashAmount() + "</font></strong>"+
                                                            "送<strong><font>"+ response.getRechargeResponses().get(i).getPresentedAmount() + "</font></strong>，"+
                                                            "约<strong><font>"+ CommonBasicUtils.subZeroAndDot("" + CommonBasicUtils.convertToDouble(response.getRechargeResponses().get(i).getDiscount(), 0.0)) + "</font></strong>折优惠；<br>";
                                                }
                                            }
                                            String hint = "种子用户折扣与充值余额在下单时只能二选一使用，请酌情申请合适的折扣";
                                            // The dialog shows the header, the recharge lines and
                                            // the hint as separate parts. The last two labels go
                                            // to its two buttons.
                                            CommonAlertDialog.showDialogScr(mContext, true,"友情提示",content,rechargeContent,hint,"left", "返回修改","确认提交"
                                                    , false, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            switch (which) {
                                                                // The negative button resends the same six values
                                                                // through setSaveData and then dismisses. Any other
                                                                // button only dismisses and sends nothing.
                                                                case DialogInterface.BUTTON_NEGATIVE:
                                                                    setSaveData(rewardName, organization, duty, phone, attrValue, aplyReason);
                                                                    dialog.dismiss();
                                                                    break;
                                                                default:
                                                                    dialog.dismiss();
                                                                    break;
                                                            }
                                                        }
                                                    });
                                            break;
                                        default:
                                            break;
                                    }
                            }
                        }

                        // Shows the server's or the network layer's message for 1000 instead of a
                        // dialog, and the form keeps its input.
                        @Override
                        public void onFailure(int errorCode, String message) {
                            mToast.showMessage(message,1000);
                        }

                        // A token failure is ignored here and shows nothing.
                        @Override
                        public void onTokenFail() {

                        }
                    });
    }

    /**
     * Confirmation step, reached only from the status "2" dialog. It posts to addSeedSureUser and
     * handles only statuses "0" and "1". Any other status, including "2", does nothing.
     */
    private void setSaveData(String rewardName, String organization, String duty, String phone, String attrValue, String aplyReason) {
        TechnicianRequestApi.addSeedSureUser(rewardName,
                organization,
                duty,
                phone,
                attrValue,
                aplyReason,
                new BaseRequestApi.ResponseMoldel<SeedUserAddModule>() {
                    @Override
                    public void onSuccess(SeedUserAddModule response) {
                        String saveStatus = response.getSaveStatus();
                        switch (saveStatus){
                            // Same success dialog as in setData: the negative button dials, and
                            // any other button closes the screen and posts the 311130 event.
                            case "0": //"提交成功";
                                CommonAlertDialog.showDialogPhone(mContext
                                        ,true
                                        ,"提交成功"
                                        ,"请耐心等待爱医团队审核，若有加急请直接拨打电话"
                                        ,"left"
                                        ,""
                                        ,"立即拨打"
                                        ,CommonPreferencesUtils.getByCode()
                                        , false
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        FrameworkLibManager.getLibListener().DialogPermissions(mContext,1, new PermissionsDialogListener() {
                                                            @Override
                                                            public void onItemClick(int index) {
                                                                if (index ==1 ){
                                                                    testRequestEach(CommonPreferencesUtils.getByCode(),1,Manifest.permission.CALL_PHONE);
                                                                }
                                                            }
                                                        });
                                                        break;
                                                    default:
                                                        dialog.dismiss();
                                                        finish();
                                                        EventBus.getDefault().post(new EventCenter<Integer>(311130));
                                                        break;
                                                }
                                            }
                                        });
                                break;
                            // Same duplicate-recommendation message and dialog as in setData.
                            // Closing it leaves the screen open.
                            case "1": // 已有推荐人提交者
                                String content ="该账号<strong><font>“"+ response.getAccountNo() + "”</font></strong>用户已被“"+response.getRegisterName()+"”推荐，无法重复推荐，若要更改，请联系爱医运营团队";
                                CommonAlertDialog.showDialogPhone(mContext
                                        ,true
                                        ,"友情提示"
                                        ,content
                                        ,"left"
                                        ,""
                                        , "立即拨打"
                                        , CommonPreferencesUtils.getByCode()
                                        , false
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        FrameworkLibManager.getLibListener().DialogPermissions(mContext,1, new PermissionsDialogListener() {
                                                            @Override
                                                            public void onItemClick(int index) {
                                                                if (index ==1 ){
                                                                    testRequestEach(CommonPreferencesUtils.getByCode(),1,Manifest.permission.CALL_PHONE);
                                                                }
                                                            }
                                                        });
                                                        break;
                                                    default:
                                                        dialog.dismiss();
                                                        break;
                                                }
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                    }

                    // Failures show a toast, just as in setData.
                    @Override
                    public void onFailure(int errorCode, String message) {
                        mToast.showMessage(message,1000);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    // 获取热线电话
    private void getByCode(){
        // Asks for the value stored under a fixed key and caches it in preferences, where the
        // phone label, the dialogs and testRequestEach all read it.
        CommonRequestApi.getByCode("AIYI-KEFU-TEL", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule response) {
                // A success overwrites any number stored before.
                CommonPreferencesUtils.setByCode(response.getAttrValue());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failure stores an empty string and replaces any earlier stored number.
                CommonPreferencesUtils.setByCode("");
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
    // 直接调用拨打电话
    public void testRequestEach(String phoneNum, final int type, String... permissions){
        // requestEach emits one Permission for each requested permission. Here only CALL_PHONE is
        // passed, so the consumer runs once per request.
        new RxPermissions(this).requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // Once granted, type 1 dials phoneNum through ShowDialogUtils. No other type does
                // anything.
                if (permission.granted) {
                    if (type==1){//拨打电话
                        ShowDialogUtils.callNumber((Activity) mContext,phoneNum);
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    mToast.showMessage("请给'好医工'拨打电话的权限！", 1000);
                    PermissionUtil.gotoPermission(mContext);
                }
            }
        });
    }
}
