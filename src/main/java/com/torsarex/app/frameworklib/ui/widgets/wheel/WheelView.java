/*
 * Every change of adapter, visible count or current item goes through rebuild, which throws away
 * all child rows and creates a fresh window of visibleItems rows around currentItem. Slots outside
 * the adapter's range become blank spacer views. onLayout stores the middle row's measured height
 * in rowHeight, which later spacers and the drag step reuse; until then the step falls back to
 * 40dp. Touch handling turns vertical movement into whole-row steps and calls setCurrentItem, the
 * one place that clamps the index and notifies listeners.
 */
package com.torsarex.app.frameworklib.ui.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torsarex.app.frameworklib.ui.widgets.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter around the current item, which
 * sits in the middle between two lines. Dragging up or down by one row height moves the current
 * item by one; a tap on a row makes it current. Changes are reported to the changing listeners.
 */
public class WheelView extends LinearLayout {

    /**
     * The child at index visibleItems / 2 always holds currentItem, so even counts work too: with
     * 4, rows current-2 to current+1 are shown and child 2 is current.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Kept within [0, count - 1] whenever the adapter has items; with no adapter or an empty one
     * it stays where it was or becomes 0.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();

    private float lastTouchY;
    private float downY;
    /**
     * Stays 0 until a layout pass finds a middle row taller than 0.
     */
    private int rowHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        // A shorter new adapter pulls the index back to its last item, or to 0 when it is empty;
        // no listener is told of this change.
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // Counts below 1 become 1, so the window always has a middle row.
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no adapter or no items nothing changes and no rebuild happens.
        if (count == 0) {
            return;
        }
        // Out-of-range indices clamp rather than fail: with 10 items, 12 becomes 9 and -3 becomes
        // 0.
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            // Listeners run after the rows are rebuilt, over a copy of the list, so a listener may
            // add or remove listeners without breaking the loop.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
        } else {
            // An unchanged index still rebuilds, which refreshes the rows from the adapter.
            rebuild();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Example: visibleItems 5 and currentItem 0 give i from -2 to 2; slots -2 and -1 become
        // spacers, so item 0 still lands in the middle child.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            // The adapter always gets a null convertView, so each rebuild asks for new row views.
            View row = i >= 0 && i < getItemsCount() ? viewAdapter.getItem(i, null, this) : null;
            if (row == null) {
                row = new View(getContext());
                // Spacers copy the last measured row height so the window keeps its size; before
                // the first layout they get 0.
                row.setMinimumHeight(rowHeight);
            }
            // Copied into a final local for the click listener; a click on a spacer fails the
            // range check and does nothing.
            final int index = i;
            // Only the current row is fully opaque; the others are drawn at 40 percent.
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index >= 0 && index < getItemsCount()) {
                        setCurrentItem(index);
                    }
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int mid = visibleItems / 2;
        // Only a positive height is stored, so a layout in which the middle child has no height
        // keeps the earlier value.
        if (getChildCount() > mid && getChildAt(mid).getHeight() > 0) {
            rowHeight = getChildAt(mid).getHeight();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The two lines frame the middle child, which is the current item.
        int mid = visibleItems / 2;
        if (getChildCount() > mid) {
            View center = getChildAt(mid);
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), linePaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), linePaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = lastTouchY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The wheel takes over the gesture once the finger is more than a quarter row from
            // where it went down, e.g. 20 px for an 80 px row; shorter movements let the row's
            // click handler see a tap.
            return Math.abs(ev.getY() - downY) > rowStep() / 4f;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is also recorded in onInterceptTouchEvent, because after an
                // intercept this method may first see ACTION_MOVE.
                downY = lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                int step = rowStep();
                if (Math.abs(dy) >= step) {
                    // The cast truncates toward zero and only whole rows are consumed: dy = -170
                    // with step 80 gives rows = -2, lastTouchY moves by -160, the leftover 10 px
                    // counts toward the next move, and the index rises by 2.
                    int rows = (int) (dy / step);
                    lastTouchY += rows * step;
                    setCurrentItem(currentItem - rows);
                }
                return true;
            default:
                return true;
        }
    }

    private int rowStep() {
        // 40dp per row until a real row height is known.
        return rowHeight > 0 ? rowHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }
}
