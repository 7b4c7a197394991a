/*
 * A flow layout that places children left to right and wraps to a new line when the next child
 * would pass the view's width. onMeasure runs this line split on measured child sizes to find its
 * own size, using the widest line and the sum of line heights unless a dimension is EXACTLY.
 * onLayout repeats the same split, storing each line's views and tallest height, then places each
 * child from the top-left corner. setChildViews rebuilds the children from strings as inflated
 * text items whose taps report their text through OnTableClickListener.
 */
package com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends ViewGroup {

    // 保存所有的子 View
    private List<List<View>> mAllChildViews = new ArrayList<List<View>>();
    // 保存每一行viewgroup最大高度
    private List<Integer> mLineHeight = new ArrayList<Integer>();
    /**
     * Receives the text of a tapped tag; taps do nothing while it is null.
     */
    private OnTableClickListener onTableClickListener;
    private Context mContext;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context mContext, AttributeSet mAttributeSet) {
        this(mContext, mAttributeSet, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 测量 <测量子View的宽高>
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 高度大小
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 自身需要的宽度
        int needWidth = 0;
        // 自身需要的高度
        int needHeight = 0;

        // With no children the loop does not run and the view needs 0 by 0 unless a dimension is
        // EXACTLY.
        int cCount = getChildCount();
        // 每一行的宽度
        int lineWidth = 0;
        // 每一行的高度
        int lineHeight = 0;
        View childView;

        for (int i = 0; i < cCount; i++) {
            childView = getChildAt(i);

            /**
             * 测量每个view之前先检测需要多大的空间
             */
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // 子View占的宽度
            int childWidth = childView.getMeasuredWidth();
            // 子View占的高度
            int childHeight = childView.getMeasuredHeight();

            /**
             * 如果大于父容器的宽度
             */
            if (lineWidth + childWidth > widthSize) {
                // 取一行中最宽的一个
                needWidth = Math.max(needWidth, lineWidth);
                // 加上高度
                needHeight += lineHeight;

                // The child that overflowed starts the next line, so its width and height open the
                // new line's totals.
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // 未超过最大宽度，叠加宽度
                lineWidth += childWidth;
                // 取行中最高的一个作为行高
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // Example with width 300 and children 120x40, 120x50, 100x40: the first line is 240
            // wide and 50 tall, the third child wraps, and this last-child step adds 40, giving
            // 240 wide and 90 tall.
            if (i == cCount - 1) {
                // 最后一个view时取行中最宽的一个，并加上高度
                needWidth = Math.max(needWidth, lineWidth);
                needHeight += lineHeight;
            }

        }

        // An EXACTLY spec keeps the parent's size; any other mode uses the size computed from the
        // lines.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize
                : needWidth, (heightMode == MeasureSpec.EXACTLY) ? heightSize
                : needHeight);
    }

    /**
     * 布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so the stored lines are rebuilt from scratch on each pass.
        mAllChildViews.clear();
        mLineHeight.clear();
        // viewgroup的宽度
        int width = getWidth();
        // 用于仅存子view 一行的对象
        List<View> lineViews = new ArrayList<View>();
        // viewGroup中的子view数量
        int cCount = getChildCount();
        // child 宽高
        int cWidth;
        int cHeight;
        int lineWidth = 0, lineHeight = 0;
        // 存储所有的View，一行行变为一组
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            /**
             * 测量完后即可获取测量的宽高
             */
            cWidth = childView.getMeasuredWidth();
            cHeight = childView.getMeasuredHeight();

            /**
             * 需要换行，则另起一行
             */
            if (cWidth + lineWidth > width) {
                // 保存之前一行的最高值
                mLineHeight.add(Integer.valueOf(lineHeight));
                // 保存此行的
                mAllChildViews.add(lineViews);

                // 开启新的一行
                lineWidth = 0;

                // lineWidth was reset to 0 above and gets this child's width just below, so the
                // new line starts with this child alone.
                lineHeight = cHeight;
                lineViews = new ArrayList<View>();
            }
            // 叠加行宽
            lineWidth += cWidth;
            lineHeight = Math.max(lineHeight, cHeight);
            lineViews.add(childView);
        }
        // 处理最后一行
        mLineHeight.add(Integer.valueOf(lineHeight));
        // The final line is always stored, so with no children there is one empty line of height
        // 0.
        mAllChildViews.add(lineViews);

        /**
         * 设置子View的位置
         */
        // 当前左上角坐标
        int left = 0;
        // 当前上方坐标
        int top = 0;
        // 行数
        int lineNum = mAllChildViews.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有的view
            lineViews = mAllChildViews.get(i);
            lineHeight = mLineHeight.get(i).intValue();

            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    // Skipped children do not advance left, so the next child takes their place in
                    // the line.
                    continue;
                }
                int lc = left;
                int tc = top;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                // Positions are relative to this view, and each line starts at x 0, one line
                // height below the previous line.
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth();
            }
            left = 0;
            top += lineHeight;
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML receive MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 通過list传递给label 生产内容
     */
    public void setChildViews(ArrayList<String> datas) {

        // Old tags are removed first, so each call replaces the content rather than appending to
        // it.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // Inflated with no parent, so the item's root layout attributes from XML are not
            // applied and addView gives it default params.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.hotwords_historical_textview_item, null, false);
            final TextView tv = view.findViewById(R.id.tv);
            tv.setText(datas.get(i));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTableClickListener != null) {
                        // Sends the text the TextView holds at tap time.
                        onTableClickListener.onTableClick(tv.getText().toString());
                    }
                }
            });
            this.addView(view);
        }
    }

    /**
     * 条目点击监听
     */
    public interface OnTableClickListener {
        void onTableClick(String label);
    }

    public void setOnTableClickListener(OnTableClickListener onTableClickListener) {
        this.onTableClickListener = onTableClickListener;
    }

}
