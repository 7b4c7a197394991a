/*
 * Shows a paged expert list in a RecyclerView using MedicalListTwoAdapter, loading each page
 * through MedicalProfessionalsRequestApi.getUserExpertHygList with year, area, group, award and
 * area-name filters. The year comes from the arguments set by newInstance. initViewsAndEvents
 * builds a PullRefreshAndLoadMoreHelper and requests page 1 at once, and upData replaces the
 * filters and starts again from page 1. Each page result goes straight to the helper together with
 * the page count. Scrolling reports to OnFragmentInteractionListener whether item 0 is fully
 * visible, and stopScroll turns off nested scrolling of the list.
 */
package com.torsarex.app.medicalprofessionalslib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygListModel;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalListTwoAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicalProfessionnalsTwoFragment extends BaseLazyFragment {
    private List<UserExpertHygListModel.UserListBean> dataList;
    private MedicalListTwoAdapter adapter;
    private RecyclerView rlv_square_message;
    PullRefreshAndLoadMoreHelper mHelper;
    /**
     * These are the default filter values. The load callback reads these fields when a page is
     * requested, so values set by upData reach every later page.
     */
    private int yearId=-1;
    private int areaId=-1;
    private int groupId=-1;
    private int awardId=-1;
    private String areaName="";
    private PtrClassicCustomFrameLayout mPtrFrame;
    private MultiStateView outsidemultiStateView;
    private OnFragmentInteractionListener mListener;

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        this.mListener = listener;
    }

    /**
     * hide(true) is sent while the first item is fully visible, and hide(false) at any other
     * scroll position.
     */
    public interface OnFragmentInteractionListener {
        void hide(Boolean isHide);
    }




    public MedicalProfessionnalsTwoFragment() {
    }

    /**
     * Without this factory getArguments() is null, and the read of "yearId" in initViewsAndEvents
     * fails.
     */
    public static MedicalProfessionnalsTwoFragment newInstance(int year) {
        Bundle bundle = new Bundle();
        MedicalProfessionnalsTwoFragment top = new MedicalProfessionnalsTwoFragment();

        bundle.putInt("yearId", year);
        top.setArguments(bundle);
        return top;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medical_professionals_two;
    }



    @Override
    protected void initViewsAndEvents() {
        rlv_square_message = $(R.id.rlv_square_message);
        mPtrFrame = $(R.id.ptrFrame);
        outsidemultiStateView = $(R.id.multiStateView);
        yearId=getArguments().getInt("yearId");
        initRecycleView();
    }
    /**
     * Needs mHelper, so it is only valid after initViewsAndEvents. It resets the helper's views
     * and then asks for page 1 with the new filters.
     */
    public void upData(int yearId,int areaId,int groupId,int awardId,String areaName){
        this.yearId=yearId;
        this.areaId=areaId;
        this.groupId=groupId;
        this.awardId=awardId;
        this.areaName=areaName;
        mHelper.resetView();
        mHelper.loadingStart(1);
    }


    private void initRecycleView() {
        dataList = new ArrayList<>();
        adapter = new MedicalListTwoAdapter(getActivity(), dataList);
        // The listener reads the filter fields when each page is requested. checkCanDoRefresh
        // always answers false to the helper.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page,yearId,areaId,groupId,awardId,areaName);
            }

            @Override
            public boolean checkCanDoRefresh() {

                return false;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        // The first page is requested as soon as the list is set up, before any filter change.
        mHelper.loadingStart(1);
        // Needs a LinearLayoutManager on the list and a listener set before scrolling, since both
        // are used on every scroll event.
        rlv_square_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (firstVisibleItem == 0) {
                    mListener.hide(true);
                } else {
                    mListener.hide(false);
                }

                int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
            }
        });
    }

    /**
     * setNestedScrollingEnabled(false) stops the list from passing its scrolls to a
     * nested-scrolling parent; nothing here turns it back on.
     */
    public void stopScroll() {
        rlv_square_message.setNestedScrollingEnabled(false);
    }

    /**
     * The arguments shadow the fields; the request sends the values passed in, and the two empty
     * strings are sent unchanged.
     */
    private void loadData(int pageNum, int yearId,int areaId,int groupId,int awardId,String areaName) {


        MedicalProfessionalsRequestApi.getUserExpertHygList("", pageNum, yearId, areaId, groupId, awardId, "", areaName, new BaseRequestApi.ResponseMoldel<UserExpertHygListModel>() {
            @Override
            public void onSuccess(UserExpertHygListModel model) {
                dataList = model.getUserList();

                // The helper receives the page's rows and the total page count; on failure only
                // the message is passed, and a token failure does nothing.
                mHelper.loadingSuccess(dataList, model.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {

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

    /**
     * Returns the list view; null before initViewsAndEvents.
     */
    public View getSlidableView() {
        return rlv_square_message;
    }
}
