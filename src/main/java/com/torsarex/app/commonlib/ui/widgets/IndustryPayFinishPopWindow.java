/*
 * A full-screen popup that shows itself as soon as it is constructed, centered over the activity's
 * decor view, and dims the activity window to half alpha. Tapping tv_know dismisses it, restores
 * full alpha and calls the click callback with empty arguments. The callback must therefore be set
 * through setOnDiscussListListener right after construction, before the button is tapped. showPpw
 * is a separate way to show it anchored below a view.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.app.Activity;
import android.content.Context;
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

import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

public class IndustryPayFinishPopWindow extends PopupWindow {
    private TextView tv_know;
    private Context mContext;
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener){
        this.onClickCallBackListener = onClickCallBackListener;
    }


    /**
     * The constructor itself shows the window, so callers don't call a show method.
     */
    public IndustryPayFinishPopWindow(Activity context){
        initView(context);
    }

    private void initView(Activity context) {
        mContext=context;
        ScreenUtil screen=ScreenUtil.instance(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_payed_popwindow, null);
        LinearLayout llay = contentView.findViewById(R.id.llay);
        tv_know = contentView.findViewById(R.id.tv_know);
        setContentView(contentView);
        // The size comes from ScreenUtil's screen width and height, so the popup covers the whole
        // screen.
        this.setWidth(screen.getScreenWidth());
        this.setHeight(screen.getScreenHeight());

        // ColorDrawable(0) gives a fully transparent background, so only the layout's own content
        // is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        backgroundAlpha((Activity) mContext,0.5f);

        this.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backgroundAlpha((Activity) mContext,1f);
                // The callback carries no view or order data: null, empty strings, zeros and
                // false.
                onClickCallBackListener.OnClickButton(null,"",0,"",0,false);
            }
        });
    }
    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND. 0.5f fades it to half,
     * and 1f restores it.
     */
    public void backgroundAlpha(Activity activity, float f) {
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        localLayoutParams.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(localLayoutParams);
    }

    public void showPpw(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            //计算anchor底部到屏幕底部的高度
            view.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920 px tall display and an anchor whose visible bottom is at 400
            // give a popup height of 1520.
            int heightDifference = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            setHeight(heightDifference);
            showAsDropDown(view);
        } else {
            // Below N the height set in initView is kept.
            showAsDropDown(view);
        }
    }

    public interface OnClickCallBackListener {
        void OnClickButton(View view, String action, int orderId, String orderNum, int isRemind, boolean isRefresh);
    }
}
