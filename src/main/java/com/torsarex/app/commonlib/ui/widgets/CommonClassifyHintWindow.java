/*
 * Pop-up window that shows a fixed hint text on a rounded, semi-transparent dark box, built
 * entirely in code. A tap on the text dismisses the window and then calls the ClickListener set by
 * setOnCallBackListener; touches outside also close it.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 分类已选满时的提示弹窗；点一下关闭并回调 ClickListener。
 */
public class CommonClassifyHintWindow extends PopupWindow {

    private ClickListener listener;

    public CommonClassifyHintWindow(Activity activity) {
        super(activity);
        // Sizes are scaled by screen density: at density 3 the padding is 48 px and the corner
        // radius 24 px.
        float density = activity.getResources().getDisplayMetrics().density;
        TextView hint = new TextView(activity);
        hint.setText("最多只能添加9个分类，请先删除部分已选分类");
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        hint.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        hint.setBackground(bg);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // The callback carries no data; both arguments are always empty strings here.
                    listener.onPopWindowClick("", "");
                }
            }
        });
        setContentView(hint);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a non-null background drawable, lets a touch
        // outside the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnCallBackListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onPopWindowClick(String id, String url);
    }
}
