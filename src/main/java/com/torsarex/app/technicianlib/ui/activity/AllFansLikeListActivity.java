/*
 * Paged screen that lists either the fans or the likers of one subscription, chosen by the
 * typeIndex extra (5 or 6). getBundleExtras stores the subscription id, title and type, and
 * initViewsAndEvents styles the title bar, finds the list views and builds the RecyclerView. A
 * PullRefreshAndLoadMoreHelper drives paging: each page it asks for goes to loadData, which calls
 * the matching TechnicianRequestApi method and hands the items and page count back to the helper.
 * A footer inflated from include_more_see carries a tip row that loadData shows only after the
 * last page has loaded, and only if fewer items are shown than the server's total.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 全部list
 */
public class AllFansLikeListActivity extends BaseActivity {
    /**
     * All three views come from the footer inflated in setRecycleViewData, not from the activity
     * layout.
     */
    private LinearLayout footView,ll_all_num,ll_tips;
    private RelativeLayout rl_all;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MultiStateView common_list_multiStateView;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;
    private SubscribedFansLikeAdapter adapter;
    private String subId = "";//订阅id
    private String subTitle = "";
    private int typeIndex = 0;//标识 type ==5 粉丝 ==6 赞
    private List<SubscribeFansLikeModel> list;
    /**
     * Starts with an empty list so the adapter built in setRecycleViewData never gets null.
     */
    public AllFansLikeListActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null and getInt returns 0 for a missing key; a typeIndex of 0
        // makes loadData send no request, so the list stays empty.
        this.subId = extras.getString("subId");
        this.subTitle = extras.getString("subTitle");
        this.typeIndex = extras.getInt("typeIndex");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_fans_like_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title text is the subTitle taken from the extras.
        initTitleBar(subTitle,true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.common_color_FFFFFF, com.galtatec.common.R.color.common_color_3CCCCCCC);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.common_color_333333));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.common_color_FFFFFF);
        // Must run before setRecycleViewData, which uses rlv_common_list and hands
        // common_list_ptrFrame and common_list_multiStateView to the helper.
        findVieId();
        setRecycleViewData();

    }
    private  void findVieId(){
        this.common_list_multiStateView = (MultiStateView) this.$(R.id.common_list_multiStateView);
        this.common_list_ptrFrame = (PtrClassicCustomFrameLayout) this.$(R.id.common_list_ptrFrame);
        this.rlv_common_list = (RecyclerView) this.$(R.id.rlv_common_list);
    }
    private void setRecycleViewData() {
        // Inflated with no parent. Despite its name, this view is attached below the list as a
        // footer through mHelper.addFooter.
        View headview = LayoutInflater.from(mContext).inflate(R.layout.include_more_see, null);
        // Runs before loadingStart, so ll_tips is already set when the first load callback touches
        // it.
        findFootViewId(headview);
        adapter = new SubscribedFansLikeAdapter(mContext,list,typeIndex);
        // Overrides the default item layout params so each row fills the list's width and wraps
        // its own height.
        final LinearLayoutManager lm = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_common_list.setLayoutManager(lm);
        rlv_common_list.setAdapter(adapter);
        // Routes every page the helper requests, on first load, pull-to-refresh or load-more, to
        // loadData with that page number. Refresh is always allowed.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_common_list, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(final int targetPage) {
                loadData(targetPage);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        mHelper.addFooter(headview);
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);
        // Starts loading at page 1 once the footer, refresh header, load-more view and state view
        // are in place.
        mHelper.loadingStart(1);
        adapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String txt, String txt1, String userImgUrl, int i, Object o) {

            }
        });
    }

    /**
     * Hides both the tip row and the total-count row to begin with. typeIndex 5 gets the fans
     * wording for the tip, and every other value gets the recent-likes wording.
     */
    private void findFootViewId(View view) {
        footView = ((LinearLayout) view.findViewById(R.id.ll_foot_view));
        ll_all_num = ((LinearLayout) view.findViewById(R.id.ll_all_num));
        ll_tips = (LinearLayout) view.findViewById(R.id.ll_tips);
        ll_tips.setVisibility(View.GONE);
        // Looked up inside footView rather than the whole inflated view, so the tip text must sit
        // inside ll_foot_view in the layout.
        TextView tv_tips_txt = (TextView) footView.findViewById(R.id.tv_tips_txt);
        if(typeIndex == 5 ){
            tv_tips_txt.setText("我们为您筛选了该订阅号较为活跃的部分粉丝，其他已折叠。");
        }else {
            tv_tips_txt.setText("我们为您筛选了该订阅号最近点赞较为活跃的粉丝，其他已折叠。");
        }
        ll_all_num.setVisibility(View.GONE);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
    }

    /**
     * @param targetPage 取分页的第几页
     */
    private void loadData(final int targetPage) {
        // Only 5 (fans) and 6 (likes) send a request; any other typeIndex leaves the helper
        // waiting with no result.
        if (typeIndex == 5) {
            TechnicianRequestApi.getFansUserListBySubscribeId(targetPage, subId, new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(SubscribeFansLikeListModel baseBeen) {
                    list = baseBeen.getList();
                    // The helper is given this page's items and the total page count, and it uses
                    // them to update the adapter and decide whether more pages exist.
                    mHelper.loadingSuccess(baseBeen.getList(),baseBeen.getPageCount());
                    // Example: with pageCount 3, a call for page 3 with 45 rows in the adapter and
                    // an amount of 60 shows the tip; with 60 rows it hides it. Pages 1 and 2
                    // always hide it.
                    if(targetPage == baseBeen.getPageCount()){//已经加载完毕
                        if(adapter.getList().size() < baseBeen.getAmount()) ll_tips.setVisibility(View.VISIBLE);
                        else ll_tips.setVisibility(View.GONE);
                    }else {
                        ll_tips.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Passes the server message to the helper, which shows the failure state.
                    mHelper.loadingFail(msg);
                }
            });
        } else if (typeIndex == 6) {
            // Handles the result the same way as the fans branch, including the last-page tip
            // check.
            TechnicianRequestApi.getDianZanRecprdListBySubscribeId(targetPage, subId, "", new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(SubscribeFansLikeListModel baseBeen) {
                    list = baseBeen.getList();
                    mHelper.loadingSuccess(baseBeen.getList(),baseBeen.getPageCount());
                    if(targetPage == baseBeen.getPageCount()){//已经加载完毕
                        if(adapter.getList().size() < baseBeen.getAmount()) ll_tips.setVisibility(View.VISIBLE);
                        else ll_tips.setVisibility(View.GONE);
                    }else {
                        ll_tips.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    mHelper.loadingFail(msg);
                }
            });
        }
    }

}
