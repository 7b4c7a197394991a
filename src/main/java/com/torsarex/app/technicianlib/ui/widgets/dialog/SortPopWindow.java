/*
 * Shows a popup with three sort rows, highlights the row picked by index and passes row taps to a
 * listener. The constructor sets the width to two thirds of the screen and inflates the layout. It
 * then resets all three rows to the plain style before styling the chosen one, so that order
 * matters. Each row's click handler reads the listener field when the tap happens, so a listener
 * set after construction still gets taps. Taps with no listener set do nothing. showUp places the
 * popup below an anchor, and showUp2 places it at a screen point worked out from the anchor.
 */
package com.torsarex.app.technicianlib.ui.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;

/**
 * 排序弹窗
 */
public class SortPopWindow extends PopupWindow {
    private Context context;
    private View conrtentView;
    /**
     * Stays null until setOnClickViewItemLister is called, and each click handler checks it for
     * null before calling it.
     */
    private OnClickViewItemLister onClickViewItemLister;
    public void setOnClickViewItemLister(OnClickViewItemLister onClickViewItemLister) {
        this.onClickViewItemLister = onClickViewItemLister;
    }

    public SortPopWindow(final Context context, int index, View v) {
        super(context);
        this.context = context;
        // Integer division runs before the multiply, so a 1000 px screen gives 1000 / 3 = 333,
        // then 666, not 667.
        this.setWidth(ScreenUtil.instance(context).getScreenWidth() / 3 * 2);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // The layout is inflated with no parent, so it is not attached here; setContentView
        // attaches it to the window.
        conrtentView = LayoutInflater.from(context).inflate(R.layout.dialog_sort_layout, null);

        RelativeLayout rl_new = (RelativeLayout) conrtentView.findViewById(R.id.rl_new);
        final TextView tv_new = (TextView) conrtentView.findViewById(R.id.tv_new);
        final ImageView iv_new = (ImageView) conrtentView.findViewById(R.id.iv_new);

        RelativeLayout rl_num = (RelativeLayout) conrtentView.findViewById(R.id.rl_num);
        final TextView tv_num = (TextView) conrtentView.findViewById(R.id.tv_num);
        final ImageView iv_num = (ImageView) conrtentView.findViewById(R.id.iv_num);

        RelativeLayout rl_time = (RelativeLayout) conrtentView.findViewById(R.id.rl_time);
        final TextView tv_time = (TextView) conrtentView.findViewById(R.id.tv_time);
        final ImageView iv_time = (ImageView) conrtentView.findViewById(R.id.iv_time);

        /** 刷新UI **/
        setTextViewColor(tv_new, tv_num, tv_time, iv_new, iv_num, iv_time);

        /** 选中条目 **/
        selectView(index, tv_new, tv_num, tv_time, iv_new, iv_num, iv_time);

        // The row codes are fixed: new is 1, num is 2 and time is 3, the same as the cases in
        // selectView. A tap neither restyles rows nor dismisses the popup; the listener has to do
        // that.
        rl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickViewItemLister != null) {
                    // The label passed on is the row's current text with outer whitespace trimmed.
                    onClickViewItemLister.itemOnclick(2, tv_num.getText().toString().trim());
                }
            }
        });

        rl_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickViewItemLister != null) {
                    onClickViewItemLister.itemOnclick(1, tv_new.getText().toString().trim());
                }
            }
        });

        rl_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickViewItemLister != null) {
                    onClickViewItemLister.itemOnclick(3, tv_time.getText().toString().trim());
                }

            }
        });

        this.setContentView(conrtentView);
    }

    //设置选中
    public void selectView(int index, TextView tv_new, TextView tv_num, TextView tv_time, ImageView iv_new, ImageView iv_num, ImageView iv_time) {
        // An index other than 1, 2 or 3 matches no case, so every row keeps the plain style that
        // setTextViewColor just applied.
        switch (index) {
            case 1:
                tv_new.setTextColor(Color.parseColor("#4285F5"));
                tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_new.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_num.setTextColor(Color.parseColor("#4285F5"));
                tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_num.setVisibility(View.VISIBLE);
                break;

            case 3:
                tv_time.setTextColor(Color.parseColor("#4285F5"));
                tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    //刷新UI
    public void setTextViewColor(TextView tv_new, TextView tv_num, TextView tv_time, ImageView iv_new, ImageView iv_num, ImageView iv_time) {
        // Puts every row back in the plain style before selectView picks one. INVISIBLE rather
        // than GONE keeps each icon's space, so rows don't shift when the highlight moves.
        tv_new.setTextColor(Color.parseColor("#333333"));
        tv_num.setTextColor(Color.parseColor("#333333"));
        tv_time.setTextColor(Color.parseColor("#333333"));

        tv_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_num.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        iv_new.setVisibility(View.INVISIBLE);
        iv_num.setVisibility(View.INVISIBLE);
        iv_time.setVisibility(View.INVISIBLE);
    }

    public void showUp(View parent) {
        // Shows below the anchor, moved 70 px to the right, with the last argument passed as the
        // gravity.
        showAsDropDown(parent, 70, 0, 5);
    }

    public void showUp2(View parent) {
        // Zero specs measure as UNSPECIFIED, so the content reports its natural size even before
        // the popup is shown.
        conrtentView.measure(0, 0);
        conrtentView.getMeasuredWidth();
        conrtentView.getMeasuredHeight();
        int[] location = new int[2];
        // Fills location with the anchor's top-left corner in screen coordinates, x first and then
        // y.
        parent.getLocationOnScreen(location);
        // The x position is the anchor's horizontal centre minus 30 dp. For y, a 90 px anchor
        // gives 90*5/9 = 50 by integer division, and that 50 is used as pixels.
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - DensityUtils.dip2px(context, 30), location[1] -
                parent.getMeasuredHeight() * 5 / 9);
    }


    public interface OnClickViewItemLister {
        /**
         * outentIndex is 1, 2 or 3 for the new, num and time rows, and content is that row's
         * trimmed label.
         */
        void itemOnclick(int outentIndex, String content);
    }

}
