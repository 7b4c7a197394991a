/*
 * Shows and edits the signed-in user's profile. It starts from the copy cached in UserPreferences
 * and redraws once a fresh copy arrives from UserRequestApi.getUserInfo or event 111 is received.
 * Gender and three dictionary-backed fields are chosen in the shared CustomPickers widget, and the
 * unit and speciality list come back from other activities through onActivityResult. A new head
 * image goes from camera or gallery to crop, compress, upload and a head URL update. Fields such
 * as hospitalModel, mSpeciaSelectList, the picker items and isCommit are written by those flows
 * and read by initViews, showCommit and the click handler, and a successful save or head change
 * writes the profile back and posts event 102.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickers;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.HospitalModel;
import com.torsarex.app.userlib.model.ListDictionaryModel;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.SelectBrandModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;
import com.torsarex.app.userlib.utils.UserValidateUtil;

import de.greenrobot.event.EventBus;

import io.github.wangeason.multiphotopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 个人资料
 */
public class AccreditationActivity extends BaseActivity {
    /**
     * Request codes are matched in onActivityResult, so 100, 200, 201, 202 and 300 must stay
     * distinct from each other for each result to reach exactly one branch.
     */
    public static final int REQUEST_SELECT_COMPENY = 100;

    public static final int REQUEST_SELECT_SPECIALITY = 300;

    private static final int CAMERA_REQUEST_CODE = 200;
    /**
     * The camera writes its full image to this file under BaseAppConstants.getFileDir(), and the
     * camera result branch rebuilds the same Uri from this name to hand it to the crop step.
     */
    private static final String IMAGE_FILE_NAME = "userheader.jpg";
    private static final int IMAGE_REQUEST_CODE = 201;
    private static final int RESIZE_REQUEST_CODE = 202;
    public final int CODE_CAMERA = 100;
    RoundedImageView imgHead;
    LinearLayout llParent;
    View rootLayout;
    RelativeLayout relSex, zhuangtai, hos_dengji, qita, relZhiWu, relXueWei, relDanWei, relZhiCheng, relZhuanChang;
    TextView textCommit, textSex, textDanWei, textXuewei, editPhone, textRenZheng, textZhiwu, textYiYuanXingZhi, textYiYuanLeiXing, textYiYuanJiBie,
            textDanWeiXingZhi, textJiuCuo, textZhiCheng, tv_zhuangtai, tv_xingzhi, tv_leixing;
    EditText editName, editEmail, editKeShi, editInfo, editqita;
    FlowLayout flSpeciality;
    /**
     * Flat list with one entry per chosen brand: id1/name1 hold the product line and id2/name2 the
     * brand, so a line with two brands appears twice. It is rebuilt in initViews, replaced by the
     * speciality result and passed to MySpecialityActivity, and its size gates both showCommit and
     * isCommit.
     */
    List<SelectBrandModel> mSpeciaSelectList = new ArrayList<>();
    /**
     * Unit chosen on this screen or read back by showjiucuo; while non-null, initViews shows it
     * instead of the cached profile's unit and showCommit sends its id.
     */
    HospitalModel hospitalModel;
    UserInfoModel mUserInfoModel;
    LinearLayout linDanWeiContent;
    /**
     * Replaced by a new popup on every showPopupWindow call; onPopClick dismisses whichever one is
     * current.
     */
    PopupWindow mHeadPop;
    /**
     * Path of the last compressed head image, set just before it is uploaded.
     */
    String headFilePath = "";
    /**
     * Only read by showjiucuo, which sets it to the stored unit's id or to null before the
     * request.
     */
    String hospitalId = null;
    /**
     * Dictionary response cached after the first successful getDictionaryList; until then each
     * dictionary picker sends a request instead of opening.
     */
    ListDictionaryModel listDictionaryModel;
    /**
     * One picker widget shared by showSex, showZhiWu, showZhiCheng and showXueWei; each of them
     * installs its own selection listener.
     */
    CustomPickers customPickers;
    /**
     * Each stays null until the user picks in that picker; showCommit then sends a null id for
     * that field and its validation falls back to the stored profile value.
     */
    CustomPickerItem sexPickerItem, zhiwuPickerItem, xueweiPickerItem, zhichengPickerItem;
    String code;
    /**
     * isChecked comes from the route extra and, when true, hides textCommit. isCommit starts false
     * and is only ever set to true, by a complete profile in initViews or a successful save, after
     * which it stays true for this activity instance.
     */
    boolean isChecked, isCommit = false;

    /**
     * Builds a file Uri for fileName inside BaseAppConstants.getFileDir(), creating that directory
     * first so the camera app has somewhere to write; the file itself is not created here.
     */
    public static Uri getImageUri(String fileName) {
        //输出图像
        File filePath = new File(BaseAppConstants.getFileDir());
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File file = new File(BaseAppConstants.getFileDir(), fileName);
        Uri imageFilePath = Uri.fromFile(file);
        return imageFilePath;
    }

    /**
     * Both starters use the ARouter path "/UserLib/AccreditationActivity"; this one adds no
     * isChecked extra.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/UserLib/AccreditationActivity")
                .navigation();
    }

    /**
     * Adds isChecked as a boolean extra under the same key getBundleExtras reads.
     */
    public static void actionStarts(Context context, boolean isChecked) {
        ARouter.getInstance()
                .build("/UserLib/AccreditationActivity")
                .withBoolean("isChecked", isChecked)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getBoolean returns false when the key is absent, which is what a start through
        // actionStart produces.
        isChecked = extras.getBoolean("isChecked");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_accreditation;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("个人资料", true);
        // Each id registered here with onClick is one the onClick listener branches on; zhuangtai
        // gets the same listener further down and shares the status branch with textRenZheng.
        $(R.id.textCommit, onClick);
        $(R.id.imgHead, onClick);
        $(R.id.textRenZheng, onClick);
        $(R.id.relSex, onClick);
        $(R.id.textJiuCuo, onClick);
        $(R.id.relZhiWu, onClick);
        $(R.id.relXueWei, onClick);
        $(R.id.relDanWei, onClick);
        $(R.id.relZhiCheng, onClick);
        $(R.id.relZhuanChang, onClick);
        hos_dengji = $(R.id.hos_dengji);
        tv_xingzhi = $(R.id.tv_xingzhi);
        tv_leixing = $(R.id.tv_leixing);
        rootLayout = $(R.id.rootLayout);

        linDanWeiContent = $(R.id.linDanWeiContent);
        textCommit = $(R.id.textCommit);
        imgHead = $(R.id.imgHead);
        textRenZheng = $(R.id.textRenZheng);
        editName = $(R.id.editName);
        editPhone = $(R.id.editPhone);
        editEmail = $(R.id.editEmail);
        textSex = $(R.id.textSex);
        relSex = $(R.id.relSex);
        textZhiwu = $(R.id.textZhiwu);
        relZhiWu = $(R.id.relZhiWu);
        textXuewei = $(R.id.textXuewei);
        relXueWei = $(R.id.relXueWei);
        textDanWei = $(R.id.textDanWei);
        relDanWei = $(R.id.relDanWei);
        textDanWeiXingZhi = $(R.id.textDanWeiXingZhi);
        textYiYuanXingZhi = $(R.id.textYiYuanXingZhi);
        textYiYuanLeiXing = $(R.id.textYiYuanLeiXing);
        textYiYuanJiBie = $(R.id.textYiYuanJiBie);
        textJiuCuo = $(R.id.textJiuCuo);
        editKeShi = $(R.id.editKeShi);
        textZhiCheng = $(R.id.textZhiCheng);
        relZhiCheng = $(R.id.relZhiCheng);
        relZhuanChang = $(R.id.relZhuanChang);
        editInfo = $(R.id.editInfo);
        customPickers = $(R.id.customPicker);
        qita = $(R.id.qita);
        editqita = $(R.id.editqita);
        zhuangtai = $(R.id.zhuangtai, onClick);
        tv_zhuangtai = $(R.id.tv_zhuangtai);
        flSpeciality = $(R.id.fl_speciality);
        // Drawing first from the cached profile fills the screen at once; the request below then
        // stores the fresh profile and calls initViews again, so every step there has to tolerate
        // running twice. A failed request leaves the cached view as it is.
        initViews();
        //拉取用户资料
        UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

            @Override
            public void onFailure(final int code, final String msg) {

            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(final UserInfoModel mUserInfoModel) {
                if (mUserInfoModel != null) {
                    UserPreferences.setUserInfo(mUserInfoModel);
                    initViews();
                }
            }


        });
        //初始化监听
        editEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the hint is kept in the view's tag and cleared, on focus loss it
                // is put back from the tag, so the tag carries the hint between the two events;
                // the four listeners below do the same.
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    et.setTag(et.getHint().toString());
                    et.setHint("");
                }

            }
        });
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    et.setTag(et.getHint().toString());
                    et.setHint("");
                }

            }
        });
        editKeShi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    et.setTag(et.getHint().toString());
                    et.setHint("");
                }

            }
        });
        editInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    et.setTag(et.getHint().toString());
                    et.setHint("");
                }
            }
        });
        //其他
        editqita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // editqita sits in the qita row, which showZhiWu makes visible only when the item
            // named "其它" is picked.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (!hasFocus) {
                    et.setHint(et.getTag().toString());
                } else {
                    et.setTag(et.getHint().toString());
                    et.setHint("");
                }
            }
        });
    }

    /**
     * Needs a non-null hospitalModel whose UnitSpec, HospitalSpec and Type are non-null. UnitSpec
     * "0" selects the "医院" labels and shows hos_dengji, "1" selects the "机构" labels and hides it,
     * and any other value leaves the earlier texts and visibility as they were. The same three
     * mappings are repeated in initLoctionHos and in the unit branch of onActivityResult, so a
     * change to one needs the others.
     */
    private void HostData() {
        //单位
        textDanWei.setText(hospitalModel.getName());
        //0医院,1机构
        if (hospitalModel.getUnitSpec().equals("0")) {     //医院
            textDanWeiXingZhi.setText("医院");
            hos_dengji.setVisibility(View.VISIBLE);
            tv_xingzhi.setText("医院性质");
            tv_leixing.setText("医院类型");
        } else if (hospitalModel.getUnitSpec().equals("1")) {  //机构
            textDanWeiXingZhi.setText("机构");
            hos_dengji.setVisibility(View.GONE);
            tv_xingzhi.setText("机构性质");
            tv_leixing.setText("机构类型");
        }
        /**0公立
         1非公立**/
        if (hospitalModel.getHospitalSpec().equals("0")) {
            textYiYuanXingZhi.setText("公立");
        } else if (hospitalModel.getHospitalSpec().equals("1")) {
            textYiYuanXingZhi.setText("非公立");
        }

        /**0综合
         1专科**/

        if (hospitalModel.getType().equals("0")) {
            textYiYuanLeiXing.setText("综合");
        } else if (hospitalModel.getType().equals("1")) {
            textYiYuanLeiXing.setText("专科");
        }
        //医院等级
        textYiYuanJiBie.setText(hospitalModel.getLevel());

    }

    /**
     * Mirrors HostData but reads the unit fields from the cached profile in UserPreferences;
     * initViews uses it when no unit has been picked on this screen.
     */
    private void initLoctionHos() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        textDanWei.setText(userInfo.getHospitalName());
        if (userInfo.getUnitSpec().equals("0")) {     //医院
            textDanWeiXingZhi.setText("医院");
            hos_dengji.setVisibility(View.VISIBLE);
            tv_xingzhi.setText("医院性质");
            tv_leixing.setText("医院类型");
        } else if (userInfo.getUnitSpec().equals("1")) {  //机构
            textDanWeiXingZhi.setText("机构");
            hos_dengji.setVisibility(View.GONE);
            tv_xingzhi.setText("机构性质");
            tv_leixing.setText("机构类型");

        }
        /**0公立
         1非公立**/
        if (userInfo.getHospitalSpec().equals("0")) {
            textYiYuanXingZhi.setText("公立");
        } else if (userInfo.getHospitalSpec().equals("1")) {
            textYiYuanXingZhi.setText("非公立");
        }

        /**0综合
         1专科**/
        if (userInfo.getType().equals("0")) {
            textYiYuanLeiXing.setText("综合");
        } else if (userInfo.getType().equals("1")) {
            textYiYuanLeiXing.setText("专科");
        }
        //医院等级
        textYiYuanJiBie.setText(userInfo.getLevel());
    }

    @Override
    protected void onEventComming(final EventCenter eventCenter) {
        // Event 111 reloads the cached profile and redraws; other codes only reach the base class.
        super.onEventComming(eventCenter);
        //个人资料
        if (eventCenter.getEventCode() == 111) {
            mUserInfoModel = UserPreferences.getUserInfo();
            initViews();
        }
    }

    //初始化资料
    public void initViews() {
        // Everything below reads mUserInfoModel, which is reloaded from UserPreferences on each
        // call rather than passed in.
        mUserInfoModel = UserPreferences.getUserInfo();
        if (mUserInfoModel != null) {
            // mSpeciaSelectList is rebuilt here from the stored profile. initViews runs
            // at start, after getUserInfo succeeds and on event 111.
            List<UserSpecialityModel> userSpecialityList = mUserInfoModel.getUserSpecialityList();
            // When the profile has no speciality list, mSpeciaSelectList and the flow layout keep
            // what they held before. Flattening example: line A with brands b1 and b2 becomes the
            // two entries (A,b1) and (A,b2).
            if (userSpecialityList != null) {
                mSpeciaSelectList = new ArrayList<>();
                for (UserSpecialityModel item : userSpecialityList) {
                    for (DictionaryModel brand : item.getBrandlist()) {
                        SelectBrandModel model = new SelectBrandModel();
                        model.setId1(item.getProductLineId());
                        model.setName1(item.getProductLineName());

                        model.setId2(brand.getId());
                        model.setName2(brand.getName());
                        mSpeciaSelectList.add(model);
                    }
                }
                // The labels are drawn from the nested server list, keeping its order, rather than
                // by regrouping the flat list.
                AddChildViewToFlowLayoutFirst(userSpecialityList);
            }
        }
        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, mUserInfoModel.getImageUrl(), imgHead);
        editPhone.setText(mUserInfoModel.getAccountNo());
        //展示
        editName.setText(mUserInfoModel.getUserName());
        editEmail.setText(mUserInfoModel.getEmail());
        editInfo.setText(mUserInfoModel.getIntroduce());
        editKeShi.setText(mUserInfoModel.getDeptName());
        textDanWei.setText(mUserInfoModel.getHospitalName());
        // A non-empty other-post name wins over the post name; if both are empty textZhiwu keeps
        // its previous text.
        if (mUserInfoModel.getOtherpostName() != null && !mUserInfoModel.getOtherpostName().equals("")) {
            textZhiwu.setText(mUserInfoModel.getOtherpostName());  //其它
        } else {
            if (mUserInfoModel.getPostName() != null && !mUserInfoModel.getPostName().equals("")) {
                textZhiwu.setText(mUserInfoModel.getPostName());
            }
        }
        textXuewei.setText(mUserInfoModel.getMasterName());
        textZhiCheng.setText(mUserInfoModel.getTitleName());
        // Codes match the picker ids offered in showSex ("1" and "0"); 2 shows "未设置" and any other
        // value leaves textSex as it was.
        switch (mUserInfoModel.getGender()) {
            case 0:
                textSex.setText("女");
                break;
            case 1:
                textSex.setText("男");
                break;
            case 2:
                textSex.setText("未设置");
                break;
        }
        // For codes 3 and 4 the method returns here, so the isChecked, enabling, unit-info and
        // isCommit steps below run only for codes 0, 1, 2 or an unlisted code. Within this switch,
        // code 1 is the only one that disables the fields.
        switch (mUserInfoModel.getIsActive()) {
            case 0:
                textRenZheng.setText("去认证");
                tv_zhuangtai.setText("去认证");
                YesTouch();
                break;
            case 1:
                textRenZheng.setText("认证中");
                tv_zhuangtai.setText("认证中");
                NoTouch();
                break;
            case 2:
                textRenZheng.setText("已认证");
                tv_zhuangtai.setText("已认证");
                YesTouch();
                break;
            case 3:
                textRenZheng.setText("快速认证");
                tv_zhuangtai.setText("快速认证");
                YesTouch();
                return;
            case 4:
                textRenZheng.setText("审核未通过");
                tv_zhuangtai.setText("审核未通过");
                YesTouch();
                return;
        }
        // When isChecked is true this hides textCommit; the enabled state set here is then
        // overwritten by the next check, which disables the fields only while a status view reads
        // "认证中".
        if (isChecked) {
            NoTouch();
            textCommit.setVisibility(View.GONE);
        } else {
            YesTouch();
        }
        if (textRenZheng.getText().equals("认证中") || tv_zhuangtai.getText().equals("认证中")) {
            NoTouch();
        } else {
            YesTouch();
        }
        // The unit detail block is shown only while a unit name is displayed.
        if (ValidateUtil.isEmpty(textDanWei.getText().toString())) {
            linDanWeiContent.setVisibility(View.GONE);
        } else {
            linDanWeiContent.setVisibility(View.VISIBLE);
        }
        // A unit picked on this screen takes priority over the cached one; showjiucuo also sets
        // hospitalModel, so after a correction request the stored unit is what gets shown here.
        if (hospitalModel != null) {
            HostData();
        } else {
            initLoctionHos();
        }
        // isCommit becomes true when eight displayed fields are non-empty and at least one
        // speciality entry exists; a failed check does not clear it, so a value set earlier
        // persists.
        if (!StringUtils.isStringEmpty(editName.getText().toString()) && !StringUtils.isStringEmpty(editEmail.getText().toString())
                && !StringUtils.isStringEmpty(textSex.getText().toString()) && !StringUtils.isStringEmpty(textZhiwu.getText().toString())
                && !StringUtils.isStringEmpty(textXuewei.getText().toString()) && !StringUtils.isStringEmpty(textDanWei.getText().toString())
                && !StringUtils.isStringEmpty(editKeShi.getText().toString()) && !StringUtils.isStringEmpty(textZhiCheng.getText().toString())
                && mSpeciaSelectList != null && mSpeciaSelectList.size() > 0) {
            isCommit = true;
        }

    }

    /**
     * Disables twelve controls; YesTouch below enables exactly the same twelve. textCommit, the
     * two status views, editPhone and editqita are not touched by either method.
     */
    private void NoTouch() {
        imgHead.setEnabled(false);
        editName.setEnabled(false);
        editEmail.setEnabled(false);
        relSex.setEnabled(false);
        relZhiWu.setEnabled(false);
        relXueWei.setEnabled(false);
        relDanWei.setEnabled(false);
        editKeShi.setEnabled(false);
        relZhiCheng.setEnabled(false);
        relZhuanChang.setEnabled(false);
        editInfo.setEnabled(false);
        textJiuCuo.setEnabled(false);

    }

    private void YesTouch() {
        imgHead.setEnabled(true);
        editName.setEnabled(true);
        editEmail.setEnabled(true);
        relSex.setEnabled(true);
        relZhiWu.setEnabled(true);
        relXueWei.setEnabled(true);
        relDanWei.setEnabled(true);
        editKeShi.setEnabled(true);
        relZhiCheng.setEnabled(true);
        relZhuanChang.setEnabled(true);
        editInfo.setEnabled(true);
        textJiuCuo.setEnabled(true);
    }

    /**
     * Sends a correction request for the unit. It reloads hospitalModel from the unit stored by
     * the unit result branch, so this call also changes what initViews and showCommit use
     * afterwards.
     */
    private void showjiucuo() {
        hospitalModel = UserPreferences.getDanWeiInfo();
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // Needs either a stored unit or a unit name in the cached profile; with only the profile
        // name, the request is sent with a null hospitalId.
        if ((hospitalModel == null && userInfo.getHospitalName() == null)) {
            mToast.showMessage("请选择医院", 1000);
            return;
        } else {
            if (hospitalModel != null) {
                hospitalId = hospitalModel.getId();
            } else {
                hospitalId = null;
            }
        }
        mDialog.showLoadingDialog();
        Log.e("hoho", "单位" + hospitalId);
        UserRequestApi.getJiuCuoList(hospitalId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                // The code is prefixed directly to the message, so code 500 with msg "x" shows
                // "500x".
                mToast.showMessage(code + msg, 1000);
            }

            @Override
            public void onSuccess(String model) {
                mToast.showMessage("发送纠错信息完成", 0);
                // The changed label is not reset by initViews, so it stays until the screen is
                // recreated.
                textJiuCuo.setText("纠错成功");
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    //完善认证信息
    private void showCommit() {
        //必填
        String accountName = editName.getText().toString();//姓名
        // Text fields are read as they stand; picker-based values stay null unless the user picked
        // something in this session.
        String email = editEmail.getText().toString();//邮箱
        String postId = null, otherPostName;//职务id
        if (zhiwuPickerItem != null) {
            postId = zhiwuPickerItem.getId();
        }
        //选填
        otherPostName = editqita.getText().toString().trim();//职务其它
        String titleId = null;//职称
        if (zhichengPickerItem != null) {
            titleId = zhichengPickerItem.getId();
        }
        String degreeId = null;//学位
        if (xueweiPickerItem != null) {
            degreeId = xueweiPickerItem.getId();
        }
        String hosId = null;//医院id
        if (hospitalModel != null) {
            hosId = hospitalModel.getId();
        }
        String deptName = editKeShi.getText().toString();//科室
        String introduce = editInfo.getText().toString();//介绍
        String gender = null;
        if (sexPickerItem != null) {
            gender = sexPickerItem.getId();
        } //性别
        // Checks run in this order and the first failing one shows its toast and returns, so the
        // user sees one message per tap. The email format is checked first, and only for non-empty
        // input; emptiness is checked later.
        if (!email.equals("") && !UserValidateUtil.validateEmail(email)) {
            mToast.showMessage("邮箱格式错误，请重新输入", 1000);
            return;
        } else if (ValidateUtil.isEmpty(accountName)) {
            mToast.showMessage("姓名不能为空", 1000);
            return;
        } else if (!ValidateUtil.isEmpty(accountName) && UserValidateUtil.isEmoji(accountName)) {
            mToast.showMessage("姓名存在非法表情符号", 1000);
            return;
        } else if (ValidateUtil.isEmpty(email)) {
            mToast.showMessage("邮箱不能为空", 1000);
            return;
        } else if (ValidateUtil.isEmpty(gender) && mUserInfoModel.getGender() == 2) {
            mToast.showMessage("性别不能为空", 1000);
            return;
        } else if (ValidateUtil.isEmpty(postId) && ValidateUtil.isEmpty(mUserInfoModel.getPostName())
                && ValidateUtil.isEmpty(mUserInfoModel.getOtherpostName())) {
            mToast.showMessage("职务不能为空", 1000);
            return;
        } else if (!ValidateUtil.isEmpty(otherPostName) && UserValidateUtil.isEmoji(otherPostName)) {
            mToast.showMessage("职务存在非法表情符号", 1000);
            return;
        } else if (ValidateUtil.isEmpty(titleId) && ValidateUtil.isEmpty(mUserInfoModel.getTitleName())) {
            mToast.showMessage("职称不能为空", 1000);
            return;
        } else if (ValidateUtil.isEmpty(degreeId) && ValidateUtil.isEmpty(mUserInfoModel.getMasterName())) {
            mToast.showMessage("学历不能为空", 1000);
            return;
        } else if (ValidateUtil.isEmpty(hosId) && ValidateUtil.isEmpty(mUserInfoModel.getHospitalName())) {
            mToast.showMessage("医院不能为空", 1000);
            return;
        } else if (ValidateUtil.isEmpty(deptName)) {
            mToast.showMessage("科室不能为空", 1000);
            return;
        } else if (!ValidateUtil.isEmpty(deptName) && UserValidateUtil.isEmoji(deptName)) {
            mToast.showMessage("科室存在非法表情符号", 1000);
            return;
        } else if (mSpeciaSelectList.size() == 0) {
            mToast.showMessage("专长不能为空", 1000);
            return;
        } else if (!ValidateUtil.isEmpty(introduce) && UserValidateUtil.isEmoji(introduce)) {
            mToast.showMessage("个人简介存在非法表情符号", 1000);
            return;
        } else {
            List<String> mUserPics = new ArrayList<>();
            mDialog.showLoadingDialog();
            // Arguments are positional and must follow UserRequestApi.getWanShanList's parameter
            // order; three positions are passed as null here.
            UserRequestApi.getWanShanList(null, gender, accountName, null, email, postId, otherPostName, titleId, degreeId, hosId, deptName, introduce, null,
                    new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

                        @Override
                        public void onTokenFail() {
                        }

                        @Override
                        public void onSuccess(final UserInfoModel mUserInfoModel) {
                            Log.e("TAG", "完成认证" + mUserInfoModel);
                            if (mUserInfoModel != null) {
                                mToast.showMessage("保存成功", 0);
                                isCommit = true;
                                mUserInfoModel.setToken(UserPreferences.getUserInfo().getToken());//保留原Token值
                                UserPreferences.setUserInfo(mUserInfoModel);
                                // Event 102 tells other subscribers the stored profile changed.
                                // The returned model also replaces this activity's mUserInfoModel
                                // so later fallback checks read it, but initViews is not re-run.
                                EventBus.getDefault().post(new EventCenter(102));
                                AccreditationActivity.this.mUserInfoModel = mUserInfoModel;

                            }
                            mDialog.closeDialog();
                        }

                        @Override
                        public void onFailure(final int code, final String msg) {
                            mDialog.closeDialog();
                            // The loading dialog is closed on both success and failure.
                            mToast.showMessage(msg, 1000);
                        }

                    });
        }
    }


    /**
     * 获取过滤好的mSpeciaSelectModelList
     *
     * @return
     */
    public List<UserSpecialityModel> getFilterMap(List<SelectBrandModel> list) {
        // Groups flat entries back into one UserSpecialityModel per id1, the reverse of the
        // flattening in initViews. Example: (A,b1), (B,c1), (A,b2) gives A with [b1, b2] and B
        // with [c1].
        List<UserSpecialityModel> array = new ArrayList<>();
        Map<UserSpecialityModel, List<DictionaryModel>> map = new HashMap<>();
        for (SelectBrandModel item : list) {
            UserSpecialityModel userSpecialityModel = null;
            Set<UserSpecialityModel> keyList = map.keySet();
            // The key is found by a linear scan comparing id1 with each key's product-line id; the
            // matched key object itself is then used to fetch and extend its brand list.
            for (UserSpecialityModel m : keyList) {
                if (item.getId1().equals(m.getProductLineId())) {
                    userSpecialityModel = m;
                    break;
                }
            }
            if (userSpecialityModel == null) {
                userSpecialityModel = new UserSpecialityModel();
                userSpecialityModel.setProductLineId(item.getId1());
                userSpecialityModel.setProductLineName(item.getName1());
                map.put(userSpecialityModel, new ArrayList<DictionaryModel>());
            }
            DictionaryModel brand = new DictionaryModel();
            brand.setId(item.getId2());
            brand.setName(item.getName2());
            List<DictionaryModel> brandList = map.get(userSpecialityModel);
            brandList.add(brand);
            userSpecialityModel.setBrandlist(brandList);
        }

        // Result order follows HashMap iteration, not input order.
        Set<UserSpecialityModel> keyList = map.keySet();
        for (UserSpecialityModel l : keyList) {
            array.add(l);
        }
        return array;
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Saving is refused while either status view reads "认证中", the same state in which
            // initViews disables the fields.
            if (view.getId() == R.id.textCommit) {
                if (textRenZheng.getText().equals("认证中") || tv_zhuangtai.getText().equals("认证中")) {
                    mToast.showMessage("认证中不允许修改个人资料", 1000);
                } else {//认证中不能进行修改操作
                    showCommit();
                }
            } else if (view.getId() == R.id.imgHead) {//头像
                showPopupWindow();
            } else if (view.getId() == R.id.textRenZheng || view.getId() == R.id.zhuangtai) {
                //去认证
                if (mUserInfoModel.getIsActive() == 0) {
                    // For status 0 the checks read the saved profile in mUserInfoModel, not the
                    // unsaved inputs, so edits only count after a save; isCommit must then also be
                    // true before RenZhengActivity opens.
                    if (ValidateUtil.isEmpty(mUserInfoModel.getUserName()) || ValidateUtil.isEmpty(mUserInfoModel.getEmail()) ||
                            (ValidateUtil.isEmpty(mUserInfoModel.getGender() + "") && mUserInfoModel.getGender() == 2) ||
                            ValidateUtil.isEmpty(mUserInfoModel.getTitleName()) || ValidateUtil.isEmpty(mUserInfoModel.getMasterName())
                            || ValidateUtil.isEmpty(mUserInfoModel.getHospitalName())
                            ||
                            ValidateUtil.isEmpty(mUserInfoModel.getDeptName())) {
                        mToast.showMessage("请完善完个人资料再进行认证", 1000);
                    } else {
                        if (isCommit) {
                            RenZhengActivity.actionStart(mContext, mUserInfoModel.getIsActive());
                        } else {
                            mToast.showMessage("请先保存个人资料再进行认证", 1000);
                        }
                    }

                } else {//已经提交过资料去认证
                    // For statuses 1 to 4 each case opens RenZhengActivity with the status code
                    // and logs it; any other code does nothing.
                    if (isCommit) {
                        //0未认证，1认证中，2已认证，3快速认证中，4审核未通过
                        switch (mUserInfoModel.getIsActive()) {
                            case 1:
                                RenZhengActivity.actionStart(mContext, mUserInfoModel.getIsActive());
                                Log.e("is", "认证中，无需重复操作" + mUserInfoModel.getIsActive());
                                break;
                            case 2:
                                RenZhengActivity.actionStart(mContext, mUserInfoModel.getIsActive());
                                Log.e("is", "已认证，无需重复操作" + mUserInfoModel.getIsActive());
                                break;
                            case 3:
                                RenZhengActivity.actionStart(mContext, mUserInfoModel.getIsActive());
                                Log.e("is", "快速认证中，无需重复操作" + mUserInfoModel.getIsActive());
                                break;
                            case 4:
                                RenZhengActivity.actionStart(mContext, mUserInfoModel.getIsActive());
                                Log.e("is", "审核未通过" + mUserInfoModel.getIsActive());
                                break;

                        }

                    } else {
                        mToast.showMessage("请先保存个人资料再进行认证", 1000);
                    }
                }

            } else if (view.getId() == R.id.relSex) {
                // The soft keyboard is hidden first so it does not cover the picker; the other
                // picker rows do the same.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(relSex.getWindowToken(), 0);
                showSex();
            } else if (view.getId() == R.id.relZhiWu) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(relZhiWu.getWindowToken(), 0);
                showZhiWu();
            } else if (view.getId() == R.id.relXueWei) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(relXueWei.getWindowToken(), 0);
                showXueWei();
            } else if (view.getId() == R.id.relDanWei) {//单位
                // The chosen unit comes back through onActivityResult under
                // REQUEST_SELECT_COMPENY, with the HospitalModel in the "data" extra.
                SelectCompanyActivity.actionStart(AccreditationActivity.this, REQUEST_SELECT_COMPENY);
            } else if (view.getId() == R.id.textJiuCuo) {//纠错
                showjiucuo();
            } else if (view.getId() == R.id.relZhiCheng) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(relZhiCheng.getWindowToken(), 0);
                showZhiCheng();
            } else if (view.getId() == R.id.relZhuanChang) {//我的专长
                Intent intent = new Intent(AccreditationActivity.this, MySpecialityActivity.class);
                Bundle bundle = new Bundle();
                // The current flat list is passed under "list", and the edited list comes back
                // under "datas" with REQUEST_SELECT_SPECIALITY.
                bundle.putSerializable("list", (Serializable) mSpeciaSelectList);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_SPECIALITY);
            }
        }
    };


    /**
     * 处理更换头像
     */
    View.OnClickListener onPopClick = new View.OnClickListener() {
        // Every branch dismisses mHeadPop, whose dismiss listener restores the window alpha.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.e_pop_camera) {
                // Without mounted external storage the camera is not launched and a toast is shown
                // instead.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to the fixed file instead
                    // of returning it in the result, which is why the camera result branch reopens
                    // that file by name.
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(IMAGE_FILE_NAME));
                    intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                } else {
                    Toast.makeText(getApplicationContext(), "请插入sd卡", Toast.LENGTH_LONG).show();
                }
                mHeadPop.dismiss();
            } else if (id == R.id.e_pop_gallery) {
                // The picker allows one photo and offers its own camera entry; the choice comes
                // back as the "SELECTED_PHOTOS" list read in onActivityResult.
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setPhotoCount(1);
                intent.setMultiChoose(false);
                intent.setShowCamera(true);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                mHeadPop.dismiss();
            } else if (id == R.id.e_pop_cancel) {
                mHeadPop.dismiss();
            }
        }
    };

    private void showPopupWindow() {
        int pop_w = getWindowManager().getDefaultDisplay().getWidth();
        // Height is negated here and again below, so the popup is a quarter of the display height:
        // a 1920-pixel display gives pop_h = -1920 and -pop_h / 4 = 480. Width is the full display
        // width.
        int pop_h = -getWindowManager().getDefaultDisplay().getHeight();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_window_update_head, null);
        TextView tvCamera = ((TextView) contentView.findViewById(R.id.e_pop_camera));
        TextView tvGallery = ((TextView) contentView.findViewById(R.id.e_pop_gallery));
        TextView tvCannell = ((TextView) contentView.findViewById(R.id.e_pop_cancel));
        tvCamera.setOnClickListener(onPopClick);
        tvGallery.setOnClickListener(onPopClick);
        tvCannell.setOnClickListener(onPopClick);
        mHeadPop = new PopupWindow(contentView, pop_w, -pop_h / 4);
        mHeadPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mHeadPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup dismiss it.
        mHeadPop.setBackgroundDrawable(new BitmapDrawable());
        mHeadPop.setOutsideTouchable(true);
        mHeadPop.setFocusable(true);
        mHeadPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The window is dimmed to half alpha while the popup shows and set back to 1 by the
        // dismiss listener.
        backgroundAlpha(0.5f);
        mHeadPop.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * @param bgAlpha 调节屏幕的透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Writes alpha into the window's layout params and reapplies them; FLAG_DIM_BEHIND is
        // added on every call, including the restore with 1f.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Offers ids "1" and "0", the same codes initViews reads from getGender; the chosen item is
     * kept in sexPickerItem and preselected when the picker opens again.
     */
    public void showSex() {//只有男 女
        final List<CustomPickerItem> list = new ArrayList<>();
        list.add(new CustomPickerItem("1", "男"));
        list.add(new CustomPickerItem("0", "女"));
        customPickers.show(list, sexPickerItem);
        // The shared picker holds one listener, so each show method installs its own right after
        // showing, and the last one installed receives the selection.
        customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
            @Override
            public void OnSelect(int index, CustomPickerItem item) {
                sexPickerItem = item;
                textSex.setText(item.name);
            }
        });
    }

    //选择职务，字典未加载时先请求字典
    public void showZhiWu() {
        // With no dictionary yet, getDictionaryList(0) loads it and then calls this method again,
        // which opens the picker on that second pass.
        if (listDictionaryModel == null) {
            getDictionaryList(0);
        } else {
            final List<CustomPickerItem> list = new ArrayList<>();
            for (DictionaryModel model : listDictionaryModel.getPostList()) {
                list.add(new CustomPickerItem(model.getId(), model.getName()));

            }
            customPickers.show(list, zhiwuPickerItem);
            customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                @Override
                public void OnSelect(int index, CustomPickerItem item) {
                    zhiwuPickerItem = item;
                    textZhiwu.setText(item.name);
                    // Picking the item named "其它" reveals the qita row holding editqita, whose
                    // trimmed text showCommit sends as the other post name; any other pick hides
                    // the row.
                    if (item.name.equals("其它")) {
                        qita.setVisibility(View.VISIBLE);
                    } else {
                        qita.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Same lazy-load pattern as showZhiWu, with code 2 and the title list.
     */
    public void showZhiCheng() {
        if (listDictionaryModel == null) {
            getDictionaryList(2);
        } else {
            final List<CustomPickerItem> list = new ArrayList<>();
            for (DictionaryModel model : listDictionaryModel.getTitleList()) {
                list.add(new CustomPickerItem(model.getId(), model.getName()));
            }
            customPickers.show(list, zhichengPickerItem);
            customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                @Override
                public void OnSelect(int index, CustomPickerItem item) {
                    zhichengPickerItem = item;
                    textZhiCheng.setText(item.name);
                }

            });
        }
    }

    /**
     * Same lazy-load pattern as showZhiWu, with code 1 and the master list.
     */
    public void showXueWei() {
        if (listDictionaryModel == null) {
            getDictionaryList(1);
        } else {
            final List<CustomPickerItem> list = new ArrayList<>();
            Log.e("TAG", "showXueWei" + list.toString());
            for (DictionaryModel model : listDictionaryModel.getMasterList()) {
                list.add(new CustomPickerItem(model.getId(), model.getName()));
            }
            customPickers.show(list, xueweiPickerItem);
            customPickers.setOnSelectItemListener(new CustomPickers.OnSelectItemListener() {
                @Override
                public void OnSelect(int index, CustomPickerItem item) {
                    xueweiPickerItem = item;
                    textXuewei.setText(item.name);
                }
            });
        }
    }

    /**
     * from selects the picker to reopen after loading: 0 for showZhiWu, 1 for showXueWei, 2 for
     * showZhiCheng; any other value only caches the dictionary. On failure the field stays null,
     * so the next tap requests again.
     */
    public void getDictionaryList(final int from) {
        mDialog.showLoadingDialog();
        UserRequestApi.getDictionaryList(new BaseRequestApi.ResponseMoldel<ListDictionaryModel>() {

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(final ListDictionaryModel listDictionaryModel) {
                mDialog.closeDialog();
                // The field is set before the picker reopens; the show methods test it for null
                // and would otherwise request the dictionary again.
                AccreditationActivity.this.listDictionaryModel = listDictionaryModel;
                if (from == 0) {
                    showZhiWu();
                } else if (from == 1) {
                    showXueWei();
                } else if (from == 2) {
                    showZhiCheng();
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two RESULT_OK blocks run in sequence: the first handles the unit and speciality results,
        // the second the image chain. A cancelled result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_COMPENY) {//用于选医院
                hospitalModel = (HospitalModel) data.getSerializableExtra("data");
                // Storing the unit is what lets showjiucuo read it back through
                // UserPreferences.getDanWeiInfo.
                UserPreferences.setDanWeiData(hospitalModel);
                textDanWei.setText(hospitalModel.getName());
                linDanWeiContent.setVisibility(View.VISIBLE);
                //选择单位类型
                if (hospitalModel.getUnitSpec().equals("0")) {     //医院
                    textDanWeiXingZhi.setText("医院");
                    hos_dengji.setVisibility(View.VISIBLE);
                    tv_xingzhi.setText("医院性质");
                    tv_leixing.setText("医院类型");
                } else if (hospitalModel.getUnitSpec().equals("1")) {  //机构
                    textDanWeiXingZhi.setText("机构");
                    hos_dengji.setVisibility(View.GONE);
                    tv_xingzhi.setText("机构性质");
                    tv_leixing.setText("机构类型");
                }
                /**0公立
                 1非公立**/
                if (hospitalModel.getHospitalSpec().equals("0")) {
                    textYiYuanXingZhi.setText("公立");
                } else if (hospitalModel.getHospitalSpec().equals("1")) {
                    textYiYuanXingZhi.setText("非公立");
                }

                /**0综合
                 1专科**/
                if (hospitalModel.getType().equals("0")) {
                    textYiYuanLeiXing.setText("综合");
                } else if (hospitalModel.getType().equals("1")) {
                    textYiYuanLeiXing.setText("专科");
                }

                //医院等级
                textYiYuanJiBie.setText(hospitalModel.getLevel());
            }

            if (requestCode == REQUEST_SELECT_SPECIALITY) {//用于选择我的专长
                // Replaces the flat list with the returned one and redraws it grouped by product
                // line.
                mSpeciaSelectList = (List<SelectBrandModel>) data.getSerializableExtra("datas");
                AddChildViewToFlowLayout(mSpeciaSelectList);
            }
        }
        // The camera result or the first gallery path goes to resizeImage, and the crop result is
        // then saved, compressed and uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE://调用相机拍照
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        resizeImage(getImageUri(IMAGE_FILE_NAME));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case IMAGE_REQUEST_CODE://调用相册
                    List<String> paths = null;
                    if (data != null) {
                        paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    // Only the first selected path is used; an empty or missing list does nothing.
                    if (paths != null && paths.size() > 0) {
                        String path = paths.get(0);
                        File temp = new File(path);
                        resizeImage(Uri.fromFile(temp));
                    }
                    break;
                case RESIZE_REQUEST_CODE://调用截图
                    if (data != null) {
                        // saveImage returns null when writing the bitmap failed, which stops the
                        // chain here; any non-null path is recorded in headFilePath and uploaded.
                        String path = saveImage(data);
                        if (path != null) {
                            headFilePath = path;
                            commitHeader(path);
                        }
                    }
                    break;
            }
        }
    }

    // 用于选择我的专长
    public void AddChildViewToFlowLayout(List<SelectBrandModel> list) {
        // Clears first so repeated calls replace rather than append. Entries are regrouped by id1
        // as in getFilterMap, and one label per product line is added.
        flSpeciality.removeAllViews();
        if (list != null && list.size() != 0) {
            Map<UserSpecialityModel, List<DictionaryModel>> map = new HashMap<>();
            for (SelectBrandModel item : list) {
                UserSpecialityModel userSpecialityModel = null;
                Set<UserSpecialityModel> keyList = map.keySet();
                for (UserSpecialityModel m : keyList) {
                    if (item.getId1().equals(m.getProductLineId())) {
                        userSpecialityModel = m;
                        break;
                    }
                }
                if (userSpecialityModel == null) {
                    userSpecialityModel = new UserSpecialityModel();
                    userSpecialityModel.setProductLineId(item.getId1());
                    userSpecialityModel.setProductLineName(item.getName1());
                    map.put(userSpecialityModel, new ArrayList<DictionaryModel>());
                }

                DictionaryModel brand = new DictionaryModel();
                brand.setId(item.getId2());
                brand.setName(item.getName2());
                map.get(userSpecialityModel).add(brand);
            }

            Set<UserSpecialityModel> keyList = map.keySet();
            for (UserSpecialityModel l : keyList) {
                TextView textView = (TextView) View.inflate(mContext, R.layout.item_friend_zhuanchang_text, null);
                String text = "";
                // Each group gets a brand in the same pass that creates it, so every label ends
                // with a bracketed list: line A with b1 and b2 becomes "A(b1、b2)". Label order
                // follows HashMap iteration.
                if (l != null && map.get(l).size() > 0) {
                    text += "(";
                    for (int i = 0; i < map.get(l).size(); i++) {
                        text += map.get(l).get(i).getName();
                        if (i != map.get(l).size() - 1) {
                            text += "、";
                        }
                    }
                    text += ")";
                }
                textView.setText(l.getProductLineName() + text);
                flSpeciality.addView(textView);
            }
        }
    }

    //首次进入时显示我的专长
    public void AddChildViewToFlowLayoutFirst(List<UserSpecialityModel> list) {
        // Adds one label per entry in server order; an entry with a null or empty brand list shows
        // only its product-line name, without brackets.
        flSpeciality.removeAllViews();
        if (list != null && list.size() != 0) {
            for (UserSpecialityModel item : list) {
                TextView textView = (TextView) View.inflate(mContext, R.layout.item_friend_zhuanchang_text, null);
                String text = "";
                if (item.getBrandlist() != null && item.getBrandlist().size() > 0) {
                    text += "(";
                    for (int i = 0; i < item.getBrandlist().size(); i++) {
                        text += item.getBrandlist().get(i).getName();
                        if (i != item.getBrandlist().size() - 1) {
                            text += "、";
                        }
                    }
                    text += ")";
                }
                textView.setText(item.getProductLineName() + text);
                flSpeciality.addView(textView);
            }
        }
    }

    /**
     * First step of the head change: uploads the compressed file, then passes the first returned
     * image URL to commitHeaderUrl.
     */
    private void commitHeader(String path) {
        mDialog.showLoadingDialog();
        UserRequestApi.uploadImage(path, new BaseRequestApi.ResponseMoldel<ListImageModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ListImageModel model) {
                mDialog.closeDialog();
                // An empty image list closes the dialog and stops, leaving the head unchanged.
                if (model.getImageList().size() > 0) {
                    ListImageModel.ImageModel imageModel = (ListImageModel.ImageModel) model.getImageList().get(0);
                    String pic = imageModel.getImageurl();
                    commitHeaderUrl(pic);
                }
            }

            @Override
            public void onFailure(final int code, final String msg) {
                mDialog.closeDialog();
                mToast.showMessage("上传失败，请重试", 1000);
            }

        });
    }

    /**
     * Second step: saves the uploaded URL as the user's head; the local profile is updated through
     * handlePicUrlData only on success.
     */
    private void commitHeaderUrl(final String pic) {
        mDialog.showLoadingDialog();
        UserRequestApi.updateUserHead(pic, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(final int code, final String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(final Object Object) {
                mDialog.closeDialog();
                handlePicUrlData(pic);
            }

        });
    }

    /**
     * Ignores a null or empty URL; otherwise it shows the image, writes the URL into the cached
     * profile and posts event 102, as a profile save does.
     */
    public void handlePicUrlData(String pic) {
        if (pic != null && !pic.equals("")) {
            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, pic, imgHead);
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            userInfo.setImageUrl(pic);
            UserPreferences.setUserInfo(userInfo);
            EventBus.getDefault().post(new EventCenter(102));
        }
    }


    /**
     * Writes the cropped bitmap to a temp JPEG, compresses it and returns the compressed file's
     * path. Returns an empty string when the result has no extras, and null when writing fails.
     */
    private String saveImage(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // The bitmap is present because resizeImage asks the crop activity for return-data,
            // which places it in the "data" extra.
            Bitmap photo = extras.getParcelable("data");
            String localPicPath = saveLocalPic(photo);
            if (localPicPath == null) {
                return null;
            }
            File file = new File(localPicPath);
            // The compressed file returned by CompressImageUtil is what gets uploaded, not the
            // temporary JPEG.
            File newFile = CompressImageUtil.compressImage(file);
            return newFile.getAbsolutePath();
        }
        return "";
    }

    /**
     * 保存图片到本地
     *
     * @param bitmap
     * @return 保存路径
     */
    private String saveLocalPic(Bitmap bitmap) {
        // The file name is fixed, so every crop overwrites the previous temp file. Null is
        // returned if writing failed.
        String path = BaseAppConstants.getFileDir() + "/temporary.jpg";
        File file = new File(path);
        // Any older temp file is deleted before the new one is written.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        FileOutputStream b = null;
        try {
            b = new FileOutputStream(file);
            // Writes JPEG at quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, b);// 把数据写入文件
            b.flush();
            b.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stream is closed if it was opened, and null is returned so
            // onActivityResult skips the upload.
            try {
                if (b != null) b.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        return path;
    }

    /**
     * 裁剪图像
     */
    public void resizeImage(Uri uri) {
        // Crop request at a 1:1 aspect ratio. Setting "return-data" to true makes the result carry
        // the bitmap inline, and saveImage reads it when the result arrives under
        // RESIZE_REQUEST_CODE.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

}
