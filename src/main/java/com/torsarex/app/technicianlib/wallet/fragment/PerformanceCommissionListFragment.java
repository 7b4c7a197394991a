/*
 * Shows a paged list of orders placed through the user's shared identity card, with a summary
 * header about the commission above the rows. initViewsAndEvents must bind views before it builds
 * the list, because setRecycleViewData uses the RecyclerView that findViewId looks up.
 * PullRefreshAndLoadMoreHelper drives paging: it calls loadData with a page number, and each
 * response goes back to the helper through loadingSuccess or loadingFail. A separate count request
 * is sent once, right after the first page starts loading, and fills the header independently of
 * the paged rows.
 */
package com.torsarex.app.technicianlib.wallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.view.SpanExtTagHandler;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.PerformanceCommonissionListAdapter;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份卡下单提成列表
 */
public class PerformanceCommissionListFragment extends BaseLazyFragment {

    /**
     * Row list handed to the adapter when it is built; this class never writes to it afterwards,
     * so rows reach it only through the adapter and helper.
     */
    List<AiYiHomeProductModule.ListBean> list = new ArrayList<>();
    private MultiStateView multiStateView;
    private RecyclerView rlv_list;
    private PtrClassicLiveFrameLayout list_ptrFrame;
    private ImageView iv_bottom_image;
    private PullRefreshAndLoadMoreHelper mHelper;
    private PerformanceCommonissionListAdapter performanceCommonissionListAdapter;
    private TextView tv_all_count;

    public PerformanceCommissionListFragment() {

    }

    /**
     * Packs id and viewType into the arguments. setRecycleViewData later reads viewType straight
     * from these arguments, so the fragment should be created here rather than with the bare
     * constructor.
     */
    public static PerformanceCommissionListFragment newInstance(String id, int viewType) {
        PerformanceCommissionListFragment performanceCommissionListFragment = new PerformanceCommissionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("viewType", viewType);
        performanceCommissionListFragment.setArguments(bundle);
        return performanceCommissionListFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_share_records_list;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        setRecycleViewData();
    }

    private void findViewId() {
        multiStateView = (MultiStateView) $(R.id.list_multiStateView);
        rlv_list = (RecyclerView) $(R.id.rlv_list);
        list_ptrFrame = (PtrClassicLiveFrameLayout) $(R.id.list_ptrFrame);
        iv_bottom_image = (ImageView) $(R.id.iv_bottom_image);
        // A viewType above 1 shows the bottom image: 2 makes it visible, while 0 or 1 hides it.
        // Without arguments the image keeps the visibility set in the layout.
        if (getArguments() != null) {
            if (getArguments().getInt("viewType") > 1) {
                iv_bottom_image.setVisibility(View.VISIBLE);
            } else {
                iv_bottom_image.setVisibility(View.GONE);
            }
        }
    }

    private void setRecycleViewData() {
        // The header is inflated with no parent and given to the helper below; tv_all_count is
        // kept so the count request can fill it in later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_list_top_text, null);
        tv_all_count = (TextView) view.findViewById(R.id.tv_all_count);
        // Reads viewType with no null check on the arguments, so the arguments set by newInstance
        // must be present.
        performanceCommonissionListAdapter = new PerformanceCommonissionListAdapter(getActivity(), list, getArguments().getInt("viewType"));
        rlv_list.setAdapter(performanceCommonissionListAdapter);

        // The helper calls loadListData with a page number for the first load, for pull refresh
        // and for load more. checkCanDoRefresh always answers true here.
        mHelper = new PullRefreshAndLoadMoreHelper<AiYiHomeProductModule.ListBean>(mContext, rlv_list,
                performanceCommonissionListAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int page) {
                        loadData(page);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        // Header, refresh frame, load-more footer and state view are all attached before
        // loadingStart(1) requests the first page.
        mHelper.addHeader(view);
        mHelper.addPullToRefrensh(list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mHelper.loadingStart(1);
        // Runs alongside the page 1 request and only updates the header.
        queryAiyiCardOrderCount();
    }

    private void loadData(int pageNo) {
        TechnicianRequestApi.queryAiyiCardOrderPage(pageNo, new BaseRequestApi.ResponseMoldel<AiYiHomeProductModule>() {
            @Override
            public void onSuccess(AiYiHomeProductModule data) {
                // pageCount goes to the helper together with the rows, so it can tell whether more
                // pages remain.
                mHelper.loadingSuccess(data.getList(), data.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                mHelper.loadingFail(message);
            }
        });
    }

    private void queryAiyiCardOrderCount() {
        TechnicianRequestApi.queryAiyiCardOrderCount(new BaseRequestApi.ResponseMoldel<AiYiHomeProductModule>() {
            @Override
            public void onSuccess(AiYiHomeProductModule data) {
                // The header is shown only when at least one user has ordered. For example,
                // orderUserNum 3, orderNum 5 and amount 120 build a text whose three numbers are
                // bold at 14px inside 12px text. A count of 0 or below hides the header. On
                // failure the header keeps the visibility it was inflated with.
                if (data.getOrderUserNum() > 0) {
                    String strResource = "<spanExt><spanExt style=\"font-size:12px;\">已有</spanExt><spanExt style=\"font-weight:bold; font-size:14px;\">" +
                            data.getOrderUserNum() + "</spanExt><spanExt style=\"font-size:12px;\">人,通过你分享的身份卡下单<spanExt style=\"font-weight:bold; font-size:14px;\">" +
                            data.getOrderNum() + "</spanExt>笔，获得提成<spanExt style=\"font-weight:bold; font-size:14px;\">" +
                            data.getOrderDividendAmount() + "</spanExt>元(备注:返利为财务打款，APP只做统计)</spanExt></spanExt>";
                    tv_all_count.setVisibility(View.VISIBLE);
                    // Html.fromHtml sends the custom spanExt tags to SpanExtTagHandler, which
                    // applies their inline font sizes and weights.
                    tv_all_count.setText(
                            Html.fromHtml(strResource, null,
                                    new SpanExtTagHandler(mContext, null)));
                } else {
                    tv_all_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

}
