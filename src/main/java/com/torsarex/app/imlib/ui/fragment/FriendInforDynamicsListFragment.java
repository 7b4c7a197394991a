/*
 * Lists a friend's dynamic posts of every type below a blank header spacer and feeds its vertical
 * scroll into the ScrollObservableFragment base. initViewsAndEvents reads the friend id and builds
 * the adapter, the spacer header and a PullRefreshAndLoadMoreHelper that calls loadData for each
 * page; the first page loads on the first visibility hook. An OnScrollListener keeps running
 * totals of the scroll and, while the fragment is resumed, reports them through doOnScrollChanged.
 * setScrolledY uses the same vertical total to move the list to an offset given by a caller.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.RecylerViewItemDividerLine;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendInforDynamicModel;
import com.torsarex.app.imlib.model.ListFriendInforDynamicModel;
import com.torsarex.app.imlib.ui.adapter.FriendInfoDynamicListFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendInforDynamicsListFragment extends ScrollObservableFragment {

    private PtrFrameLayout ptrFrame;

    private MultiStateView multiStateView;

    private RecyclerView recyclerView;

    private FriendInfoDynamicListFragmentAdapter friendInfoDynamicListFragmentAdapter;

    private List<FriendInforDynamicModel> mListDynamicModel = new ArrayList<>();

    int pageSize = 20; //每页数量

    private PullRefreshAndLoadMoreHelper mPLHelper;

    private String mFriendId = "";

    /**
     * Running sums of the dx and dy values received by onScrolled.
     */
    private int scrolledX = 0;//横坐标滚动条移动距离
    private int scrolledY = 0;//纵坐标滚动条移动距离
    private int scrolledTouchY = 0;

    public static FriendInforDynamicsListFragment newInstance(String mFriendId) {
        FriendInforDynamicsListFragment friendInforDynamicListFragment = new FriendInforDynamicsListFragment();
        Bundle args = new Bundle();
        args.putString("friendId", mFriendId);
        friendInforDynamicListFragment.setArguments(args);
        return friendInforDynamicListFragment;
    }

    @Override
    public void setScrolledY(int scrolledY) {
        if (recyclerView != null) {
            if (this.scrolledY >= scrolledY) {
                recyclerView.scrollBy(0, (this.scrolledY - scrolledY) * -1);
            } else {
                recyclerView.scrollBy(0, scrolledY - this.scrolledY);
            }
        }

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_infor_dynamics_list;
    }

    @Override
    protected void initViewsAndEvents() {
        mFriendId = getArguments().getString("friendId");
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        recyclerView = $(R.id.recyclerView);

        initRecyclerView();
    }


    public void initRecyclerView(){

        friendInfoDynamicListFragmentAdapter = new FriendInfoDynamicListFragmentAdapter(getActivity(), mListDynamicModel);

        // Blank spacer whose height is friend_home_header_size; set as the adapter header, it
        // makes the first post start below that space.
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.friend_home_header_size);
        friendInfoDynamicListFragmentAdapter.setHeader(view);

        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, friendInfoDynamicListFragmentAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }
        });

        RecylerViewItemDividerLine recylerViewItemDividerLine = new RecylerViewItemDividerLine();
        recylerViewItemDividerLine.setSize(1);
        recylerViewItemDividerLine.setColor(getResources().getColor(R.color.haoyigong_imlib_item_line_color_hui));
        recyclerView.addItemDecoration(recylerViewItemDividerLine);
        // setOnScrollListener replaces any listener set earlier instead of adding another one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledX += dx;
                scrolledY += dy;
                scrolledTouchY += dy;
                // Totals are updated on every scroll but reported only while resumed.
                if (isResumed()) doOnScrollChanged(scrolledX, scrolledY, dx, dy);
            }

        });

        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView,R.layout.friend_infor_view_loading,R.layout.friend_infor_view_error,R.layout.friend_infor_view_empty);
    }

    public void loadData(int page) {

        // Passes null where the per-type fragment passes the type id.
        IMRequestApi.getFriendInforDynamicPageList(mFriendId,null, page, pageSize, new BaseRequestApi.ResponseMoldel<ListFriendInforDynamicModel>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mPLHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(ListFriendInforDynamicModel entity) {
                // Same one-time footer choice as the per-type fragment: fewer than 5 rows with a
                // page count of 1 get the sized footer, and anything else gets the default.
                if(mPLHelper.getLoadMoreView() == null){
                    if(entity.getPersonDynamicList().size() < 5 && entity.getPageCount() == 1){
                        mPLHelper.addLoadMoreView(getResources().getDimensionPixelOffset(R.dimen.friend_home_load_more_view_size));
                    }else {
                        mPLHelper.addLoadMoreView();
                    }
                }
                mPLHelper.loadingSuccess(entity.getPersonDynamicList(),entity.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Lets a caller reload the list through refreshOnly on the helper; this fragment's
     * checkCanDoRefresh returns false.
     */
    public void onRefresh(){
        mPLHelper.refreshOnly();
    }
    @Override
    protected void onUserInvisible() {

    }

}
