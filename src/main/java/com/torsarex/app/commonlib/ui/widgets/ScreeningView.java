/*
 * A three-tab filter bar (hot, new, likes) in which a click selects at most one tab. Clicks go
 * from onClick to screeningChange, which updates the three boolean flags, restyles every tab in
 * viewList and reports either the chosen index or the all-cleared state to ScreeningViewListener.
 * The reversibility attribute decides whether clicking the selected tab again clears it or is
 * ignored. changeSelected restyles the tabs from outside without touching the flags or the
 * listener.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * 筛选控件
 */

public class ScreeningView extends LinearLayout implements View.OnClickListener {

    private TextView hotScreeningTv;
    private TextView thumbsUpScreeningTv;
    private TextView newScreeningTv;
    //为true时再次点击已选中项不会取消选中
    private boolean screeningView_reversibility;
    //是否初始化显示第一个被选中
    private boolean screeningView_show_default;
    //热门是否被选中
    private boolean screeningHot = false;
    //最新是否被选中
    private boolean screeningNew = false;
    //点赞是否被选中
    private boolean screeningThumbsUp = false;

    private Context mContext;
    /**
     * A tab's position in this list is the index used by onClick, screeningChange and
     * changeSelected: 0 hot, 1 new, 2 likes.
     */
    private ArrayList<TextView> viewList;
    private int[] drawableArray;
    private String[] stringArray;
    private ScreeningViewListener screeningViewListener;

    public interface ScreeningViewListener {
        void onSelected(int index);

        //当所有都反选时
        void onUnSelectedAll();
    }

    public ScreeningView(Context context) {
        this(context, null);
    }

    public ScreeningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Both attributes default to false when they are absent from the XML or when attrs is
        // null; the TypedArray is recycled right after reading.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScreeningView);
        screeningView_reversibility = ta.getBoolean(R.styleable.ScreeningView_reversibility, false);
        screeningView_show_default = ta.getBoolean(R.styleable.ScreeningView_show_default, false);
        ta.recycle();

        initView();
    }

    private void initView() {
        viewList = new ArrayList<TextView>();
        drawableArray = new int[]{
                R.drawable.new_select_p,
                R.drawable.hot_select_p,
                R.drawable.zan_select_p,
                R.drawable.new_select_nor,
                R.drawable.hot_select_nor,
                R.drawable.zan_select_nor
        };
        stringArray = new String[]{
                "最新",
                "最热",
                "点赞"
        };
        // Inflates the tab layout into this LinearLayout itself, so the three tabs are found by id
        // on this view.
        inflate(mContext, R.layout.layout_screening_view, this);
        hotScreeningTv = (TextView) findViewById(R.id.hot_screening_tv);
        newScreeningTv = (TextView) findViewById(R.id.new_screening_tv);
        thumbsUpScreeningTv = (TextView) findViewById(R.id.thumbs_up_screening_tv);

        hotScreeningTv.setOnClickListener(this);
        newScreeningTv.setOnClickListener(this);
        thumbsUpScreeningTv.setOnClickListener(this);

        // The add order fixes the tab indices; changing it remaps every index-based call.
        viewList.add(hotScreeningTv);
        viewList.add(newScreeningTv);
        viewList.add(thumbsUpScreeningTv);


        // The flag is set here and the hot tab is recoloured as selected. The next click on the hot tab is
        // treated as a click on an already selected tab.
        if (screeningView_show_default) {
            screeningHot = true;
            changeSelected(0);
        }
    }

    private void setTextAndImage(TextView textView, int drawableId, String string, int stringColor) {
        // Builds HTML whose img src is the drawable resource id written as text, for example id 42
        // gives "<img src='42'> " followed by the label. The ImageGetter parses that src back into
        // the id.
        String url = "<img src='" + drawableId + "'> " + string;
        Spanned stringSpanned = Html.fromHtml(url, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                int id = Integer.parseInt(s);
                //根据id从资源文件获取图片对象
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, id);
                // The cast above needs the resource to be a bitmap image. The new drawable gets
                // the bitmap's intrinsic size as bounds, so the span reserves exactly that space.
                UrlDrawable brandDrawable = new UrlDrawable();
                brandDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                brandDrawable.setBitmap(bitmapDrawable.getBitmap());
                return brandDrawable;
            }
        }, null);

        textView.setText(stringSpanned);
        // stringColor is a colour resource id resolved here, not a raw colour value.
        textView.setTextColor(ContextCompat.getColor(mContext, stringColor));
    }

    /**
     * 设置ScreeningView监听
     *
     * @param screeningViewListener
     */
    public void setScreeningViewListener(ScreeningViewListener screeningViewListener) {
        this.screeningViewListener = screeningViewListener;
    }

    /**
     * Draws the stored bitmap after the base BitmapDrawable draw, shifted up by 1dp from the top
     * of its bounds.
     */
    private class UrlDrawable extends BitmapDrawable {
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null)
                canvas.drawBitmap(bitmap, 0, -ScreenUtil.instance(mContext).dip2px(1), getPaint());
        }

        // public: the platform's BitmapDrawable (API 35) has a public setBitmap of its own
        public void setBitmap(Bitmap b) {
            bitmap = b;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to its viewList index and always starts with isReversibility false;
        // screeningChange may switch it to true.
        int id = v.getId();
        if (id == R.id.hot_screening_tv) {
            screeningChange(0, false);
        } else if (id == R.id.new_screening_tv) {
            screeningChange(1, false);
        } else if (id == R.id.thumbs_up_screening_tv) {
            screeningChange(2, false);
        }
    }

    /**
     * 根据index的不同，判断ScreeningView的不同控制位视图改变状态
     *
     * @param index
     */
    private void screeningChange(int index, boolean isReversibility) {
        // With reversibility off, clicking hot while hot is selected sets isReversibility, so all
        // flags clear, every tab is drawn unselected and onUnSelectedAll fires. With it on, the
        // same click returns before anything changes. Clicking an unselected tab leaves only that
        // tab's flag set.
        if (index == 0) {
            if (screeningHot && screeningView_reversibility) {
                return;
            } else if (screeningHot) {
                isReversibility = true;
            }
            screeningHot = true;
            screeningNew = false;
            screeningThumbsUp = false;
        } else if (index == 1) {
            if (screeningNew && screeningView_reversibility) {
                return;
            } else if (screeningNew) {
                isReversibility = true;
            }
            screeningNew = true;
            screeningHot = false;
            screeningThumbsUp = false;
        } else if (index == 2) {
            if (screeningThumbsUp && screeningView_reversibility) {
                return;
            } else if (screeningThumbsUp) {
                isReversibility = true;
            }
            screeningThumbsUp = true;
            screeningHot = false;
            screeningNew = false;
        }

        // Runs after the branch above set the clicked tab's flag, so it undoes that flag as well.
        if (isReversibility) {
            screeningHot = false;
            screeningNew = false;
            screeningThumbsUp = false;
        }

        for (int i = 0; i < viewList.size(); i++) {
            // Only the clicked tab gets the selected style, and no tab does when the selection was
            // just cleared.
            if (i == index && !isReversibility) {
                viewList.get(i).setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
                viewList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_screening_selected_bg2));
            } else {
                viewList.get(i).setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color1));
                viewList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_screening_bg2));
            }
        }

        // The listener is called without a null check, so setScreeningViewListener must be called
        // before the first tab click.
        if (!screeningHot && !screeningNew && !screeningThumbsUp) {
            screeningViewListener.onUnSelectedAll();
        } else
            screeningViewListener.onSelected(index);
    }

    public void changeSelected(int index) {
        // Only restyles the tabs; flags and listener are left alone, so the next click is judged
        // by the flags, not by what this drew. Indices outside 0 to 2 are ignored.
        if (index < 0 || index > 2)
            return;
        for (int i = 0; i < viewList.size(); i++) {
            if (i == index) {
                viewList.get(i).setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_blue_text_color));
                viewList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_screening_selected_bg2));
            } else {
                viewList.get(i).setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color1));
                viewList.get(i).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_screening_bg2));
            }
        }
    }

}
