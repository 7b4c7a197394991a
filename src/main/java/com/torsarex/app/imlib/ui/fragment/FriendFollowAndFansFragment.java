/*
 * Shows a paged list of one user's follow or fans relations, chosen by the type argument.
 * newInstance packs id, name and type into the arguments, and initViewsAndEvents reads id and type
 * back. It then builds a PullRefreshAndLoadMoreHelper whose loadListData callback calls loadData.
 * loadData requests 20 rows per page from IMRequestApi and hands either the rows with the page
 * count or the error text back to the helper. The first page is requested as soon as the views are
 * built, not on a visibility hook.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendRelationListModel;
import com.torsarex.app.imlib.ui.adapter.FollowAndFansListAdapter;

/**
 * 个人中心中的 关注和粉丝 详情
 *
 */
public class FriendFollowAndFansFragment extends BaseLazyFragment {

    /**
     * The user whose relations are listed; "" when the argument is missing.
     */
    private String id_2;
    /**
     * Passed unchanged to the request; 0 when the argument is absent.
     */
    private int type;

    private MultiStateView multiStateView;

    private PullRefreshAndLoadMoreHelper<FollowAndFansListAdapter> mPLHelper;

    private FollowAndFansListAdapter adapter;

    private PtrClassicFrameLayout ptrFrame;

    private RecyclerView recycleViewList;



    /**
     * The activity parameter is not used, and name is kept only in the arguments for getName.
     */
    public static FriendFollowAndFansFragment newInstance(Activity activity,String id_2, String name, int type) {
        FriendFollowAndFansFragment friendHobbyFragment = new FriendFollowAndFansFragment();
        Bundle args = new Bundle();
        args.putString("id",id_2);
        args.putString("name",name);
        args.putInt("type",type);

        friendHobbyFragment.setArguments(args);
        return friendHobbyFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_follow_and_fans;
    }

    @Override
    protected void initViewsAndEvents() {
        id_2 = getArguments().getString("id","");
        type = getArguments().getInt("type",0);
        multiStateView = $(R.id.multiStateView);
        ptrFrame = $(R.id.ptrFrame);
        recycleViewList = $(R.id.recycle_view_list);
        initRecycleView();
    }

    private void initRecycleView() {
        adapter = new FollowAndFansListAdapter(getActivity());
        // checkCanDoRefresh returns true here, whereas both dynamic lists return false.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext,recycleViewList,adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                loadData(page);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.resetView();
        // Asks for page 1 through loadListData before the pull-to-refresh and load-more views are
        // attached.
        mPLHelper.loadingStart(1);
        mPLHelper.addPullToRefrensh(ptrFrame);
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(int page) {
        // The page size is fixed at 20; entity.getPageCount() is passed along with the rows so the
        // helper knows the total number of pages.
        IMRequestApi.getHisFollowOrFansList(id_2, type, page, 20, new BaseRequestApi.ResponseMoldel<FriendRelationListModel>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mPLHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(FriendRelationListModel entity) {
                    mPLHelper.loadingSuccess(entity.getUserList(),entity.getPageCount());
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

    /**
     * Reads the arguments on each call, so it works before the views exist; returns "" if no name
     * was given.
     */
    public String getName(){
        return getArguments().getString("name","");
    }

}
