/*
 * Shows a paged list of expert entries in a RecyclerView, fetched by
 * MedicalProfessionalsRequestApi.getUserExpertHygList with year, area, group, award and area-name
 * filters. newInstance puts the year in the arguments. initViewsAndEvents reads it back and builds
 * a PullRefreshAndLoadMoreHelper, which asks for page 1 at once, and every page request goes
 * through loadData. upData swaps all filters and restarts from page 1. While the list scrolls, the
 * host is told through OnFragmentInteractionListener whether the first item is fully visible.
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
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MedicalProfessionnalsFragment extends BaseLazyFragment {
    private List<UserExpertHygListModel.UserListBean> dataList;
    private MedicalListAdapter adapter;
    private RecyclerView rlv_square_message;
    PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Filters start at -1 and areaName starts empty. They are read when each page is requested, so
     * a change made by upData applies to every later page load.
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
     * Callback to the host: hide(true) while item 0 is fully visible, hide(false) for any other
     * scroll position.
     */
    public interface OnFragmentInteractionListener {
        void hide(Boolean isHide);
    }




    public MedicalProfessionnalsFragment() {
    }

    /**
     * Stores the year under the key "yearId", which initViewsAndEvents reads. A fragment built by
     * the no-argument constructor alone has null arguments, and that read fails.
     */
    public static MedicalProfessionnalsFragment newInstance(int year) {
        Bundle bundle = new Bundle();
        MedicalProfessionnalsFragment top = new MedicalProfessionnalsFragment();

        bundle.putInt("yearId", year);
        top.setArguments(bundle);
        return top;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medical_professionals;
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
     * Must run after initViewsAndEvents, since mHelper is created there. It clears the helper's
     * view state and then reloads page 1 with the new five filter values.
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
        adapter = new MedicalListAdapter(getActivity(), dataList);
        // The anonymous listener reads the fields at call time rather than copies taken here, so
        // page requests follow the latest filters. checkCanDoRefresh always answers false to the
        // helper.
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
        mHelper.setDefaultLoadMoreViewTextColor(getResources().getColor(R.color.haoyigong_medical_while_l_color));
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

        // Starts the first load, for page 1, as soon as the view is built.
        mHelper.loadingStart(1);
        // The layout manager is cast to LinearLayoutManager, so the list must use one. mListener
        // is called on every scroll, so a listener must be set before the list can scroll.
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
     * The parameters shadow the fields of the same names; the request sends the values passed in,
     * and the two empty strings are sent unchanged.
     */
    private void loadData(int pageNum, int yearId,int areaId,int groupId,int awardId,String areaName) {


        MedicalProfessionalsRequestApi.getUserExpertHygList("", pageNum, yearId, areaId, groupId, awardId, "", areaName, new BaseRequestApi.ResponseMoldel<UserExpertHygListModel>() {
            @Override
            public void onSuccess(UserExpertHygListModel model) {
                dataList = model.getUserList();
                // On the last page (pageNum equals pageCount) the adapter gets true and the last
                // overall index. With pageCount 3 and amount "25", page 3 calls setPost(true, 24)
                // and page 2 calls setPost(false, 24). amount must be a decimal integer string for
                // parseInt.
                if(pageNum==model.getPageCount()){
                    adapter.setPost(true,Integer.parseInt(model.getAmount())-1);
                }else {
                    adapter.setPost(false,Integer.parseInt(model.getAmount())-1);

                }
                // Hands the page's rows and the total page count to the helper. On failure only
                // the message is passed on, and a token failure does nothing.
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
     * Returns the list view; null until initViewsAndEvents has run.
     */
    public View getSlidableView() {
        return rlv_square_message;
    }
}
