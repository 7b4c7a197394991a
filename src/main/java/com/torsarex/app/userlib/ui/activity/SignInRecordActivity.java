/*
 * Shows one month's sign-in records and count for the user; the month comes as a yyyy-MM string in
 * the "date" extra. loadData makes two independent requests for that month: one fills mList for
 * the adapter, the other writes the total text. Tapping the month builds the current month and the
 * five before it and marks the one being shown. After the dialog's click, the screen reloads with
 * the selected month. Tapping ll_sign closes the screen.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserQueryDateModel;
import com.torsarex.app.userlib.model.UserRecordDateModel;
import com.torsarex.app.userlib.model.UserSignClockDateModel;
import com.torsarex.app.userlib.model.UserSignClockModelList;
import com.torsarex.app.userlib.ui.adapter.SignInRecordAdapter;
import com.torsarex.app.userlib.ui.dialog.UserDateAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignInRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView monthTv;
    private MultiStateView multi_state;
    private TextView txtMonthSignNum;
    private LinearLayout ll_sign;
    UserInfoModel userInfoModel;
    private RecyclerView recycleView;
    private List<UserSignClockDateModel> mList = new ArrayList<>();
    private SignInRecordAdapter signInRecordAdapter;
    private String date = "";

    /**
     * Starts by explicit intent; the date should use the same yyyy-MM form as the dialog entries
     * so onClick can match it.
     */
    public static void actionStart(Context mContext, String date) {
        Intent mIntent = new Intent(mContext, SignInRecordActivity.class);
        mIntent.putExtra("date", date);
        mContext.startActivity(mIntent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null when the extra is missing; then the month view shows nothing and no dialog entry
        // matches it.
        date = extras.getString("date");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sign_in_record;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("记录", true);
        //状态栏颜色设置
        StatusBarUtil.setStatusBarColor(SignInRecordActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        monthTv = $(R.id.month_tv, this);
        // Read once; if null, loadData sends no requests and the list stays empty.
        userInfoModel = UserPreferences.getUserInfo();
        recycleView = $(R.id.recycle_view);
        signInRecordAdapter = new SignInRecordAdapter(mContext, mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setAdapter(signInRecordAdapter);
        txtMonthSignNum = $(R.id.txt_month_sign_num);
        multi_state = $(R.id.multi_state);
        ll_sign = $(R.id.ll_sign, this);
        loadData();
        monthTv.setText(date);
    }

    private void loadData() {
        if (userInfoModel != null) {
            UserRequestApi.queryClock(userInfoModel.getJtoaUserId(), date, new BaseRequestApi.ResponseMoldel<UserSignClockModelList>() {
                @Override
                public void onSuccess(UserSignClockModelList userSignClockModelList) {
                    // The adapter holds this same mList, so replacing its contents and calling
                    // dataSetChange is enough to redraw.
                    mList.clear();
                    mList.addAll(userSignClockModelList.getData());
                    signInRecordAdapter.dataSetChange();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // Failure empties the list so records of a previous month are not left under a
                    // new month.
                    mList.clear();
                    signInRecordAdapter.dataSetChange();
                }

                @Override
                public void onTokenFail() {

                }
            });

            // Runs in parallel with queryClock; on failure the previous total text stays
            // unchanged.
            UserRequestApi.getClockTotal(userInfoModel.getJtoaUserId(), date, new BaseRequestApi.ResponseMoldel<UserQueryDateModel>() {
                @Override
                public void onSuccess(UserQueryDateModel userSignClockDateModel) {
                    txtMonthSignNum.setText("本月签到" + userSignClockDateModel.getTotal() + "次");
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onTokenFail() {

                }
            });


        }
    }

    public static String getDate4YTime(Date date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            return sdf.format(date);
        }
        return "";
    }

    /**
     * Formatting now as yyyy-MM and parsing it back gives day 1 of the current month, so
     * subtracting months never lands in the wrong month from a day like the 31st. MCount 0 gives
     * the current month, 5 the month five back; each result is appended to dateList.
     */
    public void getQ6Time(int MCount) {
        Calendar c_now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");//定义时间格式

        Date date = null;
        // Any parse exception is swallowed.
        try {
            date = format.parse(getDate4YTime(new Date(System.currentTimeMillis())));
        } catch (Exception ex) {
        }

        c_now.setTime(date);
        c_now.add(Calendar.MONTH, -MCount);//获取多少个月前的时间

        Log.e("data", "---2" + format.format(c_now.getTime()));

        dateList.add(new UserRecordDateModel(format.format(c_now.getTime()), false));
    }

    /**
     * Kept across dialog openings, so if nothing is flagged selected, the previous choice stays in
     * place.
     */
    String dateValue;

    private List<UserRecordDateModel> dateList = new ArrayList<UserRecordDateModel>();

    /**
     * Cleared first so repeated taps do not grow the list; it then holds six entries, newest
     * first.
     */
    private void initData() {
        dateList.clear();
        for (int i = 0; i < 6; i++) {
            getQ6Time(i);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.month_tv) {
            initData();
            // Only the entry equal to the shown month is marked; a month more than five back
            // matches none.
            for (int i = 0; i < dateList.size(); i++) {
                if (dateList.get(i).getRecordDateValue().equals(date)) {
                    dateList.get(i).setSelected(true);
                } else {
                    dateList.get(i).setSelected(false);

                }
            }
            UserDateAlertDialog.getInstance().showDialog(mContext, dateList, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialoguInterface, int position) {
                    // The position argument is ignored; the value comes from the last entry
                    // flagged selected.
                    for (int i = 0; i < dateList.size(); i++) {
                        if (dateList.get(i).isSelected()) {
                            dateValue = dateList.get(i).getRecordDateValue();
                        }
                    }
                    // A null or empty value skips the reload, but the dialog is still dismissed.
                    if (!StringUtils.isStringEmpty(dateValue)) {
                        date = dateValue;
                        loadData();
                        monthTv.setText(date);
                    }
                    dialoguInterface.dismiss();
                }
            });
        } else if (id == R.id.ll_sign) {
            finish();
        }
    }


}
