/*
 * Creates or edits a delivery address; the mode comes from the launch bundle. New mode starts with
 * empty fields, while edit mode parses the passed JSON into a UserAddressModel and fills the form
 * from it. The region is picked in DistrictActivity, whose result replaces cityId and the region
 * text. Save checks the required fields, calls the add or update API under a loading dialog, sets
 * a result code for the caller, and finishes on success.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.ListUserAddressModel;
import com.torsarex.app.coinmarketlib.model.UserAddressModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import java.lang.reflect.Type;

/**
 * 编辑／新建 收货地址
 */

@Route(path = "/CoinmarketLib/NewAddressActivity")
public class NewAddressActivity extends BaseActivity {

    /**
     * REQUEST_KEY carries the caller's request code, which decides the result code set after a
     * successful add.
     */
    public final static String REQUEST_KEY = "request_key";
    public final static String ADDRESS_MODE_KEY = "address_mode";
    public final static String ADDRESS_DATA = "address_data";

    /**
     * Because getInt returns 0 for a missing key, a bundle without ADDRESS_MODE_KEY opens new
     * mode.
     */
    public final static int EDIT_ADDRESS_MODE = 1;
    public final static int NEW_ADDRESS_MODE = 0;

    /**
     * Request code sent to the district picker; its result is accepted only when it returns
     * RESPONSE_FOR_CHOOSE_ADDRESS.
     */
    private static final int REQUEST_FOR_CHOOSE_ADDRESS = 100;
    public static final int RESPONSE_FOR_CHOOSE_ADDRESS = 1001;


    private static final String TAG = NewAddressActivity.class.getSimpleName();
    private EditText addAdress_email;
    private EditText addAdress_shouhuoren;
    private EditText addAdress_phone;
    private EditText addAdress_detailadress;
    private EditText addAdress_postalcode;
    private TextView addAdress_province;
    private String provinceId;
    /**
     * Holds the county id, from the district picker or from the edited address. This is the value
     * sent as countyId.
     */
    private String cityId;

    private Button addAdress_save;
    private int request;

    private int addressMode;
    /**
     * JSON of a UserAddressModel, read only in edit mode.
     */
    private String addressData;

    private String userName;
    private String phone;
    private String email;
    private String address;
    private String postalCode;

    public static void actionStart(Context context, Bundle bundle) {

        ARouter.getInstance().build("/CoinmarketLib/NewAddressActivity").with(bundle).navigation();

    }
    public static void actionStartActivityForResult(BaseActivity activity, Bundle bundle, int requestCode) {
        ARouter.getInstance().build("/CoinmarketLib/NewAddressActivity").with(bundle).navigation(activity, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断请求码
        if (requestCode == REQUEST_FOR_CHOOSE_ADDRESS &&
                resultCode == RESPONSE_FOR_CHOOSE_ADDRESS) {
            // Overwrites both the id and the shown region, including values prefilled in edit
            // mode.
            cityId = data.getStringExtra("countyId");
            addAdress_province.setText(data.getStringExtra("county"));
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        addressMode = bundle.getInt(ADDRESS_MODE_KEY);
        addressData = bundle.getString(ADDRESS_DATA);
        request = bundle.getInt(REQUEST_KEY);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initViewsAndEvents() {
        //所在地
        addAdress_province = $(R.id.addAdress_province, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened with a null bundle; its result arrives in onActivityResult.
                DistrictActivity.actionStartActivityForResult(NewAddressActivity.this, null, REQUEST_FOR_CHOOSE_ADDRESS);

            }
        });

        addAdress_shouhuoren = $(R.id.addAdress_shouhuoren);
        addAdress_detailadress = $(R.id.addAdress_detailadress);
        addAdress_postalcode = $(R.id.addAdress_postalcode);
        addAdress_phone = $(R.id.addAdress_phone);
        addAdress_email = $(R.id.addAdress_email);


        // A mode other than 0 or 1 sets no title and no save handler.
        switch (addressMode) {
            case NEW_ADDRESS_MODE:
                initTitleBar(getString(R.string.new_address), true);

                addAdress_save = $(R.id.addAdress_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation uses trimmed text, while the request below sends the
                        // untrimmed text.
                        if (checkNullOnClient(addAdress_shouhuoren.getText().toString().trim(),
                                addAdress_province.getText().toString().trim(), addAdress_detailadress.getText().toString().trim(),
                                addAdress_phone.getText().toString().trim())) {
                            return;
                        }

                        addAddress(cityId, addAdress_shouhuoren.getText().toString(), addAdress_phone.getText().toString()
                                , addAdress_email.getText().toString(), addAdress_detailadress.getText().toString(), addAdress_postalcode.getText().toString());
                    }
                });
                break;
            case EDIT_ADDRESS_MODE:
                initTitleBar(getString(R.string.edit_address), true);

                Type type1 = new TypeToken<UserAddressModel>() {
                }.getType();
                // Declared final so the save handler can send model.getId() with the update.
                final UserAddressModel model = new Gson().fromJson(addressData, type1);


                // Seeded from the stored county, so saving without opening the picker keeps the
                // original region.
                cityId = model.getCounty().getId();


                //赋值
                addAdress_shouhuoren.setText(model.getUserName());
                addAdress_detailadress.setText(model.getAddress());
                addAdress_postalcode.setText(model.getPostalCode());
                addAdress_phone.setText(model.getPhone());
                addAdress_email.setText(model.getEmail());
                // The region text is the county name followed directly by the city name.
                addAdress_province.setText(model.getCounty().getName()+model.getCounty().getCity().getName());

                addAdress_save = $(R.id.addAdress_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (checkNullOnClient(addAdress_shouhuoren.getText().toString().trim(),
                                addAdress_province.getText().toString().trim(), addAdress_detailadress.getText().toString().trim(),
                                addAdress_phone.getText().toString().trim())) {
                            return;
                        }

                        updateAddress(model.getId(), cityId
                                , addAdress_shouhuoren.getText().toString(), addAdress_phone.getText().toString()
                                , addAdress_email.getText().toString(), addAdress_detailadress.getText().toString(), addAdress_postalcode.getText().toString());
                    }
                });

                break;
            default:
                break;
        }

    }

    /**
     * 验证收货人，手机号，地址，区域选择
     */
    private boolean checkNullOnClient(String userName, String provincie, String detailadress, String phone) {

        if (TextUtils.isEmpty(userName)) {
            mToast.showMessage("收货人为空", Toast.LENGTH_SHORT);
            return true;
        }
        if (TextUtils.isEmpty(provincie)) {
            mToast.showMessage("所在地区为空", Toast.LENGTH_SHORT);
            return true;
        }
        if (TextUtils.isEmpty(detailadress)) {
            mToast.showMessage("详细地址为空", Toast.LENGTH_SHORT);
            return true;
        }

        if (TextUtils.isEmpty(phone)) {
            mToast.showMessage("手机号为空", Toast.LENGTH_SHORT);
            return true;
        }


        return false;
    }

    /**
     * 添加购物地址
     */

    private void addAddress(String cityId, String userName, String phone, String email , String adress, String postalCode) {

        // Each of the three callbacks closes the dialog, so none of the outcomes leaves it open.
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.addUserAddress(cityId, userName, phone, email, adress,postalCode, new BaseRequestApi.ResponseMoldel<ListUserAddressModel>() {
            @Override
            public void onSuccess(ListUserAddressModel listUserAddressModel) {
                mDialog.closeDialog();

                mToast.showMessage("添加成功", Toast.LENGTH_SHORT);

                // Request 300 returns 3001 and request 2000 returns 20001. Any other value,
                // including 0 when REQUEST_KEY was absent, finishes without calling setResult, so
                // the caller gets RESULT_CANCELED.
                switch (request) {
                    case 300:
                        setResult(3001);
                        break;
                    case 2000:
                        setResult(20001);
                        break;
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();

                mToast.showMessage("添加失败：" + message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("添加失败：onTokenFail", Toast.LENGTH_SHORT);
            }

        });
    }

    /**
     * 修改购物地址
     */

    private void updateAddress(String addressId, String cityId, String userName, String phone, String email ,  String address,String postalCode) {

        mDialog.showLoadingDialog();
        // Unlike adding, a successful update always sets result 1001, whatever request code the
        // caller passed.
        CoinMarketRequestApi.updateUserAddress(addressId, cityId, userName, phone, email, address,postalCode , new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                mDialog.closeDialog();
                mToast.showMessage("修改成功", Toast.LENGTH_SHORT);
                setResult(1001);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                mDialog.closeDialog();

                mToast.showMessage("修改失败：" + message, Toast.LENGTH_SHORT);

            }
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();

                mToast.showMessage("修改失败：onTokenFail", Toast.LENGTH_SHORT);
            }

        });
    }


}
