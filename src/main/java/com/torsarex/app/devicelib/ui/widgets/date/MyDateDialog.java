/*
 * Builds a dialog in code that is anchored to the bottom of the screen: a header row with a cancel
 * button, a title and a confirm button, followed by the caller's picker view below it. builder
 * must run first because it creates every view that the setters and show use; the setters return
 * this for chaining. Each button handler runs the caller's listener and then dismisses the dialog.
 */
package com.torsarex.app.devicelib.ui.widgets.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部的日期选择框：标题、放进来的滚轮 view、取消和确定两个按钮；点按钮先回调再关闭。
 * 用法：new MyDateDialog(context).builder().setTitle(..).setView(..).setPositiveButton(..).show()
 */
public class MyDateDialog {

    private final Context context;
    /**
     * Null until builder runs, so show requires builder to have been called first.
     */
    private Dialog dialog;
    private LinearLayout content;
    private TextView txtTitle;
    private TextView btnNegative;
    private TextView btnPositive;

    public MyDateDialog(Context context) {
        this.context = context;
    }

    public MyDateDialog builder() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        // The order of the addView calls puts cancel on the left, the title in the centre filling
        // the remaining width with weight 1, and confirm on the right.
        btnNegative = button("取消");
        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextColor(Color.parseColor("#333333"));
        btnPositive = button("确定");
        btnPositive.setTextColor(Color.parseColor("#F10215"));
        bar.addView(btnNegative);
        bar.addView(txtTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(btnPositive);
        content.addView(bar);

        dialog = new Dialog(context);
        dialog.setContentView(content);
        // The window can be null, so the bottom gravity and the full-width, wrap-content size are
        // applied only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts 15 dp to pixels; at a density of 2 this gives 30 px of padding.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    public MyDateDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    public MyDateDialog setView(View view) {
        // A view can have only one parent, so a reused picker view is detached from its previous
        // parent first; otherwise addView throws IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Each call appends another view below the ones added earlier.
        content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyDateDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and the dialog still closes.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public MyDateDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Does nothing before builder runs or when the dialog is not showing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
