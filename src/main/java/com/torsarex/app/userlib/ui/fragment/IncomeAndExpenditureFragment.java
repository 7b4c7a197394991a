/*
 * Shows a year's or month's records of one kind, chosen by the typeId argument: gold-coin, diamond
 * or cash records, each fetched through UserRequestApi in pages of 20. initViewsAndEvents reads
 * the arguments and loads page 1. Later pages come when the adapter calls loadMore, which goes
 * through initData like the first page. The MultiStateView shows loading, content, empty or error
 * for page 1 only, and its retry button reloads page 1. Tapping a row opens
 * TransactionDetailsActivity with that row's record.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MyRecordListForAppV29Model;
import com.torsarex.app.userlib.ui.activity.TransactionDetailsActivity;
import com.torsarex.app.userlib.ui.adapter.IncomeAndExpenditureAdapter;

/**
 * 收支明细fragment
 */
public class IncomeAndExpenditureFragment extends BaseLazyFragment implements IncomeAndExpenditureAdapter.IncomeAndExpenditureListener, View.OnClickListener {
    /**
     * Compared with the typeId argument in initData to pick the request and the unit label.
     */
    public static String INCOME_AND_EXPEND_FRAGMENT_GOLDCOIN = "FRAGMENT_GOLD_COIN";//金幣
    public static String INCOME_AND_EXPEND_FRAGMENT_DIAMONDS = "FRAGMENT_DIAMONDS";//鑽石
    public static String INCOME_AND_EXPEND_FRAGMENT_TRANSACTIONRECORD ="FRAGMENT_TRANSACTION_RECORD";//交易記錄
    private String year;
    private String month;
    /**
     * Passed to the gold and diamond requests; the cash request takes no type parameter.
     */
    private String type;
    private String typeId;
    private RecyclerView recyclerView;
    private MultiStateView multiState;
    private IncomeAndExpenditureAdapter adapter;

    /**
     * The title is stored under "name" and read back by getPageTitle.
     */
    public static IncomeAndExpenditureFragment newInstantiate(Context context, String title, String typeId, String type, String year, String month) {
        IncomeAndExpenditureFragment fragment = new IncomeAndExpenditureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("typeId", typeId);
        bundle.putString("type", type);
        bundle.putString("year", year);
        bundle.putString("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_income_and_expenditure;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are read before any request, since initData and the request methods depend on
        // typeId, type, year and month.
        typeId = getArguments().getString("typeId");
        type = getArguments().getString("type");
        year = getArguments().getString("year");
        month = getArguments().getString("month");
        multiState = (MultiStateView) $(R.id.multiStateView);
        // 1: error view
        multiState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);

        recyclerView = (RecyclerView) $(R.id.recyclerView);
        // The adapter must exist before initData, which calls adapter.setCompany.
        initRecyclerView();
        initData(1);
    }

    private void initData(int page) {
        // The unit label follows the record kind: 金币 (gold coins), 钻石 (diamonds) or 元 (yuan). A
        // typeId matching none of the three constants starts no request and leaves the view state
        // unchanged.
        if (typeId.equals(INCOME_AND_EXPEND_FRAGMENT_GOLDCOIN)) {
            getMyGoldRecordListForAppV29(page);
            adapter.setCompany("金币");
        } else if (typeId.equals(INCOME_AND_EXPEND_FRAGMENT_DIAMONDS)) {
            getMyDiamondRecordListForAppV29(page);
            adapter.setCompany("钻石");
        }
        else if (typeId.equals(INCOME_AND_EXPEND_FRAGMENT_TRANSACTIONRECORD))
        {
            getCashRecordListForAppV29(page);
            adapter.setCompany("元");
        }
    }

    private void initRecyclerView() {
        adapter = new IncomeAndExpenditureAdapter(mContext);
        adapter.setIncomeAndExpenditureListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    // view states: 0 content, 1 error, 2 empty, 3 loading
    private void getMyGoldRecordListForAppV29(final int page) {
        if (page == 1) {
            multiState.setViewState(3);
        }
        // A month of "全年" (whole year) is sent as an empty string; the page size is 20.
        UserRequestApi.getMyGoldRecordListForAppV29(year, month.equals("全年") ? "" : month, type, page, 20, new BaseRequestApi.ResponseMoldel<MyRecordListForAppV29Model>() {
            @Override
            public void onSuccess(MyRecordListForAppV29Model myRecordListForAppV29Model) {
                // Content is shown first; on page 1 an empty record list then switches to the
                // empty state, yet the adapter still gets the response. Later pages are appended
                // with addData.
                multiState.setViewState(0);

                if (page == 1) {
                    if (myRecordListForAppV29Model.getGoldRecordList().isEmpty())
                        multiState.setViewState(2);
                    adapter.setData(myRecordListForAppV29Model);
                } else {
                    adapter.addData(myRecordListForAppV29Model);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page == 1) {
                    multiState.setViewState(1);
                }
            }

            @Override
            public void onTokenFail() {
                // A token failure is handled like any other failure.
                if (page == 1) {
                    multiState.setViewState(1);
                }
            }
        });
    }

    private void getMyDiamondRecordListForAppV29(final int page) {
        // Only page 1 sets the loading state, so load-more pages keep the rows already shown.
        if (page == 1) {
            multiState.setViewState(3);
        }
        UserRequestApi.getMyDiamondRecordListForAppV29(year, month.equals("全年") ? "" : month, type, page, 20, new BaseRequestApi.ResponseMoldel<MyRecordListForAppV29Model>() {
            @Override
            public void onSuccess(MyRecordListForAppV29Model myRecordListForAppV29Model) {
                multiState.setViewState(0);
                if (page == 1) {
                    if (myRecordListForAppV29Model.getGoldRecordList().isEmpty())
                        multiState.setViewState(2);
                    adapter.setData(myRecordListForAppV29Model);
                } else {
                    adapter.addData(myRecordListForAppV29Model);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Only a failure on page 1 switches to the error view.
                if (page == 1) {
                    multiState.setViewState(1);
                }
            }

            @Override
            public void onTokenFail() {
                if (page == 1) {
                    multiState.setViewState(1);
                }
            }
        });
    }
    private void getCashRecordListForAppV29(final int page) {
        if (page == 1) {
            multiState.setViewState(3);
        }
        // Same flow as the gold request, but without the type filter.
        UserRequestApi.getCashRecordListForAppV29(year, month.equals("全年") ? "" : month, page, 20, new BaseRequestApi.ResponseMoldel<MyRecordListForAppV29Model>() {
            @Override
            public void onSuccess(MyRecordListForAppV29Model myRecordListForAppV29Model) {
                multiState.setViewState(0);
                if (page == 1) {
                    if (myRecordListForAppV29Model.getGoldRecordList().isEmpty())
                        multiState.setViewState(2);
                    adapter.setData(myRecordListForAppV29Model);
                } else {
                    adapter.addData(myRecordListForAppV29Model);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page == 1) {
                    multiState.setViewState(1);
                }
            }

            @Override
            public void onTokenFail() {
                if (page == 1) {
                    multiState.setViewState(1);
                }
            }
        });
    }

    /**
     * Returns the title passed to newInstantiate.
     */
    public String getPageTitle() {
        return getArguments().getString("name");
    }

    public void onRefreshRecyleViewInitialPosition() {
        // recyclerView is null until initViewsAndEvents runs, so a call before that does nothing.
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /**
     * Left empty because page 1 is already loaded in initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onItemClick(int position, String typeId, String year, String month) {
        // The row at position is cast to GoldRecordModel for every typeId; the listener's typeId,
        // year and month are passed on.
        TransactionDetailsActivity.actionStart(mContext, (MyRecordListForAppV29Model.GoldRecordModel) adapter.getList().get(position), typeId, year, month);
    }

    @Override
    public void loadMore(int page) {
        // The adapter's page number is passed through, so page 2 and later are appended via
        // addData.
        initData(page);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View view) {
        // The retry button on the error view reloads from page 1, showing the loading state again.
        if (view.getId() == R.id.ll_retry) {
            initData(1);
        }
    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be switched off with setScrollEnabled.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
