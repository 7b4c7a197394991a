/*
 * Full-screen popup that shows the two texts from a WjInfoModel and up to two action buttons,
 * whose visibility follows the model's flags. It is displayed from the constructor: initView fills
 * the views, sizes the popup to the screen, dims the activity window through backgroundAlpha and
 * shows it centred. Each of the three controls dismisses it and sets the window alpha back to 1.
 * The questionnaire button opens a web page through IndustryLibManager's listener, and the
 * membership button navigates by ARouter path.
 */
package com.torsarex.app.industrylib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.WjInfoModel;

public class GraduateSchoolPopWindow extends PopupWindow {
    private TextView tv_know;
    private Context mContext;
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public GraduateSchoolPopWindow(Activity context, WjInfoModel bean) {
        initView(context,bean);
    }


    private void initView(Activity context,WjInfoModel bean) {
        this.mContext = context;
        ScreenUtil screen = ScreenUtil.instance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_graduate_popwindow, null);
        RelativeLayout llay = (RelativeLayout) view.findViewById(R.id.llay);
        TextView wjInfo = view.findViewById(R.id.tv_wj_info);
        TextView vipInfo  = view.findViewById(R.id.tv_vip_info);
        TextView wjBtn  = view.findViewById(R.id.tv_wj_btn);
        TextView vipBtn  = view.findViewById(R.id.tv_vip_btn);
        ImageView closeBtn  = view.findViewById(R.id.tv_vip_info_close);
        RelativeLayout rlClose = view.findViewById(R.id.rl_tv_vip_info_close);
        wjInfo.setText(bean.getWjInfo());
        vipInfo.setText(bean.getVipInfo());

        if(bean.isWjBtn()){
            wjBtn.setVisibility(View.VISIBLE);
        }else{
            wjBtn.setVisibility(View.GONE);
        }
        if(bean.isVipBtn()){
            vipBtn.setVisibility(View.VISIBLE);
        }else{
            vipBtn.setVisibility(View.GONE);
        }
        setContentView(view);
        setWidth(screen.getScreenWidth());
        setHeight(screen.getScreenHeight());
        // The window is dimmed before showing, and every button handler below restores alpha 1
        // after dismiss.
        backgroundAlpha((Activity) mContext, 0.4f);
        // Shown centred right away, so creating the object displays it.
        showAtLocation(llay, Gravity.CENTER, 0, 0);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                backgroundAlpha((Activity) mContext, 1f);
            }
        });
        wjBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is BASE_SERVER_H5 joined with a fixed page path; the other arguments
                // are fixed values.
                IndustryLibManager.getLibListener().jumpWebView(mContext,BaseRequestConst.BASE_SERVER_H5+"appH5New/index.html#/industryData_questionnaireList",
                        "1",null,"售后服务调查","","","1");
                dismiss();
                backgroundAlpha((Activity) mContext, 1f);
            }
        });
        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes by route path through ARouter.
                ARouter.getInstance().build( "/UserLib/PaidMemberActivity"  ).navigation();
                dismiss();
                backgroundAlpha((Activity) mContext, 1f);
            }
        });


    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(Activity mContex, float bgAlpha) {
        // The alpha applies to the whole activity window: 0.4 makes it translucent and 1 restores
        // it. FLAG_DIM_BEHIND is added on every call and is not cleared here.
        WindowManager.LayoutParams lp = mContex.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContex.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContex.getWindow().setAttributes(lp);
    }

    /**
     * 显示弹窗
     */
    public void showPpw(View v) {
        // From API 24 on, the height is the distance from the anchor's bottom edge to the bottom
        // of the display, e.g. 1920 − 300 = 1620 px. Earlier versions keep the full screen height
        // set in initView.
        if (Build.VERSION.SDK_INT >= 24) {//android 7.0
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            setHeight(v.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            showAsDropDown(v);
        } else {
            showAsDropDown(v);
        }
    }
}
