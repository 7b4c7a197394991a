/*
 * Shows a paged, pull-to-refresh list of video training items and opens a course list when one is
 * tapped. newInstance stores the isAll flag and a label ID as fragment arguments, which
 * initViewsAndEvents reads back before building the list. The PullRefreshAndLoadMoreHelper asks
 * for pages through loadListData. loadData fetches each page from ClassRoomRequestApi and reports
 * success or failure back to the helper, which feeds the adapter that item clicks read from.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.adapter.SpecialAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

public class SpecialFragment extends BaseLazyFragment implements SpecialAdapter.SpecialItemClickListener {

    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recycleViewSpecialList;

    private SpecialAdapter adapter;
    private PullRefreshAndLoadMoreHelper<SpecialAdapter> mPLHelper;
    /**
     * Boxed Boolean compared with == true in loadData, so it must be assigned from the arguments
     * before any page is requested.
     */
    private Boolean isAll;
    private String lableID;


    /**
     * The "isAll" and "lableID" keys must match the ones read in initViewsAndEvents.
     */
    public static SpecialFragment newInstance(boolean isAll, String lableID) {
        SpecialFragment fragment = new SpecialFragment();
        Bundle b = new Bundle();
        b.putBoolean("isAll", isAll);
        b.putString("lableID", lableID);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_special_layout;
    }


    @Override
    protected void initViewsAndEvents() {
        isAll = getArguments().getBoolean("isAll");
        lableID = getArguments().getString("lableID");
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptrFrame);
        recycleViewSpecialList = (RecyclerView) $(R.id.recycle_view_special_list);
        // Runs after the three views are looked up, because the list setup uses the RecyclerView,
        // pull frame and state view.
        inItRecycleView();
    }

    private void inItRecycleView() {
        recycleViewSpecialList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpecialAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recycleViewSpecialList.setAdapter(adapter);
        // Each page request from the helper goes through loadData. Returning true from
        // checkCanDoRefresh lets pull-to-refresh always start.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycleViewSpecialList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int startPage) {
                loadData(startPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.resetView();
        // Page numbering starts at 1, the same startPage value that loadData forwards to the API.
        mPLHelper.loadingStart(1);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int startPage) {
        // When isAll is true the label is sent as null instead of lableID. Each request asks for
        // 20 items of the given page.
        ClassRoomRequestApi.getTinyClassRoomTrainListV1(isAll == true ? null : lableID, startPage,20, new BaseRequestApi.ResponseMoldel<VideoTrainModel>() {
            @Override
            public void onSuccess(VideoTrainModel o) {
                // A null body or null list is reported to the helper as a failed load.
                if (o != null && o.getVideoTraniedList() != null) {
                    // The helper receives the page's items together with the total page count from
                    // the response.
                    mPLHelper.loadingSuccess(o.getVideoTraniedList(), o.getPageCount());
                } else {
                    mPLHelper.loadingFail("");
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
                // A token failure is reported to the helper as a failed load with an empty
                // message.
                mPLHelper.loadingFail("");
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onItemClickListener(int position) {

        // position indexes the adapter's current list. The item's id and name open
        // CurrencyListActivity as a special-course page.
        VideoTrainModel.VideoTrainBean trainBean = adapter.getList().get(position);
        CurrencyListActivity.actionStart(getActivity(), CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, trainBean.getId(), trainBean.getName());
    }
}
