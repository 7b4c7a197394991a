/*
 * Shows a paged list of approval items in one of two modes, set by status: pending items (status
 * 1), or past approval records with a filter bar (status 2). The list is scoped by a business code
 * chosen from dataStatus. PullRefreshAndLoadMoreHelper asks for pages through its loadListData
 * callback, and loadData picks one of three endpoints by yizhangtong and status. The department,
 * approval-action and approval-time popups write the shared filter fields depId, auditAction,
 * dateCode, startDate and endDate; each change resets the helper, reloads page 1 and calls
 * getStatusList so the popup counts follow the new filters. The popups are created inside the
 * asynchronous count callbacks, so a header click does nothing until that popup's data has
 * arrived.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  fragment 审核/审核记录
 */
public class ExamineApproveListFragment extends BaseLazyFragment {
    /**
     * Backing list handed to the adapter at construction; when a response carries no list, it is
     * cleared and passed to the helper as the page result.
     */
    private List<ExamineApproveModule.ExamineChildList> mList = new ArrayList<>();
    private InvoiceRecordsListTwoAdapter invoiceRecordsListAdapter;
    /**
     * Paging driver shared by every reload path; filter changes, event 1265 and the adapter's
     * action code 2 all call resetView and then loadingStart(1) on it.
     */
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Swipe-to-refresh container; every load callback stops its spinner, and the scroll listener
     * enables it only while the first visible row is position 0.
     */
    private SwipeRefreshLayout srl_home_refresh;
    /*对象*/
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private TextView tv_product_line,tv_province_name;
    private TextView tv_status_name;
    private ImageView iv_product_line;
    private ImageView iv_province_img;

    private ImageView iv_status_img;
    private LinearLayout ll_float_bg,ll_product_line,ll_province_list,ll_status_list;
    private View view_first_line,view_second_line;
    private LinearLayout ll_stamp_status;
    private TextView tv_stamp_status;
    private ImageView iv_stamp_status;
    /*开始时间  结束时间  业务代码 审批动作 部门 时间码 印章类型  证照类型*/
    private String businessCode="",auditAction="",depId="",dateCode="",sealType="",licenseType="",startDate="",endDate="";
    /*listDpeTime 审批动作返回的数据  listStatusDep 部门返回的数据*/
    private FridgeResultListModule listDpeTime,listStatusDep;

    /**
     * Created or refreshed only in queryMyAuditDepGroupCount's success callback; stays null if
     * that request fails or returns no result.
     */
    private FridgePopWindow statusListWindowDep;/*部门以及产品线*/

    /**
     * Created or refreshed only in queryMyAuditDepGroupCount2's success callback.
     */
    private FridgePopWindow depListWindow;/*审批动作*/

    /**
     * Replaced by a new instance on each non-empty type 3 count response, so the time header does
     * nothing until one arrives.
     */
    private FilingLinePopWindow timeListWindow;/*审批时间*/

    /**
     * Time options from the latest non-empty type 3 response; handed to timeListWindow each time
     * the time header is opened.
     */
    private List<FridgePopWinItemModule> listTimeStatus=new ArrayList<>();
    private List<FridgePopWinItemModule> listStampTime=new ArrayList<>();

    /*status 状态值 1 审核 2 审核记录*/
    private int status=0,dataStatus=0;

    /**
     * Loan notice inside the list header; queryMyLoanAuditCount shows at most one of this and
     * tv_examine_approve_loan1, choosing by whether the list is empty.
     */
    private TextView tv_examine_approve_loan;
    /**
     * Loan notice placed in the fragment layout itself, used instead of the header notice when the
     * list has no rows.
     */
    private TextView tv_examine_approve_loan1;

    /**
     * 当前fragment被实例化创建时带进来的参数,这里定义key
     */
    public static ExamineApproveListFragment newInstance(int dataStatus,int status) {
        ExamineApproveListFragment fragment = new ExamineApproveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataStatus", dataStatus);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When true, loadData uses queryMyAuditPage_yizhangtong for every page regardless of status
     * and posts no count events.
     */
    private boolean yizhangtong;
    public static ExamineApproveListFragment newInstance(int dataStatus, int status, boolean yizhangtong) {
        ExamineApproveListFragment fragment = new ExamineApproveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataStatus", dataStatus);
        bundle.putInt("status", status);
        bundle.putBoolean("yizhangtong", yizhangtong);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isFirst = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_examine_approve_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // getArguments() is read without a null check, so the fragment must be created through one
        // of the newInstance factories.
        dataStatus = getArguments().getInt("dataStatus");
        status = getArguments().getInt("status");
        yizhangtong = getArguments().getBoolean("yizhangtong");
        // Must run first, since every later step touches views bound here.
        findViewId();
        /*status 1 审核 2 审核记录*/
        if (status==1){
            ll_float_bg.setVisibility(View.GONE);
        } else if (status==2){
            ll_float_bg.setVisibility(View.VISIBLE);
            ll_stamp_status.setVisibility(View.GONE);
            view_second_line.setVisibility(View.VISIBLE);
        }
        // Maps dataStatus to the business code sent with every request; for example dataStatus 3
        // gives "20400", which makes the pending branch of loadData take its badge count from
        // queryMyAuditLoanCount. Case 6 and any value outside 1 to 9 leave the code empty.
        switch (dataStatus){
            case 1:
                businessCode="20200";
                break;
            case 2:
                businessCode="20300";
                break;
            case 3:
                businessCode="20400";
                break;
            case 4:
                businessCode="40000";
                break;
            case 5:
                businessCode="10000";
                break;
            case 6:
                businessCode="";
                break;
            case 7:
                businessCode="50200";
                // Cases 7 to 9 swap the department and time filters for the stamp filter and
                // relabel it; the action filter stays.
                ll_stamp_status.setVisibility(View.VISIBLE);
                ll_product_line.setVisibility(View.GONE);
                view_second_line.setVisibility(View.GONE);
                ll_province_list.setVisibility(View.GONE);
                tv_stamp_status.setText("盖章类型");
                break;
            case 8:
                businessCode="50300";
                ll_stamp_status.setVisibility(View.VISIBLE);
                ll_product_line.setVisibility(View.GONE);
                view_second_line.setVisibility(View.GONE);
                ll_province_list.setVisibility(View.GONE);
                tv_stamp_status.setText("资质类型");
                break;
            case 9:
                businessCode="50400";
                ll_stamp_status.setVisibility(View.VISIBLE);
                ll_product_line.setVisibility(View.GONE);
                view_second_line.setVisibility(View.GONE);
                ll_province_list.setVisibility(View.GONE);
                tv_stamp_status.setText("借章类型");
                break;
        }
        // setRecycleView creates mHelper and starts the first page load, so it must precede
        // anything that uses mHelper; getStatusList then requests the popup data that
        // initPopWindow's click handlers wait for.
        setRecycleView();
        initRefreshView();
        getStatusList();
        initPopWindow();

        tv_examine_approve_loan1.setOnClickListener(v -> startActivity(new Intent(getActivity(), ExamineApproveCarefulListActivity.class)));
        // Hidden until queryMyLoanAuditCount decides which notice, if any, to show.
        tv_examine_approve_loan1.setVisibility(View.GONE);
    }

    /**
     * 列表
     */
    private void setRecycleView() {
        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Overrides the default item layout params so rows fill the list width and wrap their
        // content height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(manager);
        // The adapter gets the same mList, dataStatus and status as the fragment; its item
        // callback scrolls the list to the position it reports as groupsCount.
        invoiceRecordsListAdapter = new InvoiceRecordsListTwoAdapter(mContext, mList, dataStatus,status,new ExpenseTypeListener() {
            @Override
            public void ItemChooseData(int groupsCount, String typeName, String typeCode, List<ModExpenseItemTypeTreeModule.ListBean> mListBeanTem) {
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(groupsCount);
                }
            }
        });
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        // The helper requests each page through loadListData, which is the only path into
        // loadData.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, invoiceRecordsListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        // Header carrying the loan notice, added through the helper so it scrolls with the rows;
        // it starts hidden.
        View view = View.inflate(mContext, R.layout.fragment_examine_approve_list_header, null);
        tv_examine_approve_loan = (TextView) view.findViewById(R.id.tv_examine_approve_loan);
        tv_examine_approve_loan.setOnClickListener(v -> startActivity(new Intent(getActivity(), ExamineApproveCarefulListActivity.class)));
        mHelper.addHeader(view);
        tv_examine_approve_loan.setVisibility(View.GONE);
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load at page 1; this is the initial fetch of the list.
        mHelper.loadingStart(1);
        // Adapter actions: code 1 shows the supplied message as a toast, code 2 discards the
        // loaded pages and reloads from page 1.
        invoiceRecordsListAdapter.setOnClickCallBackListener((actionCode, msg, cacheTag, message, flag, extra) -> {
            if (actionCode == 1) {
                mToast.showMessage(message, 1000);
            } else if (actionCode == 2) {
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        });

        // Lets the swipe-refresh gesture start only when the first visible item is at position 0,
        // so scrolling up inside the list does not trigger a refresh.
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                int pos = manager.findFirstVisibleItemPosition();
                Log.e("pos", "pos" + pos);
                Log.e("pos", "pos----" + firstVisibleItemPosition);
                srl_home_refresh.setEnabled(pos == 0);
            }
        });
    }

    /**
     * Joins p1 and t with a hyphen and prints the result to standard output; for example ("a", 5)
     * returns "a-5".
     */
    public <T> String commonMethod(String p1, T t) {
        String temp = p1 + "-" + t;
        System.out.println("普通泛型方法 ： " + temp);
        return temp;
    }

    /**
     * Closes whichever popup is open and ignores whether one was.
     */
    public void upData(){
        closeWindow();
    }

    /**
     * Returns true when a popup was open and has now been dismissed, false when none was showing.
     */
    public boolean back(){
        return closeWindow();
    }

    /**
     * After a successful call, refreshes the department list for the five *_DEP codes or the
     * action list for the five *_ACTION codes; other codes and failures change nothing.
     */
    private void topBusiness(String businessCode,String action,int position) {
        OARequestApi.topBusiness(businessCode, action, position, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String module) {
                switch (businessCode){
                    case "TOP_AUDIT_RECORD_INVOICE_DEP":
                    case "TOP_AUDIT_RECORD_EXPENSE_DEP":
                    case "TOP_AUDIT_RECORD_LOAN_DEP":
                    case "TOP_AUDIT_RECORD_MARKET_FEE_DEP":
                    case "TOP_AUDIT_RECORD_PROJECT_DEP":
                        queryMyAuditDepGroupCount();
                        break;
                    case "TOP_AUDIT_RECORD_INVOICE_ACTION":
                    case "TOP_AUDIT_RECORD_EXPENSE_ACTION":
                    case "TOP_AUDIT_RECORD_LOAN_ACTION":
                    case "TOP_AUDIT_RECORD_MARKET_FEE_ACTION":
                    case "TOP_AUDIT_RECORD_PROJECT_ACTION":
                        queryMyAuditDepGroupCount2();
                        break;
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 公共加载数据
     *
     * @param pageNo
     */
    private void loadData(int pageNo) {
        if (yizhangtong) {
            OARequestApi.queryMyAuditPage_yizhangtong(pageNo, businessCode, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                @Override
                public void onSuccess(ExamineApproveModule module) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    // A missing list is reported as an empty page; if the whole module is null,
                    // the requested pageNo is given as the page count, so a null response on page
                    // 3 becomes loadingSuccess(empty list, 3).
                    if (module == null || module.getList() == null) {
                        mList.clear();
                        mHelper.loadingSuccess(mList, module == null ? pageNo : module.getPages());
                    } else {
                        mHelper.loadingSuccess(module.getList(), module.getPages());
                    }
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String msg) {
                    // Failures go to the helper's fail state; onTokenFail does nothing, so neither
                    // the helper nor the spinner is updated on that path.
                    mHelper.loadingFail(msg);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }
            });
        } else {
            if (status == 1){
                /* 审核列表 */
                OARequestApi.queryMyAuditPage(pageNo, businessCode, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                    @Override
                    public void onSuccess(ExamineApproveModule module) {
                        if (srl_home_refresh!=null){
                            srl_home_refresh.setRefreshing(false);
                        }
                        // Posts event 1246 with the pending total; for business code "20400" the
                        // total comes instead from queryMyAuditLoanCount, and a null module posts
                        // nothing.
                        if ("20400".equals(businessCode)){
                            queryMyAuditLoanCount();
                        }else if (module != null){
                            EventBus.getDefault().post(new EventCenter<>(1246, Integer.valueOf(module.getTotal())));
                        }
                        if (module == null || module.getList() == null) {
                            mList.clear();
                            mHelper.loadingSuccess(mList, module == null ? pageNo : module.getPages());
                        } else {
                            mHelper.loadingSuccess(module.getList(), module.getPages());
                        }
                        // Runs after the page has been handed to the helper, because its callback
                        // picks between the header and in-layout notices by whether the adapter's
                        // list is empty.
                        queryMyLoanAuditCount();
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mHelper.loadingFail(msg);
                        if (srl_home_refresh!=null){
                            srl_home_refresh.setRefreshing(false);
                        }
                    }
                });
            } else if (status == 2) {
                /* 审核记录列表 */
                OARequestApi.queryMyAuditRecordPage(pageNo, startDate, endDate, businessCode, auditAction, depId, dateCode, "", new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                    @Override
                    public void onSuccess(ExamineApproveModule module) {
                        if (srl_home_refresh!=null){
                            srl_home_refresh.setRefreshing(false);
                        }
                        if (module == null || module.getList() == null) {
                            mList.clear();
                            mHelper.loadingSuccess(mList, module == null ? pageNo : module.getPages());
                        } else {
                            mHelper.loadingSuccess(module.getList(), module.getPages());
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mHelper.loadingFail(msg);
                        if (srl_home_refresh!=null){
                            srl_home_refresh.setRefreshing(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * 公对公汇款类借款待审批数据接口
     */
    private void queryMyLoanAuditCount() {
        if (dataStatus == 3) {
            OARequestApi.queryMyLoanAuditCount("", new BaseRequestApi.ResponseMoldel<YizhangtongCountModule>() {
                @Override
                public void onSuccess(YizhangtongCountModule module) {
                    tv_examine_approve_loan.setText("公对公汇款类借款：" + module.getCount() + "笔 \n重点监管项,请谨慎审批。");
                    tv_examine_approve_loan1.setText("公对公汇款类借款：" + module.getCount() + "笔 \n重点监管项,请谨慎审批。");
                    // A notice appears only when isBoss is true and the count is above zero; for
                    // example, count 2 with an empty adapter list shows tv_examine_approve_loan1
                    // and hides the header notice.
                    if (module.isBoss() && module.getCount() > 0) {
                        List list = invoiceRecordsListAdapter.getList();
                        if (list == null || list.isEmpty()) {
                            tv_examine_approve_loan.setVisibility(View.GONE);
                            tv_examine_approve_loan1.setVisibility(View.VISIBLE);
                        } else {
                            tv_examine_approve_loan.setVisibility(View.VISIBLE);
                            tv_examine_approve_loan1.setVisibility(View.GONE);
                        }
                    } else {
                        tv_examine_approve_loan.setVisibility(View.GONE);
                        tv_examine_approve_loan1.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }

    /**
     * Posts the returned count as event 1246, in place of the page total, for business code
     * "20400"; failures post nothing.
     */
    private void queryMyAuditLoanCount() {
        OARequestApi.queryMyAuditLoanCount(1,businessCode, new BaseRequestApi.ResponseMoldel<Integer>() {
            @Override
            public void onSuccess(Integer module) {
                EventBus.getDefault().post(new EventCenter<Integer>(1246, module));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /*下拉框*/
    /**
     * 时间列表  审批动作列表 部门及产品线列表请求
     */
    public void getStatusList() {
        queryMyAuditDepGroupCount();
        queryMyAuditDepGroupCount2();

        /*获取上方弹窗内容*/
        OARequestApi.queryMyAuditDepGroupCount(3, startDate, endDate, businessCode, dateCode, depId, auditAction, sealType, licenseType, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule listModule) {
                // An empty or missing result leaves both listTimeStatus and timeListWindow
                // unchanged.
                if(listModule!=null&&listModule.getResult()!=null&&listModule.getResult().size()>0){
                    listTimeStatus =listModule.getResult();
                    timeListWindow = new FilingLinePopWindow(1,mContext);
                }
            }

            @Override
            public void onTokenFail() {

            }
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /*获取审批动作*/
    private void queryMyAuditDepGroupCount2() {
        OARequestApi.queryMyAuditDepGroupCountFridge(2, startDate, endDate, businessCode, dateCode, depId, auditAction, sealType, licenseType, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
            @Override
            public void onSuccess(FridgeListModule fridgeListModule) {
                if(fridgeListModule!=null&&fridgeListModule.getResult()!=null){
                    listDpeTime =fridgeListModule.getResult();
                    if (depListWindow!=null&& depListWindow.isShowing()){
                        // getCode marks the current auditAction as selected and flags whether
                        // other filters are active.
                        depListWindow.setData(listDpeTime.getInterestList(),listDpeTime.getOtherList(),getCode(auditAction,"审批动作"));
                    }else{
                        depListWindow= new FridgePopWindow(mContext);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /*获取部门*/
    private void queryMyAuditDepGroupCount() {
        OARequestApi.queryMyAuditDepGroupCountFridge(1, startDate, endDate, businessCode, dateCode, depId, auditAction, sealType, licenseType, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
            @Override
            public void onSuccess(FridgeListModule fridgeListModule) {
                if(fridgeListModule!=null&&fridgeListModule.getResult()!=null){
                    listStatusDep =fridgeListModule.getResult();
                    if (statusListWindowDep!=null&& statusListWindowDep.isShowing()){
                        statusListWindowDep.setData(listStatusDep.getInterestList(),listStatusDep.getOtherList(),getCode(depId,"部门"));
                    }else{
                        statusListWindowDep= new FridgePopWindow(mContext);
                    }
                }
            }
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /*初始化相关弹窗*/
    private void initPopWindow() {

        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listStatusDep == null) {
                    return;
                }
                if (timeListWindow != null&&timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null&& depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (statusListWindowDep != null&& statusListWindowDep.isShowing()) {
                    statusListWindowDep.dismiss();
                    setTopProductTextColor(false);
                }else if(statusListWindowDep!=null){
                    setTopProductTextColor(true);
                    // Fills the popup with the latest department data before showing it. The
                    // listener sends "top", "move", "like" and "not" to operateButton; any other
                    // action is a department choice.
                    statusListWindowDep.setData(listStatusDep.getInterestList(),listStatusDep.getOtherList(),getCode(depId,"部门"))
                            .setCommonClassificationListener((action, code, codeName, codes, mList) -> {
                                if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action )) {
                                    operateButton(action,code, codes,listStatusDep, "部门");
                                } else {
                                    setTopProductTextColor(false);
                                    // A selection stores the chosen code and shows its name. A
                                    // name containing 全部 or 所有 puts the "部门" label back, then the
                                    // list reloads from page 1 and the counts refresh.
                                    depId = code.getCode();
                                    tv_product_line.setText(codeName.contains("全部") || codeName.contains("所有") ? "部门" : codeName);
                                    if (statusListWindowDep != null) {
                                        statusListWindowDep.dismiss();
                                    }
                                    setTopProductTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }).showPpw(ll_float_bg,false).setOnDismissListener(() -> setTopProductTextColor(false));
                }
            }
        });
        // Unlike the other two headers, there is no data guard here; the click relies on
        // timeListWindow existing, which only happens after a non-empty time response.
        ll_province_list.setOnClickListener(view -> {
            if (statusListWindowDep!=null&&statusListWindowDep.isShowing()){
                statusListWindowDep.dismiss();
                setTopProductTextColor(false);
            }
            if (depListWindow!=null&&depListWindow.isShowing()){
                depListWindow.dismiss();
                setStatusTextColor(false);
            }
            if (timeListWindow != null&&timeListWindow.isShowing()) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
            }else if(timeListWindow!=null){
                // Passes the current time selection and custom dates, then gives the popup the
                // type 3 filter values.
                timeListWindow.setData(listTimeStatus,dateCode,true,startDate,endDate);
                timeListWindow.setNumData(3, auditAction, businessCode, depId, dateCode, startDate, endDate);
                if (!timeListWindow.isShowing()){
                    timeListWindow.showPpw(ll_float_bg);
                    setTopProvinceTextColor(true);
                }
                timeListWindow.setCommonClassificationListener((action, documentTypeCode, documentTypeName, endTime, positionFromTop) -> {
                    // Three outcomes. "close" only clears the highlight. "data1" is a custom
                    // range, where documentTypeName carries the start date and endTime the end
                    // date, and dateCode is cleared. Any other action is a preset, which sets
                    // dateCode and clears both dates.
                    if (action.equals("close")){
                        setTopProvinceTextColor(false);
                    } else if (action.equals("data1")){
                        setTopProvinceTextColor(false);
                        dateCode = "";
                        startDate = documentTypeName;
                        endDate = endTime;
                        // A custom range always shows "自定义" instead of the dates themselves.
                        tv_province_name.setText("自定义");
                        if (timeListWindow != null) {
                            timeListWindow.dismiss();
                        }
                        setTopProvinceTextColor(false);
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }else{
                        setTopProductTextColor(false);
                        dateCode = documentTypeCode;
                        startDate = "";
                        endDate = "";
                        // A preset name containing 全部 or 所有 puts the "审批时间" label back.
                        tv_province_name.setText(documentTypeName.contains("全部") || documentTypeName.contains("所有") ? "审批时间" : documentTypeName);
                        if (timeListWindow != null) {
                            timeListWindow.dismiss();
                        }
                        setTopProvinceTextColor(false);
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        getStatusList();
                        if (rlv_result_list_view != null) {
                            rlv_result_list_view.scrollToPosition(0);
                        }
                    }
                });
            }
        });
        // Action filter header; it returns early until the type 2 response has filled listDpeTime.
        ll_status_list.setOnClickListener(view -> {
            if (listDpeTime == null) {
                return;
            }
            if (statusListWindowDep!=null&&statusListWindowDep.isShowing()){
                statusListWindowDep.dismiss();
                setTopProductTextColor(false);
            }
            if (timeListWindow!=null&&timeListWindow.isShowing()){
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
            }
            if (depListWindow!=null&&depListWindow.isShowing()){
                depListWindow.dismiss();
                setStatusTextColor(false);
            }else if(depListWindow!=null){
                setStatusTextColor(true);
                // Same flow as the department popup, but a selection writes auditAction and
                // relabels tv_status_name.
                depListWindow.setData(listDpeTime.getInterestList(),listDpeTime.getOtherList(),getCode(auditAction,"审批动作"))
                        .setCommonClassificationListener((action, code, codeName, codes, mList) -> {
                            if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action)) {
                                operateButton(action,code, codes,listDpeTime,"审批动作");
                            }else{
                                setStatusTextColor(false);
                                auditAction = code.getCode();
                                tv_status_name.setText(codeName.contains("全部") || codeName.contains("所有") ? "审批动作" : codeName);
                                if (depListWindow != null) {
                                    depListWindow.dismiss();
                                }
                                setStatusTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                                if (rlv_result_list_view != null) {
                                    rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                        }).showPpw(ll_float_bg,false).setOnDismissListener(() -> setStatusTextColor(false));
            }
        });
    }

    /*构建弹窗选中参数*/
    private ParameterPop1Bean getCode(String code, String type) {
        ParameterPop1Bean data=new ParameterPop1Bean();
        data.setCode(code);
        data.setZero(false);
        if ("部门".equals(type)){
            if (TextFunKt.isNotEmpty(auditAction)||TextFunKt.isNotEmpty(dateCode)||TextFunKt.isNotEmpty(startDate)||TextFunKt.isNotEmpty(endDate)){
                data.setNot(true);
            }else{
                data.setNot(false);
            }
            data.setNum(true);
        }else if ("审批动作".equals(type)){
            if (TextFunKt.isNotEmpty(depId)||TextFunKt.isNotEmpty(dateCode)||TextFunKt.isNotEmpty(startDate)||TextFunKt.isNotEmpty(endDate)){
                data.setNot(true);
            }else{
                data.setNot(false);
            }
            data.setNum(false);
        }
        return data;
    }

    /*操作停靠*/
    private void operateButton(String action, ParameterPop1Bean number,  String name, FridgeResultListModule listItem, String type) {
        LikeTopUpDownDataBean likeData;
        if ("not".equals(action)){
            initData(type);
        }else{
            likeData =new LikeTopUpDownDataBean("","",null,new ArrayList<>(),new ArrayList<>());
            for (FridgePopWinItemModule itemModule: listItem.getInterestList()) {
                likeData.getMyInterests().add(itemModule.getItem());
                // getCode is called with number.isZero(), which getCode always sets to false.
                if (number.getCode().equals(itemModule.getCode(number.isZero()))) {
                    likeData.setCode(itemModule.getItem().getClassifyCode());
                    likeData.setAction(name);
                    likeData.setDataItem(itemModule.getItem());
                }
            }
            for (FridgePopWinItemModule itemModule: listItem.getOtherList()) {
                likeData.getOthers().add(itemModule.getItem());
                if (number.getCode().equals(itemModule.getCode(number.isZero()))) {
                    likeData.setCode(itemModule.getItem().getClassifyCode());
                    likeData.setAction(name);
                    likeData.setDataItem(itemModule.getItem());
                }
            }
            // Maps the action to a classification constant; "not" never reaches here, and an
            // unrecognised action sends no request.
            switch (action){
                case "like":
                    /*点赞*/
                    likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION,likeData,type);
                    break;
                case "top":
                    /*置顶*/
                    likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION,likeData,type);
                    break;
                case "move":
                    /*移动*/
                    likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION,likeData,type);
                    break;
            }
        }
    }

    /*初始化数据*/
    private void initData( String type) {
        tv_product_line.setText("部门");
        setTopProductTextColor(false);
        depId = "";
        tv_status_name.setText("审批动作");
        setStatusTextColor(false);
        auditAction = "";
        tv_province_name.setText("审批时间");
        setTopProvinceTextColor(false);
        dateCode = "";
        startDate = "";
        endDate = "";
        switch (type){
            case "部门":
                setTopProductTextColor(true);
                break;
            case "审批动作":
                setStatusTextColor(false);
                break;
        }
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * On success, re-fetches only the list for the popup that triggered the call, which refreshes
     * it in place if it is still open. A failure shows a fixed toast.
     */
    private void likeTopMoveClassification(String classification, LikeTopUpDownDataBean likeData,String type) {
        OARequestApi.interestClassification(classification, likeData, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String module) {
                switch (type){
                    case "部门":
                        queryMyAuditDepGroupCount();
                        break;
                    case "审批动作":
                        queryMyAuditDepGroupCount2();
                        break;
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("操作失败", 1000);
            }
        });
    }

    /*返回关闭弹窗*/
    private boolean closeWindow() {
        if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
            statusListWindowDep.dismiss();
            setTopProductTextColor(false);
            return true;
        } else if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        } else if (depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /*颜色*/
    private void setTopStampTextColor(boolean isSelected) {
        if (isSelected) {
            tv_stamp_status.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_stamp_status.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_stamp_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_stamp_status.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_stamp_status.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_stamp_status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    private void setTopProductTextColor(boolean isSelected) {
        if (isSelected) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopProvinceTextColor(boolean isSelected) {
        if (isSelected) {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setStatusTextColor(boolean isSelected) {
        if (isSelected) {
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
     * A swipe reloads page 1 and the popup counts without calling resetView first, unlike filter
     * changes.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(
                R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mHelper.loadingStart(1);
                        getStatusList();
                    }
                });
    }

    /**
     * 控件
     */
    private void findViewId() {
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
        view_first_line = $(R.id.view_first_line);
        view_second_line = $(R.id.view_second_line);
        ll_stamp_status = (LinearLayout) $(R.id.ll_stamp_status);
        tv_stamp_status = (TextView) $(R.id.tv_stamp_status);
        iv_stamp_status = (ImageView) $(R.id.iv_stamp_status);
        tv_examine_approve_loan1 = (TextView) $(R.id.tv_examine_approve_loan1);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case 1265:
                if (eventCenter.getData() != null) {
                    int param = (int) eventCenter.getData();
                    switch (param) {
                        case 1:
                            if (status == 1) mToast.showMessage("提交审核失败", 1000);
                            break;
                        case 2:
                            if (status == 1) mToast.showMessage("提交审核成功", 1000);
                            if (rlv_result_list_view != null) {
                                rlv_result_list_view.scrollToPosition(0);
                            }
                            // The reload runs in both modes, so record lists also refresh after a
                            // submission.
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
