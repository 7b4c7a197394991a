/*
 * Shows two ExamineApproveListFragment pages in a ViewPager with a MagicIndicator tab strip, both
 * built for the approval category passed in as "typePage". initViewsAndEvents picks the tab titles
 * and screen title from typePage, then findViewId must run before createFragments, because
 * initMagicIndicator uses the pager it looks up. The selected tab index in page drives the search
 * button, and an event-bus event with code 1246 updates the badge on the first tab. On the first
 * empty count, it also moves the view to the second tab. Back presses go first to the second tab's
 * fragment.
 */
package com.galtatec.oa.invoice.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.galtatec.common.adapter.CommonTabAdapter;
import com.galtatec.common.help.OAHelp;
import com.galtatec.common.utils.UIUtil;
import com.galtatec.common.view.CommonScaleTransitionPagerTitle2View;
import com.galtatec.common.view.tab.CommonNavigator;
import com.galtatec.common.view.tab.CommonNavigatorAdapter;
import com.galtatec.common.view.tab.IPagerIndicator;
import com.galtatec.common.view.tab.IPagerTitleView;
import com.galtatec.common.view.tab.LinePagerIndicator;
import com.galtatec.common.view.tab.MagicIndicator;
import com.galtatec.common.view.tab.ViewPagerHelper;
import com.galtatec.common.view.tab.badge.BadgeAnchor;
import com.galtatec.common.view.tab.badge.BadgePagerTitleView;
import com.galtatec.common.view.tab.badge.BadgeRule;
import com.galtatec.oa.R;
import com.galtatec.oa.invoice.fragment.ExamineApproveListFragment;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ExamineApproveListActivity extends BaseActivity {
    private ViewPager history_pro_view_Pager;
    private MagicIndicator magicIndicator;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> listBeansList = new ArrayList<>();
    private CommonTabAdapter<String> searchTabAdapter;
    /**
     * Approval category read from the launching extras; it selects titles, fragment type and
     * search hint.
     */
    private int typePage = 0;
    private CommonNavigator commonNavigator = null;
    /**
     * Index of the currently selected tab, 0 or 1; the search button and tab listener keep it in
     * step.
     */
    private int page = 0;
    /**
     * Badge on the first tab's title; it stays null until the navigator builds the title view for
     * index 0.
     */
    TextView badgeTextView;
    /**
     * Makes sure the automatic jump to the second tab happens at most once per activity instance.
     */
    boolean isFrist = true;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is absent, and 0 falls through every case of the switch
        // below.
        typePage=extras.getInt("typePage");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_examine_approve_list;
    }

    @Override
    protected void initViewsAndEvents() {
        String titleStr="";

        // Each handled case adds exactly two titles, matching the two fragments created later. For
        // an unlisted value such as 6, no titles are added and the title string stays empty.
        switch (typePage){
            /**
             * 开票申请
             * */
            case 1:
                listBeansList.add("待审批的发票");
                listBeansList.add("审批记录");
                titleStr="我审批的发票";
                break;
            /**
             * 报销申请
             * */
            case 2:
                listBeansList.add("待审批的报销");
                listBeansList.add("审批记录");
                titleStr="我审批的报销";
                break;
            /**
             * 借款申请
             * */
            case 3:
                listBeansList.add("待审批的借款");
                listBeansList.add("审批记录");
                titleStr="我审批的借款";
                break;
            /**
             * 市场开拓费申请
             * */
            case 4:
                listBeansList.add("待审批");
                listBeansList.add("审批记录");
                titleStr="我审批的市场开拓费";
                break;
            /**
             * 项目审批
             * */
            case 5:
                listBeansList.add("待审批的项目");
                listBeansList.add("审批记录");
                titleStr="我审批的项目";
                break;
            /**
             * 盖章申请
             * */
            case 7:
                listBeansList.add("待审批的盖章申请");
                listBeansList.add("审批记录");
                titleStr="盖章审批";
                break;
            /**
             * 资质出借审批
             * */
            case 8:
                listBeansList.add("待审批");
                listBeansList.add("审批记录");
                titleStr="资质出借审批";
                break;
            /**
             * 借章申请
             * */
            case 9:
                listBeansList.add("待审批的借章申请");
                listBeansList.add("审批记录");
                titleStr="借章审批";
                break;
        }

        initTitleBar(mTitleBarView,titleStr,true);
        StatusBarUtil.setStatusBarColor(ExamineApproveListActivity.this,R.color.haoyigong_userlib_while_color
                ,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(ExamineApproveListActivity.this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        findViewId();
        createFragments(typePage);
    }

    private void createFragments(int typePageId) {
        fragmentList.clear();
        // The second argument is the list kind: 1 for tab index 0 and 2 for tab index 1. The
        // search button maps page to these same values.
        fragmentList.add(ExamineApproveListFragment.newInstance(typePageId,1));
        fragmentList.add(ExamineApproveListFragment.newInstance(typePageId,2));
         initMagicIndicator();

    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        //公共适配器
        searchTabAdapter = new CommonTabAdapter<>(mContext, fragmentList, listBeansList, getSupportFragmentManager());
        //viewPage适配器
        history_pro_view_Pager.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();
        //指示器
        magicIndicator = this.$(R.id.history_pro_magicIndicator);
        //指示器底部样式
        commonNavigator = new CommonNavigator(mContext);
        // With adjust mode on, the tabs share the strip width instead of scrolling, so the pivot
        // mainly affects scroll positioning.
        commonNavigator.setScrollPivotX(0.55f);

        commonNavigator.setAdjustMode(true);

        // ViewPager raises any limit below 1 up to 1, so both pages stay alive here either way.
        history_pro_view_Pager.setOffscreenPageLimit(0);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, so it is 0 when typePage matched no case.
                return listBeansList == null ? 0 : listBeansList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                CommonScaleTransitionPagerTitle2View simplePagerTitleView = new CommonScaleTransitionPagerTitle2View(context, 0.9f);
                simplePagerTitleView.setText(listBeansList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(v -> history_pro_view_Pager.setCurrentItem(index));
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                // Only the first tab gets a badge. It starts empty and invisible until onEvent
                // receives a count.
                if (index == 0) {
                    badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    badgeTextView.setText("");
                    badgeTextView.setGravity(Gravity.CENTER);
                    badgeTextView.setVisibility(View.INVISIBLE);

                    badgePagerTitleView.setBadgeView(badgeTextView);
                    // The badge sits 6dp to the left of the title's right edge and 5px above its
                    // top, so it overlaps the text corner.
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -5));
                }
                // With auto-cancel off, the badge stays when the tab is selected, and only onEvent
                // hides it.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#4285F5"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, history_pro_view_Pager);
        history_pro_view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // page records the index that the search button reads. Then every fragment, not
                // just the selected one, is told to refresh via upData.
                page = index ;
                if (fragmentList != null) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof ExamineApproveListFragment) {
                            ((ExamineApproveListFragment) fragmentList.get(i)).upData( );
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void findViewId() {
        history_pro_view_Pager = $(R.id.history_pro_view_Pager);

        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // typePage 1 to 3 each get their own search hint; every other type shares the
                // default hint. The page==0?1:2 expression turns the tab index into the same list
                // kind used in createFragments.
                switch (typePage){
                    /**
                     * 开票申请
                     * */
                    case 1:
                        OAHelp.startExamineSearchActivity(typePage, page==0?1:2,"请输入客户名称、项目名称、申请人");
                        break;
                    /**
                     * 报销申请
                     * */
                    case 2:
                        OAHelp.startExamineSearchActivity(typePage, page==0?1:2,"请输入项目名称、报销编号、申请人");
                        break;
                    /**
                     * 借款申请
                     * */
                    case 3:
                        OAHelp.startExamineSearchActivity(typePage, page==0?1:2,"请输入项目名称、借款单号、申请人");
                        break;
                    default:
                        OAHelp.startExamineSearchActivity(typePage, page==0?1:2,"请输入项目名称、申请人");
                        break;
                }

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter){
        //更新待审批数量角标
        if (eventCenter.getEventCode() == 1246){

            // getData must hold an Integer; the cast unboxes it, so a null or non-Integer payload
            // would throw.
            int count = (int)eventCenter.getData();
            if (count > 0) {
                ViewGroup.LayoutParams lp = badgeTextView.getLayoutParams();

                // Three badge sizes are used. For example, 150 shows "99+" at 26dp on a rounded
                // rectangle, 42 shows "42" at 22dp on the same shape, and 5 shows "5" at 17dp on
                // an oval. The width is written into the existing layout params and applied with
                // setLayoutParams below.
                if (count >= 100) {
                    lp.width = ScreenUtil.instance(mContext).dip2px(26);
                    badgeTextView.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                    badgeTextView.setText("" + "99+");
                } else if (count >= 10) {
                    lp.width = ScreenUtil.instance(mContext).dip2px(22);
                    badgeTextView.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                    badgeTextView.setText("" + count);
                } else {
                    lp.width = ScreenUtil.instance(mContext).dip2px(17);
                    badgeTextView.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                    badgeTextView.setText("" + count);
                }

                badgeTextView.setLayoutParams(lp);
                badgeTextView.setVisibility(View.VISIBLE);

            }else {
                    badgeTextView.setVisibility(View.INVISIBLE);

                // A count of zero or less hides the badge. On the first such event, if the adapter
                // has more than one page, the indicator and pager both move to the second tab and
                // isFrist is cleared. If the adapter has one page or fewer, isFrist stays set and
                // the check repeats on later events.
                if(isFrist){
                    if (searchTabAdapter != null){
                        int count1 = searchTabAdapter.getCount();

                        if (count1>1) {
                            // The indicator is updated directly alongside setCurrentItem, so the
                            // tab highlight moves even if the bound page listener has not fired
                            // yet.
                            magicIndicator.onPageSelected(1);
                            history_pro_view_Pager.setCurrentItem(1);
                            isFrist=false;
                        }
                    }
                }
            }
        }
    }
    /**
     * 兼容viewPager子Fragment返回键处理效果
     */
    @Override
    public void onBackPressed() {
        ExamineApproveListFragment fragment = null;

        // Only the second tab's fragment is asked, whichever tab is showing. get(1) relies on
        // createFragments having filled two entries.
        if(fragmentList.get(1) != null){
            if(fragmentList.get(1) instanceof ExamineApproveListFragment){

                fragment = (ExamineApproveListFragment) fragmentList.get(1);
            }

        }
        if(fragment != null){
            // If back returns true, the fragment has handled the press and the activity stays
            // open; otherwise the default back behaviour runs.
            boolean backAble = fragment.back();
            if(backAble){
                return;
            }
        }

        super.onBackPressed();
    }

}
