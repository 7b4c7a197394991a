/*
 * Shows an association's home page as a row of tabs over a ViewPager of fragments. The route
 * extras give the association id, title and optional start tab, and getBundleExtras reads them
 * before initViewsAndEvents styles the title bar and calls loadTabData. When the tab request
 * succeeds, createFragments builds one fragment per tab, and initMagicIndicator sets up the pager
 * adapter and the tab strip and links them. The back arrow and the back key both return to the
 * first tab before they close the screen, and an event with code 311132 closes it from anywhere.
 */
package com.torsarex.app.technicianlib.association_physicians.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.fragment.AssociationHomePage2Fragment;
import com.torsarex.app.technicianlib.association_physicians.fragment.AssociationHomePageFragment;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.TechnicaianHomeTabAdapter;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView;
import com.galtatec.common.view.tab.SimplePagerTitleView;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域学会详情首页
 */
public class AssociationHomePageActivity extends BaseActivity {

    private MultiStateView multiStateView;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set to true on the first load, so only that load shows the loading state; retries from the
     * error view keep the error screen until the response arrives.
     */
    private boolean isloadeddetail = false;
    private String associationId = "";
    private String title = "";
    /**
     * Holds a tab index as a string and is parsed with Integer.parseInt in initMagicIndicator, so
     * it must be a decimal integer when it is present.
     */
    private String currentItem = "";

    /**
     * The context parameter is unused; navigation goes through the ARouter path, and the extras
     * end up in getBundleExtras. No currentItem extra is sent, so the screen opens on the first
     * tab.
     */
    public static void actionStart(Context context,String title,String associationId) {
        ARouter.getInstance().build("/TechnicianLib/AssociationHomePageActivity").withString("associationId",associationId).withString("title",title).navigation();
    }
    /**
     * Same route as the overload above, plus currentItem, which selects the starting tab once the
     * tabs have loaded.
     */
    public static void actionStart(Context context,String title,String associationId,String currentItem) {
        ARouter.getInstance().build("/TechnicianLib/AssociationHomePageActivity").withString("associationId",associationId).withString("title",title).withString("currentItem",currentItem).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A key that was not sent comes back as null and replaces the empty-string default, which
        // is why currentItem is null-checked later.
        associationId = extras.getString("associationId");
        title = extras.getString("title");
        currentItem = extras.getString("currentItem");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_association_home_page;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true);
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_093C90, R.color.common_color_093C90);
        StatusBarUtil.StatusBarDarkMode(AssociationHomePageActivity.this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        
        mTitleBarView.mTxtTitle.setTypeface(FontsUtils.getHYZIJTTypeface(mContext));
        mTitleBarView.setTitleColor(getResources().getColor(R.color.while_color));
        mTitleBarView.setBackgroundResource(R.color.common_color_093C90);
        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized to 22
        // dp square before it is placed left of the title text.
        Drawable rightDrawable = ContextCompat.getDrawable(mContext, R.drawable.branch_header_icon);
        rightDrawable.setBounds(0, 0, ScreenUtil.instance(mContext).dip2px(22), ScreenUtil.instance(mContext).dip2px(22));
        mTitleBarView.mTxtTitle.setCompoundDrawables(rightDrawable, null, null, null);
        mTitleBarView.mTxtTitle.setCompoundDrawablePadding(ScreenUtil.instance(mContext).dip2px(3));
        mTitleBarView.mTxtTitle.setGravity(Gravity.CENTER);
        mTitleBarView.mBtnBack.setColorFilter(getResources().getColor(R.color.while_color));
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tab the arrow closes the screen; on any other tab it only jumps
                // back to tab 0, the same rule onKeyDown applies to the back key.
                if (viewPager != null) {
                    if(viewPager.getCurrentItem() == 0){
                        finish();
                    }else{
                        viewPager.setCurrentItem(0);
                    }
                }
            }
        });
        multiStateView = $(R.id.home_page_multiStateView);
        viewPager = $(R.id.view_pager_home_page_view);
        magicIndicator = $(R.id.all_tab_home_page_view);
        // Tapping the error view retries the tab request. Because isloadeddetail is already true,
        // no loading state is shown during the retry.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabData();
                    }
                });
        loadTabData();

        $(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleOnClickHelp.startTargetSearchPage(AssociationHomePageActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while a later tab is showing. On tab 0, or for any
        // other key, the default handling runs, which closes the screen on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager != null) {
                if(viewPager.getCurrentItem() > 0){
                    viewPager.setCurrentItem(0);
                    return  true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadTabData() {
        if(!isloadeddetail){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        // On success the fragments are built before the content state is shown. onTokenFail leaves
        // the view state as it was, either loading or error.
        TechnicianRequestApi.getAssociationHomePageTab(associationId,
                new BaseRequestApi.ResponseMoldel<HomeTabModel>() {
                    @Override
                    public void onSuccess(HomeTabModel homeTabModel) {
                        createFragments(homeTabModel.getResult());
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                    @Override
                    public void onTokenFail() {

                    }
                });
    }



    /**
     * A null tab list becomes an empty list, so the pager and the tab strip both end up with zero
     * pages instead of failing.
     */
    private void createFragments(List<HomeTabModel.TabistBean> tab) {
        if( tab == null){
            tab = new ArrayList<>();
        }
        // Clearing first keeps a repeated successful load from adding fragments on top of the old
        // ones.
        fragmentList.clear();
        for (int i = 0;i < tab.size();i++){
            // Only the first tab uses AssociationHomePageFragment; every later tab uses
            // AssociationHomePage2Fragment with the same arguments.
            if(i == 0){
                // A tab whose name contains "全部" passes an empty name, so a tab named "全部" gets ""
                // while a tab named "会议" gets "会议".
                fragmentList.add(AssociationHomePageFragment.newInstance(title,tab.get(i).getClassifyId(),tab.get(i).getParentId(),tab.get(i).getLevel()
                        ,tab.get(i).getName().contains("全部") ? "" : tab.get(i).getName(), associationId));
            }else{
                fragmentList.add(AssociationHomePage2Fragment.newInstance(title,tab.get(i).getClassifyId(),tab.get(i).getParentId(),tab.get(i).getLevel()
                        ,tab.get(i).getName().contains("全部") ? "" : tab.get(i).getName(), associationId));
            }
        }
        initMagicIndicator(tab);
    }

    private void initMagicIndicator(final List<HomeTabModel.TabistBean> titles) {
        // A new adapter is created on every successful load, replacing any earlier one on the
        // pager.
        TechnicaianHomeTabAdapter adapter = new TechnicaianHomeTabAdapter(mContext, fragmentList, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns the same count as the list that built fragmentList, so each title lines
                // up with a page.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Shows the tab name with its count in parentheses, capped at "99+". For example,
                // num "150" gives "Name(99+)" and "12" gives "Name(12)". getNum must parse as an
                // int, or Integer.parseInt throws.
                simplePagerTitleView.setText(titles.get(index).getName()+"("+(Integer.parseInt(titles.get(index).getNum()) > 99 ? "99+" : titles.get(index).getNum()) +")");
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#093C90"));
                // Tapping a title selects the page at the same index, and the binding made below
                // keeps the indicator in step.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 33));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                linePagerIndicator.setColors(Color.parseColor("#093C90"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection, so the start tab
        // is applied after binding so the strip highlights it too.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        if (currentItem != null && !currentItem.isEmpty()) {
            // Uses the index exactly as it was passed; the pager decides what happens if it is
            // outside the loaded tab range.
            viewPager.setCurrentItem(Integer.parseInt(currentItem));
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Every event first goes to the base handling, and only the one with code 311132 also
        // closes this screen.
        if(eventCenter.getEventCode() == 311132 ){
            finish();
        }
    }
}
