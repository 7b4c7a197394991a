/*
 * Shows one user order. The order JSON from the launch extras is parsed with Gson and shown as a
 * single row in the cart list, then the same order is fetched again by id. On success, the
 * returned address string is split on spaces and its parts fill the name, phone, address and
 * postal code fields, picked by how many parts there are. The order's leave-word message then
 * replaces the row's message. initViewsAndEvents reads json and userOrderId, so it relies on
 * getBundleExtras having stored them first.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.coinmarketlib.model.RealUserOrderModel;
import com.torsarex.app.coinmarketlib.ui.adapter.OrderCartListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/CoinmarketLib/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity {

    private TextView name;
    private TextView phone;
    private TextView address;
    private TextView cart_postal_code;

    private RecyclerView cartList;

    private String userOrderId;

    public static final String USER_ORDER_ID = "userOrderId";
    public static final String REAL_ORDER_MODEL = "real_order_model";

    private static final String TAG = OrderDetailActivity.class.getSimpleName();

    public static void actionStart(Context context, Bundle extras) {
        ARouter.getInstance().build("/CoinmarketLib/OrderDetailActivity").with(extras).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        userOrderId = extras.getString(USER_ORDER_ID);
        json = extras.getString(REAL_ORDER_MODEL);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    private String json;

    OrderCartListAdapter adapter;
    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.order_detail), true);
        name = $(R.id.name);
        phone = $(R.id.phone);
        address = $(R.id.address);
        cart_postal_code = $(R.id.cart_postal_code);

        cartList = $(R.id.cart_list);

        Type type = new TypeToken<RealUserOrderModel>() {
        }.getType();

        Gson gson = new Gson();
        // The REAL_ORDER_MODEL extra must be present. Gson returns null for null input, and the
        // next line dereferences the result.
        RealUserOrderModel realUserOrderModel = gson.fromJson(json, type);

        AwardProductModel awardProductModel = realUserOrderModel.getAwardProduct();
        // Copies the order into a CartItemModel because the adapter renders that type. Count and
        // points become strings to fit its setters.
        CartItemModel cartItemModel = new CartItemModel();
        cartItemModel.setAwardProduct(awardProductModel);
        cartItemModel.setLeaveWord(realUserOrderModel.getLeaveWord());
        cartItemModel.setCount(String.valueOf(realUserOrderModel.getCount()));
        cartItemModel.setTotalConsumePoint(String.valueOf(realUserOrderModel.getTotalConsumePoint()));


        List<CartItemModel> mData= new ArrayList<>();
        mData.add(cartItemModel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cartList.setLayoutManager(layoutManager);

        // The list holds exactly this one item, which is why later updates target position 0.
        adapter = new OrderCartListAdapter(this, mData, cartList, true);
        cartList.setAdapter(adapter);

        // The row is first shown from the passed JSON. The server reply then supplies the address
        // fields and the message.
        loadOrderDetail(userOrderId);

    }

    private void loadOrderDetail(String userOrderId) {
        CoinMarketRequestApi.getUserOrder(userOrderId, new BaseRequestApi.ResponseMoldel<RealUserOrderModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(RealUserOrderModel model) {
                String userAddress = model.getUserAddress();
                String[] split = userAddress.split(" ");
                int length = split.length;
                Log.e(TAG, "length"+length);
                // The address string is split by spaces; its layout depends on the number of parts
                switch (length){
                    // Four parts are read as address, postal code, name, phone; for example "A B C
                    // D" gives address A, postal code B, name C, phone D.
                    case 4:
                        name.setText(split[2]);
                        phone.setText(split[3]);
                        address.setText(split[0]);
                        cart_postal_code.setText(split[1]);
                        break;
                    // With five parts, the first two are joined with no space between them to form
                    // the address. The postal code, name and phone shift one place right.
                    case 5:
                        name.setText(split[3]);
                        phone.setText(split[4]);
                        address.setText(split[0]+split[1]);
                        cart_postal_code.setText(split[2]);
                        break;
                    // With eight parts, parts 1, 3 and 6 are not shown, and parts 4 and 5 are
                    // joined for the address.
                    case 8:
                        name.setText(split[0]);
                        phone.setText(split[2]);
                        address.setText(split[4]+split[5]);
                        cart_postal_code.setText(split[7]);
                        break;
                    // Any other count puts the whole string in the address field and leaves name,
                    // phone and postal code unchanged.
                    default:
                        address.setText(userAddress);
                        break;

                }
                String leaveWord = model.getLeaveWord();
                // A null or empty message is replaced by two spaces before row 0 is updated.
                if(TextUtils.isEmpty(leaveWord)){
                    adapter.updateMsg("  ",0);
                }else {
                    adapter.updateMsg(leaveWord,0);
                }
            }

            @Override
            public void onFailure(int state, String msg) {
                // Failures are only logged and toasted. onTokenFail does nothing, and the row from
                // the passed JSON stays as it was.
                Log.e(TAG, "getUserOrder failed, state " + state + ": " + msg);
                Toast.makeText(OrderDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
