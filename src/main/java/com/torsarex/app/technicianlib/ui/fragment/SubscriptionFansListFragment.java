/*
 * Shows the fans of one subscription, given by subId, as a paged main list whose header holds a
 * second, short list: fans who also run subscriptions, with a fan count and links to full lists.
 * initViewsAndEvents reads the arguments, binds the views, builds both adapters, and hands the
 * main list to PullRefreshAndLoadMoreHelper. A request for page 1 reloads both lists together.
 * Each adapter's type-2 callback flips the matching subscribeId's subscription flag in the other
 * adapter, so the same account stays in step across both lists.
 */
package com.torsarex.app.technicianlib.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedFansLikeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝
 */
public class SubscriptionFansListFragment extends BaseLazyFragment {

    /**
     * The main list's state view, pull-to-refresh frame and RecyclerView, bound from the fragment
     * layout in findViewId.
     */
    private MultiStateView common_list_multiStateView;
    private PtrClassicCustomFrameLayout common_list_ptrFrame;
    private RecyclerView rlv_common_list;
    private SubscribedFansLikeAdapter adapter;
    private List<SubscribeFansLikeModel> list = new ArrayList<>();
    private PullRefreshAndLoadMoreHelper mHelper;


    /**
     * Set from the arguments in initViewsAndEvents. subId keys every request and every "see all"
     * link; fansNum is shown as text in the header.
     */
    private String subId = "";
    private String fansNum = "";
    private MultiStateView common_recycler_multiStateView;
    private RecyclerView rlv_common_recycler_list;
    private ImageView iv_fans_like_num_bg;
    private TextView tv_fans_like_num;
    private RelativeLayout rl_all_fans;
    private TextView tv_all_sub_fans;
    /**
     * Becomes true after the first header load, so only that load sets the header state view to
     * state 3.
     */
    private boolean isloadeddetail = false;
    private LinearLayout ll_header_view;
    private LinearLayout ll_all_fans_num;
    private RelativeLayout rl_all;
    /**
     * Holds the ll_foot_view child of the inflated footer, not the inflated root; loadData shows
     * or hides it.
     */
    private LinearLayout footView;
    /**
     * The header's adapter. The main adapter's callback reads it, so it is null until
     * findHeaderViewId runs.
     */
    private SubscribedFansLikeAdapter subscribedFansLikeAdapter;

    /**
     * Only subId and fansNum go into the arguments Bundle. Creating the fragment any other way
     * leaves getArguments() null when initViewsAndEvents reads it.
     */
    public static SubscriptionFansListFragment newInstance(Context context, String subId, String fansNum) {
        SubscriptionFansListFragment fragment = new SubscriptionFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subId", subId);
        bundle.putString("fansNum", fansNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fans_like;
    }

    /**
     * The visibility hooks do nothing, so loading starts only from initViewsAndEvents and never on
     * later visibility changes.
     */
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
        subId = getArguments().getString("subId");
        fansNum = getArguments().getString("fansNum");
        findViewId();
        // Views must be bound first, because setRecycleViewData uses rlv_common_list and the ptr
        // frame.
        setRecycleViewData();
    }

    private void findViewId() {
        common_list_multiStateView = $(R.id.common_list_multiStateView);
        common_list_ptrFrame = $(R.id.common_list_ptrFrame);
        rlv_common_list = $(R.id.rlv_common_list);
    }

    private void setRecycleViewData() {
        // Both views are inflated without a parent and passed to the helper, which attaches them
        // as the list's header and footer.
        View head = LayoutInflater.from(mContext).inflate(R.layout.header_fans_like_list, null);
        View footView = LayoutInflater.from(mContext).inflate(R.layout.include_more_see, null);

        // The load callbacks write to fields set in these two methods, so they must run before
        // mHelper.loadingStart.
        findHeaderViewId(head);
        findFootViewId(footView);

        // The main list uses mode 1 and the header list uses mode 0. Both take the list field as
        // it is at construction time.
        adapter = new SubscribedFansLikeAdapter(mContext, list, 1);
        // The override makes each row fill the width and wrap its height by default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };

        rlv_common_list.setLayoutManager(linearLayoutManager);
        rlv_common_list.setAdapter(adapter);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_common_list, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int offset) {
                // Only offset 1 issues requests, and it reloads the header as well. Any other
                // offset the helper passes does nothing here.
                if (offset == 1) {
                    loadData(offset);

                    loadHeaderData();
                }

            }

            @Override
            public boolean checkCanDoRefresh() {

                // Pull-to-refresh is allowed at all times.
                return true;
            }
        });
        mHelper.addPullToRefrensh(common_list_ptrFrame);
        mHelper.setFirstLoadingAndFailViewDefault(common_list_multiStateView);
        mHelper.addHeader(head);
        mHelper.addFooter(footView);
        // Starts the first load at page 1.
        mHelper.loadingStart(1);


        // 同步头部列表中相同订阅号的订阅状态
        adapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String subscribeId, String callId, String userId, int size, Object obj) {
                // For type 2, every row in the header adapter whose subscribeId matches gets its
                // flag flipped: "1" becomes "0", and any other value becomes "1". The list is then
                // reset on the adapter so the rows redraw.
                if (type == 2) {
                    if (subscribedFansLikeAdapter != null) {

                        for (int j = 0; j < subscribedFansLikeAdapter.getList().size(); j++) {
                            if (subscribedFansLikeAdapter.getList().get(j).getSubscribeId().equals(subscribeId)) {
                                subscribedFansLikeAdapter.getList().get(j).setIsSubscription(subscribedFansLikeAdapter.getList().get(j).getIsSubscription().equals("1") ? "0" : "1");
                                subscribedFansLikeAdapter.setList(subscribedFansLikeAdapter.getList());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The footer is a "see all" bar. Its tips row is hidden, its bottom view is shown, and a tap
     * opens the full fans list for subId with list type 5.
     */
    private void findFootViewId(View footView) {
        this.footView = footView.findViewById(R.id.ll_foot_view);
        rl_all = footView.findViewById(R.id.rl_all);
        LinearLayout ll_tips = footView.findViewById(R.id.ll_tips);
        ll_tips.setVisibility(View.GONE);
        this.footView.findViewById(R.id.id_bottom_view).setVisibility(View.VISIBLE);
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TechnicianHelp.startAllFansLikeListActivity(subId, "全部粉丝", 5);
            }
        });
    }

    /**
     * Requests one page of fans for subId and reports the outcome to mHelper, which shows the
     * loading, failure or loaded state.
     */
    private void loadData(int offset) {
        TechnicianRequestApi.getFansUserListBySubscribeId(offset, subId, new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                mHelper.loadingFail(strMsg);

            }

            @Override
            public void onSuccess(SubscribeFansLikeListModel bean) {
                // Stores the new page in the list field. The adapters keep the list object they
                // were built with.
                list = bean.getList();
                mHelper.loadingSuccess(bean.getList(), bean.getPageCount());
                // The "see all" footer is shown only when the total is over 20. For example, an
                // amount of 21 shows it and 20 hides it.
                if (bean != null && bean.getAmount() > 20) {
                    footView.setVisibility(View.VISIBLE);
                } else {
                    footView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Binds the header view, fixes its titles, and sets up the header list with an adapter that
     * mirrors type-2 toggles into the main adapter.
     */
    private void findHeaderViewId(View head) {
        common_recycler_multiStateView = head.findViewById(R.id.common_recycler_multiStateView);
        rlv_common_recycler_list = head.findViewById(R.id.rlv_common_recycler_list);
        // Turning off nested scrolling means a drag on the inner list scrolls the outer main list.
        rlv_common_recycler_list.setNestedScrollingEnabled(false);
        iv_fans_like_num_bg = head.findViewById(R.id.iv_fans_like_num_bg);
        tv_fans_like_num = head.findViewById(R.id.tv_fans_like_num);
        rl_all_fans = head.findViewById(R.id.rl_all_fans);
        tv_all_sub_fans = head.findViewById(R.id.tv_all_sub_fans);
        ll_header_view = head.findViewById(R.id.ll_header_view);
        ll_all_fans_num = head.findViewById(R.id.ll_all_fans_num);
        TextView tv_sub_fans_header_title_introduce = head.findViewById(R.id.tv_sub_fans_header_title_introduce);
        LinearLayout ll_sub_fans_header_title_introduce = head.findViewById(R.id.ll_sub_header_title_introduce);
        tv_sub_fans_header_title_introduce.setVisibility(View.VISIBLE);
        ll_sub_fans_header_title_introduce.setVisibility(View.GONE);
        TextView tv_all_top_title = head.findViewById(R.id.tv_all_top_title);
        TextView tv_all_top_title_sort = head.findViewById(R.id.tv_all_top_title_sort);
        tv_all_top_title.setText("全部粉丝");
        tv_all_top_title_sort.setVisibility(View.VISIBLE);
        rl_all_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on "all fans" opens a list for subId titled with the
                // fans-who-also-subscribe text.
                SubscriptionHelp.startSubscriptionFansListActivity(subId, "以下粉丝也开通了订阅号", "", "0");
            }
        });
        tv_fans_like_num.setText(fansNum);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        subscribedFansLikeAdapter = new SubscribedFansLikeAdapter(mContext, list, 0);
        rlv_common_recycler_list.setLayoutManager(linearLayoutManager);
        rlv_common_recycler_list.setAdapter(subscribedFansLikeAdapter);
        subscribedFansLikeAdapter.setTechnicianCallBackListener(new SubscribedFansLikeAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String subscribeId, String callId, String userId, int size, Object obj) {
                // This mirrors the main adapter's callback: a flag flipped in the header list is
                // flipped for the same subscribeId in the main list.
                if (type == 2) {
                    if (adapter != null) {

                        for (int j = 0; j < adapter.getList().size(); j++) {
                            if (adapter.getList().get(j).getSubscribeId().equals(subscribeId)) {
                                adapter.getList().get(j).setIsSubscription(adapter.getList().get(j).getIsSubscription().equals("1") ? "0" : "1");
                                adapter.setList(adapter.getList());
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Fetches the first 10 fans who also have subscriptions, page 1, and fills the header with
     * them.
     */
    private void loadHeaderData() {
        if (!isloadeddetail) {
            common_recycler_multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getFansSubscribeListBySubscribeId(1, 10, subId, new BaseRequestApi.ResponseMoldel<SubscribeFansLikeListModel>() {
            @Override
            public void onSuccess(SubscribeFansLikeListModel bean) {
                // On success the state view goes to 0 and the header adapter's data is replaced.
                common_recycler_multiStateView.setViewState(0);
                subscribedFansLikeAdapter.setData(bean.getList());
                // The "view all N" row shows only when the total is over 10, the page size used
                // above. For example, an amount of 11 shows "查看全部11个" and 10 hides the row.
                if (bean.getAmount() > 10) {
                    ll_all_fans_num.setVisibility(View.VISIBLE);
                } else {
                    ll_all_fans_num.setVisibility(View.GONE);
                }
                tv_all_sub_fans.setText("查看全部" + bean.getAmount() + "个");
                // A null or empty result hides the whole header section. The fan count in that
                // section stays set.
                if (null == bean.getList() || bean.getList().size() <= 0) {
                    ll_header_view.setVisibility(View.GONE);
                } else {
                    ll_header_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure only the state view changes to 1. Adapter data and visibility are
                // left as they were.
                common_recycler_multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
