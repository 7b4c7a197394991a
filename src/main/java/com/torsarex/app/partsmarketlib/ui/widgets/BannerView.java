/*
 * Shows a list of banner images in an endlessly swipeable, auto-advancing pager, with a row of
 * indicator dots and an optional outside view whose background follows the current image.
 * setBannerList stops any pending auto-play, copies the data, builds the adapter and starts the
 * pager in the middle of a very large page range; initPoint then draws the dots and starts the
 * timer. Pages map to items by position modulo the item count, and the adapter, onPageSelected and
 * the click listener all share listData and mCurrentPositon. The handler moves one page forward
 * every five seconds and skips the page change while the user drags, until release clears its
 * messages.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.PictureControlUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T extends BannerView.BannerModel> extends LinearLayout implements
        ViewPager.OnPageChangeListener {


    private Context mContext;
    //公式
    private float BannerViewBillRow = 1;
    /**
     * Absolute pager position, not an item index; it grows well past listData.size() and is only
     * turned into an index with a modulo.
     */
    private int mCurrentPositon;
    /**
     * 自定义ViewPager
     */
    private CurrentViewPager viewPager;
    private LinearLayout pointLl;

    private BannerAdapter adapter;

    private List<T> listData = new ArrayList<>();

    private BannerListener mListener;

    /**
     * Delay in milliseconds between auto-play page advances.
     */
    private long PAGER_TIOME = 5000;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 自动播放是否暂停
     */
    private boolean isStop = false;

    /**
     * Auto-play loop: each message of what 1 moves one page forward and posts the next one
     * PAGER_TIOME later, so one message keeps the cycle going until release removes it. While
     * isStop is set, the counter still increases but the page is not changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mCurrentPositon = mCurrentPositon + 1;
            if (viewPager != null) {
                if (!isStop) {
                    viewPager.setCurrentItem(mCurrentPositon, true);
                }
                sendEmptyMessageDelayed(1, PAGER_TIOME);
            }
        }
    };

    private View bannerRelay;
    /**
     * Optional caller-supplied view whose background is set to the image of the current banner.
     */
    private View relay;
    private boolean flag = true;
    /**
     * default drawble
     */
    private int defaultDrawableId = R.drawable.parts_markets_banner_p;

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);

        BannerViewBillRow = a.getFloat(R.styleable.BannerView_bill_row, 1f);
        a.recycle();
        initView();
    }

    /**
     * Sizes the banner container to the screen width minus 26dp, with the height taken from the
     * ratio. Example: a 1080px screen at density 3 gives 1080 - 78 = 1002px wide; with bill_row 2
     * the height is 501px.
     */
    private void initView() {
        inflate(mContext, R.layout.banner_layout_view, this);
        viewPager = (CurrentViewPager) findViewById(R.id.view_pager);
        bannerRelay = findViewById(R.id.banner_relay);
        pointLl = (LinearLayout) findViewById(R.id.point_ll);
        LayoutParams layoutParams = ((LayoutParams) bannerRelay.getLayoutParams());
        int width = ScreenUtil.instance(getContext()).getScreenWidth()
                - ScreenUtil.instance(mContext).dip2px(26);
        int height = (int) (width / BannerViewBillRow);
        layoutParams.height = height;
        layoutParams.width = width;
        bannerRelay.setLayoutParams(layoutParams);


    }

    /**
     * 初始化轮播图的数据
     */
    public void setBannerList(List<T> data, BannerListener listener) {

        // A null list returns before release, so the previous banner and its auto-play stay as
        // they were.
        if (data == null){
            return;
        }
        // Drops pending auto-play messages first, so a repeated call leaves a single timer chain
        // running.
        release();
        mListener = listener;
        listData.clear();
        listData.addAll(data);
        adapter = new BannerAdapter(mContext);
        viewPager.addOnPageChangeListener(this);
        BannerPageTransformer transformer = new BannerPageTransformer();
        viewPager.setPageTransformer(true, transformer);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        //加载pagerscroller
        new ViewPagerScroller(mContext).initViewPagerScroll(viewPager);
        viewPager.setAdapter(adapter);
        // Starts at size*50 so the user can also swipe backward, and because it is a multiple of
        // size it maps to item 0. Example: with 4 items the pager starts at page 200, and 200 % 4
        // = 0. With one item the adapter has a single page, and ViewPager clamps the request to
        // page 0.
        mCurrentPositon = listData.size()*50;
        viewPager.setCurrentItem(listData.size()*50);
        // With one item no dots exist, so onPageSelected never reaches the relay; its background
        // is set here instead.
        if ((data.size() == 1) && relay != null) {
            PictureControlUtils.displayViewBackground(mContext, listData.get(0).getImage_url(), relay);
        }
        initPoint(data.size());
    }

    public void setBannerList(List<T> data, View relay, BannerListener listener) {
        release();
        this.relay = relay;
        setBannerList(data, listener);
    }

    public void setBannerList(List<T> data, View relay, int defaultDrawableId, BannerListener listener) {
        release();
        this.relay = relay;
        this.defaultDrawableId = defaultDrawableId;
        setBannerList(data, listener);
    }

    /**
     * Rebuilds the dots: none for zero or one item, otherwise one per item with the first
     * highlighted, which matches the start page mapping to item 0. It always ends in autoPlayView,
     * which is where the timer starts.
     */
    private void initPoint(int size) {
        if (pointLl != null) {
            pointLl.removeAllViews();
        }
        if (pointLl != null && size > 1) {
            for (int i = 0; i < size; i++) {
                ImageView view = new ImageView(getContext());
                view.setPadding(8, 0, 8, 10);
                if (i == 0) {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.shape_point_press));
                } else {
                    view.setImageDrawable(getResources().getDrawable(R.drawable.shape_point_nor));
                }
                pointLl.addView(view);
            }
        }
        autoPlayView();
    }

    /**
     * Highlights the dot at position modulo the dot count and paints the selected item's image on
     * the relay view; it uses the same modulo as the adapter, so dot i and item i agree. Storing
     * position lets auto-play continue from the page the user swiped to.
     */
    @Override
    public void onPageSelected(int position) {
        //设置导航栏效果
        if (pointLl != null) {
            for (int i = 0; i < pointLl.getChildCount(); i++) {
                if (position % pointLl.getChildCount() == i) {
                    ((ImageView) pointLl.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.shape_point_press));
                    if (relay != null) {
                        PictureControlUtils.displayViewBackground(mContext, listData.get(position % listData.size()).getImage_url(), relay);
                    }
                } else {
                    ((ImageView) pointLl.getChildAt(i)).setImageDrawable(getResources().getDrawable(R.drawable.shape_point_nor));
                }
            }
        }
        mCurrentPositon = position;
    }

    /**
     * ViewPager states 0 (idle) and 2 (settling) let auto-play change pages, and 1 (dragging)
     * pauses it so the timer does not pull the page away from under the finger.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            isStop = false;
        } else if (state == 1) {
            isStop = true;
        } else if (state == 2) {
            isStop = false;
        }
    }

    /**
     * Presents listData as an endless strip: for two or more items every page shows item position
     * % size.
     */
    class BannerAdapter extends PagerAdapter {
        private Context mContext;

        public BannerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that destroyItem removes, so views are not reused
            // between positions.
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderHelper.displayImage(listData.get(position%listData.size()).getImage_url(), imageView,
                    BannerView.this.getPartsMarketDisplayOptions(mContext, 8));
            container.addView(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the real item index, not the pager position. Example: with 3 items,
                    // page 152 reports index 2.
                    if (mListener != null){
                        mListener.onClick(position % listData.size(),
                                listData.get(position%listData.size()));
                    }

                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Zero or one item gives a finite count, so a single banner cannot be swiped; more
            // items give an effectively endless range.
            return listData.size() <= 1 ? listData.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * Stops auto-play by removing every pending message and callback from the handler.
     */
    public void release() {
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }
    }


    public interface BannerListener {
        void onClick(int position, Object item);
    }

    /**
     * Uses the default drawable for loading, empty and failed URLs, caches in memory and on disk,
     * decodes to RGB_565 to use half the memory per pixel of ARGB_8888, honours EXIF orientation
     * and rounds corners by cornerRadiusDp converted to pixels.
     */
    public DisplayImageOptions getPartsMarketDisplayOptions(Context context, int cornerRadiusDp) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultDrawableId)
                .showImageForEmptyUri(defaultDrawableId)
                .showImageOnFail(defaultDrawableId).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true).displayer(new RoundedBitmapDisplayer(
                        DensityUtils.dip2px(context, cornerRadiusDp)))
                .build();
    }

    /**
     * Posts the first auto-play message unless there is exactly one item; after that the handler
     * re-posts itself.
     */
    private void autoPlayView() {
        if (listData.size() == 1) {
            return;
        }
        handler.sendEmptyMessageDelayed(1, PAGER_TIOME);
    }

    /**
     * Holder for one banner's fields; this view reads only image_url, and the click listener gets
     * the whole object back.
     */
    public static class BannerModel {

        String category_id;
        String brand_id;
        String link_id;
        String category_name;
        String brand_name;
        String link_form;
        String link_type;
        String image_url;
        String id;
        String media_type;
        String link;

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getLink_id() {
            return link_id;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getLink_form() {
            return link_form;
        }

        public void setLink_form(String link_form) {
            this.link_form = link_form;
        }

        public String getLink_type() {
            return link_type;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }


    }

}
