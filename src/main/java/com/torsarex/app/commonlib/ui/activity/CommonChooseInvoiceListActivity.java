/*
 * Lets the user pick one invoice title from a list fetched from the server and hands the picked
 * model back to the caller as the "data" extra with RESULT_OK. Callers open it by ARouter path
 * with a request code and may pass isOnlyCompany and showTips. getBundleExtras reads those flags
 * before initViewsAndEvents binds the views and makes the first initData call. initData fetches
 * one page, drops type "0" entries when isOnlyCompany is set, and refills the list the adapter was
 * built with. Adding and editing open AddNewlyInvoiceActivity, and the event codes handled in
 * onEventComming trigger a reload.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonInvoiceListModel;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.commonlib.ui.adapter.CommonChooseInvoiceListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.swipeItem.SwipeItemLayout;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/CommonLib/CommonChooseInvoiceListActivity")
public class CommonChooseInvoiceListActivity extends BaseActivity implements View.OnClickListener, CommonChooseInvoiceListAdapter.delegateCommonChooseInvoiceListAdapterListener {

    private MultiStateView multiStateView;

    private RecyclerView recyclerView;

    private CommonChooseInvoiceListAdapter commonChooseInvoiceListAdapter;
    /**
     * initData clears and refills this same instance rather than reassigning it, then calls
     * dataSetChange on the adapter that received it at construction.
     */
    private List<CommonInvoiceModel> mListCommonInvoiceModels = new ArrayList<>();
    /**
     * Only page 1 is ever requested with this size, and no further pages are fetched.
     */
    private int pageSize = 50;
    private TextView txtAddInvoice;
    private View tipsLlayout;
    private TextView tipsTv;
    private boolean isOnlyCompany = false;
    private boolean showTips = false;

    /**
     * Sends no extras, so both flags keep their false defaults.
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonChooseInvoiceListActivity").navigation(activity, requestCode);
    }

    /**
     * The extra keys must match the ones read in getBundleExtras.
     */
    public static void actionStart(Activity activity, boolean isOnlyCompany, boolean showTips, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonChooseInvoiceListActivity").withBoolean("isOnlyCompany", isOnlyCompany).withBoolean("showTips", showTips).navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any exception while reading leaves both flags at false.
        try {
            this.isOnlyCompany = extras.getBoolean("isOnlyCompany", false);
            this.showTips = extras.getBoolean("showTips", false);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_choose_invoice_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // After the base handling, any other code is ignored.
        switch (eventCenter.getEventCode()) {
            // 发票新增、删除、编辑后刷新列表
            case 85000005:
            case 85000006:
            case 85000007:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "选择发票抬头", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        tipsLlayout = $(R.id.tips_llayout);
        tipsTv = (TextView) $(R.id.tips_tv);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        // The second argument is this activity, whose onClick handles this view's id.
        txtAddInvoice = (TextView) $(R.id.txt_add_invoice, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Lets SwipeItemLayout rows inside the list react to swipe gestures.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        commonChooseInvoiceListAdapter = new CommonChooseInvoiceListAdapter(this, mListCommonInvoiceModels, this);
        recyclerView.setAdapter(commonChooseInvoiceListAdapter);
        // Must run after tipsLlayout and tipsTv are bound above.
        showTips(showTips);
        initData();
    }

    private void showTips(boolean showTips) {
        if (showTips) {
            tipsLlayout.setVisibility(View.VISIBLE);
            tipsTv.setText(getString(R.string.invoice_tips_rise));
        } else {
            tipsLlayout.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The loading state shows only when no content is on screen, for example on the first load
        // or after an error or empty result.
        if (multiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        CommonRequestApi.getInvoiceList(1, pageSize, new BaseRequestApi.ResponseMoldel<CommonInvoiceListModel>() {
            @Override
            public void onFailure(int error, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The retry listener is set again on every failure and simply repeats initData.
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }

            @Override
            public void onSuccess(CommonInvoiceListModel commonInvoiceListModel) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // The returned list is filtered in place before it is copied into the shared list.
                if (isOnlyCompany && commonInvoiceListModel.getInvoiceList() != null) {
                    // 只保留单位抬头，去掉类型为 "0" 的发票
                    for (int i = commonInvoiceListModel.getInvoiceList().size() - 1; i >= 0; i--) {
                        if (commonInvoiceListModel.getInvoiceList().get(i).getType().equals("0")) {
                            commonInvoiceListModel.getInvoiceList().remove(i);
                        }
                    }
                }
                // If filtering removed every entry, this also falls into the empty state.
                if (commonInvoiceListModel.getInvoiceList() != null && commonInvoiceListModel.getInvoiceList().size() > 0) {
                    mListCommonInvoiceModels.clear();
                    mListCommonInvoiceModels.addAll(commonInvoiceListModel.getInvoiceList());
                    commonChooseInvoiceListAdapter.dataSetChange();
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    // On the empty view this button opens the add screen rather than retrying.
                    multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddNewlyInvoiceActivity.actionStart(CommonChooseInvoiceListActivity.this);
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
    public void onClick(View v) {
        if (v.getId() == R.id.txt_add_invoice) {
            AddNewlyInvoiceActivity.actionStart(this);
        }
    }


    @Override
    public void onItemClickListener(int position, CommonInvoiceModel commonInvoiceModel) {
        // A null model is ignored and the screen stays open.
        if (commonInvoiceModel != null) {
            Intent intent = new Intent();
            intent.putExtra("data", commonInvoiceModel);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemEditListener(int position, CommonInvoiceModel commonInvoiceModel) {
        if (commonInvoiceModel != null) {
            // Passes the entry's id and the value 2 as they are to the add screen.
            AddNewlyInvoiceActivity.actionStart(this, commonInvoiceModel.getId(), 2);
        }
    }

}
