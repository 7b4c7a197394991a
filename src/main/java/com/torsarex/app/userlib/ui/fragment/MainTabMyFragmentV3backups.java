/*
 * Builds the "My" tab, which shows the profile header, verification badges, counters and shortcut
 * rows, and routes taps on them to other screens. initViewsAndEvents binds the views, hooks the
 * scroll fade and draws the logged-in or logged-out layout from the UserPreferences cache. Each
 * time the tab becomes visible or resumes, getUserInfo and loadPersonlData fetch fresh data, which
 * is saved back to UserPreferences before it is drawn. A successful user fetch posts event 102,
 * and onEventComming answers it by redrawing the header. medalList is shared with the grid
 * adapter, and ids is shared with the medal screen launches.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.commonlib.utils.PictureControlUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.MScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.pdflib.PdfPreferences;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MedalBean;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserPersonalDataCountModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.CollectionActivity;
import com.torsarex.app.userlib.ui.activity.DownLoadActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackListActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackMessageListActivity;
import com.torsarex.app.userlib.ui.activity.IncomeAndExpenditureActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.MedalActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoV2Activity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;
import com.torsarex.app.userlib.ui.activity.SettingActivity;
import com.torsarex.app.userlib.ui.activity.UserSignActivity;
import com.torsarex.app.userlib.ui.adapter.GridMedalAdapter;
import com.torsarex.app.userlib.utils.StringUserUtils;
import com.torsarex.app.userlib.utils.UserNumberUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的主Tab模块界面备份
 * 功能：用于显示我的模块的所有内容
 */
public class MainTabMyFragmentV3backups extends BaseLazyFragment implements View.OnClickListener, GridMedalAdapter.GridMedalListener {
    /**
     * Scroll container whose vertical offset drives the fade of the top bar in the listener set up
     * in initViewsAndEvents.
     */
    private MScrollView mineTabScrollView;
    /** 顶部标题 */
    private TextView txtTitle;
    /** 二维码 */
    private ImageView ivQrcode;
    /** 我的反馈信息 */
    private TextView txtFeedBack;
    /** 设置详情 */
    private ImageView ivSetting;
    /** 我的头像，未登录时显示默认图 */
    private RoundedImageView ivPerson;
    /** 我的头像，显示用户头像 */
    private RoundedImageView ivPerson2;
    /** 我的昵称 */
    private TextView txtNickName;
    /** 所属医院 */
    private TextView txtUserHospitalTitle;

    /** 职称 */
    private TextView txtUserHospitalTitle2;
    /** 勋章 */
    private LinearLayout llMedal;
    /** 个人资料 */
    private LinearLayout llPersonalData;
    /** 登录 */
    private TextView txtLogin;
    /** 滑动时变化的顶部栏、头部背景 */
    private LinearLayout llTabBar, llTitle;
    /** 订阅申请入口 */
    private TextView txtSubscribeApply;
    /** 实名认证 */
    private RelativeLayout rlRealName;
    /**
     * Icon of the real-name row; getUserInfo swaps it between the plain and the passed image
     * according to the verification status.
     */
    private ImageView ivRealName;
    /** 实名认证--状态--通过 */
    private TextView txtRealNameValue;
    /** 实名认证--描述 */
    private TextView txtRealNameDescribe;
    /** 实名认证--认证 */
    private TextView txtRealNameAuthentation;
    /**订阅名---认证*/
    private TextView txtSubscribeNameAuthentation;
    /** 注册订阅名Layout */
    private RelativeLayout rlSubscribeName;
    /** 注册订阅名Title */
    private RelativeLayout rlSubscribeNameTitle;
    /**注册订阅---描述*/
    private TextView txtSubscribeNameDescribe;
    /**
     * Icon of the subscribe-name row; it gets the red variant only when the subscribe verification
     * status is 2, and the plain icon otherwise.
     */
    private ImageView ivSubscribeName;
    /** 行业认证 */
    private RelativeLayout rlIndustry;
    /** 行业认证—状态 */
    private TextView txtIndustryValue;
    /** 行业认证—描述 */
    private TextView txtIndustryDescribe;
    /** 付费会员 */
    private RelativeLayout rlPayNumber;
    /** 付费会员状态 */
    private TextView txtPayMemberValue;
    /** 付费会员描述 */
    private TextView txtPayMemberDescribe;
    /** 我的收藏 */
    private RelativeLayout rlCollect;
    /** 我的收藏--状态 */
    private TextView txtCollectValue;
    /** 我的收藏--描述 */
    private TextView txtCollectDescribe;
    /**代办名单数量*/
    private TextView txtAgencyNameAuthentation;

    /** 我的求助/维修 */
    private RelativeLayout rlHelplib;
    /** 我的求助/维修--状态 */
    private TextView txtHelpNameValue;
    /** 我的求助/维修--描述 */
    private TextView txtHelpNameDescribe;
    /** 我的案例 */
    private RelativeLayout rlMaintenance;
    /** 我的案例--状态 */
    private TextView txtMaintenanceValue;
    /** 我的案例--描述 */
    private TextView txtIvMaintenanceDescribe;
    /** 我的课程 */
    private RelativeLayout rlCourse;
    /** 我的课程--状态 */
    private TextView txtCourseValue;
    /** 我的课程--描述 */
    private TextView txtIvCourseDescribe;
    /** 我的话题 */
    private RelativeLayout rlTopic;
    /** 我的话题--状态 */
    private TextView txtTopicValue;
    /** 我的话题，描述 */
    private TextView txtIvTopicDescribe;
    /** 我的下载 */
    private RelativeLayout rlDownload;

    /**
     * Row that opens the user protocol link with argument 3 through the lib listener, once the
     * user is logged in.
     */
    private RelativeLayout rlExpertDatabase;

    /** 我的下载--状态 */
    private TextView txtDownloadValue;
    /** 我的下载---描述 */
    private TextView txtDownloadDescribe;
    /** 我的积分商城 */
    private RelativeLayout rlShopping;
    /** 钻石数目 */
    private RelativeLayout rlDiamond;
    /** 钻石数（文字） */
    private TextView txtDiamondNumber;
    /** 钻石值（图片） */
    private TextView txtDiamondValue;
    /** 荣豆数目 */
    private RelativeLayout rlGold;
    /** 荣豆数（文字） */
    private TextView txtGoldNumber;
    /** 荣豆值（图片） */
    private TextView txtGoldValue;
    /** 我的消息 */
    private TextView txtIvInformationDescribe;
    /** 我的优惠券个数 */
    private TextView txtRedPacket;

    /**
     * Four-column grid that shows the medals of the logged-in user.
     */
    private RecyclerView medalRecycleView;
    /**
     * Adapter built over medalList itself, so getUserInfo refills that list in place and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private GridMedalAdapter gridMedaladapter;

    /**
     * Medal block; it is shown only when a user is cached, and tapping it opens the medal screen.
     */
    private View llayMedal;

    /**
     * Backing list owned by gridMedaladapter; getUserInfo clears and refills it on each successful
     * fetch.
     */
    private List<MedalBean> medalList = new ArrayList<>();
    /** OA */
    private View llOa;



    /**
     * Factory with no arguments; the fragment needs no bundle, because all of its data comes from
     * UserPreferences and the request callbacks.
     */
    public static MainTabMyFragmentV3backups newInstance() {
        MainTabMyFragmentV3backups tabMyFragment = new MainTabMyFragmentV3backups();
        return tabMyFragment;
    }

    /**
     * Layout inflated by the base fragment; every id looked up in initViewsAndEvents must exist in
     * it.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tab_my_v3_backups;
    }

    /**
     * Binds every view, wires the click handling, the medal grid and the scroll fade, and ends by
     * drawing the login-dependent layout from the cache. It must run before any loader, because
     * every render method writes to these fields.
     */
    @Override
    protected void initViewsAndEvents() {

        // Lookups that pass this as the second argument are the ids that onClick dispatches on;
        // plain lookups are only written to.
        mineTabScrollView = $(R.id.mine_tab_scroll_view);
        llTitle = $(R.id.ll_title);
        // 滑动时变化层
        llTabBar = $(R.id.ll_tab_bar);
        // 顶部标题
        txtTitle = $(R.id.txt_title);
        // The QR icon is bound and given a click target, but it is hidden a few lines below, so
        // its click branch only matters if it is made visible again.
        ivQrcode = $(R.id.iv_qrcode, this);
        //我的反馈信息
        txtFeedBack = $(R.id.txt_feed_back, this);


        ivSetting = $(R.id.iv_setting, this);
        ivPerson = $(R.id.iv_person, this);
        ivPerson2 = $(R.id.iv_person2, this);
        txtNickName = $(R.id.txt_nick_name, this);

        txtUserHospitalTitle = $(R.id.txt_user_hospital_title, this);
        txtUserHospitalTitle2 = $(R.id.txt_user_hospital_title2, this);
        llMedal = $(R.id.ll_medal);

        //暂不显示二维码按钮
        ivQrcode.setVisibility(View.GONE);
        llPersonalData = $(R.id.ll_personal_data, this);

        txtLogin = $(R.id.txt_login, this);
        // The top bar starts fully transparent, which matches the scroll-at-top state. mutate
        // gives this view its own drawable state, so changing its alpha does not change other
        // views that share the same background resource.
        llTabBar.getBackground().mutate().setAlpha(0);
        txtTitle.setTextColor(Color.argb(0, 51, 51, 51));

        //订阅申请
        txtSubscribeApply = $(R.id.txt_subscribe_apply, this);
        rlRealName = $(R.id.rl_real_name, this);
        ivRealName = $(R.id.iv_real_name);
        txtRealNameValue = $(R.id.txt_real_name_value);
        txtRealNameDescribe = $(R.id.txt_real_name_describe);
        txtRealNameAuthentation = (TextView) $(R.id.txt_real_name_authentation);
        rlIndustry = $(R.id.rl_industry, this);
        txtIndustryValue = $(R.id.txt_industry_value);
        txtIndustryDescribe = $(R.id.txt_industry_describe);
        rlPayNumber = $(R.id.rl_pay_number, this);
        txtPayMemberValue = $(R.id.txt_pay_member_value);
        txtPayMemberDescribe = $(R.id.txt_pay_member_describe);
        rlCollect = $(R.id.rl_collect, this);
        txtCollectValue = $(R.id.txt_collect_value);
        txtCollectDescribe = $(R.id.txt_collect_describe);
        // 我的求助/维修
        rlHelplib = $(R.id.rl_helplib, this);
        txtHelpNameValue = $(R.id.txt_help_name_value);
        txtHelpNameDescribe = $(R.id.txt_help_name_describe);
        rlMaintenance = $(R.id.rl_maintenance, this);
        txtMaintenanceValue = $(R.id.txt_maintenance_value);
        txtIvMaintenanceDescribe = (TextView) $(R.id.txt_iv_maintenance_describe);
        rlCourse = (RelativeLayout) $(R.id.rl_course, this);
        txtCourseValue = (TextView) $(R.id.txt_course_value);
        txtIvCourseDescribe = (TextView) $(R.id.txt_iv_course_describe);
        rlTopic = (RelativeLayout) $(R.id.rl_topic, this);
        txtTopicValue = (TextView) $(R.id.txt_topic_value);
        txtIvTopicDescribe = (TextView) $(R.id.txt_iv_topic_describe);
        rlDownload = (RelativeLayout) $(R.id.rl_download, this);
        rlExpertDatabase = (RelativeLayout) $(R.id.rl_expert_database, this);
        txtDownloadValue = (TextView) $(R.id.txt_download_value);
        txtDownloadDescribe = (TextView) $(R.id.txt_download_describe);
        rlShopping = (RelativeLayout) $(R.id.rl_shopping, this);
        rlDiamond = (RelativeLayout) $(R.id.rl_diamond, this);
        txtDiamondNumber = (TextView) $(R.id.txt_diamond_number);
        txtDiamondValue = (TextView) $(R.id.txt_diamond_value);
        rlGold = (RelativeLayout) $(R.id.rl_gold, this);
        txtGoldNumber = (TextView) $(R.id.txt_gold_number);
        txtGoldValue = (TextView) $(R.id.txt_gold_value);
        $(R.id.my_information_rl, this);
        txtIvInformationDescribe = (TextView) $(R.id.txt_iv_information_describe);
        txtRedPacket = (TextView) $(R.id.txt_red_packet);
        rlSubscribeName = $(R.id.rl_subscribe_name, this);
        rlSubscribeNameTitle = $(R.id.rl_subscribe_name_title);
        ivSubscribeName = $(R.id.iv_subscribe_name);
        txtSubscribeNameAuthentation = (TextView) $(R.id.txt_subscribe_name_authentation);
        txtSubscribeNameDescribe = (TextView) $(R.id.txt_subscribe_name_describe);


        $(R.id.rl_gold, this);
        $(R.id.rl_transaction, this);
        //我的优惠券
        $(R.id.rl_red_packet, this);

        //勋章
        $(R.id.rl_medal, this);
        //勋章列表
        llayMedal = $(R.id.llay_medal, this);
        medalRecycleView = $(R.id.medal_recycle_view);
        // Four columns, so for example nine medals take three rows.
        medalRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        gridMedaladapter = new GridMedalAdapter(mContext, medalList);
        medalRecycleView.setAdapter(gridMedaladapter);
        // Medal taps come back to onGridItemClick, which opens the same medal wall as the medal
        // rows.
        gridMedaladapter.setGridMedalListener(this);

        llOa = $(R.id.ll_oa, this);
        //组织
        $(R.id.rl_group, this);

        //签到
        $(R.id.rl_sign, this);

        //代办名单
        $(R.id.rl_agency_name, this);
        //代办名单数量
        txtAgencyNameAuthentation  = (TextView) $(R.id.txt_agency_name_authentation);



        // Fades the top bar and title in as the page scrolls down, and switches the icons between
        // their light and dark sets at the two ends.
        mineTabScrollView.setMScrollViewChangeListener(new MScrollView.IMScrollViewChangeListener() {
            @Override
            public void onScrollChanged(MScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Fade distance in pixels: a third of the gap between a 220dp header and the
                // measured height of the tab bar; the bar is fully opaque once the scroll passes
                // it.
                float top = (DensityUtils.dip2px(getContext(), 220) - llTabBar.getMeasuredHeight()) / 3;
                // At or above the top, the bar is transparent and the light icons are restored;
                // the icons change only in this branch and in the last one.
                if (t <= 0) {
                    // 设置透明度
                    llTabBar.getBackground().mutate().setAlpha(0);
                    txtTitle.setTextColor(Color.argb(0, 51, 51, 51));
                    ivQrcode.setImageResource(R.drawable.img_qrcode);
                    ivSetting.setImageResource(R.drawable.img_setting);
                } else if (t <= top) {
                    // 设置透明度
                    Drawable drawable = llTabBar.getBackground().mutate();
                    // Linear alpha over the fade range; for example, with top = 150 and t = 75,
                    // alpha is (int)(0.5 × 255) = 127. Icons keep whatever set they last had while
                    // t is in this band.
                    int alpha = (int) (t / top * 255);
                    drawable.setAlpha(alpha);
                    txtTitle.setTextColor(Color.argb(alpha, 51, 51, 51));
                } else {
                    // 设置透明度
                    llTabBar.getBackground().setAlpha(255);
                    // Past the range, the bar and title are fully opaque and the icons switch to
                    // their dark versions, which stay readable on the solid bar.
                    txtTitle.setTextColor(Color.argb(255, 51, 51, 51));
                    // 切换为深色图标
                    ivQrcode.setImageResource(R.drawable.img_qrcode_black);
                    ivSetting.setImageResource(R.drawable.img_setting_black);
                }
            }
        });

        /**
         * 根据用户信息判断布局显示
         */
        updateLayoutForUserInfoChange();
    }

    /**
     * 在用户信息状态发生变化后，重新调整View的显示 </br> 比如：已经登陆
     */
    public void updateLayoutForUserInfoChange() {
        // The cached user model is the only login test here; null means logged out and decides
        // every branch below.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();

        // Logged out: only the login text and the local default avatar stay visible, and the name,
        // hospital, medal and personal-data views are removed with GONE.
        if (userInfoModel == null) {
            // 未登录
            txtLogin.setVisibility(View.VISIBLE);
            txtNickName.setVisibility(View.GONE);
            txtUserHospitalTitle.setVisibility(View.GONE);
            txtUserHospitalTitle2.setVisibility(View.GONE);
            llMedal.setVisibility(View.GONE);
            ivPerson.setImageResource(R.drawable.default_square_image); // 本地图
            ivPerson.setVisibility(View.VISIBLE);
            ivPerson2.setVisibility(View.GONE);
            llPersonalData.setVisibility(View.GONE);
            llayMedal.setVisibility(View.GONE);
        } else {
            // 已登录
            llayMedal.setVisibility(View.VISIBLE);
            txtLogin.setVisibility(View.GONE);
            // 加载头像
            ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(), ivPerson2, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            //过滤为空头像时不进行背景显示替换加载
            if(!userInfoModel.getImageUrl().contains("/server/upload/man.png")){
                // Only an avatar URL that is not the default man.png image is painted as the
                // header background behind llTitle, so the default picture never fills the header.
                PictureControlUtils.displayViewBackground(getActivity(), userInfoModel.getImageUrl(), llTitle);
            }
            // 加载名称
            txtNickName.setVisibility(View.VISIBLE);
            //加载职称
            txtUserHospitalTitle.setVisibility(View.VISIBLE);
            //显示职称图标
            txtUserHospitalTitle2.setVisibility(View.VISIBLE);
            llMedal.setVisibility(View.VISIBLE);
            llPersonalData.setVisibility(View.VISIBLE);
            // Names longer than seven characters are cut and given an ellipsis; for example,
            // "abcdefghi" becomes "abcdefg...", while a name of exactly seven characters is shown
            // whole.
            if (userInfoModel.getUserName().length() > 7) {
                txtNickName.setText(userInfoModel.getUserName().substring(0, 7)+"...");
            } else {
                txtNickName.setText(userInfoModel.getUserName());
            }

            // The two avatar views take turns: ivPerson shows the local default image when logged
            // out, and ivPerson2 shows the loaded URL when logged in.
            ivPerson.setVisibility(View.GONE);
            ivPerson2.setVisibility(View.VISIBLE);

        }


    }

    @Override
    protected void onFirstUserVisible() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // Starts both network loads, then draws the cached counts at once through
        // loadPersonalDataCount, so cached numbers show until the replies replace them.
        getUserInfo();
        loadPersonlData();
        loadPersonalDataCount();
    }


    @Override
    protected void onUserVisible() { // 每一次页面显示时，初始化数据
        // Runs on every later visibility, with the same three loads as the first visibility, and
        // also restarts the location service.
        getUserInfo();
        loadPersonlData();
        loadPersonalDataCount();
        //定位
        requestLocation();
    }

    /**
     * 请求定位
     */
    private void requestLocation(){
        //定位相关处理
        Intent intent = new Intent(getActivity(), LocationService.class);
        // Starts LocationService again on each visibility; the fragment does not stop it anywhere.
        getActivity().startService(intent);
    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Fetches the counters. On success it caches the model and then draws it; on failure it draws
     * the cached copy, and that copy may be null, which loadPersonalDataCountSuccess ignores.
     */
    public void loadPersonlData() {
        UserRequestApi.getPersonalDataCount(new BaseRequestApi.ResponseMoldel<UserPersonalDataCountModel>() {
            @Override
            public void onFailure(int i, String s) {
                loadPersonalDataCountSuccess(UserPreferences.getPersonalDataCount());
            }

            @Override
            public void onSuccess(UserPersonalDataCountModel userPersonalDataCountModel) {
                // Saved before drawing, so loadPersonalDataCount and later failures fall back to
                // this newest copy.
                UserPreferences.setPersonalDataCount(userPersonalDataCountModel);
                loadPersonalDataCountSuccess(userPersonalDataCountModel);
            }

            // A token failure in this request shows nothing; the dialog comes from getUserInfo,
            // which runs alongside it.
            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Draws the cached counters at once; returns true only when a cached model existed and was
     * drawn.
     */
    public boolean loadPersonalDataCount() {
        UserPersonalDataCountModel dataCountModel = UserPreferences.getPersonalDataCount();
        if (dataCountModel != null) {
            loadPersonalDataCountSuccess(dataCountModel);
            return true;
        }
        return false;
    }

    /**
     * Last model drawn; it is set by loadPersonalDataCountSuccess.
     */
    private UserPersonalDataCountModel userPersonalDataCountModel;

    /**
     * Writes every counter label from one model. The four totals are shown to all users, while the
     * personal counts are shown only when a user is cached.
     */
    public void loadPersonalDataCountSuccess(UserPersonalDataCountModel userPersonalDataCountModel) {
        if (userPersonalDataCountModel == null) {
            return;
        }
        this.userPersonalDataCountModel = userPersonalDataCountModel;

        // Totals pass through UserNumberUtils before being wrapped in the label text, for example
        // "已认证" + value + "人".
        txtRealNameDescribe.setText("已认证" + UserNumberUtils.getHandledValueForString(userPersonalDataCountModel.getIdentifiedCount()) + "人");
        txtIndustryDescribe.setText("已注册" + UserNumberUtils.getHandledValueForString(userPersonalDataCountModel.getResearcherCount()) + "人");
        txtPayMemberDescribe.setText("已开通" + UserNumberUtils.getHandledValueForString(userPersonalDataCountModel.getMemberCount()) + "人");
        txtSubscribeNameDescribe.setText("已认证" + UserNumberUtils.getHandledValueForString(userPersonalDataCountModel.getActiveSubscribeCount()) + "人");

        //代办名单数据显示
        if( TextUtils.isEmpty(userPersonalDataCountModel.getBackLogCount()) || userPersonalDataCountModel.getBackLogCount().equals("0") ){
            // The backlog badge is hidden for an empty or "0" count; any other string, such as
            // "3", is shown as it is.
            txtAgencyNameAuthentation.setVisibility(View.GONE);
        }else{
            txtAgencyNameAuthentation.setVisibility(View.VISIBLE);
            txtAgencyNameAuthentation.setText( userPersonalDataCountModel.getBackLogCount() );
        }

        // Personal counts are shown only with a cached user; it is read again here, so a logout
        // between the request and the reply hides them.
        if (UserPreferences.getUserInfo() != null) {
            txtDiamondNumber.setVisibility(View.VISIBLE);
            txtDiamondNumber.setText(userPersonalDataCountModel.getTotalDiamond());
            txtRedPacket.setText(userPersonalDataCountModel.getCouponNum());
            txtHelpNameDescribe.setVisibility(View.VISIBLE);
            txtHelpNameDescribe.setText("(" + userPersonalDataCountModel.getMySeekCount() + ")");
            txtIvMaintenanceDescribe.setVisibility(View.VISIBLE);
            txtIvMaintenanceDescribe.setText("(" + userPersonalDataCountModel.getMyCaseCount() + ")");
            txtIvCourseDescribe.setVisibility(View.VISIBLE);
            txtIvCourseDescribe.setText("(" + userPersonalDataCountModel.getMyVideoCount() + ")");
            txtIvTopicDescribe.setVisibility(View.VISIBLE);
            txtIvTopicDescribe.setText("(" + userPersonalDataCountModel.getMyDynamicCount() + ")");
            txtCollectDescribe.setVisibility(View.VISIBLE);
            txtCollectDescribe.setText("(" + userPersonalDataCountModel.getMyNotesCount() + ")");
            txtDownloadDescribe.setVisibility(View.VISIBLE);
            //获取用户下载,威修宝，学术期刊，行业数据数据
            int pdf_count = PdfPreferences.getPdfList(DownLoadFragment.TYPE_HANGYESHUJU).size();
            pdf_count = pdf_count + PdfPreferences.getPdfList(DownLoadFragment.TYPE_XUESHUQIKAN).size();
            pdf_count = pdf_count + PdfPreferences.getPdfList(DownLoadFragment.TYPE_WEIXIUBAO).size();
            txtDownloadDescribe.setText("(" + pdf_count + ")");
        } else {
            // INVISIBLE rather than GONE keeps the space of each count, so the rows do not shift
            // when the user logs in or out.
            txtHelpNameDescribe.setVisibility(View.INVISIBLE);
            txtIvMaintenanceDescribe.setVisibility(View.INVISIBLE);
            txtIvCourseDescribe.setVisibility(View.INVISIBLE);
            txtIvTopicDescribe.setVisibility(View.INVISIBLE);
            txtCollectDescribe.setVisibility(View.INVISIBLE);
            txtDownloadDescribe.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reloads the user info and counters on every resume, in addition to the visibility callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        loadPersonlData();
    }

    private void getUserInfo() {
        // Fetches the user profile. On success it draws the badges, header texts, gold and medals,
        // caches the model, and posts event 102 so the login-dependent layout is redrawn.
        UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {


            @Override
            public void onFailure(int code, String info) {

            }

            @Override
            public void onTokenFail() {
                // An expired token shows the base fragment's token-failure dialog.
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onSuccess(UserInfoModel userInfoModel) {
                // A reply that lands after the page has left draws nothing.
                if (!isAdded()) {
                    return;
                }
                /*认证状态
                 * 0：未认证   1：认证中    2：已认证   3：隐藏状态标签  4：未通过 */
                switch (userInfoModel.getIsActive()) {
                    case 0:
                        txtRealNameAuthentation.setText("未认证");
                        txtRealNameAuthentation.setVisibility(View.VISIBLE);
                        txtRealNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_normal));
                        ivRealName.setImageDrawable(getResources().getDrawable(R.drawable.img_real_name));
                        break;
                    case 1:
                        txtRealNameAuthentation.setText("认证中");
                        txtRealNameAuthentation.setVisibility(View.VISIBLE);
                        txtRealNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.userlib_bg_yellow_normal));
                        ivRealName.setImageDrawable(getResources().getDrawable(R.drawable.img_real_name));
                        break;
                    case 2:
                        txtRealNameAuthentation.setText("已认证");
                        txtRealNameAuthentation.setVisibility(View.VISIBLE);
                        txtRealNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.userlib_bg_green_normal));
                        ivRealName.setImageDrawable(getResources().getDrawable(R.drawable.img_real_name_passed));
                        break;
                    case 4:
                        txtRealNameAuthentation.setText("未通过");
                        txtRealNameAuthentation.setVisibility(View.VISIBLE);
                        txtRealNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_normal));
                        ivRealName.setImageDrawable(getResources().getDrawable(R.drawable.img_real_name));
                        break;
                    case 3:
                        // Status 3 only hides the badge text; ivRealName keeps the image it had
                        // before.
                        txtRealNameAuthentation.setVisibility(View.GONE);
                        break;
                }
                // 订阅名认证状态
                String subscribeStatus = userInfoModel.getSubscribeStatus();
                // Only subscribeStatus "0" goes on to the verification-status switch; every other
                // value shows the "已禁用" badge.
                if( subscribeStatus.equals("0") ){
                    // 认证状态
                    String activeStatus = userInfoModel.getSubscribeActiveStatus();
                    // The active status arrives as a string and is parsed to an int for the
                    // switch; 3 and other values fall through without changing the badge.
                    int status = Integer.parseInt( activeStatus );
                    // 验证状态 0:未认证；1：认证中；2：已经认证【通过】；4：未通过【驳回】
                    switch ( status ){
                        case 0: // 未认证
                            txtSubscribeNameAuthentation.setText("未认证");
                            txtSubscribeNameAuthentation.setVisibility(View.VISIBLE);
                            txtSubscribeNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_normal));
                            ivSubscribeName.setImageDrawable(getResources().getDrawable(R.drawable.iv_subscribe_name_icon));
                            break;
                        case 1: // 认证中
                            txtSubscribeNameAuthentation.setText("认证中");
                            txtSubscribeNameAuthentation.setVisibility(View.VISIBLE);
                            txtSubscribeNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.userlib_bg_yellow_normal));
                            ivSubscribeName.setImageDrawable(getResources().getDrawable(R.drawable.iv_subscribe_name_icon));
                            break;
                        case 2: // 已经认证【通过】
                            txtSubscribeNameAuthentation.setText("已认证");
                            txtSubscribeNameAuthentation.setVisibility(View.VISIBLE);
                            txtSubscribeNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.userlib_bg_green_normal));
                            ivSubscribeName.setImageDrawable(getResources().getDrawable(R.drawable.iv_subscribe_name_red_icon));
                            break;
                        case 4: // 未通过【驳回】
                            txtSubscribeNameAuthentation.setText("未通过");
                            txtSubscribeNameAuthentation.setVisibility(View.VISIBLE);
                            txtSubscribeNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_normal));
                            ivSubscribeName.setImageDrawable(getResources().getDrawable(R.drawable.iv_subscribe_name_icon));
                            break;

                    }
                }else{
                    // 禁用
                    txtSubscribeNameAuthentation.setText("已禁用");
                    // Badge for the non-"0" subscribe status, drawn with the red background and
                    // the plain icon.
                    txtSubscribeNameAuthentation.setVisibility(View.VISIBLE);
                    txtSubscribeNameAuthentation.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_normal));
                    ivSubscribeName.setImageDrawable(getResources().getDrawable(R.drawable.iv_subscribe_name_icon));
                }

                // Hospital and title fill the two header texts; with only one of them present, it
                // goes into the first text view.
                String name = userInfoModel.getRealHospitalName();
                String titleName = userInfoModel.getRealTitleName();
                // With both present, the hospital goes to the first view with a limit of 16, and
                // the title goes to the second view with a limit of 10.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(titleName)) {
                    txtUserHospitalTitle.setText(StringUserUtils.handleGetFormatTextValue(name, 16));
                    txtUserHospitalTitle2.setText(StringUserUtils.handleGetFormatTextValue(titleName, 10));
                } else if (!TextUtils.isEmpty(name)) {
                    txtUserHospitalTitle.setText(StringUserUtils.handleGetFormatTextValue(name, 16));
                } else if (!TextUtils.isEmpty(titleName)) {
                    // A title without a hospital is placed in the first view, still with its own
                    // limit of 10, and the second view keeps its earlier text.
                    txtUserHospitalTitle.setText(StringUserUtils.handleGetFormatTextValue(titleName, 10));
                }

                /** 行业认证（注册研究员|高级研究员|行业研究员|资深研究员） */
                switch (userInfoModel.getIndentity()) {
                    // All identity levels, including NONE, write the same label text, so this row
                    // never shows which level the user has.
                    case ZHU_CE_YJY:
                        txtIndustryValue.setText("行业研究员");
                        break;
                    case GAO_JI_YJY:
                        txtIndustryValue.setText("行业研究员");
                        break;
                    case HANG_YE_YJY:
                        txtIndustryValue.setText("行业研究员");
                        break;
                    case ZI_SHEN_YJY:
                        txtIndustryValue.setText("行业研究员");
                        break;
                    case NONE:
                        txtIndustryValue.setText("行业研究员");
                        break;
                }
                // The pay value is turned into a string and formatted by GoldUtils before it is
                // shown as the gold count.
                txtGoldNumber.setText(GoldUtils.getPlasticForString(userInfoModel.getPay()+""));
                //勋章
                medalList.clear();
                // The list is filled in place because the adapter holds this same list object; the
                // adapter is then notified.
                medalList.addAll(userInfoModel.getMedal());
                // Remembered for the medal screen launches in onClick and onGridItemClick.
                ids = userInfoModel.getId();
                gridMedaladapter.notifyDataSetChanged();
                // The model is cached before event 102 is posted, so
                // updateLayoutForUserInfoChange, which runs on that event, reads this new model.
                UserPreferences.setUserInfo(userInfoModel);

                //EventBus通知用户信息已更新
                EventBus.getDefault().post(new EventCenter<>(102));

                //是否显示OA
                if(userInfoModel.getIsJtoa().equals("1")){
                    // The OA entry is shown only when the isJtoa flag is "1".
                    llOa.setVisibility(View.VISIBLE);
                }else{
                    llOa.setVisibility(View.GONE);
                }

                if(userInfoModel.getIsShowSubscribeEnter()){
                    // The subscribe-apply entry is shown only when the model's flag is true.
                    txtSubscribeApply.setVisibility(View.VISIBLE);
                }else{
                    txtSubscribeApply.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * The user id from the last successful profile fetch; it stays empty until then, and the medal
     * screen then receives "".
     */
    private String ids = "";

    /**
     * Events from the base fragment's bus: 102 only redraws the header from the cache, while 100
     * also refetches the profile and the counters.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 102:
                // Also reached by this fragment's own post in getUserInfo, after the new model has
                // been cached.
                updateLayoutForUserInfoChange();
                break;
            case 100:
                // Redraws from the cache first, so the header follows the current login state
                // while the two requests are still running.
                updateLayoutForUserInfoChange();
                getUserInfo();
                loadPersonlData();
                break;
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Read once per tap; every branch below, except the feedback branch, uses this copy.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        final Map<String, String> map = new HashMap<>();
        if (v.getId() == R.id.iv_qrcode || v.getId() == R.id.iv_setting || v.getId() == R.id.iv_person
             || v.getId() == R.id.txt_nick_name  || v.getId() == R.id.txt_user_hospital_title || v.getId() == R.id.txt_user_hospital_title2 || v.getId() == R.id.iv_person2 || v.getId() == R.id.ll_medal || v.getId() == R.id.ll_personal_data
                || v.getId() == R.id.txt_login || v.getId() == R.id.rl_diamond || v.getId() == R.id.rl_gold || v.getId() == R.id.rl_transaction
                || v.getId() == R.id.rl_pay_number || v.getId() == R.id.rl_collect || v.getId() == R.id.rl_download || v.getId() == R.id.rl_expert_database
                || v.getId() == R.id.rl_real_name || v.getId() == R.id.rl_helplib || v.getId()==R.id.rl_medal || v.getId() == R.id.llay_medal
                || v.getId() == R.id.rl_course
                || v.getId() == R.id.rl_topic
                || v.getId() == R.id.rl_industry
                || v.getId() == R.id.iv_qrcode
                || v.getId() == R.id.rl_maintenance
                || v.getId() == R.id.rl_shopping
                || v.getId() == R.id.rl_red_packet
                || v.getId() == R.id.my_information_rl
                || v.getId() == R.id.ll_oa
                || v.getId() == R.id.rl_group
                || v.getId() == R.id.rl_agency_name
                || v.getId() == R.id.rl_subscribe_name
                || v.getId()==R.id.txt_feed_back
                ||v.getId()==R.id.rl_sign) {
            // Every id in the list above requires a login: with no cached user, the tap opens the
            // login screen and returns before any other branch, including the settings and profile
            // branches further down.
            if (userInfoModel == null) {
                map.put("uid", "");
                LoginActivity.actionStart(mContext);
                return;
            }

            // From here on userInfoModel is non-null, so the branches below, and the profile
            // branch further down, can read its id.
            map.put("uid", userInfoModel.getId());
            if( v.getId() == R.id.rl_expert_database ){
                UserLibManager.getLibListener().onLinkToUserProtocol(getActivity(), 3);
            }else if( v.getId() == R.id.rl_diamond ){
                //钻石交易记录
                IncomeAndExpenditureActivity.actionStart(mContext, IncomeAndExpenditureActivity.INCOME_AND_EXPEND_DIAMONDS );
            }else if( v.getId() == R.id.rl_gold ){
                //荣豆交易记录
                IncomeAndExpenditureActivity.actionStart(mContext, IncomeAndExpenditureActivity.INCOME_AND_EXPEND_GOLDCOIN );
            }else if( v.getId() == R.id.rl_transaction ){
                //交易记录
                IncomeAndExpenditureActivity.actionStart( mContext, IncomeAndExpenditureActivity.INCOME_AND_EXPEND_TRANSACTIONRECORD );
            }else if( v.getId() == R.id.rl_pay_number ){
                //我要付费会员
                PaidMemberActivity.actionStart(mContext);
            }else if( v.getId() == R.id.rl_collect ){
                //我的收藏
                CollectionActivity.actionStart(mContext);
            }else if( v.getId() == R.id.rl_download ){
                //我的下载
                DownLoadActivity.actionStart( mContext );
            } else if (v.getId() == R.id.rl_real_name) {
                // Statuses 1, 2 and 4 open the verification detail screen; 0, 3 and any other
                // value go to the middle page first.
                if (userInfoModel.getIsActive() == 1 || userInfoModel.getIsActive() == 2 || userInfoModel.getIsActive() == 4) {
                    //已进行认证状态下进行跳转
                    RealNameAuthenticationActivity.actionStart(mContext);
                } else {
                    //第一步，跳转到中间认证页面
                    AuthenticationMiddlePageActivity.actionStart(mContext);
                }
            } else if( v.getId() == R.id.rl_subscribe_name ){
                // 跳转订阅名认证页面
                UserLibManager.getLibListener().OnJump2OtherPager( 9013 , getActivity(), userInfoModel);
            }
            else if( v.getId() == R.id.ll_medal|| v.getId() == R.id.rl_medal || v.getId() == R.id.llay_medal){
                //跳转勋章界面
                MedalActivity.actionStart(getActivity(), "", TextUtils.isEmpty(ids) ? "" : ids);
            }
            else if( v.getId() == R.id.rl_helplib ){
                //我的求助维修
                ARouter.getInstance().build("/HelpLib/HelpRepairlistActivity").withString("type", "help_list_type").navigation();
            }
            else if(v.getId() == R.id.rl_course){
                //我的课程
                ARouter.getInstance().build("/ClassroomLib/MineCourseActivity").navigation();
            }
            else if(v.getId() == R.id.ll_oa||v.getId() == R.id.rl_group){
                //OA
                UserLibManager.getLibListener().OnJumpOA(mContext,"0");
            }else if(v.getId() == R.id.rl_agency_name){
                //代办名单
                UserLibManager.getLibListener().OnJumpOA(mContext,"1");

            }else if(v.getId() == R.id.my_information_rl){
                //消息

            }
            else if(v.getId() == R.id.rl_topic){
                ARouter.getInstance().build("/SquareLib/MineSquareActivity").navigation();
            }else if(v.getId() == R.id.rl_industry){
                //行业认证
            }else if(v.getId() == R.id.iv_qrcode){
                //用户二维码
                UserLibManager.getLibListener().onJumpUserQrCode(getActivity());
            }
            else if(v.getId() == R.id.rl_maintenance){
                //我的案例
                UserLibManager.getLibListener().OnJump2OtherPager( 9009, getActivity(), null);
            }else if(v.getId() == R.id.rl_shopping){
                //积分中心
            }else if(v.getId() == R.id.rl_red_packet){
                //我的优惠券
                ARouter.getInstance().build("/Common/MyCouponActivity").navigation();
            }else if(v.getId() == R.id.txt_subscribe_apply){
                //订阅申请
                UserLibManager.getLibListener().OnJump2OtherPager(9012, getActivity(), null);
            }
            else if( v.getId() == R.id.txt_feed_back){
                //我的反馈信息
                //根据用户是否为助理进入不同的反馈列表
                UserInfoModel userInfoModels = UserPreferences.getUserInfo();
                // The cached model is read again, and an empty isAssistant flag makes the tap do
                // nothing.
                if( userInfoModels != null ){
                    if( TextUtils.isEmpty( userInfoModels.getIsAssistant() )){
                        return;
                    }
                    // The flag "0" opens the feedback list; any other non-empty value opens the
                    // feedback message list.
                    if( userInfoModels.getIsAssistant().equals("0") ){
                        FeedBackListActivity.actionStart( mContext  );
                    }else{
                        FeedBackMessageListActivity.actionStart( mContext  );
                    }
                }
            }else if(v.getId() == R.id.rl_sign){
                //签到
                UserSignActivity.actionStart( mContext );
            }
        }
        // Second dispatch, run after the login-gated block. Settings, the avatar, name and
        // hospital texts, and the personal-data row all appear in the list above, so they reach
        // this point only when logged in.
        if (v.getId() == R.id.iv_setting) {
            SettingActivity.actionStart(getActivity());
        } else if ( v.getId() == R.id.iv_person || v.getId() == R.id.txt_nick_name ||
                v.getId() == R.id.txt_user_hospital_title || v.getId() ==R.id.iv_person2 || v.getId() == R.id.txt_user_hospital_title2) {
            //跳转个人资料页
            ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", userInfoModel.getId()).navigation();
        } else if( v.getId() == R.id.ll_personal_data ){
            // The personal-data row opens the profile editing screen.
            PersonalInfoV2Activity.actionStart(getActivity());
        }else if( v.getId() == R.id.txt_subscribe_apply ){
            // txt_subscribe_apply is not in the login list above, so a tap on it reaches only this
            // branch and runs with or without a cached user.
            UserLibManager.getLibListener().OnJump2OtherPager(9012, getActivity(), null);
        }

    }

    /**
     * Every grid item opens the same medal wall, whatever its position and its other arguments;
     * with no cached user the tap opens the login screen instead.
     */
    @Override
    public void onGridItemClick(int position, String own, String new_paly) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        final Map<String, String> map = new HashMap<>();
        if( userInfoModel != null ){
            map.put("uid", userInfoModel.getId());
            //跳转至个人勋章墙。
            MedalActivity.actionStart(getActivity(),"", TextUtils.isEmpty(ids) ? "" : ids);
        }else{
            // Logged out: opens the login screen instead of the medal wall.
            LoginActivity.actionStart(mContext);
        }
    }
}
