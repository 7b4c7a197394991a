/*
 * A flow layout for text labels: children go left to right and wrap to a new row when the next one
 * would pass the available width. onMeasure uses that wrap rule to size the group from the widest
 * row and the summed row heights. onLayout repeats it on the final width, grouping children into
 * rows in mAllChildViews and mLineHeight before placing them. setChildViews rebuilds the labels
 * from a list of strings, and each label's click reports its text to the registered listener.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.LabelView;

import java.util.ArrayList;
import java.util.List;

public class MicroClassLabelView extends ViewGroup {
    /**
     * Rows of children and their heights, matched by index and rebuilt on every onLayout call.
     */
    private List<List<View>> mAllChildViews = new ArrayList<>();
    private List<Integer> mLineHeight = new ArrayList<>();
    private Context mContext;
    public MicroClassLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    public MicroClassLabelView(Context context) {
        this(context, null);
    }


    public MicroClassLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int maxWidth = 0;
        int maxHeight = 0;
        //定义一个变量来记录当前行的宽度
        int lineWidth = 0;
        //定来一个变量来记录当前行的高度
        int lineHeight = 0;

        //得到父view给出的宽度
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModle = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);

        int childViewCount = getChildCount();
        // Example: a width of 300 and labels 120, 120 and 100 wide and 40 high; the first two
        // share a row of 240, and the third would make 340, so it starts a second row, giving 240
        // x 80 when neither dimension is EXACTLY.
        for (int i = 0; i < childViewCount; i++) {
            View childView = getChildAt(i);
            //先测量孩子
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            //子view的宽度
            int childWidth = childView.getMeasuredWidth();
            //子view的高度
            int childHeight = childView.getMeasuredHeight();
            //判断宽度是否需要换行
            if ((childWidth + lineWidth) > widthSize) {
                //新的一行来了，那么上一行应该摆放的内容应该计算出来了
                //需要换行
                maxWidth = Math.max(maxWidth, lineWidth);
                //把宽的值给自定义viewGroup的宽
                //把高的叠加
                maxHeight += lineHeight;
                //换新的一行重新开始记录新一行的宽高
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else {
                //需要判断高最大值
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }

            // The last row never meets a wrap, so its width and height are added here; with no
            // children the loop never runs and the wrap size is 0 x 0.
            if (i == childViewCount - 1) {
                //把宽的值给自定义viewGroup的宽
                maxWidth = Math.max(maxWidth, lineWidth);
                //把高的叠加
                maxHeight += lineHeight;
            }

        }
        // An EXACTLY spec from the parent wins over the computed size in each dimension.
        setMeasuredDimension(widthModle == MeasureSpec.EXACTLY ? widthSize : maxWidth,
                heightModle == MeasureSpec.EXACTLY ? heightSize : maxHeight);

    }

    /**
     * 从左到右按行摆放子view，当前行放不下时换到下一行
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //清空集合
        mAllChildViews.clear();
        mLineHeight.clear();
        //获取父view的宽度
        int width = getWidth();
        //定义一个变量来记录当前行的宽度
        int lineWidth = 0;
        //定来一个变量来记录当前行的高度
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        //获取子view的个数
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // When the first child alone is wider than the group, an empty row of height 0 is
            // recorded first; it adds no vertical offset.
            if ((childWidth + lineWidth) > width) {
                //需要换行了
                mLineHeight.add(lineHeight);
                mAllChildViews.add(lineViews);
                //换一行，那么需要把上一行的记录重新计算
                lineHeight = childHeight;
                // lineWidth resets to 0 and the child's width is added below, so the wrapped child
                // starts the new row.
                lineWidth = 0;
                //新的一行，所以上一行记录就没有用，如果继续用会导致布局错乱
                lineViews = new ArrayList<>();
            }
            //累加当前行的宽高
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            //把每一行有多少个view存入到集合中
            lineViews.add(childView);
        }

        //解决最后一行没有加入集合的问题
        mLineHeight.add(lineHeight);
        mAllChildViews.add(lineViews);

        //遍历行集合
        //子view距离顶部的初始高度
        int top = 0;
        int left = 0;
        // Rows stack downward: each starts at left 0, top is the sum of the earlier row heights,
        // and children align to their row's top.
        for (int i = 0; i < mAllChildViews.size(); i++) {
            List<View> lineViewss = mAllChildViews.get(i);
            //得到每一行的高度
            int mLineHeights = mLineHeight.get(i);
            //设置子view距离左边的每一行的初始宽度
            left = 0;
            //遍历每一行的view
            for (int j = 0; j < lineViewss.size(); j++) {
                View childView = lineViewss.get(j);
                //跳过隐藏的子view
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                //给布局赋值
                childView.layout(left, top, left + childWidth, top + childHeight);
                //为了放置下一个view
                left += childWidth;
            }
            top += mLineHeights;
        }

    }


    /**
     *说明：为view生成MarginLayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML carry margin attributes in MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     *说明：设置子view集合
     */
    public void setChildViews(ArrayList<String> dataList) {
        // Existing labels are removed first, so each call replaces the whole set; an empty list
        // leaves the group empty.
        removeAllViews();
        for (int x = 0; x < dataList.size(); x++){
            View v = LayoutInflater.from(mContext).inflate(R.layout.tablabelview, null,
                    false);
            // tv is final so the click listener can read it, reporting the text shown at click
            // time.
            final TextView tv = (TextView)v.findViewById(R.id.tv);
            tv.setText(dataList.get(x));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTableClickListener !=null){
                        onTableClickListener.onTableClick(tv.getText().toString());
                    }
                }
            });
            addView(v);
        }
    }

    /**
     * Same as the one-argument setChildViews, but also sets resId as each label's background.
     */
    public void setChildViews(ArrayList<String> dataList, int resId) {
        removeAllViews();
        for (int x = 0; x < dataList.size(); x++){
            View v = LayoutInflater.from(mContext).inflate(R.layout.tablabelview, null,false);
            final TextView tv = (TextView)v.findViewById(R.id.tv);
            tv.setBackgroundResource(resId);
            tv.setText(dataList.get(x));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTableClickListener !=null){
                        onTableClickListener.onTableClick(tv.getText().toString());
                    }
                }
            });
            addView(v);
        }
    }

    /**
     * Holds LabelView's listener type; while it is null, label clicks do nothing.
     */
    private LabelView.OnTableClickListener onTableClickListener;

    public void setOnTableClickListener(LabelView.OnTableClickListener onTableClickListener) {
        this.onTableClickListener = onTableClickListener;
    }

    public interface OnTableClickListener{
        void onTableClick(String contont);
    }
}
