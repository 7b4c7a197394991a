/*
 * Shows the user's usable coupons for a product and returns the one tapped to the caller. A caller
 * starts it for a result through actionStart, which routes four query strings as extras.
 * getBundleExtras reads them back, then initViewsAndEvents styles the title bar, binds the views
 * and calls loadData. loadData sends the strings to getUserCouponList and switches the
 * MultiStateView between states as the request ends. A tap on a row reaches onDiscountItemClick,
 * which puts that coupon in the result and closes the page.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonDiscountCouponModel;
import com.torsarex.app.commonlib.model.CommonListDiscountCouponModel;
import com.torsarex.app.commonlib.ui.adapter.CommonAvailabelDiscountAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//可用优惠券
public class CommonAvailableDiscountActivity extends BaseActivity implements View.OnClickListener, CommonAvailabelDiscountAdapter.delegateCommonAvailabelDiscount {

    private MultiStateView msvView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView rvView;

    private CommonAvailabelDiscountAdapter commonAvailabelDiscountAdapter;

    private List<CommonDiscountCouponModel> mList = new ArrayList<>();
    PullRefreshAndLoadMoreHelper mPLHelper;
    int pageSize = 20;

    String productId;
    String moduleId;
    String pay;
    String couponsType;

    /**
     * Opens the page through the router path registered for this activity, so the caller's
     * onActivityResult gets the chosen coupon under requestCode; the extra keys here must match
     * the ones read in getBundleExtras.
     */
    public static void actionStart(Activity context, String productId, String moduleId, String couponsType, String pay, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonAvailableDiscountActivity").withString("productId", productId).withString("moduleId", moduleId).withString("pay", pay).withString("couponsType", couponsType).navigation(context, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        productId = extras.getString("productId");
        moduleId = extras.getString("moduleId");
        pay = extras.getString("pay");
        couponsType = extras.getString("couponsType");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_available_discount;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "可用优惠券", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        msvView = $(R.id.msv_view);
        ptrFrame = $(R.id.ptrFrame);
        rvView = $(R.id.rv_view);

        initRecyclerView();
        loadData();

    }

    /**
     * Builds the adapter over mList with this activity as its row delegate, which is how row taps
     * arrive in onDiscountItemClick.
     */
    public void initRecyclerView() {
        commonAvailabelDiscountAdapter = new CommonAvailabelDiscountAdapter(this, mList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(linearLayoutManager);
        rvView.setAdapter(commonAvailabelDiscountAdapter);
    }

    private void loadData() {
        // State 3 is shown while the request runs; every call of loadData, including one from a
        // retry control, sets it again.
        msvView.setViewState(3);
        CommonRequestApi.getUserCouponList(productId, moduleId, couponsType, pay, new BaseRequestApi.ResponseMoldel<CommonListDiscountCouponModel>() {
            @Override
            public void onFailure(int code, String message) {
                msvView.setViewState(1);
                // Both retry controls inside the failure view call loadData again; registering
                // them on each failure replaces the listeners set by an earlier failure.
                msvView.findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
                msvView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onSuccess(CommonListDiscountCouponModel response) {
                // State 0 is set first and is then replaced by state 2 when the response holds no
                // coupons.
                msvView.setViewState(0);
                if (response.getList() != null && response.getList().size() > 0) {
                    // mList is the list the adapter was given at construction, so it is cleared
                    // and refilled in place and dataSetChange then refreshes the rows.
                    mList.clear();
                    mList.addAll(response.getList());
                    commonAvailabelDiscountAdapter.dataSetChange();
                } else {
                    msvView.setViewState(2);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onDiscountItemClick(int position, CommonDiscountCouponModel model) {
        // The coupon model goes back under the key data with RESULT_OK, and the page finishes at
        // once, so a single tap ends the choice.
        Intent it = new Intent();
        it.putExtra("data", model);
        setResult(RESULT_OK, it);
        finish();
    }

}
