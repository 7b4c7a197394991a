/*
 * Lists paid membership benefits with pull to refresh and opens a detail screen for the tapped
 * item. PullRefreshAndLoadMoreHelper owns the adapter, the first-load and failure view and the
 * pull frame. Its loadListData callback goes through initData to getMemberBenefits whatever page
 * is asked for. The response is handed back to the helper as page 1, and a tap passes the item's
 * id on to PaidMemberDetailsActivity.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MemberBenefitsModel;
import com.torsarex.app.userlib.ui.adapter.PaidMemberAdapter;

/**
 * 付费会员
 */

public class PaidMemberActivity extends BaseActivity implements PaidMemberAdapter.PaidMemberListener {

    private MultiStateView multiStateView;
    private RecyclerView mRecycleView;
    private PtrClassicFrameLayout ptrFrame;
    private PullRefreshAndLoadMoreHelper<PaidMemberAdapter> mPLHelper;
    private PaidMemberAdapter mAdapter;

    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/UserLib/PaidMemberActivity")
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_paid_member;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.paid_member), true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        multiStateView = (MultiStateView) $(R.id.multiState);

        mRecycleView = (RecyclerView) $(R.id.recycle);
        ptrFrame = (PtrClassicFrameLayout) $(R.id.ptrFrame);
        mAdapter = new PaidMemberAdapter(mContext);
        mAdapter.setPaidMemberListener(this);
        // checkCanDoRefresh always returns true, so a pull can start a reload at any time.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, mRecycleView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                initData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // The helper gets the MultiStateView and the pull frame before loadingStart, so it can
        // show the first-load and failure states and handle pulls.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.addPullToRefrensh(ptrFrame);
        // Besides loadingStart(1), getMemberBenefits is called directly here, so a request is made
        // as soon as the screen opens.
        mPLHelper.loadingStart(1);
        getMemberBenefits();
    }


    private void initData(int pageIndex) {
        getMemberBenefits();
    }

    /**
     * 获取会员权益列表
     */
    public void getMemberBenefits() {
        UserRequestApi.getMemberBenefits(new BaseRequestApi.ResponseMoldel<MemberBenefitsModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The server message goes to the helper, which shows the failure state.
                mPLHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(MemberBenefitsModel data) {
                // Always reported as page 1, so each response is handled as a first page, with the
                // helper given the whole list.
                mPLHelper.loadingSuccess(data.getList(), 1);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The adapter's list item at the tapped position is cast to PaidMemberModel, and its id is
        // passed as the "type" extra that the detail screen uses to fetch its record.
        PaidMemberDetailsActivity.actionStart(mContext, ((MemberBenefitsModel.PaidMemberModel) mAdapter.getList().get(position)).getId());
    }
}
