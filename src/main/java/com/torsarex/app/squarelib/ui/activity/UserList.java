/*
 * Shows a paged list of users requested by a name that arrives through the route, with
 * pull-to-refresh and load-more. initViewsAndEvents reads the name, styles the title bar and
 * status bar white with dark text, and calls initRecycleView. That method hands the RecyclerView,
 * adapter, pull frame and state view to PullRefreshAndLoadMoreHelper, which calls loadListData
 * with page numbers. loadData requests 20 users per page and reports each success or failure back
 * to the helper.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.DynamicListModel;
import com.torsarex.app.squarelib.ui.adapter.UserListAdapter;

/**
 * 用户列表
 */
public class UserList extends BaseActivity {
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recycleViewList;
    private PullRefreshAndLoadMoreHelper<UserListAdapter> mPLHelper;
    private String userName;
    private UserListAdapter adapter;

    public static void actionStart(Context context, String userName) {
        ARouter.getInstance()
                .build("/SquareLib/UserList")
                .withString("name", userName)
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_list;
    }

    /**
     * The extras are not used here; the name is read straight from the intent in
     * initViewsAndEvents.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("用户列表", true);
        // The key matches the one actionStart puts on the route.
        userName = getIntent().getStringExtra("name");
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_square_while_color,
                R.color.haoyigong_square_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(UserList.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_square_while_color);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        recycleViewList = $(R.id.recycle_view_list);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new UserListAdapter(this);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(
                mContext, recycleViewList, adapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        // Pull-to-refresh is allowed at any scroll position or state.
                        return true;
                    }
                });
        mPLHelper.resetView();
        // The first load is started before the pull and load-more views are attached.
        mPLHelper.loadingStart(1);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        // After the default views are set, state view 2's empty message is replaced with "user
        // does not exist".
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        ((TextView)multiStateView.getView(2).findViewById(R.id.emptyMsg)).setText("用户不存在");
    }

    private void loadData(int page) {
        // The page number comes from the helper; each request asks for 20 users.
        SquareRequestApi.getDynamicUserList(userName, page, 20, new BaseRequestApi.ResponseMoldel<DynamicListModel>() {
            @Override
            public void onSuccess(DynamicListModel model) {
                // The page count from the response tells the helper whether more pages follow.
                mPLHelper.loadingSuccess(model.getUserList(),model.getPageCount());
            }

            // A token failure neither updates the list nor notifies the helper.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int httpCode, String errorMsg) {
                // The error message goes to the helper, which handles the failed load.
                mPLHelper.loadingFail(errorMsg);
            }
        });
    }

}
