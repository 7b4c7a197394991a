/*
 * Loads the province list from SquareRequestApi when the page first becomes visible, sorts it by
 * initial letter and total count, and shows it in a side-bar indexed list. A MultiStateView
 * switches between loading, error, empty and content, and the error page's retry button restarts
 * the same load. The host activity must implement delegateChooseProvinceFragment and is handed to
 * the adapter as its listener.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torsarex.app.commonlib.ui.widgets.CommonSidebar;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.SquareProvinceModel;
import com.torsarex.app.squarelib.model.SquareProvinceModelList;
import com.torsarex.app.squarelib.ui.adapter.SquareChooseProvinceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SquareChooseProvinceFragment extends BaseLazyFragment {

    public static SquareChooseProvinceFragment newInstance() {
        //用于Activity传递参数给Fragment
        SquareChooseProvinceFragment fragment = new SquareChooseProvinceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private ListView listView;
    private CommonSidebar sideBar;
    private SquareChooseProvinceAdapter squareChooseProvinceAdapter;

    private delegateChooseProvinceFragment listener;

    /**
     * Passed to the adapter once and refilled in place on each successful load, so the adapter is
     * never given a new list.
     */
    private List<SquareProvinceModel> mList = new ArrayList<>();
    private MultiStateView msvState;

    public interface delegateChooseProvinceFragment {

        void onSelectProvince(SquareProvinceModel province);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_square_choose_province;
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading happens only from this hook and the retry button; onUserVisible does not reload.
        loadProvinceData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        listView = $(R.id.list);
        msvState = $(R.id.msv_state);


        squareChooseProvinceAdapter = new SquareChooseProvinceAdapter(getActivity(), mList);
        listView.setAdapter(squareChooseProvinceAdapter);
        squareChooseProvinceAdapter.setListener(listener);

        sideBar = $(R.id.side_bar);
        // 设置右侧触摸监听
        sideBar.setListView(listView);
    }


    public void loadProvinceData() {
        // Needs initViewsAndEvents to have run, since the adapter is dereferenced here. The
        // loading page shows only when nothing is listed yet, so a reload over existing data keeps
        // the old content visible until the reply arrives.
        if (squareChooseProvinceAdapter.getList().size() <= 0) {
            // 显示加载中
            msvState.setViewState(3);
        }
        SquareRequestApi.getMedicalMapList(new BaseRequestApi.ResponseMoldel<SquareProvinceModelList>() {
            @Override
            public void onFailure(int error, String errors) {
                // 显示错误页并设置重试
                msvState.setViewState(1);
                // The click listener is set again on each failure, and each click starts one new
                // request.
                msvState.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadProvinceData();
                    }
                });
            }

            @Override
            public void onSuccess(SquareProvinceModelList squareProvinceModelList) {
                // A null or empty reply keeps the previous mList and shows the empty page instead.
                if (squareProvinceModelList.getProvinceList() != null && squareProvinceModelList.getProvinceList().size() > 0) {
                    mList.clear();
                    mList.addAll(squareProvinceModelList.getProvinceList());

                    // 根据a-z进行排序源数据
                    Collections.sort(mList, new Comparator<SquareProvinceModel>() {
                        @Override
                        public int compare(SquareProvinceModel o1, SquareProvinceModel o2) {
                            // Same initial: ascending getTotalNum; different initials: "#" after
                            // all others, otherwise string order. Example: initials "#", "B", "A",
                            // with the "A" totals 9 and 4, sort to A(4), A(9), B, #.
                            if(o1.getInitialLetter().equals(o2.getInitialLetter())){
                                if(o1.getTotalNum() == o2.getTotalNum()){
                                    return 0;
                                }
                                if(o1.getTotalNum() > o2.getTotalNum()){
                                    return 1;
                                }

                                return -1;
                            }
                            else{
                                if ("#".equals(o1.getInitialLetter())) {
                                    return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                                } else if ("#".equals(o2.getInitialLetter())) {
                                    return -1;
                                }

                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());}

                        }
                    });

                    // Refreshes through a notify rather than a new adapter, in step with the
                    // in-place update of mList.
                    squareChooseProvinceAdapter.notifyDataSetChanged();
                    // 显示内容
                    msvState.setViewState(0);

                } else {
                    // 显示空页
                    msvState.setViewState(2);
                }

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must run before initViewsAndEvents passes listener to the adapter; a host without the
        // interface throws ClassCastException here.
        listener = (delegateChooseProvinceFragment) getActivity();
    }

}
