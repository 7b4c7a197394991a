/*
 * Shows the user's experience-point total and a paged list of experience records, with a link to a
 * rules page. initRecyclerView builds a PullRefreshAndLoadMoreHelper that owns paging,
 * pull-to-refresh, load-more and the first-load/fail states. The helper requests pages through
 * loadListData, which calls loadData, and loadData fetches countPerPage records and passes the
 * outcome back through loadingSuccess or loadingFail. The total shown comes from each page that
 * has a non-null list.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListJingYanModel;
import com.torsarex.app.userlib.ui.adapter.MyJingYanAdapter;

/**
 * Function : 经验值记录
 */
public class JingYanActivity extends BaseActivity {
    /**
     * alljingyan holds the total from the latest page with a list; mingxi opens the rules page.
     */
    TextView alljingyan,mingxi;
    MyJingYanAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Page size sent on every request.
     */
    int countPerPage = 20;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/JingYanActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jingyan;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的经验值", true);
        // Must run before resetView and loadingStart below, since it is what creates mPLHelper;
        // without it they would hit a null field.
        initRecyclerView();
        alljingyan = $(R.id.tv_alljingyan);
        // onClick is a field initializer, so it is already set when the activity object is built
        // and is non-null here.
        mingxi = $(R.id.mingxi, onClick);
        mPLHelper.resetView();
        // Page numbers start at 1 and reach the request unchanged as pageno.
        mPLHelper.loadingStart(1);
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mingxi) {
                WebActivity.actionStart(JingYanActivity.this, BaseRequestConst.BASE_SERVER_H5 + "ruleDescription/jingyan.html", false);
            }
        }
    };

    public void initRecyclerView() {

        MultiStateView multiStateView = ( MultiStateView) $(R.id.multiStateViewComm);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) $(R.id.ptrFrameComm);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerViewComm);

        mAdapter = new MyJingYanAdapter(mContext);

        // checkCanDoRefresh returning true lets pull-to-refresh start at any time; each page
        // request the helper makes comes back through loadListData.
        mPLHelper = new PullRefreshAndLoadMoreHelper<MyJingYanAdapter>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int currPage) {
                loadData(currPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        // The state view is handed to the helper, which drives the first-load and failure
        // displays; the activity keeps no reference to it.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);

    }

    private void loadData(final int pageno) {

        // The server's page count goes to the helper with each result, whether or not the list is
        // null.
        UserRequestApi.getJingYan(pageno, countPerPage, new BaseRequestApi.ResponseMoldel<ListJingYanModel>() {
            @Override
            public void onSuccess(ListJingYanModel data) {
                // A null list ends the load as an empty page and leaves the total unchanged.
                // Otherwise each page hands its list and the page count to the helper and
                // refreshes the total.
                if (data.getExpRecordList() != null) {
                    mPLHelper.loadingSuccess(data.getExpRecordList(), data.getPageCount());
                    alljingyan.setText(data.getExpert());
                } else {
                    mPLHelper.loadingSuccess(null, data.getPageCount());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The failure message goes to the helper.
                mPLHelper.loadingFail(strMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }
}
