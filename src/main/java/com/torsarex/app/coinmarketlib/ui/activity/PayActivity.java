/*
 * Confirms and submits payment for orders chosen earlier. The launch bundle carries two JSON
 * arrays: cart items for the list and order models whose ids are sent to the server. Tapping pay
 * opens a confirm dialog. Confirming serialises the order ids and calls the pay request, while
 * declining returns to the order list. The response status decides between a toast and a success
 * dialog that opens the order list on its second page. Every back path, whether the title bar, the
 * system back key or cancelling, opens MyOrderActivity and finishes this screen.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.coinmarketlib.model.PayResultModel;
import com.torsarex.app.coinmarketlib.model.UserOrderId;
import com.torsarex.app.coinmarketlib.model.UserOrderModel;
import com.torsarex.app.coinmarketlib.ui.adapter.OrderPayListAdapter;
import com.torsarex.app.coinmarketlib.utils.MyDialogUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/CoinmarketLib/PayActivity")
public class PayActivity extends BaseActivity {

    private RecyclerView pay_list;
    private TextView count_value;
    private Button pay;

    /**
     * Keys the caller uses to fill the launch bundle; getBundleExtras reads them back.
     */
    public static final String ORDER_CART_LIST = "select_cart_list";
    public static final String ORDER_ID_LIST = "order_id_list";
    public static final String ORDER_ALL_MONEY = "order_all_money";

    public static void actionStart(Context context, Bundle extras) {
        ARouter.getInstance().build("/CoinmarketLib/PayActivity").with(extras).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        json = extras.getString(ORDER_CART_LIST);
        ids = extras.getString(ORDER_ID_LIST);
        // Bundle.getInt yields 0 when the key is absent.
        allMoney = extras.getInt(ORDER_ALL_MONEY);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_pay;
    }

    String json;
    String ids;
    int allMoney;


    List<CartItemModel> mData;
    List<UserOrderModel> oms;

    OrderPayListAdapter adapter;

    MyDialogUtil oneKeyDialog;
    @Override
    protected void initViewsAndEvents() {
        // Two separate dialog helpers are kept: dialog for the pay confirmation and oneKeyDialog
        // for the success message.
        dialog = new MyDialogUtil(this);
        oneKeyDialog = new MyDialogUtil(this);
        initTitleBar(getResources().getString(R.string.pay), true);
        // Overrides the title bar's back action so it goes to the order list instead of simply
        // closing.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.actionStart(PayActivity.this, null);
                finish();
            }
        });
        pay_list = $(R.id.pay_list);
        pay = $(R.id.pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first Runnable runs on confirm and starts payment; the second runs on cancel
                // and leaves for the order list.
                dialog.showMyConfirmDialog("是否确定支付", null, new Runnable() {
                    @Override
                    public void run() {
                        // Only the ids are copied out of oms, so oms must have been parsed in
                        // initViewsAndEvents before pay is tapped.
                        List<UserOrderId> uos = new ArrayList<UserOrderId>();
                        for (UserOrderModel userOrderModel : oms) {
                            UserOrderId userOrderId = new UserOrderId();
                            userOrderId.setUserOrderId(userOrderModel.getUserOrderId());
                            uos.add(userOrderId);
                        }
                        Type type = new TypeToken<ArrayList<UserOrderId>>() {
                        }.getType();

                        Gson gson = new Gson();
                        // The explicit ArrayList<UserOrderId> type makes Gson write a JSON array
                        // with one object per order.
                        String ons = gson.toJson(uos, type);

                        doPayOrder(ons);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        MyOrderActivity.actionStart(PayActivity.this, null);
                        finish();
                    }
                });
            }
        });
        count_value = $(R.id.count_value);

        Type type = new TypeToken<ArrayList<CartItemModel>>() {
        }.getType();// 获取当前new的这个匿名内部类的带有泛型的父类类型
        Gson gson = new Gson();
        // Gson needs the TypeToken to keep the CartItemModel element type; with a bare ArrayList
        // the elements would not be read as CartItemModel.
        mData = gson.fromJson(json, type);

        Type type2 = new TypeToken<ArrayList<UserOrderModel>>() {
        }.getType();// 获取当前new的这个匿名内部类的带有泛型的父类类型
        // ORDER_ID_LIST holds full UserOrderModel objects, not bare ids.
        oms = gson.fromJson(ids, type2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        pay_list.setLayoutManager(layoutManager
        );

        // When no cart JSON was parsed, no adapter is set and the count label keeps its layout
        // text.
        if (mData != null) {
            adapter = new OrderPayListAdapter(this, mData, oms);
            pay_list.setAdapter(adapter);

            // The label is the number of list entries plus a unit suffix, for example 3 items give
            // "3个".
            count_value.setText(String.valueOf(mData.size()) + "个");
        }
    }

    MyDialogUtil dialog;

    @Override
    public void onBackPressed() {
        MyOrderActivity.actionStart(this, null);
        finish();
    }

    private void doPayOrder(String ons) {
        // The loading dialog is closed in every callback.
        mDialog.showLoadingDialog();
        CoinMarketRequestApi.toPayOrder(ons, new BaseRequestApi.ResponseMoldel<PayResultModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("支付失败，原因是： onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(PayResultModel model) {
                mDialog.closeDialog();
                String statusCode = model.getStatus();
                // Status "2", "1" and "1841" each toast the server's message; any other value not
                // listed here only closes the loading dialog. TextUtils.equals also accepts a null
                // status.
                if(TextUtils.equals(statusCode,"2")){
                    mToast.showMessage(model.getMessage(), Toast.LENGTH_SHORT);
                }else if(TextUtils.equals(statusCode,"1")){
                    mToast.showMessage(model.getMessage(), Toast.LENGTH_SHORT);
                }else if(TextUtils.equals(statusCode,"0")){
                    // Only status "0" shows the success dialog, whose action opens MyOrderActivity
                    // with fragment_position 1 and then finishes this screen.
                    oneKeyDialog.showMyMsgDialog("订单支付成功", null, new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("fragment_position", 1);
                            MyOrderActivity.actionStart(PayActivity.this, bundle);
                            finish();
                        }
                    });
                }else if(TextUtils.equals(statusCode,"1841")){
                    mToast.showMessage(model.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int state, String msg) {
                mDialog.closeDialog();
                // The failure text from the request is appended to the fixed prefix.
                mToast.showMessage("支付失败，原因是： "+msg, Toast.LENGTH_SHORT);
            }
        });
    }

}
