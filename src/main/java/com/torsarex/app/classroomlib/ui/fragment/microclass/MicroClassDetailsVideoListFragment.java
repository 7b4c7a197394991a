/*
 * Shows the sub-video list of one micro-class topic. The list and a limitLogin string travel in
 * the arguments bundle and are read back in initViewsAndEvents. The hosting context must implement
 * DelegateCourseDetailListener, because it is cast to that type and handed to the adapter. When
 * the list is null or empty, only the state view is switched and no adapter is created. In that
 * case renderCurrentPlayData and upDataVideoPosition return without doing anything. Both public
 * methods let the host move the playing-item highlight after setup.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassDetailsCourseVideoListAdapter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.io.Serializable;
import java.util.List;

/**
 * description：微课题详情课程列表
 */
public class MicroClassDetailsVideoListFragment extends BaseLazyFragment{

    private RecyclerView rlv_micro_class_video_list;

    private MicroClassDetailsCourseVideoListAdapter microClassDetailsCourseVideoListAdapter;

    private DelegateCourseDetailListener listener;

    private List<MicroClassDetailsModel.VideoSubListBean> videoSubListBean;
    private MultiStateView micro_class_video_msv_wrap;
    private String limitLogin = "";

    /**
     * The cast to Serializable throws ClassCastException if the given List implementation is not
     * serializable. A null list is stored as null and leads to the empty state.
     */
    public static MicroClassDetailsVideoListFragment newInstance(List<MicroClassDetailsModel.VideoSubListBean> videoSubListBean,String limitLogin) {

        MicroClassDetailsVideoListFragment microClassDetailsVideoListFragment = new MicroClassDetailsVideoListFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable("videoSubList", (Serializable) videoSubListBean);

        bundle.putString("limitLogin",limitLogin);

        microClassDetailsVideoListFragment.setArguments(bundle);

        return microClassDetailsVideoListFragment;

    }

    /**
     * Sets the selected flag of the adapter's current item to b and refreshes the list. It does
     * nothing if no adapter exists yet or the current position is -1.
     */
    public void renderCurrentPlayData(boolean b){

        if (microClassDetailsCourseVideoListAdapter ==null || microClassDetailsCourseVideoListAdapter.getCurrentSelectedPosition() ==-1){return;}

        microClassDetailsCourseVideoListAdapter.getList().get(microClassDetailsCourseVideoListAdapter.getCurrentSelectedPosition()).setSelected(b);

        microClassDetailsCourseVideoListAdapter.dataSetChange();

    }

    /**
     * Same guards as renderCurrentPlayData. The adapter gets the new index only while something is
     * already selected.
     */
    public void upDataVideoPosition(int i){
        if (microClassDetailsCourseVideoListAdapter ==null || microClassDetailsCourseVideoListAdapter.getCurrentSelectedPosition() ==-1){return;}
        microClassDetailsCourseVideoListAdapter.upDataVideoPosition(i);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_micro_class_details_video_list;
    }

    @Override
    protected void initViewsAndEvents() {
        findById();

        // Throws ClassCastException if the host does not implement DelegateCourseDetailListener.
        listener = (DelegateCourseDetailListener) mContext;

        videoSubListBean = (List<MicroClassDetailsModel.VideoSubListBean>) getArguments().getSerializable("videoSubList");

        limitLogin = getArguments().getString("limitLogin");

        if (videoSubListBean == null || videoSubListBean.size() == 0){
            // Sets the wrapper to view state 2 and returns before any adapter exists, which is why
            // the public methods check for null.
            micro_class_video_msv_wrap.setViewState(2);
            return;
        }

        microClassDetailsCourseVideoListAdapter = new MicroClassDetailsCourseVideoListAdapter(mContext,videoSubListBean,listener,limitLogin);

        rlv_micro_class_video_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        rlv_micro_class_video_list.setAdapter(microClassDetailsCourseVideoListAdapter);
    }

    /**
     * Binds the list and the state wrapper; it must run before either is used.
     */
    private void findById() {
        rlv_micro_class_video_list = $(R.id.rlv_micro_class_video_list);

        micro_class_video_msv_wrap = $(R.id.micro_class_video_msv_wrap);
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

}
