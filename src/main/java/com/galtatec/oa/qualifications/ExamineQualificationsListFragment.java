/*
 * Shows a paged list of approval records in a RecyclerView, with up to four dropdown filter bars
 * above it. Two arguments set in newInstance choose the query mode (status) and the record
 * category (dataStatus). initViewsAndEvents turns these into a business code and a filter-bar
 * layout, then wires the adapter, the paging helper, swipe refresh and the filter popups. The
 * paging helper calls loadData(page), which runs one of two OARequestApi queries and hands the
 * rows back to the helper. Choosing a filter stores its code in a shared field, resets the helper,
 * reloads from page 1 and fetches fresh popup options through getStatusList; event 1265 also
 * restarts loading.
 */
package com.galtatec.oa.qualifications;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.ExpenseTypeListener;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.invoice.adapter.InvoiceRecordsListTwoAdapter;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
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
 * desc   :   审批流程列表
 */
public class ExamineQualificationsListFragment extends BaseLazyFragment {
    /**
     * Its spinner is stopped in every success and failure callback of loadData, and the scroll
     * listener enables it only while the first visible row is at position 0.
     */
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    /**
     * Built over mList together with dataStatus and status, so the adapter and the empty-result
     * branch of loadData work on the same list object.
     */
    private InvoiceRecordsListTwoAdapter invoiceRecordsListAdapter;
    //分页刷新加载
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * 数据
     */
    private List<ExamineApproveModule.ExamineChildList> mList = new ArrayList<>();//审批流程管理
    //隐藏的弹弹层
    private FilingLinePopWindow timeListWindow, depListWindow, statusListWindowDep, stampListWindow;
    //弹出数据列表
    private List<FridgePopWinItemModule> listStatusDep = new ArrayList<>();
    /**
     * Options for the time popup; this list is only read when timeListWindow is opened.
     */
    private List<FridgePopWinItemModule> listTimeStatus = new ArrayList<>();
    /**
     * Options for the audit-action popup (depListWindow); getStatusList replaces the whole
     * reference with querySealAuditRecordActionGroup results when they are non-empty.
     */
    private List<FridgePopWinItemModule> listDpeTime = new ArrayList<>();
    /**
     * Options for the stamp-type popup (stampListWindow); getStatusList replaces the reference
     * with queryAuditSealRecordGroupList results when they are non-empty.
     */
    private List<FridgePopWinItemModule> listStampTime = new ArrayList<>();

    /**
     * Read from the "status" argument. A value of 1 selects queryMyAuditPage and hides the filter
     * bar; 2 selects queryMySealAuditRecordPage and hides the stamp filter; any other value makes
     * loadData issue no request.
     */
    private int status = 0;//判断是否是审核
    /**
     * Read from the "dataStatus" argument. It picks businessCode and the filter layout, is sent as
     * the category to queryMySealAuditRecordPage, and for 7, 8 and 9 maps to group id 1, 2 and 3
     * in getStatusList.
     */
    private int dataStatus = 0;
    private TextView tv_examine_approve_loan1;
    private LinearLayout ll_product_line, ll_province_list, ll_status_list;
    private LinearLayout ll_float_bg;
    private TextView tv_product_line, tv_province_name, tv_status_name;
    private ImageView iv_product_line, iv_province_img, iv_status_img;
    private View view_first_line, view_second_line;//底部横线
    private LinearLayout ll_stamp_status;//盖章的分组布局
    private TextView tv_stamp_status;
    private ImageView iv_stamp_status;//盖章状态
    /**
     * Sent only by the status 1 query. It stays "" for dataStatus 6 and for any value outside 1 to
     * 9.
     */
    private String businessCode = "";
    /**
     * Code chosen in the audit-action popup. It is sent by the status 2 list query and by
     * queryAuditSealRecordGroupList, and passed back to the popup as its current selection.
     */
    private String auditAction = "";//审批动作
    /**
     * Code chosen in the statusListWindowDep popup; it is handed back to that popup as the current
     * selection each time the popup opens.
     */
    private String depId = "";//部门id
    /**
     * Code chosen in the time popup; the "data1" action resets it to "".
     */
    private String dateCode = "";
    /**
     * Code chosen in the stamp popup for dataStatus 7 to 9. It is sent by the status 2 list query
     * and by querySealAuditRecordActionGroup.
     */
    private String sealType = "";//盖章类型
    private boolean isFirst = false;

    /**
     * The first parameter is stored under "dataStatus" and the second under "status". For example,
     * newInstance(7, 2) gives a seal-category list in query mode 2.
     */
    public static ExamineQualificationsListFragment newInstance(int listType, int dode) {
        ExamineQualificationsListFragment fragment = new ExamineQualificationsListFragment();
        Bundle args = new Bundle();
        args.putInt("dataStatus", listType);
        args.putInt("status", dode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout whose view ids findViewId looks up.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_examine_approve_list;
    }

    /**
     * Arguments are read before anything else because both switches and every later setup step
     * depend on status and dataStatus.
     */
    @Override
    protected void initViewsAndEvents() {
        dataStatus = getArguments().getInt("dataStatus");
        status = getArguments().getInt("status");
        // Must run before the switches below, which change the visibility of views that are only
        // assigned here.
        findViewId();
        // Mode 1 hides the whole filter bar. Mode 2 shows it, hides the stamp group and shows the
        // second divider. Other values keep the layout as inflated.
        switch (status) {
            case 1:
                ll_float_bg.setVisibility(View.GONE);
                break;
            case 2:
                ll_float_bg.setVisibility(View.VISIBLE);
                ll_stamp_status.setVisibility(View.GONE);
                view_second_line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Runs after the status switch, so its visibility changes win. With status 2 and
        // dataStatus 7, the stamp group hidden above becomes visible again, and the product-line
        // and province filters are hidden.
        switch (dataStatus) {
            case 1:
                //出差流程
                businessCode = "20200";
                break;
            case 2:
                //票据信息 展开折叠
                businessCode = "20300";
                break;
            case 3:
                //报销流程
                businessCode = "20400";
                break;
            case 4:
                //用印申请
                businessCode = "40000";
                break;
            case 5:
                //收款审核
                businessCode = "10000";
                break;
            case 6:
                //资质申请 权限代替
                businessCode = "";
                break;
            case 7:
                //印章申请
                businessCode = "50200";
                //印章 资质 借章
                ll_stamp_status.setVisibility(View.VISIBLE);
                ll_product_line.setVisibility(View.GONE);
                view_second_line.setVisibility(View.GONE);
                ll_province_list.setVisibility(View.GONE);
                // Placeholder label; the stamp popup restores it when an option whose name
                // contains 全部 or 所有 is chosen.
                tv_stamp_status.setText("盖章类型");
                break;
            case 8:
                //资质申请
                businessCode = "50300";
                ll_stamp_status.setVisibility(View.VISIBLE);
                ll_product_line.setVisibility(View.GONE);
                view_second_line.setVisibility(View.GONE);
                ll_province_list.setVisibility(View.GONE);
                tv_stamp_status.setText("资质类型");
                break;
            case 9:
                //借章申请
                businessCode = "50400";
                ll_stamp_status.setVisibility(View.VISIBLE);
                ll_product_line.setVisibility(View.GONE);
                view_second_line.setVisibility(View.GONE);
                ll_province_list.setVisibility(View.GONE);
                tv_stamp_status.setText("借章类型");
                break;
        }
        // setRecycleView creates mHelper and asks for page 1. The refresh listener installed next
        // uses mHelper only when it fires. getStatusList starts the option queries that
        // initPopWindow's handlers later read.
        setRecycleView();
        initRefreshView();
        getStatusList();
        initPopWindow();
    }

    private void setRecycleView() {
        LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // Supplies match-parent width and wrap-content height as the default params for child
        // views that lack their own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        //需要item设置高度不然加入头默认先显示头空条目
        invoiceRecordsListAdapter = new InvoiceRecordsListTwoAdapter(mContext, mList, dataStatus, status, new ExpenseTypeListener() {
            @Override
            public void ItemChooseData(int position, String productName, String ProductId, List<ModExpenseItemTypeTreeModule.ListBean> listBeans) {
                if (rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(position);
                }
            }
        });
        rlv_result_list_view.setAdapter(invoiceRecordsListAdapter);
        /**
         * 处理刷新 加载更多
         */
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, invoiceRecordsListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                }
        );
        // Registers the pull frame, the load-more footer and the multi-state view for first-load
        // and failure states, then requests page 1.
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        mHelper.loadingStart(1);
        // Type 1 shows msg as a toast for 1000 ms. Type 2 resets the helper and reloads from page
        // 1. Other types are ignored.
        invoiceRecordsListAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String typrStr, int position, String msg, boolean booleanData, Object obj) {
                switch (type) {
                    case 1:
                        mToast.showMessage(msg, 1000);
                        break;
                    case 2://刷新列表
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                        break;
                    default:
                        break;
                }
            }
        });
        // The cast is valid because setRecycleView installs a LinearLayoutManager. If the first
        // visible row is 3, swipe refresh is disabled so a downward drag scrolls the list instead;
        // with no rows the position is RecyclerView.NO_POSITION (-1), which also disables it.
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int pos = layoutManager.findFirstVisibleItemPosition();
                Log.e("pos", "pos" + pos);
                Log.e("pos", "pos----" + firstCompletelyPosition);
                srl_home_refresh.setEnabled(pos == 0);
            }
        });
    }

    /**
     * Joins msg, "-" and the string form of t, prints the result and returns it. For example,
     * ("a", 5) gives "a-5", and a null t gives "a-null".
     */
    public <T> String commonMethod(String msg, T t) {
        String result = msg + "-" + t;
        System.out.println("普通泛型方法 ： " + result);
        return result;
    }

    /**
     * The three visibility hooks do nothing; the first load is started from initViewsAndEvents
     * through setRecycleView.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Public way to close an open filter popup; the boolean from closeWindow is ignored here.
     */
    public void upData() {
        closeWindow();
    }

    //上拉加载触发
    private void loadData(int page) {
        //加载数据
        if (status == 1) {
            // Mode 1 path. It sends the page number and businessCode, and no filter fields.
            OARequestApi.queryMyAuditPage(page, businessCode, new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // The error text goes to the helper for its failure view, and the swipe
                    // spinner is stopped even when the request fails.
                    mHelper.loadingFail(errorMessage);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(ExamineApproveModule module) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    // 1246: approval count event
                    if (module != null) {
                        // The record total is posted on the default EventBus under code 1246
                        // whenever a module arrives, even if its list is null, and before the rows
                        // reach the helper.
                        EventBus.getDefault().post(new EventCenter<>(1246, module.getTotal()));
                    }
                    if (module != null && module.getList() != null) {
                        // Passes this page's rows and the total page count to the helper.
                        mHelper.loadingSuccess(module.getList(), module.getPages());
                    } else {
                        // With no module or no list, the shared list is emptied and passed as the
                        // page. The page count falls back to 0 only when the module itself is
                        // null.
                        mList.clear();
                        mHelper.loadingSuccess(mList, module != null ? module.getPages() : 0);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else if (status == 2) {
            // Mode 2 path. It sends dataStatus as the category with the current sealType and
            // auditAction, passes "" for the last filter, and does not send businessCode.
            OARequestApi.queryMySealAuditRecordPage(page, dataStatus, sealType, auditAction, "", new BaseRequestApi.ResponseMoldel<ExamineApproveModule>() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    mHelper.loadingFail(errorMessage);
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                }

                @Override
                public void onSuccess(ExamineApproveModule module) {
                    if (srl_home_refresh != null) {
                        srl_home_refresh.setRefreshing(false);
                    }
                    // Same result handling as mode 1, except that no count event is posted.
                    if (module != null && module.getList() != null) {
                        mHelper.loadingSuccess(module.getList(), module.getPages());
                    } else {
                        mList.clear();
                        mHelper.loadingSuccess(mList, module != null ? module.getPages() : 0);
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        }
    }

    /**
     * dataStatus 1 to 6 fetch nothing. For 7, 8 and 9, two independent requests run with group id
     * 1, 2 or 3. This method runs again after every filter choice and every swipe refresh, so the
     * option lists follow the other active filter.
     */
    public void getStatusList() {
        switch (dataStatus) {
            case 1:
                //出差流程

                break;
            case 2:
                //票据信息 展开折叠

                break;
            case 3:
                //报销流程

                break;
            case 4:
                //用印申请

                break;
            case 5:
                //收款审核
                break;
            case 6:
                //资质申请 权限代替
                break;
            case 7:
                // Stamp-type options, narrowed by the current auditAction.
                OARequestApi.queryAuditSealRecordGroupList(1, auditAction, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            // A null, empty or failed response leaves the previous list and window
                            // in place.
                            listStampTime = module.getResult();
                            // Each non-empty response builds a new window, so any listener set on
                            // the old one is dropped. The click handler sets a listener again on
                            // every open. Until the first non-empty response, stampListWindow is
                            // null and tapping the stamp bar does nothing.
                            stampListWindow = new FilingLinePopWindow(mContext);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
                // Audit-action options, narrowed by the current sealType; this window uses the
                // two-argument constructor with 2.
                OARequestApi.querySealAuditRecordActionGroup(1, sealType, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listDpeTime = module.getResult();
                            depListWindow = new FilingLinePopWindow(mContext, 2);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
                //印章申请
                break;
            case 8:
                // Same as case 7, but with group id 2.
                OARequestApi.queryAuditSealRecordGroupList(2, auditAction, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listStampTime = module.getResult();
                            stampListWindow = new FilingLinePopWindow(mContext);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
                // Action options for group 2, narrowed by sealType.
                OARequestApi.querySealAuditRecordActionGroup(2, sealType, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listDpeTime = module.getResult();
                            depListWindow = new FilingLinePopWindow(mContext, 2);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
                //资质申请
                break;
            case 9:
                // Same as case 7, but with group id 3.
                OARequestApi.queryAuditSealRecordGroupList(3, auditAction, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listStampTime = module.getResult();
                            stampListWindow = new FilingLinePopWindow(mContext);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
                // Action options for group 3, narrowed by sealType.
                OARequestApi.querySealAuditRecordActionGroup(3, sealType, new BaseRequestApi.ResponseMoldel<StatusListModule>() {

                    @Override
                    public void onSuccess(StatusListModule module) {
                        if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                            listDpeTime = module.getResult();
                            depListWindow = new FilingLinePopWindow(mContext, 2);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
                //借章申请
                break;
        }

    }

    /**
     * Each bar toggles its own popup and first dismisses some of the others. Opening a popup loads
     * its options and current code, anchors it at ll_float_bg, highlights the label and attaches a
     * selection listener. A selection stores the code, relabels the bar, closes the popup, reloads
     * from page 1, fetches fresh options and scrolls to the top.
     */
    private void initPopWindow() {
        // Department bar. If its popup is showing, a tap dismisses it; otherwise the tap opens it.
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
                    statusListWindowDep.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if (statusListWindowDep != null) {
                        // depId is passed as the current selection so the popup can mark it.
                        statusListWindowDep.setData(listStatusDep, depId, false, "", "");
                        if (!statusListWindowDep.isShowing()) {
                            statusListWindowDep.showPpw(ll_float_bg);
                            setTopProductTextColor(true);
                        }
                        // The listener is attached on every open rather than once, because
                        // getStatusList may replace window objects.
                        statusListWindowDep.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String appListCode, String appListName, String productId, Object businessModule) {
                                // "close" only resets the label style and keeps depId as it was.
                                if (action.equals("close")) {
                                    setTopProductTextColor(false);
                                } else {
                                    setTopProductTextColor(false);
                                    depId = appListCode;
                                    // An option named "全部部门" stores its code but sets the label
                                    // back to the placeholder "部门".
                                    tv_product_line.setText((appListName.contains("全部") || appListName.contains("所有")) ? "部门" : appListName);
                                    if (statusListWindowDep != null) {
                                        statusListWindowDep.dismiss();
                                    }
                                    setTopProductTextColor(false);
                                    // The helper is reset before page 1 is requested, so the new
                                    // filter starts a fresh list.
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        // Time bar. It uses the same toggle pattern with dateCode, and its listener has an extra
        // "data1" action.
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
                    statusListWindowDep.dismiss();
                    setTopProductTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                } else {
                    if (timeListWindow != null) {
                        timeListWindow.setData(listTimeStatus, dateCode, false, "", "");
                        if (!timeListWindow.isShowing()) {
                            timeListWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }
                        timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String appListCode, String appListName, String productId, Object
                                    businessModule) {
                                if (action.equals("close")) {
                                    setTopProvinceTextColor(false);
                                } else if (action.equals("data1")) {
                                    setTopProvinceTextColor(false);
                                    dateCode = "";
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
                                } else {
                                    setTopProductTextColor(false);
                                    // Any other action stores the option's code. Names containing
                                    // 全部 or 所有 show the placeholder 审批时间.
                                    dateCode = appListCode;
                                    tv_province_name.setText((appListName.contains("全部") || appListName.contains("所有")) ? "审批时间" : appListName);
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
                            }
                        });
                    }
                }
            }
        });

        // Audit-action bar. It dismisses the stamp, department and time popups first, then toggles
        // depListWindow.
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stampListWindow != null && stampListWindow.isShowing()) {
                    stampListWindow.dismiss();
                    setTopStampTextColor(false);
                }
                if (statusListWindowDep != null && statusListWindowDep.isShowing()) {
                    statusListWindowDep.dismiss();
                    setTopProductTextColor(false);
                }
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else {
                    if (depListWindow != null) {
                        // auditAction is passed as the current selection.
                        depListWindow.setData(listDpeTime, auditAction, false, "", "");
                        if (!depListWindow.isShowing()) {
                            depListWindow.showPpw(ll_float_bg);
                            setStatusTextColor(true);
                        }
                        depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String appListCode, String appListName, String productId, Object
                                    businessModule) {
                                if (action.equals("close")) {
                                    setStatusTextColor(false);
                                } else {
                                    setStatusTextColor(false);
                                    // A new auditAction affects both the mode 2 list query and the
                                    // stamp-type options fetched by getStatusList below.
                                    auditAction = appListCode;
                                    tv_status_name.setText((appListName.contains("全部") || appListName.contains("所有")) ? "审批动作" : appListName);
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
                            }
                        });
                    }
                }
            }
        });

        // Stamp bar. It dismisses only the audit-action popup before toggling its own.
        ll_stamp_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                //盖章状态
                if (stampListWindow != null && stampListWindow.isShowing()) {
                    stampListWindow.dismiss();
                    setTopStampTextColor(false);
                } else {
                    if (stampListWindow != null) {
                        stampListWindow.setData(listStampTime, sealType, false, "", "");
                        if (!stampListWindow.isShowing()) {
                            stampListWindow.showPpw(ll_float_bg);
                            setTopStampTextColor(true);
                        }
                        stampListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String appListCode, String appListName, String productId, Object
                                    businessModule) {
                                if (action.equals("close")) {
                                    setTopStampTextColor(false);
                                } else {
                                    setTopStampTextColor(false);
                                    // Only dataStatus 7 to 9 store the code in sealType and
                                    // relabel with their own placeholder; 1 to 6 leave sealType as
                                    // it was, but still reload below.
                                    switch (dataStatus) {
                                        case 1:
                                            //出差流程
                                            break;
                                        case 2:
                                            //票据信息 展开折叠
                                            break;
                                        case 3:
                                            //报销流程
                                            break;
                                        case 4:
                                            //用印申请
                                            break;
                                        case 5:
                                            //收款审核
                                            break;
                                        case 6:
                                            //资质申请 权限代替
                                            break;
                                        case 7:
                                            //印章申请
                                            sealType = appListCode;
                                            tv_stamp_status.setText((appListName.contains("全部") || appListName.contains("所有")) ? "盖章类型" : appListName);
                                            break;
                                        case 8:
                                            //资质申请
                                            sealType = appListCode;
                                            tv_stamp_status.setText((appListName.contains("全部") || appListName.contains("所有")) ? "资质类型" : appListName);
                                            break;
                                        case 9:
                                            //借章申请
                                            sealType = appListCode;
                                            tv_stamp_status.setText((appListName.contains("全部") || appListName.contains("所有")) ? "借章类型" : appListName);
                                            break;
                                    }
                                    if (stampListWindow != null) {
                                        stampListWindow.dismiss();
                                    }
                                    setTopStampTextColor(false);
                                    // Reloads from page 1 with the new sealType, and getStatusList
                                    // then fetches audit-action options narrowed by it.
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Checks three windows in a fixed order and dismisses only the first one that is showing,
     * restoring its label style. Returns true if one was dismissed and false if none was showing.
     */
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

    /**
     * true gives the stamp label the highlight colour, bold text and the blue triangle; false
     * restores the plain colour, normal weight and the gray triangle.
     */
    private void setTopStampTextColor(boolean ishow) {
        if (ishow) {
            tv_stamp_status.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_stamp_status.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_stamp_status.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_stamp_status.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_stamp_status.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_stamp_status.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Same styling switch for the department label and its arrow.
     */
    private void setTopProductTextColor(boolean ishow) {
        if (ishow) {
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
     * Same styling switch for the time label and its arrow.
     */
    private void setTopProvinceTextColor(boolean ishow) {
        if (ishow) {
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
     * Same styling switch for the audit-action label and its arrow.
     */
    private void setStatusTextColor(boolean ishow) {
        if (ishow) {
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
     * A swipe requests page 1 and fetches the options again. Unlike a filter choice it does not
     * call resetView, and the spinner is stopped by the loadData callbacks.
     */
    private void initRefreshView() {
        // 设置刷新样式的进度条颜色
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                getStatusList();
            }
        });
    }

    /**
     * Looks up every view through the base class's $(id) helper; the loan label is hidden as soon
     * as it is found.
     */
    private void findViewId() {
        tv_examine_approve_loan1 = (TextView) $(R.id.tv_examine_approve_loan1);
        tv_examine_approve_loan1.setVisibility(View.GONE);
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
    }

    /**
     * Handles code 1265. The payload must be an Integer for the cast. A value of 1 shows a failure
     * toast in mode 1 only. A value of 2 shows a success toast in mode 1, then in both modes
     * scrolls to the top, resets and reloads from page 1. Other values, and a null payload, are
     * ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // 1265: refresh approve list event
            case 1265:
                if (eventCenter.getData() != null) {
                    int result = (int) eventCenter.getData();
                    switch (result) {
                        case 1:
                            if (status == 1) {
                                mToast.showMessage("提交审核失败", 1000);
                            }
                            break;
                        case 2:
                            if (status == 1) {
                                mToast.showMessage("提交审核成功", 1000);
                            }
                            if (rlv_result_list_view != null) {
                                rlv_result_list_view.scrollToPosition(0);
                            }
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void jsonData(String json) {
    }
}
