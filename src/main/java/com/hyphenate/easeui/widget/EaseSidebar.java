/*
 * Draws A to Z and "#" in equal vertical bands and turns a touch or drag into one of those
 * letters. scrollTo then searches the attached ListView's adapter for the first EaseUser or
 * FriendRelationModel whose initial letter matches, ignoring case. It selects that row, allowing
 * for header views. setListView must be called first; until then touches find no list and do
 * nothing.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.hyphenate.easeui.domain.EaseUser;
import com.torsarex.app.imlib.model.FriendRelationModel;

/**
 * The letter index beside a contact list: touching a letter scrolls the list to the first row
 * whose initial letter is that one.
 */
public class EaseSidebar extends View {

    /**
     * 27 labels; "#" only matches rows whose initial letter is "#" itself, and items of other
     * types get a null initial that never matches.
     */
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context) {
        this(context, null);
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#8C8C8C"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label sits at the bottom of its band: with a height of 540 the band is 20, so "A"
        // has its baseline at y=20 and "#" at y=540.
        float h = getHeight() / (float) SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, h * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The band index comes from the touch: y=45 with 20-pixel bands gives 2, which is "C".
            // The clamp maps drags above the top or past the bottom to "A" or "#".
            int index = (int) (event.getY() / (getHeight() / (float) SECTIONS.length));
            scrollTo(SECTIONS[Math.max(0, Math.min(SECTIONS.length - 1, index))]);
        }
        // Claiming every event keeps the MOVE events coming after the DOWN.
        return true;
    }

    /** Scrolls the list to the first row of this letter; false when no row has it. */
    public boolean scrollTo(String letter) {
        if (listView == null) {
            return false;
        }
        Adapter adapter = listView.getAdapter();
        // Unwrapped so that positions count data rows only; the header count is added back when
        // the row is selected.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            String initial = item instanceof EaseUser ? ((EaseUser) item).getInitialLetter()
                    : item instanceof FriendRelationModel ? ((FriendRelationModel) item).getInitialLetter() : null;
            if (letter.equalsIgnoreCase(initial)) {
                listView.setSelection(i + listView.getHeaderViewsCount());
                return true;
            }
        }
        return false;
    }
}
