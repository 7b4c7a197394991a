/*
 * Lays out up to nine image cells in a grid of one to three rows, with square cells sized from a
 * fixed total width. setImagesData picks the row and column counts from the list size, adds or
 * removes OneImage children to match the previous list size, stores the URLs and then calls
 * layoutChildrenView. That method sets this view's height, hands each child its URLs and places it
 * directly with View.layout, which is why onLayout is empty. A click on a cell reports its index
 * and a URL list to the registered listener.
 */
package com.torsarex.app.frameworklib.ui.widgets.ninegridlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NineGridlayout extends ViewGroup {

    /**
     * Pixel gap between neighbouring cells, used both across and down; a change takes effect on
     * the next setImagesData call.
     */
    private int gap = 8;

    /**
     * Set by generateChildrenLayout from the list size; findPosition uses it to turn a flat index
     * into a row and column.
     */
    private int columns;

    /**
     * Row count, 1 to 3, which sets this view's height in layoutChildrenView.
     */
    private int rows;

    private float cusTotalWidth;// 用户定义得totalWidth

    /**
     * Width in pixels that three cells and two gaps must fill; the cell size comes from it even
     * when fewer than three columns are used.
     */
    private int totalWidth;// 真实得totalwidth

    private ArrayList<String> listData;// 列表的url数据

    private ArrayList<String> listHdata;// 列表的高清的url
    private String highDefinitionUrl = "";
    private NineGridChildItemClickListener childItemClickListener;

    public NineGridlayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridlayoutView);
        // A missing attribute reads as 0, so any value under 1 falls back to the screen width
        // minus 60 dp.
        cusTotalWidth = a.getDimension(R.styleable.NineGridlayoutView_nine_grid_total_item_width, 0);
        if (cusTotalWidth < 1) {
            ScreenUtil screenUtil = ScreenUtil.instance(getContext());
            totalWidth = screenUtil.getScreenWidth() - screenUtil.dip2px(60);
        } else {
            totalWidth = (int) cusTotalWidth;
        }

        this.mContext = context;
        a.recycle();
    }
    public void setChildItemClickListener(NineGridChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }
    public int getTotalWidth() {
        return totalWidth;
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {//该类不分配子view的位置

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void layoutChildrenView() {
        int count = listData.size();
        // Always divides by three, so cells keep one size whatever the column count; e.g.
        // totalWidth 300 and gap 8 give (300 - 16) / 3 = 94.
        int baseWidth = (totalWidth - gap * 2) / 3;// 计算单个宽度
        // Needs layout params already present, as once the view sits in a parent; with rows 2 and
        // cell 94 the height becomes 94 * 2 + 8 = 196.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = baseWidth * rows + gap * (rows - 1);
        this.setLayoutParams(params);


        for (int i = 0; i < count; i++) {
            // The cast relies on every child at these indices being an OneImage, as
            // generateImageView creates.
            final OneImage view = (OneImage) getChildAt(i);
            String url = listData.get(i);
            // When listHdata has no entry at i, an empty value is used.
            highDefinitionUrl = "";
            if (listHdata != null && listHdata.size() > i) {
                highDefinitionUrl = listHdata.get(i);
            }
            view.setImageUrlV2(url, highDefinitionUrl);
            // Copied into a final local so each click listener reports its own cell index.
            final int index = i;
            int[] position = findPosition(i);
            int left = (baseWidth + gap) * position[1];
            int top = (baseWidth + gap) * position[0];
            // Example: with columns 2, index 3 maps to row 1 and column 1, so left and top are
            // both (94 + 8) * 1 = 102.
            view.layout(left, top, left + baseWidth, top + baseWidth);
            // Replaces the click listener that OneImage sets on itself in its constructors.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NineGridlayout.this.childItemClickListener != null) {
                        // Passes the whole high-definition list when one was given, even if it is
                        // shorter than listData, and the plain list otherwise.
                        NineGridlayout.this.childItemClickListener.onChildImageClickListener(index,listHdata != null ? listHdata : listData);
                    }
                }
            });
        }
    }

    /**
     * Returns the stored list itself, not a copy, or a new empty list before any data was set.
     */
    public List<String> getListData() {
        if (listData != null) {
            return listData;
        }
        return new ArrayList<>();
    }

    /**
     * Scans every cell of the rows by columns grid for the matching flat index; an index outside
     * the grid leaves both entries at 0.
     */
    private int[] findPosition(int position) {
        int[] pos = new int[2];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if (j + i * columns == position) {
                    pos[0] = i;
                    pos[1] = j;
                }
            }
        }
        return pos;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * Null or empty input returns at once and leaves the current children and data untouched.
     */
    public void setImagesData(ArrayList<String> lists, ArrayList<String> highDefinitionLists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());
        if (listData == null) {
            for (int i = 0; i < lists.size(); i++) {
                ImageView iv = generateImageView();
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            // Compares with the previous list size, which is the child count this method produced
            // last time.
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount - 1, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    ImageView iv = generateImageView();
                    addView(iv, generateDefaultLayoutParams());
                }
            }
        }

        listData = lists;
        listHdata = highDefinitionLists;
        layoutChildrenView();
    }

    /**
     * Works like the two-list overload but leaves listHdata as last stored, which is null if the
     * two-list form was never called.
     */
    public void setImagesData(ArrayList<String> lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        generateChildrenLayout(lists.size());
        if (listData == null) {
            for (int i = 0; i < lists.size(); i++) {
                ImageView iv = generateImageView();
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = listData.size();
            int newViewCount = lists.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount - 1, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    ImageView iv = generateImageView();
                    addView(iv, generateDefaultLayoutParams());
                }
            }
        }

        listData = lists;
        layoutChildrenView();
    }

    /**
     * Maps the count to a grid: 1 to 3 items give one row of that many columns, 4 gives 2 by 2, 5
     * or 6 give 2 by 3, and 7 or more give 3 by 3.
     */
    private void generateChildrenLayout(int length) {
        if (length <= 3) {
            rows = 1;
            columns = length;
        } else if (length <= 6) {
            rows = 2;
            columns = 3;
            if (length == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }
    }

    /**
     * Each new cell crops its image to fill the square and shows a light grey background until the
     * image loads.
     */
    private OneImage generateImageView() {
        OneImage oneImage = new OneImage(getContext());
        oneImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        oneImage.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return oneImage;
    }

    private Context mContext;
}
