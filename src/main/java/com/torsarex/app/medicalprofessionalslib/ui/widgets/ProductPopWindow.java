/*
 * Shows a full-screen popup with a title and an introduction text. Building it displays it at
 * once, centered over the activity's decor view, with the activity window dimmed to alpha 0.5. The
 * tv_know button dismisses it and sets alpha back to 1.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.medicalprofessionalslib.R;

public class ProductPopWindow extends PopupWindow {
    private Context mContext;
    private TextView tv_know;

    public ProductPopWindow(Activity context, String title, String introduce) {
        initView(context, title, introduce);
    }

    private void initView(Activity context, String title, String introduce) {
        mContext = context;
        ScreenUtil screenUtil = ScreenUtil.instance(context);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_product_popwindow, null);
        LinearLayout llay = rootView.findViewById(R.id.llay);
        tv_know = rootView.findViewById(R.id.tv_know);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_introduce = rootView.findViewById(R.id.tv_introduce);
        tv_title.setText(title);
        tv_introduce.setText(introduce);

        setContentView(rootView);
        setWidth(screenUtil.getScreenWidth());
        setHeight(screenUtil.getScreenHeight());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called before showAtLocation so the activity is already dimmed when the popup appears.
        backgroundAlpha(((Activity) mContext), 0.5f);
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Restoring alpha happens only in this handler; any other way of dismissing the
                // popup leaves the window at 0.5.
                backgroundAlpha((Activity) mContext, 1);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, for example 0.5 for half, and adds
     * FLAG_DIM_BEHIND on every call.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Below API 24 the full-screen size is kept. From 24 on, the height becomes the space under
     * the anchor, for example 1920 minus a bottom of 400 gives 1520.
     */
    public void showPpw(View asView) {
        if (Build.VERSION.SDK_INT < 24) {
            showAsDropDown(asView);
        } else {
            Rect rect = new Rect();
            asView.getGlobalVisibleRect(rect);
            int h = asView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(asView);
        }
    }
}
