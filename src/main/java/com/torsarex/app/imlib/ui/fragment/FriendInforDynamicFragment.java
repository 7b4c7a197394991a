/*
 * Shows one page-by-page list of a friend's posts of a single type, and loads it only once the
 * fragment first becomes visible to the user. newInstance puts the friend id and the type into the
 * arguments, and initViewsAndEvents reads them back and wires the RecyclerView to a
 * PullRefreshAndLoadMoreHelper. When the fragment first becomes visible, the helper is asked for
 * page 1. Its listener then calls loadData, which requests that page from IMRequestApi and hands
 * the result or the error back to the helper. Because mPLHelper is only created in
 * initRecyclerView, view setup has to run before onFirstUserVisible.
 */
package com.torsarex.app.imlib.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.RecylerViewItemDividerLine;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicNestCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendInforDynamicModel;
import com.torsarex.app.imlib.model.ListFriendInforDynamicModel;
import com.torsarex.app.imlib.model.PersonalDynamicTypeModel;
import com.torsarex.app.imlib.ui.adapter.FriendInforDynamicAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendInforDynamicFragment extends BaseLazyFragment {


    private PtrClassicNestCustomFrameLayout ptrFrame;

    private MultiStateView multiStateView;

    private RecyclerView recyclerView;

    private FriendInforDynamicAdapter friendInforDynamicAdapter;

    /**
     * The adapter is given this same list instance.
     */
    private List<FriendInforDynamicModel> mListDynamicModel = new ArrayList<>();


    /**
     * Sent as the page size with every page request.
     */
    int pageSize = 20; //每页数量

    private PullRefreshAndLoadMoreHelper mPLHelper;

    private String friendId;

    private PersonalDynamicTypeModel dynamicType;

    /**
     * The argument keys written here must match the ones read in initViewsAndEvents, getPageTitle
     * and getPageTotal.
     */
    public static FriendInforDynamicFragment newInstance(String friendId, PersonalDynamicTypeModel dynamicType) {
        FriendInforDynamicFragment friendInforDynamicFragment = new FriendInforDynamicFragment();
        Bundle args = new Bundle();
        args.putString("friendId", friendId);
        args.putSerializable("dynamicType", dynamicType);
        friendInforDynamicFragment.setArguments(args);
        return friendInforDynamicFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_friend_infor_dynamic;
    }

    @Override
    protected void initViewsAndEvents() {


        // Assumes the arguments exist, so the fragment should be created through newInstance.
        friendId = getArguments().getString("friendId");
        dynamicType = (PersonalDynamicTypeModel) getArguments().getSerializable("dynamicType");


        multiStateView = $(R.id.multiStateView);

        ptrFrame = $(R.id.ptrFrame);

        recyclerView = $(R.id.recyclerView);

        initRecyclerView();
    }


    public void initRecyclerView(){

        friendInforDynamicAdapter = new FriendInforDynamicAdapter(getActivity(), mListDynamicModel);

        // Each page the helper asks for is sent to loadData, and checkCanDoRefresh returns false
        // on every call.
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, friendInforDynamicAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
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
        recylerViewItemDividerLine.setSize(3);
        recylerViewItemDividerLine.setColor(getResources().getColor(R.color.haoyigong_imlib_item_line_color_hui));
        recyclerView.addItemDecoration(recylerViewItemDividerLine);
        mPLHelper.addPullToRefrensh(ptrFrame);
        // Sets the loading, error and empty layouts that multiStateView uses for the first load.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView,R.layout.friend_infor_view_loading,R.layout.friend_infor_view_error,R.layout.friend_infor_view_empty);
    }

    public void loadData(int page) {

        // Calls dynamicType.getId() without a null check, so a type has to have been passed in,
        // unlike the guarded getters below.
        IMRequestApi.getFriendInforDynamicPageList(friendId,dynamicType.getId(), page, pageSize, new BaseRequestApi.ResponseMoldel<ListFriendInforDynamicModel>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                mPLHelper.loadingFail(errorMsg);
            }

            @Override
            public void onSuccess(ListFriendInforDynamicModel entity) {
                // The load-more footer is added only once, on the first successful response, while
                // the helper has none yet.
                if(mPLHelper.getLoadMoreView() == null){
                    // A short single-page result gets a footer of the dimen size, for example 3
                    // items with pageCount 1. A result of 5 or more items, or more than one page,
                    // gets the default footer.
                    if(entity.getPersonDynamicList().size() < 5 && entity.getPageCount() == 1){
                        mPLHelper.addLoadMoreView(mContext.getResources().getDimensionPixelOffset(R.dimen.friend_home_load_more_view_size));
                    }else {
                        mPLHelper.addLoadMoreView();
                    }
                }
                // Passes the items and the total page count on so the helper can fill the list and
                // decide whether more pages remain.
                mPLHelper.loadingSuccess(entity.getPersonDynamicList(),entity.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public View getSlidableView() {
        return recyclerView;
    }

    /**
     * Scrolls so that item 0 sits top pixels from the top, and does nothing before the views are
     * bound. The cast requires a LinearLayoutManager.
     */
    public void slideToTop(int top) {
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0, top);
        }
    }

    /**
     * The first time the fragment is visible, loading starts at page 1.
     */
    @Override
    protected void onFirstUserVisible() {
        mPLHelper.loadingStart(1);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Reads the type from the arguments instead of the field, so it works even before
     * initViewsAndEvents has run, and returns an empty string when no type was passed.
     */
    public String getPageTitle(){
        if(getArguments().getSerializable("dynamicType") !=null) {
            PersonalDynamicTypeModel dynamicType = (PersonalDynamicTypeModel) getArguments().getSerializable("dynamicType");
            return dynamicType.getName();
        }else{
            return "";
        }
    }

    /**
     * Uses the same argument lookup as getPageTitle but returns the type's count string.
     */
    public String getPageTotal(){
        if(getArguments().getSerializable("dynamicType") !=null) {
            PersonalDynamicTypeModel dynamicType = (PersonalDynamicTypeModel) getArguments().getSerializable("dynamicType");
            return dynamicType.getCount();
        }else{
            return "";
        }
    }

}
