/*
 * Hosts a titled screen with a swipeable pager tied to a sliding tab strip, opening at the page
 * index passed in the launch bundle. actionStart nests the caller's bundle under the key "bundle",
 * getBundleExtras reads the start index from it into position, and initViewsAndEvents builds the
 * tab titles and fragment list, hands them to the pager adapter and selects position before
 * attaching the tabs. Tapping the magazine label opens a web page.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.activity.WebActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.adapter.JournalFragmentPagerAdapter;
import com.torsarex.app.journallib.ui.fragment.JournalFragment;
import com.torsarex.app.journallib.ui.widgets.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class JournalActivity extends BaseActivity implements View.OnClickListener {

    public static final String FRAGMENT_POSITION = "fragment_position";
    private static final int COLLECTION = 2;
    private static final int JOURNAL = 1;
    private static final int MAGAZINE = 0;

    private int position = 0;
    private List<String> titles = new ArrayList<>(2);
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The bundle is nested under the key "bundle" rather than merged into the intent extras, so
     * getBundleExtras must look it up by that same key.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, JournalActivity.class);
        if (bundle != null) intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle bundle = extras.getBundle("bundle");
        // getInt yields 0 when FRAGMENT_POSITION is absent, so the first page is shown by default.
        position = bundle.getInt(FRAGMENT_POSITION);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journal;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, getString(R.string.academic_title), true);
        slidingTabLayout = (SlidingTabLayout) $(R.id.slide);
        titles.add(getString(R.string.magazine_desc));
        titles.add(getString(R.string.journal_desc));
        titles.add(getString(R.string.my_collection));

        // This lookup also receives the activity, whose onClick handles taps on this label.
        magazinetv = (TextView) $(R.id.magazine_tv, this);
        viewPager = (CanScrollViewPager) $(R.id.pager);
        fragmentList.add(JournalFragment.newInstance());

        // Keeps one page on each side of the current page alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCanScroll(true);
        pagerAdapter = new JournalFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        // The current item is set before the tab layout is attached, so the tabs start on the same
        // page.
        viewPager.setCurrentItem(position);
        slidingTabLayout.setViewPager(viewPager);
    }

    private TextView magazinetv;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.magazine_tv) {
            // Opens the magazine introduction page under the server's H5 base address.
            WebActivity.actionStart(this, BaseRequestConst.BASE_SERVER_H5 + "ruleDescription/magazineIntroduction.html", false);
        }
    }

    JournalFragmentPagerAdapter pagerAdapter;
    CanScrollViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
}
