package com.torsarex.app.technicianlib.wallet.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.technicianlib.ui.widgets.tab.SimplePagerBackGroundTitle3View;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its tabs only after the count query succeeds, so the pager stays empty until then.
 */
public class GroupShareRecordsFirstFragment extends BaseLazyFragment {
    private List<Fragment> fragmentList = new ArrayList<>();
    private MultiStateView ll_state_child_view;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private int viewType=0;
    private String allCount="";
    /**
     * Puts the string under "id" and the view type under "viewType" in the arguments bundle.
     */
    public static GroupShareRecordsFirstFragment newInstance(String isAll,int viewType) {
        GroupShareRecordsFirstFragment fragment = new GroupShareRecordsFirstFragment();
        Bundle args = new Bundle();
        args.putString("id", isAll);
        args.putInt("viewType", viewType);
    fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_group_share_records_first;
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
        ll_state_child_view= (MultiStateView) $(R.id.ll_state_child_view);
        magicIndicator= (MagicIndicator) $(R.id.all_tab_page_view);
        viewPager= (ViewPager) $(R.id.rlv_child_data_view);
        // Arguments must be present, so the fragment should be created through newInstance.
        viewType=getArguments().getInt("viewType");
        // State 1 is the failure view; its retry button reloads the tabs
        View view = ll_state_child_view.getView(1);
        view.findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTabData();
            }
        });
        // Called here on setup and again on each retry. Every success rebuilds fragmentList and
        // the tab strip.
        loadTabData();
    }

    private void loadTabData() {
        TechnicianRequestApi.queryBelongUserCount(new BaseRequestApi.ResponseMoldel<AiYiHomeCardListModule>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ll_state_child_view.setViewState(1);
            }

            @Override
            public void onSuccess(AiYiHomeCardListModule response) {
                // The content state is shown even when the result is empty or null; in that case
                // no tabs are created.
                ll_state_child_view.setViewState(0);
                if (response!=null&&response.getResult()!=null&&response.getResult().size()>0){
                    List<HomeTabModel.TabistBean> tabList = new ArrayList<>();

                    for (int i=0;i<response.getResult().size();i++){
                        // Only a card-type-0 row whose short name contains the fixed marker text
                        // sets allCount. If several rows match, the last one wins; if none match,
                        // allCount keeps its earlier value, which starts as an empty string.
                        if (response.getResult().get(i).getCardType()==0&&response.getResult().get(i).getShortCardName().contains("全部")){
                          allCount= response.getResult().get(i).getCount()+"";
                        }
                        HomeTabModel.TabistBean tabistBean = new HomeTabModel.TabistBean();
                        tabistBean.setName( response.getResult().get(i).getShortCardName());
                        // Counts are stored as strings and parsed back when titles are drawn. A
                        // count of 120 becomes "120" here and later appears as 99+.
                        tabistBean.setNum(response.getResult().get(i).getCount()+"");
                        tabistBean.setCardType( response.getResult().get(i).getCardType()+"");
                        tabList.add(tabistBean);
                    }
                    // Runs only after the loop has finished, so every page receives the final
                    // allCount.
                    createFragments(tabList);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    private void createFragments(List<HomeTabModel.TabistBean> tabList) {
        if (tabList==null){
            tabList=new ArrayList<>();
        }
        // Clearing first keeps a reload from appending pages to the ones built earlier, and page
        // order matches tabList order.
        fragmentList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            // Each page gets its tab's card type as a string, the fixed value 2 and the shared
            // allCount.
            fragmentList.add(ShareRecordsListFragment.newInstance(tabList.get(i).getCardType(),2,allCount));
        }
        initMagicIndicator(tabList);
    }
    private void initMagicIndicator(final List<HomeTabModel.TabistBean> tabList) {
        TechnicaianHomeTabAdapter technicaianHomeTabAdapter
                = new TechnicaianHomeTabAdapter(mContext, fragmentList,tabList, getChildFragmentManager());
        viewPager.setAdapter(technicaianHomeTabAdapter);
        viewPager.getAdapter().notifyDataSetChanged();
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerBackGroundTitle3View simplePagerTitleView = new SimplePagerBackGroundTitle3View(context);
                // Counts above 99 are shown as "99+"
                simplePagerTitleView.setText(tabList.get(index).getName()+"("+ (Integer.parseInt(tabList.get(index).getNum()) > 99 ? "99+" : tabList.get(index).getNum())+")");
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the title's position, so tapping a title shows the page at the
                        // same position in fragmentList.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 33dp by 3dp line in mode 1 with 3dp rounded corners; its start
                // accelerates and its end decelerates during scrolling.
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The navigator must be set before bind so that the indicator and the pager share the same
        // tab count and positions.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
