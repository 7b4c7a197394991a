/*
 * Shows a paged list of comments for one product and reports its scroll position to the parent
 * through doOnScrollChanged from ScrollObservableFragment. initViewsAndEvents reads the product
 * id, builds the list and its paging helper in initRecyclerView, then asks for page 1. loadData
 * feeds each server page back into the helper, which fills the adapter and switches multiStateView
 * between loading, error, empty and content. Scrolls from the list and from the scroll views
 * inside the loading, error and empty states all go to the same doOnScrollChanged. setScrolledY
 * runs the other way, moving whichever of these views is showing to a scroll offset given from
 * outside.
 */
package com.torsarex.app.partsmarketlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.RecylerViewItemDividerLine;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentBeanModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentListBeanModel;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductDetailActivity;
import com.torsarex.app.partsmarketlib.ui.activity.PartsMarketProductEvaluateDetailActivity;
import com.torsarex.app.partsmarketlib.ui.adapter.PartsMarketProductEvaluateAdapter;
import com.torsarex.app.partsmarketlib.ui.widgets.ObservableScrollView;

public class PartsMarketProductEvaluateFragment extends ScrollObservableFragment implements PartsMarketProductEvaluateAdapter.CallBack {
    private RecyclerView recyclerView;
    private PartsMarketProductEvaluateAdapter partsMarketProductEvaluateAdapter;
    private PullRefreshAndLoadMoreHelper mPLHelper;
    private MultiStateView multiStateView;
    private PtrClassicNestCustomFrameLayout ptrFrame;
    /**
     * The RecyclerView only reports deltas, so these hold running totals of dx and dy since the
     * fragment was built; setScrolledY compares against scrolledY to work out how far to move.
     */
    private int scrolledX = 0, scrolledY = 0;
    private String mGoodId;
    /**
     * Number of comments asked for per page in every request made by loadData.
     */
    private int pageSize = 20;

    /**
     * Scroll views inside the empty, error and loading layouts, found in initRecyclerView, so that
     * those states can report and receive scroll offsets like the list does.
     */
    private ObservableScrollView obscEmpty,obscError,obscLoading;

    /**
     * The product id travels in the arguments under "goodId" and is read back in
     * initViewsAndEvents.
     */
    public static PartsMarketProductEvaluateFragment newInstance(String goodId) {
        PartsMarketProductEvaluateFragment productEvaluateFragment = new PartsMarketProductEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodId", goodId);
        productEvaluateFragment.setArguments(bundle);
        return productEvaluateFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_parts_market_product_evaluate;
    }

    @Override
    protected void initViewsAndEvents() {
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        ptrFrame = (PtrClassicNestCustomFrameLayout) $(R.id.ptrFrame);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        // The id must be read before the first request, and initRecyclerView must run before
        // loadingStart because it creates mPLHelper; loading starts at page index 1.
        mGoodId = getArguments().getString("goodId");
        initRecyclerView();
        mPLHelper.loadingStart(1);
    }

    public void initRecyclerView() {
        partsMarketProductEvaluateAdapter = new PartsMarketProductEvaluateAdapter(getActivity(), this);
        // The helper calls back into loadData with each page index it wants, and loadData reports
        // the result back to the helper.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recyclerView, partsMarketProductEvaluateAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Answers false whenever the helper asks whether a refresh may start.
                return false;
            }
        });
        RecylerViewItemDividerLine itemDividerLine = new RecylerViewItemDividerLine();
        itemDividerLine.setSize(3);
        itemDividerLine.setColor(getResources().getColor(R.color.haoyigong_partsmarketlib_gray_line_color_e5));
        recyclerView.addItemDecoration(itemDividerLine);
        mPLHelper.addPullToRefrensh(ptrFrame);
        // Supplies the loading, error and empty layouts to multiStateView; the getView lookups
        // below search inside those layouts, so they must come after this call.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView, R.layout.parts_market_comment_layout_view_loading, R.layout.parts_market_comment_layout_view_error, R.layout.parts_market_comment_layout_view_empty);
        multiStateView.setErrorView(R.drawable.parts_market_error_wifi);
        multiStateView.setEmptyView(R.drawable.parts_market_data_empty, "暂无数据");
        obscEmpty = (ObservableScrollView) multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.obsc_empty);
        obscError = (ObservableScrollView) multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.obsc_error);
        obscLoading = (ObservableScrollView) multiStateView.getView(MultiStateView.VIEW_STATE_LOADING).findViewById(R.id.obsc_loading);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: two scroll events with dy 40 then -15 leave scrolledY at 25.
                scrolledX += dx;
                scrolledY += dy;
                // Events are forwarded only while this fragment is resumed; the accumulated totals
                // still update either way so they stay in step with the list.
                if (PartsMarketProductEvaluateFragment.this.isResumed())
                    doOnScrollChanged(scrolledX, scrolledY, dx, dy);
            }
        });
        obscEmpty.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (PartsMarketProductEvaluateFragment.this.isResumed())
                    doOnScrollChanged(l, t, oldl, oldt);
            }
        });
        obscError.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (PartsMarketProductEvaluateFragment.this.isResumed())
                    doOnScrollChanged(l, t, oldl, oldt);
            }
        });
        obscLoading.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (PartsMarketProductEvaluateFragment.this.isResumed())
                    doOnScrollChanged(l, t, oldl, oldt);
            }
        });
    }

    /**
     * A failure hands the server message to the helper, which shows the failure view. On success
     * the paged data and the total page count go to the helper.
     */
    private void loadData(int pageIndex) {
        PartsMarketRequestApi.getCommentList(mGoodId, pageIndex, pageSize, new BaseRequestApi.ResponseMoldel<PartsMarketProductCommentListBeanModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                mPLHelper.loadingFail(strMsg);
            }

            @Override
            public void onSuccess(PartsMarketProductCommentListBeanModel partsMarketProductCommentListBeanModel) {
                // The load-more footer is added only on the first successful page; later pages
                // find it already present.
                if (mPLHelper.getLoadMoreView() == null) {
                    // A short single-page result gets a footer with an explicit height from
                    // resources. Example: 3 comments and totalPages 1 take this branch; 3 comments
                    // with totalPages 2, or 20 comments on one page, get the default footer.
                    if (partsMarketProductCommentListBeanModel.getData().size() < 5 && partsMarketProductCommentListBeanModel.getTotalPages() == 1) {
                        mPLHelper.addLoadMoreView(getResources().getDimensionPixelOffset(R.dimen.partsmarket_product_detail_add_load_more_view_height));
                    } else {
                        mPLHelper.addLoadMoreView();
                    }
                }
                mPLHelper.loadingSuccess(partsMarketProductCommentListBeanModel.getData(), partsMarketProductCommentListBeanModel.getTotalPages());
            }
        });
    }

    @Override
    public void setScrolledY(int scrolledY) {
        // The content list cannot scroll to an absolute offset, so it is moved by the difference
        // between the target and the tracked scrolledY; the other states scroll their ScrollView
        // straight to the target. A state whose view is null does nothing.
        if(multiStateView.getViewState()==MultiStateView.VIEW_STATE_CONTENT&&recyclerView!=null){
            // Both branches scroll by scrolledY minus this.scrolledY. Example: tracked 300, target
            // 120 gives scrollBy(0, -180); the scroll listener then adds -180, bringing the
            // tracked value to 120.
            if(this.scrolledY>=scrolledY){
                //下滑
                recyclerView.scrollBy(0,(this.scrolledY-scrolledY)* -1);
            }else{
                //上滑
                recyclerView.scrollBy(0,scrolledY-this.scrolledY);
            }
            Log.v(PartsMarketProductDetailActivity.TAG, "滑动距离scrolledY："+scrolledY+" 当前滑动距离："+this.scrolledY);
        }else if(multiStateView.getViewState()==MultiStateView.VIEW_STATE_EMPTY&&obscEmpty!=null)
            obscEmpty.scrollTo(0,scrolledY);
        else if(multiStateView.getViewState()==MultiStateView.VIEW_STATE_ERROR&&obscError!=null)
            obscError.scrollTo(0,scrolledY);
        else if(multiStateView.getViewState()==MultiStateView.VIEW_STATE_LOADING&&obscLoading!=null)
            obscLoading.scrollTo(0,scrolledY);
    }

    public View getSlidableView() {
        return recyclerView;
    }

    /**
     * Puts the first item topY pixels below the top of the list; the layout manager must be a
     * LinearLayoutManager for the cast to work.
     */
    public void slideToTop(int topY) {
        if(recyclerView!=null){
            LinearLayoutManager linearLayoutManager =(LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0,topY);
        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            // product comment modified
            case 91000016:
                // Reloads the list through the helper when this event code arrives; other codes
                // are ignored here.
                mPLHelper.refreshOnly();
                break;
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
    public void onCallItemReply(int pos) {
        // pos indexes the adapter's list, whose items are cast to the comment model; the comment's
        // id opens its detail screen.
        PartsMarketProductEvaluateDetailActivity.actionStart(mContext,((PartsMarketProductCommentBeanModel)partsMarketProductEvaluateAdapter.getList().get(pos)).getId());
    }

    @Override
    public void onRefresh(Object params) {

    }
}
