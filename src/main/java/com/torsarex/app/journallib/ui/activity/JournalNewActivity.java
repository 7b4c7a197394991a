/*
 * Shows four journal lists in a swipeable pager tied to a scrolling tab indicator, with a custom
 * row of four text labels and four image buttons that mirror the selected page. setCurrentYear is
 * where all of these meet. It runs at startup with the position from the launching bundle, on
 * every page swipe, and on every label or icon click, and it moves the pager and restyles both
 * rows. Each label is HTML whose inline image source is a drawable resource id, which an
 * ImageGetter turns into a UrlDrawable. The other clicks open the past-journal list, the user's
 * articles, search through the library listener, or the magazine home.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MagazineHelp;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.journallib.JournalLibManager;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.ui.adapter.TopicViewPagerAdapter;
import com.torsarex.app.journallib.ui.fragment.JournalNewFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class JournalNewActivity extends BaseActivity implements View.OnClickListener {
    private IndicatorViewPager indicatorViewPager;
    private TopicViewPagerAdapter topicViewPagerAdapter;
    private CanScrollViewPager mViewPager;
    private LinearLayout previouslyjournal;
    private LinearLayout myarticle;
    private ImageView journal_search;
    private TextView journal_home;
    private int position = 0;
    private TextView topbarbtn1;
    private TextView topbarbtn2;
    private TextView topbarbtn3;
    private TextView topbarbtn4;
    private ImageView iv_newest;
    private ImageView iv_hottest;
    private ImageView iv_like;
    private ImageView iv_like_top;
    //选中态图标在前四项，未选中态图标在后四项
    private int[] drawableArray;
    //各标签的文字
    private String[] stringArray;
    /**
     * List order fixes the page index, so entry i must match label i and icon i in YearData and
     * YearDatas.
     */
    private ArrayList<JournalNewFragment> fragmentList = new ArrayList<>();

    /**
     * Text labels in tab order; setCurrentYear indexes this list directly, so it must hold exactly
     * four entries, matching stringArray.
     */
    private ArrayList<TextView> YearData = new ArrayList<>();
    /**
     * Icon buttons in the same tab order as YearData.
     */
    private ArrayList<ImageView> YearDatas = new ArrayList<>();

    ScrollIndicatorView scrollIndicatorView;

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, JournalNewActivity.class);
        if (bundle != null)
            intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects a nested "bundle" holding "fragment_position", as put by actionStart; the value
        // becomes the first page shown.
        Bundle bundle = extras.getBundle("bundle");
        position = bundle.getInt("fragment_position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_journalnew;
    }

    @Override
    protected void initViewsAndEvents() {
        drawableArray = new int[]{R.drawable.new_select_p, R.drawable.hot_select_p, R.drawable.zan_select_p, R.drawable.top_select_p,
                R.drawable.new_select_nor,R.drawable.hot_select_nor,R.drawable.zan_select_nor,R.drawable.top_select_nor};
        stringArray = new String[]{"最新", "最热", "点赞", "年度top10"};
        initTitleBar(mTitleBarView, getString(R.string.academic_title_new), true);
        mViewPager = (CanScrollViewPager) $(R.id.journal_view_pager);
        previouslyjournal = (LinearLayout) $(R.id.previouslyjournal);
        scrollIndicatorView = (ScrollIndicatorView) $(R.id.dynamic_tab_layout);
        myarticle = (LinearLayout) $(R.id.myarticle);
        journal_search = (ImageView) $(R.id.journal_search);
        journal_home = (TextView) $(R.id.journal_home);
        topbarbtn1 = (TextView) $(R.id.topbarbtn1);
        topbarbtn2 = (TextView) $(R.id.topbarbtn2);
        topbarbtn3 = (TextView) $(R.id.topbarbtn3);
        topbarbtn4 = (TextView) $(R.id.topbarbtn4);

        iv_newest = (ImageView) $(R.id.iv_newest);
        iv_hottest = (ImageView) $(R.id.iv_hottest);
        iv_like = (ImageView) $(R.id.iv_like);
        iv_like_top = (ImageView) $(R.id.iv_like_top);
        topbarbtn1.setOnClickListener(this);
        topbarbtn2.setOnClickListener(this);
        topbarbtn3.setOnClickListener(this);
        topbarbtn4.setOnClickListener(this);


        iv_newest.setOnClickListener(this);
        iv_hottest.setOnClickListener(this);
        iv_like.setOnClickListener(this);
        iv_like_top.setOnClickListener(this);

        YearData.add(topbarbtn1);
        YearData.add(topbarbtn2);
        YearData.add(topbarbtn3);
        YearData.add(topbarbtn4);

        YearDatas.add(iv_newest);
        YearDatas.add(iv_hottest);
        YearDatas.add(iv_like);
        YearDatas.add(iv_like_top);

        // Startup styling: label 0 gets selected icon 0 and dark text, and label i gets unselected
        // icon i + 4. setCurrentYear(position) later reapplies the styling for the real starting
        // tab.
        for (int i = 0; i < YearData.size(); i++) {
            if (i == 0) {
                setTextAndImage(YearData.get(i), drawableArray[0], stringArray[i], R.color.text_dark);
            } else {
                setTextAndImage(YearData.get(i), drawableArray[i+4], stringArray[i], R.color.text_normal_journal_bottom);
            }
        }
        // The second argument differs per tab and is passed straight to the fragment; the list is
        // filled before initMagicIndicator builds the adapter from it.
        fragmentList.add(JournalNewFragment.newInstance(getString(R.string.journal_title_tab_new), 2));
        fragmentList.add(JournalNewFragment.newInstance(getString(R.string.journal_title_tab_hot), 1));
        fragmentList.add(JournalNewFragment.newInstance(getString(R.string.journal_title_tab_point), 3));
        fragmentList.add(JournalNewFragment.newInstance(getString(R.string.journal_title_tab_top10), 4));
        initMagicIndicator();
        // Runs after initMagicIndicator so the pager already has its adapter when setCurrentItem
        // is called.
        setCurrentYear(position);
        previouslyjournal.setOnClickListener(this);
        myarticle.setOnClickListener(this);
        journal_search.setOnClickListener(this);
        // Handled here rather than in onClick, so onClick has no branch for this view.
        journal_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MagazineHelp.startMagazineHomeActivity();
            }
        });
    }

    private void initMagicIndicator() {
        topicViewPagerAdapter = new TopicViewPagerAdapter(this, getSupportFragmentManager(), fragmentList, "Message");
        // Selected and unselected tab text share size 14, so only the colour changes between
        // states.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xff019ddd, Color.BLACK)
                .setSize(14f, 14f));
        scrollIndicatorView.setScrollBar(new ColorBar(this, 0xff019ddd, 4));
        // A limit of 4 covers all three other pages, so switching tabs never destroys a fragment.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentYear(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(topicViewPagerAdapter);
    }

    //设置年份
    private void setCurrentYear(int index) {
        mViewPager.setCurrentItem(index, true);
        for (int i = 0; i < YearData.size(); i++) {
            setTextAndImage(YearData.get(i), drawableArray[i+4], stringArray[i], R.color.text_normal_journal_bottom);
        }
        setTextAndImage(YearData.get(index), drawableArray[index], stringArray[index], R.color.text_dark);
        //将所有按钮置为未选态
        iv_newest.setImageResource(R.drawable.newest_nor);
        iv_hottest.setImageResource(R.drawable.hottest_nor);
        iv_like.setImageResource(R.drawable.like_nor);
        iv_like_top.setImageResource(R.drawable.liek_top_nor);
        //设置图片
        switch (index) {
            case 0:
                iv_newest.setImageResource(R.drawable.newest);
                break;
            case 1:
                iv_hottest.setImageResource(R.drawable.hottest);
                break;
            case 2:
                iv_like.setImageResource(R.drawable.like);
                break;
            case 3:
                iv_like_top.setImageResource(R.drawable.like_top);
                break;
        }

    }

    //设置带有图标的字符串
    private void setTextAndImage(TextView view, int drawable, String text, int color) {
        view.setText(Html.fromHtml("<img src='" + drawable + "'> " + text, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resourceId = Integer.parseInt(source);
                BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, resourceId);
                UrlDrawable urlDrawable = new UrlDrawable();
                // The bounds give the inline image span its width and height, using the image's
                // intrinsic size.
                urlDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                urlDrawable.setBitmap(drawable.getBitmap());
                return urlDrawable;
            }
        }, null));
        view.setTextColor(ContextCompat.getColor(this.mContext, color));
    }

    /**
     * Text labels and icon buttons map to the same tab indices 0 to 3, so clicking either one
     * selects the same page.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.previouslyjournal) {
            PreviouslyJournalActivity.actionStart(this, null);
        } else if (view.getId() == R.id.myarticle) {
            MyArticleActivity.actionStart(this, null);
        } else if (view.getId() == R.id.journal_search) {
            // Search goes through the listener registered on JournalLibManager, passing two empty
            // strings.
            JournalLibManager.getLibListener().jumpSearch(getContext(), "","");
        } else if (view.getId() == R.id.topbarbtn1) {
            setCurrentYear(0);
        } else if (view.getId() == R.id.topbarbtn2) {
            setCurrentYear(1);
        } else if (view.getId() == R.id.topbarbtn3) {
            setCurrentYear(2);
        } else if (view.getId() == R.id.topbarbtn4) {
            setCurrentYear(3);
        } else if (view.getId() == R.id.iv_newest) {
            setCurrentYear(0);
        } else if (view.getId() == R.id.iv_hottest) {
            setCurrentYear(1);
        } else if (view.getId() == R.id.iv_like) {
            setCurrentYear(2);
        } else if (view.getId() == R.id.iv_like_top) {
            setCurrentYear(3);
        }
    }

    /**
     * Drawable handed back to Html for inline label icons. It draws the bitmap stored by setBitmap
     * at the top-left of its canvas, shifted up by ScreenUtil's dip2px(1) pixels, using this
     * drawable's paint.
     */
    private class UrlDrawable extends BitmapDrawable {
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, -ScreenUtil.instance(mContext).dip2px(1), getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
