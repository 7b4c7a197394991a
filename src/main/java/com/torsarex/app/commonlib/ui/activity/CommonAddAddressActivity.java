/*
 * A form screen that either creates a new delivery address or loads, edits and deletes an existing
 * one, as chosen by the "type" extra read in getBundleExtras. In edit mode the address is fetched
 * by id into mCommonAddressModel and copied into the inputs. The title bar's save action reads the
 * inputs back into that same model through collectAddressData, then sends it to the add or update
 * request depending on mType. The region and detail text can also come from a location picker,
 * started with request code 18 and handled in onActivityResult. A successful add, update or delete
 * posts an EventBus event and finishes the activity.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.model.CommonLocationModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加地址信息
 */
public class CommonAddAddressActivity extends BaseActivity {

    /**
     * Filled from UserPreferences in initViewsAndEvents.
     */
    private UserInfoModel mUserInfoModel;//用户相关信息

    /**
     * Read from the "type" extra. TYPE_ADDRESSS_ADD and TYPE_ADDRESS_EDIT choose both the initial
     * rendering and which request the save action sends. Any other value matches neither switch,
     * so pressing save does nothing.
     */
    private int mType;//设置页面的展示ui类型
    /**
     * Id of the address to fetch in edit mode, from the "addressId" extra. It is null when the
     * screen was opened through the single-type actionStart.
     */
    private String mAddressId;
    public static final int TYPE_ADDRESSS_ADD = 1;//添加地址信息的类型
    public static final int TYPE_ADDRESS_EDIT = 2;//修改地址信息的类型
    /**
     * Single model shared by load, save and delete. Edit mode copies the fetched address into it,
     * collectAddressData overwrites its fields from the inputs, and delete reads its id.
     */
    private CommonAddressModel mCommonAddressModel = new CommonAddressModel();
    /**
     * Last location returned by the picker. Stored in onActivityResult when the picker result is
     * not null.
     */
    private CommonLocationModel mCommonLocationModel;// 接收地图返回的地址

    private MultiStateView msvStateView;

    //地址基本信息
    private EditText etPersonName;// 收货人姓名
    private EditText etPhoneNum;// 手机号
    private TableRow trChooseAddress;//选择地址的容器
    private TextView txtChooseAddress;//选择的地址信息
    private LinearLayout llBalloon;//气球

    private EditText etChooseDetailAddress;// 具体地址
    private EditText etPostalCode;//邮政编码
    private CheckBox chooseCb;//选择的checkbox
    private RelativeLayout rlChooseCb;//checkbox容器
    private TextView txtDelete;//删除的TextView

    /**
     * Opens the screen through the ARouter path with only a type and no addressId extra, which
     * suits add mode.
     */
    public static void actionStart(Context context, int mType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        ARouter.getInstance().build("/CommonLib/CommonAddAddressActivity").with(bundle).navigation(context);
    }

    /**
     * @param context
     * @param mType      1:添加地址信息，2.修改地址信息，
     * @param mAddressId 待编辑的地址信息的id
     */
    public static void actionStart(Activity context, String mAddressId, int mType) {
        // Edit mode needs the id, because initAddressData fetches the address by mAddressId.
        Bundle bundle = new Bundle();
        bundle.putInt("type", mType);
        bundle.putString("addressId", mAddressId);
        ARouter.getInstance().build("/CommonLib/CommonAddAddressActivity").with(bundle).navigation(context);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when "type" is absent, and 0 matches neither mode constant.
        mType = extras.getInt("type");
        mAddressId = extras.getString("addressId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_add_address;
    }

    @Override
    protected void initViewsAndEvents() {
        // The add-style title bar is set first for every type. The switch below then sets it again
        // for the chosen mode.
        initTitleBar(mTitleBarView, "添加地址", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), clickListener);
        mTitleBarView.setRightVisibility(View.VISIBLE);

        msvStateView = (MultiStateView) $(R.id.msv_state_view);
        etPersonName = (EditText) $(R.id.et_person_name);//收货人的姓名
        etPhoneNum = (EditText) $(R.id.et_phone_num);

        trChooseAddress = (TableRow) $(R.id.tr_choose_address, clickListener);
        txtChooseAddress = (TextView) $(R.id.txt_choose_address, clickListener);
        llBalloon = (LinearLayout) $(R.id.ll_balloon, clickListener);

        etChooseDetailAddress = (EditText) $(R.id.et_choose_detail_address);
        etPostalCode = (EditText) $(R.id.et_postal_code);
        chooseCb = (CheckBox) $(R.id.choose_cb);
        rlChooseCb = (RelativeLayout) $(R.id.rl_choose_cb, clickListener);
        txtDelete = (TextView) $(R.id.txt_delete, clickListener);
        // The checkbox shows its state through background drawables, blue when selected and white
        // when not. This listener also fires for changes made by clicks on rl_choose_cb and by
        // renderAddressEditView.
        chooseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chooseCb.setBackgroundResource(R.drawable.commonlib_simple_blue_checkbox_selected);
                } else {
                    chooseCb.setBackgroundResource(R.drawable.commonlib_simple_white_checkbox_normal);
                }

            }
        });

        mUserInfoModel = UserPreferences.getUserInfo();

        switch (mType) {
            case TYPE_ADDRESSS_ADD:
                renderInvoiceAddView();
                break;
            // Edit mode rebuilds the title bar but hides save, so save cannot be pressed before
            // the fields are filled. initAddressData's success callback shows it again.
            case TYPE_ADDRESS_EDIT:
                initTitleBar(mTitleBarView, "修改地址", true);
                StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
                StatusBarUtil.StatusBarDarkMode(this);
                mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
                mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
                mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), clickListener);
                mTitleBarView.setRightVisibility(View.GONE);//修改地址页面默认不展示保存按钮
                // Delete is made visible only in edit mode; renderInvoiceAddView hides it in add
                // mode.
                txtDelete.setVisibility(View.VISIBLE);
                initAddressData();
                break;
            default:
                break;
        }

    }

    /**
     * 渲染添加地址信息页面
     */
    private void renderInvoiceAddView() {
        // The form is shown at once because add mode needs no request.
        msvStateView.setViewState(0);
        initTitleBar(mTitleBarView, "添加地址", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_commonlib_text_title_color_hei), clickListener);
        mTitleBarView.setRightVisibility(View.VISIBLE);

        //设置需要删除的控件的隐藏
        txtDelete.setVisibility(View.GONE);
    }


    /**
     * 初始化修改区域显示
     */
    private void initAddressData() {
        // State 3 is set while the request runs. Success switches to 0 and failure to 1, whose
        // view carries the retry controls.
        msvStateView.setViewState(3);
        CommonRequestApi.getUserAddressById(mAddressId, new BaseRequestApi.ResponseMoldel<CommonAddressModel>() {
            @Override
            public void onSuccess(CommonAddressModel data) {
                msvStateView.setViewState(0);
                mTitleBarView.setRightVisibility(View.VISIBLE);
                // The fetched data goes into the shared mCommonAddressModel through its clone
                // method. renderAddressEditView then reads from that model, not from data.
                mCommonAddressModel.clone(data);
                renderAddressEditView();
            }

            @Override
            public void onFailure(int code, String msg) {
                msvStateView.setViewState(1);
                // Both the retry view and its ll_retry container rerun initAddressData, so a tap
                // on either one reloads. The listeners are set again on each failure.
                msvStateView.getView(1)
                        .findViewById(R.id.retry)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initAddressData();
                            }
                        });

                msvStateView.getView(1)
                        .findViewById(R.id.ll_retry)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initAddressData();
                            }
                        });
            }

            // On token failure nothing is done here, so state 3 stays on screen and save stays
            // hidden.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 渲染修改地址信息的页面
     */
    private void renderAddressEditView() {
        // Each input is filled from the model. collectAddressData later reads the same inputs back
        // into it.
        etPersonName.setText(mCommonAddressModel.getUserName());
        etPhoneNum.setText(mCommonAddressModel.getPhone());
        txtChooseAddress.setText(mCommonAddressModel.getUserLocation());
        etChooseDetailAddress.setText(mCommonAddressModel.getAddress());
        etPostalCode.setText(mCommonAddressModel.getPostalCode());

        // Status "0" unchecks the default box and "1" checks it. Any other value leaves the
        // checkbox as it was.
        if (mCommonAddressModel.getStatus().equals("0")) {
            chooseCb.setChecked(false);
        } else if (mCommonAddressModel.getStatus().equals("1")) {
            chooseCb.setChecked(true);
        }
    }

    /**
     * 收集地址信息
     */
    private boolean collectAddressData() {
        // Fields are checked in a fixed order: name, phone, region, detail, postal code. The first
        // empty or invalid one shows a toast and returns false. Fields that passed earlier are
        // already written into mCommonAddressModel, so a failed check can leave the model partly
        // updated. Status is set only when all five pass: "1" when checked, otherwise "0".
        if (!StringUtils.isStringEmpty(etPersonName.getText().toString())) {
            mCommonAddressModel.setUserName(etPersonName.getText().toString());
            if (!StringUtils.isStringEmpty(etPhoneNum.getText().toString())) {
                // Only the length is checked, and it must be exactly 11. A 10-character entry gets
                // the "format incorrect" toast. An empty field is caught one step earlier and gets
                // the "enter an 11-digit number" prompt instead.
                if (etPhoneNum.getText().toString().length() == 11) {
                    mCommonAddressModel.setPhone(etPhoneNum.getText().toString());
                    // The region text comes from the picker or from the loaded address; an empty
                    // region fails here.
                    if (!StringUtils.isStringEmpty(txtChooseAddress.getText().toString())) {
                        mCommonAddressModel.setUserLocation(txtChooseAddress.getText().toString());
                        if (!StringUtils.isStringEmpty(etChooseDetailAddress.getText().toString())) {
                            mCommonAddressModel.setAddress(etChooseDetailAddress.getText().toString());
                            if (!StringUtils.isStringEmpty(etPostalCode.getText().toString())) {
                                mCommonAddressModel.setPostalCode(etPostalCode.getText().toString());
                                if (chooseCb.isChecked()) {
                                    mCommonAddressModel.setStatus("1");
                                } else {
                                    mCommonAddressModel.setStatus("0");
                                }
                                return true;

                            } else {
                                mToast.showMessage("请输入邮政编码", 1);
                                return false;
                            }
                        } else {
                            mToast.showMessage("请输入详细地址信息", 1);
                            return false;
                        }
                    } else {
                        mToast.showMessage("请选择定位地址信息", 1);
                        return false;
                    }
                } else {
                    mToast.showMessage("输入的手机号格式不正确", 1);
                    return false;
                }
            } else {
                mToast.showMessage("请输入11位手机号码", 1);
                return false;
            }
        } else {
            mToast.showMessage("请输入联系人姓名", 1);
            return false;
        }
    }


    /**
     * One handler serves the region row, its text, the balloon, the title bar's right text, the
     * checkbox container and the delete text, told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_balloon || v.getId() == R.id.tr_choose_address || v.getId() == R.id.txt_choose_address) {
                // Request code 18 ties this launch to the case 18 branch in onActivityResult.
                CommonChooseLocationActivity.actionStart(CommonAddAddressActivity.this, "选择地址", 18);
            } else if (v.getId() == R.id.title_right_text) {
                switch (mType) {
                    case TYPE_ADDRESSS_ADD:
                        //添加地址信息
                        if (collectAddressData()) {
                            // Save is disabled before the request so repeated taps cannot send a
                            // second add. Failure and token failure enable it again; success keeps
                            // it disabled and finishes.
                            mDialog.showLoadingDialog();
                            mTitleBarView.getRightTextView().setEnabled(false);
                            CommonRequestApi.addUserAddress(mCommonAddressModel, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel data) {
                                    mTitleBarView.getRightTextView().setEnabled(false);
                                    mToast.showMessage("地址保存成功", 1);
                                    mDialog.closeDialog();
                                    // CommonAddressListActivity handles 85000010 by logging an
                                    // analytics event and then reloading its list.
                                    EventBus.getDefault().post(new EventCenter(85000010));
                                    finish();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    mToast.showMessage("地址保存失败", 1);
                                    mDialog.closeDialog();
                                    mTitleBarView.getRightTextView().setEnabled(true);
                                }

                                @Override
                                public void onTokenFail() {
                                    mDialog.closeDialog();
                                    mTitleBarView.getRightTextView().setEnabled(true);
                                }
                            });
                        }
                        break;
                    case TYPE_ADDRESS_EDIT:
                        //修改地址信息
                        if (collectAddressData()) {
                            mDialog.showLoadingDialog();
                            mTitleBarView.getRightTextView().setEnabled(false);
                            // Update sends the shared model that initAddressData filled, with its
                            // fields now overwritten from the form. Save follows the same disable
                            // and re-enable rule as add.
                            CommonRequestApi.updateUserAddress(mCommonAddressModel, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel data) {
                                    mToast.showMessage("地址保存成功", 1);
                                    // 85000011 makes CommonAddressListActivity reload its list.
                                    EventBus.getDefault().post(new EventCenter(85000011));
                                    mDialog.closeDialog();
                                    mTitleBarView.getRightTextView().setEnabled(false);
                                    finish();
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    mToast.showMessage("地址保存失败", 1);
                                    mDialog.closeDialog();
                                    mTitleBarView.getRightTextView().setEnabled(true);
                                }

                                @Override
                                public void onTokenFail() {
                                    mDialog.closeDialog();
                                    mTitleBarView.getRightTextView().setEnabled(true);
                                }
                            });
                        }
                        break;

                }

            } else if (v.getId() == R.id.rl_choose_cb) {
                //选择checkbox
                chooseCb.setChecked(!chooseCb.isChecked());
            } else if (v.getId() == R.id.txt_delete) {
                //删除地址
                mDialog.showConfirmDialog("您要删除此地址信息吗？", "删除", getResources().getColorStateList(R.color.haoyigong_commonlib_color_hong_1), "取消", getResources().getColorStateList(R.color.haoyigong_commonlib_text_color0), null, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when the confirm button is chosen. The delete request takes a
                        // list of integer ids, so the model's string id is parsed and wrapped in a
                        // one-element list.
                        List<Integer> temList = new ArrayList<>();
                        temList.add(Integer.parseInt(mCommonAddressModel.getId()));
                        CommonRequestApi.deleteUserAddressList(temList, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {
                                mToast.showMessage("删除成功", 1);
                                // 85000012 makes the list screen reload. On failure only a toast
                                // is shown and this screen stays open.
                                EventBus.getDefault().post(new EventCenter(85000012));
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                mToast.showMessage("删除失败", 1);
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });
                    }
                }, null);

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves the form unchanged.
        // super.onActivityResult is still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    // The picker returns a serializable CommonLocationModel under "data". A null
                    // value skips the update.
                    CommonLocationModel mCommonLocationModel = (CommonLocationModel) data.getSerializableExtra("data");
                    if (mCommonLocationModel != null) {
                        this.mCommonLocationModel = mCommonLocationModel;
                        // The region line is always province, city and district joined by spaces.
                        // When the title is exactly "[位置]", the detail field gets only the
                        // address. Otherwise the title is appended straight after the address with
                        // no separator: address "A Road 1" and title "Park" give "A Road 1Park".
                        if (!(StringUtils.isStringEmpty(mCommonLocationModel.getTitle())) && mCommonLocationModel.getTitle().equals("[位置]")) {
                            txtChooseAddress.setText(mCommonLocationModel.getProvinceName() + " " + mCommonLocationModel.getCityName() + " " + mCommonLocationModel.getDistrict());
                            etChooseDetailAddress.setText(this.mCommonLocationModel.getAddress());
                        } else {
                            txtChooseAddress.setText(mCommonLocationModel.getProvinceName() + " " + mCommonLocationModel.getCityName() + " " + mCommonLocationModel.getDistrict());
                            etChooseDetailAddress.setText(this.mCommonLocationModel.getAddress() + this.mCommonLocationModel.getTitle());
                        }
                        Log.v("定位地址", this.mCommonLocationModel.toString());
                    }

                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
