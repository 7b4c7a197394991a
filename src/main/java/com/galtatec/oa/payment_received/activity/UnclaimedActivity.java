/*
 * Shows a paged list of incoming payments to be claimed, filtered by four string criteria:
 * receiving company, fee parameter, claim status and cost center. loadData fetches each page
 * through PullRefreshAndLoadMoreHelper. getStatusList sends the same four criteria to fetch the
 * option lists for the four filter popups. Picking an option stores its code in the matching
 * field, restarts the list at page 1 and fetches the options again, so the list and the popups
 * follow the current combination. Opening one popup closes any other, and the back key or the
 * title back button closes an open popup before leaving the screen.
 */
package com.galtatec.oa.payment_received.activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.payment_received.adapter.UnClaimedListAdapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import com.torsarex.app.component.pop1.FridgePopWindow;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.component.pop1.ParameterPop1Bean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class UnclaimedActivity extends BaseActivity {
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private ImageView iv_product_line,iv_province_img,iv_status_img,iv_department_img;
    private TextView tv_tips_chat,tv_product_line,tv_tips_chat2,tv_tips_chat_bottom;
    private SwipeRefreshLayout srl_home_refresh;
    private LinearLayout ll_float_bg;
    private LinearLayout ll_loading;
    private LinearLayout ll_product_line,ll_province_list,ll_status_list,ll_department_list,ll_tips_chat;
    TextView tv_province_name;
    private TextView tv_status_name,tv_department_name;
    /**
     * Backing list handed to the adapter when it is built; loadData points it at each page that
     * arrives with a list, or clears it when the response has no list.
     */
    private List<ClaimedListModule.LiseBean> mList = new ArrayList();
    RecyclerView rlv_result_list_view;
    PullRefreshAndLoadMoreHelper mHelper;
    private FridgePopWindow statusListWindow;
    StatusListPopWindow timeListWindow;
    private StatusListPopWindow depListWindow;
    private FridgePopWindow departmentListWindow;

    /**
     * Receiving-company options, split into an interest list and an other list. It stays null
     * until getStatusList gets a response in which at least one of the two lists has items. While
     * it is null or empty, tapping the company header shows the loading panel instead of a popup.
     */
    private FridgeResultListModule listStatus;
    /**
     * Cost-center options for departmentListWindow, filled under the same rule as listStatus.
     */
    private FridgeResultListModule listdepartment;
    /**
     * Options for the amount popup timeListWindow; replaced only when a response carries a
     * non-empty list.
     */
    private List<StatusResultModule.CostCenterParamListDTO> listTime = new ArrayList();
    /**
     * Options for the claim-status popup depListWindow, rebuilt from the response's status items.
     */
    private List<StatusResultModule.CostCenterParamListDTO> listDpe = new ArrayList();
    private UnClaimedListAdapter projectFilingChildAdapter;
    private ProgressDialog progressDialog;
    private String projectId = "";
//    type=1表示新增到款认领
    private int type=0;
    private int isP=0;
    /**
     * The four current filter codes, sent with both the list request and the options request. Each
     * one starts at "0". initData resets status to "-1" and the other three to "0".
     */
    private String incomeCompanyId = "0";
    private String incomeCostCenterId = "0";
    String commonFeeParam = "0";
    private String status = "0";
    private String department = "0";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt yields 0 for a missing key, so a launch without these extras gets the
        // plain title and isP 0.
        this.type = extras.getInt("type");
        this.isP = extras.getInt("isP");
        this.projectId = extras.getString("projectId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unclaimed;
    }

    /**
     * findViewId must run first because every later step uses the bound views. setRecycleView
     * creates mHelper and starts the first page load. setStatusView creates the popups that
     * initPopWindow's handlers open. getStatusList fetches their options without waiting for the
     * list.
     */
    @Override
    protected void initViewsAndEvents() {
        //设置顶部标题
        initTitleBar(mTitleBarView, type==1 ? "新增到款认领" : "到款认领区", true);

        //设置状态栏
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        /**
         * 设置导航栏左侧返回
         */
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A back tap on the title bar only closes an open filter popup; the screen
                // finishes only when no popup was open.
                if (!closeWindow())
                    finish();
            }
        });
        findViewId();
        setRecycleView();
        initRefreshView();
        setStatusView();
        getStatusList();
        initPopWindow();
    }

    private void setRecycleView() {
        // Rows that lack their own layout params get full width and content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        // The adapter gets type, projectId and isP, the same launch values that are passed to the
        // search screen.
        projectFilingChildAdapter = new UnClaimedListAdapter(mContext, mList,type,projectId,isP);
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);

        // The helper drives paging: whenever it needs a page, loadListData passes the page index
        // to loadData, which adds the current filters.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view, projectFilingChildAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageIndex) {
                        loadData(pageIndex);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        //判断是否可以刷新
                        return false;
                    }
                });

        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load at page 1, with msv_result_load_view showing the first-load and
        // failure states.
        mHelper.loadingStart(1);

        //设置recyclerview滚动监听,目前主要是判断滚动到顶部的时候判断是否屏蔽掉SwipeRefreshLayout的下拉刷新功能
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //LinearLayoutManager就是recyclerview对应的LayoutManager
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //取出第一项
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int firstPosition2 = linearLayoutManager.findFirstVisibleItemPosition();
                // Swipe refresh is enabled only while row 0 is at least partly visible, so a
                // downward drag in the middle of the list scrolls instead of reloading.
                srl_home_refresh.setEnabled(firstPosition2 == 0);
            }
        });
    }

    /**
     * Fetches one page of payments for the four current filters and reports it to mHelper. Both
     * outcomes stop the swipe spinner, which is running when the load came from a pull.
     */
    private void loadData(int currentPage) {
        OARequestApi.getModIncomePageList(currentPage, incomeCompanyId, commonFeeParam, status, incomeCostCenterId, new BaseRequestApi.ResponseMoldel<ClaimedListModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                //加载失败
                mHelper.loadingFail(msg);
                if(srl_home_refresh != null){
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ClaimedListModule result) {
                if(srl_home_refresh != null){
                    srl_home_refresh.setRefreshing(false);
                }
                if (result != null && result.getList() != null) {
                    // mList now refers to the new page, and the helper receives that list together
                    // with the total page count from the response.
                    mList = result.getList();
                    //加载成功
                    mHelper.loadingSuccess(result.getList(), result.getPages());
                } else {
                    // A missing list is reported as an empty page using result.getPages(), or no pages
                    // when there is no result.
                    mList.clear();
                    mHelper.loadingSuccess(mList, result != null ? result.getPages() : 0);
                }
            }
        });
    }

    /**
     * Fetches the options for all four popups, passing the current filters so the options depend
     * on what is already chosen. Each option list is replaced only when the response has usable
     * data for it; otherwise the previous options stay. A popup that is open gets the new data at
     * once. Both outcomes hide the loading panel that a tap before the options arrived had shown.
     */
    public void getStatusList() {
        OARequestApi.getIncomeSearchParams(incomeCompanyId, commonFeeParam, status, incomeCostCenterId,new BaseRequestApi.ResponseMoldel<StatusResultModule>() {
            @Override
            public void onTokenFail() {

            }
            @Override
            public void onFailure(int errorCode, String msg) {
                shawDialogLoading(false);
            }

            @Override
            public void onSuccess(StatusResultModule result) {
                shawDialogLoading(false);
                if(result != null){
                    // Company options are kept only when both lists are present and at least one
                    // has items. An empty interest list with three other items is accepted; a null
                    // other list is not.
                    if(result.getIncomeCompanyParamInterestList()!=null && result.getIncomeCompanyParamOtherList()!=null
                            &&(!result.getIncomeCompanyParamInterestList().isEmpty() ||!result.getIncomeCompanyParamOtherList().isEmpty())){
                        listStatus = new FridgeResultListModule(result.getIncomeCompanyParamInterestList(),result.getIncomeCompanyParamOtherList());
                        if(statusListWindow!=null && statusListWindow.isShowing()){
                            // Refills the open company popup, with getCode's parameters for the
                            // current company code.
                            FridgeResultListModule list = new FridgeResultListModule(listStatus.getInterestList(),listStatus.getOtherList());
                            statusListWindow.setData(list.getInterestList(), list.getOtherList(),getCode(incomeCompanyId,"收款单位"));
                        }
                    }

                    // An empty or missing amount list keeps the previous amount options.
                    if(result.getCommonFeeParamList()!=null && result.getCommonFeeParamList().size()>0){
                        listTime = result.getCommonFeeParamList();
                    }
                    // Cost-center options follow the same acceptance rule as the company options.
                    if(result.getIncomeCostCenterParamInterestList()!=null && result.getIncomeCostCenterParamOtherList()!=null
                            &&(!result.getIncomeCostCenterParamInterestList().isEmpty() ||!result.getIncomeCostCenterParamOtherList().isEmpty())){
                        listdepartment = new FridgeResultListModule(result.getIncomeCostCenterParamInterestList(),result.getIncomeCostCenterParamOtherList());
                        if(departmentListWindow!=null && departmentListWindow.isShowing()){
                            FridgeResultListModule list2 = new FridgeResultListModule(listdepartment.getInterestList(),listdepartment.getOtherList());
                            departmentListWindow.setData(list2.getInterestList(), list2.getOtherList(),getCode(incomeCostCenterId,"认领部门"));
                        }
                    }
                    // Status options arrive as popup items and are copied field by field into
                    // CostCenterParamListDTO, the type the status popup takes. listDpe is cleared
                    // only when the new status list has items.
                    if(result.getStatusParamList()!=null && result.getStatusParamList().size()>0){
                        listDpe.clear();
                        for (int i=0;i<result.getStatusParamList().size();i++){
                            FridgePopWinItemModule item = result.getStatusParamList().get(i);
                            // The entry named "全部" gets type "-1" before it is copied, so its DTO
                            // carries "-1" as its type.
                            if(item.getName().equals("全部")){
                                item.setType("-1");
                            }
                            StatusResultModule.CostCenterParamListDTO dto = new StatusResultModule.CostCenterParamListDTO();
                            dto.setId(item.getId());
                            dto.setCode(item.getCode());
                            dto.setTop(item.getTop());
                            dto.setValue(item.getValue());
                            dto.setUserName(item.getUserName());
                            dto.setUserId(item.getUserId());
                            dto.setTopBusinessType(item.getTopBusinessType());
                            dto.setType(item.getType());
                            dto.setName(item.getName());
                            dto.setCount(item.getCount());
                            listDpe.add(dto);
                        }
                        if(depListWindow!=null && depListWindow.isShowing()){
                            // Refills the open status popup, passing the current status code.
                            depListWindow.setData(listDpe,status,false,"","");
                        }
                    }
                }
            }
        });
    }

    /**
     * Switches the ll_loading panel: true makes it visible, false hides it. On its first true call
     * it also creates the ProgressDialog and sets its message, and later calls reuse it.
     */
    private void shawDialogLoading(boolean isShaw){
        if(isShaw){
            if (progressDialog == null){
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中,请稍后...");
            }
            ll_loading.setVisibility(View.VISIBLE);
        }else{
            if(progressDialog != null && progressDialog.isShowing()){
            }
            ll_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the four filter popups once; initPopWindow, getStatusList, closeWindow and
     * testShowingWindow all work on these instances.
     */
    private void setStatusView() {
        statusListWindow = new FridgePopWindow(mContext);
        timeListWindow = new StatusListPopWindow(mContext, 9);
        depListWindow = new StatusListPopWindow(mContext, 10,true);
        departmentListWindow = new FridgePopWindow(mContext);
    }

    /**
     * Wires the four header buttons, which all follow the same steps. If the options have not
     * loaded, the button shows the loading panel and stops. If its popup is already open, it
     * closes it. Otherwise it closes any other popup, fills and shows its own and highlights its
     * header. Choosing an option stores the code, relabels the header, reloads page 1, fetches the
     * options again and scrolls to the top.
     */
    private void initPopWindow() {
        //分类按钮控制
        ll_product_line.setOnClickListener((view) -> {
            // No usable company data from getStatusList yet, so the button shows the loading
            // panel; the panel stays up until a getStatusList call finishes.
            if (listStatus == null || (listStatus.getInterestList().isEmpty() && listStatus.getOtherList().isEmpty())) {
                shawDialogLoading(true);
                return;
            }
            // testShowingWindow makes the tap a toggle: true means this popup was open and is now
            // closed; false means every other open popup has already been closed.
            if (testShowingWindow(statusListWindow)) {
                statusListWindow.dismiss();
                setTopProductTextColor(false);
            } else {
                //背景显示
                if (statusListWindow != null) {
                    setTopProductTextColor(true);

                    // getCode tells the popup which company code is selected and, through its not
                    // flag, whether any of the other filters is active.
                    statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(),getCode(incomeCompanyId,"收款单位"))
                            .setCommonClassificationListener((action, data, label, other, value) -> {
                                        /*点赞或置顶 删除分离出去单独处理,所以四个事情一套通用操作*/
                                        if("top".equals(action) || "move".equals(action) ||"like".equals(action) || "not".equals(action)){
                                            // These four actions edit the option groups rather
                                            // than filter the list, so they go to operateButton
                                            // with the full company option lists.
                                            operateButton(action,data,other,listStatus,"收款单位");
                                        }else{
                                            setTopProductTextColor(false);
                                            // The chosen item's code becomes the company filter. A
                                            // label containing "全部" or "所有" restores the default
                                            // header text "收款单位".
                                            incomeCompanyId = data.getCode();
                                            tv_product_line.setText(label.contains("全部") || label.contains("所有") ? "收款单位" : label);
                                            if (statusListWindow != null) {
                                                statusListWindow.dismiss();
                                            }
                                            setTopProductTextColor(false);
                                            // The list restarts from page 1 under the new filter,
                                            // and getStatusList then updates the other popups'
                                            // options for the new combination.
                                            mHelper.resetView();
                                            mHelper.loadingStart(1);
                                            //刷新筛选条件
                                            getStatusList();
                                            if (rlv_result_list_view != null)
                                                rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                            ).showPpw(ll_float_bg,false)
                    .setOnDismissListener(() -> setTopProductTextColor(false));
                }
            }
        });

        //到款金额列表按钮控制
        ll_province_list.setOnClickListener((view) -> {
            // Amount options come from listTime; when that list is empty they have not loaded yet.
            if (listTime == null || listTime.isEmpty()) {
                shawDialogLoading(true);
                return;
            }
            if (testShowingWindow(timeListWindow)) {
                timeListWindow.dismiss();
                setTopProvinceTextColor(false);
            } else {
                //背景显示
                if (timeListWindow != null) {
                    // The popup is filled with commonFeeParam as the current value before it is
                    // shown; its listener is set again on every open.
                    timeListWindow.setData(listTime,commonFeeParam, false,"","");
                    if(!timeListWindow.isShowing()){
                        timeListWindow.showPpw(ll_float_bg);
                        setTopProvinceTextColor(true);
                    }
                    timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String action, String code, String name, String other, Object value) {
                            // "close" only removes the header highlight. Any other action counts
                            // as a selection, and its code becomes the fee filter.
                            if(action.equals("close")){
                                setTopProvinceTextColor(false);
                            }else{
                                setTopProvinceTextColor(false);
                                commonFeeParam = code;
                                tv_province_name.setText(name.contains("全部") || name.contains("所有") ? "到款金额" : name);
                                if (timeListWindow != null) {
                                    timeListWindow.dismiss();
                                }
                                setTopProvinceTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                //刷新筛选条件
                                getStatusList();
                                if (rlv_result_list_view != null)
                                    rlv_result_list_view.scrollToPosition(0);
                            }
                        }
                    });
                }
            }
        });

        //状态列表按钮控制
        ll_status_list.setOnClickListener((view) -> {
            // Status options come from listDpe; when that list is empty they have not loaded yet.
            if (listDpe == null || listDpe.isEmpty()) {
                shawDialogLoading(true);
                return;
            }
            if (testShowingWindow(depListWindow)) {
                depListWindow.dismiss();
                setStatusTextColor(false);
            } else {
                //背景显示
                if (depListWindow != null) {
                    depListWindow.setData(listDpe,status, false,"","");
                    if(!depListWindow.isShowing()) {
                        depListWindow.showPpw(ll_float_bg);
                        setStatusTextColor(true);
                    }
                    depListWindow.setCommonClassificationListener((action, data, label, other, value) -> {
                                if("top".equals(action)){
                                    //置顶
                                    try {
                                        // For "top", value is cast to Integer and data and label
                                        // are parsed as ints before topUserBusiness is called. A
                                        // failed cast or parse is caught, and no request is sent.
                                        topUserBusiness(((Integer) value), Integer.parseInt(data), Integer.parseInt(label));
                                    }catch (Exception e){

                                    }
                                }else if(action.equals("close")){
                                    setStatusTextColor(false);
                                }else{
                                    setStatusTextColor(false);
                                    // In the status popup the chosen code arrives in data and
                                    // becomes the status filter.
                                    status = data;
                                    tv_status_name.setText(label.contains("全部") || label.contains("所有") ? "认领状态" : label);
                                    if (depListWindow != null) {
                                        depListWindow.dismiss();
                                    }
                                    setStatusTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    //刷新筛选条件
                                    getStatusList();
                                    if (rlv_result_list_view != null)
                                        rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                    );
                }
            }
        });

        //部门列表按钮控制
        ll_department_list.setOnClickListener((view) -> {
            // Cost-center options are checked the same way as the company options.
            if (listdepartment == null || (listdepartment.getInterestList().isEmpty() && listdepartment.getOtherList().isEmpty())) {
                shawDialogLoading(true);
                return;
            }
            if (testShowingWindow(departmentListWindow)) {
                departmentListWindow.dismiss();
                setDepartmentTextColor(false);
            } else {
                //背景显示
                if (departmentListWindow != null) {
                    setDepartmentTextColor(true);

                    // Unlike the company popup, this one is shown before setData. The chained
                    // calls then fill it with cost-center options and getCode's parameters for
                    // incomeCostCenterId.
                    departmentListWindow.showPpw(ll_float_bg,false)
                            .setData(listdepartment.getInterestList(), listdepartment.getOtherList(),getCode(incomeCostCenterId,"认领部门"))
                            .setCommonClassificationListener((action, data, label, other, value) -> {
                                        /*点赞或置顶 删除分离出去单独处理,所以四个事情一套通用操作*/
                                        if("top".equals(action) ||"move".equals(action) || "like".equals(action) || "not".equals(action)){
                                            // The option-group actions go to operateButton with
                                            // the full cost-center lists.
                                            operateButton(action,data,other,listdepartment,"认领部门");
                                        }else{
                                            setDepartmentTextColor(false);
                                            // The chosen code becomes incomeCostCenterId, which
                                            // both requests send as the cost-center filter.
                                            incomeCostCenterId = data.getCode();
                                            tv_department_name.setText(label.contains("全部") || label.contains("所有") ? "认领部门" : label);
                                            if (departmentListWindow != null) {
                                                departmentListWindow.dismiss();
                                            }
                                            setDepartmentTextColor(false);
                                            mHelper.resetView();
                                            mHelper.loadingStart(1);
                                            //刷新筛选条件
                                            getStatusList();
                                            if (rlv_result_list_view != null)
                                                rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                            ).setOnDismissListener(() -> setDepartmentTextColor(false));
                }
            }
        });
    }

    /**
     * Builds the popup parameters: the selected code, matched by id, with zero turned off. For
     * "收款单位", not is false only when the other three filters sit at initData's reset values "0",
     * "-1" and "0". "认领部门" uses the same test with company, fee and status. At start status is
     * "0", so not is true. After initData it is "-1", so not is false.
     */
    private ParameterPop1Bean getCode(String code, String names) {
        ParameterPop1Bean bean = new ParameterPop1Bean();//请求参数
        bean.setCode(code);//请求参数
        bean.setZero(false);
        bean.setCodeOrTypeOrId("id");
        //收款单位
        if("收款单位".equals(names)){
            if("0".equals(commonFeeParam) && "-1".equals(status) && "0".equals(incomeCostCenterId)){
                bean.setNot(false);
            }else{
                bean.setNot(true);
            }
        }
        //认领部门
        if("认领部门".equals(names)){
            if("0".equals(commonFeeParam) && "0".equals(incomeCompanyId) && "-1".equals(status)){
                bean.setNot(false);
            }else{
                bean.setNot(true);
            }
        }
        return bean;
    }

    /**
     * 喜欢、置顶、移动分类、删除分离
     * @param ope 操作类型
     * @param data 选中项参数
     * @param other 操作动作
     * @param resultList 筛选列表
     * @param names 筛选类别
     */
    private void operateButton(String ope, ParameterPop1Bean data, String other, FridgeResultListModule resultList, String names){
        // "not" clears every filter through initData and sends no request.
        if("not".equals(ope)){
            initData(names);
            return;
        }
        // Every option of both lists goes into the bean. The option whose id equals the selected
        // code becomes the target, carrying its classify code and the action taken from other. If
        // nothing matches, code and action stay "" and dataItem stays null.
        LikeTopUpDownDataBean bean = new LikeTopUpDownDataBean("","",null,new ArrayList<>(),new ArrayList<>());
        for (FridgePopWinItemModule itemModule:resultList.getInterestList()){
            bean.getMyInterests().add(itemModule.getItem());
            if(data.getCode().equals(itemModule.getId())){
                bean.setCode(itemModule.getItem().getClassifyCode());
                bean.setAction(other);
                bean.setDataItem(itemModule.getItem());
            }
        }
        for (FridgePopWinItemModule itemModule:resultList.getOtherList()){
            bean.getOthers().add(itemModule.getItem());
            if(data.getCode().equals(itemModule.getId())){
                bean.setCode(itemModule.getItem().getClassifyCode());
                bean.setAction(other);
                bean.setDataItem(itemModule.getItem());
            }
        }
        // like, top and move each map to their own request constant; any other value sends
        // nothing.
        switch (ope) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION,bean,names);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION,bean,names);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION,bean,names);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four filters and header texts, with status at "-1" and the rest at "0". It then
     * highlights the header of the popup that asked for the reset and reloads page 1 and the
     * options.
     */
    private void initData(String names) {
        tv_product_line.setText("收款单位");
        setTopProductTextColor(false);
        incomeCompanyId = "0";
        tv_province_name.setText("到款金额");
        setTopProvinceTextColor(false);
        commonFeeParam = "0";
        tv_status_name.setText("认领状态");
        setStatusTextColor(false);
        status = "-1";
        tv_department_name.setText("认领部门");
        setDepartmentTextColor(false);
        incomeCostCenterId = "0";
        // Only "收款单位" and "认领部门" get their header highlighted again; any other name leaves all
        // four headers plain.
        switch (names) {
            case "收款单位":
                setTopProductTextColor(true);
                break;
            case "认领部门":
                setDepartmentTextColor(true);
        }
        mHelper.resetView();
        mHelper.loadingStart(1);
        //刷新筛选条件
        getStatusList();
        if (rlv_result_list_view != null)
            rlv_result_list_view.scrollToPosition(0);
    }

    /**
     * Sends an option-group change. On success it fetches the options again, so an open popup is
     * refilled by getStatusList. On failure it shows a short toast.
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean list, String names){
        OARequestApi.interestClassification(type, list, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mToast.showMessage("操作失败",1000);
            }

            @Override
            public void onSuccess(String result) {
                getStatusList();
            }
        });
    }

    /**
     * 置顶/取消置顶
     */
    private void topUserBusiness(int topName, int type, int userId) {
        // The type parameter is the parsed data value and hides the type field here. Only success
        // fetches the options again; a failure leaves the popup as it was.
        OARequestApi.topUserBusiness(topName, type, userId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
            @Override
            public void onSuccess(String result) {
                getStatusList();
            }
        });
    }

    /**
     * 关闭窗口
     *
     * @return 是否关闭了某个窗口
     */
    private boolean closeWindow() {
        // Checks the popups in a fixed order and closes only the first open one. Because
        // testShowingWindow closes the others when a popup opens, this usually finds at most one.
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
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
        } else if (departmentListWindow != null && departmentListWindow.isShowing()) {
            departmentListWindow.dismiss();
            setDepartmentTextColor(false);
            return true;
        }

        return false;
    }

    /**
     * 判断窗口是否已经显示,未显示时关闭其他窗口
     *
     * @param ppw 要判断的窗口
     * @return 是否已经显示
     */
    private boolean testShowingWindow(PopupWindow ppw) {
        // ppw must be non-null, which setStatusView ensures for the four popups. If ppw is open,
        // it returns true and changes nothing. Otherwise it closes every other open popup and
        // clears that popup's header highlight, leaving ppw for the caller to show.
        if (ppw.isShowing()) {
            return true;
        }
        if (statusListWindow != null && statusListWindow != ppw && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
        }
        if (timeListWindow != null && timeListWindow != ppw && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
        }
        if (depListWindow != null && depListWindow != ppw && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
        }
        if (departmentListWindow != null && departmentListWindow != ppw && departmentListWindow.isShowing()) {
            departmentListWindow.dismiss();
            setDepartmentTextColor(false);
        }
        return false;
    }

    /**
     * true gives the company header bold text, the highlight color and the blue triangle; false
     * restores normal text, the plain color and the gray triangle. The next three setters do the
     * same for their own headers.
     */
    private void setTopProductTextColor(boolean flag) {
        if (flag) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    final void setTopProvinceTextColor(boolean flag) {
        if (flag) {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setStatusTextColor(boolean flag) {
        if (flag) {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setDepartmentTextColor(boolean flag) {
        if (flag) {
            tv_department_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_department_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_department_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_department_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_department_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_department_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup and consumes the key; the default handling runs only
        // when no popup was open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && closeWindow()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshView() {
        // A pull reloads page 1 and the popup options, keeping the current filters.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    //触发下拉刷新
                    @Override
                    public void onRefresh() {
                        mHelper.loadingStart(1);
                        getStatusList();
                    }
                });
    }

    /**
     * Binds the views that later setup steps and every click handler use, so it has to run before
     * them.
     */
    private void findViewId() {
        srl_home_refresh = ((SwipeRefreshLayout) $(R.id.srl_home_refresh));
        msv_result_load_view = ((MultiStateView) $(R.id.msv_result_load_view));
        pfl_result_ptr_view = ((PtrClassicNestCustomFrameLayout) $(R.id.pfl_result_ptr_view));
        rlv_result_list_view = ((RecyclerView) $(R.id.rlv_result_list_view));
        tv_product_line = ((TextView) $(R.id.tv_product_line));
        tv_province_name = ((TextView) $(R.id.tv_province_name));
        tv_department_name = ((TextView) $(R.id.tv_department_name));
        tv_status_name = ((TextView) $(R.id.tv_status_name));

        iv_product_line = ((ImageView) $(R.id.iv_product_line));
        iv_province_img = ((ImageView) $(R.id.iv_province_img));
        iv_department_img = ((ImageView) $(R.id.iv_department_img));
        iv_status_img = ((ImageView) $(R.id.iv_status_img));

        ll_float_bg = ((LinearLayout) $(R.id.ll_float_bg));
        ll_loading = ((LinearLayout) $(R.id.ll_loading));
        ll_product_line = ((LinearLayout) $(R.id.ll_product_line));
        ll_province_list = ((LinearLayout) $(R.id.ll_province_list));
        ll_status_list = ((LinearLayout) $(R.id.ll_status_list));
        ll_department_list = ((LinearLayout) $(R.id.ll_department_list));


        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with this screen's type, projectId and isP, plus the
                // fixed arguments shown.
                OAHelp.CollectionPaymentSearchActivity(UnclaimedActivity.this,type,2,projectId,"请输入收付款单位、交易附言、认领人",isP,1);
            }
        });

    }

    @Override
    protected void onEventComming(EventCenter center) {
        super.onEventComming(center);
        // Event code 1242 reloads page 1 and the options under the current filters; other codes
        // get only the base handling.
        if (center.getEventCode() == 1242) {
            //加载数据
            mHelper.loadingStart(1);
            getStatusList();
        }
    }
}
