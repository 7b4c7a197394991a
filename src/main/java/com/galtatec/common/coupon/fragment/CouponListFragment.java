/*
 * Displays one paged, pull-to-refresh list of coupons for a single status. newInstance stores the
 * status under the "type" argument. initRecycleView passes that argument to CouponListAdapter, and
 * getCouponList sends it with each request. PullRefreshAndLoadMoreHelper drives paging: it calls
 * loadListData with a page number, getCouponList fetches that page and reports back through
 * loadingSuccess or loadingFail, and the helper manages the state view and the load-more footer.
 * Loading starts in initViewsAndEvents, because the lazy visibility callbacks are empty.
 */
package com.galtatec.common.coupon.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.galtatec.common.R;
import com.galtatec.common.coupon.adapter.CouponListAdapter;
import com.galtatec.common.coupon.module.CouponListModule;
import com.galtatec.common.coupon.module.CouponModule;
import com.galtatec.common.net.CommonRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 优惠券列表
 */
public class CouponListFragment extends BaseLazyFragment {

    private MultiStateView stateView;
    private PtrClassicCustomFrameLayout ptrFrame;
    private RecyclerView couponList;

    private PullRefreshAndLoadMoreHelper<CouponModule> mHelper;
    private CouponListAdapter adapter;
    private List<CouponModule> mList = new ArrayList<>();

    public CouponListFragment() {
    }

    /**
     * The status is saved under the key "type", which is the key initRecycleView and getCouponList
     * read back. Placing it in the arguments Bundle lets it survive fragment recreation.
     */
    public static CouponListFragment newInstance(int status, String name) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", status);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        initRecycleView();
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

    private void findViewId() {
        stateView = $(R.id.coupon_list_multiStateView);
        ptrFrame = $(R.id.coupon_list_ptrFrame);
        couponList = $(R.id.rlv_coupon_list);

    }

    private void initRecycleView() {
        // The adapter starts on the empty mList and is given the status from the arguments.
        adapter = new CouponListAdapter(mContext, mList, getArguments().getInt("type"));
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, couponList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                getCouponList(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position or state.
                return true;
            }
        });
        // Refresh, the load-more footer and the first-load or fail view are attached first; then
        // loadingStart(1) requests page 1 through loadListData.
        mHelper.addPullToRefrensh(ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(stateView);
        mHelper.loadingStart(1);
    }

    private void getCouponList(int page) {
        CommonRequestApi.getMyCouponList(getArguments().getInt("type"), page, new BaseRequestApi.ResponseMoldel<CouponListModule>() {
            @Override
            public void onFailure(int rspCode, String rspMsg) {
                // The server's message goes to the helper, which handles the failure display for
                // both first loads and later pages.
                mHelper.loadingFail(rspMsg);
            }

            @Override
            public void onSuccess(CouponListModule data) {
                mList = data.getList();
                // Hands this page's items and the total page count to the helper.
                mHelper.loadingSuccess(data.getList(), data.getPageCount());
            }

            @Override
            public void onTokenFail() {
            }
        });
    }
}
