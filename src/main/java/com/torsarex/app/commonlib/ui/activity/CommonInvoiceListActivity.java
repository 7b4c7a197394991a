/*
 * Shows the user's saved invoice headers, loading one page of up to 50 and replacing the shown
 * list on each successful non-empty load. initData moves a MultiStateView through loading,
 * content, empty and error states; the empty view's button opens the add screen and the error
 * view's button calls initData again. Rows report back through the adapter's delegate: a tap opens
 * the edit screen, and a delete asks for confirmation, sends the id to the server and reloads
 * whatever the result. Event codes 85000005, 85000006 and 85000007 also trigger a reload, and
 * 85000005 first logs an analytics event.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonInvoiceListModel;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.commonlib.ui.adapter.CommonInvoiceListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.swipeItem.SwipeItemLayout;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票列表
 */
public class CommonInvoiceListActivity extends BaseActivity implements CommonInvoiceListAdapter.delegateCommonInvoiceListAdapterListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private CommonInvoiceListAdapter commonInvoiceListAdapter;
    private TextView txtAddInvoice;
    /**
     * Passed to the adapter; initData clears and refills it, then calls dataSetChange.
     */
    private List<CommonInvoiceModel> mListCommonInvoiceModels = new ArrayList<>();
    /**
     * Only page 1 is ever requested, so at most this many headers are shown.
     */
    private int pageSize = 50;

    public static void actionStart(Activity activity) {
        ARouter.getInstance().build("/CommonLib/CommonInvoiceListActivity").navigation(activity);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_invoice_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我的发票抬头", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        recyclerView = $(R.id.recyclerView);
        multiStateView = $(R.id.multiStateView);
        // The activity is passed along with the view id; onClick handles clicks on
        // R.id.txt_add_invoice.
        txtAddInvoice = $(R.id.txt_add_invoice, this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Touch listener that handles swipe gestures on SwipeItemLayout rows.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        commonInvoiceListAdapter = new CommonInvoiceListAdapter(this, mListCommonInvoiceModels, this);
        recyclerView.setAdapter(commonInvoiceListAdapter);
        initData();
    }

    private void initData() {
        // The spinner only appears when nothing is on screen yet; a reload after a delete or an
        // event keeps the current rows visible until the answer arrives.
        if (multiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
        CommonRequestApi.getInvoiceList(1, pageSize, new BaseRequestApi.ResponseMoldel<CommonInvoiceListModel>() {
            @Override
            public void onSuccess(CommonInvoiceListModel model) {
                // Content is set first; an empty or null list then moves the view on to the empty
                // state.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (model.getInvoiceList() != null && model.getInvoiceList().size() > 0) {
                    // Old rows are dropped only when the new list has rows, so an empty answer
                    // leaves mListCommonInvoiceModels unchanged behind the empty view.
                    mListCommonInvoiceModels.clear();
                    mListCommonInvoiceModels.addAll(model.getInvoiceList());
                    commonInvoiceListAdapter.dataSetChange();
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    // The listener is set again on every empty answer, replacing the previous one
                    // on the same view.
                    multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddNewlyInvoiceActivity.actionStart(CommonInvoiceListActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls initData again; since the view is in the error state, not content,
                        // the loading state is shown once more.
                        initData();
                    }
                });
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    public void onItemClickListener(int position, CommonInvoiceModel commonInvoiceModel) {
        // A null model is ignored; otherwise the invoice id and the constant 2 go to the add/edit
        // screen.
        if (commonInvoiceModel != null)
            AddNewlyInvoiceActivity.actionStart(this, commonInvoiceModel.getId(), 2);
    }

    @Override
    public void onItemDeleteListener(int position, final CommonInvoiceModel commonInvoiceModel) {
        // The delete request lives in the Runnable handed to the confirm dialog.
        mDialog.showConfirmDialog("您要删除此发票信息吗？", "删除", getResources().getColorStateList(R.color.haoyigong_commonlib_color_hong_1)
                , "取消", getResources().getColorStateList(R.color.haoyigong_commonlib_text_color0), null
                , new Runnable() {
                    @Override
                    public void run() {
                        List<Integer> list = new ArrayList<>();
                        // The id is held as text but the request takes integers, so it must be
                        // numeric: other text throws NumberFormatException here before any request
                        // is sent.
                        list.add(Integer.parseInt(commonInvoiceModel.getId()));
                        CommonRequestApi.deleteInvoiceList(list, new BaseRequestApi.ResponseMoldel<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel model) {
                                // Success and failure both reload, so the list reflects the
                                // server's state either way.
                                mToast.showMessage("删除成功", 1);
                                initData();
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                mToast.showMessage(msg, 1);
                                initData();
                            }

                            @Override
                            public void onTokenFail() {

                            }
                        });

                    }
                }, null);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_add_invoice) {
            AddNewlyInvoiceActivity.actionStart(CommonInvoiceListActivity.this);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);

        // Read for every event, although only code 85000005 uses it.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        switch (eventCenter.getEventCode()) {
            case 85000005:
                Map<String, Object> params = new HashMap<>();

                // With no stored user an empty string is sent, so the uid key is always present in
                // the analytics parameters.
                if(userInfoModel !=null ){
                    params.put("uid",userInfoModel.getId());
                }else{
                    params.put("uid","");
                }
                MobclickHelper.onEventObject(mContext,"my_invoicetitle_success",params);
                // 新增后同样需要刷新列表
            case 85000006:
            case 85000007:
                initData();
                break;
            default:
        }
    }
}
