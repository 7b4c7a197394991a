/*
 * Shows a full-screen popup as soon as it is constructed and dims the host activity's window while
 * the popup is open. The constructor inflates the layout, sizes the popup to the screen and shows
 * it centred. Tapping tv_know dismisses the popup, restores full window opacity and then notifies
 * the listener set through setOnDiscussListListener. That listener must be set before the tap,
 * because the click handler calls it without a null check.
 */
package com.torsarex.app.industrylib.ui.widgets;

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

import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;

public class PayFinishPopWindow extends PopupWindow{
    private Context mContext;
    private TextView tv_know;
    private OnClickCallBackListener onClickCallBackListener;
    public void setOnDiscussListListener(OnClickCallBackListener onDiscussListListener){
        this.onClickCallBackListener = onDiscussListListener;
    }
    public PayFinishPopWindow(Activity context) {
        initView(context);
    }
    private void initView(final Activity mContext){
        this.mContext = mContext;
        ScreenUtil screenUtil = ScreenUtil.instance(mContext);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_payed_popwindow,null);
        LinearLayout llay = (LinearLayout)popView.findViewById(R.id.llay);
        tv_know = (TextView)popView.findViewById(R.id.tv_know);
        setContentView(popView);
        setWidth(screenUtil.getScreenWidth());
        setHeight(screenUtil.getScreenHeight());
        setBackgroundDrawable(new ColorDrawable(00000000));
        // Dims the whole activity window to half opacity; the tv_know click sets it back to 1.0.
        backgroundAlpha(mContext,0.5f);
        showAtLocation(llay, Gravity.CENTER, 0, 0);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                backgroundAlpha(mContext,1.0f);
                // Fires after dismiss and the alpha reset, with fixed placeholder arguments, so
                // the listener only learns that the button was pressed.
                onClickCallBackListener.OnClickButton(null,"",0,"",0,false);
            }
        });
    }
    /**
     * Changes the alpha of the activity's window, not the popup's, and adds FLAG_DIM_BEHIND before
     * applying the attributes.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
    public void showPpw(View v) {
        if (Build.VERSION.SDK_INT >= 24) {//如果是android7.0,需要做如下测试
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            // Height is the space from the anchor's visible bottom to the display bottom. For
            // example, a display 1920 pixels tall with rect.bottom 300 gives 1620, so the
            // drop-down fills exactly the area below the anchor.
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(v);
        } else {
            showAsDropDown(v);
        }
    }
}
