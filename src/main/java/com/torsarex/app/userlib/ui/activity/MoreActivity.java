/*
 * Shows the signed-in user's extra profile fields and lets the user edit them. On start it fills
 * the TextViews from the cached user record in UserPreferences. It also builds a birth-date picker
 * and requests the region list to build the address picker. Most rows open a separate edit screen
 * for a result under MORE_REQUEST_CHANGE, and an OK result re-reads the cache through updateUI.
 * Birth date and address are picked on this screen and sent straight to the server by
 * saveUserData, which on success patches the cached record and posts event 102.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.RegionModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;
import com.torsarex.app.userlib.ui.widgets.selectDialog.DataSelector;
import com.torsarex.app.userlib.ui.widgets.selectDialog.TimeSelector;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MoreActivity extends BaseActivity {

    /**
     * Request code used for every edit screen launched from clickListener; onActivityResult
     * refreshes only when this code comes back with RESULT_OK.
     */
    public static final int MORE_REQUEST_CHANGE = 100;
    private static final String TAG = MoreActivity.class.getSimpleName();

    //  邮箱
    private TextView email_text;
    //  微信
    private TextView wechat_text;
    private TextView sex_text;
    private TextView edu_text;
    //  专业
    private TextView major_text;
    //  职级
    private TextView class_text;
    //  岗位职责
    private TextView job_text;
    //  产品专业
    private TextView manu_text;
    //  简历
    private TextView resume_text;
    //  个人信息-地址选择器辅助
    public List<RegionModel.ResultDTO> result;
    /**
     * Stays null until getProvinceCityList succeeds, and the address row checks for null before
     * using it.
     */
    private DataSelector dataSelector;
    /**
     * Built once in initViewsAndEvents, and its handler always saves under the birthDate key.
     */
    private TimeSelector timeSelector;
    //  个人信息-地址信息
    private TextView addressText;
    //  个人信息-通讯地址
    private TextView mailingAddressText;
    //  个人信息-出生日期
    private TextView dateBirthText;
    // 个人信息-联系电话
    private TextView contactNumberText;


    /**
     * Navigates by the router path registered for this screen and forwards the bundle; the context
     * argument is not used by the call.
     */
    public static void actionStart(Context context, Bundle bundle) {

        ARouter.getInstance().build("/UserLib/MoreActivity").with(bundle).navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("更多", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // Every row container gets the same clickListener, which tells the rows apart by the
        // clicked view's id.
        $(R.id.linEmail, clickListener);
        $(R.id.linWeChat, clickListener);
        $(R.id.linSex, clickListener);
        $(R.id.linEducation, clickListener);
        $(R.id.linMajor, clickListener);
        $(R.id.linClass, clickListener);
        $(R.id.linJob, clickListener);
        $(R.id.linManu, clickListener);
        $(R.id.linResume, clickListener);
        $(R.id.ll_contact_number,clickListener);
        $(R.id.ll_address, clickListener);
        $(R.id.ll_mailing_address_arrow, clickListener);
        $(R.id.ll_date_birth, clickListener);

        // The TextViews must be bound before updateUI runs, because updateUI writes into all of
        // them.
        email_text = (TextView) $(R.id.email_text);
        wechat_text = (TextView) $(R.id.wechat_text);
        sex_text = (TextView) $(R.id.sex_text);
        edu_text = (TextView) $(R.id.edu_text);
        major_text = (TextView) $(R.id.major_text);
        class_text = (TextView) $(R.id.class_text);
        job_text = (TextView) $(R.id.job_text);
        manu_text = (TextView) $(R.id.manu_text);
        resume_text = (TextView) $(R.id.resume_text);
        contactNumberText = (TextView) $(R.id.contact_number_text);
        addressText = (TextView) $(R.id.address_text);
        mailingAddressText = (TextView) $(R.id.mailing_address_arrow_text);
        dateBirthText = (TextView) $(R.id.date_birth_text);


        updateUI();

        // The upper bound of the picker range is today's date in the same yyyy-MM-dd pattern that
        // the birth row later splits on '-'.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The handler shows the picked date at once and saves it under birthDate, with the
        // secondary pair and the names left empty. The cached record changes only after the server
        // accepts the save, so after a failure the new text stays on screen until updateUI runs
        // again.
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                dateBirthText.setText(time);
                saveUserData("birthDate",time,"","","","");
            }
        }, "1900-01-01", sdf.format(date)); //设置可选择的时间范围。选择范围为1900-01-01 至 currentTime

        // Region data arrives asynchronously, and dataSelector stays null until this request's
        // success callback runs.
        getProvinceCityList();
    }

    /**
     * With no cached user, any row opens login instead. Free-text rows go to SingleEditActivity,
     * and choice rows go to JustListActivity with the text currently shown passed as value. The
     * type codes are local to each target screen: in SingleEditActivity 1 is email, 2 resume, 3
     * wechat, 4 phone and 5 mailing address, while JustListActivity reuses 1 to 5 for other
     * fields.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UserPreferences.getUserInfo() == null) {
                LoginV2Activity.actionStart(mContext);
            } else {
                int id = v.getId();
                if (id == R.id.ll_contact_number) {
                    //联系电话
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);   //表示电话号码
                    SingleEditActivity.actionStartForResult( MoreActivity.this , bundle,MORE_REQUEST_CHANGE);
                } else if (id == R.id.linSex) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("value", sex_text.getText().toString());
                    JustListActivity.actionStartForResult(MoreActivity.this, bundle, MORE_REQUEST_CHANGE);
                } else if (id == R.id.linMajor) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    bundle.putString("value", major_text.getText().toString());
                    JustListActivity.actionStartForResult(MoreActivity.this, bundle, MORE_REQUEST_CHANGE);
                } else if (id == R.id.linJob) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);
                    bundle.putString("value", job_text.getText().toString());
                    JustListActivity.actionStartForResult(MoreActivity.this, bundle, MORE_REQUEST_CHANGE);
                } else if (id == R.id.linClass) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("value", class_text.getText().toString());
                    JustListActivity.actionStartForResult(MoreActivity.this, bundle, MORE_REQUEST_CHANGE);
                } else if (id == R.id.linEmail) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);   //表示邮箱
                    SingleEditActivity.actionStartForResult( MoreActivity.this , bundle,MORE_REQUEST_CHANGE);
                } else if (id == R.id.linWeChat) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);   //表示微信
                    SingleEditActivity.actionStartForResult( MoreActivity.this , bundle,MORE_REQUEST_CHANGE);
                } else if (id == R.id.linEducation) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("value", edu_text.getText().toString());
                    JustListActivity.actionStartForResult(MoreActivity.this, bundle, MORE_REQUEST_CHANGE);
                } else if (id == R.id.linManu) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 6);
                    bundle.putString("value", manu_text.getText().toString());
                    // The product row goes to its own screen with type 6 and the currently shown
                    // label as value.
                    MaintenanceSpecialtyActivity.actionStartForResult(MoreActivity.this, bundle, MORE_REQUEST_CHANGE);
                } else if (id == R.id.linResume) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("value", resume_text.getText().toString());
                    SingleEditActivity.actionStartForResult( MoreActivity.this , bundle,MORE_REQUEST_CHANGE);
                } else if (id == R.id.ll_address) {
                    // 个人信息-地址
                    if (dataSelector == null) {
                        // If no picker exists yet, the first tap only retries the region request
                        // and returns; the user has to tap again after it succeeds.
                        getProvinceCityList();
                        return;
                    }
                    dataSelector.setNextBtTip("确定");
                    dataSelector.setTitle("请选择地区");
                    dataSelector.show();
                    // Both updateUI and the picker handler write the address as province and city
                    // joined by one space, so splitting on a space gives the pair. For example, "A
                    // B" preselects A and then B. Empty text falls back to a fixed default pair.
                    if(TextUtils.isEmpty(addressText.getText().toString().trim())){
                        dataSelector.setSelected("北京市", "北京市");
                    }else {
                        String region_str = addressText.getText().toString().trim();
                        String[] regions = region_str.split(" ");
                        dataSelector.setSelected(regions[0], regions[1]);
                    }
                } else if (id == R.id.ll_mailing_address_arrow) {
                    // 个人信息-通讯地址
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);   //表示通讯地址
                    SingleEditActivity.actionStartForResult( MoreActivity.this , bundle,MORE_REQUEST_CHANGE);
                } else if (id == R.id.ll_date_birth) {
                    // 个人信息-出生日期
                    timeSelector.setNextBtTip("确定");
                    timeSelector.setTitle("请选择出生日期");
                    timeSelector.show();
                    // The birth text comes from the picker or the cache as yyyy-MM-dd, so
                    // splitting on '-' gives year, month and day. For example, 1990-05-03 gives
                    // 1990, 05 and 03. Empty text preselects 1990-01-01.
                    if(TextUtils.isEmpty(dateBirthText.getText().toString().trim())){
                        timeSelector.setSelected("1990","01","01");
                    }else {
                        String birth = dateBirthText.getText().toString().trim();
                        String[] str = birth.split("-");
                        timeSelector.setSelected(str[0],str[1],str[2]);
                    }
                }
            }
        }
    };



    /**
     * No extras are read, because the screen takes all its data from UserPreferences.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit, or any other request code, leaves the shown values
        // unchanged.
        if (requestCode == MORE_REQUEST_CHANGE && resultCode == RESULT_OK) {
            // 返回后刷新页面
            updateUI();
        }
    }

    /**
     * Re-reads the cached record on every call and rewrites every field. When a value is empty,
     * the method clears the text and sets the placeholder hint, so no text from an earlier call is
     * left behind. The views do not all match the getters by name: titleName goes into major_text,
     * deptName into class_text and masterName into edu_text.
     */
    private void updateUI() {
        UserInfoModel mUserInfoModel = UserPreferences.getUserInfo();
        String tel = mUserInfoModel.getTel();
        String eMail = mUserInfoModel.getEmail();
        String wecahtNo = mUserInfoModel.getWeChatNo();
        int sex = mUserInfoModel.getGender();
        String areaName = mUserInfoModel.getMasterName();
        String titleName = mUserInfoModel.getRealTitleName();
        String deptName = mUserInfoModel.getRealDeptName();
        String postName = mUserInfoModel.getRealPostName();
        List<UserSpecialityModel> userSpecialityModels = mUserInfoModel.getUserSpecialityList();
        String other = mUserInfoModel.getOtherSpecialityList();

        // 个人信息-地址
        String city = (TextUtils.isEmpty(mUserInfoModel.getProvinceName()) || TextUtils.isEmpty(mUserInfoModel.getCityName())) ? "" : mUserInfoModel.getProvinceName()+" "+mUserInfoModel.getCityName();
        // 个人信息-通讯地址
        String mailing_address = mUserInfoModel.getAddress();
        // 个人信息-出生日期
        String dateBirth = mUserInfoModel.getBirthDate();



        // Only the first speciality entry is looked at. Its product line id and alias id are
        // joined only to test for emptiness, and the text shown is a fixed label.
        String product = "";
        if (userSpecialityModels != null && userSpecialityModels.size() > 0) {
            UserSpecialityModel userSpecialityModel = userSpecialityModels.get(0);
            product = userSpecialityModel.getProductLineId() + userSpecialityModel.getAliasId();
        }
        String resume = mUserInfoModel.getIntroduce();


        if (!TextUtils.isEmpty(tel)) {
            contactNumberText.setText(tel);
        } else {
            contactNumberText.setText("");
            contactNumberText.setHint("未填写");
        }

        // Only 0 and 1 map to labels; any other value, such as 2 or -1, is shown as not filled in.
        if (sex == 0) {
            sex_text.setText("女");
        } else if (sex == 1) {
            sex_text.setText("男");
        } else {
            sex_text.setText("");
            sex_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(titleName)) {
            major_text.setText(titleName);
        } else {
            major_text.setText("");
            major_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(postName)) {
            job_text.setText(postName);
        } else {
            job_text.setText("");
            job_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(deptName)) {
            class_text.setText(deptName);
        } else {
            class_text.setText("");
            class_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(eMail)) {
            email_text.setText(eMail);
        } else {
            email_text.setText("");
            email_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(wecahtNo)) {
            wechat_text.setText(wecahtNo);
        } else {
            wechat_text.setText("");
            wechat_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(areaName)) {
            edu_text.setText(areaName);
        } else {
            edu_text.setText("");
            edu_text.setHint("未填写");
        }

        // The speciality list takes precedence: other text is shown only when the first entry
        // yields nothing.
        if (!TextUtils.isEmpty(product)) {
            manu_text.setText("产品分类");
        } else if (!TextUtils.isEmpty(other)) {
            manu_text.setText(other);
        } else {
            manu_text.setText("");
            manu_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(resume)) {
            resume_text.setText(resume);
        } else {
            resume_text.setText("");
            resume_text.setHint("未填写");
        }

        if (!TextUtils.isEmpty(city)) {
            addressText.setText(city);
        } else {
            addressText.setText("");
            addressText.setHint("未填写");
        }

        if (!TextUtils.isEmpty(mailing_address)) {
            mailingAddressText.setText(mailing_address);
        } else {
            mailingAddressText.setText("");
            mailingAddressText.setHint("未填写");
        }

        if (!TextUtils.isEmpty(dateBirth)) {
            dateBirthText.setText(dateBirth);
        } else {
            dateBirthText.setText("");
            dateBirthText.setHint("未填写");
        }
    }

    //  个人信息-保存
    private void saveUserData(String key, String value,String keys, String values,String ProvinceName,String CityName) {
        // Sends one update made of a primary key and value plus an optional secondary keys and
        // values pair. ProvinceName and CityName are not passed to the request; they are kept only
        // for the cache update. For an address change, the call is provinceCode with its code,
        // then cityCode with its code.
        mDialog.showLoadingDialog();

        UserRequestApi.updateUserV3(key, value, keys, values, new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                mDialog.closeDialog();
                // The cache is patched from the arguments that were sent, not from the returned
                // model, and only after the server reports success.
                savePreferenceNew(key,value,keys,values,ProvinceName,CityName);
                mToast.showMessage("修改成功！", Toast.LENGTH_LONG);
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage("修改失败，原因是："+msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }

    //  对保存至本地的用户信息进行处理
    private void savePreferenceNew(String key, String value,String keys, String values,String ProvinceName,String CityName) {
        // Does nothing when no user is cached. Only the birthDate and provinceCode keys change
        // fields. For provinceCode, value holds the province code and values holds the city code,
        // while the names come from the picker. Any other key still writes the record back and
        // posts the event.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            if("birthDate".equals(key)){
                //  出生日期
                userInfo.setBirthDate(value);
            }else if(("provinceCode").equals(key)){
                userInfo.setProvinceName(ProvinceName);
                userInfo.setCityName(CityName);
                userInfo.setProvince_code(value);
                userInfo.setCity_code(values);
            }

            // Writes the patched record back first, then posts EventCenter code 102 to signal that
            // the user info changed.
            UserPreferences.setUserInfo(userInfo);
            // 发送用户信息已更新的事件
            EventBus.getDefault().post(new EventCenter<>(102));
        }
    }

    /*查询省市区*/
    private void getProvinceCityList() {
        // Called at start and again from the address row while the picker is null. Each success
        // replaces both result and dataSelector with new ones built from the response.
        UserRequestApi.getProvinceCityList(new BaseRequestApi.ResponseMoldel<RegionModel>() {
            @Override
            public void onSuccess(RegionModel regionModel) {
                // 赋值给地址选择器辅助
                result = regionModel.getResult();
                dataSelector = new DataSelector(mContext, new DataSelector.ResultHandler() {
                    @Override
                    public void handle(String first, String end,String provinceCode,String cityCode) {
                        // Shows the pair joined by one space, the same format updateUI uses and
                        // the address row splits, then saves both codes along with the names for
                        // the cache.
                        addressText.setText(first + " " + end);
                        saveUserData("provinceCode",provinceCode,"cityCode",cityCode,first,end);
                    }
                }, regionModel.getResult());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only shows a message; dataSelector stays null, so the next tap on the address
                // row requests the regions again.
                mToast.showMessage("修改失败，原因是："+msg, Toast.LENGTH_LONG);
            }

            @Override
            public void onTokenFail() {
                // On a token failure the token dialog is shown and no picker is built.
                mDialog.showTokenFailDialog();
            }
        });
    }
}
