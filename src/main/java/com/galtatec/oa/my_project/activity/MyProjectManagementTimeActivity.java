/*
 * Shows a paged list of the user's projects that can be filtered by status, by time (a preset code
 * or a custom start and end date) and by department, each chosen from a dropdown popup under the
 * title bar. The filter values live in activity fields that every list and option request reads.
 * Any selection writes those fields, resets the list helper, reloads page 1 through loadData,
 * refetches the popup options through getStatusList and scrolls to the top. Each header click
 * first dismisses the other two popups. The back button and the title bar's back arrow close an
 * open popup before they leave the screen.
 */
package com.galtatec.oa.my_project.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConstFridge;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.extensionFun.TextFunKt;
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

/**
 * The screen's title comes from the "title" extra with "的项目" appended, and the "code" and "time"
 * extras seed the filters sent to the server.
 */
public class MyProjectManagementTimeActivity extends BaseActivity {


    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private PullRefreshAndLoadMoreHelper mHelper;
    private ProjectFilingChildAdapter projectFilingChildAdapter;
    /**
     * Handed to the adapter at construction; loadData later reassigns this field to each
     * successful page's list, and clears it when a response has no list.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();

    /**
     * Filter state sent with the list and option requests; empty string is the reset value, as
     * initData shows.
     */
    private String userType = "";
    private String projectStatus = "";
    private String leaderDepId = "";//部门，人id
    /**
     * Preset time code; it is cleared whenever a custom range is chosen, and the custom dates are
     * cleared whenever a preset is chosen, so only one time mode is in effect at once.
     */
    private String dateCode = "";
    private String startDate = "";//自定义开始日期
    private String endDate = "";//自定义结束日期
    private String cooperationUserName = "";
    private List<String> cooperationTelNos = new ArrayList<>();

    private TextView tv_product_line, tv_province_name, tv_status_name;//项目状态，时间，部门
    private ImageView iv_product_line, iv_province_img, iv_status_img;
    private LinearLayout ll_float_bg, ll_tips_chat;//悬浮布局  文本布局
    private TextView tv_tips_chat,tv_tips_chat2, tv_tips_chat_bottom;
    private LinearLayout ll_product_line, ll_province_list, ll_status_list;
    private FridgePopWindow statusListWindow;
    private FilingLinePopWindow timeListWindow, depListWindow;
    /**
     * Stays null until the status options request succeeds, and the status header ignores taps
     * while it is null.
     */
    private FridgeResultListModule listStatus;
    /**
     * The time and department option lists are replaced only by a non-empty response, so a failed
     * or empty fetch keeps the previous options.
     */
    private List<FridgePopWinItemModule> listTime = new ArrayList<>();
    private List<FridgePopWinItemModule> listDpe = new ArrayList<>();
    private String title;

    @Override
    protected void getBundleExtras(Bundle extras) {
        userType = extras.getString("code");
        dateCode = extras.getString("time");
        title = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_project_management_time;
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs once per creation; initViewsAndEvents is the only place the suffix is added.
        title = title + "的项目";
        initTitleBar(mTitleBarView, title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The arrow's first tap closes an open popup; only when none is showing does it finish the
        // activity.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!closeWindow()) {//关闭弹框
                    finish();
                }
            }
        });
        // Views must be bound before the list, refresh and popup setup below, which all use them;
        // setRecycleView also starts the first page load, and getStatusList fetches the popup
        // options alongside it.
        findViewId();
        setRecycleView();
        initRefreshView();
        getStatusList();
        initPopWindow();
    }
    private void setRecycleView() {
        // Overrides the default item layout params so that each row fills the list width and wraps
        // its own height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(layoutManager);
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, "9");
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // The helper owns paging: it calls loadData with the page number to fetch, for the first
        // load and for each load-more.
        mHelper = new PullRefreshAndLoadMoreHelper<ProjectFilingChild2Module>(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);//缺省页
        // Starts page 1; later filter changes repeat resetView followed by loadingStart(1) to
        // restart from page 1.
        mHelper.loadingStart(1);
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Enabling the swipe layout only while the first visible row is position 0 keeps a
                // downward scroll in mid-list from being taken as a refresh gesture.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int categoryPosition = layoutManager.findFirstCompletelyVisibleItemPosition();//第一条完全显示的位置
                int categoryPosition1 = layoutManager.findFirstVisibleItemPosition();//第一条可见的位置
                if (categoryPosition1 == 0) {
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * Fetches one page with the current userType, status, time code and custom dates, then hands
     * the rows and total page count to the helper, which appends or replaces them and decides
     * whether more pages exist.
     */
    private void loadData(int pageNum) {
        OARequestApi.queryMyProjectPageList(pageNum, userType, projectStatus, dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
            @Override
            public void onSuccess(ProjectFilingChildModule responseModle) {
                // Stops the swipe spinner on success as well as on failure, since initRefreshView
                // only starts loads and never stops the spinner itself.
                if (null != srl_home_refresh)
                    srl_home_refresh.setRefreshing(false);
                if(responseModle != null && responseModle.getList() != null) {
                    mList = responseModle.getList();
                    // The total is wrapped in nested spanExt tags that SpanExtTagHandler renders;
                    // with a total of 12 the text reads 共12个项目 with 12 in bold at 15px.
                    String txt = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">"+responseModle.getTotal()+"</spanExt>个项目</spanExt>";
                    tv_tips_chat_bottom.setText(Html.fromHtml(txt, null, new SpanExtTagHandler(mContext, null)));
                    mHelper.loadingSuccess(responseModle.getList(), responseModle.getPages());
                } else {
                    // With no list in the response, an empty page is reported, and the page count
                    // falls back to 0 when the response itself is null.
                    mList.clear();
                    mHelper.loadingSuccess(mList, responseModle != null ? responseModle.getPages() : 0);
                }
            }

            @Override
            public void onFailure(int key, String errorMsg) {
                mHelper.loadingFail(errorMsg);
                if (null != srl_home_refresh)
                    srl_home_refresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Sends three independent requests for the status, department and time options; they can
     * complete in any order, and a failure leaves that popup's previous data untouched.
     */
    public void getStatusList(){
        // The status options are requested with an empty status so that every status stays
        // selectable, while the other two requests pass the current projectStatus.
        OARequestApi.getManagementStatusList(userType, "", dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
            @Override
            public void onSuccess(FridgeListModule responseModle) {
                if(responseModle != null && responseModle.getResult() != null) {
                    listStatus = responseModle.getResult();
                    // When the status popup is open, its data is refreshed in place with the
                    // current selection; otherwise a new window is created empty and filled on the
                    // next header tap.
                    if( statusListWindow != null && statusListWindow.isShowing()) {
                        statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(projectStatus, "项目状态"));
                    } else {
                        statusListWindow = new FridgePopWindow(mContext);
                    }
                }
            }

            @Override
            public void onFailure(int key, String errorMsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });

        OARequestApi.getManagementStatusDepList(userType, projectStatus, dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule responseModle) {
                // A new department popup is built on each non-empty result; until the first one
                // arrives, depListWindow stays null and the department header does nothing.
                if(responseModle != null && responseModle.getResult() != null && responseModle.getResult().size() > 0) {
                    listDpe = responseModle.getResult();
                    depListWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int key, String errorMsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });

        // The time options follow the selected status, as the department list does.
        OARequestApi.getManagementStatusTimeList(userType, projectStatus, dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
            @Override
            public void onSuccess(StatusListModule responseModle) {
                // Same rule as the department list: the time popup exists only after a non-empty
                // time option list has been received.
                if(responseModle != null && responseModle.getResult() != null && responseModle.getResult().size() > 0) {
                    listTime = responseModle.getResult();
                    timeListWindow = new FilingLinePopWindow(mContext);
                }
            }

            @Override
            public void onFailure(int key, String errorMsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Wires the three header buttons. Each tap first dismisses the other popups and resets their
     * header styles, then toggles its own popup.
     */
    private void initPopWindow() {
        //项目状态
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listStatus == null) {
                    return;
                }

                if(timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }

                if(depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }

                // A second tap on an open popup closes it; otherwise it is filled with the current
                // selection and shown.
                if(statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if(statusListWindow != null) {
                        setTopProductTextColor(true);
                        statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(projectStatus, "项目状态"))
                                .setCommonClassificationListener((type, item, itemName, parentCode, obj) -> {
                                    if("top".equals(type) || "move".equals(type) || "like".equals(type) || "not".equals(type)) {
                                        operateButton(type, item, parentCode, listStatus, "项目状态");
                                    } else{
                                        setTopProductTextColor(false);
                                        projectStatus = item.getCode();
                                        // Options whose names contain 全部 or 所有 put the header back
                                        // to its default label, so an "all" choice reads the same
                                        // as no filter.
                                        tv_product_line.setText(itemName.contains("全部") || itemName.contains("所有") ? "项目状态" : itemName);
                                        if(statusListWindow != null) {
                                            statusListWindow.dismiss();
                                        }
                                        setTopProductTextColor(false);//字体重置颜色
                                        // Reset sequence shared by every filter change: clear the
                                        // helper, load page 1, refetch the options so their counts
                                        // match, and scroll to the top.
                                        mHelper.resetView();
                                        mHelper.loadingStart(1);
                                        getStatusList();
                                        if(rlv_result_list_view != null) {
                                            rlv_result_list_view.scrollToPosition(0);
                                        }
                                    }
                                })
                                .showPpw(ll_float_bg, false)
                                .setOnDismissListener(() -> setTopProductTextColor(false));
                    }
                }
            }
        });

        //时间
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if(depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }

                if(timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                } else {
                    if(timeListWindow != null) {
                        // The popup gets the current preset code and the custom dates; the true
                        // flag is passed only for this time popup, while the department popup gets
                        // false with empty dates.
                        timeListWindow.setData(listTime, dateCode, true, startDate, endDate);
                        if(!timeListWindow.isShowing()) {
                            timeListWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }

                        // The listener is set again on each opening, replacing the previous one.
                        timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String key, String value, String value2, Object o) {
                                // "close" only restores the header. "data1" carries a custom
                                // range, with value as the start and value2 as the end. Any other
                                // type is a preset, whose key becomes dateCode.
                                if(type.equals("close")) {
                                    setTopProvinceTextColor(false);
                                } else if(type.equals("data1")) {//自定义
                                    setTopProvinceTextColor(false);
                                    // For example, picking a custom range leaves dateCode empty
                                    // and sets startDate and endDate, while picking a preset
                                    // afterwards sets dateCode and empties both dates.
                                    dateCode = "";
                                    startDate = value;
                                    endDate = value2;
                                    tv_province_name.setText("自定义");
                                    if(timeListWindow != null) {
                                        timeListWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);//字体重置颜色
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if(rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                } else {
                                    setTopProvinceTextColor(false);
                                    dateCode = key;
                                    startDate = "";
                                    endDate = "";
                                    tv_province_name.setText(value.contains("全部") || value.contains("所有") ? "时间" : value);
                                    if(timeListWindow != null) {
                                        timeListWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);//字体重置颜色
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if(rlv_result_list_view != null) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        //部门
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if(timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }

                if(depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else {
                    if(depListWindow != null) {
                        // The department popup gets the stored leaderDepId as its current
                        // selection.
                        depListWindow.setData(listDpe, leaderDepId, false, "", "");
                        if(!depListWindow.isShowing()) {
                            depListWindow.showPpw(ll_float_bg);
                            setStatusTextColor(true);
                        }

                        depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String type, String key, String value, String value2, Object o) {
                                if(type.equals("close")) {
                                    setStatusTextColor(false);
                                } else {
                                    setStatusTextColor(false);
                                    // The chosen key is kept in leaderDepId, which getCode reads
                                    // when it builds the status popup's selection.
                                    leaderDepId = key;
                                    tv_status_name.setText(value.contains("全部") || value.contains("所有") ? "部门" : value);
                                    if(depListWindow != null) {
                                        depListWindow.dismiss();
                                    }
                                    setStatusTextColor(false);//字体重置颜色
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if(rlv_result_list_view != null) {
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
     * Builds the status popup's current-selection object from the given code, with the zero flag
     * always on and the not flag on only while a department key is stored.
     */
    private ParameterPop1Bean getCode(String code, String value) {
        ParameterPop1Bean parameterPop1Bean = new ParameterPop1Bean();
        parameterPop1Bean.setCode(code);
        parameterPop1Bean.setZero(true);
        if(TextFunKt.isNotEmpty(leaderDepId)) {
            parameterPop1Bean.setNot(true);
        } else {
            parameterPop1Bean.setNot(false);
        }
        return parameterPop1Bean;
    }

    /**
     * parameterPop1Bean 当前按钮信息
     * listBean  列表数据
     * likeTopSate
     */
    private static final String OA_LIKE = "like"; //喜欢
    private static final String OA_TOP = "top";//置顶
    private static final String OA_DOWN = "move";//下移

    /**
     * The action "not" resets every filter. Like, top and move send the whole interest and other
     * lists along with the option whose code matches the current selection.
     */
    private void operateButton(String likeTopSate, ParameterPop1Bean parameterPop1Bean, String parentCode, FridgeResultListModule listBean, String title) {
        if("not".equals(likeTopSate)) {//不感兴趣
            initData(title);
            return;
        }
        //喜欢，置顶，下移，
        LikeTopUpDownDataBean listData = new LikeTopUpDownDataBean("","", null, new ArrayList<>(), new ArrayList<>());
        // Every option is copied into the request, not just the matching one; if several options
        // match, the last match wins, and with no match the code stays empty and the data item
        // null.
        for (FridgePopWinItemModule fridgePopWinItemModule : listBean.getInterestList()) {
            listData.getMyInterests().add(fridgePopWinItemModule.getItem());
            if(parameterPop1Bean.getCode().equals(fridgePopWinItemModule.getCode(parameterPop1Bean.isZero()))) {
                listData.setCode(fridgePopWinItemModule.getItem().getClassifyCode());
                listData.setAction(parentCode);
                listData.setDataItem(fridgePopWinItemModule.getItem());
            }
        }
        for (FridgePopWinItemModule fridgePopWinItemModule : listBean.getOtherList()) {
            listData.getOthers().add(fridgePopWinItemModule.getItem());
            if(parameterPop1Bean.getCode().equals(fridgePopWinItemModule.getCode(parameterPop1Bean.isZero()))) {
                // Options in the other list keep an earlier code when their classify code is null,
                // unlike those in the interest list.
                if(fridgePopWinItemModule.getItem().getClassifyCode() !=null ) {
                   listData.setCode(fridgePopWinItemModule.getItem().getClassifyCode());
                }
                listData.setAction(parentCode);
                listData.setDataItem(fridgePopWinItemModule.getItem());
            }
        }
        // Maps each action to its request constant; any other action string sends nothing.
        switch (likeTopSate) {
            case OA_LIKE:
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, listData, title);
                break;
            case OA_TOP:
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, listData, title);
                break;
            case OA_DOWN:
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, listData, title);
                break;
        }
    }

    /**
     * Restores the three header labels and styles and clears every filter field, then runs the
     * same reload sequence as a selection.
     */
    private void initData(String title) {
        tv_product_line.setText("项目状态");
        setTopProductTextColor(false);
        tv_province_name.setText("时间");
        setTopProvinceTextColor(false);
        tv_status_name.setText("部门");
        setStatusTextColor(false);

        // Leaves the status header highlighted after the reset, since this path is reached from
        // inside the status popup.
        setTopProductTextColor(true);
        projectStatus = "";
        leaderDepId = "";
        dateCode = "";
        startDate = "";
        endDate = "";
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if(rlv_result_list_view != null) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * On success only the option lists are refetched, so the popup shows the new order; the
     * project list is not reloaded. On failure a short toast is shown.
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean listData, String title) {
        OARequestApi.interestClassification(type, listData, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String responseModle) {
                getStatusList();
            }

            @Override
            public void onFailure(int key, String errorMsg) {
                mToast.showMessage("操作失败",1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Closes at most one popup, checking status, then time, then department, and returns true if
     * it closed one; callers use false to mean nothing was open.
     */
    private boolean closeWindow() {
        if(statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if(timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        }
        if(depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * The active header turns blue and bold with a blue triangle, and the idle one is gray, normal
     * weight with a gray triangle; the two methods below do the same for the time and department
     * headers.
     */
    private void setTopProductTextColor(boolean isBlue) {
        if(isBlue) {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_product_line.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_product_line.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_product_line.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_product_line.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setTopProvinceTextColor(boolean isBlue) {
        if(isBlue) {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_province_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_province_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_province_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_province_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
    private void setStatusTextColor(boolean isBlue) {
        if(isBlue) {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            iv_status_img.setImageResource(R.drawable.icon_blue_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_status_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
            iv_status_img.setImageResource(R.drawable.icon_gray_inverted_triangle);
            tv_status_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(closeWindow()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * A swipe reloads page 1 through the helper without calling resetView, and the spinner is
     * stopped by loadData's callbacks.
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));//设置颜色
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);

            }
        });
    }

    /**
     * Binds the list, load-state and filter header views that the later setup steps depend on.
     */
    private void findViewId() {
        srl_home_refresh = $(R.id.srl_home_refresh);
        msv_result_load_view = $(R.id.msv_result_load_view);
        pfl_result_ptr_view = $(R.id.pfl_result_ptr_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        tv_product_line = $(R.id.tv_product_line);
        tv_province_name = $(R.id.tv_province_name);
        tv_status_name = $(R.id.tv_status_name);
        iv_product_line = $(R.id.iv_product_line);
        iv_province_img = $(R.id.iv_province_img);
        iv_status_img = $(R.id.iv_status_img);
        ll_float_bg = $(R.id.ll_float_bg);
        ll_product_line = $(R.id.ll_product_line);
        ll_province_list = $(R.id.ll_province_list);
        ll_status_list = $(R.id.ll_status_list);
        filingTopView();//头部顶部

        //搜索
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.ProjectSearchActivity(MyProjectManagementTimeActivity.this, 9, 1);
            }
        });
    }

    //头部顶部
    private void filingTopView() {
        tv_tips_chat= $(R.id.tv_tips_chat);
        tv_tips_chat2 = $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = $(R.id.tv_tips_chat_bottom);
        ll_tips_chat = $(R.id.ll_tips_chat);
        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event codes 1261 and 1268 both run the full reload sequence; every other code is
        // ignored.
        switch (eventCenter.getEventCode()) {
            case 1261:
            case 1268:
                mHelper.resetView();
                mHelper.loadingStart(1);
                getStatusList();
                if(rlv_result_list_view != null) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;


            default:
                break;
        }
    }
}
