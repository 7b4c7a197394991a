/*
 * Shows the user's projects in three stacked groups (personal, leading and department), plus a
 * shortcut card to the strategy conference screen with a project count. initViewsAndEvents binds
 * the views first, then builds one adapter per group, then starts four independent requests, and
 * pull-to-refresh repeats the same four. In the personal and department groups, a type-1 click
 * opens a detail screen; any other click on a row below the top moves it up one place on screen
 * and sends the move to the server with group code "20" or "30". If the server rejects that move,
 * the matching group is reloaded. The leading group holds a single entry and only supports opening
 * it.
 */
package com.galtatec.oa.my_project.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.SimpleItemTouchCallBack;
import com.galtatec.oa.R;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.ResultBeanModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.net.OARequestConst;
import com.galtatec.oa.ui.adapter.ProjectFilingGroupAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path other screens use to open this activity through
 * ARouter.getInstance().build(path).navigation().
 */
@Route(path = "/OA/MyProjectManagementActivity")
public class MyProjectManagementActivity extends BaseActivity {
    private RecyclerView list_result_person;
    private RecyclerView list_result_leading;
    private RecyclerView list_result_dep;

    private NestedScrollView scroll_project_my;

    private SwipeRefreshLayout sw_fresh_view;
    /**
     * A successful request replaces these list references with the server's list, so after the
     * first load they may no longer be the lists the adapters were built with.
     */
    private List<HomeProjectListModule.ListBean> mListPerson = new ArrayList<>();
    private List<HomeProjectListModule.ListBean> mListLeading = new ArrayList<>();
    private List<HomeProjectListModule.ListBean> mListDep = new ArrayList<>();



    private ProjectFilingGroupAdapter projectPersonAdapter,projectLeadingAdapter,projectDepAdapter;
    private MultiStateView multiStateView;
    /**
     * Views of the shortcut card, which reuses a filing-row layout; findViewId hides its empty,
     * move-up and status parts and restyles the rest.
     */
    private View tv_filing_empty;
    private LinearLayout ll_move_up;
    private TextView tv_filing_status_txt,tv_filing_name,tv_filing_num;
    private ImageView tv_filing_icon;
    private LinearLayout ll_root_view;

    @Override
    protected void getBundleExtras(Bundle extras) {


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_project_management;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "我的项目管理", true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        //是否在状态栏文字会反色
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);


        // Must run before the setup calls below, because they use the view fields it fills and
        // would hit null fields otherwise.
        findViewId();
        setSw_fresh_view();
        setRecyclePerson();
        setRecycleLeading();
        setRecycleDep();


        // The requests run independently, so the groups can fill in any order.
        queryMyProjectCountList();
        queryLeadingList();
        queryDepList();
        queryMyStrategyProjectCount();

    }

    private void setRecyclePerson() {

        // The adapter starts out sharing mListPerson; later data arrives through setList.
        projectPersonAdapter =  new ProjectFilingGroupAdapter(mContext, mListPerson,2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_result_person.setLayoutManager(layoutManager);
        // Nested scrolling is off so the outer NestedScrollView scrolls all three lists as one
        // page.
        list_result_person.setNestedScrollingEnabled(false);
        list_result_person.setAdapter(projectPersonAdapter);

        //item移动辅助（关闭滑动和长按拖拽）
        SimpleItemTouchCallBack itemTouchCallBack = new SimpleItemTouchCallBack(projectPersonAdapter);
        itemTouchCallBack.setmSwipeEnable(false);
        itemTouchCallBack.setLongPressDragEnabled(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView( list_result_person);

        projectPersonAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String title, int pos, String fielName, boolean isAllFill, Object o) {
                // Type 1 opens the project list for the group's code, passed in title, and its
                // name, passed in fielName.
                if (1 == type){
                    //title 是code  fielName 是名字
                    OAHelp.startMyProjectManagementListActivity(title, fielName);
                    return;
                }

                // The first row has nothing above it, so a move request at position 0 is ignored
                // and nothing is sent.
                if (pos == 0){
                    return;
                }
                // Moves the row on screen before the server answers, e.g. pos 3 moves to 2; on
                // failure upMoveUserTop reloads this group to undo it.
                projectPersonAdapter.onItemMove(list_result_person,pos,pos - 1);
                upMoveUserTop("20",title);

            }
        });
    }

    private void setRecycleLeading() {

        // This group gets no ItemTouchHelper and no move handling; clicks other than type 1 do
        // nothing.
        projectLeadingAdapter = new ProjectFilingGroupAdapter(mContext, mListLeading, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_result_leading.setLayoutManager(layoutManager);
        list_result_leading.setNestedScrollingEnabled(false);
        list_result_leading.setAdapter(projectLeadingAdapter);

        projectLeadingAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String title, int pos, String fielName, boolean isAllFill, Object o) {
                Log.e("pos","pos===="+":"+pos);
                //title 是code  fielName 是名字
                if (1 == type){
                    OAHelp.startMyProjectManagementListActivity(title, fielName);
                    return;
                }
            }
        });
    }

    private void setRecycleDep() {

        projectDepAdapter =  new ProjectFilingGroupAdapter(mContext, mListDep, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_result_dep.setLayoutManager(layoutManager);
        list_result_dep.setNestedScrollingEnabled(false);
        list_result_dep.setAdapter(projectDepAdapter);



        //item移动辅助（关闭滑动和长按拖拽）
        SimpleItemTouchCallBack itemTouchCallBack = new SimpleItemTouchCallBack(projectDepAdapter);
        itemTouchCallBack.setmSwipeEnable(false);
        itemTouchCallBack.setLongPressDragEnabled(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallBack);
        itemTouchHelper.attachToRecyclerView( list_result_dep);

        projectDepAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String title, int pos, String fielName, boolean isAllFill, Object o) {
                //title 是code  fielName 是名字
                if (1 == type){
                    // The clicked row's bean arrives as o and is cast to read projectNum, which
                    // the second-level screen needs along with code and name.
                    HomeProjectListModule.ListBean bean = (HomeProjectListModule.ListBean)o;
                    ARouter.getInstance().build("/OA/MyProjectManagementTwoActivity")
                            .withString("code", title)
                            .withString("projectNum", bean.getProjectNum())
                            .withString("name", fielName)
                            .navigation();
                    return;
                }

                // Same rule as the personal group: top row cannot move up.
                if (pos == 0){
                    return;
                }
                // Group code "30" tells the server the move belongs to the department group.
                projectDepAdapter.onItemMove(list_result_dep,pos,pos - 1);
                upMoveUserTop("30",title);

            }
        });
    }

    public void queryMyProjectCountList(){
        OARequestApi.queryMyProjectCountList(1, new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule homeProjectListModule) {
                // Only this request's callbacks stop the refresh spinner; the other three do not
                // touch it.
                if (sw_fresh_view != null){
                    sw_fresh_view.setRefreshing(false);
                }
                // A null or empty result leaves the previous rows on screen instead of clearing
                // them.
                if (homeProjectListModule != null
                        && homeProjectListModule.getResult() != null
                && homeProjectListModule.getResult().size() > 0){
                    mListPerson = homeProjectListModule.getResult();
                    if (projectPersonAdapter != null){
                        projectPersonAdapter.setList(homeProjectListModule.getResult());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (sw_fresh_view != null){
                    sw_fresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void queryLeadingList(){

        OARequestApi.queryMyProjectCountList2(2, new BaseRequestApi.ResponseMoldel<ResultBeanModule>() {
            @Override
            public void onSuccess(ResultBeanModule resultBeanModule) {
                if (resultBeanModule != null
                        && resultBeanModule.getResult() != null){
                    // The server returns one object here, so the list is cleared and refilled with
                    // exactly that one entry, e.g. a refresh never shows two leading rows.
                    mListLeading.clear();
                    mListLeading.add(resultBeanModule.getResult());
                    if (projectLeadingAdapter != null){
                        projectLeadingAdapter.setList(mListLeading);
                    }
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

    public void queryDepList(){
        OARequestApi.queryMyProjectCountList3(3, new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule homeProjectListModule) {
                // As with the personal group, an empty result keeps the old rows.
                if (homeProjectListModule != null
                        && homeProjectListModule.getResult() != null
                        && homeProjectListModule.getResult().size() > 0){
                    mListDep = homeProjectListModule.getResult();
                    if (projectDepAdapter != null){
                        projectDepAdapter.setList(homeProjectListModule.getResult());
                    }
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
     * Wires pull-to-refresh to the same four requests made at start-up.
     */
    private void setSw_fresh_view() {
        //设置刷新控件的颜色
        sw_fresh_view.setColorSchemeColors(getResources()
                .getColor(R.color.common_color_4285F5));

        sw_fresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryMyProjectCountList();
                queryLeadingList();
                queryDepList();
                queryMyStrategyProjectCount();
            }
        });

    }

    public void upMoveUserTop(String type,String code){
        // Copied into a final local so the anonymous callback can read it.
        final String groupType = type;
        OARequestApi.upMoveUserTop(type,code, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum resultNum) {

            }

            // Only "20" reloads the personal group; any other code, "30" included, reloads the
            // department group. Success needs no action because the row was already moved on
            // screen.
            @Override
            public void onFailure(int errorCode, String message) {
                // Reload the group so the rows show the order held on the server again.
                if ("20".equals(groupType)) {
                    queryMyProjectCountList();
                } else {
                    queryDepList();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Looks up all views, turns the reused filing row into the strategy shortcut card, and
     * attaches the click and scroll listeners.
     */
    private void findViewId() {
        list_result_person= (RecyclerView) $(R.id.list_result_person);
        list_result_leading= (RecyclerView) $(R.id.list_result_leading);
        list_result_dep= (RecyclerView) $(R.id.list_result_dep);
        sw_fresh_view = (SwipeRefreshLayout) $(R.id.sw_fresh_view);
        scroll_project_my = (NestedScrollView) $(R.id.scroll_project_my);

        //设置view 空
        tv_filing_empty = $(R.id.tv_filing_empty);
        ll_move_up = (LinearLayout) $(R.id.ll_move_up);
        tv_filing_status_txt = (TextView) $(R.id.tv_filing_status_txt);
        tv_filing_icon = (ImageView) $(R.id.tv_filing_icon);
        tv_filing_name = (TextView) $(R.id.tv_filing_name);
        tv_filing_num = (TextView) $(R.id.tv_filing_num);

        ll_root_view = (LinearLayout) $(R.id.ll_root_view);
        // These parts of the reused row don't apply to the shortcut card.
        tv_filing_empty.setVisibility(View.GONE);
        ll_move_up.setVisibility(View.GONE);
        tv_filing_status_txt.setVisibility(View.GONE);

        ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_e3f9e0_transparent_8);
        tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
        tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_start);
        tv_filing_name.setText("战略大会快捷入口");

        // The share icon opens project search with the arguments 10 and 1.
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.ProjectSearchActivity(MyProjectManagementActivity.this,10,1);
            }
        });

        scroll_project_my.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Pull-to-refresh is enabled only while the page is scrolled to the very top, so a
                // downward drag in the middle of the page scrolls the content instead of starting
                // a refresh.
                if (scrollY == 0) {
                    sw_fresh_view.setEnabled(true);
                } else {
                    sw_fresh_view.setEnabled(false);
                }
            }
        });


        // Tapping the shortcut card opens the strategic conference screen with argument 2.
        ll_root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OAHelp.startStrategicConferenceActivity(2);
            }
        });
    }

    //获取我的战略项目管理总数
    public void queryMyStrategyProjectCount(){
        // The count arrives as a ListBean and fills the card's number field in parentheses, e.g. a
        // projectNum of 5 is shown as "(5)".
        OARequestApi.getFilingsWarnCount(OARequestConst.GET_STRATEGY_PROJECT_COUNT, new BaseRequestApi.ResponseMoldel<HomeProjectListModule.ListBean>() {
            @Override
            public void onSuccess(HomeProjectListModule.ListBean listBean) {
                tv_filing_num.setText("(" + listBean.getProjectNum() + ")");
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
