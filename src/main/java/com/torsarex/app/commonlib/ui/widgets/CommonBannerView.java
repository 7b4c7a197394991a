/*
 * A FrameLayout holding a ViewPager of images under a row of indicator dots, with optional timed
 * page turns. setImagesUrl fills the shared imageUrls list, installs a new adapter and rebuilds
 * the dots. Each page change repaints the dots and notifies the select listener. postUrlData
 * fetches image addresses for a position code, shows them, reports the outcome, and then starts
 * auto-play or leaves it pending. Auto-play is a self-reposting Runnable on a main-looper Handler
 * that runs only while autoPlaying is set. A pending play starts when the view is attached, and
 * detaching clears the flag, so reattaching does not resume play until startAutoPlay is called.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager + 指示点，可自动轮播。postUrlData(位置编码) 自己请求轮播图，并通过
 * OnItemClickListener 报告结果："fail" 请求失败，"null" 没有数据，"success" 已显示；点击图片报告 "onClick"。
 */
public class CommonBannerView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    /**
     * Shared by the adapter, the dots and both listeners. setImagesUrl refills it in place, and
     * getImageUrls exposes it directly.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so auto-play steps always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickListener onItemClickListener;
    private OnItemSelectListener onItemSelectListener;
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // The flag and size are checked on each run, so stopAutoPlay, or having one image or
            // none, ends the reposting. The modulo wraps the page: with 3 images, page 2 advances
            // to 0.
            if (autoPlaying && imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size(), true);
                handler.postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    public CommonBannerView(Context context) {
        this(context, null);
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(pointContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The select listener gets the position and that page's image address, and is
                // skipped when the position is past the end of the list.
                updatePoints(position);
                if (onItemSelectListener != null && position < imageUrls.size()) {
                    onItemSelectListener.onItemSelect(position, imageUrls.get(position));
                }
            }
        });
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 6 dp at density 2.0 gives 12 px, and at density 1.5 gives 9
        // px (9.0 + 0.5, truncated).
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 显示这些图片地址，从第一张开始。
     */
    public void setImagesUrl(List<String> urls) {
        // A null list empties the banner. A new adapter makes the pager rebuild all pages, and
        // updatePoints(0) highlights the first dot to match.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        viewPager.setAdapter(new BannerAdapter());
        buildPoints();
        updatePoints(0);
    }

    public List<String> getImageUrls() {
        // Returns the internal list itself, so changes made through it do not reach the adapter or
        // the dots.
        return imageUrls;
    }

    /**
     * 按位置编码请求轮播图并显示；结果经 OnItemClickListener 报告（"fail"/"null"/"success"）。
     */
    public void postUrlData(String position) {
        CommonRequestApi.getBannerList(position, new BaseRequestApi.ResponseMoldel<CommonBannerModel>() {
            @Override
            public void onSuccess(CommonBannerModel model) {
                // A missing model or list gives an empty list. That shows an empty banner and
                // reports "null", and the report is sent only after the images are set.
                List<String> urls = new ArrayList<>();
                if (model != null && model.getList() != null) {
                    for (CommonBannerModel.listModel item : model.getList()) {
                        urls.add(item.getImageUrl());
                    }
                }
                setImagesUrl(urls);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(0, urls.isEmpty() ? "null" : "success");
                }
                if (!urls.isEmpty()) {
                    // When the view is not attached, only the flag is set, and onAttachedToWindow
                    // starts the timer later.
                    if (ViewCompat.isAttachedToWindow(CommonBannerView.this)) {
                        startAutoPlay();
                    } else {
                        autoPlaying = true;
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(0, "fail");
                }
            }

            @Override
            public void onTokenFail() {
                // A token failure is reported the same way as a failed request.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(0, "fail");
                }
            }
        });
    }

    public void setPointsIsVisible(boolean visible) {
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startAutoPlay() {
        // Removing the pending task first keeps only one task queued, even when this is called
        // repeatedly, for example after each postUrlData.
        handler.removeCallbacks(autoPlayTask);
        autoPlaying = true;
        handler.postDelayed(autoPlayTask, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        // Clearing the flag also stops onAttachedToWindow from restarting play.
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here leaves no task pending for a detached view.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        // Zero or one image shows no dots, and updatePoints then has no children to paint.
        if (imageUrls.size() <= 1) {
            return;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            pointContainer.addView(point, lp);
        }
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < pointContainer.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are white at alpha 0x80. Each call
            // builds a new drawable for each dot.
            d.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            pointContainer.getChildAt(i).setBackground(d);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An image loads when the pager creates its page, so offscreen pages load as they come
            // into range.
            ImageLoaderHelper.displayImage(imageUrls.get(position), imageView, ImageLoaderHelper.getDisplayOptions());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Clicks and load status share one listener, so receivers tell them apart
                        // by the type "onClick" and the page index that comes with it.
                        onItemClickListener.onItemClick(position, "onClick");
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String type);
    }

    /**
     * key is the image address of the newly selected page.
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position, String key);
    }
}
