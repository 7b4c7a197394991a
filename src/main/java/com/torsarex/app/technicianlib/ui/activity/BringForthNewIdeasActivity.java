/*
 * List screen that shows activity entries for one subscription and activity type, reached through
 * an ARouter path. The static launcher puts the target id, subscription id, activity type and
 * title into the route's extras, and getBundleExtras reads them back under the same keys.
 * initViewsAndEvents styles the title bar, finds the views and wires the RecyclerView to a
 * PullRefreshAndLoadMoreHelper. Every load goes to loadData, which fetches the whole list in one
 * request and reports it to the helper as a single page.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BringForthNewIdeasModel;
import com.torsarex.app.technicianlib.ui.adapter.BringForthNewIdeasListAdapter;

public class BringForthNewIdeasActivity extends BaseActivity {
    private int targetId = 0;
    private String subscribeId = "";
    private String title = "";
    private String activityType = "";
    private MultiStateView msvResultLoadView;
    private PtrClassicCustomFrameLayout pflResultPtrView;
    private RecyclerView rlvCommonList;
    private PullRefreshAndLoadMoreHelper mHelper;
    private BringForthNewIdeasListAdapter bringForthNewIdeasListAdapter;

    /**
     * The four keys here must match the ones read in getBundleExtras, or the screen opens with
     * defaults.
     */
    public static void startBringForthNewIdeasActivity(int targetId, String subscribeId , String activityType, String title) {
        ARouter.getInstance().build("/TechnicianLib/BringForthNewIdeasActivity")
                .withInt("targetId", targetId)
                .withString("subscribeId", subscribeId)
                .withString("activityType", activityType)
                .withString("title", title).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing targetId reads as 0, and the missing strings read as null, replacing the
        // empty-string defaults.
        targetId = extras.getInt("targetId");
        subscribeId = extras.getString("subscribeId");
        activityType = extras.getString("activityType");
        title = extras.getString("title");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bring_forth_new_ideas;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        findViewId();
        // Must run after findViewId, because it uses all three views found there.
        serRecycleView();
    }

    private void serRecycleView() {
        // Gives each row full width and its own height instead of the manager's default params.
        LinearLayoutManager lm = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlvCommonList.setLayoutManager(lm);
        // The adapter receives targetId and subscribeId directly; targetId is used nowhere else in
        // this class.
        bringForthNewIdeasListAdapter = new BringForthNewIdeasListAdapter(mContext, targetId, subscribeId);
        rlvCommonList.setAdapter(bringForthNewIdeasListAdapter);
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlvCommonList, bringForthNewIdeasListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int targetPage) {
                        // The page number is ignored, so a refresh or a load-more request fetches
                        // the same full list again.
                        loadData();
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        mHelper.addPullToRefrensh(pflResultPtrView);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(msvResultLoadView);
        // Starts the first load, which shows the helper's loading state until loadData answers.
        mHelper.loadingStart(1);
    }

    private void loadData() {
        TechnicianRequestApi.getHonorAnnualActivityList(subscribeId, activityType, new BaseRequestApi.ResponseMoldel<BringForthNewIdeasModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BringForthNewIdeasModel baseBeen) {
                // Reporting a page count of 1 makes the whole result page 1 of 1, so the helper
                // has no further page to request.
                mHelper.loadingSuccess(baseBeen.getResult(), 1);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Passes the server message to the helper, which shows its failure view.
                mHelper.loadingFail(msg);
            }
        });
    }

    private void findViewId() {
        msvResultLoadView = (MultiStateView) $(R.id.common_list_multiStateView);
        pflResultPtrView = (PtrClassicCustomFrameLayout) $(R.id.common_list_ptrFrame);
        rlvCommonList = (RecyclerView) $(R.id.rlv_common_list);
    }
}
