/*
 * Shows a home screen of industry data. It fetches one home-page payload and fills a banner
 * header, two survey cards, project and report counts and a horizontal list of yearly reports from
 * it. A MultiStateView switches between loading, an error view with retry, and content. Scrolling
 * fades the custom title bar from transparent to opaque over a distance taken from the screen
 * width. A looping frame-animation overlay is shown until it is tapped, and a SharedPreferences
 * flag then keeps it hidden on later visits. Taps either close the screen or, once a logged-in
 * user is confirmed, open native screens or web pages.
 */
package com.torsarex.app.industrylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.industrylib.IndustryRequestApi;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.HomeYearsDataModel;
import com.torsarex.app.industrylib.ui.adapter.IndustryYearsAdapter;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业数据首页
 */
public class IndustryDataHomeActivity extends BaseActivity {
    private View view_bar;
    private View diving_line;
    private TextView title_text;
    private ImageView title_back, iv_back_white;
    private LinearLayout ll_layout_bar;
    private ScrollView sv_layout_view;
    private RecyclerView rlv_years_view;

    /**
     * State container driven by integer states: 3 is set while the first load runs, 1 on failure
     * (its view holds the retry button) and 0 once data is bound.
     */
    private MultiStateView llState;
    /**
     * Set by the first load so the loading state is shown once; retries from the error view do not
     * switch back to loading.
     */
    private boolean isloadeddetail = false;

    /**
     * Backing list shared with the adapter; each successful response is appended to it rather than
     * replacing it.
     */
    private List<HomeYearsDataModel.ReportListBean> reportList = new ArrayList<>();
    private IndustryYearsAdapter adapter;

    private TextView tv_home_header_title, tv_home_header_titles, tv_home_header_subhead;
    private TextView tv_home_after_title, tv_home_after_num, tv_home_after_question_num;
    private ImageView iv_home_after_img, iv_home_after_bottom_img;

    private TextView tv_home_thirdParty_title, tv_home_thirdParty_num, tv_home_thirdParty_question_num;
    private ImageView iv_home_thirdParty_img, iv_home_thirdParty_bottom_img;

    private TextView tv_home_project_num, tv_home_report_num;
    private RelativeLayout rl_home_into;

    private LinearLayout ll_national_topics, ll_provision_service, ll_report_treasury;

    private ImageView graduate_school;

    private ImageView iv_animation;
    /**
     * Frame animation taken from iv_animation's background in initViewsAndEvents; it must be
     * assigned before the timer first finishes, because onFinish calls it.
     */
    AnimationDrawable _animaition;
    /**
     * Editor for the "setting" preferences, where the "name" flag records that the overlay was
     * dismissed.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences userSettings = null;

    /**
     * The overlay's views; they are shown or hidden together, both when the saved flag is read and
     * when the overlay is tapped.
     */
    private ImageView iv_home_img;
    private View iv_home_img1;
    private LinearLayout ll_home_img;

    /*动画循环播放：计时结束后停止并重新启动动画与计时器*/
    int duration = 0;
    /**
     * Counts down 400 ms; the 1000 ms tick interval is longer than the count, so only onFinish
     * does the work.
     */
    CountDownTimer timer = new CountDownTimer(400, 1000) {
        // Re-arms itself and restarts the animation each time it ends, giving a loop of about 400
        // ms until the overlay is tapped or the activity is destroyed.
        public void onFinish() {//计时完成时触发
            timer.cancel();
            _animaition.stop();
            timer.start();
            _animaition.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the self-restarting timer stops touching the animation once the screen
        // is gone.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Navigates by route path only; the context argument is not used.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/IndustryLib/IndustryDataHomepageActivity").navigation();
    }

    /**
     * Starts this activity directly, nesting the optional bundle under the "bundle" extra; a null
     * bundle adds no extra.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, IndustryDataHomeActivity.class);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_industry_data_home;
    }

    /**
     * No extras are read, so either actionStart variant opens the same screen.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent with dark text, matching the fully transparent title
        // bar at scroll position zero.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);//改变状态栏的字体颜色
        view_bar = $(R.id.view_bar);
        diving_line = $(R.id.diving_line);
        title_text = (TextView) $(R.id.title_text);
        title_back = (ImageView) $(R.id.title_back, onClickListener);
        ll_layout_bar = (LinearLayout) $(R.id.ll_layout_bar);
        sv_layout_view = (ScrollView) $(R.id.sv_layout_view);
        rlv_years_view = (RecyclerView) $(R.id.rlv_years_view);
        iv_back_white = (ImageView) $(R.id.iv_back_white, onClickListener);
        llState = (MultiStateView) $(R.id.ll_state);
        iv_animation = (ImageView) $(R.id.iv_animation);

        iv_home_img = (ImageView) $(R.id.iv_home_img);
        iv_home_img1 = $(R.id.iv_home_img1);
        ll_home_img = (LinearLayout) $(R.id.ll_home_img);
        graduate_school = (ImageView) $(R.id.graduate_school, onClickListener);
        // Binds the header, card and count views before the request starts, since the response
        // callback writes into them.
        findViewId();

        //获取首页数据
        getAppHomePageInfo();

        /******************  初始化顶部  **********************/
        title_text.setText("行业数据");
        // Sizes the spacer to the status bar height so the title bar sits below the transparent
        // status bar.
        ViewGroup.LayoutParams params = view_bar.getLayoutParams();
        params.height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        // mutate() gives each background its own drawable state, so changing its alpha does not
        // alter other views sharing the same resource.
        view_bar.getBackground().mutate().setAlpha(0);
        ll_layout_bar.getBackground().mutate().setAlpha(0);
        title_back.setImageAlpha(0);
        title_text.setTextColor(Color.argb(0, 255, 255, 255));
        diving_line.setVisibility(View.GONE);

        /******************  初始化ScorllView  **********************/
        initScorllView();
        /******************  初始化RecyclerView  **********************/
        initYearsData();
        /******************  初始化布局加载失败点击重新加载  **********************/
        llState.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reuses the same request; because isloadeddetail is already set,
                        // the error view stays until the callback swaps the state.
                        getAppHomePageInfo();
                    }
                });
        /**
         * 加载动画
         */
        iv_animation.setBackgroundResource(R.drawable.animation_list);
        // The cast holds only while animation_list is an animation-list drawable; startAn and the
        // timer depend on it.
        _animaition = (AnimationDrawable) iv_animation.getBackground();

        // Run once here; duration is never reset, so each further call would add the frame times
        // again.
        startAn();
        /**
         * 判断动画是否显示
         * 保存数据
         */
        userSettings = getSharedPreferences("setting", MODE_PRIVATE);
        // The editor is kept in a field so the overlay's click handler can save the dismissal flag
        // later.
        editor = userSettings.edit();
        Log.e("TAG", "---tagl:" + userSettings.getBoolean("name", false));
        // The flag defaults to false, so a fresh install or cleared data shows the overlay and
        // starts the looping timer.
        if (!userSettings.getBoolean("name", false)) {
            _animaition.run();
            //启动计时器
            timer.start();

            iv_animation.setVisibility(View.VISIBLE);
            iv_home_img.setVisibility(View.VISIBLE);
            iv_home_img1.setVisibility(View.VISIBLE);
            ll_home_img.setVisibility(View.VISIBLE);
        } else {
            iv_animation.setVisibility(View.GONE);
            iv_home_img.setVisibility(View.GONE);
            iv_home_img1.setVisibility(View.GONE);
            ll_home_img.setVisibility(View.GONE);
        }

        iv_home_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the animation and cancelling the timer here ends the loop that onFinish
                // would otherwise keep restarting.
                _animaition.stop();
                timer.cancel();
                iv_animation.setVisibility(View.GONE);
                iv_home_img.setVisibility(View.GONE);
                iv_home_img1.setVisibility(View.GONE);
                ll_home_img.setVisibility(View.GONE);
                // commit writes synchronously, so the flag is saved before the next launch reads
                // it in initViewsAndEvents.
                editor.putBoolean("name", true);
                editor.commit();
            }
        });
    }

    /**
     * 累计动画各帧的持续时间，得到总时长
     */
    private void startAn() {
        // Adds each frame's duration; for example three frames of 100, 150 and 150 ms give a total
        // of 400.
        for (int i = 0; i < _animaition.getNumberOfFrames(); i++) {
            duration = duration + _animaition.getDuration(i);
        }
    }

    /**
     * findViewId 界面组件
     */
    private void findViewId() {
        tv_home_header_title = (TextView) $(R.id.tv_home_header_title);
        tv_home_header_titles = (TextView) $(R.id.tv_home_header_titles);
        tv_home_header_subhead = (TextView) $(R.id.tv_home_header_subhead);

        tv_home_after_title = (TextView) $(R.id.tv_home_after_title);
        iv_home_after_img = (ImageView) $(R.id.iv_home_after_img, onClickListener);
        // These card containers are not kept in fields; they only pass taps to the shared
        // listener, which treats them like the card images.
        $(R.id.ll_sales_service_survey, onClickListener);
        tv_home_after_num = (TextView) $(R.id.tv_home_after_num);
        tv_home_after_question_num = (TextView) $(R.id.tv_home_after_question_num);
        iv_home_after_bottom_img = (ImageView) $(R.id.iv_home_after_bottom_img);

        tv_home_thirdParty_title = (TextView) $(R.id.tv_home_thirdParty_title);
        iv_home_thirdParty_img = (ImageView) $(R.id.iv_home_thirdParty_img, onClickListener);
        $(R.id.ll_maintenance_agency, onClickListener);
        tv_home_thirdParty_num = (TextView) $(R.id.tv_home_thirdParty_num);
        tv_home_thirdParty_question_num = (TextView) $(R.id.tv_home_thirdParty_question_num);
        iv_home_thirdParty_bottom_img = (ImageView) $(R.id.iv_home_thirdParty_bottom_img);

        tv_home_project_num = (TextView) $(R.id.tv_home_project_num);
        tv_home_report_num = (TextView) $(R.id.tv_home_report_num);
        rl_home_into = (RelativeLayout) $(R.id.rl_home_into, onClickListener);

        ll_national_topics = (LinearLayout) $(R.id.ll_national_topics, onClickListener);
        ll_provision_service = (LinearLayout) $(R.id.ll_provision_service, onClickListener);
        ll_report_treasury = (LinearLayout) $(R.id.ll_report_treasury, onClickListener);
    }

    /**
     * 初始化Rlv 列表
     */
    private void initYearsData() {
        // The adapter shares reportList, which is empty until the response arrives and onSuccess
        // refills it.
        adapter = new IndustryYearsAdapter(this, reportList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the yearly reports out in one side-scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_years_view.setLayoutManager(manager);
        rlv_years_view.setAdapter(adapter);
        adapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View v, String iconName, int position, String typeId, int peoplesNum, boolean typeState) {
                // Same login gate as the shared click listener: with no stored user, show a toast,
                // open the login route and stop.
                if (UserPreferences.getUserInfo() == null) {
                    mToast.showMessage("请先登录再进行浏览", 1000);
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    return;
                }
                // Passes the banner texts as currently shown plus the tapped item's index; before
                // data loads these are the layout's default texts.
                AnnualDataReportTwoActivity.actionStart(mContext,
                        tv_home_header_title.getText().toString().trim(),
                        tv_home_header_titles.getText().toString().trim(),
                        tv_home_header_subhead.getText().toString().trim(),
                        position);
            }
        });
    }

    /**
     * initScorllView 监听ScorllView滑动来设置相对应的title
     */
    private void initScorllView() {
        sv_layout_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is the banner height, taken as 0.548 times the display width,
                // minus the bar height; for example 1080 × 0.548 − 192 = 399.84 pixels.
                float top = (DensityUtils.getDisplayWidth(getContext()) * .548f - ll_layout_bar.getMeasuredHeight());
                // At or above the top the bar is fully transparent with invisible white text, the
                // same look set at start and after a successful load.
                if (scrollY <= 0) {   //设置标题的背景透明度
                    view_bar.getBackground().mutate().setAlpha(0);
                    ll_layout_bar.getBackground().mutate().setAlpha(0);
                    title_back.setImageAlpha(0);
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));
                    diving_line.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= top) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Alpha grows linearly with scroll; with top 399.84 and scrollY 200, scale is
                    // about 0.5, so alpha is (int) 127.5 = 127.
                    float scale = (float) scrollY / top;
                    float alpha = (255 * scale);
                    view_bar.getBackground().mutate().setAlpha((int) alpha);
                    ll_layout_bar.getBackground().mutate().setAlpha((int) alpha);
                    title_text.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    title_back.setImageAlpha((int) alpha);
                    StatusBarUtil.transparencyBar(IndustryDataHomeActivity.this);//状态栏颜色的改变
                    diving_line.setVisibility(View.GONE);
                } else { //滑动到banner下面设置普通颜色
                    // Past the banner the bar is opaque with dark grey text, dark status-bar icons
                    // and the divider visible.
                    view_bar.getBackground().mutate().setAlpha(255);
                    ll_layout_bar.getBackground().mutate().setAlpha(255);
                    title_text.setTextColor(Color.argb((int) 255, 51, 51, 51));
                    title_back.setImageAlpha(255);
                    StatusBarUtil.StatusBarDarkMode(IndustryDataHomeActivity.this);//改变状态栏的字体颜色
                    diving_line.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取首页数据
     */
    private void getAppHomePageInfo() {
        // Only the first call switches to the loading view; the flag is never cleared.
        if (!isloadeddetail) {
            llState.setViewState(3);//视图切换加载中
            isloadeddetail = true;
        }
        // All view updates happen in these callbacks; only onSuccess brings back the content
        // state.
        IndustryRequestApi.getAppHomePageInfo(new BaseRequestApi.ResponseMoldel<HomeYearsDataModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // Shows the error view and forces the opaque bar style so the title and back
                // button can be seen over it.
                llState.setViewState(1);
                view_bar.getBackground().mutate().setAlpha(255);
                ll_layout_bar.getBackground().mutate().setAlpha(255);
                title_text.setTextColor(Color.argb((int) 255, 51, 51, 51));
                title_back.setImageAlpha(255);
                StatusBarUtil.StatusBarDarkMode(IndustryDataHomeActivity.this);//改变状态栏的字体颜色
                diving_line.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(HomeYearsDataModel response) {
                // Resets the bar to its transparent at-top style, since a failure earlier may have
                // left it opaque.
                view_bar.getBackground().mutate().setAlpha(0);
                ll_layout_bar.getBackground().mutate().setAlpha(0);
                title_back.setImageAlpha(0);
                title_text.setTextColor(Color.argb(0, 255, 255, 255));
                diving_line.setVisibility(View.GONE);

                // Appends instead of replacing, then hands the same list back to the adapter.
                reportList.addAll(response.getReportList());
                adapter.setList(reportList);

                //设置文字信息
                tv_home_header_title.setText(response.getBanner().getHeader());
                // Banner, after-sales and third-party objects are read without null checks; each
                // must be present in the response.
                tv_home_header_titles.setText(response.getBanner().getTitle());
                tv_home_header_subhead.setText(response.getBanner().getSubhead());

                tv_home_after_title.setText(response.getAfterSales().getTitle());
                ImageLoaderHelper.displayImage(response.getAfterSales().getImage(), iv_home_after_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                tv_home_after_num.setText(response.getAfterSales().getUser());
                tv_home_after_question_num.setText(response.getAfterSales().getQuestionnaire());
                ImageLoaderHelper.displayImage(response.getAfterSales().getImageBottom(), iv_home_after_bottom_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());

                tv_home_thirdParty_title.setText(response.getThirdParty().getTitle());
                ImageLoaderHelper.displayImage(response.getThirdParty().getImage(), iv_home_thirdParty_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                tv_home_thirdParty_num.setText(response.getThirdParty().getUser());
                tv_home_thirdParty_question_num.setText(response.getThirdParty().getQuestionnaire());
                ImageLoaderHelper.displayImage(response.getThirdParty().getImageBottom(), iv_home_thirdParty_bottom_img, ImageLoaderHelper.getSquareBitmapUtilsConfig());

                // Wraps each count in full-width brackets with a unit, e.g. project 12 shows as
                // "（12个）".
                tv_home_project_num.setText("（" + response.getProject() + "个）");
                tv_home_report_num.setText("（" + response.getReport() + "个）");

                // Content is shown only after every field has been bound.
                llState.setViewState(0);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 检查登录与认证状态
     */
    private void isLogins() {
        // Checks login first: with no stored user, show a toast, route to login and return.
        UserInfoModel mUserInfoModel = UserPreferences.getUserInfo();
        if (mUserInfoModel == null) {
            mToast.showMessage("请先登录再进行浏览", 1000);
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }

        // A logged-in user whose isActive value is anything but 2 only gets a toast; nothing is
        // blocked.
        if (null != mUserInfoModel && mUserInfoModel.getIsActive() != 2) {
            new CustomToast(mContext).showMessage("您还没有通过认证，请点击“我”-“头像”进行认证", 0);
        }
    }

    /**
     * One listener shared by every clickable view bound through $(id, onClickListener); it
     * branches on view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // This entry has its own login check before opening IndustryDataHomepageActivity.
            if (id == R.id.graduate_school) {
                if (UserPreferences.getUserInfo() == null) {
                    mToast.showMessage("请先登录再进行浏览", 1000);
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    return;
                }
                IndustryDataHomepageActivity.actionStart(mContext);
            } else if (id == R.id.title_back || id == R.id.iv_back_white) { //返回
                // Both back buttons close the screen with no login check.
                finish();
            } else {
                //其余入口需先登录
                if (UserPreferences.getUserInfo() == null) {
                    // Every other id needs a logged-in user; without one the user goes to login
                    // and no target opens.
                    mToast.showMessage("请先登录再进行浏览", 1000);
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    return;
                }
                if (id == R.id.rl_home_into) {  //当年度成图进入
                    // Opens the annual report with index -1, where a tap in the year list passes
                    // its item position.
                    AnnualDataReportTwoActivity.actionStart(mContext,
                            tv_home_header_title.getText().toString().trim(),
                            tv_home_header_titles.getText().toString().trim(),
                            tv_home_header_subhead.getText().toString().trim(), -1);
                } else if (id == R.id.ll_sales_service_survey || id == R.id.iv_home_after_img) {  //售后服务调查
                    //h5
                    IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/industryData_questionnaireList"
                            , "1", null, "售后服务调查", "", "", "1");
                } else if (id == R.id.ll_maintenance_agency || id == R.id.iv_home_thirdParty_img) {  //第三方维修机构
                    // Each web entry joins BASE_SERVER_H5 with a page path and passes a title plus
                    // fixed type codes to the library listener.
                    IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/ThirdParty.html"
                            , "2", null, "第三方维修机构", "", "", "2");
                } else if (id == R.id.ll_national_topics) { //国家级课题专题
                    IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/technologyTopicList.html"
                            , "3", null, "国家级课题专题", "", "", "5");
                } else if (id == R.id.ll_provision_service) { //还能提供什么服务诊断
                    IndustryLibManager.getLibListener().jumpWebView(mContext, BaseRequestConst.BASE_SERVER_H5 + "industry/serviceDiagnosisIndex.html"
                            , "4", null, "还能提供什么服务", "", "", "");
                } else if (id == R.id.ll_report_treasury) { //报告宝库
                    // The report treasury is the only entry in this branch that opens a native
                    // screen instead of a web page.
                    IndustryTreasuryActivity.actionStart(mContext);
                }
            }
        }
    };

}
