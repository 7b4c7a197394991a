/*
 * Shows the medals of one type that belong to one user, as a swipeable pager with a matching
 * horizontal thumbnail list. The medal id, type id and user id come in as extras and drive a
 * single detail request. Its result fills both the list adapter and one pager fragment per medal,
 * in the same order, so index i means the same medal in both. setData is the single point that
 * redraws the header text, arrow tints, selection flags and action buttons for the chosen index,
 * and it runs on every page change. Separate requests load the phone string for the editorial
 * dialog and, on demand, the share link for the medal on screen.
 */
package com.torsarex.app.technicianlib.medal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.help.ResearcherHelp;
import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.module.CommonShareModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.industrylib.IndustryLibManager;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.medal.adapter.MedalListAdapter;
import com.torsarex.app.technicianlib.medal.fragmet.MedalPagerFragment;
import com.torsarex.app.technicianlib.medal.model.MedalDetailsModel;
import com.torsarex.app.technicianlib.medal.model.UserWallMedalsModel;
import com.torsarex.app.userlib.UserPreferences;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章详情
 */
public class MedalDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Horizontal list of the fetched medals. It is hidden in setData when only one medal exists.
     */
    private RecyclerView rlv_medal_details_type;//类型列表
    private MultiStateView multi_state_view;
    private ViewPager vp_medal_details_pager;
    private TextView tv_medal_details_name;//名字
    private TextView tv_medal_details_tro;
    private TextView tv_medal_details_num;//拥有多少人
    private TextView tv_medal_details_introduce;//介绍

    private TextView tv_medal_details_click1;
    private TextView tv_medal_details_click2, tv_medal_details_click3, tv_medal_details_click4, tv_medal_details_click5;
    private ImageView iv_nothing_btn, iv_medal_details_left, iv_medal_details_right;
    private TextView tv_medal_details_list;//进入勋章集列表

    /**
     * Set on the first loadData call so that view state 3 is applied only once, not on any later
     * reload.
     */
    private boolean isloadeddetail = false;
    /**
     * Medal id from the extras. It is sent in the detail request, picks the starting page when
     * several medals come back, and is passed to the share dialog.
     */
    private String id_2 = "";//id值
    /**
     * Id of the medal currently shown. setData sets it and loadShareData sends it, so a share
     * always refers to the page on screen.
     */
    private String shareId = "";//分享Id
    private String medalTypeId = "";//勋章所属类别id
    private String medalUserId = "";//勋章所属用户id

    /**
     * Built in setDetailsType before loadData runs. The null checks in loadData and onClick only
     * matter if that order changes.
     */
    private MedalListAdapter medalListAdapter;
    /**
     * Starts empty and is handed to the adapter at construction. The real data arrives later
     * through setList.
     */
    private List<UserWallMedalsModel> list = new ArrayList<>();
    private String subscirbeId = "0";
    private String isResearcher = "0";
    /**
     * Filled by getByCode and shown in the editorial dialog. It stays "" until that response
     * arrives or if it fails.
     */
    private String phoneStr = "";

    //启动当前Activity的方法
    public static void actionStart(Context context, String id, String medalTypeId, String medalUserId) {
        // The extra keys here must match those read in getBundleExtras, or the activity starts
        // with null ids.
        ARouter.getInstance().build("/TechnicianLib/MedalDetailsActivity").withString("id", id).withString("medalTypeId", medalTypeId).withString("medalUserId", medalUserId).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A key missing from the Bundle yields null here, replacing the "" defaults.
        id_2 = extras.getString("id");
        medalTypeId = extras.getString("medalTypeId");
        medalUserId = extras.getString("medalUserId");
    }

    @Override
    protected void initViewsAndEvents() {
        // findViewId must run before setDetailsType and loadData, because both use the views it
        // assigns. setDetailsType must precede loadData so the response has an adapter to fill.
        initTitleBar("勋章详情", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        findViewId();
        setDetailsType();
        getByCode();
        loadData();
        $(R.id.txt_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing uses shareId, so a tap before the first setData sends "".
                loadShareData();
            }
        });
    }

    private void setDetailsType() {
        // Horizontal, non-reversed layout, so thumbnail index matches pager index left to right.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rlv_medal_details_type.setLayoutManager(mLinearLayoutManager);
        // The adapter receives medalUserId, so the extras must already be read when this runs.
        medalListAdapter = new MedalListAdapter(mContext, list, "medal_details", medalUserId);
        rlv_medal_details_type.setAdapter(medalListAdapter);
    }

    private void findViewId() {
        rlv_medal_details_type = (RecyclerView) $(R.id.rlv_medal_details_type);
        multi_state_view = (MultiStateView) $(R.id.multi_state_view);
        vp_medal_details_pager = (ViewPager) $(R.id.vp_medal_details_pager);
        tv_medal_details_name = (TextView) $(R.id.tv_medal_details_name);
        tv_medal_details_tro = (TextView) $(R.id.tv_medal_details_tro);
        tv_medal_details_num = (TextView) $(R.id.tv_medal_details_num);
        tv_medal_details_introduce = (TextView) $(R.id.tv_medal_details_introduce);
        tv_medal_details_click1 = (TextView) $(R.id.tv_medal_details_click1);
        tv_medal_details_click2 = (TextView) $(R.id.tv_medal_details_click2);
        // Only click3, the two arrows and the list link get this activity as a second argument.
        // Those are the ids that onClick below handles besides click4.
        tv_medal_details_click3 = (TextView) $(R.id.tv_medal_details_click3, MedalDetailsActivity.this);
        tv_medal_details_click4 = (TextView) $(R.id.tv_medal_details_click4);
        tv_medal_details_click5 = (TextView) $(R.id.tv_medal_details_click5);
        iv_nothing_btn = (ImageView) $(R.id.iv_nothing_btn);
        iv_medal_details_left = (ImageView) $(R.id.iv_medal_details_left, MedalDetailsActivity.this);
        iv_medal_details_right = (ImageView) $(R.id.iv_medal_details_right, MedalDetailsActivity.this);
        tv_medal_details_list = (TextView) $(R.id.tv_medal_details_list, MedalDetailsActivity.this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medal_detalis;
    }

    private void loadData() {
        // The guard keeps view state 3 to the first request only.
        if (!isloadeddetail) {
            multi_state_view.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getMyMedalDetail(id_2, medalTypeId, medalUserId, new BaseRequestApi.ResponseMoldel<MedalDetailsModel>() {
            @Override
            public void onSuccess(MedalDetailsModel medalDetailsModel) {
                // State 0 is set before the result is checked. A null model therefore leaves state
                // 0 with nothing filled, while an empty or null result list switches to state 2.
                multi_state_view.setViewState(0);
                if (medalDetailsModel != null) {
                    if (medalListAdapter != null && medalDetailsModel.getResult() != null && medalDetailsModel.getResult().size() > 0) {
                        // The adapter and the pager both take the same list, which keeps their
                        // indexes aligned.
                        medalListAdapter.setList(medalDetailsModel.getResult());
                        createTopFragments(medalDetailsModel.getResult());
                    } else {
                        multi_state_view.setViewState(2);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request sets state 1 and leaves any earlier list and pages as they
                // were.
                multi_state_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Pages backing PagerAdapter. It is rebuilt in createTopFragments before the adapter is
     * attached, so getCount is right from the first layout.
     */
    private List<android.support.v4.app.Fragment> fragmentList2 = new ArrayList<>();

    private void createTopFragments(List<UserWallMedalsModel> list) {
        // Cleared first so a repeated call does not append a second copy of every page.
        fragmentList2.clear();
        for (int i = 0; i < list.size(); i++) {
            fragmentList2.add(MedalPagerFragment.newInstance(list.get(i)));
        }
        // A thumbnail tap with type "details" jumps to the page whose id matches. setData is
        // called directly as well, so the header still updates when the chosen page is already
        // current and no page change is reported.
        medalListAdapter.setTechnicianCallBackListener(new MedalListAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(String type, String id, String title, int position) {
                if (type.equals("details")) {
                    for (int i = 0; i < list.size(); i++) {
                        if (id.equals(list.get(i).getId())) {
                            vp_medal_details_pager.setCurrentItem(i);
                            setData(i, list.get(i), list.size());
                        }
                    }
                }
            }
        });
        vp_medal_details_pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // With several medals, the page whose id equals id_2 is selected. For example, ids [a, b,
        // c] and id_2 = b give page 1 and setData(1, b, 3). If nothing matches, no setData runs
        // and the header stays empty. A single medal is shown directly at index 0.
        if (list.size() > 0) {
            if(list.size() > 1){
                for (int i = 0; i < list.size(); i++) {
                    if (id_2.equals(list.get(i).getId())) {
                        vp_medal_details_pager.setCurrentItem(i);
                        setData(i, list.get(i), list.size());
                    }
                }
            }else{
                setData(0,list.get(0), list.size());
            }
        }

        // The listener is added after the first page is chosen, so that first selection does not
        // reach it. Every later swipe or arrow step calls setData through here with the list
        // captured in this call.
        vp_medal_details_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setData(i, list.get(i), list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The list link, click3 and click4 route through the lib listener or ResearcherHelp. The
        // arrows only move the pager, and onPageSelected then redraws the header.
        if (v.getId() == R.id.tv_medal_details_list) {
            TechnicianLibManager.getLibListener().jumpModel(mContext, 22);
        } else if (v.getId() == R.id.tv_medal_details_click3) {//进入研究员专区
            ResearcherHelp.startResearcherZoneActivity();
        } else if (v.getId() == R.id.tv_medal_details_click4) {//我的研究员之路
            TechnicianLibManager.getLibListener().jumpModel(mContext, 21);
        } else if (v.getId() == R.id.iv_medal_details_left) {
            if (vp_medal_details_pager != null && medalListAdapter != null) {
                // Left moves back one page only when the pager is past page 0.
                if (vp_medal_details_pager.getCurrentItem() > 0) {
                    vp_medal_details_pager.setCurrentItem(vp_medal_details_pager.getCurrentItem() - 1);
                }
            }
        } else if (v.getId() == R.id.iv_medal_details_right) {
            if (vp_medal_details_pager != null && medalListAdapter != null) {
                // Right stops at the last index. With 3 medals and page 2 current, 2 < 2 is false
                // and nothing moves.
                if (vp_medal_details_pager.getCurrentItem() < medalListAdapter.getList().size() - 1) {
                    vp_medal_details_pager.setCurrentItem(vp_medal_details_pager.getCurrentItem() + 1);
                }
            }
        }
    }

    private void setData(int position, final UserWallMedalsModel list, int size) {
        // Stored so that loadShareData shares the medal now on screen.
        shareId = list.getId();
        tv_medal_details_name.setText(list.getMedalName());
        if (TextUtils.isEmpty(list.getMedalTypeName())) {
            tv_medal_details_tro.setVisibility(View.GONE);
        } else {
            tv_medal_details_tro.setVisibility(View.VISIBLE);
            tv_medal_details_tro.setText(list.getMedalTypeName());
        }
        // "-1" in the count hides the holder line. Any other value is shown in bold inside the
        // sentence.
        if (list.getMedalNum().equals("-1")) {//如果是-1  就不显示数量
            tv_medal_details_num.setVisibility(View.GONE);
        } else {
            tv_medal_details_num.setVisibility(View.VISIBLE);
            tv_medal_details_num.setText(Html.fromHtml("<font>" + "已有" + "<strong>" + list.getMedalNum() + "</strong>" + "人获得本勋章" + "</font>"));
        }

        // Turns the two-character sequence backslash-n in the text into real line breaks.
        tv_medal_details_introduce.setText(list.getIntroduce().replace("\\n", "\n"));
        // Arrow tints mark the ends. With size 3 and position 0, the left arrow gets E2BF9A and
        // the right one 973E03. At position 2 it is the other way round.
        if (position == 0) {
            iv_medal_details_left.setColorFilter(getResources().getColor(R.color.common_color_E2BF9A));//第一个
        } else {
            iv_medal_details_left.setColorFilter(getResources().getColor(R.color.common_color_973E03));//非第一个
        }
        if (position == size - 1) {
            iv_medal_details_right.setColorFilter(getResources().getColor(R.color.common_color_E2BF9A));//最后一个
        } else {
            iv_medal_details_right.setColorFilter(getResources().getColor(R.color.common_color_973E03));//非最后一个
        }
        // With one medal, both arrows and the thumbnail list are hidden, because there is nothing
        // to move to.
        if (position == 0 && size == 1) {
            iv_medal_details_left.setVisibility(View.GONE);
            iv_medal_details_right.setVisibility(View.GONE);
            rlv_medal_details_type.setVisibility(View.GONE);
        } else {
            iv_medal_details_left.setVisibility(View.VISIBLE);
            iv_medal_details_right.setVisibility(View.VISIBLE);
            rlv_medal_details_type.setVisibility(View.VISIBLE);
        }

        // Exactly one item, the one at position, gets checked 1 and all others 0. setList with the
        // same list then redraws the thumbnails, and scrollToPosition brings the checked one into
        // view.
        for (int i = 0; i < medalListAdapter.getList().size(); i++) {
            if (i == position) {
                medalListAdapter.getList().get(i).setCheckd(1);
            } else {
                medalListAdapter.getList().get(i).setCheckd(0);
            }
        }
        medalListAdapter.setList(medalListAdapter.getList());
        rlv_medal_details_type.scrollToPosition(position);
        // These resets run before the switch because setData runs again on each page. Each case
        // then sets only what differs from them. A type code not listed in the switch leaves
        // click1 to click4 as the previous call left them.
        tv_medal_details_list.setVisibility(View.GONE);//进入勋章集列表
        iv_nothing_btn.setVisibility(View.VISIBLE);
        tv_medal_details_click1.setBackgroundResource(R.drawable.medal_details_bg1);
        tv_medal_details_click5.setVisibility(View.GONE);
        switch (list.getMedalTypeCode()) {
            case "MEDAL-YJY"://研究员
                tv_medal_details_click1.setVisibility(View.VISIBLE);
                tv_medal_details_click2.setVisibility(View.GONE);
                tv_medal_details_click3.setVisibility(View.VISIBLE);
                tv_medal_details_click4.setVisibility(View.VISIBLE);
                tv_medal_details_click1.setText("填问卷");
                tv_medal_details_click5.setText("我要举荐");
                tv_medal_details_click3.setText("进入研究员专区查看尊享权益");
                tv_medal_details_click4.setText("我的研究员之路");

                tv_medal_details_list.setVisibility(View.VISIBLE);//进入勋章集列表
                tv_medal_details_click1.setBackgroundResource(R.drawable.medal_details_bg2);
                tv_medal_details_click5.setBackgroundResource(R.drawable.medal_details_bg2);
                tv_medal_details_click5.setVisibility(View.VISIBLE);
                break;
            case "MEDAL-FS":
            case "MEDAL-XS":

                // A subscribe id other than "0" shows two buttons, one with the upload guide and
                // one that opens the subscription. "0" shows one button that invites opening one.
                if (!list.getSubscribeId().equals("0")) {
                    tv_medal_details_click1.setVisibility(View.VISIBLE);
                    tv_medal_details_click2.setVisibility(View.VISIBLE);
                    tv_medal_details_click3.setVisibility(View.GONE);
                    tv_medal_details_click4.setVisibility(View.GONE);
                    tv_medal_details_click1.setText("查看订阅号作品上传方法");
                    tv_medal_details_click2.setText("查看我的订阅号");
                } else {
                    tv_medal_details_click1.setVisibility(View.VISIBLE);
                    tv_medal_details_click2.setVisibility(View.GONE);
                    tv_medal_details_click3.setVisibility(View.GONE);
                    tv_medal_details_click4.setVisibility(View.GONE);
                    tv_medal_details_click1.setText("开通专栏订阅号，上传作品");
                }
                break;
            case "MEDAL-BW":
                // Once isLight is 1 for this medal type, every action button and iv_nothing_btn
                // are hidden. Otherwise only the apply button is shown.
                if (list.getIsLight() == 1) {
                    tv_medal_details_click1.setVisibility(View.GONE);
                    tv_medal_details_click2.setVisibility(View.GONE);
                    tv_medal_details_click3.setVisibility(View.GONE);
                    tv_medal_details_click4.setVisibility(View.GONE);
                    iv_nothing_btn.setVisibility(View.GONE);
                } else {
                    tv_medal_details_click1.setVisibility(View.VISIBLE);
                    tv_medal_details_click2.setVisibility(View.GONE);
                    tv_medal_details_click3.setVisibility(View.GONE);
                    tv_medal_details_click4.setVisibility(View.GONE);
                    tv_medal_details_click1.setText("申请成为编委");
                }
                break;
            case "MEDAL-HYG"://好义工

                tv_medal_details_click1.setVisibility(View.VISIBLE);
                tv_medal_details_click2.setVisibility(View.VISIBLE);
                tv_medal_details_click3.setVisibility(View.GONE);
                tv_medal_details_click4.setVisibility(View.GONE);
                tv_medal_details_click1.setText("参加好义工评选");
                tv_medal_details_click2.setText("查看历届好义工榜");
                break;
        }
        // The click listeners are replaced on every setData call. Each captures the medal passed
        // in, so a tap acts on the medal currently displayed.
        tv_medal_details_click1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (list.getMedalTypeCode()) {
                    case "MEDAL-YJY"://研究员
                        IndustryLibManager.getLibListener().jumpNewWebIndustry(mContext, list.getId(), BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/industryData_questionnaireList", "售后服务调查");
                        break;
                    case "MEDAL-FS":
                    case "MEDAL-XS":
                        // Both status checks read the stored user info, not the medal. The web
                        // target is used only when subscribeStatus is "0" and
                        // subscribeActiveStatus is "2". Any other state goes to module 7.
                        if (UserPreferences.getUserInfo() != null && !TextUtils.isEmpty(UserPreferences.getUserInfo().getSubscribeStatus()) && UserPreferences.getUserInfo().getSubscribeStatus().equals("0") && UserPreferences.getUserInfo().getSubscribeActiveStatus().equals("2")) {
                            CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000021", BaseRequestConst.BASE_SERVER_H5 + "subscription/pcSubscription.html");
                        } else {
                            TechnicianLibManager.getLibListener().jumpModel(mContext, 7);
                        }
                        break;
                    case "MEDAL-BW":
                        // The dialog shows phoneStr. If getByCode has not finished, it shows "".
                        CommonAlertDialog.showDialogCustomerService(mContext, phoneStr, "申请“编委身份”勋章需联系专业工作人员，请点击下方拨打电话按钮。", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button leads on to the permission dialog. The
                                // dialog is dismissed whichever button was pressed.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int index) {
                                            if (index == 1) {
                                                // The number dialed is the value stored in
                                                // CommonPreferencesUtils, not phoneStr. A call only
                                                // happens after CALL_PHONE is granted in
                                                // testRequestEach.
                                                String by_code = CommonPreferencesUtils.getByCode();
                                                testRequestEach(by_code, 1, Manifest.permission.CALL_PHONE);
                                            }
                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        });
                        break;
                    case "MEDAL-HYG"://好义工
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 35);
                        break;
                }
            }
        });
        tv_medal_details_click5.setOnClickListener(new View.OnClickListener() {//我要举荐
            @Override
            public void onClick(View view) {
                TechnicianLibManager.getLibListener().jumpModel(mContext, 37);
            }
        });
        tv_medal_details_click2.setOnClickListener(new View.OnClickListener() {//查看订阅号或者（好义工）去历届好义工榜
            @Override
            public void onClick(View v) {
                switch (list.getMedalTypeCode()) {
                    case "MEDAL-YJY"://研究员
                        break;
                    case "MEDAL-FS":
                    case "MEDAL-XS":
                        // This check uses the medal's subscribe id, but the page opened in the
                        // else branch uses the subscribe id from the stored user info.
                        if (list.getSubscribeId().equals("0")) {
                            CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "您还没有开通订阅号", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            SubscriptionHelp.startTechPersonalHomePageActivity(UserPreferences.getUserInfo().getSubscribeId());
                        }
                        break;
                    case "MEDAL-BW"://编委

                        break;
                    case "MEDAL-HYG"://好义工
                        TechnicianLibManager.getLibListener().jumpModel(mContext, 10);
                        break;
                }
            }
        });
        tv_medal_details_click4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//留给研究员
                // A medal whose isResearcher is "0" shows a tip and returns before any navigation
                // happens.
                if (list.getIsResearcher().equals("0")) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "您还不是研究员,暂时无法查看“研究员之路”", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                TechnicianLibManager.getLibListener().jumpModel(mContext, 21);
            }
        });
    }

    /*
     * 打电话
     * */
    public void testRequestEach(final String phone, final int type, String... permission) {
        // requestEach emits one Permission per requested name. The only caller passes CALL_PHONE
        // alone, so accept runs once per request.
        final RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(permission).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // Type 1 is the only type acted on: it dials phone once the permission is
                    // granted. Other types, and a denied permission, place no call.
                    if (type == 1) {
                        ShowDialogUtils.callNumber((Activity) mContext, phone);
                    }
                } else {
                    boolean showRequestPermission = permission.shouldShowRequestPermissionRationale;
                }
            }
        });
    }

    /*
     * 获取勋章分享链接
     * */
    private void loadShareData() {
        // The loading dialog is closed on both success and failure.
        mDialog.showLoadingDialog();
        TechnicianRequestApi.getShareData(TechnicianRequestConst.BASE_SUBSCRIBE_MY_MEDAL_DETAILS_SHARE_ACTION_TEST, shareId, medalUserId, new BaseRequestApi.ResponseMoldel<CommonShareModule>() {
            @Override
            public void onSuccess(CommonShareModule responseModel) {
                mDialog.closeDialog();
                // A non-empty result opens the share dialog with id_2 and the link. A null or
                // empty result shows a toast.
                if (responseModel != null && !TextUtils.isEmpty(responseModel.getResult())) {
                    MicroClassSettingsUtils.showDialog(mContext, id_2, "99", "", "", responseModel.getResult(), "", true);
                } else {
                    mToast.showMessage("分享链接为空", 1000);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
                mDialog.closeDialog();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void getByCode() {
        // The response's attribute value for the key "BIANWEI" becomes phoneStr. A failure keeps
        // the previous value.
        CommonRequestApi.getByCode("BIANWEI", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule responseModel) {
                phoneStr = responseModel.getAttrValue();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Serves the pages from fragmentList2, so page i is the fragment built for medal i in
     * createTopFragments.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList2.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList2.size();
        }
    }
}
