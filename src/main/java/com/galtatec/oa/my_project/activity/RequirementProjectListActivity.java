/*
 * Shows a paged list of requirement projects, with header filters and a centered project-total
 * line. Query values read from the launch bundle in getBundleExtras are passed to OARequestApi on
 * every page request. PullRefreshAndLoadMoreHelper drives paging: it calls back into loadData with
 * a page number, and loadData reports results back to it. A refresh can start from the outer
 * SwipeRefreshLayout, from a filter choice or from a matching EventCenter code; each restarts at
 * page 1. Each of the three filter headers opens its own FilingLinePopWindow, and opening one
 * closes the others, so at most one of these popups is left showing.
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

import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.dialog.FilingLinePopWindow;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ProjectFilingChildAdapter;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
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
 * 项目列表
 */
public class RequirementProjectListActivity extends BaseActivity {

    private RecyclerView rlv_result_list_view;//列表
    private MultiStateView msv_result_load_view;//加载view
    private PtrClassicNestCustomFrameLayout pfl_result_ptr_view;//下拉刷新
    private TextView tv_product_line;//顶部筛选
    private TextView tv_province_name;//顶部筛选
    private TextView tv_status_name;//顶部筛选
    private TextView tv_filing_attention_num;
    private TextView tv_filing_warn_num;
    private ImageView iv_product_line;
    private ImageView iv_province_img;
    private ImageView iv_status_img;
    private LinearLayout ll_float_bg;
    private LinearLayout ll_product_line;//项目状态
    private LinearLayout ll_province_list;//时间
    private LinearLayout ll_status_list;//部门
    private RelativeLayout rl_filing_attention;
    private RelativeLayout tl_filing_warn;
    private SwipeRefreshLayout srl_home_refresh;//下拉刷新

    private TextView tv_tips_chat;
    private TextView tv_tips_chat2;
    private TextView tv_tips_chat_bottom;//项目总数
    private LinearLayout ll_tips_chat;

    private ProjectFilingChildAdapter projectFilingChildAdapter;
    private PullRefreshAndLoadMoreHelper mHelper;
    private List<ProjectFilingChild2Module> mList = new ArrayList<>();

    /**
     * Popup for the ll_product_line header; its chosen code is kept in projectStatus and shown in
     * tv_product_line.
     */
    private FilingLinePopWindow statusListWindow;
    private String userType = "";
    private String projectStatus = "";
    /**
     * Popup for the ll_status_list header; its chosen code is kept in leaderDepId and shown in
     * tv_status_name.
     */
    private FilingLinePopWindow depListWindow;
    private String leaderDepId = "";
    /**
     * Popup for the ll_province_list header; it holds either a preset dateCode or a custom
     * startDate/endDate range, and the two are cleared against each other.
     */
    private FilingLinePopWindow timeListWindow;
    private String dateCode = "";
    private String startDate = "";
    private String endDate = "";

    /**
     * Filled once from the launch bundle and passed unchanged into every page request made by
     * loadData.
     */
    private String lackType;
    private String contactUserName;
    private String contactUnitName;
    private String contactUserProductline;
    private String contactUserDepartment;
    private String contactExpertDepartment;
    private String title;
    private int type;

    private String cooperationUserName = "";
    private List<FridgePopWinItemModule> listStatus = new ArrayList<>();
    private List<FridgePopWinItemModule> listTime = new ArrayList<>();
    private List<FridgePopWinItemModule> listDpe = new ArrayList<>();
    /**
     * Starts as an empty list, but getBundleExtras replaces it with whatever the bundle holds,
     * which is null if the key is absent.
     */
    private List<String> cooperationTelNos = new ArrayList<>();
    private List<SetAreaListModule> provinceList = new ArrayList<>();

    @Override
    protected void getBundleExtras(android.os.Bundle args) {
        title = args.getString("title");
        type = args.getInt("type");
        lackType = args.getString("lackType");
        contactUserName = args.getString("contactUserName");
        contactUnitName = args.getString("contactUnitName");
        contactUserProductline = args.getString("contactUserProductline");
        contactUserDepartment = args.getString("contactUserDepartment");
        contactExpertDepartment = args.getString("contactExpertDepartment");
        title = args.getString("title");
        cooperationTelNos = args.getStringArrayList("cooperationTelNos");
        // Unchecked cast of the serialized extra; Bundle.getSerializable returns null when the key
        // is missing, and that null then reaches the request.
        provinceList = (List<SetAreaListModule>) args.getSerializable("provinceList");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_project_management_list;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar(mTitleBarView, title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,
                R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        // Back in the title bar first closes any open filter popup, and finishes the screen only
        // when none was open; onKeyDown does the same for the hardware back key.
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!closeWindow()) {
                    RequirementProjectListActivity.this.finish();
                }
            }
        });

        // Views must be bound before the setup calls below, because each of them reads these
        // fields directly.
        findViewId();

        // The float background stays hidden; it serves as the anchor passed to each popup's
        // showPpw.
        ll_float_bg.setVisibility(View.GONE);
        // Creates mHelper and starts the first page load, so it must run before anything that
        // calls mHelper.
        setRecycleView();

        initRefreshView();
        getStatusList();
        initPopWindow();
    }

    private void setRecycleView() {
        // Overrides default item params so that each row fills the list width and wraps its
        // content height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_result_list_view.setLayoutManager((layoutManager));
        // The adapter is built on the same mList instance that this activity holds at this point.
        projectFilingChildAdapter = new ProjectFilingChildAdapter(mContext, mList,"2");
        rlv_result_list_view.setAdapter(projectFilingChildAdapter);
        // The helper asks for pages through loadListData; page requests reach the server only
        // through this callback into loadData.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_result_list_view, projectFilingChildAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int curPage) {
                loadData(curPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returning false declines the helper's own refresh check; pull-to-refresh is
                // handled by srl_home_refresh instead.
                return false;
            }
        });
        mHelper.addPullToRefrensh(pfl_result_ptr_view);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msv_result_load_view);
        // Asks the helper for page 1, which leads to the first request through loadListData.
        mHelper.loadingStart(1);
        rlv_result_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //第一个完全可见的item的位置
                int firstCompletelyVisible = linearManager.findFirstCompletelyVisibleItemPosition();
                //计算第一个显示的item的位置
                int firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                //父下拉刷新可用
                srl_home_refresh.setEnabled(firstVisibleItem == 0);

            }
        });
    }

    /**
     * Sends one page request with the bundle-supplied criteria and hands the result to mHelper.
     * Both the success and the failure path stop the swipe spinner, so a refresh started from
     * srl_home_refresh always ends.
     */
    private void loadData(int curPage) {
        OARequestApi.queryRequirementProjectPageList(curPage, lackType, contactUserName, cooperationTelNos,
                contactUnitName, contactUserProductline, contactUserDepartment, provinceList, contactExpertDepartment,
                new BaseRequestApi.ResponseMoldel<ProjectFilingChildModule>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // loadingFail lets the helper show its failure state with the server
                        // message; the null check guards callbacks that arrive before the view is
                        // bound.
                        mHelper.loadingFail(errorMsg);
                        if (srl_home_refresh != null)
                            srl_home_refresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ProjectFilingChildModule data) {
                        if (srl_home_refresh != null) {
                            srl_home_refresh.setRefreshing(false);
                        }
                        // Marks every returned item as not clicked before display. If data or its
                        // list is null, the exception is swallowed here and the null case is
                        // handled just below.
                        try {
                            for (int i = 0; i < data.getList().size(); i++) {
                                ProjectFilingChild2Module child2Module = data.getList().get(i);
                                child2Module.setItemClick(false);
                            }
                        } catch (Exception e) {
                        }

                        // An empty or missing response clears the list and reports 0 pages when
                        // there is no data object, so the helper can show its empty state.
                        if (data == null || data.getList() == null) {
                            mList.clear();
                            mHelper.loadingSuccess(mList, data != null ? data.getPages() : 0);
                        } else {
                            // Keeps the response list as the current list; the helper receives the
                            // same list together with the page count.
                            mList = data.getList();
                            // The server total goes inside a nested spanExt styled bold at 15px.
                            // For a total of 37 the line reads 共37个项目, with 37 in bold;
                            // Html.fromHtml passes the custom tag to SpanExtTagHandler.
                            String content = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + data.getTotal() + "</spanExt>个项目</spanExt>";
                            tv_tips_chat_bottom.setText(Html.fromHtml(content, null, new SpanExtTagHandler(mContext, null)));
                            mHelper.loadingSuccess(data.getList(), data.getPages());
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }


    /**
     * 初始化筛选条件
     */
    private void initPopWindow() {
        // Clicking this header closes the other two popups and toggles its own. If it was showing,
        // it is dismissed and the method returns, so a second tap only closes it.
        ll_product_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                    return;
                }

                if (statusListWindow != null) {
                    // Loads the options with the current projectStatus so the popup can mark the
                    // active choice; the false and empty range arguments are those used by
                    // non-date lists.
                    statusListWindow.setData(listStatus, projectStatus, false, "", "");
                    if (!statusListWindow.isShowing()) {
                        statusListWindow.showPpw(ll_float_bg);
                        setTopProductTextColor(true);
                    }
                    // The listener is set again on every open. A "close" flag only resets the
                    // header style; any other flag applies the chosen code.
                    statusListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String flag, String code, String model, String modelStr, Object object) {
                            if (flag.equals("close")) {
                                setTopProductTextColor(false);
                            } else {
                                setTopProductTextColor(false);
                                projectStatus = code;
                                // Choices whose label contains 全部 or 所有 put the default header
                                // text back instead of the item label.
                                tv_product_line.setText(model.contains("全部") || model.contains("所有") ? "项目状态": model);
                                if (statusListWindow != null) {
                                    statusListWindow.dismiss();
                                }
                                setTopProductTextColor(false);
                                // resetView followed by loadingStart(1) discards the loaded pages
                                // and starts again from page 1.
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                            }
                        }
                    });
                }
            }
        });

        // Same toggle pattern as the header above, but this popup is opened with the date flag set
        // to true and passed the current custom range.
        ll_province_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                }

                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                    return;
                }

                if (timeListWindow != null) {
                    timeListWindow.setData(listTime, dateCode, true, startDate, endDate);
                    if (!timeListWindow.isShowing()) {
                        timeListWindow.showPpw(ll_float_bg);
                        setTopProvinceTextColor(true);
                    }
                    timeListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String flag, String code, String model, String modelStr, Object object) {
                            if (flag.equals("close")) {
                                setTopProvinceTextColor(false);
                            } else if (flag.equals("data1")) {
                                setTopProvinceTextColor(false);
                                dateCode = "";
                                startDate = model;
                                endDate = modelStr;
                                tv_province_name.setText("自定义");
                                if (timeListWindow != null) {
                                    timeListWindow.dismiss();
                                }
                                setTopProvinceTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                            } else {
                                setTopProductTextColor(false);
                                dateCode = code;
                                startDate = "";
                                endDate = "";
                                tv_province_name.setText(model.contains("全部") || model.contains("所有") ? "项目状态": model);
                                if (timeListWindow != null) {
                                    timeListWindow.dismiss();
                                }
                                setTopProvinceTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                            }
                        }
                    });
                }
            }
        });

        // Same toggle pattern again: it closes the other two popups, toggles depListWindow, and
        // stores the chosen code in leaderDepId.
        ll_status_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusListWindow != null && statusListWindow.isShowing()) {
                    statusListWindow.dismiss();
                    setTopProductTextColor(false);
                }
                if (timeListWindow != null && timeListWindow.isShowing()) {
                    timeListWindow.dismiss();
                    setTopProvinceTextColor(false);
                }
                if (depListWindow != null && depListWindow.isShowing()) {
                    depListWindow.dismiss();
                    setStatusTextColor(false);
                    return;
                }

                if (depListWindow != null) {
                    depListWindow.setData(listDpe, leaderDepId, false, "", "");
                    if (!depListWindow.isShowing()) {
                        depListWindow.showPpw(ll_float_bg);
                        setStatusTextColor(true);
                    }
                    depListWindow.setCommonClassificationListener(new CommonClassificationListener() {
                        @Override
                        public void onItemClickListener(String flag, String code, String model, String modelStr, Object object) {
                            if (flag.equals("close")) {
                                setStatusTextColor(false);
                            } else {
                                setStatusTextColor(false);
                                leaderDepId = code;
                                tv_status_name.setText(model.contains("全部") || model.contains("所有") ? "项目状态": model);
                                if (depListWindow != null) {
                                    depListWindow.dismiss();
                                }
                                setStatusTextColor(false);
                                mHelper.resetView();
                                mHelper.loadingStart(1);
                                getStatusList();
                            }
                        }
                    });
                }
            }
        });
    }

    public void getStatusList() {
    }

    /**
     * 关闭 popWindow
     */
    private boolean closeWindow() {
        // Checks the popups in order — status, then time, then department — and closes only the
        // first one found showing. It returns true when one was closed, so the caller can treat
        // the back press as handled.
        if (statusListWindow != null && statusListWindow.isShowing()) {
            statusListWindow.dismiss();
            setTopProductTextColor(false);
            return true;
        }
        if (timeListWindow != null && timeListWindow.isShowing()) {
            timeListWindow.dismiss();
            setTopProvinceTextColor(false);
            return true;
        }
        if (depListWindow != null && depListWindow.isShowing()) {
            depListWindow.dismiss();
            setStatusTextColor(false);
            return true;
        }
        return false;
    }

    /**
     * Open headers (flag true) use blue bold text and a blue triangle; closed headers go back to
     * gray normal text and a gray triangle. The two helpers below apply the same styling to the
     * other headers.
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

    private void setTopProvinceTextColor(boolean flag) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a filter popup is open, back only closes it; the key goes to the default handling,
        // which can close the screen, only when no popup was closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeWindow()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A swipe restarts loading at page 1; the spinner is stopped later in loadData's
                // success or failure callback.
                mHelper.loadingStart(1);
                getStatusList();
            }
        });
    }

    /**
     * 初始化view
     */
    private void findViewId() {
        //下拉
        srl_home_refresh = $(R.id.srl_home_refresh);
        //顶部筛选页面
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

        filingTopView();

        // INVISIBLE hides the share icon but keeps its layout space, so the title row keeps its
        // spacing.
        $(R.id.iv_share).setVisibility(View.INVISIBLE);
    }

    /**
     * Of the tip views, only the bottom line stays visible, centered. It is later filled with the
     * project total by loadData.
     */
    private void filingTopView() {
        tv_tips_chat = $(R.id.tv_tips_chat);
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
        // Any of the three event codes below restarts the list from page 1; all other codes fall
        // through with no action here.
        super.onEventComming(eventCenter);
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {

            case 1240:
            case 1261:
            case 1262:

                mHelper.loadingStart(1);
                getStatusList();
                break;
        }
    }

}
