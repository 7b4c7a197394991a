/*
 * Shows the current month as a sign-in calendar, marking each day as signed, unsigned, or
 * today-still-open. The calendar starts with every day unsigned, and getSignRecord then fetches
 * the records and rebuilds that one shared list in getSignData. Tapping today calls getHomeMoney.
 * On a non-empty balance reply it updates the coin button, the stored user info and an EventBus
 * listener, then reloads the records. Two buttons open the shop and coin screens, and
 * showPopupWindow shows a dimmed result popup that also reloads the records when closed.
 */
package com.torsarex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.torsarex.app.RequestApi;
import com.torsarex.app.coinmarketlib.ui.activity.CoinMainActivity;
import com.torsarex.app.coinmarketlib.ui.activity.MyCoinActivityNew;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomButton;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.model.HomeMoneyModel;
import com.torsarex.app.model.ListSignRecordModel;
import com.torsarex.app.model.SignRecordModel;
import com.torsarex.app.ui.view.sign.DateUtil;
import com.torsarex.app.ui.view.sign.ResolutionUtil;
import com.torsarex.app.ui.view.sign.SignAdapter;
import com.torsarex.app.ui.view.sign.SignEntity;
import com.torsarex.app.ui.view.sign.SignView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * 签到activity
 */
public class SignActivity extends BaseActivity {
    private static final String TAG=SignActivity.class.getSimpleName();
    /**
     * Starts this screen, putting the optional bundle under the "bundle" key; a null bundle adds
     * no extra at all.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SignActivity.class);
        if (null != bundle)
            intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.wltx.app.zgylsb.R.layout.activity_sign;
    }

    private TextView tvMonth;
    private SignView signView;
    Calendar calendar;
    private List<SignEntity> data;
    private MultiStateView msvViewstate;

    private CustomButton goMarket, goCoin;
    private RelativeLayout home;
    /**
     * Cached user info whose pay field is overwritten and saved back after a successful sign-in.
     */
    UserInfoModel mUserInfoModel;

    @Override
    protected void initViewsAndEvents() {
        home = $(R.id.home);
        mUserInfoModel = UserPreferences.getUserInfo();
        initTitleBar("签到日历", true);
        msvViewstate = $(com.wltx.app.zgylsb.R.id.msv_viewstate);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so it can index month_array directly; for example, March
        // gives 2, the third entry.
        int month = calendar.get(Calendar.MONTH);
        tvMonth = $(R.id.month);
        tvMonth.setText(String.valueOf(calendar.get(Calendar.YEAR))+"年"
                +getResources().getStringArray(com.wltx.app.zgylsb.R.array.month_array)[month]);
        signView = $(com.wltx.app.zgylsb.R.id.sign_view);
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resolutionUtil.formatVertical(756));
        signView.setLayoutParams(linearParams);
        data = new ArrayList<>();
        calendar.get(Calendar.DAY_OF_MONTH);
        // Until the records arrive, every day of the current month is shown as type 1 (not
        // signed), one entity per day.
        for (int i = 0; i < calendar.getActualMaximum(Calendar.DATE); i++) {
            SignEntity entity = new SignEntity();
            entity.setDayType(1);
            data.add(entity);
        }
        // The adapter gets the same list object that getSignRecord later clears and refills.
        signAdapter = new SignAdapter(data);
        signView.setAdapter(signAdapter);
        signView.setOnTodayClickListener(new SignView.OnTodayClickListener() {
            @Override
            public void onTodayClick() {
                Log.e(TAG,"onTodayClick");
               getHomeMoney();
            }
        });

        goMarket = $(com.wltx.app.zgylsb.R.id.go_market);
        goMarket.setText("商城兑换");
        goMarket.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinMainActivity.actionStart(SignActivity.this, null);
            }
        });

        goCoin = $(com.wltx.app.zgylsb.R.id.go_coin);
        setMyCoin(mUserInfoModel.getPay());
        goCoin.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCoinActivityNew.actionStart(SignActivity.this, null);
            }
        });
        // View state 1 is the one shown on request failure, so its retry button simply repeats the
        // fetch.
        msvViewstate.getView(1).findViewById(com.galtatec.common.R.id.ll_retry).
                setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   getSignRecord();
                               }
                           }
                );
        getSignRecord();
    }

    /**
     * The number is formatted by GoldUtils from its decimal string, and the coin label is
     * appended.
     */
    private void setMyCoin(int coin) {
        goCoin.setText(GoldUtils.getPlasticForString(coin+"") + "金币");
    }

    SignAdapter signAdapter;

    private void getSignRecord() {
        // State 3 is shown while the request runs; success switches to 0 and failure to 1.
        msvViewstate.setViewState(3);
        RequestApi.getGoldCollarRecord(new BaseRequestApi.ResponseMoldel<ListSignRecordModel>() {
            @Override
            public void onSuccess(ListSignRecordModel result) {
                msvViewstate.setViewState(0);
                // Removing all of its own elements empties the list in place, so the object given
                // to the adapter stays the same before the view is redrawn.
                data.removeAll(data);
                data.addAll(getSignData(result.getSignList()));
                signView.notifyDataSetChanged();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
                msvViewstate.setViewState(1);
            }
        });
    }

    /**
     * 日历上已签到的日期
     */
    private HashSet<Integer> getSignSet(List<SignRecordModel> signRecordModelList){
        // Holds only day-of-month numbers. A null or empty record list gives an empty set, so
        // every day then shows as unsigned.
        HashSet<Integer> datasets = new HashSet<>();
        if(null==signRecordModelList || signRecordModelList.size()<=0)
            return datasets;
        for (SignRecordModel record:signRecordModelList) {
            try {
                // Date.getDate returns the day of the month, so a record at 2 pm on the 15th adds
                // 15. A record whose time fails to parse is logged and skipped, and the other
                // records are still used.
                datasets.add(DateUtil.parse(record.getSignTime()).getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return datasets;
    }

    private List<SignEntity> getSignData(List<SignRecordModel> signArray) {

        List<SignEntity> touristEntityList=new ArrayList<>();
        HashSet<Integer> datasets = getSignSet(signArray);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int i = 0;
        // The counter is increased before use, so the loop builds days 1 through the month's last
        // day. A 30-day month gives 30 entities, and list index k holds day k+1.
        while (i < calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            i++;//日期从1开始
            SignEntity entity = new SignEntity();
            // Today is type 2 only while it has no record. With today the 15th and records on the
            // 3rd and 15th, days 3 and 15 are type 0 and all others are type 1. Without the record
            // on the 15th, day 15 would be type 2.
            if (today==i && !datasets.contains(i)) {
                entity.setDayType(2);
            }else if (datasets.contains(i)) {
                Log.e(TAG,"contains");
                entity.setDayType(0);
            } else {
                entity.setDayType(1);
            }
            touristEntityList.add(entity);
        }



        return touristEntityList;
    }

    /**
     * 签到
     */
    private void getHomeMoney() {
        // The loading dialog is closed in both the success and the failure callback.
        mDialog.showLoadingDialog();
        RequestApi.getHomeMoney(new BaseRequestApi.ResponseMoldel<HomeMoneyModel>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(HomeMoneyModel result) {
                mDialog.closeDialog();
                // An empty balance changes nothing, and the calendar is not reloaded.
                if (TextUtils.isEmpty(result.getAllpay())){

                }else {
                    //更新金币
                    EventBus.getDefault().post(new EventCenter(800));
                    setMyCoin(Integer.parseInt(result.getAllpay()));
                    //更新用户信息
                    mUserInfoModel.setPay(Integer.parseInt(result.getAllpay()));
                    UserPreferences.setUserInfo(mUserInfoModel);
                    // The records are fetched again so that today turns from type 2 to type 0.
                    getSignRecord();

                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Shows the server's message to the user.
                mToast.showMessage(message, 1000);
                mDialog.closeDialog();
            }
        });
    }

    PopupWindow pop;

    public void showPopupWindow(String type, String jinbi) {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The height is stored negated and negated again when the popup is sized. On a 1080 by
        // 1920 display, the popup is 720 wide (2*1080/3) and 480 high (-(-1920)/4).
        int height = -wm.getDefaultDisplay().getHeight();

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_home_window, null);

        TextView jin = (TextView) inflate.findViewById(R.id.home_money_jinbi);
        // Type "3010" shows the amount won and "3011" says today's coins were already taken. Any
        // other type leaves the text from the layout unchanged.
        if (type.equals("3010")) {
            jin.setText("恭喜您赢取" + jinbi + "金币");

        } else if (type.equals("3011")) {
            jin.setText("今天金币已领，请明天再来哦！");
        }
        // Tapping anywhere on the popup content closes it, which runs the dismiss listener below.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null) {
                    pop.dismiss();
                }

            }
        });

        pop = new PopupWindow(inflate, 2 * width / 3, (int) (-height / 4));
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable, combined with outside-touchable and focusable, lets a tap outside
        // the popup or the back key close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Closing the popup reloads the calendar and restores full window opacity, undoing
                // the dimming set just before showing.
                getSignRecord();
                backgroundAlpha(1f);// 设置默认透明度
            }
        });
        backgroundAlpha(0.5f);// 设置半透明
        // Centred on the root layout found as home in initViewsAndEvents, so it must run after
        // that setup.
        pop.showAtLocation(home, Gravity.CENTER, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque), and
     * sets the dim-behind flag. It is called with 0.5 while the popup shows and 1 after it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
