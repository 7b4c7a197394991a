/*
 * Shows one of three record screens (gold coins, diamonds, or cash transactions), chosen by the
 * sourceIdentification extra read in getBundleExtras before initView runs. initView binds the
 * views and calls one mode initializer, which sets labels and the header collapse height and then
 * makes the first request. Each response rebuilds fragmentList and passes it to initViewPager,
 * which puts a new adapter on the pager. Scroll callbacks fade the title bar through
 * changeViewStyle, and a time picked in TimeSelectionActivity or a retry click goes back through
 * onRefresh to the same request for the current mode.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.torsarex.app.commonlib.ui.activity.TimeSelectionActivity;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.commonlib.utils.PictureControlUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MyRecordListForAppV29Model;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.IncomeAndExpenditureViewPagerAdapter;
import com.torsarex.app.userlib.ui.fragment.IncomeAndExpenditureFragment;
import com.torsarex.app.userlib.ui.widgets.ControllableView.ControllableScrollView;
import com.torsarex.app.userlib.utils.ScreenUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 金币 -- 钻石 -- 交易记录 共同使用
 */
public class IncomeAndExpenditureActivity extends BaseActivity implements View.OnClickListener, VScrollView.IXScrollViewChangeListener, VScrollView.IXScrollViewListener{

    /**
     * The three mode keys, matched with equals against sourceIdentification; any other value runs
     * no initializer and no request.
     */
    public static String INCOME_AND_EXPEND_GOLDCOIN = "GOLD_COIN";
    public static String INCOME_AND_EXPEND_DIAMONDS = "DIAMONDS";
    public static String INCOME_AND_EXPEND_TRANSACTIONRECORD = "TRANSACTION_RECORD";

    /**
     * Set only from the launch extra and never changed, so every later branch on the mode takes
     * the same path for the whole life of the screen.
     */
    private String sourceIdentification;   // 哪个页面

    /**
     * Request code for the time picker; onActivityResult reacts only to this code together with
     * result code 200.
     */
    private int REQUEST_CODE = 222;
    private TextView titleRightTv;
    private ImageView titleRightIv;
    private TextView titleTv;
    private ImageView titleBack;
    private ScrollIndicatorView scrollIndicatorView;
    private ViewPager mViewPager;
    private View titleContentLl;
    private View yellowRightArrowRl;
    private View cleanSelfLl;
    private View platformLl;
    private IndicatorViewPager indicatorViewPager;
    private IncomeAndExpenditureViewPagerAdapter topicViewPagerAdapter;
    private ArrayList<IncomeAndExpenditureFragment> fragmentList;
    private View statusBarView;
    private View titleLl;
    private ControllableScrollView scrollView;
    private TextView calendarTv;
    private View calendarLl;
    private TextView totalTypeTv;
    private TextView totalTv;
    private ImageView totalIv;
    private View totalUnitTv;
    private View lineTitle;
    private MultiStateView multiState;
    /**
     * year is the selected year and yearEnd the year taken from the server's system time on the
     * first successful load; both go to the time picker.
     */
    private int year;
    private int yearEnd;
    /**
     * Empty until the first successful response, and onRefresh sends an empty time while it stays
     * empty; it then holds a month number as text or the whole-year label from the picker.
     */
    private String month = "";

    /**
     * Measured height of the title bar, subtracted from the header heights so the fade and
     * collapse distances count only the part of the header below the bar.
     */
    private int titleLlHeight;

    /**
     * Last scroll offset, kept so initViewPager can restyle the title bar to match the current
     * position after the pager content is rebuilt.
     */
    private int scrollY = 0;
    private TextView iosNumberTv;
    private TextView androidNumberTv;



    /**
     * Builds the route with the mode key as an extra named sourceIdentification; getBundleExtras
     * reads it back under the same name.
     */
    public static void actionStart(Context mContext, String sourceIdentification){
        ARouter.getInstance()
                .build("/UserLib/IncomeAndExpenditureActivity")
                .withString("sourceIdentification",sourceIdentification)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        sourceIdentification = extras.getString("sourceIdentification");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_income_and_expenditure;
    }

    @Override
    protected void initViewsAndEvents() {
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        //设置状态栏透明
        StatusBarUtil.transparencyBar(this);
        fragmentList = new ArrayList<>();

        titleLl = $(R.id.title_ll);
        titleTv = $(R.id.title_tv);
        titleBack = $(R.id.title_back,this);
        titleRightIv = $(R.id.title_right_iv,this);
        titleRightTv = $(R.id.title_right_tv,this);
        // The title bar background starts fully transparent, and changeViewStyle changes its alpha
        // later; mutate keeps the change off the shared drawable state.
        titleLl.getBackground().mutate().setAlpha(0);

        scrollView = $(R.id.scroll_view);
        multiState = $(R.id.multi_state);
        statusBarView = $(R.id.status_bar_view);

        lineTitle = $(R.id.line_title);
        totalTv = $(R.id.total_tv);

        // This activity gets both scroll position changes (onScrollChanged) and pull-to-refresh
        // (onRefresh) from the scroll view.
        scrollView.setXScrollViewListener(this);
        scrollView.setXScrollViewChangeListener(this);
        scrollView.fullScroll(View.FOCUS_UP);

        titleContentLl = $(R.id.title_content_ll);
        $(R.id.clean_self_iv,this);
        yellowRightArrowRl = $(R.id.yellow_right_arrow_rl);
        $(R.id.yellow_right_arrow_tv,this);

        scrollIndicatorView = $(R.id.dynamic_tab_layout);
        mViewPager = $(R.id.view_pager);
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF333333, 0xFF333333).setSize(15, 15));

        ColorBar bar = new ColorBar(this, 0xFF019DDD,ScreenUtil.instance(mContext).dip2px(3));
        bar.setWidth(ScreenUtil.instance(mContext).dip2px(30));
        scrollIndicatorView.setScrollBar(bar);

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, mViewPager);

        // With stored user info the header background is loaded from the user's image URL; without
        // it a fixed drawable is used.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null) {
            PictureControlUtils.displayViewBackground(mContext, userInfo.getImageUrl(), titleContentLl);
        } else {
            titleContentLl.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.explicate_right_black));
        }
        cleanSelfLl = $(R.id.clean_self_ll);
        platformLl = $(R.id.platform_ll);
        calendarTv = $(R.id.calendar_tv,this);
        calendarLl = $(R.id.calendar_ll);
        totalIv = $(R.id.total_iv);
        totalUnitTv = $(R.id.total_unit_tv);
        totalTypeTv = $(R.id.total_type_tv);

        // Measured once here and reused by setViewPagerHeight, every change-height calculation and
        // the alpha math.
        titleLlHeight = getViewHeight(titleLl);
        iosNumberTv = $(R.id.ios_number_tv);
        androidNumberTv = $(R.id.android_number_tv);
        // Child view 1 of the multi-state view holds the retry control, and state 1 is what the
        // failure callbacks show, so a retry click lands in onClick and calls onRefresh.
        multiState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        if(sourceIdentification.equals(INCOME_AND_EXPEND_GOLDCOIN)){
            initGoldCoinView();
        }else if(sourceIdentification.equals(INCOME_AND_EXPEND_DIAMONDS)){
            initDiamondsView();
        }else if(sourceIdentification.equals(INCOME_AND_EXPEND_TRANSACTIONRECORD)){
            initTransactionRecordView();
        }
        // Runs after the mode initializer, so the height is computed with the header rows already
        // shown or hidden for that mode.
        setViewPagerHeight();
    }

    private void setViewPagerHeight(){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        ScreenUtils.instance(mContext);
        // The pager fills the full activity height minus the calendar row and the title bar; for
        // example 1800 − (120 + 150) gives a pager 1530 high, enough to fill the screen below the
        // pinned bar once the header scrolls away.
        int height = ScreenUtils.getFullActivityHeight(mContext) - (getViewHeight(calendarLl) + titleLlHeight);
        lp.height = height;
        mViewPager.setLayoutParams(lp);
    }

    /**
     * 金币初始化
     */
    private void initGoldCoinView() {
        platformLl.clearAnimation();
        platformLl.setVisibility(View.GONE);
        titleRightTv.setVisibility(View.GONE);
        titleRightIv.setVisibility(View.GONE);
        cleanSelfLl.setVisibility(View.GONE);
        titleTv.setText("我的金币");
        totalIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.gold_coin_p));
        totalTypeTv.setText("金币总额");

        // Collapse height for gold mode is the arrow row plus the header content minus the title
        // bar; the clean-self row is hidden here, so it is left out.
        scrollView.setChangeHeight(getViewHeight(yellowRightArrowRl)  + getViewHeight(titleContentLl) - titleLlHeight);
        multiState.setViewState(3);
        getMyGoldRecordListForAppV29("", "");
    }

    /**
     * 钻石初始化
     */
    private void initDiamondsView() {
        titleTv.setText("我的钻石");
        platformLl.setVisibility(View.VISIBLE);
        // Diamond mode shows the clean-self row, so its height is added on top of the gold-mode
        // formula.
        scrollView.setChangeHeight(getViewHeight(yellowRightArrowRl) + getViewHeight(cleanSelfLl) + getViewHeight(titleContentLl) - titleLlHeight);
        multiState.setViewState(3);
        getMyDiamondRecordListForAppV29("", "");
    }


    /**
     * 交易记录初始化
     */
    private void initTransactionRecordView() {
        platformLl.clearAnimation();
        platformLl.setVisibility(View.GONE);
        titleRightIv.setVisibility(View.GONE);
        cleanSelfLl.setVisibility(View.GONE);
        totalIv.setVisibility(View.GONE);
        totalTypeTv.setText("人民币总支出");
        totalUnitTv.setVisibility(View.VISIBLE);
        yellowRightArrowRl.setVisibility(View.GONE);
        titleTv.setText("交易记录");

        // Transaction mode hides the arrow row, leaving only the header content minus the title
        // bar.
        scrollView.setChangeHeight(getViewHeight(titleContentLl) - titleLlHeight);
        multiState.setViewState(3);
        getCashRecordListForAppV29("", "");
    }

    /**
     * 设置ViewPager并更新标题栏样式
     */
    private void initViewPager(String month) {

        // A new adapter is built over fragmentList on every call, so each response replaces all
        // tabs, and the first tab is then selected.
        topicViewPagerAdapter = new IncomeAndExpenditureViewPagerAdapter(this, getSupportFragmentManager(),fragmentList);

        // The whole-year label from the picker switches the adapter into year display; any month
        // number or empty string turns it off.
        if (month.equals("全年")) {
            topicViewPagerAdapter.setShowYear(true);
        } else {
            topicViewPagerAdapter.setShowYear(false);
        }
        indicatorViewPager.setAdapter(topicViewPagerAdapter);
        scrollIndicatorView.setCurrentItem(0);  // 默认选第一项

        // Fade distance a is four fifths of the header below the title bar; with a header of 300
        // and a bar of 100, a = 200 × 4 / 5 = 160.
        int amount = 4;
        int halfTitleBar = getViewHeight(titleContentLl) - titleLlHeight;
        int a = halfTitleBar * amount / 5 ;
        // Offsets at or below 0 keep the bar clear, offsets under a scale linearly (scrollY 80
        // gives 255 × 80 / 160 = 127), and from a on the bar is opaque; when a is 0 or negative
        // any positive offset goes to the opaque branch, so the division never runs with a zero
        // divisor.
        if(scrollY<=0){
            changeViewStyle(true,0);
        }else if(scrollY < a){
            int b = 255 * scrollY / a;
            changeViewStyle(true,b);
        }else if(scrollY >= a){
            changeViewStyle(false,255);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_back) {
            finish();

        } else if (i == R.id.title_right_iv) {
            // Showing or hiding the clean-self row changes how tall the header is, so the collapse
            // height is recomputed with or without that row each time.
            cleanSelfLl.setVisibility(View.VISIBLE);
            scrollView.setChangeHeight(getViewHeight(yellowRightArrowRl) + getViewHeight(cleanSelfLl) + getViewHeight(titleContentLl) - titleLlHeight);

        } else if (i == R.id.clean_self_iv) {
            cleanSelfLl.setVisibility(View.GONE);
            scrollView.setChangeHeight(getViewHeight(yellowRightArrowRl) + getViewHeight(titleContentLl) - titleLlHeight);

        } else if (i == R.id.yellow_right_arrow_tv) {
            // Passes true only in gold-coin mode; diamond and transaction modes both pass false.
            RewardRankingActivity.actionStart(mContext,sourceIdentification.equals(INCOME_AND_EXPEND_GOLDCOIN));

        } else if (i == R.id.title_right_tv) {
            Bundle bundle = new Bundle();
            ARouter.getInstance().build("/CoinmarketLib/MyCoinActivityNew")
                    .with(bundle)
                    .navigation();

        } else if (i == R.id.calendar_tv) {
            // Opens the picker for a result, passing yearEnd, the current year and month; the
            // choice comes back in onActivityResult under REQUEST_CODE.
            TimeSelectionActivity.actionStart(this,yearEnd,year,month,REQUEST_CODE);

        } else if (i==R.id.ll_retry){
            onRefresh();

        }
    }

    /**
     * Same alpha math as initViewPager, run on every scroll and saving y into scrollY for the next
     * pager rebuild.
     */
    @Override
    public void onScrollChanged(VScrollView scrollView, int x, int y, int oldX, int oldY) {

        int amount = 4;
        int halfTitleBar = getViewHeight(titleContentLl) - titleLlHeight;
        int a = halfTitleBar * amount / 5 ;

        scrollY = y;
        if(y<=0){
            changeViewStyle(true,0);
        }else if(y < a){
            int b = 255 * y / a;
            changeViewStyle(true,b);
        }else if(y >= a){
            changeViewStyle(false,255);
        }
        // While the scroll offset is below the collapse height the header is still partly visible,
        // so every tab's list is sent back to its starting position.
        if(y < this.scrollView.getChangeHeight()){
            refreshAllRecyleViewInitialPosition();
        }
    }

    /**
     * 回到每个明细初始浏览位置
     */
    private void refreshAllRecyleViewInitialPosition() {
        // Walks all fragments from the latest response; the list is cleared and refilled by each
        // success callback, so it may hold zero, one or two entries.
        if(fragmentList!=null){
            for (IncomeAndExpenditureFragment fragment: fragmentList) {
                fragment.onRefreshRecyleViewInitialPosition();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Only a result code of 200 from the picker counts; data must then hold the year and
         // month extras, and other results just go to the superclass.
         if(requestCode == REQUEST_CODE && resultCode == 200){ //时间回调
            year = data.getIntExtra("year",0);
            month = data.getStringExtra("month");
            // A month number gets the month suffix and the whole-year label is shown as it is,
            // e.g. year Y with month 3 shows Y年3月.
            calendarTv.setText(year + "年" + (month.equals("全年") ? month:month + "月"));
             onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新明细
     */
    @Override
    public void onRefresh() {
        // Before the first successful load month is empty, so time is sent empty; afterwards the
        // year is sent as text along with the month.
        String time = TextUtils.isEmpty(month) ? "" : year + "";
        if(sourceIdentification.equals(INCOME_AND_EXPEND_GOLDCOIN)){
            getMyGoldRecordListForAppV29(time, month);
        }else if(sourceIdentification.equals(INCOME_AND_EXPEND_DIAMONDS)){
            getMyDiamondRecordListForAppV29(time,month);
        }else if(sourceIdentification.equals(INCOME_AND_EXPEND_TRANSACTIONRECORD)){
            getCashRecordListForAppV29(time,month);
        }
    }

    /**
     * 我的人民币交易记录
     * @param time
     * @param months
     */
    private void getCashRecordListForAppV29(final String time ,final String months) {
        // The whole-year label is sent as an empty month; page 1 with size 20 is requested.
        UserRequestApi.getCashRecordListForAppV29(time, (months.equals("全年") ? "" : months), 1, 20, new BaseRequestApi.ResponseMoldel<MyRecordListForAppV29Model>() {
            @Override
            public void onTokenFail() {
                // The error state is shown only when time is empty, i.e. on the first load; later
                // refreshes that fail keep the content already shown.
                if (TextUtils.isEmpty(time)) {
                    multiState.setViewState(1);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                scrollView.stopRefresh();
                // The failure path always ends pull-to-refresh, and on the first load also shows
                // the error state; changeViewStyle(false, 0) still applies full opacity because
                // the opaque branch ignores alpha.
                if (TextUtils.isEmpty(time)) {
                    multiState.setViewState(1);
                    changeViewStyle(false,0);
                }
            }
            @Override
            public void onSuccess(MyRecordListForAppV29Model result) {
                multiState.setViewState(0);
                scrollView.stopRefresh();
                // Old tabs are dropped before new ones are built, so a refresh never stacks tabs
                // from earlier responses.
                fragmentList.clear();
                try {
                    Calendar systemTime = result.getStatus().getSystemTime();
                    if (TextUtils.isEmpty(calendarTv.getText().toString())) {
                        year = yearEnd = systemTime.get(Calendar.YEAR);
                        // Calendar months count from zero, so 1 is added: a MONTH value of 2
                        // becomes "3". This default is set only while the calendar label is still
                        // empty.
                        month = "" + (systemTime.get(Calendar.MONTH) + 1);
                        calendarTv.setText(year + "年" + month + "月");
                    }
                    // Transaction mode builds a single tab from the month's cash amount with a
                    // yuan suffix and flag "1".
                    fragmentList.add(IncomeAndExpenditureFragment.newInstantiate(mContext, GoldUtils.getPlasticForString(result.getPersonCashRecordMonth()) + "元", IncomeAndExpenditureFragment.INCOME_AND_EXPEND_FRAGMENT_TRANSACTIONRECORD, "1", year + "", month));
                    // A total without a decimal point gets ".00" appended ("120" becomes
                    // "120.00"), while "12.5" is shown as it is.
                    totalTv.setText((result.getPersonCashRecord()+(result.getPersonCashRecord().contains(".") ? "":".00")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Runs even when the try block threw, so the pager is rebuilt from whatever tabs
                // were added before the exception.
                initViewPager(months);
            }
        });
    }

    /**
     * 我的金币明细
     * @param time
     * @param months
     */
    private void getMyGoldRecordListForAppV29(final String time ,final String months) {
        UserRequestApi.getMyGoldRecordListForAppV29(time, (months.equals("全年") ? "" : months), "0", 1, 20, new BaseRequestApi.ResponseMoldel<MyRecordListForAppV29Model>() {
            @Override
            public void onTokenFail() {
                if (TextUtils.isEmpty(time)) {
                    multiState.setViewState(1);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                scrollView.stopRefresh();
                if (TextUtils.isEmpty(time)) {
                    multiState.setViewState(1);
                    changeViewStyle(false,0);
                }
            }
            @Override
            public void onSuccess(MyRecordListForAppV29Model result) {
                multiState.setViewState(0);
                scrollView.stopRefresh();
                fragmentList.clear();
                try {
                    Calendar systemTime = result.getStatus().getSystemTime();
                    if (TextUtils.isEmpty(calendarTv.getText().toString())) {
                        year = yearEnd = systemTime.get(Calendar.YEAR);
                        month = "" + (systemTime.get(Calendar.MONTH) + 1);
                        calendarTv.setText(year + "年" + month + "月");
                    }
                    // Two tabs are built: the first shows the expense amount with flag "1", the
                    // second shows the income amount with a plus sign and flag "0".
                    fragmentList.add(IncomeAndExpenditureFragment.newInstantiate(mContext, GoldUtils.getPlasticForString(result.getExpendGold()) + "金币", IncomeAndExpenditureFragment.INCOME_AND_EXPEND_FRAGMENT_GOLDCOIN, "1", year + "", month));
                    fragmentList.add(IncomeAndExpenditureFragment.newInstantiate(mContext, "+" + GoldUtils.getPlasticForString(result.getIncomeGold()) + "金币", IncomeAndExpenditureFragment.INCOME_AND_EXPEND_FRAGMENT_GOLDCOIN, "0", year + "", month));
                    totalTv.setText((result.getGoldBalance()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                initViewPager(months);
            }
        });
    }

    /**
     * 我的钻石明细
     * @param time
     * @param months
     */
    private void getMyDiamondRecordListForAppV29(final String time, final String months) {
        UserRequestApi.getMyDiamondRecordListForAppV29(time, (months.equals("全年") ? "" : months), "0", 1, 20, new BaseRequestApi.ResponseMoldel<MyRecordListForAppV29Model>() {
            @Override
            public void onTokenFail() {
                if (TextUtils.isEmpty(time)) {
                    multiState.setViewState(1);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                scrollView.stopRefresh();
                if (TextUtils.isEmpty(time)) {
                    multiState.setViewState(1);
                    changeViewStyle(false,0);
                }
            }
            @Override
            public void onSuccess(MyRecordListForAppV29Model result) {
                multiState.setViewState(0);
                scrollView.stopRefresh();
                fragmentList.clear();
                try {
                    Calendar systemTime = result.getStatus().getSystemTime();
                    if (TextUtils.isEmpty(calendarTv.getText().toString())) {
                        year = yearEnd = systemTime.get(Calendar.YEAR);
                        month = "" + (systemTime.get(Calendar.MONTH) + 1);
                        calendarTv.setText(year + "年" + month + "月");
                    }
                    // Same two-tab layout as gold mode, using diamond expense and income amounts
                    // and the diamond fragment type.
                    fragmentList.add(IncomeAndExpenditureFragment.newInstantiate(mContext, GoldUtils.getPlasticForString(result.getExpendDiamond()) + "钻石", IncomeAndExpenditureFragment.INCOME_AND_EXPEND_FRAGMENT_DIAMONDS, "1", year + "", month));
                    fragmentList.add(IncomeAndExpenditureFragment.newInstantiate(mContext, "+" + GoldUtils.getPlasticForString(result.getIncomeDiamond()) + "钻石", IncomeAndExpenditureFragment.INCOME_AND_EXPEND_FRAGMENT_DIAMONDS, "0", year + "", month));
                    totalTv.setText(result.getDiamondBalance());
                    // Only diamond mode fills the per-platform counts; platformLl, which holds
                    // them, is visible only in this mode.
                    iosNumberTv.setText(result.getIosDiamond());
                    androidNumberTv.setText(result.getAndroidDiamond());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                initViewPager(months);
            }
        });
    }

    /**
     * 改变头部背景
     */
    private void changeViewStyle(boolean click,int alpha){
        // true gives the see-through style with white icons and an alpha clamped to 0–255; false
        // gives an opaque bar with dark icons whatever alpha is passed.
        if(click){
            if(alpha<0){
                titleLl.getBackground().mutate().setAlpha(0);
            }else if(alpha>255){
                titleLl.getBackground().mutate().setAlpha(255);
            }else{
                titleLl.getBackground().mutate().setAlpha(alpha);
            }
            titleBack.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.titlebar_left));
            titleRightIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.explicate_right_while));
            titleRightTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_userlib_while_color));
            titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_userlib_while_color));
            lineTitle.setVisibility(View.GONE);
            // After the colors change, the status bar is made transparent again, as in initView.
            StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color_pacth,R.color.haoyigong_userlib_while_color);
            setStatusView(R.color.haoyigong_userlib_transparent_color,R.color.haoyigong_userlib_transparent_color);
            StatusBarUtil.transparencyBar(this);
        }else{
            // The opaque style ignores the alpha argument and always sets 255.
            titleLl.getBackground().mutate().setAlpha(255);
            titleBack.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.titlebar_left_black));
            titleRightIv.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.explicate_right_black));
            titleRightTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_text_title_color_hei));
            titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_text_title_color_hei));
            lineTitle.setVisibility(View.GONE);
            StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
            setStatusView(R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
            StatusBarUtil.transparencyBar(this);
        }
    }


    /**
     * On API 23 and up the first color is used, on 21–22 the second, and below 21 the status bar
     * view is left unchanged.
     */
    private void setStatusView(int sdk23Color,int sdk21Color) {
        if (Build.VERSION.SDK_INT >= 23) {
            this.statusBarView.setBackgroundColor(this.getResources().getColor(sdk23Color));
        } else if (Build.VERSION.SDK_INT >= 21) {
            this.statusBarView.setBackgroundColor(this.getResources().getColor(sdk21Color));
        }
    }

    /**
     * Measures with UNSPECIFIED specs in both directions, so the result is the height the view
     * asks for without limits; it can be used before layout has run and does not depend on whether
     * the view is shown.
     */
    private int getViewHeight(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getMeasuredWidth();
        return view.getMeasuredHeight();
    }
}
