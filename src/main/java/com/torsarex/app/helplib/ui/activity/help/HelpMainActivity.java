/*
 * Hosts a three-tab pager: a HelpListMapFragment at position 0 and two HelpListFragment pages at 1
 * and 2, with a title-bar action that opens MySpecialityActivity. initViewsAndEvents builds the
 * fragment list, links the ScrollIndicatorView tab strip to the pager through IndicatorViewPager,
 * and installs the inner adapter, which sizes each tab to its label. When the speciality screen
 * returns RESULT_OK, an EventCenter event is posted on the default EventBus for other subscribers.
 */
package com.torsarex.app.helplib.ui.activity.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.ui.fragment.HelpListFragment;
import com.torsarex.app.helplib.ui.fragment.HelpListMapFragment;
import com.torsarex.app.helplib.ui.widgets.HelpCanScrollViewPager;
import com.torsarex.app.userlib.ui.activity.MySpecialityActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  我帮助
 */
@Route(path = "/HelpLib/HelpMainActivity")
public class HelpMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to MySpecialityActivity in onClick and matched again in onActivityResult, so both
     * uses must keep the same value for the result to be recognised.
     */
    public static final int REQUEST_SPECIALITY = 123;
    public TitleBarView mTitleBarView;
    public ScrollIndicatorView scrollIndicatorView;
    public HelpCanScrollViewPager mViewPager;
    List<Fragment> mFragmentList;
    private IndicatorViewPager indicatorViewPager;
    private float indexLineWidth = 0;
    private int currentIndex = 0;

    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        ARouter.getInstance().build("/HelpLib/HelpMainActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_help_main;
    }

    @Override
    protected void initViewsAndEvents() {
        // The right-hand title text takes this activity as its listener, so taps reach onClick,
        // which filters on R.id.title_right_text.
        mTitleBarView = $(R.id.titlebar);
        mTitleBarView.setRightVisibility(View.VISIBLE);
        mTitleBarView.setRightText("专长管理", this);
        initTitleBar(mTitleBarView, "我帮助", true);
        mViewPager = $(R.id.cs_viewpager);
        scrollIndicatorView = $(R.id.scroll_indicator_view);
        indexLineWidth = DeviceUtils.widthScreen / 3f;
        mFragmentList = new ArrayList<>();
        // The order of adds fixes the tab order. Each fragment's argument equals its position, and
        // HelpMainPagerAdapter.names must line up with these indexes.
        mFragmentList.add(HelpListMapFragment.newInstance(0));
        mFragmentList.add(HelpListFragment.newInstance(1));
        mFragmentList.add(HelpListFragment.newInstance(2));

        // With three pages, a limit of 3 keeps every page attached, since no page is more than two
        // positions from the selected one.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.setCanScroll(true);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF019DDD, 0xFF333333).setSize(16, 16));
        ColorBar colorBar = new ColorBar(this, 0xFF019DDD, 4);
        scrollIndicatorView.setScrollBar(colorBar);
        // The adapter is set through IndicatorViewPager, so the tab views and the page fragments
        // both come from the same adapter.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        HelpMainPagerAdapter adapter = new HelpMainPagerAdapter(getSupportFragmentManager(), mFragmentList, this);
        indicatorViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }


    /**
     * 注意不要加static
     */
    public class HelpMainPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Tab labels indexed by page position. getViewForTab reads names[position], so the array
         * needs at least as many entries as mFragmentList.
         */
        private String[] names = {"专长抢修", "点名我修", "我的维修"};

        List<Fragment> list;
        LayoutInflater inflater;
        Context mContext;

        public HelpMainPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, final Context context) {
            super(fragmentManager);
            this.list = list;
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the outer activity's mFragmentList rather than the list field, which is why
            // this adapter has to be an inner, non-static class. Both refer to the same list here.
            return mFragmentList.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.help_tab_collect_text, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(names[position]);
            // Width is the measured text width times 1.3, plus 8 dp. For example, a 64 px label
            // gives (int) 83.2 = 83, and if dip2px returns 24, the tab is 107 px wide.
            textView.setWidth((int) (getTextWidth(textView) * 1.3f) + DensityUtils.dip2px(mContext, 8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt from getFragmentForPage.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // left plus width equals bounds.right, measured from the text origin. A label with
            // left 2 and width 60 therefore measures 62.
            int width = bounds.left + bounds.width();
            return width;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_text) {
            MySpecialityActivity.actionStart(this, REQUEST_SPECIALITY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from this request code posts the event; other results are left
        // to the base class call above.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SPECIALITY) {
            //更新专长
            EventBus.getDefault().post(new EventCenter(7783));
        }
    }
}
