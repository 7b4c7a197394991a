/*
 * Runs the screen where a user applies for identity verification and sees the progress of that
 * application. updateUI reads the cached user profile and, from its subscription status and
 * isActive code, chooses which rows, buttons, notes and photo grids are shown or editable. It also
 * resolves personal versus organisation mode and loads the matching identity choices from the
 * server. Submitting validates the form, then uploads the certificate photos and any license photo
 * on background threads. The returned URLs, the chosen identity, the name and the unit go to
 * updateUserV2, after which updateUserGroupIsActive runs and the cached profile is refreshed.
 * Permission checks chain storage then camera before the image picker opens, and onActivityResult
 * fills the photo lists and unit fields that the submit path later reads.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.GridSpacingItemDecoration;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.ListTypeModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.IdentitySelectionAdapter;
import com.torsarex.app.userlib.ui.adapter.RenZheng2Adapter;
import com.torsarex.app.userlib.ui.adapter.RenZhengAdapter;
import com.torsarex.app.userlib.utils.RegularUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 实名认证界面
 */

public class RealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener,TextWatcher {
    private TextView txtNickName, txtUserIdentity, txtUserHospital, txtUserTitle,txtNickNameUnAuthentication;
    private ImageView iv_empty, ivStatus;

    private LinearLayout llAuthenticationName, llRealName, llUnitAddress,
            llAuthenticationPhone, llUserCertificate,ll_yyzz_user,llNickNameAuthentication;

    private TextView txtAuthenticationNameValue,txtRealNameValue, txtUnitAddressValue, txtAuthenticationPhoneValue, txtUserCertificateValue,
            txtUnpassReason, txtUserCertificate, txtUnitAddress, txtSubmit, txtReSubmit, txtSubmited;

    private RoundedImageView ivPerson;
    private RelativeLayout llRenzhengUser;

    private EditText etRealNameValue;

    private AbsoluteGridView gvPhotos, gvYyzzPhotos;
    private RenZhengAdapter mRenZhengAdapter;
    private RenZheng2Adapter mYyzzAdapter;

    /**
     * Request codes handed to the image picker's start call, so onActivityResult can tell the
     * certificate-photo result (PHOTO_DATA) from the license-photo result (PHOTO_DATA2). They must
     * stay distinct from each other and from PI_REQUEST.
     */
    private final static int PHOTO_DATA = 47;
    private final static int PHOTO_DATA2 = 48;
    private View viewUnpassReasonLine;
    private SweetAlertDialog uploadDialog;
    /**
     * Certificate photos, as local file paths or http/https URLs. This same list object is given
     * to RenZhengAdapter and to the picker, and updateUI may replace it with the cached user's
     * activeImg list. The upload thread in actionSubmit iterates it.
     */
    private ArrayList<String> imgPaths = new ArrayList<>();
    /**
     * License photos. updateUI seeds this list with at most one entry from getHospitalLicenseImg,
     * and the picker for it is capped at one item. actionSubmit2 uploads whatever it holds.
     */
    private ArrayList<String> imgYYzzPaths = new ArrayList<>();
    /**
     * Overwritten from user.getIsActive() in updateUI. Besides the listed codes, the reviewType
     * switch also handles 3.
     */
    int isActive = 0;//0 未认证，1 认证中，2 已认证，4 审核未通过
    /**
     * Derived in updateUI: 2 for isActive 0 or 3, and 1 for isActive 1, 2 or 4. It is passed to
     * both photo adapters, and when it is 1, tapping a photo opens the full-screen viewer.
     */
    int reviewType = 0;
    /**
     * Progress text with positional arguments: %1$s is the number of photos handled so far and
     * %2$s is the total. For example, after the second of three uploads it reads (2/3).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";

    /**
     * Filled by the upload threads in list order, holding remote URLs kept as they were plus URLs
     * returned by new uploads. Each list is cleared at the start of its own upload run, and
     * saveEvent sends both.
     */
    List<String> uploadImgUrl = new ArrayList<>();
    List<String> uploadYyzzImgUrl = new ArrayList<>();

    /**
     * Shared between the upload worker thread and the main-thread callbacks. It is reset to true
     * before each run and set to false by the first failed upload, and the final callback reads it
     * to decide whether to continue or show the failure toast.
     */
    boolean isImageLoadSuccess = true;

    /**
     * Set from the unit picker's result and sent as the hospital id by saveEvent. When it is
     * empty, the unit name travels in otherHospitalName instead.
     */
    private String hospitalId = "";
    /**
     * Set when the picker returns an empty hospitalId and cleared when a listed unit is picked.
     */
    private String otherHospitalName = "";
    private RecyclerView identitySelectionRecycle;
    private View identitySelectionLl;
    private View rightArrowIv;
    private IdentitySelectionAdapter adapter;
    private TextView authenticationAnnotateTv;
    private ImageView authenticationIv;
    private TextView authenticationNameTv;
    private TextView authenticationValueTv;
    private TextView photoAnnotateTv;
    /**
     * Request code for SelectCompanyV2Activity, whose result is handled in the PI_REQUEST case of
     * onActivityResult.
     */
    public final static int PI_REQUEST = 0x12C;

    /**
     * Verification mode. It is -1 while unknown, 0 for personal, and any other value takes the
     * organisation labels in updateUI. doRenZheng returns without doing anything while it is still
     * -1.
     */
    private int type = -1;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "type" extra is put only by the actionStart overload that takes an int; every other
        // route leaves this at -1 until updateUI can fill it.
        type = extras.getInt("type", -1);
    }

    /**
     * Does nothing when there is no cached user. When the subscription status is "1", "2" or "4",
     * the library listener gets jump code 9014 instead of this screen opening, so the Context must
     * be an Activity for that cast. Any other status opens the screen by its route path.
     */
    public static void actionStart(Context mContext) {
        UserInfoModel user = UserPreferences.getUserInfo();
        if (user != null) {
            if(user.getSubscribeActiveStatus().equals("1")||user.getSubscribeActiveStatus().equals("2")||user.getSubscribeActiveStatus().equals("4")){
                UserLibManager.getLibListener().OnJump2OtherPager(9014, (Activity) mContext, user);
            }else{
                ARouter.getInstance()
                        .build("/UserLib/RealNameAuthenticationActivity")
                        .navigation();
            }
        }
    }

    /**
     * Unlike the one-argument overload, this one also opens the screen when there is no cached
     * user. extra1 and extra2 are not read.
     */
    public static void actionStart(Context mContext, String extra1,String extra2) {
        UserInfoModel user = UserPreferences.getUserInfo();
        if (user != null && (user.getSubscribeActiveStatus().equals("1")||user.getSubscribeActiveStatus().equals("2")||user.getSubscribeActiveStatus().equals("4"))) {
            UserLibManager.getLibListener().OnJump2OtherPager(9014, (Activity) mContext, user);
        }else{
            ARouter.getInstance()
                    .build("/UserLib/RealNameAuthenticationActivity")
                    .navigation();
        }
    }

    /**
     * Opens the screen without any status check. The extra argument is not read.
     */
    public static void actionStart(Context mContext,String extra) {
            ARouter.getInstance()
                    .build("/UserLib/RealNameAuthenticationActivity")
                    .navigation();
    }

    /**
     * Uses the same status check as the two-extra overload, but adds the "type" extra that
     * getBundleExtras reads back.
     */
    public static void actionStart(Context mContext, int type) {
        UserInfoModel user = UserPreferences.getUserInfo();
        if (user != null && (user.getSubscribeActiveStatus().equals("1")||user.getSubscribeActiveStatus().equals("2")||user.getSubscribeActiveStatus().equals("4"))) {
            UserLibManager.getLibListener().OnJump2OtherPager(9014, (Activity) mContext, user);
        }else{
            ARouter.getInstance()
                    .build("/UserLib/RealNameAuthenticationActivity")
                    .withInt("type", type)
                    .navigation();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("实名认证", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        ivPerson = $(R.id.iv_person);
        llRenzhengUser = $(R.id.ll_renzheng_user);//认证用户
        txtNickName = $(R.id.txt_nick_name);
        txtUserIdentity = $(R.id.txt_user_identity);
        txtUserHospital = $(R.id.txt_user_hospital);
        txtUserTitle = $(R.id.txt_user_title);
        iv_empty = $(R.id.iv_empty);
        ivStatus = $(R.id.iv_status);
        photoAnnotateTv = $(R.id.photo_annotate_tv);
        authenticationAnnotateTv = $(R.id.authentication_annotate_tv);

        // The lookups that also pass this activity are the rows and buttons whose clicks are
        // handled in onClick below.
        llAuthenticationName = $(R.id.ll_authentication_name, this);

        txtAuthenticationNameValue = $(R.id.txt_authentication_name_value);

        llRealName = $(R.id.ll_real_name, this);
        txtRealNameValue = $(R.id.txt_real_name_value);
        etRealNameValue = $(R.id.et_real_name_value);

        llNickNameAuthentication = $(R.id.ll_nick_name_authentication, this);
        txtNickNameUnAuthentication = $(R.id.txt_nick_name_un_authentication);

        llAuthenticationPhone = $(R.id.ll_authentication_phone, this);
        txtAuthenticationPhoneValue = $(R.id.txt_authentication_phone_value);

        llUnitAddress = $(R.id.ll_unit_address, this);
        txtUnitAddressValue = $(R.id.txt_unit_address_value);
        txtUnitAddress = $(R.id.txt_unit_address);

        llUserCertificate = $(R.id.ll_user_certificate, this);
        ll_yyzz_user = $(R.id.ll_yyzz_user);
        txtUserCertificateValue = $(R.id.txt_user_certificate_value);
        txtUserCertificate = $(R.id.txt_user_certificate);

        viewUnpassReasonLine = $(R.id.view_unpass_reason_line);
        txtUnpassReason = $(R.id.txt_unpass_reason);
        gvPhotos = $(R.id.grid_photos);
        gvYyzzPhotos = $(R.id.grid_yyzz_photos);
        txtSubmit = $(R.id.txt_submit, this);
        txtSubmited = $(R.id.txt_submited, this);
        txtReSubmit = $(R.id.txt_re_submit, this);

        identitySelectionLl=$(R.id.identity_selection_ll);
        authenticationIv=$(R.id.authentication_iv);
        authenticationNameTv=$(R.id.authentication_name_tv);
        authenticationValueTv=$(R.id.authentication_value_tv);

        identitySelectionRecycle=(RecyclerView)$(R.id.identity_selection_recycle);
        adapter=new IdentitySelectionAdapter(mContext);
        // The identity choices appear as a four-column grid with 8 dp of spacing converted to
        // pixels for this screen.
        identitySelectionRecycle.setLayoutManager(new GridLayoutManager(this,4));
        identitySelectionRecycle.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.instance(mContext).dip2px(8),false));
        identitySelectionRecycle.setAdapter(adapter);
        // Each edit is copied into txtRealNameValue by onTextChanged. Validation and saveEvent
        // read that TextView, not the EditText.
        etRealNameValue.addTextChangedListener(this);
        rightArrowIv = $(R.id.right_arrow_iv);

        // Choosing the identity whose code is YYGZRY shows the license-photo section, and any
        // other choice hides it. updateUI applies the same rule to the saved identityCode.
        adapter.setMyOnClickListener(new IdentitySelectionAdapter.MyOnClickListener() {
            @Override
            public void onClick(ListTypeModel item, boolean isChecked) {
                if("YYGZRY".equals(item.getCode())){
                    ll_yyzz_user.setVisibility(View.VISIBLE);
                }else{
                    ll_yyzz_user.setVisibility(View.GONE);
                }
            }
        });
        // Runs last, because it touches nearly every view bound above and the identity adapter
        // created here.
        updateUI();
    }

    /**
     * Only the name, real-name and unit rows follow ableEdit. The phone row is set non-clickable
     * either way, and the certificate row is left as it was.
     */
    private void canOrNotEdit(boolean ableEdit) {
        llAuthenticationName.setClickable(ableEdit);
        llRealName.setClickable(ableEdit);
        llAuthenticationPhone.setClickable(false);
        llUnitAddress.setClickable(ableEdit);
    }

    /**
     * Does nothing when no profile is cached. Otherwise it fills the text fields, picks the state
     * layout, resolves the mode and requests the identity list, seeds both photo lists, and
     * rebuilds both photo adapters. It is called from initViewsAndEvents, on event 111 and after
     * doRenZheng succeeds, so every step must tolerate running again on an already-filled screen.
     */
    private void updateUI() {
        UserInfoModel user = UserPreferences.getUserInfo();
        if (user != null) {
            if("YYGZRY".equals(user.getIdentityCode())) {
                ll_yyzz_user.setVisibility(View.VISIBLE);
            }else{
                ll_yyzz_user.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(user.getImageUrl())) {
                ImageLoaderHelper.displayImage(user.getImageUrl(), ivPerson, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            } else {
                ivPerson.setImageResource(R.drawable.default_square_image);
            }
            String accountName = user.getUserName();
            String accountNo = user.getAccountNo();
            String hospitalName = user.getRealHospitalName();

            ArrayList<String> activeImgString = user.getActiveImg();
            String identityName = user.getIdentityName();
            String title = user.getRealTitleName();

            if (!TextUtils.isEmpty(identityName)) {
                txtAuthenticationNameValue.setText(identityName);
                txtUserIdentity.setVisibility(View.VISIBLE);
                txtUserIdentity.setText(identityName);
            } else {
                txtUserIdentity.setVisibility(View.GONE);
                txtUserIdentity.setText("");
                txtAuthenticationNameValue.setText("");
                txtAuthenticationNameValue.setHint("请选择");
            }

            if (!TextUtils.isEmpty(accountName)) {
                txtRealNameValue.setText(accountName);
                // The edit box starts empty when RegularUtils.userName(accountName) is true. The
                // TextWatcher is already attached, so this setText also copies the same value into
                // txtRealNameValue; in that case the read-only value ends up empty, while the
                // header keeps the name.
                etRealNameValue.setText(RegularUtils.userName(accountName)?"":accountName);
                txtNickName.setText(accountName);
            } else {
                txtNickName.setText("");
                txtRealNameValue.setText("");
                txtRealNameValue.setHint("请填写");
                etRealNameValue.setHint("请填写");
                // Setting the edit box to "" here also clears txtRealNameValue through the
                // TextWatcher, which matches the line above it.
                etRealNameValue.setText("");
            }

            if (!TextUtils.isEmpty(accountNo)) {
                txtAuthenticationPhoneValue.setText(accountNo);
            } else {
                txtAuthenticationPhoneValue.setText("");
                txtAuthenticationPhoneValue.setHint("请选择");
            }

            if (!TextUtils.isEmpty(hospitalName)) {
                txtUnitAddressValue.setText(hospitalName);
                txtUserHospital.setText(hospitalName);
                txtUserHospital.setVisibility(View.VISIBLE);

            } else {
                txtUserHospital.setText("");
                txtUserHospital.setVisibility(View.GONE);
                txtUnitAddressValue.setText("");
                txtUnitAddressValue.setHint("请选择");
            }

            if (!TextUtils.isEmpty(title)) {
                txtUserTitle.setText(title);
                txtUserTitle.setVisibility(View.VISIBLE);
            } else {
                txtUserTitle.setText("");
                txtUserTitle.setVisibility(View.GONE);
            }

            // The uploaded/not-uploaded label depends only on activeImg. A license image alone
            // does not mark it as uploaded.
            if (activeImgString == null || activeImgString.size() == 0) {
                txtUserCertificateValue.setText("");
                txtUserCertificateValue.setHint("未上传");

            } else {
                txtUserCertificateValue.setText("已上传");

            }

            // Hidden by default on every call, so a reason from an earlier state does not linger.
            // Only the isActive 4 branches can show it again.
            viewUnpassReasonLine.setVisibility(View.GONE);
            txtUnpassReason.setVisibility(View.GONE);

            // This local isActive shadows the field of the same name, which is assigned further
            // down.
            int isActive = user.getIsActive();

            rightArrowIv.setVisibility(View.VISIBLE);
            // Subscription status "2" first hides all three buttons and sets a shared note. Of the
            // isActive cases below, only 0 shows the submit button again, and cases 1, 2 and 4
            // keep that shared note. An isActive value with no case, such as 3, leaves the other
            // views as the layout or the previous call left them.
            if(user.getSubscribeActiveStatus().equals("2")){
                txtSubmit.setVisibility(View.GONE);
                txtSubmited.setVisibility(View.GONE);
                txtReSubmit.setVisibility(View.GONE);
                authenticationAnnotateTv.setText("您已完成认证，若要修改请在我的身份-专栏订阅号中点击“修改认证”按钮");
                switch (isActive){
                    case 0:// 未认证
                        canOrNotEdit(true);
                        ivStatus.setImageResource(R.drawable.img_unverified_authentication);
                        txtSubmit.setVisibility(View.VISIBLE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.GONE);
                        // Account names that start with this fixed prefix get the nickname row in
                        // place of the profile header. Other names, or a null name, keep the
                        // header.
                        if(accountName != null && accountName.startsWith("好医工")){
                            llRenzhengUser.setVisibility(View.GONE);
                            llNickNameAuthentication.setVisibility(View.VISIBLE);
                            txtNickNameUnAuthentication.setText(accountName);
                        }else {
                            // The header is shown explicitly rather than left alone because
                            // updateUI can run again after a state that hid it.
                            llRenzhengUser.setVisibility(View.VISIBLE);
                            llNickNameAuthentication.setVisibility(View.GONE);
                        }
                        // State 0 is the editable form: the identity grid and the name edit box
                        // replace the read-only identity and name rows, and the photo note
                        // replaces the status note.
                        llAuthenticationName.setVisibility(View.GONE);
                        identitySelectionLl.setVisibility(View.VISIBLE);
                        txtRealNameValue.setVisibility(View.GONE);
                        etRealNameValue.setVisibility(View.VISIBLE);
                        authenticationAnnotateTv.setVisibility(View.GONE);
                        photoAnnotateTv.setVisibility(View.VISIBLE);
                        break;
                    case 1:// 认证中
                        canOrNotEdit(false);
                        ivStatus.setImageResource(R.drawable.img_in_authentication);
                        txtSubmit.setVisibility(View.GONE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.GONE);
                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);
                        llAuthenticationName.setVisibility(View.VISIBLE);
                        identitySelectionLl.setVisibility(View.GONE);
                        txtRealNameValue.setVisibility(View.VISIBLE);
                        etRealNameValue.setVisibility(View.GONE);
                        authenticationAnnotateTv.setVisibility(View.VISIBLE);
                        photoAnnotateTv.setVisibility(View.GONE);
                        rightArrowIv.setVisibility(View.INVISIBLE);
                        break;
                    case 2:// 已认证
                        canOrNotEdit(false);
                        ivStatus.setImageResource(R.drawable.img_already_authentication);
                        txtSubmit.setVisibility(View.GONE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.GONE);
                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);
                        llAuthenticationName.setVisibility(View.VISIBLE);
                        identitySelectionLl.setVisibility(View.GONE);
                        txtRealNameValue.setVisibility(View.VISIBLE);
                        etRealNameValue.setVisibility(View.GONE);
                        authenticationAnnotateTv.setVisibility(View.VISIBLE);
                        photoAnnotateTv.setVisibility(View.GONE);
                        rightArrowIv.setVisibility(View.INVISIBLE);
                        break;
                    case 4:// 审核未通过
                        canOrNotEdit(false);
                        ivStatus.setImageResource(R.drawable.img_unpass_authentication);
                        txtSubmit.setVisibility(View.GONE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.GONE);
                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);
                        llAuthenticationName.setVisibility(View.VISIBLE);
                        identitySelectionLl.setVisibility(View.GONE);
                        txtRealNameValue.setVisibility(View.VISIBLE);
                        etRealNameValue.setVisibility(View.GONE);

                        authenticationAnnotateTv.setVisibility(View.VISIBLE);
                        photoAnnotateTv.setVisibility(View.GONE);
                        rightArrowIv.setVisibility(View.INVISIBLE);

                        // The reason row appears only when the review content is non-empty. The
                        // SpannableString wraps plain text with no spans set on it.
                        if (!StringUtils.isStringEmpty(user.getContent())) {

                            viewUnpassReasonLine.setVisibility(View.VISIBLE);
                            txtUnpassReason.setVisibility(View.VISIBLE);
                            String unpass = "未通过原因：" + user.getContent();
                            SpannableString spannableString = new SpannableString(unpass);

                            txtUnpassReason.setText(spannableString);

                        } else {
                            viewUnpassReasonLine.setVisibility(View.GONE);
                            txtUnpassReason.setVisibility(View.GONE);
                        }

                        break;
                }


            }else{
                // Any status other than "2" lands here. Unlike the branch above, state 1 shows the
                // submitted button, states 2 and 4 show the re-submit button, and each case writes
                // its own note text over this default.
                authenticationAnnotateTv.setText("注：由于您处于已认证状态，如需修改请选择重新认证。");
                switch (isActive) {
                    case 0:// 未认证
                        canOrNotEdit(true);
                        ivStatus.setImageResource(R.drawable.img_unverified_authentication);
                        txtSubmit.setVisibility(View.VISIBLE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.GONE);
                        if(accountName != null && accountName.startsWith("好医工")){
                            llRenzhengUser.setVisibility(View.GONE);
                            llNickNameAuthentication.setVisibility(View.VISIBLE);
                            txtNickNameUnAuthentication.setText(accountName);
                        }else {
                            llRenzhengUser.setVisibility(View.VISIBLE);
                            llNickNameAuthentication.setVisibility(View.GONE);
                        }
                        llAuthenticationName.setVisibility(View.GONE);
                        identitySelectionLl.setVisibility(View.VISIBLE);
                        txtRealNameValue.setVisibility(View.GONE);
                        etRealNameValue.setVisibility(View.VISIBLE);
                        authenticationAnnotateTv.setVisibility(View.GONE);
                        photoAnnotateTv.setVisibility(View.VISIBLE);
                        break;
                    case 1:// 认证中
                        canOrNotEdit(false);
                        ivStatus.setImageResource(R.drawable.img_in_authentication);
                        txtSubmit.setVisibility(View.GONE);
                        txtSubmited.setVisibility(View.VISIBLE);
                        txtReSubmit.setVisibility(View.GONE);
                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);
                        llAuthenticationName.setVisibility(View.VISIBLE);
                        identitySelectionLl.setVisibility(View.GONE);
                        txtRealNameValue.setVisibility(View.VISIBLE);
                        etRealNameValue.setVisibility(View.GONE);
                        authenticationAnnotateTv.setVisibility(View.VISIBLE);
                        photoAnnotateTv.setVisibility(View.GONE);
                        authenticationAnnotateTv.setText("注：认证过程中无法进行操作，请等待认证结果或联系客服确认。");
                        rightArrowIv.setVisibility(View.INVISIBLE);
                        break;
                    case 2:// 已认证
                        canOrNotEdit(false);
                        ivStatus.setImageResource(R.drawable.img_already_authentication);
                        txtSubmit.setVisibility(View.GONE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.VISIBLE);
                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);
                        llAuthenticationName.setVisibility(View.VISIBLE);
                        identitySelectionLl.setVisibility(View.GONE);
                        txtRealNameValue.setVisibility(View.VISIBLE);
                        etRealNameValue.setVisibility(View.GONE);
                        authenticationAnnotateTv.setVisibility(View.VISIBLE);
                        photoAnnotateTv.setVisibility(View.GONE);
                        authenticationAnnotateTv.setText("注：由于您处于已认证状态，如需修改请选择重新认证。");
                        rightArrowIv.setVisibility(View.INVISIBLE);
                        break;
                    case 4:// 审核未通过
                        canOrNotEdit(false);
                        ivStatus.setImageResource(R.drawable.img_unpass_authentication);
                        txtSubmit.setVisibility(View.GONE);
                        txtSubmited.setVisibility(View.GONE);
                        txtReSubmit.setVisibility(View.VISIBLE);
                        llRenzhengUser.setVisibility(View.VISIBLE);
                        llNickNameAuthentication.setVisibility(View.GONE);
                        llAuthenticationName.setVisibility(View.VISIBLE);
                        identitySelectionLl.setVisibility(View.GONE);
                        txtRealNameValue.setVisibility(View.VISIBLE);
                        etRealNameValue.setVisibility(View.GONE);

                        authenticationAnnotateTv.setVisibility(View.VISIBLE);
                        photoAnnotateTv.setVisibility(View.GONE);
                        authenticationAnnotateTv.setText("注：由于您处于审核未通过状态，如需修改请选择重新认证。");
                        rightArrowIv.setVisibility(View.INVISIBLE);
                        if (!StringUtils.isStringEmpty(user.getContent())) {

                            viewUnpassReasonLine.setVisibility(View.VISIBLE);
                            txtUnpassReason.setVisibility(View.VISIBLE);
                            String unpass = "未通过原因：" + user.getContent();
                            SpannableString spannableString = new SpannableString(unpass);
                            txtUnpassReason.setText(spannableString);

                        } else {
                            viewUnpassReasonLine.setVisibility(View.GONE);
                            txtUnpassReason.setVisibility(View.GONE);
                        }

                        break;

                }
            }

            // 个人认证或机构认证
            if(type==-1&&(user.getAuthenticationType()==0||user.getAuthenticationType()==1)){
                type=user.getAuthenticationType();
            }
            if(type==0){
                authenticationIv.setImageResource(R.drawable.personal_authentication_p);
                authenticationNameTv.setText("个人认证");
                authenticationValueTv.setText("适用于个人用户真实身份的确认");
                // A fresh network request is made on every updateUI call. The identity grid keeps
                // its previous list until the response arrives, and keeps it for good if the
                // request fails.
                getListByTypeCode("RZSF");
                txtUnitAddress.setText("所在单位");
                photoAnnotateTv.setText("注：请您上传工牌或名片的照片，最多4张，感谢您的支持！");
                txtUserCertificate.setText("上传工作证件");

            }else{
                authenticationIv.setImageResource(R.drawable.mechanism_authentication_p);
                authenticationNameTv.setText("机构认证");
                authenticationValueTv.setText("适用于代表企业的用户真实身份的确认");
                getListByTypeCode("JGRZSF");
                txtUnitAddress.setText("机构名称");
                txtUserCertificate.setText("企业工商营业执照");
                photoAnnotateTv.setText("注：请上传中国大陆工商局或市场监管管理局颁发的最新工商营业执照。非中国大陆地区认证请参考海外认证。最多4张，感谢您的支持。");
            }



            // Preselects the saved identity in the grid by its display name, not by its id or
            // code.
            adapter.setSelectItemName(user.getIdentityName());

            // Replaced by the cached list object only when it is non-null. Otherwise the paths
            // already in imgPaths, such as ones picked earlier, are kept.
            if(user.getActiveImg()!=null) {
                imgPaths = user.getActiveImg();
            }
            // Refilled only when the cached license value is non-null. An empty string clears the
            // list without adding anything, and a null value keeps whatever is already there.
            if(user.getHospitalLicenseImg()!= null) {
                imgYYzzPaths.clear();
                if(!TextUtils.isEmpty(user.getHospitalLicenseImg()))
                    imgYYzzPaths.add(user.getHospitalLicenseImg());
            }
            this.isActive = user.getIsActive();
            // Drives both reviewType and the title bar's right-side view. Code 3 is handled like
            // 0, and a code outside 0 to 4 keeps the previous reviewType and visibility.
            switch (this.isActive) {
                case 0:// 未认证
                    reviewType = 2;
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                    break;
                case 1:// 认证中
                case 2:// 已认证
                    reviewType = 1;
                    mTitleBarView.setRightVisibility(View.INVISIBLE);
                    break;
                case 3:
                    reviewType = 2;
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                    break;
                case 4:// 审核未通过
                    reviewType = 1;
                    mTitleBarView.setRightVisibility(View.VISIBLE);
                    break;
            }
            // The adapter is rebuilt on every updateUI call, so it is bound to the current
            // imgPaths object and reviewType. The remove callback checks the index against the
            // current list size before removing.
            mRenZhengAdapter = new RenZhengAdapter(this, imgPaths, reviewType, new RenZhengAdapter.RenZhengImageAdapterDelegate() {
                @Override
                public void onClickImageRemove(int location) {
                    if (imgPaths.size() > location) {
                        imgPaths.remove(location);
                        mRenZhengAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onClickImageItem(int location) {
                    // In review mode 2, tapping a photo does nothing here. Only mode 1 opens the
                    // viewer, starting at the tapped position.
                    if (reviewType == 1) ShowImageDetailActivity.actionStart(RealNameAuthenticationActivity.this, 0, location, imgPaths);
                }

                @Override
                public void onClickImageAdd(int location) {
                    // Only dialog item 1 starts the permission chain: storage first, marked with
                    // step code 3. Other items close without any action from this code.
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int item) {
                            if (item == 1) {
                                testRequestEach(3, "android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }

                    });
                }

            });

            // Both photo grids use three columns.
            gvPhotos.setNumColumns(3);
            gvPhotos.setAdapter(mRenZhengAdapter);

            // Mirrors the certificate adapter for the license list, using testRequestEach2 so the
            // picker result returns as PHOTO_DATA2.
            mYyzzAdapter = new RenZheng2Adapter(this, imgYYzzPaths, reviewType, new RenZheng2Adapter.RenZhengImageAdapterDelegate() {
                @Override
                public void onClickImageRemove(int location) {
                    if (imgYYzzPaths.size() > location) {
                        imgYYzzPaths.remove(location);
                        mYyzzAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onClickImageItem(int location) {
                    if (reviewType == 1) ShowImageDetailActivity.actionStart(RealNameAuthenticationActivity.this, 0, location, imgYYzzPaths);
                }

                @Override
                public void onClickImageAdd(int location) {
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int item) {
                            if (item == 1) {
                                testRequestEach2(3, "android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }

                    });
                }

            });

            gvYyzzPhotos.setNumColumns(3);
            gvYyzzPhotos.setAdapter(mYyzzAdapter);

            this.isActive = user.getIsActive();
            // The empty-state image appears when there is no license photo and the user is past
            // state 0. For example, isActive 1 with no stored license image shows it, while
            // isActive 0 never does.
            if (imgYYzzPaths.isEmpty() && (this.isActive != 0)) {
                iv_empty.setVisibility(View.VISIBLE);
            } else {
                iv_empty.setVisibility(View.GONE);
            }

        }
    }

    /**
     * requestCode is a step marker, not an Android request code. Step 3 asks for storage and, once
     * it is granted, calls itself with step 2 for the camera. Step 2, once granted, opens the
     * picker for at most four images, preselected from imgPaths, with the result arriving as
     * PHOTO_DATA. A denial with the rationale flag false shows the common permission dialog for
     * that step, and any other denial does nothing.
     */
    public void testRequestEach(int requestCode, final String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if (requestCode == 2) {
                            // setImagePaths passes the current list so earlier picks start out
                            // selected. onActivityResult then replaces the whole list with the
                            // returned selection.
                            VideoPicker.getInstance()
                                    .setTitle("图片选择器")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .filterGif(true)
                                    .setMaxCount(4)
                                    .setSingleType(true)
                                    .setImagePaths(imgPaths)
                                    .setImageLoader(new ImageLoader() {
                                        // Thumbnails and previews load the same way, through Glide
                                        // using the image view's own context. clearMemoryCache
                                        // empties Glide's in-memory cache only.
                                        @Override
                                        public void loadImage(ImageView imageView, String imagePath) {
                                            Glide.with(imageView.getContext())
                                                    .load(imagePath)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void loadPreImage(ImageView imageView, String imagePath) {
                                            Glide.with(imageView.getContext())
                                                    .load(imagePath)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void clearMemoryCache() {
                                            Glide.get(mContext).clearMemory();
                                        }
                                    })
                                    .start(RealNameAuthenticationActivity.this, PHOTO_DATA);
                    } else if (requestCode == 3) {
                        // 存储权限通过后再申请相机权限
                        testRequestEach(2, "android.permission.CAMERA");
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    PermissionsCommonUtils.showNormalDialog(RealNameAuthenticationActivity.this, requestCode);
                }
            }
        });
    }
    /**
     * Same storage-then-camera chain as testRequestEach, but the picker is capped at one image,
     * starts from imgYYzzPaths and returns its result as PHOTO_DATA2.
     */
    public void testRequestEach2(int requestCode, final String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    if (requestCode == 2) {
                            VideoPicker.getInstance()
                                    .setTitle("图片选择器")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(false)
                                    .filterGif(true)
                                    .setMaxCount(1)
                                    .setSingleType(true)
                                    .setImagePaths(imgYYzzPaths)
                                    .setImageLoader(new ImageLoader() {
                                        @Override
                                        public void loadImage(ImageView imageView, String imagePath) {
                                            Glide.with(imageView.getContext())
                                                    .load(imagePath)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void loadPreImage(ImageView imageView, String imagePath) {
                                            Glide.with(imageView.getContext())
                                                    .load(imagePath)
                                                    .into(imageView);
                                        }

                                        @Override
                                        public void clearMemoryCache() {
                                            Glide.get(mContext).clearMemory();
                                        }
                                    })
                                    .start(RealNameAuthenticationActivity.this, PHOTO_DATA2);
                    } else if (requestCode == 3) {
                        testRequestEach2(2, "android.permission.CAMERA");
                    }
                } else if (!permission.shouldShowRequestPermissionRationale) {
                    PermissionsCommonUtils.showNormalDialog(RealNameAuthenticationActivity.this, requestCode);
                }
            }
        });
    }

    /**
     * On success, the identity grid's list is replaced with a fixed-size list view over the
     * response array and redrawn. Failure and token failure leave the current list as it is, with
     * no message to the user.
     */
    private void getListByTypeCode(String code){
         UserRequestApi.getListByTypeCode(code, new BaseRequestApi.ResponseMoldel<ListTypeModel[]>() {
            @Override
            public void onSuccess(ListTypeModel[] response) {
                adapter.setList(Arrays.asList(response));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Submit runs validation before the upload chain. Re-submit asks for confirmation and then
     * resets the status through doRenZheng(true). The phone row opens PhoneActivity, and the unit
     * row opens the unit picker with the current type for a PI_REQUEST result. The empty branches
     * consume those clicks without acting.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txt_submit) {
            if (isNecessityMessageWrite()) {
                actionSubmit();
            }

        } else if (v.getId() == R.id.txt_submited) {

        } else if (v.getId() == R.id.txt_re_submit) {
            mDialog.showConfirmDialog(null, "重新认证", getResources().getColorStateList(R.color.haoyigong_userlib_blue_color), "取消", getResources().getColorStateList(R.color.haoyigong_userlib_text_content_color),"申请重新认证将重置认证状态，是否继续？",
                    new Runnable() {
                        @Override
                        public void run() {
                            doRenZheng(true);
                        }
                    }, null);

        } else if (v.getId() == R.id.ll_authentication_name || v.getId() == R.id.ll_real_name) {// 认证名称

        } else if (v.getId() == R.id.ll_authentication_phone) {// 手机号码
                PhoneActivity.actionStart(this, null);

        } else if (v.getId() == R.id.ll_unit_address) {// 单位地址
            Bundle mBundle=new Bundle();
            mBundle.putInt("type",type);
            SelectCompanyV2Activity.actionStartForResult(this,mBundle,PI_REQUEST);

        } else if (v.getId() == R.id.ll_user_certificate) {
        }
    }


    /**
     * Results other than RESULT_OK are ignored, so cancelling the picker keeps the current photos.
     * A photo result replaces its whole list, and a missing or empty "selectItems" extra clears
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA:
                    List<String> temp = data.getStringArrayListExtra("selectItems");
                    imgPaths.clear();
                    if ((temp != null && temp.size() > 0)) {
                            imgPaths.addAll(temp);
                    }
                    mRenZhengAdapter.notifyDataSetChanged();
                    break;
                case PHOTO_DATA2:
                    List<String> temp2 = data.getStringArrayListExtra("selectItems");
                    imgYYzzPaths.clear();
                    if ((temp2 != null && temp2.size() > 0)) {
                            imgYYzzPaths.addAll(temp2);
                    }
                    mYyzzAdapter.notifyDataSetChanged();
                    break;
                case PI_REQUEST:
                    hospitalId = data.getStringExtra("hospitalId");
                    // An empty hospitalId means the unit name came from the otherHospitalName
                    // extra, and that name is saved so saveEvent can send it. A listed unit clears
                    // it, so only one of the two identifiers is sent.
                    if(TextUtils.isEmpty(hospitalId)){
                        otherHospitalName = data.getStringExtra("otherHospitalName");
                    } else {
                        otherHospitalName = "";
                    }
                    // The shown unit text comes from the otherHospitalName extra whichever branch
                    // ran above. isNecessityMessageWrite checks this text, not hospitalId.
                    txtUnitAddressValue.setText(data.getStringExtra("otherHospitalName"));

                break;
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Only event code 111 rebuilds the screen, which is the code doRenZheng posts after a
        // status reset. Other codes are left to the base class.
        switch (eventCenter.getEventCode()) {
            case 111:
                updateUI();
                break;
        }
    }

    /**
     * Returns true only when an identity id, a real name, a unit text and at least one certificate
     * photo are all present. On failure, the toast names the first missing item in that order, and
     * the generic message appears when only photos are missing.
     */
    private boolean isNecessityMessageWrite() {
        if (!TextUtils.isEmpty(adapter.getIdentityId())
                && !TextUtils.isEmpty(txtRealNameValue.getText().toString())
                && !TextUtils.isEmpty(txtUnitAddressValue.getText().toString())
                && imgPaths.size()>0) {
            return true;

        } else {
            String message;
            if(TextUtils.isEmpty(adapter.getIdentityId())){
                message="您还未选择认证身份";
            }else if(TextUtils.isEmpty(txtRealNameValue.getText().toString())) {
                message = "您还未填写真实姓名";
            }else if(TextUtils.isEmpty(txtUnitAddressValue.getText().toString())) {
                message = "您还未选择所在单位";
            }
            else{
                message = "请填写必填信息再认证";
            }

            mToast.showMessage(message, 0);
        }
        return false;
    }

    /**
     * With type still -1, it returns without a dialog or a message. Otherwise it sends the type as
     * text together with "0". On success it refreshes the cached profile, posts event 111 and
     * rebuilds the screen. With isRenZheng true it also opens the middle page and closes this one.
     * A failure shows the server message and leaves the state unchanged.
     */
    private void doRenZheng(boolean isRenZheng) {
        if(type==-1) {
            return;
        }
        mDialog.showLoadingDialog();
        UserRequestApi.updateUserGroupIsActive(type+"", "0", new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 0);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(UserInfoModel user) {
                mDialog.closeDialog();
                savePreference2(user);
                EventBus.getDefault().post(new EventCenter(111));// 刷新用户数据
                updateUI();
                if (isRenZheng) {// 重新认证
                    AuthenticationMiddlePageActivity.actionStart(mContext);
                    finish();
                }
            }
        });
    }

    /**
     * Copies a fixed subset of the response onto the cached profile and saves it, then posts event
     * 102. Unlike savePreference, it does not copy the license image. It does nothing when no
     * profile is cached.
     */
    private void savePreference2(UserInfoModel user) {
        UserInfoModel info = UserPreferences.getUserInfo();
        if (info != null) {
            info.setIsActive(user.getIsActive());
            info.setGolded(user.getGolded());
            info.setIntegrity(user.getIntegrity());
            info.setActiveImg(user.getActiveImg());
            info.setUserName(user.getUserName());
            info.setIdentityName(user.getIdentityName());
            info.setIdentityCode(user.getIdentityCode());
            info.setHospitalName(user.getHospitalName());
            info.setAuthenticationType(user.getAuthenticationType());
            UserPreferences.setUserInfo(info);
            EventBus.getDefault().post(new EventCenter(102));
        }
    }
    /**
     * Runs on the main thread and starts a worker that walks imgPaths in order. Strings containing
     * an http or https scheme are kept as they are; any other path is compressed, uploaded in a
     * blocking call, and its first returned URL is kept. For example, with [remote, local, local],
     * the dialog shows (0/3), then (2/3), then (3/3) and closes, because remote entries post no
     * progress.
     */
    public  void actionSubmit() {
        // 开启一个后台线程，开始循环上传图片
        if (imgPaths != null) {
            if (imgPaths.size() < 1) {
                mToast.showMessage("请至少上传一张证件照",1000);
            } else {
                // Any dialog left from an earlier run is closed before a new one replaces the
                // field, because the worker's callbacks dismiss whatever uploadDialog points to
                // when they run.
                if (uploadDialog != null) uploadDialog.dismiss();
                uploadDialog = new SweetAlertDialog(mContext, 5);
                uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
                uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imgPaths.size()));
                uploadDialog.show();

                uploadImgUrl.clear();

                isImageLoadSuccess = true;
                new Thread() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imgPaths.size(); i++) {
                            String str = imgPaths.get(i);
                            if (str.contains("http://")||str.contains("https://")) {
                                uploadImgUrl.add(str);
                                continue;
                            }
                            //CompressImageUtil拍照压缩
                            File f = CompressImageUtil.compressImage(new File(str));
                            ListImageModel module = UserRequestApi.uploadImage(f.getAbsolutePath());
                            f.delete();
                            // A null response, a null image list or an empty image list counts as
                            // a failure. The first failure ends the loop, so later photos are not
                            // tried and the URLs gathered so far are not sent.
                            if (module != null && module.getImageList() != null && module.getImageList().size() >0) {
                                final String imgUrl = module.getImageList().get(0).getImageurl();
                                uploadImgUrl.add(imgUrl);
                                final int tempI = i;
                                // Progress updates go through mHandler because dialog calls must
                                // run on the main thread. tempI is copied into a final local so
                                // that each posted update shows its own count.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imgPaths.size()));
                                        if ((tempI + 1) == imgPaths.size())
                                            uploadDialog.dismiss();
                                    }
                                });
                            } else {
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                    }
                                });
                                break;
                            }
                        }

                        // Posted after the loop in every case, so the dialog always closes here.
                        // On success, license photos, if any, are uploaded first through
                        // actionSubmit2; otherwise saveEvent is called directly, so saveEvent runs
                        // only after every needed upload has finished.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                                if (isImageLoadSuccess) {
                                    if(imgYYzzPaths.size()<=0) {
                                        saveEvent();
                                    }else{
                                        actionSubmit2();
                                    }
                                } else {
                                    mToast.showMessage("上传图片失败,请重试", 0);
                                }
                            }
                        });

                    }
                }.start();
            }
        } else {
            mToast.showMessage("请至少上传一张证件照",1000);
        }
    }

    /**
     * Same worker pattern as actionSubmit, applied to the license list, ending in saveEvent on
     * success. actionSubmit calls it only when the list is non-empty, so the empty-list messages
     * here cover any other caller.
     */
    public  void actionSubmit2() {
        // 开启一个后台线程，开始循环上传图片
        if (imgYYzzPaths != null) {
            if (imgYYzzPaths.size() < 1) {
                mToast.showMessage("请至少上传一营业执照",1000);
            } else {
                if (uploadDialog != null) uploadDialog.dismiss();
                uploadDialog = new SweetAlertDialog(mContext, 5);
                uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
                uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imgYYzzPaths.size()));
                uploadDialog.show();

                uploadYyzzImgUrl.clear();

                isImageLoadSuccess = true;
                new Thread() {
                    @Override
                    public void run() {
                        for (int i = 0; i < imgYYzzPaths.size(); i++) {
                            String str = imgYYzzPaths.get(i);
                            if (str.contains("http://")||str.contains("https://")) {
                                uploadYyzzImgUrl.add(str);
                                continue;
                            }
                            //CompressImageUtil拍照压缩
                            File f = CompressImageUtil.compressImage(new File(str));
                            ListImageModel module = UserRequestApi.uploadImage(f.getAbsolutePath());
                            f.delete();
                            if (module != null && module.getImageList() != null && module.getImageList().size() >0) {
                                final String imgUrl = module.getImageList().get(0).getImageurl();
                                uploadYyzzImgUrl.add(imgUrl);
                                final int tempI = i;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imgYYzzPaths.size()));
                                        if ((tempI + 1) == imgYYzzPaths.size())
                                            uploadDialog.dismiss();
                                    }
                                });
                            } else {
                                isImageLoadSuccess = false;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                    }
                                });
                                break;
                            }
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                                if (isImageLoadSuccess) {
                                        saveEvent();
                                } else {
                                    mToast.showMessage("上传图片失败,请重试", 0);
                                }
                            }
                        });

                    }
                }.start();
            }
        } else {
            mToast.showMessage("请至少上传一营业执照",1000);
        }
    }

    /**
     * Sends the identity id, the real-name text, hospitalId, otherHospitalName and both URL lists,
     * with every other field null. On success it caches the returned profile, shows a toast and
     * then resets the status through doRenZheng(false), which does nothing while type is -1. A
     * failure shows the server message and nothing is retried.
     */
    private void saveEvent(){
        UserRequestApi.updateUserV2(adapter.getIdentityId(), null, null, txtRealNameValue.getText().toString(), null,
                null, null, null, null, null,
                hospitalId, null, null,
                null, otherHospitalName, null, null,
                null, null,uploadImgUrl, uploadYyzzImgUrl,null, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
                    @Override
                    public void onFailure(int code, String message) {
                        mToast.showMessage("保存失败，原因是：" + message, 1);
                    }

                    @Override
                    public void onTokenFail() {
                    }

                    @Override
                    public void onSuccess(UserInfoModel user) {
                        savePreference(user);
                        mToast.showMessage("保存成功！", 1);

                        doRenZheng(false);

                    }
                });
    }


    /**
     * Same as savePreference2, but it also copies the license image, because this is the path
     * taken right after saveEvent sent the license URLs.
     */
    private void savePreference(UserInfoModel user) {
        UserInfoModel info = UserPreferences.getUserInfo();
        if (info != null) {
            info.setIsActive(user.getIsActive());
            info.setGolded(user.getGolded());
            info.setIntegrity(user.getIntegrity());
            info.setActiveImg(user.getActiveImg());
            info.setUserName(user.getUserName());
            info.setIdentityName(user.getIdentityName());
            info.setIdentityCode(user.getIdentityCode());
            info.setHospitalName(user.getHospitalName());
            info.setHospitalLicenseImg(user.getHospitalLicenseImg());
            info.setAuthenticationType(user.getAuthenticationType());
            UserPreferences.setUserInfo(info);
            EventBus.getDefault().post(new EventCenter(102));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the read-only name view in step with the edit box on every change, including
        // changes made by setText in updateUI.
        txtRealNameValue.setText(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
