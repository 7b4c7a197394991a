/*
 * Shows a course's catalog in a vertical RecyclerView inside a MultiStateView, switching to the
 * empty state when there are no entries. The list travels serialized in the fragment arguments
 * from newInstance and is read back in initViewsAndEvents, then can be replaced through
 * refreshData. The adapter is the shared state: refreshData, renderCurrentPlayData and
 * getCurrentPlayVideoPosition act on it only once it exists. The hosting context must implement
 * DelegateCourseDetailListener, because it is cast to that type.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.listener.DelegateCourseDetailListener;
import com.torsarex.app.classroomlib.model.CourseDetailModel;
import com.torsarex.app.classroomlib.ui.adapter.CourseDetailCatalogAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailCatalogFragment extends CourseDetailFragment {

    private MultiStateView courseCatalogMsv;
    private RecyclerView rvCourseCatalog;
    private List<CourseDetailModel.CourseCatalogModel> mList;
    private CourseDetailCatalogAdapter courseDetailCatalogAdapter;
    private DelegateCourseDetailListener listener;


    /**
     * 创建实例对象
     */
    public static CourseDetailCatalogFragment newInstance(List<CourseDetailModel.CourseCatalogModel> list) {
        CourseDetailCatalogFragment courseDetailCatalogFragment = new CourseDetailCatalogFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list implementation that is Serializable, such as ArrayList; any other
        // type throws ClassCastException here.
        bundle.putSerializable("catalogList", (Serializable) list);
        courseDetailCatalogFragment.setArguments(bundle);
        return courseDetailCatalogFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course_detail_catalog;
    }

    @Override
    protected void initViewsAndEvents() {
        courseCatalogMsv = $(R.id.course_catalog_msv);
        rvCourseCatalog = $(R.id.rv_course_catalog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseCatalog.setLayoutManager(linearLayoutManager);

        // The key must match the one written in newInstance; a fragment built without newInstance
        // has no arguments to read.
        mList = (List<CourseDetailModel.CourseCatalogModel>) getArguments().getSerializable("catalogList");
        // Throws ClassCastException when the hosting context does not implement the listener, so
        // every host activity must.
        listener = (DelegateCourseDetailListener) mContext;

        renderCatalogView();
    }

    /**
     * 刷新页面数据
     */
    public void refreshData(List<CourseDetailModel.CourseCatalogModel> lessons) {
        // Null or empty input is ignored, so after showing five lessons a call with an empty list
        // still shows those five.
        if (lessons != null && lessons.size() > 0) {
            if (courseDetailCatalogAdapter == null) {
                // Copies the lessons so mList does not share the caller's list; the views from
                // initViewsAndEvents must already be bound before this path renders.
                mList = new ArrayList<>(lessons);
                renderCatalogView();
                return;
            }
            // With an adapter in place its list is refilled in place instead of building a new
            // adapter, which keeps the adapter's selection state.
            courseDetailCatalogAdapter.getList().clear();
            courseDetailCatalogAdapter.getList().addAll(lessons);
            courseDetailCatalogAdapter.dataSetChange();
        }
    }

    public void renderCurrentPlayData(boolean isPlaying) {
        // A position of -1 means nothing is selected, and the check keeps get from being called
        // with -1.
        if (courseDetailCatalogAdapter != null && courseDetailCatalogAdapter.getCurrentSelectedPosition() != -1) {
            courseDetailCatalogAdapter.getList()
                    .get(courseDetailCatalogAdapter.getCurrentSelectedPosition())
                    .setCurrentPlay(isPlaying);
            courseDetailCatalogAdapter.dataSetChange();
        }
    }

    /**
     * 渲染目录视图
     */
    private void renderCatalogView() {
        if (mList != null && mList.size() > 0) {
            // 0: content state
            courseCatalogMsv.setViewState(0);
            // The adapter exists only once a non-empty list has been shown.
            courseDetailCatalogAdapter = new CourseDetailCatalogAdapter(mContext, mList, listener);
            rvCourseCatalog.setAdapter(courseDetailCatalogAdapter);
        } else {
            // 2: empty state
            courseCatalogMsv.setViewState(2);
        }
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
    public View getSlidableView() {
        // Is null until initViewsAndEvents has bound the views.
        return rvCourseCatalog;
    }

    public void setCurrentPlayVideoPosition(int currentPlayVideoPosition) {
    }

    /**
     * Returns -1 while there is no adapter, that is before the views are set up or while no
     * non-empty catalog has been shown.
     */
    public int  getCurrentPlayVideoPosition() {
        if (courseDetailCatalogAdapter != null){
            return courseDetailCatalogAdapter.getCurrentPlayVideoPosition();
        }
        return -1;
    }
}
