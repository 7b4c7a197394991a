/*
 * Lists the user's saved addresses so one can be picked and returned to the caller, with ways to
 * add or edit an address. actionStart opens it for a result, optionally with a flag that shows an
 * invoice tip banner. initViewsAndEvents binds the views, sets up the adapter over
 * mListCommonAddressModel and calls initData, which fetches the list and drives the
 * MultiStateView. The list is fetched again whenever one of three event codes arrives in
 * onEventComming. Tapping a row returns that address; the edit action and the add controls open
 * CommonAddAddressActivity with request codes 2 and 1.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonAddressListModel;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseAddressAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonChooseAddressActivity extends BaseActivity implements View.OnClickListener, CommonChooseAddressAdapter.delegateCommonChooseAddressAdapterListener {
    private View tipsLlayout;
    private TextView tipsTv;
    private RecyclerView recyclerView;
    private TextView txtAddAddress;

    //地址列表
    private CommonChooseAddressAdapter mCommonChooseAddressAdapter;
    private List<CommonAddressModel> mListCommonAddressModel = new ArrayList<>();
    private MultiStateView multiStateView;

    private boolean showTips = false;

    /**
     * The showTips flag is read back in getBundleExtras; the overload below leaves it out, so the
     * banner stays hidden.
     */
    public static void actionStart(Activity activity, boolean showTips, int requestCode) {
        Intent intent = new Intent(activity, CommonChooseAddressActivity.class);
        intent.putExtra("showTips", showTips);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CommonChooseAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If reading the extras throws, the exception is swallowed and showTips keeps its false
        // default.
        try {
            showTips = extras.getBoolean("showTips", false);
        } catch (Exception e) {

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_choose_address;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择地址", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        //绑定控件

        tipsLlayout = $(R.id.tips_llayout);
        tipsTv = $(R.id.tips_tv);
        recyclerView = $(R.id.recyclerView);
        multiStateView = $(R.id.multiStateView);
        // This view is passed this activity as a second argument; onClick below matches it by id
        // and opens the add-address page.
        txtAddAddress = $(R.id.txt_add_address, this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mCommonChooseAddressAdapter = new CommonChooseAddressAdapter(this, mListCommonAddressModel, this);
        recyclerView.setAdapter(mCommonChooseAddressAdapter);
        showTips(showTips);
        initData();
    }

    /**
     * Shows the banner with the invoice address tip when the flag is set, and otherwise removes it
     * from the layout so it takes no space.
     */
    private void showTips(boolean showTips) {
        if (showTips) {
            tipsLlayout.setVisibility(View.VISIBLE);
            tipsTv.setText(getString(R.string.invoice_tips_address));
        } else {
            tipsLlayout.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // State 3 is shown while the address list loads; the same method runs again on retry and
        // on address events.
        multiStateView.setViewState(3);
        CommonRequestApi.getAddressList(new BaseRequestApi.ResponseMoldel<CommonAddressListModel>() {
            @Override
            public void onFailure(int code, String message) {
                multiStateView.setViewState(1);
                // The retry control is looked up inside the view of state 1 and runs initData
                // again.
                multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });

            }

            @Override
            public void onSuccess(CommonAddressListModel response) {
                multiStateView.setViewState(0);
                if (response.getUserAddressList() != null && response.getUserAddressList().size() > 0) {
                    // The adapter was built over this same list, so it is cleared and refilled in
                    // place before dataSetChange refreshes the rows.
                    mListCommonAddressModel.clear();
                    mListCommonAddressModel.addAll(response.getUserAddressList());
                    mCommonChooseAddressAdapter.dataSetChange();

                } else {
                    // With no saved address, state 2 is shown and its retry control opens the
                    // add-address page with request code 1 instead of reloading.
                    multiStateView.setViewState(2);
                    multiStateView.getView(2).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonAddAddressActivity.actionStart(CommonChooseAddressActivity.this, 1);
                        }
                    });

                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Any of these three codes triggers a fresh fetch, which is how additions or edits made on
        // the address pages reach this list.
        switch (eventCenter.getEventCode()) {
            case 85000010:
            case 85000011:
            case 85000012:
                //地址有变化，重新加载
                initData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_add_address) {
            //新增地址
            CommonAddAddressActivity.actionStart(this, 1);
        }
    }

    @Override
    public void onItemClickListener(int position, CommonAddressModel mAddressModel) {
        if (mAddressModel != null) {
            // The address is returned twice, as an object under data and as a Gson JSON string
            // under jsonData, so a caller can read either form; a null model leaves the page open.
            Intent intent = new Intent();
            intent.putExtra("data", mAddressModel);
            intent.putExtra("jsonData", new Gson().toJson(mAddressModel));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemEditListener(int postion, CommonAddressModel mAddressModel) {
        if (mAddressModel != null) {
            // Editing passes the address id with request code 2, while adding uses request code 1.
            CommonAddAddressActivity.actionStart(this, mAddressModel.getId(), 2);
        }
    }
}
