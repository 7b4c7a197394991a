/*
 * Shows a paged list of users tied to one subscription: its followers when subIndex is "0" and,
 * otherwise, the users who liked the item given by cId. getBundleExtras reads the four extras
 * before initViewsAndEvents builds the title and wires a RecyclerView to
 * PullRefreshAndLoadMoreHelper. The helper calls loadListData with a page number, and that call
 * routes to one of two request methods whose callbacks pass the page's items and the page count
 * back to the helper.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedFansLikeAdapter;

import java.util.ArrayList;
import java.util.List;

//关注者列表
public class SubscriptionFansListActivity extends BaseActivity {

    private MultiStateView common_list_multiStateView;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;
    private SubscribedFansLikeAdapter adapter; //订阅号关注点赞的粉丝adapter
    private PullRefreshAndLoadMoreHelper mHelper;
    private String subId = "";//我的订阅号的id值
    private String subTitle = "";//我的订阅号名称
    private String subIndex = "";//0表示关注者，1表示点赞者
    private String cId = "";//cId是后台集合的item的id值，即collectionTable的id

    /**
     * The list handed to the adapter when it is built.
     */
    private List<SubscribeFansLikeModel> list = new ArrayList<>();

    /**
     * subIndex must be a numeric string, because setRecycleViewData parses it with
     * Integer.parseInt. "0" selects followers and any other value selects likes.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        subId = extras.getString("subId");
        subTitle = extras.getString("subTitle");//该标题有可能自带“点赞"两个字，有可能没有，需要处理，如果是：您的以下粉丝也开通了订阅号则就不用拼接
        subIndex = extras.getString("subIndex");
        cId = extras.getString("cId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sub_fans_like_list;
    }

    /**
     * The title is used as it is when it already contains the phrase about fans; otherwise "的点赞"
     * is appended, so a title "X" becomes "X的点赞".
     */
    @Override
    protected void initViewsAndEvents() {

        //设置toolbar
        initTitleBar((subTitle.contains("以下粉丝也开通了订阅号")) ? subTitle : subTitle + "的点赞", true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.common_color_FFFFFF, com.galtatec.common.R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.common_color_FFFFFF);

        findViewId();
        setRecycleViewData();
    }

    /**
     * 绑定View控件id
     */
    private void findViewId() {
        common_list_multiStateView = (MultiStateView) $(R.id.common_list_multiStateView);
        common_list_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.common_list_ptrFrame);
        rlv_common_list = (RecyclerView) $(R.id.rlv_common_list);
    }

    /**
     * 设置RecyclerView
     */
    private void setRecycleViewData() {
        // The adapter gets the mode as an int, so a non-numeric subIndex throws
        // NumberFormatException here.
        adapter = new SubscribedFansLikeAdapter(mContext, list, Integer.parseInt(subIndex));
        // Rows created without their own layout params span the full list width and wrap their
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_common_list.setLayoutManager(layoutManager);
        rlv_common_list.setAdapter(adapter);
        mHelper = new PullRefreshAndLoadMoreHelper<SubscribeFansLikeModel>(mContext, rlv_common_list, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at all times.
                return true;
            }

            @Override
            public void loadListData(int page) {
                // Every request, whether first load, refresh or load-more, goes through this one
                // switch on subIndex.
                if (subIndex.equals("0")) {//关注者
                    loadData(page);
                } else {//点赞者
                    loadZanData(page);
                }

            }
        });
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);
        mHelper.loadingStart(1);
    }

    /**
     * 获取订阅号的关注者
     *
     * @param page
     */
    private void loadData(int page) {
        // Requests followers of subId, 20 per page. A token failure is ignored.
        TechnicianRequestApi.getFansSubscribeListBySubscribeId(page, 20, subId, new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(SubscribeFansLikeListModel subscribeFansLikeListModel) {
                list = subscribeFansLikeListModel.getList();
                // The helper receives the page's items together with the total page count.
                mHelper.loadingSuccess(subscribeFansLikeListModel.getList(), subscribeFansLikeListModel.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }
        });
    }

    private void loadZanData(int page) {
        // Requests users who liked item cId of subscription subId. Unlike loadData, no page size
        // is passed.
        TechnicianRequestApi.getDianZanRecprdListBySubscribeId(page, subId, cId, new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(SubscribeFansLikeListModel subscribeFansLikeListModel) {
                list = subscribeFansLikeListModel.getList();
                mHelper.loadingSuccess(subscribeFansLikeListModel.getList(), subscribeFansLikeListModel.getPageCount());
            }

            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }
        });
    }
}
