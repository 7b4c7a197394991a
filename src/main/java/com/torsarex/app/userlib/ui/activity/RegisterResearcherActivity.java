/*
 * Lets the signed-in user apply for a researcher medal by showing their stored name and unit,
 * taking a memo and sending it to the server. It is opened through the router with a medal id and
 * an optional application id, which are read from the extras into fields used by the load and
 * submit requests. When an application id is present, the existing application is fetched, and its
 * review status decides whether the memo and submit button stay editable. The name and unit rows
 * open editors for a result, and an OK result re-reads the user info from preferences. A
 * successful submit posts an EventBus event and closes the screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MedalDetailModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

/**
 * 注册研究员
 */

public class RegisterResearcherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for both editor screens: the unit row passes the literal 300, which equals this
     * value, so onActivityResult refreshes the UI after either editor returns OK.
     */
    public static final int PI_REQUEST=300;
    private MultiStateView msView;
    private RelativeLayout rlNickName;
    private TextView txtNickNameValue;
    private RelativeLayout rlUnit;
    private TextView txtUnitNameValue;
    private TextView txtUnpassReason;
    private EditText etMemo;
    private TextView txtSubmit;
    /**
     * Empty or null for a new application; a non-empty value means an earlier application exists,
     * and it is both loaded and passed back when saving.
     */
    private String medalApplicationId;
    private String mMedalId;
    /**
     * Starts the screen by router path rather than by Intent, so the extra keys here must match
     * the ones read in getBundleExtras.
     */
    public static void actionStart(Context context,String medalId,String medalApplicationId) {
        ARouter.getInstance().build("/UserLib/RegisterResearcherActivity")
                .withString("medalId",medalId)
                .withString("medalApplicationId",medalApplicationId)
                .navigation();
    }
   @Override
    protected void getBundleExtras(Bundle extras) {
        mMedalId = extras.getString("medalId");
       medalApplicationId = extras.getString("medalApplicationId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register_researcher;
    }
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"注册研究员",true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.setRightText("权益说明",
                getResources().getColorStateList(R.color.haoyigong_userlib_text_title_color_hei), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without stored user info there is no identity to pass, so the tap is
                        // ignored.
                        UserInfoModel userInfoModel=UserPreferences.getUserInfo();
                        if (userInfoModel == null) {
                            return;
                        }
                        // The identity index is concatenated with an empty string to turn it into
                        // the String the listener expects.
                        UserLibManager.getLibListener().onJumpRightsInterests(RegisterResearcherActivity.this,userInfoModel.getIndentity().getIndex()+"");
                    }
                });
        msView= $(R.id.ms_view);
        // Passing this as the click listener sends taps on this row, the unit row and the submit
        // button to onClick below.
        rlNickName=$(R.id.rl_nick_name, this);
        txtNickNameValue= $(R.id.txt_nick_name_value);
        rlUnit= $(R.id.rl_unit, this);
        txtUnitNameValue= $(R.id.txt_unit_name_value);
        txtUnpassReason= $(R.id.txt_unpass_reason);
        etMemo= $(R.id.et_memo);
        txtSubmit= $(R.id.txt_submit, this);
        // Fills the name and unit from preferences before any network call, so they show even when
        // no application is loaded.
        updateUI();
        // Only an existing application has server data to show; a fresh one keeps the default
        // form.
        if (!StringUtils.isStringEmpty(medalApplicationId)) {
            loadData();
        }
    }

    private void updateUI() {
        UserInfoModel userInfoModel=UserPreferences.getUserInfo();
        // If no user info is stored, the text views keep whatever the layout gave them.
        if (userInfoModel != null) {
            String userName=userInfoModel.getUserName();
            String unitName=userInfoModel.getRealHospitalName();
            if(!TextUtils.isEmpty(userName)){
                txtNickNameValue.setText(userName);
            }else{
                // Clears any earlier value before showing the "not filled in" hint, because a hint
                // is only visible while the text is empty.
                txtNickNameValue.setText("");
                txtNickNameValue.setHint("未填写");
            }
            if(!TextUtils.isEmpty(unitName)){
                txtUnitNameValue.setText(unitName);
            }else{
                txtUnitNameValue.setText("");
                txtUnitNameValue.setHint("未填写");
            }
        }
    }

    private void loadData() {
        // 3: loading state
        msView.setViewState(3);
        UserRequestApi.getMedalApplicationInfo(medalApplicationId, new BaseRequestApi.ResponseMoldel<MedalDetailModel>() {
            @Override
            public void onSuccess(MedalDetailModel data) {
                if (data != null) {
                    if (!StringUtils.isStringEmpty(data.getReason())) {
                        // The reason check is repeated inside the ternary, but the outer check has
                        // already ensured the reason is non-empty.
                        SpannableString spString = new SpannableString("未通过原因为: " +
                                (StringUtils.isStringEmpty(data.getReason()) ? "" : data.getReason()));

                        // The span starts at offset 7: the prefix has six characters plus the
                        // colon, so the colouring begins at the space after the colon and runs to
                        // the end of the reason.
                        spString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.haoyigong_userlib_color_hint_ju_zi)),
                                7, spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        txtUnpassReason.setText(spString);
                        txtUnpassReason.setVisibility(View.VISIBLE);
                    } else {
                        txtUnpassReason.setVisibility(View.GONE);
                    }
                    etMemo.setText(data.getNote());
                    // Status 0 (submitted) and 1 (claimed) lock the form by removing the submit
                    // listener and disabling the memo. Status 2 keeps the listener from
                    // initViewsAndEvents and relabels the button as resubmit. Any other value
                    // leaves the button and memo as they are.
                    if (data.getReview() == 0) {
                        txtSubmit.setText("已提交");
                        txtSubmit.setBackgroundColor(getResources().getColor(R.color.haoyigong_userlib_while_color_deep_gray));
                        txtSubmit.setOnClickListener(null);
                        etMemo.setEnabled(false);
                    } else if (data.getReview() == 1) {
                        txtSubmit.setText("已领取");
                        txtSubmit.setBackgroundColor(getResources().getColor(R.color.haoyigong_userlib_while_color_deep_gray));
                        txtSubmit.setOnClickListener(null);
                        etMemo.setEnabled(false);
                    } else if (data.getReview() == 2) {
                        txtSubmit.setText("重新提交");
                        txtSubmit.setBackgroundColor(getResources().getColor(R.color.haoyigong_userlib_blue_color));
                        etMemo.setEnabled(true);
                    }
                }
                // 0: content state
                msView.setViewState(0);
            }

            @Override
            public void onTokenFail() {
                // An expired token is handled like any other load failure, with code 0 and no
                // message.
                onFailure(0, null);
            }

            @Override
            public void onFailure(int code, String message) {
                // 1: error state
                msView.setViewState(1);
                // The retry handler is attached each time a failure occurs, and it re-runs the
                // same request for the same application id.
                msView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored, so the displayed values stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == PI_REQUEST){
                updateUI();
            }
        }
    }

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.rl_nick_name){
           Bundle bundle = new Bundle();
           // Type 0 is the only option passed to the single-field editor here; the editor reads it
           // from the bundle.
           bundle.putInt("type", 0);
           SingleEditActivity.actionStartForResult(this,bundle,PI_REQUEST);
       }else if(v.getId()==R.id.rl_unit){
           SelectCompanyV2Activity.actionStartForResult(this,null,300);
       }else  if(v.getId()==R.id.txt_submit){
           saveEvent();
       }
    }

    private void saveEvent() {
        mDialog.showLoadingDialog();
        // Sends the medal id, the application id (empty for a new one) and the memo text. On a
        // resubmit the same id lets the server update the existing application.
        UserRequestApi.addOrUpdateMedalApplication(mMedalId, medalApplicationId, null, etMemo.getText().toString(),
                new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        mDialog.closeDialog();
                        mToast.showMessage("提交成功！", Toast.LENGTH_LONG);
                        // Notifies EventBus subscribers with event code 3003 before the screen
                        // closes, so other screens can react to the new submission.
                        EventBus.getDefault().post(new EventCenter<>(3003));
                        finish();
                    }

                    @Override
                    public void onTokenFail() {
                        mDialog.closeDialog();
                        // Unlike the load request, a token failure here does not show the error
                        // state: it only closes the dialog and shows a generic failure toast,
                        // leaving the form open for another try.
                        mToast.showMessage("提交失败", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        mDialog.closeDialog();
                        mToast.showMessage("提交失败，原因是：" + message, Toast.LENGTH_LONG);
                    }
                });
    }
}
