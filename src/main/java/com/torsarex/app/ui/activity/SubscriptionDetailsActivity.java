/*
 * Shows content filtered by one subscription label as four swipeable tabs. Callers start it
 * through actionStart with the label ID and name. The name titles the bar, and the ID goes to both
 * the count request and every tab's fragment. A loading state stays up until the per-category
 * counts return; then the fragment list is built and the tab indicator is bound to the pager over
 * it.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.galtatec.common.R;
import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.NumByLabelModel;
import com.torsarex.app.ui.adapter.SubscriptionDetailsVPAdapter;
import com.torsarex.app.ui.fragment.SubscriptionDetailsFragment;
// OnTransitionListenerV2 lives in partsmarketlib.ui.widgets, not in userlib.
import com.torsarex.app.partsmarketlib.ui.widgets.OnTransitionListenerV2;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;

public class SubscriptionDetailsActivity extends BaseActivity {

    private String labelID = "";
    private String labelName = "";
    private IndicatorViewPager indicatorViewPager;
    private ViewPager mViewPager;
    private ScrollIndicatorView scrollIndicatorView;
    private MultiStateView multiStateView;
    /**
     * Filled by FillFragmentList and handed to the adapter, so the tab order equals the insertion
     * order.
     */
    private ArrayList<SubscriptionDetailsFragment> fragmentList;
    private IndicatorViewPager.IndicatorPagerAdapter mAdapter;

    /**
     * The extra keys written here must match the ones read back in getBundleExtras.
     */
    public static void actionStart(Context context, String labelID, String labelName) {
        Intent intent = new Intent(context, SubscriptionDetailsActivity.class);
        intent.putExtra("labelID", labelID);
        intent.putExtra("labelName", labelName);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Replaces the empty defaults; getString returns null when a key is absent from the
        // extras.
        labelID = extras.getString("labelID");
        labelName = extras.getString("labelName");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(labelName, true);
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        // Created before the request starts so that either callback can append to it.
        fragmentList = new ArrayList();
        scrollIndicatorView = (ScrollIndicatorView) $(com.galtatec.oa.R.id.indicator);
        mViewPager = (ViewPager) $(com.galtatec.oa.R.id.view_pager);
        // Tabs are not built here; building waits for the count callback.
        getSearchResultNumByLabel();
    }

    /**
     * 初始化Indicator
     */
    private void initMagicIndicator() {
        // Selected tab text is drawn blue and the others dark grey, both at size 15, with the
        // selected one in fake bold.
        scrollIndicatorView.setOnTransitionListener(
                new OnTransitionListenerV2()
                        .setColor(0xFF019DDD, 0xFF333333)
                        .setSize(15, 15)
                        .setSelectFakeBoldText(true)
        );
        // The underline under the selected tab is 1 dp tall, converted to pixels for this screen.
        scrollIndicatorView.setScrollBar(new ColorBar(this,
                0xFF019DDD,
                ScreenUtil.instance(mContext).dip2px(1),
                ScrollBar.Gravity.BOTTOM));
        //绑定viewpager
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        // Keeps one page on each side of the current one alive in the pager.
        indicatorViewPager.setPageOffscreenLimit(1);
        // The adapter receives the list already holding the four fragments, so this must run after
        // the adds in FillFragmentList.
        mAdapter = new SubscriptionDetailsVPAdapter(mContext, getSupportFragmentManager(), fragmentList);
        indicatorViewPager.setAdapter(mAdapter);
    }

    private void FillFragmentList(NumByLabelModel model) {
        // Each tab pairs a type code with a title ending in that category's count; the first tab
        // has an empty code and the total count.
        fragmentList.add(SubscriptionDetailsFragment.newInstance("", "全部" + model.getTotalNum(), labelID));
        fragmentList.add(SubscriptionDetailsFragment.newInstance("3", "微课堂" + model.getWktNum(), labelID));
        fragmentList.add(SubscriptionDetailsFragment.newInstance("8", "维修宝" + model.getWxbNum(), labelID));
        fragmentList.add(SubscriptionDetailsFragment.newInstance("1", "行业资讯" + model.getHyzxNum(), labelID));
        initMagicIndicator();
    }

    /**
     * 市场信息根据订阅标筛选后的数量
     */
    private void getSearchResultNumByLabel() {
        // 3: loading state, 0: content state
        multiStateView.setViewState(3);
        RequestApi.getSearchResultNumByLabel(labelID, new BaseRequestApi.ResponseMoldel<NumByLabelModel>() {
            @Override
            public void onSuccess(final NumByLabelModel successResp) {
                // The content state is shown before the tabs are built.
                multiStateView.setViewState(0);
                FillFragmentList(successResp);
            }

            // A token failure does nothing, so the loading state stays and no tabs are built.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure the tabs are still built, using the counts of a freshly constructed
                // model.
                multiStateView.setViewState(0);
                FillFragmentList(new NumByLabelModel());
            }

        });
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout holds the views looked up in initViewsAndEvents.
        return com.wltx.app.zgylsb.R.layout.activity_subscription_details;
    }
}
