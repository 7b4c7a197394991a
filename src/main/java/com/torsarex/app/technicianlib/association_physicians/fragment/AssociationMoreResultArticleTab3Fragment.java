/*
 * Shows the child categories of one parent category as a second tab strip over a ViewPager, built
 * entirely from the list passed in the arguments with no request of its own. initViewsAndEvents
 * reads the arguments and binds the three views. It then either builds one result-list fragment
 * per child and binds the indicator, or shows the empty state when the list is null or empty.
 * Titles use a background-style title view at a smaller text size, and the indicator line is
 * white.
 */
package com.torsarex.app.technicianlib.association_physicians.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.torsarex.app.technicianlib.ui.widgets.tab.SimplePagerBackGroundTitle2View;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssociationMoreResultArticleTab3Fragment extends BaseLazyFragment {
    private MultiStateView home_page_multiStateView;
    private MagicIndicator all_tab_home_page_view;
    private ViewPager view_pager_home_page_view;

    private String type = "";//类型
    private String classifyId = "";//类型
    private String associationId = "";//协会id
    private boolean isloadeddetail = false;

    private static boolean isFirst = true;

    /**
     * Child categories passed in by the parent fragment; null when no arguments were set.
     */
    List<HomeTabModel.TabistBean> listBeans;
    private List<Fragment> fragmentList = new ArrayList<>();

    public static AssociationMoreResultArticleTab3Fragment newInstance(Context context, String type, String associationId, String classifyId, List<HomeTabModel.TabistBean> objectList) {
        AssociationMoreResultArticleTab3Fragment fragment = new AssociationMoreResultArticleTab3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("associationId", associationId);
        bundle.putString("classifyId", classifyId);
        // The list is stored as a Serializable, so the caller must pass a list whose runtime class
        // implements it, such as an ArrayList, or the cast throws.
        bundle.putSerializable("listBeans", (Serializable) objectList);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tab_page2;
    }

    @Override
    protected void initViewsAndEvents() {
        getArgumentsData();
        findViewId();

        // No loading state is used because the data is already present; the state is chosen once,
        // when the views are created.
        if (listBeans != null && listBeans.size() > 0) {
            home_page_multiStateView.setViewState(0);// content
            createFragments(listBeans);
        } else {
            home_page_multiStateView.setViewState(2);// empty
        }
    }

    /**
     * 创建fragment，绑定数据
     *
     * @param load
     */
    private void createFragments(List<HomeTabModel.TabistBean> load) {
        if (load == null) {
            load = new ArrayList<>();
        }
        // Cleared so that rebuilding replaces the pages rather than adding to them.
        fragmentList.clear();

        for (int i = 0; i < load.size(); i++) {

            // Every child becomes a plain result list, so no deeper nesting is created here. The
            // child's classifyId, the parent classifyId from the arguments and the child's level
            // are passed along with associationId.
            fragmentList.add(AssociationMoreResultFragment.newInstance(mContext, associationId, "2", "920",
                    load.get(i).getClassifyId(), classifyId, load.get(i).getLevel(), "", "", ""));
        }

        initMagicIndicator(load);
    }

    /**
     * 加载tab布局
     *
     * @param tabList
     */
    private void initMagicIndicator(List<HomeTabModel.TabistBean> tabList) {
        // Pages and titles are matched by index, since both come from the same list in
        // createFragments.
        TechnicaianHomeTabAdapter adapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, tabList, getChildFragmentManager());
        view_pager_home_page_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        all_tab_home_page_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        // ViewPager raises a limit below 1 to 1, so the neighbouring pages are still kept alive.
        view_pager_home_page_view.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList == null ? 0 : tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerBackGroundTitle2View simplePagerTitleView = new SimplePagerBackGroundTitle2View(context);
                // The count is capped as on the top level: a num of "250" shows "Name(99+)" and
                // "12" shows "Name(12)"; the count string must parse as an integer.
                simplePagerTitleView.setText(tabList.get(index).getName() + "(" + (Integer.parseInt(tabList.get(index).getNum()) > 99 ? "99+" : tabList.get(index).getNum()) + ")");
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#093C90"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view_pager_home_page_view.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 33));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3f));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        all_tab_home_page_view.setNavigator(commonNavigator);
        ViewPagerHelper.bind(all_tab_home_page_view, view_pager_home_page_view);

    }


    @Override
    protected void onUserVisible() {

    }

    /**
     * 获取参数
     */
    private void getArgumentsData() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            associationId = getArguments().getString("associationId");
            classifyId = getArguments().getString("classifyId");
            // Unchecked cast of the value stored under listBeans, which newInstance fills with the
            // list of TabistBean it was given.
            listBeans = (List<HomeTabModel.TabistBean>) getArguments().getSerializable("listBeans");
        }
    }


    @Override
    protected void onUserInvisible() {


    }

    @Override
    protected void onFirstUserVisible() {

    }


    /**
     * 获取id
     */
    private void findViewId() {
        home_page_multiStateView = (MultiStateView) $(R.id.home_page_multiStateView);
        all_tab_home_page_view = (MagicIndicator) $(R.id.all_tab_home_page_view);
        view_pager_home_page_view = (ViewPager) $(R.id.view_pager_home_page_view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
