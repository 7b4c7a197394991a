/*
 * Shows the order confirmation screen for cart items passed in as JSON, lets the user pick or add
 * a shipping address and leave a message per item, then submits the order. Submission is two
 * server calls in sequence: first the item counts are sent to update the cart, and only on its
 * success is the order itself posted with each item's cart id, message and one shared address
 * string. The address views are filled from the address list request on start, from an address
 * returned by the select screen, or by reloading after a new address is added. The confirm button
 * treats the address box being visible as the sign that an address is set.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.coinmarketlib.model.ListUserAddressModel;
import com.torsarex.app.coinmarketlib.model.ListUserOrderModel;
import com.torsarex.app.coinmarketlib.model.ShoppingCartId;
import com.torsarex.app.coinmarketlib.model.UserAddressModel;
import com.torsarex.app.coinmarketlib.model.UserCityModel;
import com.torsarex.app.coinmarketlib.model.UserCountyModel;
import com.torsarex.app.coinmarketlib.model.UserOrderModel;
import com.torsarex.app.coinmarketlib.model.UserProvinceModel;
import com.torsarex.app.coinmarketlib.ui.adapter.OrderCartListAdapter;
import com.torsarex.app.coinmarketlib.ui.widgets.UnitTrans;
import com.torsarex.app.coinmarketlib.utils.MyDialogUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 确认订单
 */
@Route(path = "/CoinmarketLib/ConfirmOrderActivity")
public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Bundle keys read in getBundleExtras: the JSON array of selected cart items and the total
     * amount, which is passed on unchanged to the payment screen.
     */
    public static final String SELECT_CART_LIST = "select_cart_list";
    public static final String CALCULATE_MONEY = "calculate_money";
    
    /**
     * Request and response codes come in pairs; onActivityResult acts only when a request code and
     * its matching response code both agree, so any other result, including a cancel, is ignored.
     */
    private static final int REQUEST_FOR_SELECT =200;
    public static final int RESPONSE_FOR_SELECT =2001;
    public static final int REQUEST_FOR_ADD_ADDRESS =2000;
    public static final int RESPONSE_FOR_ADD_ADDRESS =20001;
    
    private  static  final String TAG =ConfirmOrderActivity.class.getSimpleName();
    private TextView cart_name,  phone,  address,  cart_postalCode,default_sup;
    private RecyclerView cartList;
    private RelativeLayout default_no_address,default_address_rl,activity_confirm_order;
    /**
     * Replaced by the list parsed from the incoming JSON; its order must match the adapter's list,
     * since submission pairs the two by index.
     */
    List<CartItemModel> mData = new ArrayList<>();
    private Button confirm;
    OrderCartListAdapter adapter;
    /**
     * The raw cart JSON is kept so it can be forwarded as is to the payment screen.
     */
    String json;
    /**
     * Read with getInt, so a missing key yields 0.
     */
    private int calculateMoney;

    public static void actionStart(Context context, Bundle bundle){
        // The path must equal the @Route value above for navigation to find this screen; the
        // bundle becomes this screen's extras.
        ARouter.getInstance().build( "/CoinmarketLib/ConfirmOrderActivity")
                .with(bundle)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
         json = bundle.getString(SELECT_CART_LIST);
         calculateMoney = bundle.getInt(CALCULATE_MONEY);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initViewsAndEvents() {
        myDialog = new MyDialogUtil(this);
        
        initTitleBar(getString(R.string.order_confirm), true);
        activity_confirm_order = (RelativeLayout) $(R.id.activity_confirm_order);
        cart_name = (TextView) $(R.id.name);
        phone = (TextView) $(R.id.phone);

        default_sup = (TextView) $(R.id.default_sup);
        address = (TextView) $(R.id.address);
        cart_postalCode = (TextView) $(R.id.cart_postal_code);
        cartList = (RecyclerView) $(R.id.cart_list);

        // A TypeToken is needed because Gson cannot recover the element type from ArrayList.class
        // alone; without it the items would not come back as CartItemModel.
        Type token = new TypeToken<ArrayList<CartItemModel>>() {
        }.getType();
        mData = new Gson().fromJson(json, token);
        
        LinearLayoutManager manager = new LinearLayoutManager(this);
        cartList.setLayoutManager(manager);
        adapter = new OrderCartListAdapter(this, mData, cartList, false);
        adapter.setCartListAdapterListenerListener(new OrderCartListAdapter.CartListAdapterListener() {
            @Override
            public void onMsgClick(int position) {
               // Remembers which row the message is for; the popup's confirm button writes the
               // text back to this position.
               editMsgPosition= position;
                leaveMsgWindow.showAtLocation(activity_confirm_order, Gravity.CENTER, 0, 0);
                // Dims the screen behind the popup; the popup's dismiss listener restores full
                // opacity.
                backgroundAlpha(0.5f);
                // After 200 ms the soft keyboard is toggled for the message field's window so
                // typing can start at once; the delay gives the popup time to show, and the timer
                // cancels itself so it fires only once.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager=(InputMethodManager)
                                getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInputFromWindow(message.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
                        timer.cancel();
                    }
                }, 200);
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        cartList.setAdapter(adapter);
        
        default_no_address = (RelativeLayout) $(R.id.default_no_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加地址页面
                Bundle bundle = new Bundle();
                // Opens the add-address screen; its result arrives in onActivityResult under
                // REQUEST_FOR_ADD_ADDRESS, which reloads the address list.
                bundle.putInt("address_mode", 0);
                bundle.putInt("request_key",REQUEST_FOR_ADD_ADDRESS);
                NewAddressActivity.actionStartActivityForResult(ConfirmOrderActivity.this, bundle,REQUEST_FOR_ADD_ADDRESS);
            }
        });
        default_address_rl = (RelativeLayout) $(R.id.default_address_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到我的地址列表页面
                Bundle bundle =new Bundle();
                // Passes the shown address id to the picker; the chosen address comes back as JSON
                // under the "address" extra.
                bundle.putString("current_address_id", currentAddressId);
                SelectAddressActivity.actionStartActivityForResult(ConfirmOrderActivity.this, bundle, REQUEST_FOR_SELECT);
            }
        });
        // Both address views start hidden; loadDefaultAddress shows exactly one of them once the
        // list arrives, so until then confirm refuses to submit.
        default_address_rl.setVisibility(View.GONE);
        default_no_address.setVisibility(View.GONE);
        
        
        confirm = (Button) $(R.id.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交订单，包括提交选中项的数量
                 if (default_address_rl.getVisibility() != View.VISIBLE) {
                    mToast.showMessage("未填写收货地址",0);
                    return;
                }
                 
                // The first call sends each item's id and count; the order is posted only from its
                // success callback.
                List<ShoppingCartId> userOrderList = generateSelectAll();
                CoinMarketRequestApi.updateShoppingCartProductAmount(new Gson().toJson(userOrderList),
                        new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        List<ShoppingCartId> selectList = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            ShoppingCartId shoppingCartId = new ShoppingCartId();
                            shoppingCartId.setShoppingCartId(mData.get(i).getId());
                            // The message comes from the adapter's list at the same index, since
                            // the popup writes messages there.
                            shoppingCartId.setLeaveWord(((CartItemModel) adapter.getList().get(i)).getMsg());

                            String address1 = address.getText().toString();
                            // The shown address has the form "province-city-county detail".
                            // Example: "P-C-D No.5" splits into two parts and becomes "P-C-DNo.5";
                            // a detail with its own spaces gives more than two parts and the text
                            // is kept as shown.
                            String[] split = address1.split(" ");
                            if (split.length==2) {
                                address1 =split[0]+split[1];
                            }
                            String userName = cart_name.getText().toString();
                            String pho = phone.getText().toString();
                            String code = cart_postalCode.getText().toString();
                            // With postal code 100000, name "N" and phone "123", the example gives
                            // "P-C-DNo.5 100000 N 123"; the same string is set on every item.
                            String a = address1 + " " + code + " " + userName + " " + pho;
                            shoppingCartId.setUserAddress(a);
                            selectList.add(shoppingCartId);
                        }

                        Type token1 = new TypeToken<ArrayList<ShoppingCartId>>() {
                        }.getType();
                        // The list is serialized with its type token and becomes the request body
                        // in addOrder.
                        String s1 = new Gson().toJson(selectList, token1);
                        addOrder(s1);
                    }

                    @Override
                    public void onFailure(int errCode, String err) {
                        mToast.showMessage(err, 0);
                    }

                    @Override
                    public void onTokenFail() {
                        mToast.showMessage("网络异常", 0);
                    }
                });
            }
        });
        initMsgWindow();
        //获取默认地址信息，并设置对应数据，如果没有显示添加地址页面
        loadDefaultAddress(false);
    }
    
    /**
     * Builds one entry per cart item holding only its id and count, in mData order; an empty cart
     * gives an empty list.
     */
    public List<ShoppingCartId> generateSelectAll() {
        List<ShoppingCartId> userOrderList = new ArrayList<>();
        for (CartItemModel model : mData) {
            String id = model.getId();
            String cartAmount = model.getCount();
            ShoppingCartId userOrderModel = new ShoppingCartId();
            userOrderModel.setShoppingCartId(id);
            userOrderModel.setCount(cartAmount);

            userOrderList.add(userOrderModel);
        }

        return userOrderList;
    }
    
    private void addOrder(String s) {
        // The loading dialog is closed in each of the three outcomes below.
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.addUserOrder(s, new BaseRequestApi.ResponseMoldel<ListUserOrderModel>() {
            @Override
            public void onSuccess(ListUserOrderModel orderModels) {
                // Sent on every successful order, before the user chooses between paying now and
                // viewing orders.
                Intent intent =new Intent("finish_action");
                sendBroadcast(intent);
                mDialog.closeDialog();
                myDialog.showMyConfirmDialog("订单添加成功，是否去支付？",null,
                        new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                // Forwards the original cart JSON, the new order ids as a JSON
                                // list and the total taken from the extras; this screen then
                                // finishes so Back does not return to an already submitted order.
                                bundle.putString("select_cart_list", json);
                                //封装订单ID
                                Type token = new TypeToken<ArrayList<UserOrderModel>>() {
                                }.getType();
                                bundle.putString("order_id_list", new Gson().toJson(orderModels.getUserOrderIdList(), token));
                                bundle.putInt("order_all_money", calculateMoney);
                                PayActivity.actionStart(ConfirmOrderActivity.this, bundle);
                                ConfirmOrderActivity.this.finish();
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                //跳转到我的订单页面
                                MyOrderActivity.actionStart(ConfirmOrderActivity.this, null);
                                ConfirmOrderActivity.this.finish();
                            }
                        }
                        );
            }

            @Override
            public void onFailure(int errCode, String err) {
                mDialog.closeDialog();
                // Only for error code 1846 is the server's own message shown; every other code
                // gets the generic failure text.
                if (errCode == 1846) {
                    mToast.showMessage(err, 0);
                } else {
                    mToast.showMessage("提交订单失败", 0);
                }
            }

            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("提交订单失败", 0);
            }
        });
    }

    private String currentAddressId;//当前地址id
    String addressJson;
    /**
     * When isDialog is true a loading dialog is shown and then closed in every callback; the first
     * load passes false, the reload after adding an address passes true.
     */
    private void loadDefaultAddress(boolean isDialog) {
        if(isDialog){
            mDialog.showLoadingDialog();
        }
        
        // Fetches the user's address list; its amount decides which of the two address views is
        // visible.
        CoinMarketRequestApi.getAddressPageList("1", "0",
                new BaseRequestApi.ResponseMoldel<ListUserAddressModel>() {
                    @Override
                    public void onSuccess(ListUserAddressModel model) {
                        if(isDialog){
                            mDialog.closeDialog();
                        }
                       
                        int amount = model.getAmount();
                        // An amount of 0 shows the add-address prompt instead of the address box.
                        if (amount == 0) {
                            default_address_rl.setVisibility(View.GONE);
                            default_no_address.setVisibility(View.VISIBLE);
                        } else {
                            //默认地址数据
                            Type token = new TypeToken<ArrayList<UserAddressModel>>() {
                            }.getType();
                            addressJson = new Gson().toJson(model.getUserAddressList(), token);
                            default_address_rl.setVisibility(View.VISIBLE);
                            default_no_address.setVisibility(View.GONE);
                            List<UserAddressModel> userAddressList = model.getUserAddressList();
                            // The address shown is chosen by getDefaultAddress, and its id is kept
                            // so the picker can mark it.
                            UserAddressModel userAddressModel = getDefaultAddress(userAddressList);
                            currentAddressId = userAddressModel.getId();
                            cart_name.setText(userAddressModel.getUserName());
                            phone.setText(userAddressModel.getPhone());
                            //默认地址，0：不默认 1：是默认
                            int status = userAddressModel.getStatus();
                            if (status == 1) {
                                default_sup.setVisibility(View.VISIBLE);
                            } else {
                                default_sup.setVisibility(View.GONE);
                            }
                            UserCountyModel userCountyModel = userAddressModel.getCounty();
                            UserCityModel userCityModel = userCountyModel.getCity();
                            UserProvinceModel userProvinceModel = userCityModel.getProvince();
                            // Builds "province-city-county detail", e.g. "P-C-D No.5"; the submit
                            // step relies on this single space before the detail.
                            addressStr = userProvinceModel.getName() + "-"
                                    + userCityModel.getName() +
                                    "-" + userCountyModel.getName() + " " + userAddressModel.getAddress();
                            address.setText(addressStr);
                            // Appending "" turns the postal code into text whatever its type.
                            cart_postalCode.setText(userAddressModel.getPostalCode() + "");
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String err) {
                        if(isDialog){
                            mDialog.closeDialog();
                        }
                    }

                    @Override
                    public void onTokenFail() {
                        if(isDialog){
                            mDialog.closeDialog();
                        }
                    }
                });
        
    }


    private String addressStr;
    /**
     * With one entry that entry is returned whatever its status; otherwise the first entry with
     * status 1 is returned, and if none has it the first entry is. An empty list returns null.
     */
    private UserAddressModel getDefaultAddress(List<UserAddressModel> userAddressList) {
        UserAddressModel userAddressModel = null;
        if (userAddressList.size() == 1) {
            userAddressModel = userAddressList.get(0);
        } else {
            Iterator<UserAddressModel> iterator = userAddressList.iterator();
            while (iterator.hasNext()) {
                userAddressModel = iterator.next();
                int status = userAddressModel.getStatus();
                if (status == 1) {
                    return userAddressModel;
                }
                // Resetting to the first entry after each miss makes the first address the result
                // when the loop ends without a status-1 match.
                userAddressModel = userAddressList.get(0);
            }
        }
        return userAddressModel;
    }
    
    private void initMsgWindow(){
        // Builds the message popup once; it is reused for every row, so editMsgPosition decides
        // which item each confirm updates.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_leave_msg,null,false);
        Button cancel= (Button) view.findViewById(R.id.cancel);
        Button confirm= (Button) view.findViewById(R.id.confirm);
        message = (EditText) view.findViewById(R.id.message);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               leaveMsgWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg =message.getText().toString().trim();
                // Blank or whitespace-only text leaves the item's message unchanged; the popup
                // closes either way.
                if (!TextUtils.isEmpty(msg)) {
                    adapter.updateMsg(msg,editMsgPosition);
                }
                leaveMsgWindow.dismiss();
            }
        });
        
        // Sizes are given in dp and converted to pixels for this device.
        int width = UnitTrans.dip2px2(this, 285);
        int height =UnitTrans.dip2px2(this, 180);
        leaveMsgWindow=new PopupWindow(view, width, height);
        leaveMsgWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        leaveMsgWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable lets the EditText inside the popup take keyboard input.
        leaveMsgWindow.setFocusable(true);
        leaveMsgWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, from either button, so the dimming from
                // backgroundAlpha(0.5f) is undone each time.
                backgroundAlpha(1f);
            }
        });
    }
    
    PopupWindow leaveMsgWindow;
    EditText message;
    int editMsgPosition = -1;
    
    /**
     * Sets the alpha of the whole activity window: 0.5 while the popup is open, 1 otherwise.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_SELECT && resultCode == RESPONSE_FOR_SELECT) {
            //获取地址数据动态展示
            String string = data.getStringExtra("address");
            Type token = new TypeToken<UserAddressModel>() {
            }.getType();

            UserAddressModel newAddress = new Gson().fromJson(string, token);
            currentAddressId =newAddress.getId();
            cart_name.setText(newAddress.getUserName());
            phone.setText(newAddress.getPhone());
            cart_postalCode.setText("" + newAddress.getPostalCode());
            //默认地址，0：不默认 1：是默认
            int status = newAddress.getStatus();
            if (status == 1) {
                default_sup.setVisibility(View.VISIBLE);
            } else {
                default_sup.setVisibility(View.GONE);
            }
            UserCountyModel userCountyModel = newAddress.getCounty();
            UserCityModel userCityModel = userCountyModel.getCity();
            UserProvinceModel userProvinceModel = userCityModel.getProvince();
            String addressStr = userProvinceModel.getName() + "-"
                    + userCityModel.getName() +
                    "-" + userCountyModel.getName() + " " + newAddress.getAddress();
            address.setText(addressStr);
        }

        if (requestCode == REQUEST_FOR_ADD_ADDRESS && resultCode == RESPONSE_FOR_ADD_ADDRESS) {
            //新增地址成功返回
            loadDefaultAddress(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    MyDialogUtil myDialog;
}
