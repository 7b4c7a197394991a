/*
 * Shows one award product passed as JSON and lets the user choose a quantity and add it to the
 * shopping cart. The product is parsed once at start-up. Its point cost drives the total shown
 * whenever the count widget changes. Adding to the cart sends the product id and the chosen count,
 * and on success offers to open the cart. A broadcast with the action "finish_action" closes this
 * screen. It is registered during set-up and unregistered in onDestroy.
 */
package com.torsarex.app.coinmarketlib.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.torsarex.app.coinmarketlib.ui.widgets.ChooseCountView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;

@Route(path = "/CoinmarketLib/ProductDetailActivity")
public class ProductDetailActivity extends BaseActivity {

    /**
     * The caller stores the product JSON under this key.
     */
    public static final String DETAIL_DATA = "detail_data";

    private TextView coin_view;
    private TextView product_message;
    private TextView product_introduce;
    private ImageView img;
    private ChooseCountView countView;
    private TextView total_money_value;
    private Button add_to_cart;

    public static void actionStart(Context context, Bundle extras) {
        ARouter.getInstance().build("/CoinmarketLib/ProductDetailActivity").with(extras).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        json = extras.getString(DETAIL_DATA);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_detail;
    }

    private String json;

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.product_detail), true);
        Type type = new TypeToken<AwardProductModel>() {
        }.getType();
        Gson gson = new Gson();
        // Declared final because the count listener and the add-to-cart click handler both read it
        // later.
        final AwardProductModel model = gson.fromJson(json, type);
        coin_view = $(R.id.coin_value);
        product_message = $(R.id.product_message);
        product_introduce = $(R.id.product_introduce);
        img = $(R.id.img);
        countView = $(R.id.count_view);
        // The listener is only invoked on later count edits, by which time total_money_value has
        // been assigned further down.
        countView.setOnEditListener(new ChooseCountView.onEditListener() {
            @Override
            public void onEdit(boolean isEdit) {
                int value = countView.getValue();
                // The total is count times the product's point cost parsed as an int, for example
                // count 3 at "20" points gives "60".
                String money = String.valueOf(value * Integer.parseInt(model.getConsumePoint()));
                total_money_value.setText(money);
            }

            @Override
            public void onCountClick() {

            }
        });
        total_money_value = $(R.id.total_money_value);
        coin_view.setText(model.getConsumePoint());
        product_message.setText(model.getName());
        product_introduce.setText(model.getDescription());

        // The launcher drawable stands in when the image URI is empty or loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .showImageOnFail(mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .build();
        ImageLoader.getInstance().displayImage(model.getImage(),img,options);
        // The id is captured once so the click handler does not re-read the model.
        final String awardProductId = model.getId();
        add_to_cart = $(R.id.add_to_cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read at click time, so it reflects the latest edit.
                addToCart(awardProductId,String.valueOf(countView.getValue()));
            }
        });
        // Before any edit the total shows the single-unit cost.
        total_money_value.setText(model.getConsumePoint());

        filter = new IntentFilter();
        filter.addAction("finish_action");
        // Paired with the unregisterReceiver call in onDestroy; any sender of "finish_action"
        // closes this screen.
        registerReceiver(finishRecever, filter);
    }

    private void addToCart(String awardProductId,String value) {
        mDialog.showLoadingDialog();
        // The count travels as a string, for example "3".
        CoinMarketRequestApi.addShoppingCart(awardProductId, value, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage(getResources().getString(R.string.add_cart_failed), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel model) {
                mDialog.closeDialog();
                // The confirm action opens the shopping cart and leaves this screen on the stack.
                mDialog.showConfirmDialog(getResources().getString(R.string.warm_note), getResources().getString(R.string.warm_note_msg), new Runnable() {
                    @Override
                    public void run() {
                        ShoppingCartActivity.actionStart(ProductDetailActivity.this,null);
                    }
                });
            }

            @Override
            public void onFailure(int state, String msg) {
                mDialog.closeDialog();
                // A failure state of 1841 shows the server's own message; every other state shows
                // the generic add-to-cart failure text.
                if(1841==state){
                    mToast.showMessage(msg, Toast.LENGTH_SHORT);
                }else {
                    mToast.showMessage(getResources().getString(R.string.add_cart_failed), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private IntentFilter filter;

    private BroadcastReceiver finishRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initViewsAndEvents so the activity is no longer
        // referenced by it after destruction.
        unregisterReceiver(finishRecever);
    }
}
