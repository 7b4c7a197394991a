/*
 * Shows the association home page: one vertical list whose header holds a banner, an interest view
 * and a followed-committee view, above article sections paged by PullRefreshAndLoadMoreHelper.
 * initViewsAndEvents runs findViewId before setRecycleViewData, because the second step uses the
 * list, refresh and banner views that the first one looks up. Each article load replaces the
 * content with two sections built from one response. A swipe refresh, or one of several
 * EventCenter codes, reloads the articles, the banner and both header views together. A separate
 * banner list, rl_close, is opened by the header's tv_open and hidden by cl_close or colsePop.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.utils.ListToString;
import com.galtatec.common.view.CommonBannerHolderView;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.livestreamlib.ui.widgets.PtrClassicLiveFrameLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomeParentAdapter;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationHomeArticleModel;
import com.torsarex.app.technicianlib.association_physicians.model.AticleTabListModel;
import com.torsarex.app.technicianlib.association_physicians.view.AssociationFollowCommitteeView;
import com.torsarex.app.technicianlib.association_physicians.view.AssociationHeaderInterestedView;
import com.torsarex.app.technicianlib.ui.adapter.FlyBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 协会主页面
 */
public class AssociationHomeFragment extends BaseLazyFragment {
    protected static SharedPreferences prefs;
    private PtrClassicLiveFrameLayout assistant_home_ptrFrame;
    private MultiStateView assistant_home_multiStateView;
    private RecyclerView rl_assistant_home_list;
    private AssociationHomeParentAdapter associationHomePageParentAdapter;
    /**
     * This is the list handed to the parent adapter, and it is cleared at the start of each
     * successful article load.
     */
    private List<AssociationHomeArticleModel> associationHomeArticleModels = new ArrayList<>();
    //下拉刷新和加载的工具
    private PullRefreshAndLoadMoreHelper mHelper;
    //头布局
    private View mHeaderView;
    //头布局好医生图片的改变
    private View rl_close;
    private RecyclerView rl_banner_all;
    private TextView tv_open;
    private CommonBannerHolderView commonBannerHolderView;
    private FlyBannerAdapter flyBannerAdapter;
    private LiveSwipeRefreshLayout srl_home_refresh;
    private ImageView iv_to_top;
    private AssociationHeaderInterestedView associationHeaderInterestedView;
    private AssociationFollowCommitteeView associationFollowCommitteeView;

    /**
     * No arguments are set, so the fragment depends only on its layout and on requests made later.
     */
    public static AssociationHomeFragment newInstance() {
        AssociationHomeFragment newFragment = new AssociationHomeFragment();
        return newFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_association_home;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The order matters: setRecycleViewData uses rl_assistant_home_list and srl_home_refresh,
     * which findViewId assigns.
     */
    @Override
    protected void initViewsAndEvents() {
        //获取控件id
        findViewId();
        //加载首次数据
        setRecycleViewData();
    }

    //设置主页的主体内容
    private void setRecycleViewData() {
        //初始化 主View 数据
        associationHomePageParentAdapter = new AssociationHomeParentAdapter(mContext, associationHomeArticleModels);
        //初始化头布局
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.association_home_header_view, null);
        // This must follow the inflate above, because addHeaderView looks up the banner, interest,
        // committee and tv_open views inside mHeaderView.
        addHeaderView();
        // Rows default to full width and wrap their content height, and horizontal scrolling is
        // turned off.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rl_assistant_home_list.setLayoutManager(linearLayoutManager);
        rl_assistant_home_list.setAdapter(associationHomePageParentAdapter);
        // The helper asks for pages through loadData. checkCanDoRefresh returns false to every
        // query, so the visible pull-to-refresh comes from srl_home_refresh, set up in
        // initRefreshView.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rl_assistant_home_list, associationHomePageParentAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int pageindex) {
                        loadData(pageindex);
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return false;
                    }
                });
        mHelper.addHeader(mHeaderView);
        mHelper.addPullToRefrensh(assistant_home_ptrFrame);
        // An empty string is set as the helper's end-of-list text.
        mHelper.setStatusEndTxt("");
        mHelper.setFirstLoadingAndFailViewDefault(assistant_home_multiStateView);
        // The first page is requested with index 1, and the banner is requested separately by
        // postUrlData.
        mHelper.loadingStart(1);
        postUrlData();
        rl_assistant_home_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) layoutManager;
                    //可见范围的第一个位置
                    int firstVisibleItemPosition = linearLayoutManager1.findFirstVisibleItemPosition();
                    //可见范围的最后一个位置
                    int lastVisibleItemPosition = linearLayoutManager1.findLastVisibleItemPosition();
                    //完全可见范围的第一个位置
                    int firstCompletelyItemPosition = linearLayoutManager1.findFirstCompletelyVisibleItemPosition();
                    //完全可见范围的最后一个位置
                    int lastCompletelyVisibleItemPosition = linearLayoutManager1.findLastCompletelyVisibleItemPosition();
                    // Swipe refresh is allowed only while the first row, the header, is at least
                    // partly visible. Example: once row 2 is the first visible row, refresh turns
                    // off and the to-top button appears.
                    srl_home_refresh.setEnabled(firstVisibleItemPosition == 0 ? true : false);
                    if (firstVisibleItemPosition >= 1) {
                        iv_to_top.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //头布局添加
    private void addHeaderView() {
        commonBannerHolderView = (CommonBannerHolderView) mHeaderView.findViewById(R.id.assistant_home_banner_view);
        associationHeaderInterestedView = (AssociationHeaderInterestedView) mHeaderView.findViewById(R.id.assistant_home_interested_view);
        associationFollowCommitteeView = (AssociationFollowCommitteeView) mHeaderView.findViewById(R.id.assistant_home_follow_committee_view);
        tv_open = (TextView) mHeaderView.findViewById(R.id.tv_open);
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the banner list back to its first entry before showing the rl_close
                // overlay, so it always opens at the top.
                rl_banner_all.scrollToPosition(0);
                rl_close.setVisibility(View.VISIBLE);
            }
        });
    }

    //加载ArticlData
    private void loadData(int pageIndex) {
        // The request takes no page index, so every load rebuilds the same two sections from one
        // response.
        TechnicianRequestApi.getAssociationHomeArticleList(new BaseRequestApi.ResponseMoldel<AticleTabListModel>() {
            @Override
            public void onSuccess(AticleTabListModel aticleTabListModel) {
                //关闭下拉刷新UI
                Log.e("adfasdfas", "asdfasdf:" + new Gson().toJson(aticleTabListModel));
                // The null check protects against a callback arriving when the swipe layout was
                // never assigned.
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
                associationHomeArticleModels.clear();
                AssociationHomeArticleModel associationHomeArticleModel;
                List<AssociationHomeArticleModel> associationHomeArticleModels1 = new ArrayList<AssociationHomeArticleModel>();
                //初始化第一条最新资讯
                associationHomeArticleModel = new AssociationHomeArticleModel();
                associationHomeArticleModel.setModelId("1");
                associationHomeArticleModel.setModelName("最新资讯");
                //获取图片数组
                for (int i = 0; i < aticleTabListModel.getNewestArticleList().size(); i++) {
                    aticleTabListModel.getNewestArticleList().get(i).setCover(
                            ListToString.stringToList((String) aticleTabListModel.getNewestArticleList().get(i).getCover(), ","));
                }
                associationHomeArticleModel.setList(aticleTabListModel.getNewestArticleList());
                associationHomeArticleModels1.add(associationHomeArticleModel);

                //初始化第二条党建工作
                associationHomeArticleModel = new AssociationHomeArticleModel();
                associationHomeArticleModel.setModelId("2");
                // Only the second section carries the party classify id from the response.
                associationHomeArticleModel.setPartyClassifyId(aticleTabListModel.getPartyClassifyId());
                associationHomeArticleModel.setModelName("党建工作");
                //获取图片数组
                for (int j = 0; j < aticleTabListModel.getPartyArticleList().size(); j++) {
                    aticleTabListModel.getPartyArticleList().get(j).setCover(
                            ListToString.stringToList((String) aticleTabListModel.getPartyArticleList().get(j).getCover(), ","));
                }
                associationHomeArticleModel.setList(aticleTabListModel.getPartyArticleList());
                associationHomeArticleModels1.add(associationHomeArticleModel);
                // Index 1 is passed, so the helper treats the two sections as a first page.
                mHelper.loadingSuccess(associationHomeArticleModels1, 1);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Hands the server message to the helper, which reports the failure, and stops the
                // swipe spinner so it does not keep spinning.
                mHelper.loadingFail(msg);
                if (srl_home_refresh != null) {
                    srl_home_refresh.setRefreshing(false);
                }
            }

            // A token failure leaves the list and the spinner unchanged.
            @Override
            public void onTokenFail() {
            }
        });
    }

    //得到控件的id
    private void findViewId() {
        //多状态布局里面的内容
        rl_close = $(R.id.rl_close);
        // This banner list is separate from the header's CommonBannerHolderView and is filled by
        // postUrlData.
        rl_banner_all = (RecyclerView) $(R.id.rl_banner_all);
        // Tapping cl_close only hides the overlay and leaves the banner list's scroll position as
        // it is.
        $(R.id.cl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_close.setVisibility(View.GONE);
            }
        });
        assistant_home_multiStateView = (MultiStateView) $(R.id.assistant_home_multiStateView);
        assistant_home_ptrFrame = (PtrClassicLiveFrameLayout) $(R.id.assistant_home_ptrFrame);
        rl_assistant_home_list = (RecyclerView) $(R.id.rl_assistant_home_list);
        srl_home_refresh = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        // Called after srl_home_refresh is assigned. The listener it sets uses mHelper and the
        // header views, which exist by the time a user can refresh.
        initRefreshView();
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is disabled during the smooth scroll and turned back on by onScrolled
                // once row 0 becomes visible.
                srl_home_refresh.setEnabled(false);
                if (rl_assistant_home_list != null) {
                    rl_assistant_home_list.smoothScrollToPosition(0);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // The banner list scrolls vertically and shows FlyBannerAdapter rows.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_banner_all.setLayoutManager(linearLayoutManager);
        flyBannerAdapter = new FlyBannerAdapter(mContext);
        rl_banner_all.setAdapter(flyBannerAdapter);
    }

    private void initRefreshView() {
        // The refresh spinner uses the app's violet-blue color resource.
        srl_home_refresh.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        // Runs the same full reload as refresh codes 311128, 100, -2, 101, 111 and 103.
        srl_home_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHelper.loadingStart(1);
                commonBannerHolderView.upData();
                postUrlData();
                associationHeaderInterestedView.upData();
                associationFollowCommitteeView.upData();
            }
        });

    }

    /**
     * 获取『协会banner』的图片数据
     */
    public void postUrlData() {
        // Requests banners for the "appPortal" key. tv_open is shown only when the list is
        // non-empty. A null model or a failed request leaves its visibility unchanged.
        CommonRequestApi.getBannerList("appPortal", new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel listModels) {
                if (listModels != null) {
                    if (listModels.getList() != null && listModels.getList().size() > 0) {
                        flyBannerAdapter.setList(listModels.getList());
                        tv_open.setVisibility(View.VISIBLE);
                    } else {
                        tv_open.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 311129 refreshes only the interest view. 311131 passes the event data, which must be an
        // Integer, to upLivingState. 311132 refreshes only the committee view. 311128 and codes
        // 100, -2, 101, 111 and 103 run the full reload, which uses mHelper and the header views
        // without null checks, so it needs initViewsAndEvents to have run.
        if (eventCenter.getEventCode() == 311129) {
            if (associationHeaderInterestedView != null) {
                associationHeaderInterestedView.upData();
            }
        } else if (eventCenter.getEventCode() == 311131) {
            if (associationHeaderInterestedView != null) {
                associationHeaderInterestedView.upLivingState((Integer) eventCenter.getData());
            }
        } else if (eventCenter.getEventCode() == 311132) {
            if (associationFollowCommitteeView != null) {
                associationFollowCommitteeView.upData();
            }
        } else if (eventCenter.getEventCode() == 311128) {
            //刷新页面
            mHelper.loadingStart(1);
            commonBannerHolderView.upData();
            postUrlData();
            associationHeaderInterestedView.upData();
            associationFollowCommitteeView.upData();
        } else if (eventCenter.getEventCode() == 100 || eventCenter.getEventCode() == -2
                || eventCenter.getEventCode() == 101 || eventCenter.getEventCode() == 111
                || eventCenter.getEventCode() == 103) {
            mHelper.loadingStart(1);
            commonBannerHolderView.upData();
            postUrlData();
            associationHeaderInterestedView.upData();
            associationFollowCommitteeView.upData();
        }
    }

    /**
     * Returns true only when it has just hidden a visible rl_close overlay. It returns false when
     * the overlay is already hidden or before findViewId has assigned rl_close.
     */
    public boolean colsePop() {
        if (rl_close != null && rl_close.getVisibility() == View.VISIBLE) {
            rl_close.setVisibility(View.GONE);
            return true;
        }else{
            return false;
        }
    }
}
