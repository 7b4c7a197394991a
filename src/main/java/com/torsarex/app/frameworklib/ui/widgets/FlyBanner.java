/*
 * Shows a list of image URLs in one full-size ViewPager. The adapter builds one ImageView per page
 * on demand and loads it through ImageLoaderHelper. Each setImagesUrl call copies the URLs into
 * mUrls, which the adapter reads, and installs a new adapter. Auto play is a Runnable on a
 * main-thread Handler that posts itself again after each page turn. startAutoPlay, stopAutoPlay
 * and the Runnable share the mAutoPlaying flag, and detaching from the window stops play so no
 * callback stays queued.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pictures from URLs that turns every 4 s while auto play runs; a tap reports the
 * picture's position.
 */
public class FlyBanner extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * This delay in milliseconds applies before the first turn and between turns.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager mViewPager;
    private final List<String> mUrls = new ArrayList<>();
    private DisplayImageOptions mOptions;
    private OnItemClickListener mListener;
    private boolean mAutoPlaying;
    /**
     * Using the main looper means the Runnable changes pages on the UI thread whatever thread
     * starts auto play.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The chain ends once the flag is cleared or when there are fewer than two pages. With
            // 3 URLs and page 2 showing, (2 + 1) % 3 = 0 wraps back to the first page with a
            // smooth scroll.
            if (mAutoPlaying && mUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size(), true);
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImagesUrl(List<String> urls) {
        setImagesUrl(urls, ImageLoaderHelper.getRectBitmapUtilsConfig());
    }

    public void setImagesUrl(List<String> urls, DisplayImageOptions options) {
        // mUrls is refilled from the caller's list, so later changes to that list do not change
        // the adapter's count. A null list gives an empty banner.
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mOptions = options;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderHelper.displayImage(mUrls.get(position), iv, mOptions);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(position);
                        }
                    }
                });
                // The view must be added to the container and returned itself, because
                // isViewFromObject matches pages by identity.
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void startAutoPlay() {
        // Clearing any pending Runnable first stops repeated starts from queuing two chains, which
        // would turn pages twice as often.
        stopAutoPlay();
        mAutoPlaying = true;
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }
}
