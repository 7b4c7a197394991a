/*
 * Shows a paged list of users that match the filters passed to actionStart, and lets each row's
 * follow button change the follow relation for that user. actionStart puts six filter strings into
 * the intent, getBundleExtras copies them into fields, and initViewsAndEvents binds the views,
 * builds the adapter and paging helper, then starts the first load. The helper's listener forwards
 * to loadData, which sends every filter with the page type and size and hands the reply or error
 * back to the helper. Follow clicks arrive through the adapter listener and update the row's
 * UserInfoModel in place.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.adapter.SearchFriendByPhoneListAdapter;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

public class SearchFriendByConditionListActivity extends BaseActivity implements SearchFriendByPhoneListAdapter.SearchFriendByPhoneListAdapterListener {
    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrame;
    MultiStateView multiStateView;
    SearchFriendByPhoneListAdapter mAdapter;
    PullRefreshAndLoadMoreHelper mPLHelper;

    /**
     * Sent with every list request as the number of users per page.
     */
    int pageSize = 20;

    String specialityId;
    String brandId;
    String hospitalName;
    String provinceId;
    String cityId;
    String titleId;

    /**
     * Each filter goes under its own key, and getBundleExtras must read it back under the same
     * name; a null argument is stored as a null extra.
     */
    public static void actionStart(Context context, String specialityId, String brandId, String hospitalName, String provinceId, String cityId, String titleId) {
        Intent intent = new Intent(context, SearchFriendByConditionListActivity.class);
        intent.putExtra("specialityId", specialityId);
        intent.putExtra("brandId", brandId);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("titleId", titleId);
        context.startActivity(intent);
    }

    /**
     * Reads the six extras written by actionStart; an absent or null key leaves its field null,
     * and that null is passed unchanged to the request in loadData.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        specialityId = extras.getString("specialityId");
        brandId = extras.getString("brandId");
        hospitalName = extras.getString("hospitalName");
        provinceId = extras.getString("provinceId");
        cityId = extras.getString("cityId");
        titleId = extras.getString("titleId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_friend_by_condition_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("查找结果", true);

        recyclerView = $(R.id.recyclerView);
        ptrFrame = $(R.id.ptrFrame);
        multiStateView = $(R.id.multiStateView);
        // Must run after the views are bound, because the helper and pull to refresh are built
        // from recyclerView and ptrFrame.
        initRecyclerView();

        // mPLHelper exists only after initRecyclerView, so the first load has to come after it.
        mPLHelper.loadingStart(1);

    }

    public void initRecyclerView() {
        mAdapter = new SearchFriendByPhoneListAdapter(mContext, mDialog, mToast, this);
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, mAdapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int resType) {
                loadData(resType);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        // Adds a load-more footer so pages after the first can be requested.
        mPLHelper.addLoadMoreView();
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    private void loadData(final int resType) {
        // The API takes provinceId and cityId before hospitalName, unlike actionStart's order, so
        // reordering these arguments would send values under the wrong parameters.
        IMRequestApi.getSimpleUserInfoListByConditionV27(specialityId, brandId, provinceId, cityId, hospitalName, titleId, resType, pageSize, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(ListUserInfoModel response) {
                // Passes the page and the total page count to the helper to update the list.
                mPLHelper.loadingSuccess(response.getList(), response.getPageCount());
            }

            @Override
            public void onFailure(int code, String explain) {
                mPLHelper.loadingFail(explain);
            }
        });
    }

    @Override
    public void onItemRelationChangeClick(final FollowLoadingButton button, final int position) {
        // When startLoading returns false the click is dropped and no request is sent.
        if (!button.startLoading()) {
            return;
        }
        // A position past the end of the list restores the button's current status instead of
        // sending a request.
        if (mAdapter.getList() == null || mAdapter.getList().size() <= position) {
            button.stopLoading(button.getButtonStatus());
            return;
        }
        final UserInfoModel userInfo = mAdapter.getList().get(position);
        int status = userInfo.getStatus();
        int type = 0;
        // Example: status 0 or 2 sends type 1, and status 1 sends type 0.
        if (userInfo.getStatus() == 0 || userInfo.getStatus() == 2) {
            type = 1;
        }
        IMRequestApi.addOrDeleteFollow(userInfo.getId(), type, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(FollowStatusModel response) {
                // The model is updated first so that a row drawn again shows the new status; only
                // 0, 1 and 2 are passed on to stopLoading.
                userInfo.setStatus(response.getStatus());
                if (response.getStatus() == 0) {
                    button.stopLoading(0);
                } else if (response.getStatus() == 1) {
                    button.stopLoading(1);
                } else if (response.getStatus() == 2) {
                    button.stopLoading(2);
                }
            }

            @Override
            public void onFailure(int code, String explain) {
                // On failure the message is shown and the button goes back to the status it had
                // before the click.
                mToast.showMessage(explain, 0);
                button.stopLoading(button.getButtonStatus());
            }
        });
    }
}
