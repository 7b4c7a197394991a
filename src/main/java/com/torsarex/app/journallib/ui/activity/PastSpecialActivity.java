/*
 * Shows a journal's past special topics as tabs, with one tab and one
 * JournalCollectSpecialFragment for each entry of the year list returned by getSubjectTabList.
 * initViewsAndEvents binds the ScrollIndicatorView to the ViewPager, wires the retry button and
 * starts loadData. A successful response goes to createFragments, which builds the pages and
 * labels, and then to initView, which installs a fresh adapter. The journalId read in
 * getBundleExtras is passed both to the request and to every fragment, and an empty value is sent
 * as it is.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalSubjectTabodel;
import com.torsarex.app.journallib.ui.adapter.JournalPicksTabAdapter;
import com.torsarex.app.journallib.ui.fragment.JournalCollectSpecialFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 往期专题
 */
public class PastSpecialActivity extends BaseActivity {

    private IndicatorViewPager mIndicatorViewPager;
    private ScrollIndicatorView allSpecialView;
    private ViewPager viewPagerSpecial;
    private List<Fragment> fragmentList;
    private MultiStateView llState;

    /**
     * Becomes true once the first request has switched the state view, so retries do not repeat
     * that switch.
     */
    private boolean isloadeddetail = false;
    private String journalId = "";


    public static void actionStart(Context context) {

        // The context argument is not used here; routing goes through ARouter without a journalId,
        // so journalId keeps its empty default.
        ARouter.getInstance()
                .build("/JournalLib/PastSpecialActivity")
                .navigation();

    }

    public static void actionStart(Context context, Bundle extras) {

        // Extras are nested under the "bundle" key, but getBundleExtras here reads only a
        // top-level "journalId", so an id inside this nested bundle is not picked up.
        Intent intent = new Intent(context, PastSpecialActivity.class);
        if (extras != null) {
            intent.putExtra("bundle", extras);
        }
        context.startActivity(intent);
    }


    public static void actionStart(Context context, String journalid) {
        ARouter.getInstance()
                .build("/JournalLib/PastSpecialActivity")
                .withString("journalId", journalid)
                .navigation();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // An absent or empty value keeps the default empty string.
        if (extras != null && !TextUtils.isEmpty( extras.getString("journalId"))) {
            journalId = extras.getString("journalId");
        }


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_past_special;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("全部专题", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);

        StatusBarUtil.StatusBarDarkMode(this);

        fragmentList = new ArrayList<>();
        allSpecialView = $(R.id.all_special_view);
        viewPagerSpecial = $(R.id.view_pager_special);
        llState = $(R.id.ll_state);


        // Created once; each successful load replaces only its adapter.
        mIndicatorViewPager = new IndicatorViewPager(allSpecialView, viewPagerSpecial);


        // 1: 错误状态页
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry requests the whole list again, and on success the fragments are
                        // rebuilt from scratch.
                        loadData();
                        mToast.showMessage("加载刷新", 1000);
                    }
                });

        loadData();

    }

    private void createFragments(List<JournalSubjectTabodel.SubjectArrayBean> years) {
        fragmentList.clear();
        List<String> tabBeanList = new ArrayList<>();
        // The tab strip is shown only with two or more years; a single year appears as one page
        // with no tabs.
        if (years.size() > 1) {
            allSpecialView.setVisibility(View.VISIBLE);
        } else {
            allSpecialView.setVisibility(View.GONE);
        }
        for (JournalSubjectTabodel.SubjectArrayBean yearsbean : years
                ) {
            // Fragments and labels are built in the same order from the same list, so tab i always
            // matches page i.
            fragmentList.add(JournalCollectSpecialFragment.newInstance(yearsbean.getNian(),false,journalId));
        }

        for (int i = 0; i < years.size(); i++) {
            // Each label is the name plus the count, e.g. name "2020" and num 12 give
            // "2020（共12期）".
            tabBeanList.add(years.get(i).getName()+"（共"+years.get(i).getNum()+"期）");
        }


        initView(fragmentList, tabBeanList);

    }

    private void initView(List<Fragment> fragmentList, List<String> tabBeanList) {
        // A new adapter is created on every successful load and replaces the previous one together
        // with its fragment list.
        final JournalPicksTabAdapter journalPicksTabAdapter = new JournalPicksTabAdapter(this, fragmentList, tabBeanList, getSupportFragmentManager(), true);
        mIndicatorViewPager.setAdapter(journalPicksTabAdapter);
        //和Indicator绑定
        // 设置滚动View的一些属性,设置选中和没有选中的文字颜色

        int  selectedColor = getResources().getColor(R.color.haoyigong_journal_round_bg);
        int unselectedColor = getResources().getColor(R.color.text_normal_journal);
        allSpecialView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectedColor, unselectedColor));
        allSpecialView.setSplitAuto(false);
        mIndicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Keeps the adapter's selected position in step with the tab that was swiped to or
                // tapped.
                journalPicksTabAdapter.setPos(currentItem);
            }
        });
    }

    private void loadData() {

        if (!isloadeddetail) {
            // State 3 is set only before the first request; on later retries the current state
            // stays until the response arrives.
            llState.setViewState(3);
            isloadeddetail = true;
        }

        JournalRequestApi.getSubjectTabList(journalId, new BaseRequestApi.ResponseMoldel<JournalSubjectTabodel>() {
            @Override
            public void onSuccess(JournalSubjectTabodel model) {

                // A missing or empty year list skips the rebuild and keeps any earlier pages, but
                // the view is still switched to state 0 below.
                if (model != null && model.getYearList() != null && model.getYearList().size() > 0) {
                    createFragments(model.getYearList());
                }

                llState.setViewState(0);
            }

            @Override
            public void onFailure(int code, String msg) {

                // State 1 is the error page that holds the retry button wired in
                // initViewsAndEvents.
                llState.setViewState(1);


            }

            // A token failure leaves the state view unchanged.
            @Override
            public void onTokenFail() {

            }
        });


    }
}
