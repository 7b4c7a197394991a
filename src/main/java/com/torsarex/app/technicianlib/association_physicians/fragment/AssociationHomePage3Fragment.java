/*
 * Shows an association's news section: a vertical list of grouped home-page entries above a paged
 * set of article tabs. Arguments stored by newInstance are read back in initViewsAndEvents, which
 * binds the views, wires the adapter callbacks, the retry, refresh and scroll listeners, and then
 * starts two requests. loadData fills the list adapter and switches the MultiStateView.
 * loadTabData rebuilds one article fragment per tab, plus the tab strip, on each success.
 * Pull-to-refresh and the retry button both rerun the two requests, and viewPagePos carries the
 * selected tab across rebuilds.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.livestreamlib.ui.widgets.LiveSwipeRefreshLayout;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationMoreResultActivity;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomePageParentAdapter;
import com.torsarex.app.technicianlib.association_physicians.model.AticleTabListModel;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.technicianlib.ui.widgets.tab.SimplePagerBackGroundTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * (协会 -新闻资讯)
 */

public class AssociationHomePage3Fragment extends BaseLazyFragment {

    private RecyclerView rlvView;
    private MultiStateView stateView;
    /**
     * Handed to the adapter at construction; loadData delivers later results through setData
     * rather than by filling this list.
     */
    private List<HomeListModel.List> listList = new ArrayList<>();
    private AssociationHomePageParentAdapter homeParentAdapter;
    /**
     * Each of these starts as an empty string and keeps it unless initViewsAndEvents finds
     * arguments; keywords is not reassigned here and goes to the adapter as is.
     */
    private String classifyId = "";
    private String associationId = "";
    private String keywords = "";
    private String classifyType = "";
    private String classifyName = "";

    private String parentId = "";
    private String level = "";
    private String name = "";
    private String title = "";

    /**
     * The visibility hooks are empty; all loading starts from initViewsAndEvents instead.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Stores the six values under fixed keys that initViewsAndEvents reads back, so a key renamed
     * on one side leaves the matching field unset. Keeping them in arguments lets them survive
     * recreation of the fragment.
     */
    public static AssociationHomePage3Fragment newInstance(String title, String classifyId, String parentId, String level, String name, String associationId) {
        AssociationHomePage3Fragment categreyFragment = new AssociationHomePage3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("classifyId", classifyId);
        bundle.putString("parentId", parentId);
        bundle.putString("level", level);
        bundle.putString("name", name);
        bundle.putString("associationId", associationId);
        categreyFragment.setArguments(bundle);
        return categreyFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id that findById looks up, or those lookups fail.
        return R.layout.association_home3_fragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViewsAndEvents() {
        // Must run first, because initRefreshView, the adapter setup and both loads dereference
        // the views it assigns.
        findById();

        // Without arguments the fields keep their empty defaults and the requests go out with
        // them.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            classifyId = getArguments().getString("classifyId");
            parentId = getArguments().getString("parentId");
            level = getArguments().getString("level");
            name = getArguments().getString("name");
            associationId = getArguments().getString("associationId");
        }
        initRefreshView();
        // The adapter receives "0" and keywords, and it reports clicks through the listener set
        // below.
        homeParentAdapter = new AssociationHomePageParentAdapter(mContext, listList, "0", keywords);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvView.setLayoutManager(layoutManager);
        rlvView.setNestedScrollingEnabled(false);
        rlvView.setAdapter(homeParentAdapter);
        homeParentAdapter.setTechnicianCallBackListener(new AssociationHomePageParentAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int parentIndex, String classifyId, String title, String desc, int position) {
                // Only clicks from parent index 2 are routed. Each known classifyId maps to a
                // module key that is passed to homeModeljump together with the title and position,
                // and unknown ids do nothing. Here classifyId is the callback parameter, not the
                // field.
                if (parentIndex == 2) {
                    switch (classifyId) {
                        case "921":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", title, position);
                            break;
                        case "919":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", title, position);
                            break;
                        case "920":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", title, position);
                            break;
                        case "91601":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "living", title, position);
                            break;
                        case "90701":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", title, position);
                            break;
                        case "90702":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", title, position);
                            break;
                        case "90401":
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", title, position);
                            break;
                    }
                }
            }

            @Override
            public void onClickClassify(String code, int parentIndex) {
                // Debug logging of the fragment fields and the clicked code only.
                Log.e("tag", "tag----:" + "classifyName:" + classifyName + "--classifyId:" + AssociationHomePage3Fragment.this.classifyId + "--parentId:" + parentId);
                Log.e("tag", "tag----:" + "classifyName:" + code);
                // This local title shadows the field, which is reached through the qualified this.
                // For example, with a field title of "X" and code "921", the result is "X-系列直播间".
                // Codes not listed leave the local title empty.
                String title = "";
                if (code.equals("921")) {
                    title = AssociationHomePage3Fragment.this.title + "-系列直播间";
                } else if (code.equals("91601")) {
                    title = AssociationHomePage3Fragment.this.title + "-直播";
                } else if (code.equals("90701")) {
                    title = AssociationHomePage3Fragment.this.title + "-课程";
                } else if (code.equals("90702")) {
                    title = AssociationHomePage3Fragment.this.title + "-专题";
                }
                // Code 90401 opens the meeting results with the field classifyId, since this
                // callback has no classifyId parameter. Every other code opens the more-results
                // screen with type "3" and the clicked code.
                if (code.equals("90401")) {
                    ModuleOnClickHelp.startMeetingResult(getActivity(), classifyId, associationId, AssociationHomePage3Fragment.this.title + "-会议通知");
                } else {
                    AssociationMoreResultActivity.actionStart(mContext, associationId, title, "3", code, classifyId, parentId, level, "", "", "", name);
                }
            }
        });
        // View 1 is the error state that onFailure selects. Its retry button reruns both requests,
        // just as pull-to-refresh does.
        stateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                loadTabData();
            }
        });
        // First load. The list request also puts up the loading state once.
        loadData();
        loadTabData();
        rlvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.findFirstCompletelyVisibleItemPosition();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh works only while the first row is visible, so a downward drag in
                // mid-list scrolls the list instead of reloading it.
                myRefreshLayout.setEnabled(firstItemPosition == 0);
                //首项滚出后显示回到顶部按钮
                if (firstItemPosition >= 1) {
                    iv_to_top.setVisibility(View.VISIBLE);
                } else {
                    iv_to_top.setVisibility(View.GONE);
                }
            }
        });
        // Opens the full news list with type "4" and code "920". Here title and classifyId are the
        // fragment fields, so the heading becomes the association title plus "-新闻资讯".
        $(R.id.ll_parent_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titleName = "";
                titleName = title + "-新闻资讯";
                AssociationMoreResultActivity.actionStart(mContext, associationId, titleName, "4", "920", AssociationHomePage3Fragment.this.classifyId, "", "", "", "", "", "");
            }
        });
    }

    /**
     * Makes loadData show the loading state (3) only on its first call. Later reloads keep the
     * current view, and the refresh spinner marks progress.
     */
    private boolean isloadeddetail = false;

    private void loadData() {
        if (!isloadeddetail) {
            stateView.setViewState(3);
            isloadeddetail = true;
        }
        // The result goes to the adapter as a list of sections, and the response reaches only the
        // callbacks below.
        TechnicianRequestApi.getAssociationHomePageList(classifyId, associationId, new BaseRequestApi.ResponseMoldel<HomeListModel>() {
            @Override
            public void onSuccess(HomeListModel model) {
                // When the adapter, the model or its result is null, the view state is left
                // unchanged and only the spinner stops. On the first load that leaves the loading
                // state showing.
                if (homeParentAdapter != null && model != null && model.getResult() != null) {
                    // An empty result selects state 2 and a non-empty one selects state 0, and
                    // setData runs in both cases so an empty reply clears old rows.
                    if (model.getResult().isEmpty()) {
                        stateView.setViewState(2);
                    } else if (model.getResult().size() > 0) {
                        stateView.setViewState(0);
                    } else {
                        stateView.setViewState(2);
                    }
                    homeParentAdapter.setData(model.getResult());
                }
                // The spinner is stopped on both success and failure, so a refresh cannot stay
                // spinning after a reply.
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String showMessage) {
                // Selects the error view whose retry button is wired in initViewsAndEvents.
                stateView.setViewState(1);
                if (myRefreshLayout != null) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private LiveSwipeRefreshLayout myRefreshLayout;
    private TextView tv_parent_title;
    private ImageView iv_to_top;

    private void findById() {
        // Binds the views and sets the fixed section heading. The ViewPager height is set after
        // layout, and the back-to-top click handler is attached.
        stateView = (MultiStateView) $(R.id.ll_state_technician_child_view);
        rlvView = (RecyclerView) $(R.id.rlv_child_home_data_view);
        myRefreshLayout = (LiveSwipeRefreshLayout) $(R.id.srl_home_refresh);
        iv_to_top = (ImageView) $(R.id.iv_to_top);
        tv_parent_title = (TextView) $(R.id.tv_parent_title);
        tv_parent_title.setText("新闻资讯");
        viewPager = (ViewPager) $(R.id.rlv_child_home_data_view2);
        magicIndicator = (MagicIndicator) $(R.id.all_tab_home_page_view);
        // Posting delays this until the pager has been attached and laid out, so getLayoutParams
        // is set. The height is the screen height minus the status bar and 96dp. For example, a
        // 1920px screen with a 60px status bar at density 3 gives 1920 − 60 − 288 = 1572px.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.getLayoutParams().height = ScreenUtil.instance(mContext).getScreenHeight() - DeviceUtils.getStatusBarHeight(mContext) - ScreenUtil.instance(mContext).dip2px(96);

            }
        });
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is switched off for the smooth scroll. The scroll listener turns it back
                // on once position 0 is the first visible item.
                myRefreshLayout.setEnabled(false);
                if (rlvView != null) {
                    rlvView.smoothScrollToPosition(0);
                }
            }
        });
    }

    private void initRefreshView() {
        // Needs myRefreshLayout from findById. Each pull reloads both the list and the tabs.
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
                loadTabData();
            }
        });
    }

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    private void loadTabData() {
        // On failure or token failure nothing happens, so any tabs already built stay as they
        // were.
        TechnicianRequestApi.getAssociationHomePageArticleList(associationId, classifyId, new BaseRequestApi.ResponseMoldel<AticleTabListModel>() {
            @Override
            public void onSuccess(AticleTabListModel model) {
                createFragments(model.getClassifyList());
            }

            @Override
            public void onFailure(int errorCode, String showMessage) {

            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * Holds the selected tab index. Tab clicks and page selection update it, and
     * initMagicIndicator reselects it after every rebuild so a refresh keeps the user's tab.
     */
    private int viewPagePos = 0;

    /**
     * The same list instance is shared with each TechnicaianHomeTabAdapter that initMagicIndicator
     * creates, so it is cleared and refilled rather than replaced.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * A null tab list is treated as empty and produces no pages. Each tab gets one article
     * fragment built from its classifyId and the associationId.
     */
    private void createFragments(List<HomeTabModel.TabistBean> tabList) {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        fragmentList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            fragmentList.add(AssociationHomePageArticleFragment.newInstance(tabList.get(i).getClassifyId(), associationId));
        }
        initMagicIndicator(tabList);
    }

    private void initMagicIndicator(final List<HomeTabModel.TabistBean> tabList) {
        // A new adapter on the child fragment manager is built on every response, so the page
        // fragments are tied to this fragment's lifecycle.
        TechnicaianHomeTabAdapter homeTabAdapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, tabList, getChildFragmentManager());
        viewPager.setAdapter(homeTabAdapter);
        homeTabAdapter.notifyDataSetChanged();
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator navigator = new CommonNavigator(mContext);
        Log.e("sfasdfa", "asdfasdfasdf2" + viewPagePos);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the tab list captured for this rebuild, so the tab count and the page
                // count come from the same response.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerBackGroundTitleView simplePagerBackGroundTitleView = new SimplePagerBackGroundTitleView(context);
                // Labels read "name(count)", and counts above 99 are capped. A num of "150" gives
                // "name(99+)" and "42" gives "name(42)".
                simplePagerBackGroundTitleView.setText(tabList.get(index).getName() + "(" + (Integer.parseInt(tabList.get(index).getNum()) > 99 ? "99+" : tabList.get(index).getNum()) + ")");
                simplePagerBackGroundTitleView.setTextSize(15);
                simplePagerBackGroundTitleView.setNormalColor(Color.parseColor("#093C90"));
                simplePagerBackGroundTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                // A click stores the index before switching pages, so a rebuild that happens now
                // still reselects that tab.
                simplePagerBackGroundTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPagePos = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerBackGroundTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 3dp-high, 33dp-wide rounded white line that accelerates at its start and
                // decelerates at its end as it moves between tabs.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 33));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                linePagerIndicator.setColors(Color.parseColor("#FFFFFF"));
                return linePagerIndicator;
            }
        });

        // Clearing first stops listeners from stacking up across rebuilds. This has to come before
        // ViewPagerHelper.bind, or it would also remove the listener that bind adds for the
        // indicator.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPagePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The navigator must be attached before binding. The indicator and the pager are then both
        // moved to viewPagePos so they agree on the selected tab.
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        magicIndicator.onPageSelected(viewPagePos);
        viewPager.setCurrentItem(viewPagePos);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
    }
}
