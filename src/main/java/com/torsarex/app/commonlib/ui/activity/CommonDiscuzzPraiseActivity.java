/*
 * Shows a paged list of praise records the user received, with the total in the title.
 * PullRefreshAndLoadMoreHelper drives paging and calls loadData with each page index, and an event
 * refreshes the list. Tapping a row marks it read on the server. Leaving through the title back
 * button or the system back key sends a read request with a null id.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonPraiseListModel;
import com.torsarex.app.commonlib.model.CommonPraiseModel;
import com.torsarex.app.commonlib.ui.adapter.CommonDiscuzzPraiseAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonDiscuzzPraiseActivity extends BaseActivity implements CommonDiscuzzPraiseAdapter.DelegateCommonDiscuzzPraiseAdapter, View.OnClickListener {

    /**
     * Opens the screen by route path through ARouter; the path must match the route this activity
     * is registered under.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/CommonLib/CommonDiscuzzPraiseActivity")
                .navigation();
    }

    private LinearLayout llRoot;
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    private CommonDiscuzzPraiseAdapter commonDiscuzzPraiseAdapter;
    /**
     * Handed to the adapter at construction.
     */
    private List<CommonPraiseModel> mList = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mPLHelper;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_discuzz_praise;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("获得的赞", true);
        mTitleBarView.setOnBackListener(this);

        llRoot = $(R.id.ll_root);

        multiStateView = $(R.id.multiStateView);

        ptrFrame = $(R.id.ptrFrame);

        recyclerView = $(R.id.recyclerView);

        // Must run before loadingStart, since mPLHelper is created inside initRecyclerView.
        initRecyclerView();


        // Starts with page 1.
        mPLHelper.loadingStart(1);
    }

    public void initRecyclerView() {
        commonDiscuzzPraiseAdapter = new CommonDiscuzzPraiseAdapter(this, mList, this);
        // The helper calls loadListData with the page to fetch; checkCanDoRefresh returning true
        // allows a pull at any time.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, commonDiscuzzPraiseAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });

        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        // multiStateView shows the first-load and failure states.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * Each request asks for 20 records.
     */
    int pageSize = 20;

    public void loadData(int pageIndex) {
        CommonRequestApi.getDianZanRecordPageList(pageIndex, pageSize, new BaseRequestApi.ResponseMoldel<CommonPraiseListModel>() {
            @Override
            public void onSuccess(CommonPraiseListModel model) {
                // The title changes only for a positive amount, e.g. 12 gives "获得的赞(12)"; an
                // amount of 0 leaves the previous title.
                if (model.getAmount() > 0) {
                    mTitleBarView.setTitleText("获得的赞(" + model.getAmount() + ")");
                }

                // The page count lets the helper decide whether more pages can be loaded.
                mPLHelper.loadingSuccess(model.getList(), model.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 刷新点赞列表的事件
        if (eventCenter.getEventCode() == 85000002) {
            // super.onEventComming still runs afterwards for every event.
            mPLHelper.refreshOnly();
        }

        super.onEventComming(eventCenter);
    }

    @Override
    public void onItemClick(final int position) {
        // The row's model is changed in place only after the server confirms, and the adapter is
        // then told to redraw.
        final CommonPraiseModel item = commonDiscuzzPraiseAdapter.getList().get(position);
        CommonRequestApi.setDiscuzzReplyIsRead(item.getId(), "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                item.setIsRead(1);
                commonDiscuzzPraiseAdapter.dataSetChange();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            // The request is sent with a null id and the screen finishes at once, without waiting
            // for the reply.
            CommonRequestApi.setDiscuzzReplyIsRead(null, "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
                @Override
                public void onSuccess(BaseModel data) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onTokenFail() {

                }
            });
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same null-id read request is sent.
        super.onBackPressed();

        CommonRequestApi.setDiscuzzReplyIsRead(null, "1", new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
