/*
 * Lets the user fill in a new address or edit an existing one that is passed in as a serialized
 * AddrModel. getBundleExtras stores the model, initViewsAndEvents binds the views, and initData
 * fills the form when a model is present. Tapping the region row fetches the city list once and
 * opens CityActivity, and its result sets countyId and the region text. Saving validates the
 * fields, then calls addAddr or updateAddr depending on whether addrId came from the model. Both
 * calls post EventCenter code 110 and close the page when they succeed.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.AddrModel;
import com.torsarex.app.userlib.model.ListCityModel;

import de.greenrobot.event.EventBus;

/**
 * 添加编辑地址页面
 */
public class AddUpdateAddrActivity extends BaseActivity {
    /**
     * onActivityResult checks this code to pick out the result coming back from CityActivity.
     */
    public static final int REQUEST_CODE_SELECTCITY = 100;
    /**
     * The two-argument actionStart writes this key and getBundleExtras reads it back.
     */
    public static final String EXTRA_ADDR_DATA = "EXTRA_ADDR_DATA";

    TextView editName;
    TextView editPhone;
    TextView textAddr;
    TextView editAddrDetail;
    TextView editPostCode;
    CheckBox checkDefault;

    /**
     * Stays null when the page is opened through the one-argument actionStart, which is the add
     * case.
     */
    AddrModel model;

    /**
     * Only initData sets this, from the model, so it is null for a new address; commit uses that
     * null to choose add over update.
     */
    String addrId;
    /**
     * Filled from the model when editing, or from the city picker result; commit will not save
     * while it is empty.
     */
    String countyId;

    /**
     * Sends no extra, so model stays null and the form opens empty for adding.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/AddUpdateAddrActivity").navigation();
    }

    /**
     * Passes the address as a Serializable extra so the form opens already filled for editing.
     */
    public static void actionStart(Context context,AddrModel addrModel) {
        ARouter.getInstance().build("/UserLib/AddUpdateAddrActivity").withSerializable(EXTRA_ADDR_DATA,addrModel).navigation();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_update_addr;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // When no extra was put, this gives null and the page stays in add mode.
        model = (AddrModel) bundle.getSerializable(EXTRA_ADDR_DATA);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.dizhibianji,true);

        editName = (TextView) $(R.id.editName);
        editPhone = (TextView) $(R.id.editPhone);
        // The region text is not typed in; tapping it starts city selection instead.
        textAddr = (TextView) $(R.id.textAddr,onClick);
        editAddrDetail = (TextView) $(R.id.editAddrDetail);
        editPostCode = (TextView) $(R.id.editPostCode);
        checkDefault = (CheckBox) $(R.id.checkDefault);

        $(R.id.textAdd,onClick);
        $(R.id.linCheckDefault,onClick);

        // Runs after every view is bound, because initData writes into those views.
        initData();
    }

    public void initData(){
        // In add mode there is nothing to prefill.
        if(this.model == null)return;
        editName.setText(model.getUserName());
        editPhone.setText(model.getPhone());
        editAddrDetail.setText(model.getAddress());
        editPostCode.setText(model.getPostalCode());
        // The province, city and county names are joined with no separator for display only; just
        // the county id is kept for saving.
        String addr = model.getProvince().getName()+model.getCity().getName()+model.getCounty().getName();
        textAddr.setText(addr);
        addrId = model.getId();
        countyId = model.getCounty().getId();
        // Status "1" marks the default address, the same encoding commit writes back.
        if(model.getStatus().equals("1")){
            checkDefault.setChecked(true);
        }else{
            checkDefault.setChecked(false);
        }
    }

    View.OnClickListener onClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.textAdd){//保存

                commit();

            }else if(v.getId() == R.id.textAddr){//选择地址
                // After the first successful fetch the list stays in listCityModel, so later taps
                // open the picker without a network call.
                if(listCityModel == null){//第一次才去请求网络加载数据
                    getCityList();
                }else{
                    CityActivity.actionStart(AddUpdateAddrActivity.this,REQUEST_CODE_SELECTCITY,listCityModel);
                }

            }else if(v.getId() == R.id.linCheckDefault){

                // Tapping anywhere on the row flips the checkbox, not only the box itself.
                checkDefault.setChecked((!checkDefault.isChecked()));

            }
        }
    };

    public void commit(){
        String name = editName.getText().toString();
        String phone = editPhone.getText().toString();
        String addr = editAddrDetail.getText().toString();
        String postCode = editPostCode.getText().toString();

        // "0" is sent for a normal address and "1" when the default box is checked.
        String status = "0";
        if(checkDefault.isChecked()){
            status = "1";
        }

        // 0 means no error; otherwise this holds a string resource id. The checks run in order
        // (region, name, detail address, phone) and only the first failure is shown, so an empty
        // name plus an empty phone shows just the name message. The postal code is not checked and
        // may be sent empty.
        int errorMsg = 0;
        if(ValidateUtil.isEmpty(countyId)){
            errorMsg = R.string.noeffect_addr;
        }else if(ValidateUtil.isEmpty(name)) {
            errorMsg = R.string.noeffect_name;
        }else if(ValidateUtil.isEmpty(addr)) {
            errorMsg = R.string.noeffect_detailaddr;
        }else if(ValidateUtil.isEmpty(phone)) {
            errorMsg = R.string.noeffect_phone;
        }

        if(errorMsg != 0){
            Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
            return;
        }

        // A null addrId means no existing address was loaded, so a new one is created.
        if(addrId == null){//添加
            addAddr(countyId,name,phone,addr,postCode,status);
        }else{//更新
            updateAddr(addrId,countyId,name,phone,addr,postCode,status);
        }

    }

    /**
     * 增加用户地址
     */
    public void addAddr(String countyId,String userName,String phone,String address,String postalCode,String status){

        // The loading dialog stays up until onSuccess closes it.
        mDialog.showLoadingDialog();

        UserRequestApi.addAddr(countyId, userName,  phone,  address,  postalCode,  status, new BaseRequestApi.ResponseMoldel<Object>(){
            @Override
            public void onSuccess(Object obj) {

                mDialog.closeDialog();
                Toast.makeText(mContext,"添加成功",Toast.LENGTH_SHORT).show();
                // Broadcasts code 110 on the default EventBus so that subscribers to that code can
                // react once the save is done.
                EventBus.getDefault().post(new EventCenter(110));
                finish();
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.showMsgDialog(null,msg);
            }
        });

    }

    /**
     * 修改用户地址
     */
    public void updateAddr(String id,String countyId,String userName,String phone,String address,String postalCode,String status){

        // Same flow as addAddr, except the existing address id is sent along.
        mDialog.showLoadingDialog();

        UserRequestApi.updateAddr(id,countyId, userName,  phone,  address,  postalCode,  status, new BaseRequestApi.ResponseMoldel<Object>(){
            @Override
            public void onSuccess(Object obj) {

                mDialog.closeDialog();
                Toast.makeText(mContext,"添加成功",Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventCenter(110));
                finish();
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.showMsgDialog(null,msg);
            }
        });

    }

    /**
     * Null until getCityList succeeds for the first time, then reused on later taps.
     */
    ListCityModel listCityModel;
    /**
     * 获取城市列表
     */
    public void getCityList(){

        mDialog.showLoadingDialog();

        // On success the list is cached and the picker opens; on failure the cache stays null, so
        // the next tap fetches again.
        UserRequestApi.getCityList(new BaseRequestApi.ResponseMoldel<ListCityModel>(){
            @Override
            public void onSuccess(ListCityModel obj) {

                mDialog.closeDialog();
                listCityModel = obj;
                CityActivity.actionStart(AddUpdateAddrActivity.this,REQUEST_CODE_SELECTCITY,listCityModel);
            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.showMsgDialog(null,msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the city picker changes anything; if the user cancels, the
        // earlier region and countyId stay as they were.
        if(requestCode == REQUEST_CODE_SELECTCITY && resultCode == RESULT_OK){
            String id = data.getStringExtra("RESULT_DATA_ID");
            String addr = data.getStringExtra("RESULT_DATA_NAME");
            textAddr.setText(addr);
            countyId = id;
        }

    }

}
