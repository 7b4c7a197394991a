// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator), which no registry
// serves: a tab strip bound to a ViewPager, with only the members the app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

/** Tabs in a horizontal strip; the selected one carries the scroll bar and the selected text style. */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabs;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private boolean splitAuto = true;
    private int selected = -1;
    private int position;
    private float positionOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** true: the tabs share the whole width equally. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        rebuild();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void rebuild() {
        if (adapter == null) return;
        int count = adapter.getCount();
        View[] old = new View[tabs.getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = tabs.getChildAt(i);
        tabs.removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < old.length ? old[i] : null, tabs);
            if (tab.getParent() instanceof ViewGroup) ((ViewGroup) tab.getParent()).removeView(tab);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = selected;
                    setCurrentItem(index);
                    if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(v, index, pre);
                }
            });
            LinearLayout.LayoutParams lp = splitAuto
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabs.addView(tab, lp);
        }
        if (selected >= count) selected = count - 1;
        int s = Math.max(selected, 0);
        selected = -1;
        if (count > 0) setCurrentItem(s);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= tabs.getChildCount()) return;
        selected = item;
        position = item;
        positionOffset = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == item);
            // Transition listeners get only 1 for the selected tab and 0 for the rest, and only
            // from here; the library also reports fractions while a page is dragged, so tab styles
            // blend there instead of switching in one step.
            if (onTransitionListener != null) onTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
        }
        View tab = tabs.getChildAt(item);
        smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return selected;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        if (selected >= 0) setCurrentItem(selected, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        if (scrollBar != null) scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean background = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (background) drawBar(canvas);
        super.dispatchDraw(canvas);
        if (scrollBar != null && !background) drawBar(canvas);
    }

    private void drawBar(Canvas canvas) {
        if (position < 0 || position >= tabs.getChildCount()) return;
        View tab = tabs.getChildAt(position);
        View next = position + 1 < tabs.getChildCount() ? tabs.getChildAt(position + 1) : tab;
        float tabLeft = tab.getLeft() + (next.getLeft() - tab.getLeft()) * positionOffset;
        int tabWidth = (int) (tab.getWidth() + (next.getWidth() - tab.getWidth()) * positionOffset);
        int h = getHeight();
        int barW = scrollBar.getWidth(tabWidth);
        int barH = scrollBar.getHeight(h);
        View bar = scrollBar.getSlideView();
        bar.measure(MeasureSpec.makeMeasureSpec(barW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barH, MeasureSpec.EXACTLY));
        bar.layout(0, 0, barW, barH);
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (h - barH) / 2f;
                break;
            default:
                top = h - barH;
        }
        int save = canvas.save();
        canvas.translate(tabLeft + (tabWidth - barW) / 2f, top);
        bar.draw(canvas);
        canvas.restoreToCount(save);
    }
}
