/*
 * Auto-scrolling card pager for AiYiCardModule items, configured through a call chain. initBanner
 * stores the cards and options, and the add* calls set margins, corner radius and interval.
 * finishConfig builds the BannerPagerAdapter, selects the start page and starts the timer, so it
 * must come after the other settings. A self-reposting Runnable on a main-thread Handler advances
 * one page per interval; a touch pauses it, and stopTimerR or detaching stops it. Page selections
 * and card clicks are forwarded to the two listener interfaces.
 */
package com.galtatec.common.view.gallerypager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galtatec.common.module.AiYiCardModule;
import com.galtatec.common.view.gallerypager.adapter.BannerPagerAdapter;
import com.galtatec.common.view.gallerypager.transformer.ZoomPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片轮播：initBanner 给出卡片，链式设置页边距、圆角、自动翻页间隔，finishConfig 后生效。
 * 点卡片回调 OnClickBannerListener，翻到某张卡片回调 OnTouchBannerListener。
 */
public class BannerViewPager extends ViewPager {

    /**
     * Bound to the main looper, so autoPlay runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<AiYiCardModule> list = new ArrayList<>();
    private boolean gallery;
    private int viewType;
    private boolean isJtoa;
    private int startPage;
    /**
     * -1 means unset; finishConfig passes the value to the adapter only when it is 0 or more.
     */
    private int roundCorners = -1;
    /**
     * Seconds between automatic page turns; 0 or less leaves auto play off.
     */
    private int intervalSeconds;
    /**
     * Set by stopTimerR and never cleared, so once stopped, neither finishConfig nor a touch
     * release restarts auto play.
     */
    private boolean timerStopped;
    private OnClickBannerListener clickListener;
    private OnTouchBannerListener touchListener;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Advances one page and posts itself again. It returns without reposting, ending the
            // loop, when stopped, when there is no adapter, or when the adapter has one page or
            // none.
            if (!timerStopped && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                handler.postDelayed(this, intervalSeconds * 1000L);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (touchListener != null && !list.isEmpty()) {
                    // Pages are mapped back to cards modulo the card count, which matches the
                    // start index chosen in finishConfig: with 3 cards, position 3001 is card 1.
                    // This fires on every page selection, whether or not it came from a touch.
                    int index = position % list.size();
                    touchListener.onBannerClick(index, list.get(index));
                }
            }
        });
    }

    public BannerViewPager initBanner(List<AiYiCardModule> list, boolean gallery, int viewType, boolean isJtoa) {
        return initBanner(list, gallery, viewType, isJtoa, 0);
    }

    public BannerViewPager initBanner(List<AiYiCardModule> list, boolean gallery, int viewType, boolean isJtoa, int startPage) {
        // A null list is replaced by an empty one, so later size() calls need no null check.
        this.list = list == null ? new ArrayList<AiYiCardModule>() : list;
        this.gallery = gallery;
        this.viewType = viewType;
        this.isJtoa = isJtoa;
        this.startPage = startPage;
        return this;
    }

    /**
     * 页与页的间距与左右露出的宽度（dp）。
     */
    public BannerViewPager addPageMargin(int pageMarginDp, int paddingDp) {
        // Converts dp to px with the display density: at density 3, 20 dp of padding becomes 60 px
        // on each side.
        float d = getResources().getDisplayMetrics().density;
        setPageMargin((int) (pageMarginDp * d));
        setPadding((int) (paddingDp * d), 0, (int) (paddingDp * d), 0);
        // Lets the neighbouring pages draw inside the side padding so they show at the edges.
        setClipToPadding(false);
        return this;
    }

    public BannerViewPager addPointMargin(int marginDp) {
        return this;
    }

    public BannerViewPager addPointBottom(int left, int bottom) {
        return this;
    }

    public BannerViewPager addRoundCorners(int roundCorners) {
        this.roundCorners = roundCorners;
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        intervalSeconds = seconds;
        return this;
    }

    /**
     * 不自动翻页。
     */
    public BannerViewPager stopTimerR() {
        // Removing the pending callback ends a loop that is already running, and the flag blocks
        // any later start.
        timerStopped = true;
        handler.removeCallbacks(autoPlay);
        return this;
    }

    public BannerViewPager finishConfig() {
        // A new adapter is built from the current settings on every call, so settings changed
        // afterwards need another finishConfig.
        BannerPagerAdapter adapter = new BannerPagerAdapter(list, getContext(), viewType, isJtoa);
        if (roundCorners >= 0) {
            adapter.setmRoundCorners(roundCorners);
        }
        // Only the position from the adapter's callback is forwarded; the tag, the type and the
        // card are not passed on.
        adapter.setOnClickImagesListener(new BannerPagerAdapter.OnClickImagesListener() {
            @Override
            public void onImagesClick(int viewTag, int position, int type, AiYiCardModule cardModule) {
                if (clickListener != null) {
                    clickListener.onBannerClick(position);
                }
            }
        });
        if (gallery) {
            setPageTransformer(false, new ZoomPageTransformer());
        }
        setAdapter(adapter);
        // With several cards, the start index is a large multiple of the card count plus
        // startPage, so position % size in the page listener gives startPage. For example, with 3
        // cards and startPage 1: 3 * 1000 + 1 = 3001, and 3001 % 3 = 1. With one card or none,
        // startPage is used as is.
        int first = list.size() > 1 ? list.size() * 1000 + startPage : startPage;
        setCurrentItem(first, false);
        if (!timerStopped && intervalSeconds > 0) {
            // Cancels any pending run first, so that repeated finishConfig calls do not start two
            // loops.
            handler.removeCallbacks(autoPlay);
            handler.postDelayed(autoPlay, intervalSeconds * 1000L);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        clickListener = listener;
        return this;
    }

    public BannerViewPager onTouchBannerListener(OnTouchBannerListener listener) {
        touchListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching down pauses auto play, and lifting or cancelling schedules it again a full
        // interval later, unless it was stopped or has no interval.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoPlay);
        } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                && !timerStopped && intervalSeconds > 0) {
            handler.postDelayed(autoPlay, intervalSeconds * 1000L);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so that no callback runs after the view leaves the window.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    public interface OnClickBannerListener {
        /**
         * Receives a card click, with the position reported by the adapter.
         */
        void onBannerClick(int position);
    }

    public interface OnTouchBannerListener {
        /**
         * Called on each page selection, not only on touches, with the card index and its card.
         */
        void onBannerClick(int position, AiYiCardModule cardModule);
    }
}
