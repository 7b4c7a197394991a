/*
 * Builds the sheet in code. builder() creates the root column, the item column, the cancel row and
 * the Dialog, addSheetItem appends rows, and show displays the dialog. builder must run first,
 * because every method except isShowing uses dialog or itemsLayout. Rows are 50 dp tall with 1 px
 * dividers, and the cancel row sits 8 dp below the items. Positions are counted from items, so
 * they start at 1 and follow the order of the addSheetItem calls.
 */
package com.torsarex.app.frameworklib.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel button:
 * new ActionSheetDialog(ctx).builder().addSheetItem(text, color, listener)...show().
 * A choice dismisses the sheet and calls its listener with its 1-based position.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * These hex strings are parsed with Color.parseColor in row.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        /**
         * This returns the hex colour string, not the constant's name.
         */
        public String getName() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;
    private TextView cancelView;
    private final List<TextView> items = new ArrayList<>();
    /**
     * This optional action runs after the cancel button has dismissed the sheet.
     */
    private View.OnClickListener cancelClick;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // density converts dp to px. At density 2 a 50 dp row is 100 px and the 8 dp gap is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the 8 dp gap above the cancel row.
        root.setBackgroundColor(0xFFF2F2F2);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelView = row(context.getString(R.string.cancel), "#333333");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        lp.topMargin = (int) (8 * density);
        root.addView(cancelView, lp);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss does not fire the dialog's OnCancelListener, so cancelClick is the only
                // hook for this button.
                dialog.dismiss();
                if (cancelClick != null) {
                    cancelClick.onClick(v);
                }
            }
        });
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width places the sheet along the bottom of the screen. With
            // no window the dialog keeps its default placement.
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
        return this;
    }

    private TextView row(String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTextColor(Color.parseColor(color));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * listener hears a back press / outside touch; cancelClick the cancel button.
     */
    public ActionSheetDialog setOnCancelListener(DialogInterface.OnCancelListener listener, View.OnClickListener cancelClick) {
        dialog.setOnCancelListener(listener);
        this.cancelClick = cancelClick;
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // position is computed before items.add, so the first item is 1 and the third call gets 3.
        final int position = items.size() + 1;
        // A null colour falls back to Blue.
        TextView tv = row(text, (color == null ? SheetItemColor.Blue : color).getName());
        float density = context.getResources().getDisplayMetrics().density;
        // A divider is added only before items after the first, so there is none above the first
        // row or below the last.
        if (!items.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        itemsLayout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        items.add(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack it over this one.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        // The null check lets isShowing be called before builder, when it returns false.
        return dialog != null && dialog.isShowing();
    }
}
