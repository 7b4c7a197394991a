/*
 * Shows a paged income/expense history for the account type passed at creation. Two header filters
 * narrow it: asset (all, diamond, gold coin) and direction (all, income, expense). Tapping a
 * header toggles one shared condition list filled with that header's options. Picking an option
 * stores its index, retitles the header, closes the list and reloads from page 1. loadData turns
 * the two chosen LabelModel types into integers and requests 20 rows per page.
 * PullRefreshAndLoadMoreHelper drives paging through its loadListData callback, and MultiStateView
 * switches between content, error, empty and loading states.
 */
package com.torsarex.app.coinmarketlib.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.CoinMarketRequestApi;
import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.IncomeAndExpendDetailPageModel;
import com.torsarex.app.coinmarketlib.model.LabelModel;
import com.torsarex.app.coinmarketlib.ui.adapter.BalanceOfPaymentsAdapter;
import com.torsarex.app.coinmarketlib.ui.adapter.ConditionAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;

public class BalanceOfPaymentsFragment extends BaseLazyFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Tracks whether recycleViewCondition is visible. Only the boolean overload of
     * showConditionList writes it, and changeViewstate reads it to decide header highlighting.
     */
    private boolean showConditionList = false;
    /**
     * allflog and balanceOfPaymentsflog say which header owns the open condition list.
     * changeViewstate clears one whenever it sets the other, so at most one is true.
     */
    private boolean allflog = false;
    private boolean balanceOfPaymentsflog = false;
    private TextView allTv;
    private TextView balanceOfPaymentsTv;
    /**
     * The order here fixes the header indices used by changeViewstate and the selection callback:
     * 0 is allTv and 1 is balanceOfPaymentsTv.
     */
    private ArrayList<TextView> viewList;
    private String type = "";
    private RecyclerView recycleViewContent;
    private RecyclerView recycleViewCondition;
    private ConditionAdapter conditionAdapter;
    private BalanceOfPaymentsAdapter adapter;
    private ArrayList<LabelModel> allList;
    private ArrayList<LabelModel> balanceOfPaymentsList;
    /**
     * These indices point into allList and balanceOfPaymentsList. Both start at 0, the "all" entry
     * whose type is "-1".
     */
    private int allChoicePosition = 0;
    int balanceOfPaymentsChoicePosition = 0;
    private PullRefreshAndLoadMoreHelper<BalanceOfPaymentsAdapter> mPLHelper;
    private PtrClassicFrameLayout ptrFrame;
    private MultiStateView multiStateView;

    public static BalanceOfPaymentsFragment newInstance(Context mContext, String type) {
        BalanceOfPaymentsFragment fragment = new BalanceOfPaymentsFragment();
        Bundle args = new Bundle();
        // The type travels in the arguments Bundle and is read back in initViewsAndEvents, so
        // newInstance is the expected way to create this fragment.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_balance_of_payments;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        type = getArguments().getString("type");
        viewList = new ArrayList<>();
        allList = new ArrayList<>();
        balanceOfPaymentsList = new ArrayList<>();
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptrFrame);
        $(R.id.all_lin_layout, this);
        $(R.id.balance_of_payments_lin_layout, this);
        allTv = (TextView) $(R.id.all_tv);
        balanceOfPaymentsTv = (TextView) $(R.id.balance_of_payments_tv);
        recycleViewContent = (RecyclerView) $(R.id.recycle_view_content);
        recycleViewCondition = (RecyclerView) $(R.id.recycle_view_condition);
        viewList.add(allTv);
        viewList.add(balanceOfPaymentsTv);

        initList();
        initView();
    }

    private void initList() {
        // The second argument is sent to the server after Integer.parseInt, so each entry must
        // hold a numeric string. "-1" goes with the "all" label in both lists.
        allList.add(new LabelModel("全部", "-1"));
        allList.add(new LabelModel("钻石", "0"));
        allList.add(new LabelModel("金币", "1"));

        balanceOfPaymentsList.add(new LabelModel("全部", "-1"));
        balanceOfPaymentsList.add(new LabelModel("收入", "0"));
        balanceOfPaymentsList.add(new LabelModel("支出", "1"));
    }

    private void initView() {
        //筛选
        conditionAdapter = new ConditionAdapter(getActivity());
        conditionAdapter.setOnItemClick(conditionAdapterListener);
        adapter = new BalanceOfPaymentsAdapter(getActivity());
        recycleViewCondition.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleViewCondition.setAdapter(conditionAdapter);
        // Any touch on the condition list reaches onTouch below, which collapses the list.
        recycleViewCondition.setOnTouchListener(this);
        recycleViewContent.setAdapter(adapter);

        // loadListData is how the helper asks for a page. It passes its page number straight to
        // loadData, so refresh and load-more both use the current filter indices.
        mPLHelper = new PullRefreshAndLoadMoreHelper<BalanceOfPaymentsAdapter>(mContext,
                recycleViewContent, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                loadData(currentPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(final int currentPage) {
        // Traced example: with allChoicePosition 1 and balanceOfPaymentsChoicePosition 2, the
        // request sends asset 0 and direction 1 for currentPage, 20 rows per page.
        CoinMarketRequestApi.getIncomeAndExpendDetailPageList(type, Integer.parseInt(allList.get(allChoicePosition).getType()),
                Integer.parseInt(balanceOfPaymentsList.get(balanceOfPaymentsChoicePosition).getType()),
                currentPage, 20, new BaseRequestApi.ResponseMoldel<IncomeAndExpendDetailPageModel>() {
                    @Override
                    public void onSuccess(IncomeAndExpendDetailPageModel incomeAndExpendDetailPageModel) {
                        mPLHelper.loadingSuccess(incomeAndExpendDetailPageModel.getList(),
                                incomeAndExpendDetailPageModel.getPageCount());
                        // State 2 is set only when page 1 comes back empty. An empty later page
                        // still sets state 0, so rows already loaded stay visible.
                        if (incomeAndExpendDetailPageModel.getList().isEmpty() && currentPage == 1) {
                            multiStateView.setViewState(2);
                        } else {
                            multiStateView.setViewState(0);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        multiStateView.setViewState(1);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.all_lin_layout) {
            changeViewstate(0);
        } else if (id == R.id.balance_of_payments_lin_layout) {
            changeViewstate(1);
        }
    }

    /**
     * 根据点击的不同list不同
     */
    private void showConditionList(int position) {
        // Hands the shared condition adapter the option list for the given header together with
        // that header's stored choice index.
        if (position == 0) {
            conditionAdapter.setListAndChoicePosition(allList, allChoicePosition);
            conditionAdapter.setList(allList);
        } else if (position == 1) {
            conditionAdapter.setListAndChoicePosition(balanceOfPaymentsList, balanceOfPaymentsChoicePosition);
        }
    }

    /**
     * Toggles the condition list for header 0 or 1. For example, tapping header 0 while closed
     * sets allflog, clears balanceOfPaymentsflog, shows the list and loads allList; tapping header
     * 0 again clears allflog and hides the list. Any other position, such as the 3 used by callers
     * to close, clears both flags. The loop then shows the up arrow and highlight colour only on
     * the header whose index equals position, and only while the list is open. All other headers
     * get the down arrow and normal colour.
     */
    public void changeViewstate(int position) {
        if (position == 0) {
            if (allflog) {
                allflog = false;
            } else {
                allflog = true;
                balanceOfPaymentsflog = false;
            }
        } else if (position == 1) {
            if (balanceOfPaymentsflog) {
                balanceOfPaymentsflog = false;
            } else {
                balanceOfPaymentsflog = true;
                allflog = false;
            }
        } else {
            balanceOfPaymentsflog = false;
            allflog = false;
            showConditionList(false);
        }
        if (allflog || balanceOfPaymentsflog) {
            showConditionList(true);
            showConditionList(position);
        } else {
            showConditionList(false);
        }
        for (int i = 0; i < viewList.size(); i++) {
            if (i == position && showConditionList) {
                Drawable drawable1 = getResources().getDrawable(R.drawable.wodeshouzhi_shangjiantou);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                viewList.get(i).setCompoundDrawables(null, null, drawable1, null);
                viewList.get(i).setTextColor(getResources().getColor(R.color.haoyigong_coinmark_bg_text_color));
            } else {
                Drawable drawable1 = getResources().getDrawable(R.drawable.wodeshouzhi_xiajiantou);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                viewList.get(i).setCompoundDrawables(null, null, drawable1, null);
                viewList.get(i).setTextColor(getResources().getColor(R.color.haoyigong_text_content_color));
            }
        }
    }

    /**
     * The only place that changes the condition list's visibility and the matching
     * showConditionList field together.
     */
    private void showConditionList(boolean showConditionList) {
        if (!showConditionList) {
            recycleViewCondition.setVisibility(View.GONE);
            this.showConditionList = false;
        } else {
            recycleViewCondition.setVisibility(View.VISIBLE);
            this.showConditionList = true;
        }
    }

    /**
     * 左右筛选的项点击后回调
     */
    private ConditionAdapter.ConditionAdapterListener conditionAdapterListener = new ConditionAdapter.ConditionAdapterListener() {
        @Override
        public void onItemClick(int position) {
            if (allflog) {
                allChoicePosition = position;
                viewList.get(0).setText(allList.get(position).getName());
                showConditionList(0);
            } else if (balanceOfPaymentsflog) {
                balanceOfPaymentsChoicePosition = position;
                if (balanceOfPaymentsList.get(position).getName().equals("全部")) {
                    viewList.get(1).setText("收支明细");
                } else {
                    viewList.get(1).setText(balanceOfPaymentsList.get(position).getName());
                }
                showConditionList(1);
            }
            // A filter change restarts paging: the helper is reset, state 3 is set, and page 1 is
            // requested directly instead of waiting for a pull.
            mPLHelper.resetView();
            multiStateView.setViewState(3);
            loadData(1);
            // This runs last because it clears both flags, and the branch above needs them to know
            // which filter was picked.
            changeViewstate(3);
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the condition list collapses it. Returning false leaves the event
        // unconsumed, so the RecyclerView still receives it.
        if (v.getId() == R.id.recycle_view_condition) {
            changeViewstate(3);
        }
        return false;
    }
}
