/*
 * Builds the home-screen block that shows group announcements and the user's pending approvals,
 * each with a red count in its header. Construction inflates the layout, binds the views and
 * installs the announcement list adapter, then fires the two announcement requests and the to-do
 * request; upDataUrl repeats those requests to refresh. Each response arrives through a callback
 * that writes straight into the adapter or a header TextView, so the adapter and views must exist
 * before any request is sent. Failed and token-expired responses do nothing, so the previous
 * content stays on screen.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.view.SpanExtTagHandler;
import com.galtatec.oa.R;
import com.galtatec.oa.help.JumpHelp;
import com.galtatec.oa.module.HomeProjectNoticeModule;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.HomeNoticeListAdapter;
import com.galtatec.oa.ui.adapter.HomeToDoListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class HomeToDoNoticeView extends LinearLayout {
    private Context mContext;
    private TextView tv_todo_top_name,tv_todo_top_notice;
    private RecyclerView list_home_todo,list_home_notice;

    private HomeToDoListAdapter homeToDoListAdapter;
    private HomeNoticeListAdapter homeNoticeListAdapter;

    /**
     * Delegates to the two-argument constructor, which already stores the context, inflates the
     * layout and starts the requests.
     */
    public HomeToDoNoticeView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    /**
     * Both code construction and layout inflation reach initView through this constructor.
     */
    public HomeToDoNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public HomeToDoNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeToDoNoticeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters: findViewId creates homeNoticeListAdapter, and the success callback in
     * loadNoticeData calls setList on it, so the requests may start only after the views and
     * adapter are in place.
     */
    private void initView() {
        inflate(mContext, R.layout.home_todo_notice_view, this);
        findViewId();
        loadNoticeData();
        queryMyAuditTodoPage();
    }

    private void findViewId() {
        
        list_home_todo = findViewById(R.id.list_home_todo);
        tv_todo_top_name = findViewById(R.id.tv_todo_top_name);
        tv_todo_top_notice = findViewById(R.id.tv_todo_top_notice);
        list_home_notice = findViewById(R.id.list_home_notice);
        
        // The announcement header opens the group announcement screen, while the separate "more"
        // row opens the approval summary screen with argument 1.
        findViewById(R.id.ll_group_announcement).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelp.groupAnnouncement();
            }
        });
        findViewById(R.id.ll_notice_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.startApprovalSummaryActivity(1);
            }
        });
        
        setNoticeList();

    }

    /**
     * noticeList is a field whose initializer runs before any constructor body, so it is an empty
     * list here; the adapter starts with no rows and is filled later through setList.
     */
    private void setNoticeList() {
        homeNoticeListAdapter = new HomeNoticeListAdapter(mContext, noticeList);

        LinearLayoutManager todoManager = new LinearLayoutManager(mContext);
        todoManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        list_home_notice.setNestedScrollingEnabled(false);
        list_home_notice.setLayoutManager(todoManager);
        list_home_notice.setAdapter(homeNoticeListAdapter);
    }

    private void setToDoList() {
        ArrayList<HomeProjectNoticeModule.ListBean> list = new ArrayList<>();

        homeToDoListAdapter = new HomeToDoListAdapter(mContext, list);

        LinearLayoutManager todoManager = new LinearLayoutManager(mContext);
        todoManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_home_todo.setNestedScrollingEnabled(false);
        list_home_todo.setLayoutManager(todoManager);
        list_home_todo.setAdapter(homeToDoListAdapter);

    }

    /**
     * Public refresh hook: it reissues all three requests without rebuilding adapters, so lists
     * and headers change only when new responses succeed.
     */
    public void upDataUrl() {
        loadNoticeData();
        queryMyAuditTodoPage();
    }

    /**
     * Handed to the notice adapter at creation; later updates go through the adapter's setList
     * rather than through this list.
     */
    List<HomeProjectNoticeModule.ListBean> noticeList = new ArrayList<>();
    private void loadNoticeData() {

        // Two independent requests: this one fills the announcement list, the next one fills the
        // header count, and they may complete in either order.
        OARequestApi.getInfoPageList(new BaseRequestApi.ResponseMoldel<HomeProjectNoticeModule>() {
            @Override
            public void onSuccess(HomeProjectNoticeModule res) {
                TLog.e("HomeProjectNoticeModule", "HomeProjectNoticeModule:" + new Gson().toJson(res));
                homeNoticeListAdapter.setList(res.getList());
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        OARequestApi.getInfoPageListNum(new BaseRequestApi.ResponseMoldel<ResultStringNum>() {
            @Override
            public void onSuccess(ResultStringNum homeProjectNoticeModule) {
                // The markup uses the custom spanExt tag, which Html.fromHtml passes to
                // SpanExtTagHandler; for a result of 4 the header reads 集团公告(4个), with the 4 bold,
                // 20px and red and 个 in red.
                String textStr = "<spanExt>" + "集团公告" + "(" + "<spanExt style=\"font-weight:bold; font-size:20px;color:#F11F1F\">" + homeProjectNoticeModule.getResult() + "</spanExt>" + "<spanExt style=\"color:#F11F1F\">" + "个" + "</spanExt>" + ")" + "</spanExt>";
                // The null image getter means no img tags are resolved.
                tv_todo_top_notice.setText(Html.fromHtml(textStr, null, new SpanExtTagHandler(mContext, null)));

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 查询待办接口
     */
    private void queryMyAuditTodoPage() {
        // The header shows getTotal from the response, not the size of any returned list.
        OARequestApi.queryMyAuditTodoPage(new BaseRequestApi.ResponseMoldel<HomeProjectNoticeModule>() {
            @Override
            public void onSuccess(HomeProjectNoticeModule homeProjectNoticeModule) {
                TLog.e("HomeProjectNoticeModule", "queryMyAuditTodoPage:" + new Gson().toJson(homeProjectNoticeModule));
                // Same markup pattern as the announcement header: a total of 3 renders 我的待办事项(3个),
                // with the 3 bold, 20px and red.
                String textStr = "<spanExt>" + "我的待办事项" + "(" + "<spanExt style=\"font-weight:bold; font-size:20px;color:#F11F1F\">" + homeProjectNoticeModule.getTotal() + "</spanExt>" + "<spanExt style=\"color:#F11F1F\">" + "个" + "</spanExt>" + ")" + "</spanExt>";
                tv_todo_top_name.setText(Html.fromHtml(textStr, null, new SpanExtTagHandler(mContext, null)));
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });

    }
    
    
    private void getByCode() {

        CommonRequestApi.getByCode("YIJIAN_PORTAL_BANNER", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(ByCodeModule res) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }


}
