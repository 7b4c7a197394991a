/*
 * Builds a fixed-size grey tip bubble holding the given text, closed by tapping its close view,
 * and shows it above an anchor view.
 */
package com.torsarex.app.classroomlib.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

/**
 * @Describe 灰色气泡提示框
 */

public class GreyTipPopWindow extends PopupWindow {


    private Context context;
    private View conrtentView;

    public GreyTipPopWindow(Context context, String content) {
        super(context);

        this.context = context;
        int width = ScreenUtil.instance(context).getScreenWidth();

        // The size comes from the screen width alone; a 1080-px-wide screen gives a 540 x 270
        // window.
        setHeight(width / 4);
        setWidth(width / 2);

        // Outside touches and focus are off, so in this class only the close view's click
        // dismisses the bubble.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new BitmapDrawable());
        conrtentView = LayoutInflater.from(context).inflate(R.layout.pop_gray_tip_window,null);
        View view = conrtentView.findViewById(R.id.view_clsoe);
        TextView text = (TextView) conrtentView.findViewById(R.id.tv_content);

        text.setText(content);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GreyTipPopWindow.this.dismiss();
            }
        });

        setContentView(conrtentView);

    }


    public void showUp2(View anchor) {

        final int[] anchorPos = new int[2];

        conrtentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int width = conrtentView.getMeasuredWidth();
        int height = conrtentView.getMeasuredHeight();
        anchor.getLocationOnScreen(anchorPos);


        // x is the anchor's centre minus 30 dp; y moves up by dip2px of five ninths of the
        // anchor's measured height using integer division, so a 90-px anchor passes 50.
        showAtLocation(anchor, Gravity.NO_GRAVITY, anchorPos[0] + anchor.getWidth() / 2 - DensityUtils.dip2px(context, 30.0F), anchorPos[1] - DensityUtils.dip2px(context, anchor.getMeasuredHeight() * 5 / 9));
    }
}
