/*
 * Shows one paged list of repair applications inside a GeneralListView, choosing the server query
 * from the typeId argument and passing the type argument as the query filter. The list view hands
 * back its paging helper and state view through initView, which stores them and then starts
 * loading page 1. Each loadData call fires one request, and its callback feeds the rows and page
 * count to that helper or passes it the failure message. A long press on a row offers deletion,
 * only for the help list type, and removes the row locally once the server confirms.
 */
package com.torsarex.app.helplib.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairApplyModel;
import com.torsarex.app.helplib.ui.activity.HelpRepairlistActivity;
import com.torsarex.app.helplib.ui.widgets.generallist.GeneralListView;

public class HelpRepairListFragment extends BaseLazyFragment implements GeneralListView.GeneralListListenerForOther {

    private GeneralListView generalListView;

    private String typeId = "";//表明现在进行的是帮助还是维修的操作

    private String type = "";

    private PullRefreshAndLoadMoreHelper mPLHelper;
    private MultiStateView multiStateView;

    /**
     * Page size sent with every list request; both query methods use it.
     */
    private int countPerPage = 20;

    /**
     * Packs the title, typeId and type into the arguments bundle that initViewsAndEvents and
     * getPageTitle read back later.
     */
    public static HelpRepairListFragment newInstantiate(Context context, String pageTitle
            , String typeId, String type) {
        HelpRepairListFragment helpRepairListFragment = new HelpRepairListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", pageTitle);
        bundle.putString("typeId", typeId);
        bundle.putString("type", type);
        helpRepairListFragment.setArguments(bundle);
        return helpRepairListFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_help_repair_list;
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
    protected void initViewsAndEvents() {
        // Overwrites the empty-string defaults. Bundle.getString returns null for a missing key,
        // and loadData calls equals on typeId, so the typeId argument must be present.
        typeId = getArguments().getString("typeId");
        type = getArguments().getString("type");
        generalListView = $(R.id.general_list_view);
        // Registers this fragment as the list callback; the paging helper and state view arrive
        // later through initView.
        generalListView.setGeneralListListenerWithPLHelper(this);
    }


    public String getPageTitle() {
        return getArguments().getString("name");
    }

    @Override
    public void loadData(int pageIndex, boolean isPullToRefresh) {
        // A typeId that matches neither constant loads nothing, so the helper gets neither a
        // success call nor a failure call.
        if (typeId.equals((HelpRepairlistActivity.HELP_LIST_TYPE))) {
            getAllRepairApplyByConditionV28(pageIndex, isPullToRefresh);
        } else if (typeId.equals(HelpRepairlistActivity.REPAIR_LIST_TYPE)) {
            getMyHelpRepairApplyListV28(pageIndex, isPullToRefresh);
        }
    }

    /**
     * @param pageIndex
     * @param isPullToRefresh 是否是通过PullToRefresh刷新的
     */
    private void getAllRepairApplyByConditionV28(int pageIndex, boolean isPullToRefresh) {
        // Only a pull-to-refresh of page 1 switches the state view to state 3; loading later pages
        // leaves the rows already shown in place.
        if (pageIndex == 1 && isPullToRefresh) {
            multiStateView.setViewState(3);
        }
        HelpRequestApi.getAllRepairApplyByConditionV28(type, pageIndex, countPerPage, new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {

            @Override
            public void onFailure(int code, String message) {
                // A failure is reported only to the paging helper; the state view keeps whatever
                // state it had.
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(RepairApplyListModel result) {
                multiStateView.setViewState(0);
                // Hands the returned rows and the server's page count to the helper after
                // switching the state view to 0.
                mPLHelper.loadingSuccess(result.getRepairApplyList(), result.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * @param pageIndex
     * @param isPullToRefresh 是否是通过PullToRefresh刷新的
     */
    private void getMyHelpRepairApplyListV28(int pageIndex, boolean isPullToRefresh) {
        // Mirrors getAllRepairApplyByConditionV28 step for step; only the request call differs.
        if (pageIndex == 1 && isPullToRefresh) {
            multiStateView.setViewState(3);
        }
        HelpRequestApi.getMyHelpRepairApplyListV28(type, pageIndex, countPerPage, new BaseRequestApi.ResponseMoldel<RepairApplyListModel>() {

            @Override
            public void onFailure(int code, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(RepairApplyListModel result) {
                multiStateView.setViewState(0);
                mPLHelper.loadingSuccess(result.getRepairApplyList(), result.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    //以下方法为外部接口
    @Override
    public void initView(PullRefreshAndLoadMoreHelper mPLHelper, MultiStateView multiStateView) {
        // Every load callback dereferences both fields, so no load may run before this call;
        // loadingStart(1) is issued only after both are stored.
        this.mPLHelper = mPLHelper;
        this.multiStateView = multiStateView;
        this.mPLHelper.loadingStart(1);
    }

    //长按Item删除
    @Override
    public void onItemLongClick(final int position,final RepairApplyModel model) {
        // Deletion is offered only for the help list type; long presses in any other list do
        // nothing.
        if (typeId.equals(HelpRepairlistActivity.HELP_LIST_TYPE)) {
            mDialog.showConfirmDialog("提示", "确定删除这条信息吗?",
                    new Runnable() {
                        @Override
                        public void run() {
                            // Sends the row's raid and status, and the row leaves the list only
                            // after the server confirms.
                            HelpRequestApi.signDeleteRepairApply(model.getRaid(), model.getStatus(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
                                @Override
                                public void onSuccess(final BaseModel result) {
                                    // position was captured at the long press, so it must still
                                    // point at the same row when the reply arrives.
                                    generalListView.removeModel(position);
                                    mToast.showMessage("删除成功", 200);
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    mToast.showMessage(message, 200);
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                        }
                    });
        }
    }
}
