/*
 * Shows a project list for one project code, grouped by time, as a pull-to-refresh RecyclerView
 * wrapped in a MultiStateView, with a centred footer that reports the project total. The screen
 * reads its title and code from the launch extras, binds the views, attaches the adapter and then
 * requests the groups through OARequestApi. The response either fills the adapter and footer or
 * switches the state view to empty or error. The retry button and the swipe gesture both run the
 * same query again. Tapping a group opens a detail screen for that group's ID and state, using the
 * same code.
 */
package com.galtatec.oa.my_project.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.ProjectFilingGroupAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 我的项目管理
 */
public class MyProjectManagementTwoActivity extends BaseActivity {

    private SwipeRefreshLayout  sw_fresh_view;
    private MultiStateView      multiStateView;
    private RecyclerView        rlv_list_message;//全部
    private TextView            tv_tips_chat;
    private TextView            tv_tips_chat2;
    private TextView            tv_tips_chat_bottom;
    private LinearLayout        ll_tips_chat;
    private ImageView           iv_share2;

    /**
     * Starts empty and is cleared before each request; a successful, non-empty response replaces
     * it with the response's result list.
     */
    private List<HomeProjectListModule.ListBean> mList = new ArrayList<>();

    private ProjectFilingGroupAdapter projectFilingGroupAdapter;
    private String title = "",code = "", projectNum = "";
    /**
     * Set after the first query so the full-screen loading state appears only once; later
     * refreshes keep the current view and show only the swipe spinner.
     */
    private boolean isloadeddetail = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so these lines replace the empty-string
        // defaults with null when the caller leaves out an extra.
        title = extras.getString("name");
        code = extras.getString("code");
        projectNum = extras.getString("projectNum");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_project_management_two;
    }

    @Override
    protected void initViewsAndEvents() {
        // 标题栏
        initTitleBar(mTitleBarView, title, true);

        // White status bar with dark icons (set just below), so the icons stay visible on the
        // white title bar.
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        //设置状态栏黑色字体图标
        StatusBarUtil.StatusBarDarkMode(this);
        //设置标题栏见面颜色
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        // findViewId must run before setRecycleViewData, which needs rlv_list_message bound before
        // it can attach the adapter and start the first query.
        findViewId();
        setRecycleViewData();
    }

    /**
     * 初始化控件
     */
    private void findViewId() {

        //数据内容--------------
        sw_fresh_view = $(R.id.sw_fresh_view);
        multiStateView = $(R.id.multiStateView);
        rlv_list_message = $(R.id.rlv_list_message);
        iv_share2 = $(R.id.iv_share2);
        // The second share icon and the bottom button bar in this shared layout are hidden on this
        // screen.
        iv_share2.setVisibility(View.GONE);
        $(R.id.ll_bottom_btn).setVisibility(View.GONE);
        // Runs after rlv_list_message is assigned, because setSw_fresh_view adds a scroll listener
        // to it.
        setSw_fresh_view();//刷新
        // Binds tv_tips_chat_bottom, which the query's success callback writes to, so this must
        // happen before any query is sent.
        filingTopView();
        // 错误页重试
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        queryProjectStatusCountList();
                    }
                });

        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.ProjectSearchActivity(MyProjectManagementTwoActivity.this,9,1);
            }
        });
    }

    private void filingTopView() {
        tv_tips_chat = $(R.id.tv_tips_chat);
        tv_tips_chat2 = $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = $(R.id.tv_tips_chat_bottom);
        ll_tips_chat = $(R.id.ll_tips_chat);
        // Of the three tip views, only the bottom one is used here, and it is centred to show the
        // project total.
        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setGravity(Gravity.CENTER);
    }

    private void setRecycleViewData() {
        projectFilingGroupAdapter = new ProjectFilingGroupAdapter(mContext,mList, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_list_message.setLayoutManager(layoutManager);
        rlv_list_message.setAdapter(projectFilingGroupAdapter);

        // The first request is sent before the click listener is attached below; both steps happen
        // in this same method call.
        queryProjectStatusCountList();
        projectFilingGroupAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int checkposition, String ID, int POSITION, String state, boolean ISCHECKED, Object object) {
                // Forwards this screen's code together with the tapped group's ID and state; the
                // other callback arguments are ignored.
                OAHelp.startMyProjectManagementTimeActivity(code,ID,state);
            }
        });
    }

    /**
     * 按时间分类
     */
    public void queryProjectStatusCountList() {
        if (!isloadeddetail){
            // 3: 加载中
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        // The list is cleared before the request, so if the response is empty this field stays
        // empty.
        mList.clear();
        OARequestApi.queryMyDepProjectTitleDateCountList(code, new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule response) {
                // Whether the load started from a swipe or not, the refresh spinner is stopped on
                // each response.
                if (sw_fresh_view != null){
                    sw_fresh_view.setRefreshing(false);
                }
                // Null, missing or empty results all fall through to the empty state; any
                // non-empty result shows content.
                if (response != null && response.getResult()!= null && response.getResult().size() > 0) {
                    mList = response.getResult();
                    // 0: 内容
                    multiStateView.setViewState(0);
                    projectFilingGroupAdapter.setList(response.getResult());
                    for (int i = 0; i <response.getResult().size() ; i++) {
                        // Only the first group whose code is "0" supplies the footer total. The
                        // return ends the callback at that point, and if no group matches, the
                        // footer keeps its previous text.
                        if (response.getResult().get(i).getCode().equals("0")){
                            // Example: a projectNum of 12 produces "共12个项目", with 12 in bold 15px;
                            // SpanExtTagHandler renders the custom spanExt tag that Html.fromHtml
                            // does not handle.
                            String strall = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + response.getResult().get(i).getProjectNum() + "</spanExt>个项目</spanExt>";
                            tv_tips_chat_bottom.setText(Html.fromHtml(strall, null, new SpanExtTagHandler(mContext, null)));
                            return;
                        }
                    }
                } else {
                    // 2: 空数据
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // 1: 错误
                multiStateView.setViewState(1);
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {
            }

        });
    }

    /**
     *已读
     */
    public void queryProjectStatusReadCountList() {
    }

    /**
     * 获取项目总数
     */
    public void getProjectCount() {
        // Requests the total for this code with the argument "0" and writes it to the footer in
        // the same format as the list query does. A null response leaves the footer unchanged, and
        // a failure does nothing.
        OARequestApi.getProjectCount(code,"0", new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum response) {

                if (response != null) {
                    String strall = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + response.getResult() + "</spanExt>个项目</spanExt>";
                    tv_tips_chat_bottom.setText(Html.fromHtml(strall, null, new SpanExtTagHandler(mContext, null)));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }

            @Override
            public void onTokenFail() {
            }

        });
    }

    /**
     * 设置下拉刷新
     */
    private void setSw_fresh_view() {
        //初始化刷新设置
        sw_fresh_view.setColorSchemeColors(getResources().getColor(R.color.common_color_4285F5));
        // Pull-to-refresh reruns the full query; because isloadeddetail is already true, no
        // loading page covers the list.
        sw_fresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryProjectStatusCountList();
            }
        });

        rlv_list_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取第一个显示的item position
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItem = layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    //获取第一个完全显示的ItemPosition
                    int firstCompletelyVisiableItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    //最后一个完全显示的ItemPosition
                    int lastCompletelyVisiableItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    //获取第一个显示的ItemPosition
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

                    //最后一个可见的ItemPosition
                    int lastVisiableItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Swipe-to-refresh is enabled only while item 0 is at least partly visible.
                    // Otherwise a downward drag scrolls the list instead of starting a refresh.
                    // Example: after scrolling so the first visible position is 3, refresh stays
                    // disabled until the user scrolls back up.
                    sw_fresh_view.setEnabled(firstVisibleItemPosition == 0);
                }
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        eventCenter.getEventCode();
    }
}
