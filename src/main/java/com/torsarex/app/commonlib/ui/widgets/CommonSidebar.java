/*
 * Vertical A-to-Z index bar with a trailing "#", drawn as 27 equal rows. Touching or dragging over
 * a row finds the ListView's adapter, unwrapping it from HeaderViewListAdapter when headers are
 * present, and asks it for that letter's position through CommonSectionIndexer. The ListView must
 * be supplied by setListView; until then touches do nothing.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A-Z 侧边索引条：按下某个字母时，把 ListView 滚到其适配器（CommonSectionIndexer）给出的位置。
 */
public class CommonSidebar extends View {

    /**
     * Row order on screen matches this array; its length sets each row's height.
     */
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public CommonSidebar(Context context) {
        this(context, null);
    }

    public CommonSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Row height is the view height split 27 ways: at 540 px each row is 20 px, the text size
        // is 14 and the first baseline is at 16.
        float h = getHeight() / (float) SECTIONS.length;
        paint.setTextSize(Math.max(1f, h * 0.7f));
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, h * (i + 1) - h * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Truncation toward zero maps y to a row: with 20 px rows, y = 45 gives row 2 ("C"),
            // and y = -10 also gives row 0.
            int index = (int) (event.getY() / (getHeight() / (float) SECTIONS.length));
            scrollToLetter(index);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 把列表滚到第 index 个字母（SECTIONS 中的下标）的第一项；没有该字母的项时不动。
     */
    public void scrollToLetter(int index) {
        // Rows from touches below the bar or well above it fall outside the range and are ignored.
        if (listView == null || index < 0 || index >= SECTIONS.length) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // ListView wraps its adapter when it has headers or footers, so the wrapped adapter is
            // checked for the interface.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (!(adapter instanceof CommonSectionIndexer)) {
            return;
        }
        // The section argument is the letter's character value, for example 66 for "B", so the
        // adapter must map character values to positions.
        int position = ((CommonSectionIndexer) adapter).getPositionForSection(SECTIONS[index].charAt(0));
        // -1 means the adapter has no item for that letter, and the list stays where it is.
        if (position != -1) {
            listView.setSelection(position);
        }
    }
}
