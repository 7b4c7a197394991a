/*
 * Shows a paged list of the user's projects that can be narrowed by project status, by a time
 * range and by a third header filter, each picked from a popup under a header tab. getBundleExtras
 * stores the user type and title, and initViewsAndEvents binds the views. It then builds the list
 * with its paging helper and starts page 1, fetches the data for the popup windows, and wires the
 * three header tabs. Choosing a filter rewrites the shared filter fields, resets the helper,
 * reloads page 1 and fetches the popup data again. The back arrow and the back key first close any
 * open popup, and only exit when none is open.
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
import android.widget.RelativeLayout;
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
 * 我的项目
 */
public class MyProjectManagementListActivity extends BaseActivity {

    /**
     * Pull-down refresh layout. The scroll listener enables it only while the list's first item is
     * visible, so the gesture does not fight normal list scrolling.
     */
    private SwipeRefreshLayout srl_home_refresh;
    private MultiStateView msv_result_load_view;
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;
    private RecyclerView rlv_result_list_view;
    private ProjectFilingChildAdapter projectFilingChildAdapter;
    /**
     * Header tab labels. Each one is restyled blue and bold while its popup is open and returns to
     * gray when the popup closes.
     */
    private TextView tv_product_line, tv_province_name, tv_status_name;
    private ImageView iv_product_line, iv_province_img, iv_status_img;
    /**
     * ll_float_bg is the anchor every popup is shown against. The other three layouts are the
     * clickable header tabs.
     */
    private LinearLayout ll_float_bg, ll_product_line, ll_province_list, ll_status_list;

    private LinearLayout ll_tips_chat;
    private TextView tv_tips_chat, tv_tips_chat2;
    private TextView tv_tips_chat_bottom;

    /**
     * Backing list shared with the adapter and the paging helper. It is cleared here only when a
     * response carries no list.
     */
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();

    //跟上个页面传过来的值相关 start
    private String userType = "";
    //跟上个页面传过来的值相关 end

    private String projectStatus = "-1";//-1为全部
    /**
     * Set from the third header popup's selection. initData leaves it unchanged.
     */
    private String leaderDepId = "";
    /**
     * A preset time code and a custom start/end range exclude each other. Picking a preset clears
     * both dates, and picking a custom range clears this code.
     */
    private String dateCode = "";
    private String startDate = "";
    private String endDate = "";

    private String title;

    private String cooperationUserName = "";
    private List<String> cooperationTelNos = new ArrayList<>();
    /**
     * Paging helper that owns page numbers, the first-load animation, the fail view and load-more
     * for the list.
     */
    private PullRefreshAndLoadMoreHelper mHelper;

    @Override
    protected void getBundleExtras(Bundle extras) {
        userType = extras.getString("code");
        title = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_project_management_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The steps below run in a fixed order: views are bound first, then the list and refresh
        // setup, then popup data, then the tab listeners. The popup windows are created only when
        // their asynchronous responses arrive, so taps made before then find nothing to open.
        initTitleBar(mTitleBarView, title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // The title-bar back arrow closes an open popup first. A second tap is needed to finish
        // the activity.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!closeWindow()) {
                    MyProjectManagementListActivity.this.finish();
                }
            }
        });

        findViewId();
        setRecycleView();
        initRefreshView();
        getStatusList();
        initPopWindow();
    }

    private void setRecycleView() {
        // Overrides the default item layout params so each row fills the list's width instead of
        // wrapping its content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager(linearLayoutManager);
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList, "10");
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);

        //包含上拉刷新、加载更多、加载动画的设置
        mHelper = new PullRefreshAndLoadMoreHelper<ProjectFilingChild2Module>(mContext, rlv_result_list_view,
                projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        //初始加载动画
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Starts the first load of page 1 as soon as the list is set up.
        mHelper.loadingStart(1);
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Example: after scrolling until row 1 is the topmost visible row, the refresh
                // layout is disabled. Scrolling back so row 0 shows enables it again.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) { //获取顶部第一个显示的item position
                    srl_home_refresh.setEnabled(true);
                } else {
                    srl_home_refresh.setEnabled(false);
                }
            }
        });
    }

    private void loadData(int page) {
        // Sends the current filters with the requested page. projectStatus "-1" is sent as "",
        // while the date fields are sent exactly as stored.
        OARequestApi.queryMyProjectPageList(page, userType, "-1".equals(projectStatus) ? "" : projectStatus,
                dateCode, startDate, endDate, new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure the helper shows the message and the swipe spinner is stopped, so a
                // manual refresh does not spin forever.
                mHelper.loadingFail(msg);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ProjectFilingChildModule projectFilingChildModule) {
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                // Only a module that carries a list updates the footer total. For example, a total
                // of 37 renders as "共37个项目" with 37 in bold at 15px, using the custom spanExt tag
                // handler.
                if (projectFilingChildModule != null && projectFilingChildModule.getList() != null) {
                    String tipStr = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + projectFilingChildModule.getTotal() +
                            "</spanExt>个项目</spanExt>";
                    tv_tips_chat_bottom.setText(Html.fromHtml(tipStr, null, new SpanExtTagHandler(mContext, null)));
                    // The helper appends or replaces rows based on the page count passed in.
                    mHelper.loadingSuccess(projectFilingChildModule.getList(), projectFilingChildModule.getPages());
                } else {
                    // A missing module or list counts as an empty page. The page count falls back
                    // to 0 when the module itself is null.
                    mList.clear();
                    mHelper.loadingSuccess(mList, projectFilingChildModule != null ? projectFilingChildModule.getPages() : 0);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private List<FridgePopWinItemModule> listTime = new ArrayList<>();
    private List<FridgePopWinItemModule> listDpe = new ArrayList<>();
    private FridgeResultListModule listStatus;

    private FilingLinePopWindow timeListWindow;
    private FilingLinePopWindow depListWindow;
    private FridgePopWindow statusListWindow;

    /**
     * Fetches the status classification groups (interest list and other list) for the status
     * popup. It sends "" where the status would go, so the groups do not depend on the chosen
     * status.
     */
    public void getStatusList() {
        OARequestApi.getFridgeManagementStatusList(userType, "", dateCode, startDate,
                endDate, new BaseRequestApi.ResponseMoldel<FridgeListModule>() {
                    @Override
                    public void onSuccess(FridgeListModule fridgeListModule) {
                        if (null != fridgeListModule && null != fridgeListModule.getResult()) {
                            // If the status popup is open, it is refreshed in place with the new
                            // groups. Otherwise a fresh FridgePopWindow replaces the old one, and
                            // it receives its data when the tab is tapped.
                            listStatus = fridgeListModule.getResult();
                            if (null != statusListWindow && statusListWindow.isShowing()) {
                                statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(projectStatus, "项目状态"));
                            } else {
                                statusListWindow = new FridgePopWindow(mContext);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

        // The time options are requested right after, without waiting for the status response, so
        // the two callbacks can arrive in either order.
        getManagementStatusTimeList();
    }

    @Deprecated
    public void getStatusListDeprecated() {
        // Fetches only the time options, leaving the status groups unchanged.
        getManagementStatusTimeList();
    }

    public void getManagementStatusTimeList() {
        OARequestApi.getManagementStatusTimeList(userType, "-1".equals(projectStatus) ? "" : projectStatus,
                dateCode,
                startDate, endDate, new BaseRequestApi.ResponseMoldel<StatusListModule>() {
                    @Override
                    public void onSuccess(StatusListModule statusListModule) {
                        // An empty or failed response keeps the previous time options and window.
                        // A non-empty one replaces the options and builds a new time popup,
                        // discarding the old instance.
                        if (null != statusListModule && null != statusListModule.getResult() && statusListModule.getResult().size() > 0) {
                            listTime = statusListModule.getResult();
                            timeListWindow = new FilingLinePopWindow(mContext);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    /**
     * Each tab's click first closes the other two tabs' open popups and resets their styles, then
     * toggles its own popup. This keeps at most one popup open at a time.
     */
    private void initPopWindow() {
        //全部项目(Top)
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status tab ignores taps until the status groups have arrived at least once.
                if (listStatus == null) {
                    return;
                }
                if (null != timeListWindow && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (null != depListWindow && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (null != statusListWindow && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                } else {
                    if (null != statusListWindow) {
                        setTopProductTextColor(true);
                        // The data is pushed again on every open, so the popup shows the latest
                        // groups and the current selection bean from getCode.
                        statusListWindow.setData(listStatus.getInterestList(), listStatus.getOtherList(), getCode(projectStatus, "项目状态"))
                                .setCommonClassificationListener((action, parameterPop1Bean, str, itemModule, extraObject) -> {
                            // The four classification actions keep the popup open and go to
                            // operateButton. Any other action is treated as picking a status.
                            if ("top".equals(action) || "move".equals(action) || "like".equals(action) || "not".equals(action)) {
                                //进行分类操作
                                operateButton(action, parameterPop1Bean, itemModule, listStatus, "项目状态");
                                return;
                            }
                            setTopProductTextColor(false);
                            // The chosen code becomes the status filter. The tab shows the picked
                            // text unless it contains "全部" or "所有" (all), in which case the
                            // default "项目状态" label comes back.
                            projectStatus = parameterPop1Bean.getCode();
                            if (!str.contains("全部") && !str.contains("所有")) {
                                tv_product_line.setText(str);
                            } else {
                                tv_product_line.setText("项目状态");
                            }
                            if (null != statusListWindow) {
                                statusListWindow.dismiss();
                            }
                            setTopProductTextColor(false);
                            // Resets the paging helper, reloads page 1, refetches the popup data
                            // and scrolls to the top, so the new filter starts clean.
                            mHelper.resetView();
                            mHelper.loadingStart(1);
                            getStatusList();
                            if (null != rlv_result_list_view) {
                                rlv_result_list_view.scrollToPosition(0);
                            }
                        }).showPpw(ll_float_bg, false).setOnDismissListener(() -> setTopProductTextColor(false));
                    }
                }
            }
        });

        //时间分类(Top)
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time tab has no data guard; it only opens once getManagementStatusTimeList
                // has created timeListWindow.
                if (null != statusListWindow && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (null != depListWindow && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (null != timeListWindow && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                } else {
                    if (null != timeListWindow) {
                        // The current preset code and custom range are passed in so the popup can
                        // mark the active choice. The status, user type and date fields go to
                        // setNumData along with the other arguments.
                        timeListWindow.setData(listTime, dateCode, true, startDate, endDate);
                        timeListWindow.setNumData(2, projectStatus, userType, "", dateCode, startDate, endDate);
                        if (!timeListWindow.isShowing()) {
                            timeListWindow.showPpw(ll_float_bg);
                            setTopProvinceTextColor(true);
                        }
                        // A new listener replaces the previous one each time the popup opens, so
                        // it always captures the current state.
                        timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String resultId, String resultValue, String resultValue2, Object item) {
                                // "close" only restores the tab style, and the filters stay as
                                // they are.
                                if (action.equals("close")) {
                                    setTopProvinceTextColor(false);
                                    return;
                                }
                                // "data1" carries a custom range in resultValue and resultValue2.
                                // The preset code is cleared and the tab reads "自定义" (custom).
                                if (action.equals("data1")) {
                                    setTopProvinceTextColor(false);
                                    dateCode = "";
                                    startDate = resultValue;
                                    endDate = resultValue2;
                                    tv_province_name.setText("自定义");
                                    if (null != timeListWindow) {
                                        timeListWindow.dismiss();
                                    }
                                    setTopProvinceTextColor(false);
                                    mHelper.resetView();
                                    mHelper.loadingStart(1);
                                    getStatusList();
                                    if (null != rlv_result_list_view) {
                                        rlv_result_list_view.scrollToPosition(0);
                                    }
                                    return;
                                }
                                setTopProductTextColor(false);
                                // Any other action is a preset: resultId becomes dateCode and the
                                // custom range is cleared. An "all" entry resets the tab text to
                                // "时间".
                                dateCode = resultId;
                                startDate = "";
                                endDate = "";
                                String str = resultValue;
                                if (!str.contains("全部") && !str.contains("所有") ) {
                                    tv_province_name.setText(str);
                                } else {
                                    tv_province_name.setText("时间");
                                }
                                if (null != timeListWindow) {
                                    timeListWindow.dismiss();
                                }
                                setTopProvinceTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                                if (null != rlv_result_list_view) {
                                    rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                        });
                    }
                }
            }
        });

        //区域管理层(Top)
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third tab uses the same close-others-then-toggle pattern. When depListWindow
                // is null, the tap only closes the other popups.
                if (null != statusListWindow && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (null != timeListWindow && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (null != depListWindow && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                } else {
                    if (null != depListWindow) {
                        // Passes the stored options and the current selection, with an empty range
                        // because this popup has no custom dates.
                        depListWindow.setData(listDpe, leaderDepId, false, "", "");
                        if (!depListWindow.isShowing()) {
                            depListWindow.showPpw(ll_float_bg);
                            setStatusTextColor(true);
                        }
                        depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                            @Override
                            public void onItemClickListener(String action, String resultId, String resultValue, String resultValue2, Object item) {
                                if (action.equals("close")) {
                                    setStatusTextColor(false);
                                    return;
                                }
                                setStatusTextColor(false);
                                // The picked id becomes leaderDepId, and the list and popup data
                                // reload from page 1.
                                leaderDepId = resultId;
                                String str = resultValue;
                                if (!str.contains("全部") && !str.contains("所有") ) {
                                    tv_status_name.setText(str);
                                } else {
                                    tv_status_name.setText("时间");
                                }
                                if (null != depListWindow) {
                                    depListWindow.dismiss();
                                }
                                setStatusTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                                if (null != rlv_result_list_view) {
                                    rlv_result_list_view.scrollToPosition(0);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the selection bean the status popup uses to mark the current status: the code is the
     * given status, and the zero flag is always true. The not flag is true when any time filter is
     * set. For example, with dateCode, startDate and endDate all empty it is false; after a custom
     * range is picked it is true.
     */
    private ParameterPop1Bean getCode(String projectStatus, String name) {
        ParameterPop1Bean bean = new ParameterPop1Bean();
        bean.setCode(projectStatus);
        bean.setZero(true);
        if (TextFunKt.isNotEmpty(dateCode) || TextFunKt.isNotEmpty(startDate) || TextFunKt.isNotEmpty(endDate)) {
            bean.setNot(true);
        } else {
            bean.setNot(false);
        }
        return bean;
    }

    /**
     * 分类按钮处理
     * @param action  "like":"我的最爱", "top":"置顶", "move":"移动分类", "not":"取消分类"
     * @param parameterBean 获取分类数据的bean
     * @param itemModule 提交给后台的操作参数
     * @param resultListModule 列表接口获取的参数
     */
    private void operateButton(String action, ParameterPop1Bean parameterBean, String itemModule, FridgeResultListModule resultListModule, String name) {
        // "not" skips the classification request and resets the status and time filters through
        // initData.
        if ("not".equals(action)) {
            initData(name);
            return;
        }
        // Collects every item from both groups into the bean's two lists. It also copies the
        // classify code, the action text and the item from the entry whose code matches the
        // selection. If more than one entry matches, the last one wins. If none matches, those
        // three stay as constructed.
        LikeTopUpDownDataBean likeTopUpDownDataBean = new LikeTopUpDownDataBean("", "", null, new ArrayList<>(), new ArrayList<>());
        for (FridgePopWinItemModule module : resultListModule.getInterestList()) {
            likeTopUpDownDataBean.getMyInterests().add(module.getItem());
            if (parameterBean.getCode().equals(module.getCode(parameterBean.isZero()))) {
                likeTopUpDownDataBean.setCode(module.getItem().getClassifyCode());
                likeTopUpDownDataBean.setAction(itemModule);
                likeTopUpDownDataBean.setDataItem(module.getItem());
            }
        }
        for (FridgePopWinItemModule module : resultListModule.getOtherList()) {
            likeTopUpDownDataBean.getOthers().add(module.getItem());
            if (parameterBean.getCode().equals(module.getCode(parameterBean.isZero()))) {
                likeTopUpDownDataBean.setCode(module.getItem().getClassifyCode());
                likeTopUpDownDataBean.setAction(itemModule);
                likeTopUpDownDataBean.setDataItem(module.getItem());
            }
        }
        // like, top and move each map to their own request constant. Any other action sends
        // nothing.
        switch (action) {
            case "like":
                likeTopMoveClassification(OARequestConstFridge.OA_INTEREST_CLASSIFICATION, likeTopUpDownDataBean,name);
                break;
            case "top":
                likeTopMoveClassification(OARequestConstFridge.OA_TOP_CLASSIFICATION, likeTopUpDownDataBean,name);
                break;
            case "move":
                likeTopMoveClassification(OARequestConstFridge.OA_MOVE_CLASSIFICATION, likeTopUpDownDataBean,name);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the status and time filters to their defaults and their tab labels, then reloads
     * page 1 and the popup data and scrolls to the top.
     */
    private void initData(String name) {
        tv_product_line.setText("项目状态");
        setTopProductTextColor(false);
        tv_province_name.setText("时间");
        setTopProvinceTextColor(false);
        setTopProductTextColor(true);
        projectStatus = "-1";
        dateCode = "";
        startDate = "";
        endDate = "";
        mHelper.resetView();
        mHelper.loadingStart(1);
        getStatusList();
        if (null != rlv_result_list_view) {
            rlv_result_list_view.scrollToPosition(0);
        }
    }

    /**
     * 最爱 置顶 移动分类
     */
    private void likeTopMoveClassification(String type, LikeTopUpDownDataBean bean, String name) {
        // A successful classification only refetches the popup data, not the project list. A
        // failure shows a short "操作失败" toast for 1000 ms.
        OARequestApi.interestClassification(type, bean, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("操作失败", 1000);
            }

            @Override
            public void onSuccess(String s) {
                getStatusList();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Closes at most one popup, checking status, then time, then the third tab, and restores that
     * tab's style. It returns true when something was closed, so callers can hold off leaving the
     * screen.
     */
    private boolean closeWindow() {
        if (null != statusListWindow && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        } else if (null != timeListWindow && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        } else if (null != depListWindow && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * Style toggle for the status tab: blue, bold and a blue arrow while active, gray, normal and
     * a gray arrow otherwise. The two helpers below do the same for the other two tabs.
     */
    private void setTopProductTextColor(boolean isBlue) {
        if (isBlue) {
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
        if (isBlue) {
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
        if (isBlue) {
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
        // The hardware back key is consumed when it closes a popup. Otherwise it falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initRefreshView() {
        // A manual refresh reloads page 1 and the popup data without resetView or scrolling. The
        // spinner is stopped in loadData's callbacks.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mHelper.loadingStart(1);
                getStatusList();
            }
        });
    }

    private RelativeLayout rl_filing_attention, tl_filing_warn;
    private TextView tv_filing_attention_num, tv_filing_warn_num;
    /**
     * Binds the views through the base class's $ lookup. It must run before anything that touches
     * these fields.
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

        filingTopView();

        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share icon opens project search with the arguments 10 and 1.
                OAHelp.ProjectSearchActivity(MyProjectManagementListActivity.this, 10, 1);
            }
        });
    }

    private void filingTopView() {
        // Hides both top tip views and shows only the centered bottom line, which loadData fills
        // with the project total.
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        tv_tips_chat2 = (TextView) $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = (TextView) $(R.id.tv_tips_chat_bottom);

        ll_tips_chat = (LinearLayout) $(R.id.ll_tips_chat);

        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The listed event codes trigger the same reset, reload and scroll-to-top as a filter
        // change. Other codes get only the base class's handling.
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 1240:
            case 1268:
            case 1261:
            case 1262:
                mHelper.resetView();
                mHelper.loadingStart(1);
                getStatusList();
                if (null != rlv_result_list_view) {
                    rlv_result_list_view.scrollToPosition(0);
                }
                break;
        }
    }
}
