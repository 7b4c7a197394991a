/*
 * Shows a paged list of entries fetched from getWaitRelatePrepayLoanPage and lets the user tick
 * them, keeping the ticked ones in arrayList across pages. arrayList starts from the
 * "arrayListTemp" extra. Each loaded page marks items whose id is already in it. Row taps,
 * select-all and clear-all update both the items' sel flags and arrayList.
 * PullRefreshAndLoadMoreHelper drives paging by calling loadData with a page number, starting at
 * 1. Submitting opens SelGoujiDialog with the ticked entries, and finishActivity returns arrayList
 * to the caller under "selList".
 */
package com.galtatec.oa.loans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.loans.adapter.ApprovedLoansListGoujiAdapter;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ApprovedLoansGoujiActivity extends BaseActivity {
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private SwipeRefreshLayout srl_home_refresh;
    private ApprovedLoansListGoujiAdapter approvedLoansListAdapter;
    /**
     * Backing list handed to the adapter. loadData clears it when a reply carries no list.
     */
    private List<SaveLoans2Module> mList = new ArrayList<>();
    /**
     * Passed unchanged to the adapter constructor.
     */
    private int type = 3;
    /**
     * Current selection, ordered with the most recently ticked entry first. It can hold entries
     * that are in no loaded page, such as those passed in through the extras.
     */
    private ArrayList<SaveLoans2Module> arrayList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        ArrayList<SaveLoans2Module> arrayListTemp = (ArrayList<SaveLoans2Module>) extras.getSerializable("arrayListTemp");
        // A missing or empty extra leaves the selection empty.
        if (arrayListTemp != null && !arrayListTemp.isEmpty()) {
            arrayList.clear();
            arrayList.addAll(arrayListTemp);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_approved_loans_gouji;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "勾稽的预付定金/订金单", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        findViewId();
        setRecycleView();
        initRefreshView();

    }

    private void setRecycleView() {
        /*
         *  RecyclerView    的样式相关设置
         */
        View foot_filing_empty_view = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_result_list_view.setLayoutManager(linearLayoutManager);

        approvedLoansListAdapter = new ApprovedLoansListGoujiAdapter(mContext, mList, type, (action, id, position, text, selected, extra) -> {
            TLog.e("notifyDataSetChanged", "notifyDataSetChanged:" + position);
            // Action 0 asks the list to scroll to position; action 1 is a tap that toggles that
            // row's selection.
            if (action == 0) {
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(position);
                }
            } else if (action == 1) {
               SaveLoans2Module module = approvedLoansListAdapter.getList().get(position);
                if (module.isSel()) {
                    module.setSel(false);
                } else {
                    module.setSel(true);
                }
                // Deselecting removes the first selection entry with the same id. Matching is by
                // id, not by object, because entries from the extras or earlier loads are
                // different instances. Selecting inserts the entry at the front.
                if (!module.isSel()) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (module.getId().equals(arrayList.get(i).getId())) {
                            arrayList.remove(i);
                            break;
                        }
                    }
                } else {
                    arrayList.add(0, module);
                }
                // Hands the adapter its own list back so the changed sel flags are redrawn.
                approvedLoansListAdapter.setList(approvedLoansListAdapter.getList());
            }
        });
        rlv_result_list_view.setAdapter(approvedLoansListAdapter);

        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, approvedLoansListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int currentPage) {
                        loadData(currentPage);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                }
        );
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(foot_filing_empty_view);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load at page 1, which reaches loadData through loadListData.
        mHelper.loadingStart(1);

        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }
                // 下拉刷新始终关闭
                srl_home_refresh.setEnabled(false);
            }
        });
    }

    private void loadData(int page) {
        /**
         * 请求列表数据
         */
        InvoiceGetListParam pagePara = new InvoiceGetListParam();
        // The page number is sent as a string.
        pagePara.setPageNum(page + "");
        OARequestApi.getWaitRelatePrepayLoanPage(pagePara, new BaseRequestApi.ResponseMoldel<SaveLoansListModule>() {
            @Override
            public void onSuccess(SaveLoansListModule listModule) {

                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                if (listModule != null && listModule.getList() != null) {
                    // Restores ticks on freshly fetched items by id, so a selection survives
                    // paging and reloads. For example, if arrayList holds ids A and C and the page
                    // returns A, B, C, then A and C arrive with sel set and B stays unticked.
                    Set<String> collect = arrayList.stream().map(SaveLoans2Module::getId).collect(Collectors.toSet());
                    listModule.getList().forEach(module -> {
                        if (collect.contains(module.getId())) {
                            module.setSel(true);
                        }
                    });
                    mHelper.loadingSuccess(listModule.getList(), listModule.getPages());
                } else {
                    mList.clear();
                    // A reply without a list is reported as an empty page. With no module at all,
                    // the requested page number is passed as the second argument.
                    mHelper.loadingSuccess(mList, listModule != null ? listModule.getPages() : page);
                }
            }

            @Override
            public void onFailure(int errorCode, String e) {
                // A failure goes to the helper and also stops the swipe spinner.
                mHelper.loadingFail(e);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A swipe reload restarts from page 1.
        srl_home_refresh.setOnRefreshListener(() -> mHelper.loadingStart(1));
    }

    private void findViewId() {
        ImageView iv_sel_all = $(R.id.iv_sel_all);
        TextView tv_sel_all = $(R.id.tv_sel_all);

        $(R.id.ll_sel_all).setOnClickListener(v -> {
            // The button's current label decides the direction. The icon and label flip even when
            // the list is empty or the adapter is not built yet, because the early return comes
            // after them.
            if ("全选".equals(tv_sel_all.getText().toString().trim())) {
                iv_sel_all.setSelected(true);
                tv_sel_all.setText("取消全选");
                if (approvedLoansListAdapter == null || approvedLoansListAdapter.getList().isEmpty()) {
                    return;
                }
                for (SaveLoans2Module listBean : approvedLoansListAdapter.getList()) {
                    listBean.setSel(true);
                }
                // Select-all replaces the whole selection with the loaded items, so entries from
                // the extras or from pages not in the adapter's list are dropped.
                arrayList.clear();
                arrayList.addAll(approvedLoansListAdapter.getList());
                approvedLoansListAdapter.setList(approvedLoansListAdapter.getList());

            } else {
                iv_sel_all.setSelected(false);
                tv_sel_all.setText("全选");
                if (approvedLoansListAdapter == null || approvedLoansListAdapter.getList().isEmpty()) {
                    return;
                }
                for (SaveLoans2Module listBean : approvedLoansListAdapter.getList()) {
                    listBean.setSel(false);
                }
                // Clearing also drops selected entries that are not in the loaded list.
                arrayList.clear();
                approvedLoansListAdapter.setList(approvedLoansListAdapter.getList());
            }
        });

        $(R.id.tv_submit).setOnClickListener(v -> {
           // Only entries whose sel flag is true go to the dialog. Entries from the extras count
           // only if they arrived with that flag set.
           List<SaveLoans2Module> collect = arrayList.stream().filter(SaveLoans2Module::isSel).collect(Collectors.toList());
            if (collect.isEmpty()) {
                mToast.showMessage("请勾稽任何预付定金/订金单", 1000);
                return;
            }
            new SelGoujiDialog().setGoujiList(collect).show(getSupportFragmentManager(), "TAG");
        });


        // Looked up after the listeners above but before setRecycleView and initRefreshView run,
        // since both of those use these views.
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);


        // 隐藏分享按钮
        ImageView iv_share;
        iv_share = $(R.id.iv_share);
        iv_share.setVisibility(View.GONE);


    }

    /**
     * Returns the whole selection list as "selList", without the sel filter used on submit, then
     * closes with RESULT_OK.
     */
    public void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("selList", arrayList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
