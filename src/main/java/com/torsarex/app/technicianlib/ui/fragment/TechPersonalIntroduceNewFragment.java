/*
 * Shows a subscriber's information block and a list of activities for one subscription.
 * newInstance packs subscribeId and an optional SubscribeModel. initViewsAndEvents fills the
 * information block from that model, or hides it when the model is absent, then sets up
 * BringForthNewIdeasListAdapter and calls loadData. loadData fetches the activity list by
 * subscribeId and moves MultiStateView through loading, content, empty and error, and the error
 * view retries the fetch.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.BringForthNewIdeasModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.adapter.BringForthNewIdeasListAdapter;

/**
 * 个人出彩界面的fragment
 */

public class TechPersonalIntroduceNewFragment extends BaseLazyFragment {
    private MultiStateView multiStateView;
    private RecyclerView activity_list_view;
    private BringForthNewIdeasListAdapter mBringForthNewIdeasListAdapter;
    /**
     * Set by the first loadData call, so only that call shows the loading state; retries go
     * straight to the request.
     */
    private boolean isloadeddetail = false;
    private String subscribeId = "";
    private SubscribeModel temoModel;
    private Typeface typeface;
    private AssetManager mgr;

    public TechPersonalIntroduceNewFragment() {
        super();
    }

    public static TechPersonalIntroduceNewFragment newInstance(String subscribeId, SubscribeModel temoModel) {
        TechPersonalIntroduceNewFragment t = new TechPersonalIntroduceNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subscribeId", subscribeId);
        bundle.putSerializable("model", temoModel);
        t.setArguments(bundle);
        return t;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tech_personal_introduce_new_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        mgr = mContext.getAssets();
        typeface = FontsUtils.getHYZIJTTypeface(mContext);
        // The model may be null; in that case the information block below is hidden, so setup does
        // not fail.
        temoModel = (SubscribeModel) getArguments().getSerializable("model");
        subscribeId = getArguments().getString("subscribeId");
        multiStateView = (MultiStateView) $(R.id.msv_honor_view);
        activity_list_view = (RecyclerView) $(R.id.activity_list_view);
        // These views stay local because only this method uses them.
        LinearLayout ll_information_view = (LinearLayout) $(R.id.ll_information_view);
        TextView tv_information_title = (TextView) $(R.id.tv_information_title);
        TextView tv_bring_title = (TextView) $(R.id.tv_bring_title);
        TextView tv_item_first_right_txt1 = (TextView) $(R.id.tv_item_first_right_txt1);
        TextView tv_item_first_right_txt2 = (TextView) $(R.id.tv_item_first_right_txt2);
        TextView tv_item_first_right_txt3 = (TextView) $(R.id.tv_item_first_right_txt3);

        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        activity_list_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        activity_list_view.setNestedScrollingEnabled(false);
        // The adapter gets subscribeId and the number 3 at construction. It is built before
        // loadData runs, so onSuccess always has a list to fill.
        mBringForthNewIdeasListAdapter = new BringForthNewIdeasListAdapter(mContext, 3, subscribeId);
        activity_list_view.setAdapter(mBringForthNewIdeasListAdapter);
        // A null model sets the whole information block to GONE, so it takes no space in the
        // layout.
        if (temoModel != null) {
            ll_information_view.setVisibility(View.VISIBLE);
            tv_item_first_right_txt1.setText(temoModel.getSubscribeNickname());
            tv_item_first_right_txt2.setText(temoModel.getSubscribeName());
            tv_item_first_right_txt3.setText(temoModel.getIntroduce());
        } else {
            ll_information_view.setVisibility(View.GONE);
        }
        loadData();
    }

    /**
     * Requests the activity list for subscribeId; the callbacks touch multiStateView and the
     * adapter, so initViewsAndEvents must run first.
     */
    private void loadData() {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getHonorActivityList(subscribeId, new BaseRequestApi.ResponseMoldel<BringForthNewIdeasModel>() {

            @Override
            public void onSuccess(BringForthNewIdeasModel model) {
                // Content is shown whenever the result list is non-null, even when it is empty;
                // only a null model or a null result gives the empty state.
                if (model != null && model.getResult() != null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    mBringForthNewIdeasListAdapter.setList(model.getResult());
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The error view carries the retry listener, so a tap calls loadData again without
                // showing the loading state.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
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


}
