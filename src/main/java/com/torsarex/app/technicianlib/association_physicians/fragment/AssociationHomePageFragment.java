/*
 * Builds an association home page: a swipe-to-refresh screen with a collapsing app bar that holds
 * a fixed, non-scrolling list of home sections, plus a tab strip over a ViewPager of article
 * pages. initViewsAndEvents binds the views, reads the arguments, wires the listeners and starts
 * two independent requests. loadData fills the section list and drives the MultiStateView;
 * loadTabData rebuilds the tabs and their fragments. Pull-to-refresh and the error-view retry both
 * rerun both requests. Refreshing works only while the app bar is fully expanded, and viewPagePos
 * carries the selected tab across rebuilds.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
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

public class AssociationHomePageFragment extends BaseLazyFragment {
    private MultiStateView stateView;
    private RecyclerView rlvView;
    private ImageView iv_to_top;
    private TextView tv_parent_title;
    /**
     * Backing list handed to the section adapter at construction; later results reach the adapter
     * through setData rather than through this field.
     */
    private List<HomeListModel.List> listList = new ArrayList<>();
    private AssociationHomePageParentAdapter homeParentAdapter;
    private LiveSwipeRefreshLayout myRefreshLayout;
    /**
     * Filled from the fragment arguments and sent with both requests, so both must be set before
     * initViewsAndEvents triggers the first load.
     */
    private String classifyId="",associationId="";
    /**
     * Never reassigned here, so the section adapter is always built with an empty keyword string.
     */
    private String keywords="";
    private String classifyType = "";
    /**
     * Never assigned here; onClickClassify only logs it, and its own parameter of the same name
     * shadows it.
     */
    private String classifyName = "";
    private String parentId = "";
    private String level = "";
    private String name = "";
    private String title="";
    /**
     * Set on the first loadData call, so the full-screen loading state appears only once and later
     * refreshes keep the current content visible behind the refresh spinner.
     */
    private  boolean isloadeddetail=false;

    private AppBarLayout appbarLayout;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Index of the selected tab, updated by tab clicks and page swipes and reapplied by
     * initMagicIndicator, so a refresh that rebuilds the tabs lands on the same page.
     */
    private int viewPagePos = 0;
    /**
     * Kept so initMagicIndicator can remove the previous listener before adding a new one on each
     * rebuild.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    LinearLayout ll_parent_more;
    private NestedScrollView scroll_v;

    /**
     * Stores each value under a string key that initViewsAndEvents reads back; the keys on both
     * sides must match, or the field keeps its empty default.
     */
    public static AssociationHomePageFragment newInstance(String title,String classifyId,String parentId, String level, String name,String associationId) {
        AssociationHomePageFragment fragment = new AssociationHomePageFragment();
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("classifyId", classifyId);
        args.putString("parentId", parentId);
        args.putString("level", level);
        args.putString("name", name);
        args.putString("associationId", associationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.association_home_fragment_layout;
    }


    /**
     * One article fragment per tab, in the same order as the tab list, so tab index i and page i
     * always match.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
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
        // Views are bound before anything else because initRefreshView, the adapter setup and both
        // loads dereference them.
        findById();
        // Without arguments the ids stay empty strings, and the requests below still run with
        // those values.
        if (getArguments() != null) {
            title=getArguments().getString("title");
            classifyId = getArguments().getString("classifyId");
            parentId = getArguments().getString("parentId");
            level = getArguments().getString("level");
            name = getArguments().getString("name");
            associationId=getArguments().getString("associationId");
        }
        initRefreshView();
        homeParentAdapter = new AssociationHomePageParentAdapter(mContext, listList,"0",keywords);
        // Vertical scrolling is switched off and nested scrolling disabled, so the list lays out
        // every row and the surrounding scroll container does all the scrolling.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvView.setLayoutManager(manager);
        rlvView.setNestedScrollingEnabled(false);

        rlvView.setAdapter(homeParentAdapter);

        homeParentAdapter.setTechnicianCallBackListener(new AssociationHomePageParentAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int lauoutPosition, String id, String title, String messageNum, int itemType) {
                // Only clicks reporting layout position 2 navigate; any other position is ignored.
                if (lauoutPosition == 2) {
                    // Maps each known section id to the key string passed to the library
                    // listener's homeModeljump; an unknown id falls to default and does nothing.
                    switch (id) {
                        case "921": //xiliezhibojian
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "xiliezhibojian", title, itemType);

                            break;
                        case "91601": //living
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "living", title, itemType);
                            break;
                        case "90701": //weiketang
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketang", title, itemType);
                            break;
                        case "90702": //weiketangzhanti
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "weiketangzhanti", title, itemType);
                            break;
                        case "90401": //huiyigongzhi
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "huiyigongzhi", title, itemType);
                            break;
                        case "920": // hangyezixun
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "hangyezixun", title, itemType);
                            break;
                        case "919": //zhuanlandingyuehao
                            TechnicianLibManager.getLibListener().homeModeljump(mContext, "zhuanlandingyuehao", title, itemType);
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onClickClassify(String classifyName, int itemType) {
                Log.e("tag",  "tag----:classifyName:"+AssociationHomePageFragment.this.classifyName+"--classifyId:"+classifyId+"--parentId:"+parentId);
                Log.e("tag", "tag----:classifyName:"+classifyName);
                // This local title shadows the field, which is why the fragment's own title is
                // reached through AssociationHomePageFragment.this. Only four ids get a suffixed
                // title; any other id except the meeting id opens the result screen with an empty
                // title. For example, "920" would pass "".
                String title = "";
                if (classifyName.equals("921")) {
                    title= AssociationHomePageFragment.this.title+"-系列直播间";
                } else if (classifyName.equals("91601")) {
                    title= AssociationHomePageFragment.this.title+"-直播";
                } else if (classifyName.equals("90701")) {
                    title= AssociationHomePageFragment.this.title+"-课程";
                } else if (classifyName.equals("90702")) {
                    title= AssociationHomePageFragment.this.title+"-专题";
                }
                // The meeting id opens a separate meeting result screen through ModuleOnClickHelp.
                // Every other id opens AssociationMoreResultActivity with type "3" and the
                // fragment's parent, level and name.
                if (classifyName.equals("90401")) {
                    ModuleOnClickHelp.startMeetingResult(getActivity(),classifyId,associationId,AssociationHomePageFragment.this.title+"-会议通知");
                } else {
                    AssociationMoreResultActivity.actionStart(mContext,associationId, title, "3", classifyName,classifyId,
                            parentId,level,"","","",AssociationHomePageFragment.this.name);
                }

            }
        });

        // Retry reruns both requests, because either one may be the one that failed.
        stateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
                loadTabData();
            }
        });
        loadData();
        loadTabData();

        appbarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {

                // On touch-down, stops any nested scroll still running in a direct RecyclerView
                // child of the app bar. Returning false lets the touch continue to the normal
                // handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    for (int i = 0; i < appbarLayout.getChildCount(); i++) {
                        View view = appbarLayout.getChildAt(i);
                        if (view instanceof RecyclerView) {
                            ViewCompat.stopNestedScroll(view);
                        }
                    }
                }

                return false;
            }
        });
        // Looked up here rather than in findById, so it is still null until this line runs.
        // loadTabData's callback uses it, which assumes that callback arrives later.
        ll_parent_more=$(R.id.ll_parent_more);
        ll_parent_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the result screen with type "4" and the fixed id "920", leaving parent,
                // level and name empty.
                AssociationMoreResultActivity.actionStart(mContext,associationId, AssociationHomePageFragment.this.title+"-新闻资讯", "4", "920",classifyId,
                        "","","","","","");
            }
        });

    }


    private void loadData() {

        // The first call switches to the loading view. Later calls from refresh or retry leave the
        // current view state as it is.
        if(!isloadeddetail){
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail=true;
        }
        TechnicianRequestApi.getAssociationHomePageList(classifyId,associationId,new BaseRequestApi.ResponseMoldel<HomeListModel>() {
            @Override
            public void onSuccess(HomeListModel response) {
                // A null response or result leaves the view state unchanged, but the refresh
                // spinner below is still stopped.
                if (null != homeParentAdapter && null != response && response.getResult() != null) {
                    // An empty result shows the empty view. The else branch's size check is always
                    // true here, so non-empty results show content.
                    if (response.getResult().isEmpty()) {
                        stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    } else {
                        if (response.getResult().size() > 0) {
                            stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                    }
                    // The adapter receives the result even when it is empty, which clears any rows
                    // from an earlier load.
                    homeParentAdapter.setData(response.getResult());
                }
                // Stopping the spinner runs on both success and failure, so a pull-to-refresh
                // never stays spinning after a response.
                if (null != myRefreshLayout) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                // Any failure shows the error view, whose retry button reruns both loads.
                stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                if (null != myRefreshLayout) {
                    myRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }



    private void findById() {
        stateView = $(R.id.ll_state_technician_child_view);
        rlvView = $(R.id.rlv_child_home_data_view);
        myRefreshLayout = $(R.id.srl_home_refresh);
        iv_to_top = $(R.id.iv_to_top);
        tv_parent_title=$(R.id.tv_parent_title);
        // The header text is set once at bind time and is never changed afterwards.
        tv_parent_title.setText("新闻资讯");
        viewPager = $(R.id.rlv_child_home_data_view2);
        magicIndicator = $(R.id.all_tab_home_page_view);
        appbarLayout = $(R.id.appbar_layout);
        scroll_v = $(R.id.scroll_v);
        // Jumping back to the top expands the app bar. The app bar offset listener turns
        // pull-to-refresh on again once the bar is fully expanded.
        iv_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != appbarLayout) {
                    appbarLayout.setExpanded(true, true);
                }
            }
        });

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset的值就是当前滑动的距离
                Log.e("fadsfa","afasdfasd"+verticalOffset);
                // The offset is 0 when the app bar is fully expanded and negative while it
                // collapses. At -40, for example, refresh is disabled, so a downward drag first
                // expands the bar instead of starting a refresh.
                if(verticalOffset>=0){
                    myRefreshLayout.setEnabled(true);
                }else{
                    myRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initRefreshView() {
        // Only the spinner colour and callback are set up here; whether refresh is enabled is left
        // to the app bar offset listener.
        myRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));

        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                loadTabData();
            }
        });
    }
    private void loadTabData() {
        TechnicianRequestApi.getAssociationHomePageArticleList(associationId,classifyId,new BaseRequestApi.ResponseMoldel<AticleTabListModel>() {

            @Override
            public void onSuccess(AticleTabListModel response) {
                // An empty or null tab list changes nothing, so any tabs from an earlier load stay
                // in place.
                if (null != response && null != response.getClassifyList() && response.getClassifyList().size() > 0) {
                    // Parses the first tab's count string. A positive count shows the "more" row
                    // and hides scroll_v. Otherwise the row turns INVISIBLE, keeping its space,
                    // and scroll_v is shown.
                    if( Integer.parseInt(response.getClassifyList().get(0).getNum())>0){
                        ll_parent_more.setVisibility(View.VISIBLE);
                        scroll_v.setVisibility(View.GONE);
                    }else{
                        ll_parent_more.setVisibility(View.INVISIBLE);
                        scroll_v.setVisibility(View.VISIBLE);
                    }

                    // Each successful non-empty response rebuilds every tab page and the
                    // indicator.
                    createFragments(response.getClassifyList());
                }
            }

            @Override
            public void onFailure(int code, String reason) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void createFragments(List<HomeTabModel.TabistBean> classifyList) {
        // A null list is treated as empty, giving zero pages and a zero-count navigator.
        if(classifyList==null){
            classifyList=new ArrayList<>();
        }
        // Cleared first so that repeated refreshes replace the pages instead of appending to them.
        fragmentList.clear();
        for (int i = 0; i < classifyList.size(); i++) {
            // Each page is created from its tab's classify id and the association id; the category
            // id is not passed on.
            fragmentList.add(AssociationHomePageArticleFragment.newInstance(classifyList.get(i).getClassifyId(),associationId));
        }
        initMagicIndicator(classifyList);
    }

    private void initMagicIndicator(final List<HomeTabModel.TabistBean> tabList) {

        // A new adapter is created on every rebuild, so the pager drops the old page set instead
        // of mixing it with the new one.
        final TechnicaianHomeTabAdapter adapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, tabList, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        Log.e("sfasdfa","asdfasdfasdf2"+viewPagePos);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // getCount also guards against a null list, although createFragments already
                // replaces null with an empty list.
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerBackGroundTitleView simplePagerTitleView = new SimplePagerBackGroundTitleView(context);
                // The label is the tab name with its count in brackets, capped for display. A
                // count of "150" gives "name(99+)", and "42" gives "name(42)".
                simplePagerTitleView.setText(tabList.get(index).getName()+"("+ (Integer.parseInt(tabList.get(index).getNum())>99?"99+":tabList.get(index).getNum())+")");
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#093C90"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // viewPagePos is stored before switching pages, so a rebuild triggered
                        // right after still restores this tab.
                        viewPagePos = index;
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The mode value, the dp sizes (3 dp high, 33 dp wide, 3 dp corners) and the
                // interpolators shape how the underline moves between tabs.
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 33));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#FFFFFF"));

                return indicator;
            }
        });
        // Removing the previous listener stops duplicate listeners from piling up on the same
        // ViewPager after each refresh.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes update viewPagePos as well, so the position restored after a rebuild
                // matches what the user last saw.
                viewPagePos = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        magicIndicator.setNavigator(commonNavigator);
        // The navigator is set before binding, so the indicator follows pager scrolls. The two
        // calls after it restore the remembered tab on both the indicator and the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        magicIndicator.onPageSelected(viewPagePos);
        viewPager.setCurrentItem(viewPagePos);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Events are passed straight to the base class; this fragment adds no handling of its own.
        super.onEventComming(eventCenter);
    }

}
