/*
 * Pop-up for typing a name, built from a layout through PopupWindowBuilder. The constructor
 * inflates the layout and wires the confirm and cancel views by id if the layout has them. Confirm
 * passes the trimmed text and a null bean to MyListenerCustomPopWindow, but only when the text is
 * not empty; cancel closes the window. Confirm does not close it, so closing after confirm is up
 * to the caller through dissmiss. The show methods return this, so creating and showing can be
 * chained.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonProductLineBean;

/**
 * 输入名称的弹窗（选产品线/品牌时“其他”项）：确认时把输入的名称交给 MyListenerCustomPopWindow；
 * 没有输入时不回调。用 PopupWindowBuilder 创建。
 */
public class CoustomPopWindow {

    private final PopupWindow popupWindow;
    private final View contentView;

    private CoustomPopWindow(final PopupWindowBuilder builder) {
        // Inflating with a null parent means the layout's root size attributes are not applied;
        // the window uses the builder's width and height instead.
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        // The last argument makes the window focusable so the EditText can take keyboard input.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // 0 is the builder default and means the window keeps its default animation.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Any of these three views may be missing from the layout; each is null-checked before
        // use.
        final EditText input = contentView.findViewById(R.id.et_pop_input_name);
        View confirm = contentView.findViewById(R.id.tv_pop_confirm);
        View cancel = contentView.findViewById(R.id.tv_pop_cancel);
        if (confirm != null) {
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming means input of only spaces counts as empty and triggers no
                    // callback.
                    String name = input == null ? "" : input.getText().toString().trim();
                    if (!TextUtils.isEmpty(name) && builder.listener != null) {
                        builder.listener.onConfirmClick(name, null);
                    }
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissmiss();
                }
            });
        }
    }

    public View getContentView() {
        return contentView;
    }

    public CoustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CoustomPopWindow showCenter(View parent) {
        return showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dissmiss() {
        // Checks first so calling it on a window that isn't showing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface MyListenerCustomPopWindow {
        /**
         * @param brandString     输入的名称
         * @param productLineBean 选中的项（只输入名称时为 null）
         */
        void onConfirmClick(String brandString, CommonProductLineBean productLineBean);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private int layoutId;
        /**
         * -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so by default the window wraps its
         * content.
         */
        private int width = -2;
        private int height = -2;
        private int animationStyle;
        private MyListenerCustomPopWindow listener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        /**
         * Must be called with a valid layout id before create; the default of 0 is passed to the
         * inflater as is.
         */
        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setMyListener(MyListenerCustomPopWindow listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new window from the builder's current settings.
         */
        public CoustomPopWindow create() {
            return new CoustomPopWindow(this);
        }
    }
}
