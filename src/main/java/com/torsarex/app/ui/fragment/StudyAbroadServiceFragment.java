/*
 * Lists study-abroad entries for a single label in a vertical RecyclerView backed by
 * ComprehensiveAdapter. newInstance stores the label id and name; initViewsAndEvents reads the id,
 * and initView builds the adapter, shows the loading state and requests the first page. The
 * response callbacks set the adapter's load state and items, and the adapter's onLoading callback
 * asks for the first page again.
 */
package com.torsarex.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.galtatec.oa.R;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.partsmarketlib.ui.adapter.ComprehensiveAdapter;
import com.torsarex.app.ui.adapter.SearchResultListModel;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

/**
 * 功能：留学服务Fragment
 */

public class StudyAbroadServiceFragment extends BaseLazyFragment implements ComprehensiveAdapter.ComprehensiveAdapterListener {

    private RecyclerView recycle;


    public static StudyAbroadServiceFragment newInstance(String labelName, String labelId) {
        StudyAbroadServiceFragment fragment = new StudyAbroadServiceFragment();
        Bundle args = new Bundle();
        args.putString("labelId", labelId);
        args.putString("labelName", labelName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.wltx.app.zgylsb.R.layout.frgment_studyabrad_service;
    }

    @Override
    protected void initViewsAndEvents() {

        // labelId must be set before initView runs, because initView immediately issues the
        // request that sends it.
        labelId = getArguments().getString("labelId");

        recycle = $(R.id.recycle);
        initView();
    }

    private void initView() {
        //列表
        recycle.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ComprehensiveAdapter(mContext, ComprehensiveAdapter.ITEMVIEWTYPE_All);
        adapter.setComprehensiveAdapterListener(this);
        adapter.showEndView(true);
        recycle.setAdapter(adapter);

        // Detaching any row calls releaseAllVideos, which stops every video player, so a video
        // does not keep playing after its row leaves the screen.
        recycle.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayerStandard jcVideoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(com.wltx.app.zgylsb.R.id.videoplayer);
                JZVideoPlayerStandard.releaseAllVideos();
            }
        });

        // 3：加载中
        adapter.setLoadState(3, "");
        getAbordListByLabel(1);
    }

    private ComprehensiveAdapter adapter;
    private String labelId;

    private void getAbordListByLabel(final int page) {
        // Requests 20 items per page. Every caller passes page 1, so each load or retry fetches
        // the same first page.
        RequestApi.getAbordListByLabel(page, labelId, 20, new BaseRequestApi.ResponseMoldel<SearchResultListModel>() {
            @Override
            public void onTokenFail() {
                // Token failures and other failures both set state 2. A token failure passes an
                // empty message, while other failures pass the server's message.
                adapter.setLoadState(2, "");
            }

            @Override
            public void onFailure(int code, String message) {
                adapter.setLoadState(2, message);
            }

            @Override
            public void onSuccess(SearchResultListModel data) {
                // An empty result sets state 1 with a no-data message, but the empty list is still
                // handed to the adapter. A non-empty result sets state 0 and shows the items.
                if (data.getAbroadList().size() == 0) {
                    adapter.setLoadState(1, "暂无数据");
                    adapter.setList(data.getAbroadList());

                } else {
                    adapter.setLoadState(0, "");
                    adapter.setList(data.getAbroadList());
                }
            }
        });
    }

    /**
     * Returns the label name given to newInstance, or an empty string when it is null or empty,
     * since TextUtils.isEmpty covers both.
     */
    public String getName() {
        if (!TextUtils.isEmpty(getArguments().getString("labelName"))) {
            return getArguments().getString("labelName");
        } else {
            return "";
        }
    }

    @Override
    public void onLoading() {
        // Called by the adapter when it wants more data. It always reloads page 1.
        getAbordListByLabel(1);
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
