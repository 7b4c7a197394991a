/*
 * Shows the strategy conference list, fetched in a single request without paging, and switches a
 * MultiStateView between loading, error, empty and content states. The type extra picks the
 * endpoint, with 1 for the general list and any other value for the my-project list. The same
 * value is sent with the request, given to the adapter, and decides which search mode the search
 * icon opens. The first load, the error view's retry button and swipe refresh all call loadData.
 * Swipe refresh is enabled only while the first visible list item is at position 0.
 */
package com.galtatec.oa.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.StrategicConferenceModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.ui.adapter.StrategicConferenceAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class StrategicConferenceActivity extends BaseActivity {

    private MultiStateView msv_result_load_view;   //视图
    private RecyclerView rlv_result_list_view;   //列表
    private StrategicConferenceAdapter strategicConferenceAdapter;   //适配器
    // 下拉刷新
    private SwipeRefreshLayout srl_home_refresh;
    /**
     * Read from the "type" extra; 1 means the general strategy list, and any other value means the
     * my-project list in loadData and the search icon.
     */
    private int type = 0;
    /**
     * Starts empty and is the list the adapter is built with; loadData replaces it with each
     * non-empty result.
     */
    private List<StrategicConferenceModule.YearList> mList = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("type");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_strategic_conference;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "战略大会", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Views are bound before the refresh setup, and the adapter is created before loadData,
        // because the success callback calls strategicConferenceAdapter.setList.
        findViewId();
        initRefreshView();
        setRecycleViewData();
        loadData();
    }

    private void setRecycleViewData() {
        // Overridden so rows without their own layout params span the full width and wrap their
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_result_list_view.setLayoutManager(layoutManager);

        strategicConferenceAdapter = new StrategicConferenceAdapter(mContext, mList, type);
        rlv_result_list_view.setAdapter(strategicConferenceAdapter);

        strategicConferenceAdapter.setListener(new OnClickCallBackListener() {

            @Override
            public void OnClickButton(int index, String id, int contractStatus, String contractName, boolean isInformedHouse, Object obj) {

            }
        });

    }

    private void loadData() {
        // 加载中
        msv_result_load_view.setViewState(3);
        String strategicProjectApi = OARequestConst.OA_PROJECT_STRATEGY_LIST_URL; // 战略大会
        // For example, type 0 (what getInt returns when no extra was sent) switches to the
        // my-project URL.
        if (type != 1) {
            // 我的项目点击进来
            strategicProjectApi = OARequestConst.OA_MY_PROJECT_STRATEGY_LIST_URL;
        }
        OARequestApi.queryProjectStrategyList(strategicProjectApi, type, new BaseRequestApi.ResponseMoldel<StrategicConferenceModule>() {
            @Override
            public void onFailure(int error, String msg) {
                // 失败
                msv_result_load_view.setViewState(1);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(StrategicConferenceModule result) {
                // 内容
                msv_result_load_view.setViewState(0);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }

                if (result == null || result.getResult() == null || result.getResult().size() <= 0) {
                    // 没有数据
                    msv_result_load_view.setViewState(2);
                } else {
                    // 加载数据
                    mList = result.getResult();
                    // setList passes the new rows to the adapter; reassigning mList alone would
                    // leave the adapter holding the list it was constructed with.
                    strategicConferenceAdapter.setList(result.getResult());
                }


            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void findViewId() {
        // 空视图 加载视图
        msv_result_load_view = $(R.id.msv_result_load_view);
        rlv_result_list_view = $(R.id.rlv_result_list_view);
        srl_home_refresh = $(R.id.srl_home_refresh);
        // 配置重新加载
        View view_error = msv_result_load_view.getView(1);
        view_error.findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // 添加列表监听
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
                // Refresh is enabled only while item 0 is the first visible row, so a pull made
                // while scrolled down is not taken as a refresh.
                int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                srl_home_refresh.setEnabled(firstItemPosition == 0);
            }

        });
        // 添加搜索监听
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    OAHelp.ProjectSearchActivity(StrategicConferenceActivity.this, 2, 1);

                } else {
                    OAHelp.ProjectSearchActivity(StrategicConferenceActivity.this, 10, 1);

                }
            }
        });
    }

    private void initRefreshView() {
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole list, and both loadData callbacks stop the spinner.
                loadData();
            }
        });
    }
}
