/*
 * Full-screen popup with a translucent backdrop whose content is pushed down by a top spacer.
 * showPopWindow sets the spacer's height and then shows the popup at the window origin, so the
 * content starts that many pixels down. Tapping the stretch area dismisses it.
 */
package com.torsarex.app.devicelib.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

/**
 * 描    述: 设备信息Pop
 */

public class DeviceDetailInformationZKJLPopWin extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mainView;


    private LinearLayout llStretch;
    /**
     * Top spacer whose height showPopWindow sets before each show.
     */
    private View viewTop;


    public DeviceDetailInformationZKJLPopWin(Context context) {
        this.mContext = context;
        mainView = LayoutInflater.from(mContext).inflate(R.layout.layout_device_detail_information_zkjl_pop_win, null);

        llStretch = (LinearLayout) mainView.findViewById(R.id.ll_stretch);
        llStretch.setOnClickListener(this);
        viewTop = (View) mainView.findViewById(R.id.view_top);

        setContentView(mainView);
        setOutsideTouchable(true);
        setWidth(ScreenUtil.instance(mContext).getScreenWidth());
        setHeight(ScreenUtil.instance(mContext).getScreenHeight());

        // 把背景变为半透明色

        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_stretch) {
            dismiss();
        }
    }

    /**
     * height is applied to the spacer directly as pixels, replacing its layout params with
     * full-width ones.
     */
    public void showPopWindow(View parent,int height) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.height =  height;
        viewTop.setLayoutParams(linearParams);
        // Offset 0,0 from the top-left puts the popup at the window origin, so the spacer height
        // alone decides where the content begins.
        showAtLocation(parent,  Gravity.LEFT | Gravity.TOP, 0, 0);
    }
}
