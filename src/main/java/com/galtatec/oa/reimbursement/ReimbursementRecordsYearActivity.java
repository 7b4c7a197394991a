/*
 * Shows a paged list of one person's expense records for one year, using the user id, display name
 * and year taken from the launch extras. initViewsAndEvents binds the views and then hands the
 * RecyclerView and adapter to PullRefreshAndLoadMoreHelper. The helper asks loadData for a page
 * number, and loadData reports each OARequestApi result back through loadingSuccess or
 * loadingFail. Two StatusListPopWindow filters anchored to ll_float_bg store the chosen ids in
 * costCenterId and commonFeeParam and restart the list at page 1. Opening one filter closes the
 * other, and the title-bar back button or the back key closes an open filter before the screen can
 * finish. A swipe refresh or an EventCenter event with code 1254 also reloads from page 1.
 */
package com.galtatec.oa.reimbursement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.dialog.StatusListPopWindow;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModExpenseParentModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.adapter.ReimbursementRecordYearListAdapter;
import com.galtatec.oa.ui.business_view.BtnNewFilingView;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:  (点击某一年的结果)
 */
public class ReimbursementRecordsYearActivity extends BaseActivity {
    /**
     * Filled by getBundleExtras. incomeUserId and year are sent with every page request, and
     * incomeUserName builds the title.
     */
    private String incomeUserId,incomeUserName,year;
    private ReimbursementRecordYearListAdapter reimbursementRecordListAdapter;
    private ImageView iv_share,iv_product_line,iv_province_img;
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    /**
     * This list is passed to the adapter's constructor. loadData clears it and reports it as the
     * result only when a response carries no list.
     */
    private List<SaveModExpenseModule> mList = new ArrayList<>();
    private BtnNewFilingView bf_btn_bottom_view;
    private TextView tv_product_line,tv_province_name;
    private StatusListPopWindow costCenterWindow;
    private StatusListPopWindow commonFeeParamWindow;

    private List<StatusResultModule.CostCenterParamListDTO> costCenterList = new ArrayList<>();
    private List<StatusResultModule.CostCenterParamListDTO> commonFeeParamList = new ArrayList<>();
    /**
     * Each id starts at "0" and is given to its window's setData as the current selection. It is
     * replaced by the id of the item the user picks in that window.
     */
    private String costCenterId = "0",commonFeeParam = "0";
    private LinearLayout ll_product_line,ll_province_list,ll_btn_bottom_view,ll_float_bg;
    private TextView tv_tips_chat;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The keys must match the ones the launching code puts in the extras. A missing key leaves
        // the field null, and a null name turns into the text "null" when the title string is
        // concatenated.
        incomeUserId = extras.getString("incomeUserId");
        incomeUserName = extras.getString("incomeUserName");
        year = extras.getString("year");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reimbursement_records;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar(mTitleBarView, incomeUserName+"的报销记录", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Back is two-step: if closeWindow dismissed an open filter, the click ends there, and
        // only a click with no filter open finishes the activity.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (!closeWindow()){
                    finish();
                }
            }
        });
        // The order matters. findViewId must run first because every later step dereferences the
        // fields it sets. setRecycleView creates mHelper, which the refresh listener and the
        // filter handlers call later. setStatusView builds both windows before initPopWindow
        // attaches handlers that use them.
        findViewId();
        iv_share.setVisibility(View.GONE);
        setRecycleView();
        initRefreshView();
        getMyExpenseTotalFee();
        setStatusView();
        getStatusList();
        initPopWindow();
    }
    /*功能描述 ：列表及分页加载初始化 */
    private void setRecycleView() {
        // The footer is inflated with no parent because the helper attaches it below the list.
        View vFooterView = LayoutInflater.from(mContext).inflate(R.layout.foot_filing_empty_view, null);
        // The default row parameters are overridden so every item spans the full width and wraps
        // its height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        reimbursementRecordListAdapter = new ReimbursementRecordYearListAdapter(mContext,mList,10);
        rlv_result_list_view.setAdapter(reimbursementRecordListAdapter);
        // The helper owns paging: each time it needs a page, its loadListData callback passes that
        // page number on to loadData.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_result_list_view,
                reimbursementRecordListAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int page) {
                loadData(page);
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.addFooter(vFooterView);
        ll_btn_bottom_view.setVisibility(View.GONE);
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Loading starts at page 1 as soon as the list is wired, so the first request begins
        // during initViewsAndEvents.
        mHelper.loadingStart(1);

        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                layoutManager.findFirstCompletelyVisibleItemPosition();
                // Swipe-to-refresh is enabled only while item 0 is at least partly visible. For
                // example, after scrolling so that item 4 is first, it is disabled, and a downward
                // drag scrolls the list back instead of refreshing.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                srl_home_refresh.setEnabled((firstVisibleItem == 0));
            }
        });
    }
    
    private void loadData(int page){

        // Asks for one page of the given user's records for the given year. Both success and
        // failure stop the swipe spinner, so a refresh never stays spinning.
        OARequestApi.getExpenseTotalByUserYear(page, incomeUserId, year,
                new BaseRequestApi.ResponseMoldel<SaveModExpenseParentModule>() {
            @Override
            public void onFailure(int statusCode, String m) {
                // The server message goes to the helper, which shows the failure state.
                mHelper.loadingFail(m);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(SaveModExpenseParentModule data) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // A list is passed on only if both the response and its list are non-null; the
                // total page count lets the helper decide whether more pages remain.
                if (data != null&&data.getList() != null) {
                    mHelper.loadingSuccess(data.getList(), data.getPages());
                } else {
                    // With no list, an empty result is reported. If data itself is null, the
                    // requested page number is used as the page count: a null response on page 2
                    // reports 2 pages.
                    mList.clear();
                    mHelper.loadingSuccess( mList, data != null ? data.getPages() : page);
                }
            }
        });
    }

    /*功能描述 ：状态初始化 */
    private void setStatusView() {
        // One window is created per filter: costCenterWindow serves the cost-center header and
        // commonFeeParamWindow the amount header.
        costCenterWindow = new StatusListPopWindow(mContext,1);
        commonFeeParamWindow = new StatusListPopWindow(mContext,2);
    }

    /*功能描述 ：弹窗设置监听 */
    private void initPopWindow() {
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the other filter first keeps at most one popup over ll_float_bg after
                // a click.
                if (commonFeeParamWindow!=null&&commonFeeParamWindow.isShowing()){
                    commonFeeParamWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                // A second tap on the header closes its own window, so the header works as a
                // toggle.
                if (costCenterWindow!=null&&costCenterWindow.isShowing()){
                    costCenterWindow.dismiss();
                    setTopProductTextColor(false);
                }else{
                    if (costCenterWindow!=null){
                        // Current options and the current selection are loaded again each time
                        // before showing, and a new listener replaces the old one on every open.
                        costCenterWindow.setData(costCenterList, costCenterId, false, "", "");
                        if (!costCenterWindow.isShowing()){
                            costCenterWindow.showPpw(ll_float_bg);
                            setTopProductTextColor(true);
                        }
                        costCenterWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String id, String name, String url, Object obj) {
                                // A "close" event only resets the header style. Any other event is
                                // treated as a selection with that id and name.
                                if (type.equals("close")){
                                    setTopProductTextColor(false);
                                }else{
                                    setTopProductTextColor(false);
                                    costCenterId = id;
                                    // A name containing either catch-all word shows the default
                                    // header text instead of the item name.
                                    tv_product_line.setText(name.contains("全部")||name.contains("所有")?"成本中心":name);
                                    if (costCenterWindow!=null){
                                        costCenterWindow.dismiss();
                                    }
                                    setTopProductTextColor(false);
                                    // resetView and then loadingStart(1) discard the loaded pages
                                    // and reload from page 1 after the selection changes.
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();

                                }
                            }
                        });
                    }
                }
            }
        });
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (costCenterWindow!=null&&costCenterWindow.isShowing()){
                    costCenterWindow.dismiss();
                    setTopProductTextColor(false);
                }
                // Mirror of the cost-center handler: it closes the other window first, then
                // toggles this one.
                if (commonFeeParamWindow!=null&&commonFeeParamWindow.isShowing()){
                    commonFeeParamWindow.dismiss();
                    setTopProvinceTextColor(false);
                }else{
                    if (commonFeeParamWindow!=null){
                        // Same as the cost-center handler: options and selection are reloaded, and
                        // the listener is replaced each time it opens.
                        commonFeeParamWindow.setData(commonFeeParamList, commonFeeParam, false, "", "");
                        if (!commonFeeParamWindow.isShowing()){
                            commonFeeParamWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }
                        commonFeeParamWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String id, String name, String url, Object obj) {
                                if (type.equals("close")){
                                    setTopProvinceTextColor(false);
                                }else{
                                    setTopProductTextColor(false);
                                    commonFeeParam = id;
                                    // As with the cost-center header, a catch-all choice shows the
                                    // default label.
                                    tv_province_name.setText(name.contains("全部")||name.contains("所有")?"报销金额":name);
                                    if (commonFeeParamWindow!=null){
                                        commonFeeParamWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);
                                    // The list reloads from page 1 after a new amount choice.
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Closes at most one window, checking cost center first, and returns true if it closed one.
     * The back button and onKeyDown use that result to consume the back action instead of leaving.
     */
    private boolean closeWindow(){
        if (costCenterWindow!=null&&costCenterWindow.isShowing()){
            costCenterWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (commonFeeParamWindow!=null&&commonFeeParamWindow.isShowing()){
            commonFeeParamWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * true highlights the cost-center header in blue bold with the blue arrow while its window is
     * open; false puts back the grey normal style.
     */
    private void setTopProductTextColor(boolean show){
        if (show){
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    /**
     * Same styling as setTopProductTextColor, applied to the amount header and its arrow.
     */
    private void setTopProvinceTextColor(boolean show){
        if (show){
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when a filter was open. Otherwise the framework's default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (closeWindow()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getMyExpenseTotalFee(){

    }
    public void getStatusList(){

    }

    private void initRefreshView(){
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // A swipe reloads from page 1; loadData turns the spinner off when the request ends.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //初始化list状态的刷新
                mHelper.loadingStart(1);
                getStatusList();
                getMyExpenseTotalFee();
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch the helper and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter){
        // Only event code 1254 is handled, and it reloads page 1 in the same way as a swipe
        // refresh.
        if (eventCenter.getEventCode()== 1254){

            mHelper.loadingStart(1);
            getStatusList();
            getMyExpenseTotalFee();
        }
    }

    /**
     * Every view is looked up by an id from activity_reimbursement_records, so each id must exist
     * in that layout or later calls on the field fail.
     */
    private void findViewId() {
        iv_share = $(R.id.iv_share);
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        tv_product_line = $(R.id.tv_product_line);
        tv_province_name = $(R.id.tv_province_name);
        iv_product_line = $(R.id.iv_product_line);
        iv_province_img = $(R.id.iv_province_img);
        ll_float_bg = $(R.id.ll_float_bg);
        ll_product_line = $(R.id.ll_product_line);
        ll_province_list = $(R.id.ll_province_list);
        ll_btn_bottom_view = $(R.id.ll_btn_bottom_view);
        bf_btn_bottom_view = $(R.id.bf_btn_bottom_view);
        ll_btn_bottom_view.setVisibility(View.GONE);
        tv_tips_chat= $(R.id.tv_tips_chat);
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
