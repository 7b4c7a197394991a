/*
 * Shows one area's project groups as a refreshable list. The launching extras set the area code,
 * title, department ids and statistics flag; initViewsAndEvents binds the views and starts the
 * first load. queryProjectStatusCountList fills the adapter and the total shown at the bottom.
 * When statistics is 0, a successful load then runs queryProjectStatusReadCountList, which copies
 * read counts onto the same adapter entries. Pull-to-refresh, the error retry button, returning to
 * the screen and event 1240 all rerun the load, and tapping a row opens a time list for that
 * group.
 */
package com.galtatec.oa.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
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
 * 跳转进入区域  看全部项目
 */
public class ProjectFilingAndPublicityAreaGroupTwoActivity extends BaseActivity {
    private AppBarLayout appbar_home_layout;
    private SwipeRefreshLayout sw_fresh_view;
    private MultiStateView multiStateView;
    private RecyclerView rlv_list_message;
    private List<HomeProjectListModule.ListBean> mList = new ArrayList<>();
    private ProjectFilingGroupAdapter projectFilingGroupAdapter;
    private ImageView iv_share2;
    private String title = "";
    private String code = "";
    /**
     * A value of 1 limits search to depIds, hides the bottom buttons and skips the read-count
     * query; 0 keeps the read-count query.
     */
    private int statistics = 0;  //是否是统计
    private List<String> depIds = new ArrayList<>(); //所有部门
    private String depName = "";
    private LinearLayout ll_tips_chat;
    private TextView tv_tips_chat;
    private TextView tv_tips_chat2;
    private TextView tv_tips_chat_bottom;
    /**
     * Set by the first load, so only that load shows the full loading view; later reloads keep the
     * list on screen behind the swipe spinner.
     */
    private boolean isloadeddetail = false;



    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("name");
        code = extras.getString("code");
        depName = extras.getString("depName");
        statistics = extras.getInt("statistics");
        depIds = extras.getStringArrayList("depIds");
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_project_filing_and_publicity_area_group_tow;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, title + "状态的项目区", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color
                .haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        findViewId();
        // Must run after findViewId, because it uses rlv_list_message and starts the first load,
        // which writes to multiStateView and tv_tips_chat_bottom.
        setRecycleViewData();
    }

    private void findViewId() {
        appbar_home_layout = (AppBarLayout) $(R.id.appbar_home_layout);
        sw_fresh_view = (SwipeRefreshLayout) $(R.id.sw_fresh_view);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        rlv_list_message = (RecyclerView) $(R.id.rlv_list_message);
        iv_share2 = (ImageView) $(R.id.iv_share2);
        iv_share2.setVisibility(View.GONE);
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In statistics mode the search is passed the department ids; otherwise the plain
                // project search opens.
                if (statistics == 1){
                    OAHelp.ProjectSearch2Activity(ProjectFilingAndPublicityAreaGroupTwoActivity.this, 2, depIds, 1);
                }else {
                    OAHelp.ProjectSearchActivity(ProjectFilingAndPublicityAreaGroupTwoActivity.this, 2, 1);
                }

            }
        });
        // Runs after the fields above are assigned, since the refresh setup uses sw_fresh_view and
        // appbar_home_layout.
        setSw_fresh_view();
        filingTopView();
        View errorGrayView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        View errorView = errorGrayView.findViewById(R.id.retry);
        // The retry button on the error view reruns the same list load.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryProjectStatusCountList();
            }
        });

    }

    private void filingTopView() {
        tv_tips_chat = (TextView) $(R.id.tv_tips_chat);
        tv_tips_chat2 = (TextView) $(R.id.tv_tips_chat2);
        tv_tips_chat_bottom = (TextView) $(R.id.tv_tips_chat_bottom);
        LinearLayout ll_bottom_btn = (LinearLayout) $(R.id.ll_bottom_btn);
        ll_tips_chat = (LinearLayout) $(R.id.ll_tips_chat);

        // Only the bottom tip stays visible; it later receives the project total from
        // queryProjectStatusCountList.
        tv_tips_chat.setVisibility(View.GONE);
        tv_tips_chat2.setVisibility(View.GONE);
        tv_tips_chat_bottom.setVisibility(View.VISIBLE);
        tv_tips_chat_bottom.setGravity(Gravity.CENTER);
        if (statistics == 1) {
            ll_bottom_btn.setVisibility(View.GONE);
        }
    }

    private void setRecycleViewData() {
        projectFilingGroupAdapter = new ProjectFilingGroupAdapter(mContext, mList, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_list_message.setLayoutManager(layoutManager);
        rlv_list_message.setAdapter(projectFilingGroupAdapter);
        queryProjectStatusCountList();
        getProjectCount();
        projectFilingGroupAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int requestCode, String str, int position, String obj2, boolean bol3, Object obj4) {
                Log.e("pos","pos====:"+position);
                // The label passed on is obj2 joined to the title, so obj2 "A" and title "B" give
                // "AB"; code, depIds, depName and statistics carry the current scope to the next
                // screen.
                OAHelp.startProjectFilingAreaTimeListActivity(code, str, obj2+title, depIds, depName, statistics);
            }
        });
    }

    public void queryProjectStatusCountList() {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        // Cleared before the request; on success mList is replaced by the response list, which is
        // also handed to the adapter.
        mList.clear();
        OARequestApi.queryProjectDateCountList(statistics, code, depIds, new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failure switches to the error view, whose retry button calls this method again,
                // and stops the swipe spinner.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HomeProjectListModule module) {
                if (sw_fresh_view != null) {
                    sw_fresh_view.setRefreshing(false);
                }
                // A null module, a null result or an empty result shows the empty view and skips
                // both the total and the read counts.
                if (module == null || module.getResult() == null || module.getResult().size() <= 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                mList = module.getResult();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                projectFilingGroupAdapter.setList(module.getResult());

                // show the total from the entry whose code is "0"
                for (int i = 0; i < module.getResult().size(); i++) {
                    // The first entry with code "0" supplies the total, which SpanExtTagHandler
                    // renders with the count in bold; if no entry matches, the bottom tip keeps
                    // its previous text.
                    if (module.getResult().get(i).getCode().equals("0")) {
                        String strTipsChat = "<spanExt>共<spanExt style=\"font-weight:bold;font-size:15px\">" + module.getResult().get(i).getProjectNum() + "</spanExt>个项目</spanExt>";
                        tv_tips_chat_bottom.setText(Html.fromHtml(strTipsChat, null, new SpanExtTagHandler(mContext, null)));
                        break;
                    }
                }
                // Read counts are fetched only after the adapter holds the new list, because they
                // are written onto its entries.
                if (statistics == 0) {
                    queryProjectStatusReadCountList();
                }

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void queryProjectStatusReadCountList() {

        OARequestApi.queryProjectDateReadCountList(code, depIds, new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule module) {

                // copy the read counts onto the matching list entries
                if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                    if (projectFilingGroupAdapter != null) {
                        // Each adapter entry is compared by code with every response entry. A
                        // response entry with code "A" and projectNum 3 sets redNum 3 on the list
                        // entry coded "A". Entries without a match keep their old redNum, and when
                        // a code appears twice the later entry wins.
                        for (int i = 0; i < projectFilingGroupAdapter.getList().size(); i++) {
                            for (int j = 0; j < module.getResult().size(); j++) {
                                if (projectFilingGroupAdapter.getList().get(i).getCode().equals(module.getResult().get(j).getCode())) {
                                    projectFilingGroupAdapter.getList().get(i).setRedNum(module.getResult().get(j).getProjectNum());
                                }
                            }
                        }
                        if (projectFilingGroupAdapter != null) {
                            // Passes the same list back so the adapter redraws with the new
                            // counts.
                            projectFilingGroupAdapter.setList(projectFilingGroupAdapter.getList());
                        }
                    }

                }


            }

            // A failed read-count request is ignored, and the list stays as loaded.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    private void setSw_fresh_view() {
        sw_fresh_view.setColorSchemeColors(getResources().getColor(R.color.common_color_4285F5));
        sw_fresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                getProjectCount();
                queryProjectStatusCountList();
            }
        });
        appbar_home_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Swipe refresh is enabled only while the app bar is fully expanded (offset 0), so
                // pulling down while the bar is partly collapsed does not start a refresh.
                if (verticalOffset == 0) {
                    sw_fresh_view.setEnabled(true);
                } else {
                    sw_fresh_view.setEnabled(false);
                }
            }
        });

    }

    /**
     * Stays true until the first pause, so the onResume that follows creation does not repeat the
     * load already started in setRecycleViewData.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Each later resume reloads the list, which picks up data that changed while the screen
        // was in the background.
        if (!isFirst) {
            queryProjectStatusCountList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);

        // Event code 1240 triggers the same reload as pull-to-refresh.
        if (event.getEventCode() == 1240) {
            getProjectCount();
            queryProjectStatusCountList();
        }

    }

    public void getProjectCount() {

    }
}
