/*
 * Shows a paged approval list in one of two modes picked by the status argument: 1 loads the
 * user's own approvals through queryMyTotalAuditPage and 2 loads approval records through
 * queryMyAuditTotalRecordPage, under a bar of dropdown filters for type, approval time and
 * department. Filter state lives in the string fields businessCode, dateCode, startDate, endDate
 * and depId, and every list request and count request reads them. So a selection writes its field
 * first, then reloads page 1 through the paging helper and calls getStatusList to refetch each
 * popup's option counts. Each count response replaces the data behind its popup. The type and
 * department popups can also follow, pin or move an option on the server, after which only that
 * popup's counts are refetched, while a separate count request after each successful mode-1 page
 * drives a loan warning banner.
 */
package com.galtatec.oa.invoice.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.invoice.activity.ExamineApproveCarefulListActivity;
import com.galtatec.oa.invoice.adapter.InvoiceRecordsListTwoAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.module.YizhangtongCountModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.extensionFun.TextFunKt;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.component.pop1.FridgePopWindow;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.component.pop1.ParameterPop1Bean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批汇总列表，包括我审批与审批记录
 */
public class ExamineApproveListSummaryFragment extends BaseLazyFragment {


    /**
     * Warning text inside the list header view built in setRecycleView; it is shown only when the
     * adapter holds rows.
     */
    private TextView tv_examine_approve_loan;
    /**
     * Copy of the same warning in the fragment layout itself, used instead of the header copy when
     * the adapter's list is empty.
     */
    private TextView tv_examine_approve_loan1;

    private MultiStateView msv_result_load_view;
    RecyclerView rlv_result_list_view;
    /**
     * Paging helper: it asks loadData for each page it wants and is given each response through
     * loadingSuccess or loadingFail.
     */
    PullRefreshAndLoadMoreHelper mHelper;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;


    private TextView tv_product_line, tv_province_name, tv_status_name;
    private ImageView iv_product_line, iv_province_img, iv_status_img;
    private LinearLayout ll_float_bg, ll_product_line, ll_province_list, ll_status_list, ll_stamp_status;
    private InvoiceRecordsListTwoAdapter invoiceRecordsListAdapter;
    /**
     * Shared with the adapter from construction; it is cleared when a response carries no list, so
     * the helper can be handed an empty page.
     */
    private List<ExamineApproveModule.ExamineChildList> mList = new ArrayList<>();
    private SwipeRefreshLayout srl_home_refresh;
    /**
     * Date options for the time popup; only a non-empty count response replaces them, so an empty
     * response keeps the previous options.
     */
    private List<FridgePopWinItemModule> listTimeStatus = new ArrayList<>();

    /**
     * fridgePopWindow is the type popup, statusListWindowDep the department popup and
     * timeListWindow the time popup; each is created in a count callback, so any of them may be
     * null until its first response.
     */
    private FridgePopWindow fridgePopWindow;//类型
    private FridgePopWindow statusListWindowDep;//部门
    FilingLinePopWindow timeListWindow;//时间
    /**
     * listStatusDep backs the department popup and listDpeTime backs the type popup; each stays
     * null until its first count response, and the matching header ignores clicks until then.
     */
    private FridgeResultListModule listStatusDep, listDpeTime;

    /**
     * 1 selects the own-approvals list, 2 the record list; with any other value loadData sends no
     * request.
     */
    private int status = 0;

    /**
     * Read from the arguments and passed only to the adapter.
     */
    private int dataStatus = 0;

    /**
     * Request filters, where an empty string means no filter on that field. The time popup keeps
     * dateCode and the startDate/endDate pair exclusive: a preset clears both dates and a custom
     * range clears dateCode.
     */
    private String businessCode = "";
    String dateCode = "";
    private String depId = "";
    String startDate = "";
    String endDate = "";

    /**
     * Both values go into the arguments bundle, so they survive re-creation of the fragment;
     * initViewsAndEvents reads them back, and getInt yields 0 for a missing key.
     */
    public static ExamineApproveListSummaryFragment newInstance(int dataStatus, int status) {
        ExamineApproveListSummaryFragment fragment = new ExamineApproveListSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataStatus", dataStatus);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_examine_approve_list2;
    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments must be read before setRecycleView, because that method builds the adapter
        // with status and starts the first load, which branches on status.
        dataStatus = getArguments().getInt("dataStatus");
        status = getArguments().getInt("status");
        findViewId();
        // Mode 1 keeps the filter bar but hides the time filter (INVISIBLE, so it keeps its space)
        // and the department filter; mode 2 shows all three; both modes hide the stamp status
        // block.
        if (status == 1) {
            ll_float_bg.setVisibility(View.VISIBLE);
            ll_province_list.setVisibility(View.INVISIBLE);
            ll_product_line.setVisibility(View.GONE);
            ll_stamp_status.setVisibility(View.GONE);
        } else if (status == 2) {
            ll_float_bg.setVisibility(View.VISIBLE);
            ll_stamp_status.setVisibility(View.GONE);
        }
        // setRecycleView creates mHelper, which the refresh listener and every popup callback rely
        // on, and starts loading page 1; getStatusList then fetches counts for all three popups.
        setRecycleView();
        initRefreshView();
        getStatusList();
        initPopWindow();
        // Like the list header, this banner opens the careful-review list; it stays hidden until
        // queryMyLoanAuditCount decides which copy to show.
        tv_examine_approve_loan1.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ExamineApproveCarefulListActivity.class));
        });
        tv_examine_approve_loan1.setVisibility(View.GONE);
    }


    // 布局文件
    private void setRecycleView() {
        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Children without their own layout params get full width and wrapped height.
        LinearLayoutManager layout = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layout);
        // The adapter shares mList and gets both mode values; its item callback only scrolls the
        // list to the position it reports.
        invoiceRecordsListAdapter = new InvoiceRecordsListTwoAdapter(mContext, mList, dataStatus, status, new ExpenseTypeListener() {
            @Override
            public void ItemChooseData(int position, String itemId, String itemName, List<ModExpenseItemTypeTreeModule.ListBean> list) {
                if (rlv_result_list_view != null)
                    rlv_result_list_view.scrollToPosition(position);

            }
        });
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        // loadListData forwards the page the helper asks for to loadData. checkCanDoRefresh
        // returns false to the helper, and refreshing is driven by srl_home_refresh, set up in
        // initRefreshView.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, invoiceRecordsListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        /*为mHelper添加下拉刷新view*/
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        /*为mHelper添加上拉加载更多view*/
        mHelper.addLoadMoreView();
        /*设置加载页面为默认页面,如不设置默认则为灰色*/
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        /*页面加载开始(参数为默认延迟多少毫秒显示,一般不需要延迟时间,传入 1 即可)*/
        mHelper.loadingStart(1);
        // The header carries the warning text; it is added to the helper and starts hidden until
        // the count request shows it.
        View headView = View.inflate(mContext, R.layout.fragment_examine_approve_list_header, null);
        tv_examine_approve_loan = (TextView) headView.findViewById(R.id.tv_examine_approve_loan);
        tv_examine_approve_loan.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ExamineApproveCarefulListActivity.class));
        });
        mHelper.addHeader(headView);
        tv_examine_approve_loan.setVisibility(View.GONE);

        // oper 1 shows the note passed by the adapter as a short toast; oper 2 resets the helper
        // and reloads from page 1; other values do nothing.
        invoiceRecordsListAdapter.setOnClickCallBackListener((oper, code, id, loanNote, isTop, p) -> {
            switch (oper) {
                case 1:
                    mToast.showMessage(loanNote, 1000);
                    break;
                case 2:
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                    break;
            }

        });
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见item
                int lastVisibleItemPosition1 = layoutManager.findFirstCompletelyVisibleItemPosition();//完整显示部分item
                int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();//部分或完整显示部分item
                Log.e("pos", "pos" + lastVisibleItemPosition);
                Log.e("pos", "pos----" + lastVisibleItemPosition1);
                if (lastVisibleItemPosition == 0)
                    srl_home_refresh.setEnabled(true);
                else
                    srl_home_refresh.setEnabled(false);
            }
        });


    }

    /**
     * Joins the two values with a dash, prints the result to standard output and returns it;
     * commonMethod("a", 3) gives "a-3".
     */
    public <T> String commonMethod(String prefix, T value) {
        String result = prefix + "-" + value;
        System.out.println("普通泛型方法 ： " + result);
        return result;
    }

    //请求list
    private void loadData(int page) {
        // Both branches treat responses alike: stop the swipe spinner, then hand the helper the
        // page list and page count, or an empty list with the server's page count (0 for a null
        // response). Mode 1 sends only the type filter; mode 2 sends every filter.
        if (status == 1) {
            OARequestApi.queryMyTotalAuditPage(page, businessCode, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {


                @Override
                public void onSuccess(ExamineApproveModule t) {
                    if (srl_home_refresh != null)
                        srl_home_refresh.setRefreshing(false);
                    if (t != null && t.getList() != null)
                        mHelper.loadingSuccess(t.getList(), t.getPages());
                    else {
                        mList.clear();
                        mHelper.loadingSuccess(mList, t != null ? t.getPages() : 0);
                    }
                    // Requested after loadingSuccess, because its callback picks a banner by
                    // reading the adapter's list.
                    queryMyLoanAuditCount();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // On failure the helper shows the message in its load state, and the spinner
                    // is stopped here since onSuccess will not run.
                    mHelper.loadingFail(msg);
                    if (srl_home_refresh != null)
                        srl_home_refresh.setRefreshing(false);
                }

                @Override
                public void onTokenFail() {

                }
            });
        } else if (status == 2) {
            OARequestApi.queryMyAuditTotalRecordPage(page,startDate, endDate, businessCode, dateCode, depId, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                @Override
                public void onSuccess(ExamineApproveModule t) {
                    if (srl_home_refresh != null)
                        srl_home_refresh.setRefreshing(false);
                    if (t != null && t.getList() != null)
                        mHelper.loadingSuccess(t.getList(), t.getPages());
                    else {
                        mList.clear();
                        mHelper.loadingSuccess(mList, t != null ? t.getPages() : 0);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mHelper.loadingFail(msg);
                    if (srl_home_refresh != null)
                        srl_home_refresh.setRefreshing(false);
                }

                @Override
                public void onTokenFail() {
                }
            });
        }

    }

    //获取 精准审核 数据
    private void queryMyLoanAuditCount() {
        // Sends only the type filter.
        OARequestApi.queryMyLoanAuditCount(businessCode, new BaseRequestApi.ResponseMoldel<YizhangtongCountModule>() {

            @Override
            public void onSuccess(YizhangtongCountModule t) {

                // Both banners get the same text with the current count.
                tv_examine_approve_loan.setText("公对公汇款类借款：" + t.getCount() + "笔 \n重点监管项,请谨慎审批。");
                tv_examine_approve_loan1.setText("公对公汇款类借款：" + t.getCount() + "笔 \n重点监管项,请谨慎审批。");
                // Both stay hidden unless the isBoss flag is set and the count is positive; then
                // exactly one is shown. Example: isBoss true, count 3 and an empty adapter list
                // make tv_examine_approve_loan1 visible and hide the header copy.
                if (!t.isBoss() || t.getCount() <= 0) {
                    tv_examine_approve_loan.setVisibility(View.GONE);
                    tv_examine_approve_loan1.setVisibility(View.GONE);
                } else {
                    List<?> list = invoiceRecordsListAdapter.getList();
                    if (list == null || list.isEmpty()) {
                        tv_examine_approve_loan.setVisibility(View.GONE);
                        tv_examine_approve_loan1.setVisibility(View.VISIBLE);
                    } else {
                        tv_examine_approve_loan.setVisibility(View.VISIBLE);
                        tv_examine_approve_loan1.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Three independent requests, one per popup, each reading the current filter fields; responses
     * may arrive in any order, and each touches only its own popup and data field.
     */
    public void getStatusList() {
        queryMyTotalAuditBusinessGroupCountFridge("部门");
        queryMyAuditTotalDateGroupCount();
        queryMyAuditTotalBusinessGroupCountFridge("类型");
    }

    /**
     * 获取部门分组数量
     */
    @Deprecated
    private void queryMyAuditTotalDepGroupCount() {
        OARequestApi.queryMyAuditTotalDepGroupCount(businessCode, dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

            @Override
            public void onSuccess(StatusListModule t) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 部门数据
     */
    private void queryMyTotalAuditBusinessGroupCountFridge(String action) {
        // Department counts, sent with the type, date code and custom range filters but not depId;
        // action only tells getCode which other filters to check.
        OARequestApi.queryMyTotalAuditBusinessGroupCountFridge(businessCode, dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {

            @Override
            public void onSuccess(FridgeListModule t) {
                Log.i(">>>>>>", "onSuccess: " + t);
                if (t != null && t.getResult() != null) {
                    // If the popup is open it is repainted in place with the current department
                    // selection; otherwise a new popup object replaces the old one, and it gets
                    // its data and listener on the next header click.
                    listStatusDep = t.getResult();
                    if (statusListWindowDep != null && statusListWindowDep.isShowing()) { //如果界面正显示,则重新设置
                        statusListWindowDep.setData(listStatusDep.getInterestList(), listStatusDep.getOtherList(), getCode(depId, action));
                    } else
                        statusListWindowDep = new FridgePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取审批时间
     */
    private void queryMyAuditTotalDateGroupCount() {
        // Date counts, sent with the type and department filters and the custom range.
        OARequestApi.queryMyAuditTotalDateGroupCount(businessCode, depId, startDate, endDate, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

            @Override
            public void onSuccess(StatusListModule t) {
                // A new time popup object is created on each non-empty response; its data is set
                // in the time header click, not here.
                if (t != null && t.getResult() != null && t.getResult().size() > 0) {
                    listTimeStatus = t.getResult();
                    timeListWindow = new FilingLinePopWindow(2, mContext);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Deprecated
    private void queryMyTotalAuditBusinessGroupCount() {

        OARequestApi.queryMyTotalAuditBusinessGroupCount(status, businessCode, dateCode, depId, startDate, endDate, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

            @Override
            public void onSuccess(StatusListModule t) {


            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Type counts; unlike the department request it also sends status and depId.
     */
    private void queryMyAuditTotalBusinessGroupCountFridge(String action) {
        OARequestApi.queryMyTotalAuditBusinessGroupCountFridge(status, businessCode, dateCode, depId, startDate, endDate, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {

            @Override
            public void onSuccess(FridgeListModule t) {
                Log.i(">>>>>>", "onSuccess: " + t);
                // Same pattern as the department callback: repaint the open popup with the current
                // businessCode, or replace a closed one with a new object.
                if (t != null && t.getResult() != null) {
                    listDpeTime = t.getResult();
                    if (fridgePopWindow != null && fridgePopWindow.isShowing()) { //如果界面正显示,则重新设置
                        fridgePopWindow.setData(listDpeTime.getInterestList(), listDpeTime.getOtherList(), getCode(businessCode, action));
                    } else
                        fridgePopWindow = new FridgePopWindow(mContext);

                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Each header click first closes the other two popups and resets their header style, so these
     * handlers leave at most one popup open.
     */
    private void initPopWindow() {

        //类型点击
        ll_status_list.setOnClickListener(v -> {
            if (listDpeTime == null) return;
            if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
                statusListWindowDep.dismiss();
                setTopProductTextColor(false);
            }
            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
            }
            // A click while the popup is open closes it; otherwise it is filled with the current
            // selection and a fresh listener before being shown under the filter bar.
            if (fridgePopWindow != null) {
                if (fridgePopWindow.isShowing()) {
                    fridgePopWindow.dismiss();
                    setStatusTextColor(false);
                } else {
                    setStatusTextColor(true);
                    // setData returns the popup, so the listener, showPpw and the dismiss listener
                    // are chained; the dismiss listener resets the header style however the popup
                    // closes.
                    fridgePopWindow.setData(listDpeTime.getInterestList(), listDpeTime.getOtherList(), getCode(businessCode, "类型")).setCommonClassificationListener((s, bean, s1, s2, o) -> {
                        // "top", "move", "like" and "not" are management actions handed to
                        // operateButton; any other value is a type choice, and a label containing
                        // 全部 or 所有 restores the default header text.
                        if ("top".equals(s) || "move".equals(s) || "like".equals(s) || "not".equals(s)) {
                            operateButton(s, bean, s2, listDpeTime, "类型");
                        } else {
                            setStatusTextColor(false);
                            // The filter is written before the reload because loadData and
                            // getStatusList both read businessCode.
                            businessCode = bean.getCode();
                            tv_status_name.setText(s1.contains("全部") || s1.contains("所有") ? "类型" : s1);
                            if (fridgePopWindow != null) {
                                fridgePopWindow.dismiss();
                            }
                            setStatusTextColor(false);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        }
                    }).showPpw(ll_float_bg, false).setOnDismissListener(() -> setStatusTextColor(false));
                }
            }
        });


        //时间
        ll_province_list.setOnClickListener(v -> {
            // The time header has no data guard: it does nothing while timeListWindow is null, and
            // a click on the open popup only closes it.
            if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
                fridgePopWindow.dismiss();
                setStatusTextColor(false);
            }
            if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
                statusListWindowDep.dismiss();
                setTopProductTextColor(false);
            }

            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
                return;
            }
            if (timeListWindow != null) {
                // The popup gets the options and current date selection, then the current filters
                // through setNumData, before it is shown.
                timeListWindow.setData(listTimeStatus, dateCode, true, startDate, endDate);
                timeListWindow.setNumData(3, businessCode, businessCode, depId, dateCode, startDate, endDate);
                if (!timeListWindow.isShowing()) {
                    timeListWindow.showPpw(ll_float_bg);
                    setTopProvinceTextColor(true);
                }
                timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                    @Override
                    public void onItemClickListener(String oper, String id, String name, String fatherId, Object o) {
                        // "close" only restores the header style. "data1" is a custom range whose
                        // start comes in name and end in fatherId; it clears dateCode and the
                        // header reads 自定义. Any other value is a preset whose id becomes dateCode
                        // and clears the custom dates.
                        if (oper.equals("close")) {
                            setTopProvinceTextColor(false);
                        } else if (oper.equals("data1")) {//选择时间
                            setTopProvinceTextColor(false);
                            dateCode = "";
                            startDate = name;
                            endDate = fatherId;
                            tv_province_name.setText("自定义");
                            if (timeListWindow != null)
                                timeListWindow.dismiss();
                            setTopProvinceTextColor(false);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        } else {
                            setTopProductTextColor(false);
                            dateCode = id;
                            startDate = "";
                            endDate = "";
                            tv_province_name.setText(name.contains("全部") || name.contains("所有") ? "审批时间" : name);
                            if (timeListWindow != null)
                                timeListWindow.dismiss();
                            setTopProvinceTextColor(false);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                });
            }

        });

        //部门点击
        ll_product_line.setOnClickListener(v -> {
            // Mirrors the type header, using depId and listStatusDep.
            if (listStatusDep == null) return;


            if (timeListWindow != null && timeListWindow.isShowing()) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
            }
            if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
                fridgePopWindow.dismiss();
                setStatusTextColor(false);
            }
            if (statusListWindowDep != null) {
                if (statusListWindowDep.isShowing()) {
                    statusListWindowDep.dismiss();
                    setTopProductTextColor(false);
                } else {
                    setTopProductTextColor(true);
                    statusListWindowDep.setData(listStatusDep.getInterestList(), listStatusDep.getOtherList(), getCode(depId, "部门")).setCommonClassificationListener((s, bean, s1, s2, o) -> {
                        if ("top".equals(s) || "move".equals(s) || "like".equals(s) || "not".equals(s)) {
                            operateButton(s, bean, s2, listStatusDep, "部门");
                        } else {
                            setTopProductTextColor(false);
                            // depId is set before the reload so loadData and the count requests
                            // use the new department.
                            depId = bean.getCode();
                            tv_product_line.setText(s1.contains("全部") || s1.contains("所有") ? "部门" : s1);
                            if (statusListWindowDep != null) {
                                statusListWindowDep.dismiss();
                            }
                            setTopProductTextColor(false);
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (rlv_result_list_view != null)
                                rlv_result_list_view.scrollToPosition(0);
                        }
                    }).showPpw(ll_float_bg, false).setOnDismissListener(() -> setTopProductTextColor(false));
                }
            }
        });
    }

    /**
     * Builds the selection bean for a popup: code is the current choice and the not flag is true
     * when any filter other than that popup's own is set. Example: action 部门 with only
     * businessCode "A" set gives true; action 类型 with only businessCode set gives false, since
     * that check skips businessCode. For any other action neither branch runs.
     */
    private ParameterPop1Bean getCode(String code, String action) {
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(code);
        bean.setZero(false);
        if ("部门".equals(action)) {
            if (TextFunKt.isNotEmpty(businessCode) || TextFunKt.isNotEmpty(dateCode) || TextFunKt.isNotEmpty(startDate) || TextFunKt.isNotEmpty(endDate)) {
                bean.setNot(true);
            } else {
                bean.setNot(false);
            }
        } else if ("类型".equals(action)) {
            if (TextFunKt.isNotEmpty(depId) || TextFunKt.isNotEmpty(dateCode) || TextFunKt.isNotEmpty(startDate) || TextFunKt.isNotEmpty(endDate)) {
                bean.setNot(true);
            } else {
                bean.setNot(false);
            }
        }

        return bean;
    }

    // 关注、置顶、移动分类
    private void operateButton(String action, ParameterPop1Bean bean, String interest, FridgeResultListModule resultModule, String actionName) {
        // "not" clears every filter through initData instead of contacting the server.
        if ("not".equals(action)) {
            initData(actionName);
            return;
        }
        // The request bean receives every option of both lists, interest list first. Each option
        // whose code matches the chosen one overwrites code, action and item, so the last match
        // wins; with no match the code stays empty and the item null.
        LikeTopUpDownDataBean likeBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        for (FridgePopWinItemModule item : resultModule.getInterestList()) {
            likeBean.getMyInterests().add(item.getItem());
            if (bean.getCode().equals(item.getCode(bean.isZero()))) {
                likeBean.setCode(item.getItem().getClassifyCode());
                likeBean.setAction(interest);
                likeBean.setDataItem(item.getItem());
            }
        }
        for (FridgePopWinItemModule item : resultModule.getOtherList()) {
            likeBean.getOthers().add(item.getItem());
            if (bean.getCode().equals(item.getCode(bean.isZero()))) {
                likeBean.setCode(item.getItem().getClassifyCode());
                likeBean.setAction(interest);
                likeBean.setDataItem(item.getItem());
            }
        }

        // Each action maps to its own endpoint constant; "not" has already returned and other
        // values send nothing.
        switch (action) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, likeBean, actionName);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, likeBean, actionName);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, likeBean, actionName);
                break;
        }
    }

    /**
     * Resets all three headers to their default labels and style, highlights the header named by
     * action, clears every filter and reloads page 1 with fresh counts.
     */
    private void initData(String action) {
        setTopProductTextColor(false);
        setTopProvinceTextColor(false);
        setStatusTextColor(false);
        tv_product_line.setText("部门");
        tv_status_name.setText("类型");
        tv_province_name.setText("审批时间");
        switch (action) {
            case "部门":
                setTopProductTextColor(true);
                break;
            case "类型":
                setStatusTextColor(true);
                break;
        }
        businessCode = "";
        dateCode = "";
        depId = "";
        startDate = "";
        endDate = "";
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null)
            rlv_result_list_view.scrollToPosition(0);
    }


    /**
     * 置顶移动分类
     */
    private void likeTopMoveClassification(String restUrl, LikeTopUpDownDataBean likeBean, String name) {
        // On success only the popup that was acted on is refetched, which repaints it if it is
        // still open; failure shows a short toast.
        OARequestApi.interestClassification(restUrl, likeBean, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onSuccess(String t) {
                //成功后刷新数据
                if ("类型".equals(name)) {
                    queryMyAuditTotalBusinessGroupCountFridge(name);
                } else if ("部门".equals(name)) {
                    queryMyTotalAuditBusinessGroupCountFridge(name);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onTokenFail() {
            }

        });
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
    public boolean isInterceptEvent() {
        // Gives the base class true when a dropdown was open and has just been closed.
        return closeWindow();
    }

    /**
     * 关闭dropmenu
     *
     * @return 当前dropmenu是否是显示状态
     */
    public boolean closeWindow() {
        // Closes at most one popup, checked in the order department, time, type, and reports
        // whether one was open.
        if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
            statusListWindowDep.dismiss();
            setTopProductTextColor(false);
            return true;
        } else if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        } else if (fridgePopWindow != null && fridgePopWindow.isShowing()) {
            fridgePopWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * Department header: the open state paints it blue and bold with the blue triangle, the closed
     * state gray and normal.
     */
    final void setTopProductTextColor(boolean isOpen) {
        if (isOpen) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same styling rules for the time header.
     */
    final void setTopProvinceTextColor(boolean isOpen) {
        if (isOpen) {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same styling rules for the type header.
     */
    private void setStatusTextColor(boolean isOpen) {
        if (isOpen) {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    /**
     * 下拉刷新
     */
    private void initRefreshView() {
        // A pull reloads page 1 and refetches the counts without resetView; loadData's callbacks
        // stop the spinner.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                getStatusList();
            }
        });
    }

    //绑定控件
    private void findViewId() {
        // Every view field used elsewhere is assigned here, so this must run before
        // setRecycleView, initRefreshView and initPopWindow.
        tv_examine_approve_loan1 = (TextView) $(R.id.tv_examine_approve_loan1);
        srl_home_refresh = (SwipeRefreshLayout) $(R.id.srl_home_refresh);
        msv_result_load_view = (MultiStateView) $(R.id.msv_result_load_view);
        pfl_result_ptr_view = (PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = (RecyclerView) $(R.id.rlv_result_list_view);
        tv_product_line = (TextView) $(R.id.tv_product_line);
        tv_province_name = (TextView) $(R.id.tv_province_name);
        tv_status_name = (TextView) $(R.id.tv_status_name);
        iv_product_line = (ImageView) $(R.id.iv_product_line);
        iv_province_img = (ImageView) $(R.id.iv_province_img);
        iv_status_img = (ImageView) $(R.id.iv_status_img);
        ll_float_bg = (LinearLayout) $(R.id.ll_float_bg);
        ll_product_line = (LinearLayout) $(R.id.ll_product_line);
        ll_province_list = (LinearLayout) $(R.id.ll_province_list);
        ll_status_list = (LinearLayout) $(R.id.ll_status_list);
        ll_stamp_status = (LinearLayout) $(R.id.ll_stamp_status);
        $(R.id.view_first_line).setVisibility(View.GONE);
        // Default label, the same one initData and a type choice of 全部 or 所有 restore.
        tv_status_name.setText("类型");
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // One event code is handled, and only with non-null data read as an int state. State 1
        // shows a failure toast in mode 1 only; state 2 shows a success toast in mode 1 and, in
        // either mode, scrolls to the top, reloads page 1 and refetches counts.
        switch (eventCenter.getEventCode()) {
            case 0x4F1:
                if (eventCenter.getData() == null) return;
                int state = (int) eventCenter.getData();
                switch (state) {
                    case 1:
                        if (status == 1)
                            mToast.showMessage("提交审核失败", 1000);
                        break;
                    case 2:
                        if (status == 1)
                            mToast.showMessage("提交审核成功", 1000);
                        if (rlv_result_list_view != null)
                            rlv_result_list_view.scrollToPosition(0);
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        getStatusList();
                        break;
                }
                break;
        }
    }

    private void topBusiness(String role, String ids, int oper) {
        OARequestApi.topBusiness(role, ids, oper, new BaseRequestApi.ResponseMoldel<String>() {


            @Override
            public void onSuccess(String t) {
                String code = role;
                switch (code) {
                    case "TOP_AUDIT_ALL_TYPE":
                        break;
                    case "TOP_AUDIT_RECORD_ALL_TYPE":
                        break;
                    case "TOP_AUDIT_RECORD_ALL_DEP":
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
