/*
 * Shows the user's help requests as a paged list with pull-to-refresh and load-more, driven by
 * PullRefreshAndLoadMoreHelper. The helper calls loadData with the page to fetch. The response's
 * items and page count go back through loadingSuccess, and errors through loadingFail. initdata
 * must run before the first loadingStart because it creates the helper. Event 7777 resets the
 * helper and reloads from page 1.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListRepairModel;
import com.torsarex.app.userlib.model.RepairModel;
import com.torsarex.app.userlib.ui.adapter.MyWeiXiuAdapter;

/**
 * 我的维修界面
 */
public class WeiXiuActivity extends BaseActivity {
    MyWeiXiuAdapter adapter;
    PullRefreshAndLoadMoreHelper mPLHelper;

     /**
      * Status filter sent with every list request, alongside two filters passed as null.
      */
     int status = 3;
     /**
      * Number of items requested per page.
      */
     int pageSize = 20;
     boolean needUpdate = false;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/WeiXiuActivity").navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_weixiu;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的求助",true);

        initdata();
        mPLHelper.resetView();
        mPLHelper.loadingStart(1);
    }
    private void initdata(){

        MultiStateView multiStateViewComm = (MultiStateView) $(R.id.multiStateViewComm);
        PtrFrameLayout ptrFrameComm = (PtrFrameLayout) $(R.id.ptrFrameComm);
        adapter = new MyWeiXiuAdapter(mContext);
        // A tap passes the item's raid to the library listener's onJumpRepairManager, with this
        // activity as the context.
        adapter.setListener(new MyWeiXiuAdapter.OnHelpListAdapterListener() {
            @Override
            public void OnItemClickListener(RepairModel model) {
                UserLibManager.getLibListener().onJumpRepairManager(WeiXiuActivity.this,model.getRaid());
            }
        });
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerViewComm);

        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int curPage) {
                loadData(curPage);
            }

            @Override
            public boolean checkCanDoRefresh() {

                // Always returns true, so pulling to refresh is never blocked by scroll position.
                return true;

            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameComm);
        mPLHelper.addLoadMoreView();
        // The multi-state view is given to the helper for the first load and its failure display.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateViewComm);
    }
    private void loadData(int curPage){
        UserRequestApi.getAskHelpList(null, null, status, curPage, pageSize, new BaseRequestApi.ResponseMoldel<ListRepairModel>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // The code and message are joined as strings, so 500 and "timeout" give
                // "500timeout".
                mPLHelper.loadingFail(errCode+errMsg);
            }

            @Override
            public void onSuccess(ListRepairModel responseParse) {
                mPLHelper.loadingSuccess(responseParse.getRepairApplyList(), responseParse.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Any other event code is ignored here.
        if (eventCenter.getEventCode()==7777){
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }
}
