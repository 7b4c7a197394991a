/*
 * Shows one of three approval lists, chosen by the "typePage" extra, as a two-tab pager with a tab
 * strip above it: one tab for pending items and one for the record of past ones. The view lookup
 * comes first, then the two list fragments are built, then the pager adapter and tab strip are
 * wired together, and that order matters because the wiring reads the pager field. The first tab
 * carries a count badge driven by bus events. The selected tab index is stored in a field so the
 * search button can open a search scoped to the visible tab.
 */
package com.galtatec.oa.qualifications;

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

/**
 * Receives bus events through the onEvent subscriber and keeps the badge view and first-run flag
 * across those events.
 */
public class ExamineQualificationsListActivity extends BaseActivity {

    private ViewPager history_pro_view_Pager;
    private MagicIndicator magicIndicator;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> listBeansList = new ArrayList<>();
    private CommonTabAdapter<String> searchTabAdapter;
    /**
     * Chosen by the launching screen; only 7, 8 and 9 produce tab labels and a title.
     */
    private int typePage = 0;
    private CommonNavigator commonNavigator = null;
    /**
     * Index of the currently shown tab, written by the page listener and read by the search
     * button.
     */
    private int page = 0;
    /**
     * Allows the automatic jump to the second tab only once, on the first zero-count event while a
     * second page exists.
     */
    boolean isFrist =true;
    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key reads as 0, which matches no case below, so the screen then has no tab
        // labels and an empty title.
        typePage = extras.getInt("typePage");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_examine_approve_list;
    }

    @Override
    protected void initViewsAndEvents() {
        String title = "" ;
        // All three cases add the same pair of tab labels and differ only in the title text.
        switch (typePage) {
            case 9:
                listBeansList.add("待审批");
                listBeansList.add("审批记录");
                title = "借章审批";
                break;
            case 8:
                listBeansList.add("待审批");
                listBeansList.add("审批记录");
                title = "资质出借审批";
                break;
            case 7:
                listBeansList.add("待审批");
                listBeansList.add("审批记录");
                title = "盖章审批";
                break;
        }
        initTitleBar(mTitleBarView, title, true);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        //设置title颜色（黑色）
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        //设置title背景色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Must run before createFragments, because initMagicIndicator sets the adapter on the
        // pager this lookup assigns.
        findViewId();
        createFragments(typePage);
    }

    /**
     * The second factory argument, 1 or 2, marks which list each page holds and matches the value
     * the search button passes for tab 0 or tab 1.
     */
    private void createFragments(int typePage) {
        fragmentList.clear();
        fragmentList.add(ExamineQualificationsListFragment.newInstance(typePage, 1));
        fragmentList.add(ExamineQualificationsListFragment.newInstance(typePage, 2));
        initMagicIndicator();

    }

    /**
     * Assigned only when the navigator builds the title for index 0; onEvent writes to it, so it
     * is set once the tab strip has built its titles.
     */
    TextView badgeTextView;

    private void initMagicIndicator() {

        searchTabAdapter = new CommonTabAdapter<String>(mContext, fragmentList, listBeansList, getSupportFragmentManager());
        history_pro_view_Pager.setAdapter(searchTabAdapter);
        searchTabAdapter.notifyDataSetChanged();

        magicIndicator = (MagicIndicator) $(R.id.history_pro_magicIndicator);
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.55f);
        commonNavigator.setAdjustMode(true);
        history_pro_view_Pager.setOffscreenPageLimit(0);
        // Tab count follows the label list, not the fragment list, so an unmatched typePage yields
        // no tabs even though two fragments exist.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listBeansList == null ? 0 : listBeansList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                CommonScaleTransitionPagerTitle2View simplePagerTitleView = new CommonScaleTransitionPagerTitle2View(context, 0.9f);

                simplePagerTitleView.setText(listBeansList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4285F5"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        history_pro_view_Pager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Only the first tab gets a badge view; it starts empty and invisible until a
                // positive count arrives.
                if (index == 0) {
                    badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    badgeTextView.setText("");
                    badgeTextView.setGravity(Gravity.CENTER);
                    badgeTextView.setVisibility(View.INVISIBLE);
                    badgeTitleView.setBadgeView(badgeTextView);
                    // Moves the badge 6 dp to the left of the title's right edge and 5 px above
                    // its top.
                    badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6.0)));
                    badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -5));

                }
                badgeTitleView.setAutoCancelBadge(false);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(Color.parseColor("#4285F5"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, history_pro_view_Pager);
        // Binding above keeps the tab strip in step with swipes; this listener additionally
        // records the page index.
        history_pro_view_Pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so the search button later passes 1 for the first tab and 2 for any
                // other.
                page = position;
                if (fragmentList != null) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (fragmentList.get(i) instanceof ExamineApproveListFragment) {
                            ((ExamineApproveListFragment) fragmentList.get(i)).upData();
                        }

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void findViewId() {
        history_pro_view_Pager = (ViewPager) $(R.id.history_pro_view_Pager);
        $(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with the second tab showing, page is 1, so the search is opened with
                // list type 2 and the current typePage.
                OAHelp.startExamineSearchActivity(typePage, page == 0 ? 1 : 2, "请输入姓名、印章所属公司");

            }
        });
    }


    /**
     * Runs on the main thread because it changes view size, text and visibility.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter center) {
        // Only this event code is handled; its data is read as an Integer count.
        if (center.getEventCode() == 1246) {
            int num = (Integer) center.getData();
            if (num > 0) {
                ViewGroup.LayoutParams params = badgeTextView.getLayoutParams();
                // Badge width grows with the digit count: 120 shows "99+" at 26 dp, 42 shows "42"
                // at 22 dp with the rounded-rectangle background, and 5 shows "5" at 17 dp with
                // the oval background.
                if (num >= 100) {
                    params.width = ScreenUtil.instance(mContext).dip2px(26);
                    badgeTextView.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                    badgeTextView.setText("99+");
                } else if (num >= 10) {
                    params.width = ScreenUtil.instance(mContext).dip2px(22);
                    badgeTextView.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                    badgeTextView.setText("" + num);
                } else {
                    params.width = ScreenUtil.instance(mContext).dip2px(17);
                    badgeTextView.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                    badgeTextView.setText("" + num);
                }
                // The width change takes effect only once the modified params are set back on the
                // view.
                badgeTextView.setLayoutParams(params);
                badgeTextView.setVisibility(View.VISIBLE);


            } else {
                // With no pending items, the first such event switches both the tab strip and the
                // pager to the second tab; later zero counts leave the current tab alone.
                if (isFrist){
                if (searchTabAdapter != null && searchTabAdapter.getCount() > 1) {
                    magicIndicator.onPageSelected(1);
                    history_pro_view_Pager.setCurrentItem(1);
                    isFrist = false;
                }
                }
                // A zero or negative count always hides the badge, whether or not the tab switch
                // happened.
                badgeTextView.setVisibility(View.INVISIBLE);
            }

        }
    }
}
