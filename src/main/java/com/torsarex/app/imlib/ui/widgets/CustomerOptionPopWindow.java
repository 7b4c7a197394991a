/*
 * A full-screen option popup with a single delete action. A tap on the inflated root view
 * dismisses it, and setListener wires the caller's handler to the delete text.
 */
package com.torsarex.app.imlib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.imlib.R;

public class CustomerOptionPopWindow extends PopupWindow {

    Context mContext;
    private View mContentView;
    private LayoutInflater mInflater;

    private TextView txtContactDelete;


    public CustomerOptionPopWindow(Context context) {
        super(context);
        this.mContext = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.popup_option_layout, null);
        // Because the window fills the screen, the root view catches taps around the menu. Once
        // setListener has given the delete text a handler, taps on it go there instead, so that
        // handler decides whether to dismiss.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txtContactDelete = (TextView) mContentView.findViewById(R.id.txt_contact_delete);

        setContentView(mContentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.CosuomerOptionPopupWindow);
        //设置PopupWindow的背景颜色
        setBackgroundDrawable(new ColorDrawable());
        //设置PopupWindow是否能响应外部点击事件
        setFocusable(true);
        // Together with the non-null background and focus, this lets touches outside the content
        // dismiss the window and lets key events such as back reach it.
        setOutsideTouchable(true);
        //设置PopupWindow是否能响应点击事件
        setTouchable(true);

        initView();
    }

    private void initView() {

    }

    public void setListener(View.OnClickListener listener) {
        txtContactDelete.setOnClickListener(listener);
    }
}
