/*
 * Shows a paged, pull-to-refresh list of repair records fetched through HelpRequestApi and
 * filtered by the operflag passed in the fragment arguments. newInstance stores the flag, and
 * initViewsAndEvents reads it back and builds the list. The paging helper then calls loadData with
 * a page number, and each result goes back to the helper through loadingSuccess or loadingFail.
 * The first load runs when the fragment first becomes visible. A 7777 event reloads at once, or
 * sets needUpdate while the fragment is hidden.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.ListRepairModel;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.helplib.ui.activity.RepairManagerActivity;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpPublishFormActivity;
import com.torsarex.app.helplib.ui.activity.help.HelpSearchActivity;
import com.torsarex.app.helplib.ui.adapter.HelpListAdapter;

public class HelpListFragment extends BaseLazyFragment {
    PullRefreshAndLoadMoreHelper mPLHelper;
    HelpListAdapter mAdapter;

    /**
     * Filled from the arguments in initViewsAndEvents and read at call time by the click handlers
     * and every list request.
     */
    int operflag = 0;
    int pageSize = 20;

    /**
     * Set when a reload event arrives while the fragment is hidden, and cleared once a reload from
     * page 1 has started.
     */
    boolean needUpdate = false;
    /**
     * Stores the flag under the key "operflag", the same key initViewsAndEvents reads back with
     * getArguments().getInt.
     */
    public static HelpListFragment newInstance(int operflag) {

        HelpListFragment fragment = new HelpListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("operflag", operflag);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_help_list;
    }

    @Override
    protected void initViewsAndEvents() {
        operflag = getArguments().getInt("operflag");
        initRecyclerView();
        $(R.id.ll_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen gets the same operflag, with zeros for its other two values.
                HelpSearchActivity.actionStart(mContext, operflag, 0, 0);
            }
        });
    }

    public void initRecyclerView() {
        MultiStateView multiStateView = $(R.id.multiStateView);
        PtrFrameLayout ptrFrame = $(R.id.ptrFrame);
        RecyclerView recyclerView = $(R.id.recyclerView);
        mAdapter = new HelpListAdapter(mContext);
        mAdapter.setListener(new HelpListAdapter.OnHelpListAdapterListener() {
            @Override
            public void OnItemClickListener(RepairModel model) {
                // With operflag 2, every item opens the repair manager. Otherwise a null or "0"
                // solution id opens the publish form, so operflag 1 with solutionid "0" goes to
                // the form.
                if (operflag == 2) {
                    RepairManagerActivity.actionStart(mContext, model.getRaid());
                } else {
                    if (model.getSolutionid() == null || model.getSolutionid().equals("0")) {
                        //发维修单
                        AskForHelpPublishFormActivity.actionStart(mContext, 1, model.getRaid(), 0);
                    } else{
                        //查看维修单
                        RepairManagerActivity.actionStart(mContext, model.getRaid());
                    }
                }
            }
        });
        // The helper decides which page to request, and refresh is always allowed because
        // checkCanDoRefresh returns true.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    public void loadData(int page) {
        // The null and the two zeros are fixed arguments here, while operflag and pageSize come
        // from the fields.
        HelpRequestApi.getHelpList(operflag, null, 0, 0, page, pageSize, new BaseRequestApi.ResponseMoldel<ListRepairModel>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                mPLHelper.loadingFail(errorMessage);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(ListRepairModel data) {
                // Hands back both the page's records and the total page count.
                mPLHelper.loadingSuccess(data.getRepairApplyList(), data.getPageCount());
            }
        });
    }

    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // repair order changed: reload now if visible, otherwise on next show
            case 7777: {
                // Only a fragment visible to the user reloads now, using the same resetView then
                // loadingStart(1) pair as onUserVisible.
                if (getUserVisibleHint()) {
                    mPLHelper.resetView();
                    mPLHelper.loadingStart(1);
                    needUpdate = false;
                } else {
                    needUpdate = true;
                }
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {
        // Showing the fragment again refetches only when an event arrived while it was hidden.
        if(needUpdate){
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
            needUpdate = false;
        }
    }

    @Override
    protected void onUserInvisible() {

    }
}
