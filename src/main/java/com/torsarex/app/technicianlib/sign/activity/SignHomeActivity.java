/*
 * Drives the daily sign-in page, which holds a month calendar, the total sign days, a rank, a
 * prize list, a reminder switch and a sign button. initViewsAndEvents binds views and starts
 * loadData, which asks querySignPersonal for the user's data by a millisecond timestamp string and
 * fills the widgets and adapter. The calendar's DateListener keeps nowTime and the month labels in
 * step, and the month buttons reload from nowTime. Signing goes through addSign and then reloads.
 * The reminder switch may send the user to system settings, with isToSetting carrying the recheck
 * into onResume.
 */
package com.torsarex.app.technicianlib.sign.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.SignHelp;
import com.galtatec.common.module.ComSignHomeModel;
import com.galtatec.common.module.SignModel;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonDataUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.calendar.SignCalendarView;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.sign.adapter.SignHomePrizeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:   签到首页
 */
public class SignHomeActivity extends BaseActivity {
    /**
     * Switches among loading, content, empty and error views; the error view's retry button calls
     * loadData again.
     */
    private MultiStateView multiStateView;
    private RecyclerView rlv_home_view;
    private SignHomePrizeAdapter signHomePrizeAdapter;
    private NestedScrollView scroll_root_view;
    /**
     * Lets only the first loadData show the loading view; later reloads keep the current view
     * until the response arrives.
     */
    private boolean isloadeddetail = false;
    private View view_bottom_line, view_bar;
    /**
     * ll_after_month steps the calendar back a month and ll_last_month steps it forward, matching
     * the labels written in the DateListener.
     */
    private LinearLayout ll_list_into, ll_title_bg_view,ll_last_month,ll_after_month,ll_remind_tips;
    private TextView tv_total_num, tv_rank_num, tv_title;
    private ImageView iv_remind_tips, iv_back, iv_share;

    /**
     * Empty list handed to the adapter at creation; gift data later reaches the adapter through
     * setList.
     */
    private List<SignModel> dataList = new ArrayList<>();
    /**
     * Server string compared with "0" by the reminder click to choose between a permission check
     * and a direct toggle.
     */
    private String remindTips = "0"; //1 已开启，0 未开启
    /**
     * Written only by the DateListener as year-month-01 12:12:12 with no zero padding, so month 3
     * gives "-3-01 12:12:12" after the year; it stays empty until the listener first fires.
     */
    private String nowTime = "";
    private SignCalendarView signCalendarView;
    private TextView tv_data_name,tv_after_month,tv_last_month,tv_sign;
    /**
     * Server flag; while true, tapping tv_sign does nothing.
     */
    private boolean signToday = false;


    /**
     * No extras are read.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign_home;
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent so the header image shows behind it.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // Captured once, so every later retry asks again for the launch time rather than the
        // current time.
        final long currentTimeMillis = System.currentTimeMillis();
        // Sizes the spacer to the status bar height so the title bar sits below the transparent
        // status bar.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(currentTimeMillis+"");
            }
        });
        // The request starts before the adapter is built below; onSuccess checks the adapter for
        // null before using it.
        loadData(currentTimeMillis+"");
     setDataList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rlv_home_view.setLayoutManager(layoutManager);
        // Lets the list scroll with the outer NestedScrollView, whose scroll position drives the
        // title fade.
        rlv_home_view.setNestedScrollingEnabled(false);
        signHomePrizeAdapter = new SignHomePrizeAdapter(mContext, dataList);
        rlv_home_view.setAdapter(signHomePrizeAdapter);
    }
    /**
     * Finds the calendar and month labels and registers the listener that keeps nowTime and the
     * labels in step with the shown month.
     */
    private void setDataList(){
        signCalendarView = (SignCalendarView)findViewById(R.id.calendarView);
        tv_data_name = (TextView)findViewById(R.id.tv_data_name);
        tv_after_month = (TextView)findViewById(R.id.tv_after_month);

        tv_last_month = (TextView)findViewById(R.id.tv_last_month);
        signCalendarView.setDateListener(new SignCalendarView.DateListener() {
            @Override
            public void change(int year, int month) {
                tv_data_name.setText(String.format("%s年%s月",year,month));
                nowTime = String.format("%s-%s-",year,month)+"01 12:12:12";
                // Wraps at year ends: month 1 gives neighbours 12 and 2, month 12 gives 11 and 1;
                // the year itself is not changed.
                int lastMonth = month;
                int nextMonth = month;
                if(month == 1){
                    lastMonth = 12;
                }else{
                    lastMonth--;
                }
                if(month == 12){
                    nextMonth = 1;
                }else{
                    nextMonth++;
                }
                // tv_after_month shows the previous month and tv_last_month the next one.
                tv_after_month.setText(String.format(" %s月",lastMonth));
                tv_last_month.setText(String.format(" %s月",nextMonth));
            }
        });
    }
    /**
     * The parameter shadows the nowTime field; callers pass either a current-time millisecond
     * string or nowTime converted by date2TimeStamp.
     */
    private void loadData(String nowTime) {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }

        CommonRequestApi.querySignPersonal(nowTime, new BaseRequestApi.ResponseMoldel<ComSignHomeModel>() {
            @Override
            public void onSuccess(ComSignHomeModel model) {
                // Content is shown first and may then be replaced by the empty view when no gifts
                // come back, even though the counters below are still filled.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (model != null) {
                    if (signHomePrizeAdapter != null && model.getGiftList() != null && model.getGiftList().size() > 0) {
                        signHomePrizeAdapter.setList(model.getGiftList());
                    } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }

                    signToday = model.isSignToday();
                    tv_total_num.setText(model.getAllSignDays() + "");
                    // A rank of "0" is shown as " - ".
                    tv_rank_num.setText(model.getRank().equals("0") ? " - " : model.getRank());
                    remindTips = model.getRemindTips();
                    // Icon reflects the reminder state; any value other than "0" counts as on.
                    if(model.getRemindTips().equals("0")){
                        iv_remind_tips.setImageResource(R.drawable.qiandao_weiqian);
                    }else{
                        iv_remind_tips.setImageResource(R.drawable.qiandao_yiqian);
                    }

                    // Button text follows today's sign state.
                    if(!signToday){
                        tv_sign.setText("立即签到");
                    }else{
                        tv_sign.setText("今日已签到 明天再来吧！");
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Shows the error view, whose retry button reloads.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * The two-argument $ calls also register the shared onClick listener on the month buttons,
     * reminder switch and sign button.
     */
    private void findViewId() {

        rlv_home_view = $(R.id.rlv_home_view);
        multiStateView = $(R.id.multi_sign_home_state_view);
        scroll_root_view = $(R.id.scroll_root_view);
        view_bottom_line = $(R.id.view_bottom_line);
        view_bar = $(R.id.view_bar);
        ll_list_into = $(R.id.ll_list_into);
        tv_total_num = $(R.id.tv_total_num);
        tv_rank_num = $(R.id.tv_rank_num);
        iv_remind_tips = $(R.id.iv_remind_tips);
        iv_back = $(R.id.iv_back);
        iv_share = $(R.id.iv_share);
        tv_title = $(R.id.tv_title);
        ll_title_bg_view = $(R.id.ll_title_bg_view);
        ll_last_month = $(R.id.ll_last_month,onClick);
        ll_after_month = $(R.id.ll_after_month,onClick);
        ll_remind_tips = $(R.id.ll_remind_tips,onClick);
        tv_sign = $(R.id.tv_sign,onClick);


        // Title bar starts fully transparent; mutate gives this view its own drawable state so the
        // alpha does not reach other users of the same drawable.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        tv_title.setTextColor(Color.argb(0, 255, 255, 255));

        // White icons and no divider for the transparent header state.
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        iv_share.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        view_bottom_line.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);

        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the bar over the first 255dp of scroll: at half of that distance number is
                // 0.5 and alpha is (int)127.5 = 127, used for both the background and the dark
                // gray title.
                int difDis = DensityUtil.dip2px(mContext, 255);
                if (scrollY <= difDis) {
                    Drawable mDrawable = ll_title_bg_view.getBackground().mutate();
                    float number = (float) scrollY / difDis;
                    int alpha = (int) (number * 255);
                    mDrawable.setAlpha(alpha);
                    tv_title.setTextColor(Color.argb(alpha, 51, 51, 51));

                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    iv_share.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    view_bottom_line.setVisibility(View.GONE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(SignHomeActivity.this, false);
                } else {
                    ll_title_bg_view.getBackground().mutate().setAlpha(255);
                    tv_title.setTextColor(Color.argb(255, 51, 51, 51));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_share.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    view_bottom_line.setVisibility(View.VISIBLE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(SignHomeActivity.this, true);
                }
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share image and page are both built from the H5 share base address.
                String proPic = BaseRequestConst.BASE_SERVER_H5_SHARE + "signInNew/images/to-share.png";
                MicroClassSettingsUtils.showDialog(mContext, "100", "100", "您的好友邀请您来好医工App签到啦", "坚持每日签到，赢学习好礼，最高价值5万大礼包", proPic, BaseRequestConst.BASE_SERVER_H5_SHARE + "signInNew/index.html", false);
            }
        });

        ll_list_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sign list page.
                SignHelp.startSignListActivity();
            }
        });
    }
    /**
     * Routes clicks of the four views registered in findViewId by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_after_month) {
                // nowTime is written only by the DateListener, so this reload uses whatever month
                // that listener last reported.
                signCalendarView.showPreviousMonth();
                loadData(CommonDataUtils.date2TimeStamp(nowTime, "yyyy-MM-dd HH:mm:ss"));
            } else if (v.getId() == R.id.ll_last_month) {
                signCalendarView.showNextMonth();
                loadData(CommonDataUtils.date2TimeStamp(nowTime, "yyyy-MM-dd HH:mm:ss"));
            }else if(v.getId() == R.id.tv_sign){
                // Ignored once signed today; otherwise the calendar returns to the current month
                // before the sign request is sent.
                if(!signToday){
                    signCalendarView.backCurrentMonth();
                    addSign();
                }
            }else if(v.getId() == R.id.ll_remind_tips){
                // When off, the reminder is turned on only after the notification check passes;
                // when on, it is toggled off on the server directly.
                if(remindTips.equals("0")){
                    checkNotifySetting(1);
                }else{
                    toggleRemindStatus();
                }
            }
        }
    };

    /**
     * Event code 311138 carries an int: -2 shows a tip, -1 signs in, and any other value is
     * matched against gift ids to show that gift's srUrl dialog; 311139 shows the matching gift's
     * desc text.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 311138://礼包信息
                if (((int) eventCenter.getData()) == -2) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "", "此处有红包，加油", "center", "", "知道了", 18, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (((int) eventCenter.getData()) == -1) {
                    Log.e("afsadf", "asfasdf2221" + ((int) eventCenter.getData()));
                    addSign();
                } else {
                    if (signHomePrizeAdapter != null) {
                        // The loop does not stop at a match, so every entry with that id opens a
                        // dialog; each id must parse as an integer or parseInt throws.
                        for (int j = 0; j < signHomePrizeAdapter.getList().size(); j++) {
                            if (((int) eventCenter.getData()) == Integer.parseInt(signHomePrizeAdapter.getList().get(j).getId())) {
                                if (!TextUtils.isEmpty(signHomePrizeAdapter.getList().get(j).getSrUrl())) {
                                    CommonAlertDialog.addSignDialog(mContext, signHomePrizeAdapter.getList().get(j).getSrUrl(), false, null);
                                }
                            }
                        }
                    }
                }
                break;
            case 311139:
                if (signHomePrizeAdapter != null) {
                    // Same id match as above, showing the description text instead of the image
                    // dialog.
                    for (int k = 0; k < signHomePrizeAdapter.getList().size(); k++) {
                        if (((int) eventCenter.getData()) == Integer.parseInt(signHomePrizeAdapter.getList().get(k).getId())) {
                            if (!TextUtils.isEmpty(signHomePrizeAdapter.getList().get(k).getDesc())) {
                                CommonAlertDialog.showDialogGeneralTips(mContext, "", signHomePrizeAdapter.getList().get(k).getDesc(), "center", "", "知道了", 18, false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Signs in on the server; on success shows the reward image if srUrl is set, else a plain
     * success tip, then refreshes the calendar.
     */
    private void addSign() {
        TechnicianRequestApi.addSign(new BaseRequestApi.ResponseMoldel<SignModel>() {
            @Override
            public void onSuccess(SignModel model) {
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getSrUrl())) {
                        CommonAlertDialog.addSignDialog(mContext, model.getSrUrl(), false, null);
                    } else {
                        CommonAlertDialog.showDialogGeneralTips(mContext, "", "签到成功", "center", "", "知道了", 18, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                    signCalendarView.upData();
                }
                // Reloads with the current time even when the model is null, so the counters and
                // button text pick up the new sign state.
                loadData(System.currentTimeMillis()+"");
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure shows the server message as a toast and leaves the page unchanged.
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }



    /**
     * Set before leaving for system settings; onResume clears it and rechecks so a single return
     * triggers a single check.
     */
    private boolean isToSetting = false;

    /**
     * 跳转到系统通知页
     */
    private void goToSetting() {
        // Tries the app notification settings page, passing the package and uid both as Settings
        // extras and as plain app_package/app_uid extras.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            //通过包名、uid 跳转
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If that launch throws, falls back to the app details settings page for this package.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    /**
     * 检测通知开关状态
     */
    private void checkNotifySetting(int type) {
        // With notifications on, shows the reminder notice and toggles the server flag; with them
        // off, type 1 offers to open settings while type 2, the recheck on return, does nothing.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            //已经打开通知
            Log.e("权限", "通知权限已经被打开"
                    + "\n手机型号:" + android.os.Build.MODEL
                    + "\nSDK版本:" + android.os.Build.VERSION.SDK
                    + "\n系统版本:" + android.os.Build.VERSION.RELEASE
                    + "\n软件包名:" + getPackageName());
            CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "签到提醒已开启，每天下午6点将会给您推送提醒消息，请注意查看哟！", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            toggleRemindStatus();
        } else {
            Log.e("权限", "还没有开启通知权限，点击去开启");
            if (type == 1) {
                CommonAlertDialog.showDialogGeneralTips(mContext, "", "打开系统通知，接收签到提醒", "center", "取消", "去设置", 17, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // -2 is DialogInterface.BUTTON_NEGATIVE; only that button sets isToSetting
                        // and opens settings.
                        if (which == -2) {
                            isToSetting = true;
                            goToSetting();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the recheck so a later resume without a visit to settings
        // does not recheck.
        if (isToSetting) {
            isToSetting = false;
            checkNotifySetting(2);
        }
    }

    /***
     * 切换推送开关
     */
    private void toggleRemindStatus() {
        // Flips the reminder on the server and takes the new state from the response, updating
        // remindTips and the icon together.
        TechnicianRequestApi.toggleRemindStatus(new BaseRequestApi.ResponseMoldel<SignModel>() {
            @Override
            public void onSuccess(SignModel model) {
                if (model != null) {
                    remindTips = model.getRemindTips();
                    if(model.getRemindTips().equals("0")){
                        iv_remind_tips.setImageResource(R.drawable.qiandao_weiqian);
                    }else{
                        iv_remind_tips.setImageResource(R.drawable.qiandao_yiqian);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure leaves remindTips and the icon as they were and only shows a toast.
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
