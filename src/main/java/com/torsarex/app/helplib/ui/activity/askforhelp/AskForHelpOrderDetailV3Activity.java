/*
 * Shows one help request order, found by the orderId passed through the router, and lets the
 * viewer act on it. initLookOrderData fetches the order from HelpRequestApi into the shared
 * askForHelpOrderDetailModel field, then runs initLookOrderView and initTabView. initLookOrderView
 * fills the requester, device, fault text, image, voice, label, budget, reward, address and
 * selected-engineer sections. initTabView builds the two pager fragments on the first successful
 * load and afterwards only hands them the new model and refreshes them. Pull-to-refresh, the retry
 * button, bus events and engineer cancellation all reload through initLookOrderData. From the same
 * screen, non-owners can post a solution comment, the owner or selected engineer can dial the
 * order's mobile number after the phone permission is granted, and the owner can cancel the
 * selected engineer.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.widgets.supertextview.HyperlinkTextView;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridChildItemClickListener;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridlayout;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.OneImage;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.helplib.HelpLibManager;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.ui.adapter.AskForHelpOrderDetailViewPagerAdapter;
import com.torsarex.app.helplib.ui.fragment.AskForHelpScheduleV3Fragment;
import com.torsarex.app.helplib.ui.fragment.BaseHelpFixFragment;
import com.torsarex.app.helplib.ui.fragment.HelpSolutionListV3Fragment;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoice;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoicePlayClickListener;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * <p>求助单详情（新版本）</p>
 */
@Deprecated
public class AskForHelpOrderDetailV3Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Opens this screen through the ARouter path rather than an explicit Intent. The order id
     * travels under the "orderId" key, the same key getBundleExtras reads back.
     */
    public static void actionStart(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ARouter.getInstance().build("/HelpLib/AskForHelpOrderDetailV3Activity").with(bundle).navigation();
    }
    /**
     * Read from the extras in getBundleExtras before initViewsAndEvents runs. Every request on
     * this screen, and both fragments, use this id.
     */
    private String orderId;
    /**
     * Read once in initViewsAndEvents. Its id is compared with the order's userid and engineer to
     * decide which owner-only or engineer-only controls appear.
     */
    private UserInfoModel mUserInfoModel;               //当前登录用户的信息

    private VScrollView scrollView;                     //外层滑动布局
    private CircleImageView civAvator;                  //发单人头像
    private RelativeLayout rlUser;
    private LinearLayout layoutTitle, layoutContent, layoutTabTitle; // 第一层Layout
    private ScrollIndicatorView indicator;              //顶部导航栏
    private FixScrollViewPager askForHelpViewPager;     //求助列表动态显示的ViewPager（内层滑动控件）
    private TextView txtNickName;                       //发单人昵称
    private TextView txtUserTitle;                      //发单人职务
    private TextView txtUserHospital;                   //发单人医院
    private ImageView ivCallPhone;                      //拨打电话

    private LinearLayout llDeviceAttr;                  //设备属性
    private HyperlinkTextView hyperlinkTvProductLine;   //医械产品线
    private HyperlinkTextView hyperlinkTvBrand;         //品牌
    private HyperlinkTextView hyperlinkTvModel;         //设备模型
    private TextView stateTv;

    private FlowLayout flOrderContent;                  //故障内容
    private TextView txtOrderContentMore;               //故障内容更多
    private TextView txtOrderContent;                   //故障描述
    private LinearLayout llImgContent;                  //图片内容
    private NineGridlayout ivNineGridContent;           //多张图片
    private OneImage ivOneImageContent;                 //单张图片
    private CusRowVoice crvVoice;                       //语音条
    private TextView txtRepairPublishTime;              //求助发布时间

    private FlowLayout llLable;                         //故障标签
    private TextView txtBreakDownLabel1;                //故障标签1
    private TextView txtBreakDownLabel2;                //故障标签2
    private TextView txtBreakDownLabel3;                //故障标签3

    private RelativeLayout rlRepairReward;              //维修红包
    private LinearLayout llRepairBudget;                //维修预算
    private TextView txtBudget;                         //预算
    private LinearLayout llRepairReward;                //维修打赏
    private TextView txtRewardNumber;                   //奖励金币数量
    private ImageView ivSelectedGoldenCoin;             //被选中的打赏类型：金币、钻石

    private View viewNavigationLine;                    //定位分割线
    private LinearLayout llNavigation;                  //导航
    private TextView txtNavigation;                     //导航文字
    private TextView txtDeviceDetailAddress;            //设备地址
    private TextView txtDeviceLocation;

    private LinearLayout llCurrentUser;                 //维修人员信息条
    private TextView txtEnginnerInfor;                  //提示信息：已选维修单人员
    private CircleImageView civEnginnerAvator;          //已选维修人员头像
    private TextView txtEnginnerUserNick;               //已选维修单人员昵称
    private TextView txtEnginnerNoSelected;             //取消选维修人员：仅发单人
    private ImageView ivNoSelectIcon;                   //仅限发单人员显示

    private LinearLayout llSolutionCommend;             //评论事件输入框
    private EditText txtComment;
    private TextView txtSend;

    private IndicatorViewPager indicatorViewPager;
    private AskForHelpOrderDetailViewPagerAdapter askForHelpOrderDetailViewPagerAdapter;
    /**
     * Holds exactly two fragments once initTabView has run: index 0 is the solution list and index
     * 1 is the schedule. The casts in initTabView and the per-page comment-box rules depend on
     * this order.
     */
    private ArrayList<BaseHelpFixFragment> fragmentList = new ArrayList<>();
    /**
     * Reused across reloads: initLookOrderView clears it and refills it from the comma-separated
     * image field. The image viewer receives this same list object.
     */
    private List<String> listImageCollections = new ArrayList<>();               //故障图片集

    /**
     * Stays null until the first successful load. It is replaced on every later load, including
     * with null if a success callback carries no model, so click handlers check it for null before
     * use.
     */
    private AskForHelpOrderDetailV3Model askForHelpOrderDetailModel;
    /**
     * Flipped by each tap on the "more" text in onClick. Its value picks between a 200-line limit
     * labelled "收起" and a 3-line limit labelled "展开".
     */
    private boolean isShowMoreContent;                  //是否显示更多内容
    /**
     * Stays -1 until the user changes pages. initTabView uses -1 to mean "no page chosen yet", and
     * in that case it skips the comment-box visibility update on reload.
     */
    private int currentFragmentIndex = -1;              //当前Indicator的index;

    private MultiStateView multiStateView;              //加载进度
    /**
     * Made visible over the content only when a loaded order has status 9, the code setStateString
     * labels "已删除".
     */
    private FrameLayout llDeleteCover;                  //数据被删除时显示的遮罩

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Must use the same key that actionStart puts into the bundle, or orderId is null and
        // every request goes out without an id.
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_order_detail_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("求助详情", true);
        mUserInfoModel = UserPreferences.getUserInfo();

        // Hands the title, content and tab sections to the outer scroll view. initTabView later
        // gives it the active page's inner scrollable view, so both scroll views can work
        // together.
        scrollView = $(R.id.vs_view);
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));

        layoutTitle = $(R.id.layout_title);
        multiStateView = $(R.id.multi_state_view);
        layoutContent = $(R.id.layout_content);
        layoutTabTitle = $(R.id.layout_tab_title);
        indicator = $(R.id.scroll_indicator_view);
        askForHelpViewPager = $(R.id.ask_for_help_view_pager);

        civAvator = $(R.id.civ_avator, this);
        rlUser = $(R.id.rl_user, this);
        txtNickName = $(R.id.txt_nick_name);
        txtUserTitle = $(R.id.txt_user_title);
        txtUserHospital = $(R.id.txt_user_hospital);
        ivCallPhone = $(R.id.iv_call_phone, this);

        llDeviceAttr = $(R.id.ll_device_attr);
        hyperlinkTvProductLine = $(R.id.hyperlink_tv_product_line);
        hyperlinkTvBrand = $(R.id.hyperlink_tv_brand);
        hyperlinkTvModel = $(R.id.hyperlink_tv_model);
        stateTv = $(R.id.state_tv);

        flOrderContent = $(R.id.fl_order_content);
        txtOrderContentMore = $(R.id.txt_order_content_more, this);
        txtOrderContent = $(R.id.txt_order_content);
        llImgContent = $(R.id.ll_img_content);
        ivNineGridContent = $(R.id.iv_nine_grid_content);
        ivOneImageContent = $(R.id.iv_one_image_content);
        crvVoice = $(R.id.crv_voice);
        txtRepairPublishTime = $(R.id.txt_repair_publish_time);

        llLable = $(R.id.ll_lable);
        txtBreakDownLabel1 = $(R.id.txt_break_down_label_1);
        txtBreakDownLabel2 = $(R.id.txt_break_down_label_2);
        txtBreakDownLabel3 = $(R.id.txt_break_down_label_3);

        rlRepairReward = $(R.id.rl_repair_reward);
        llRepairBudget = $(R.id.ll_repair_budget);
        txtBudget = $(R.id.txt_budget);
        llRepairReward = $(R.id.ll_repair_reward);
        txtRewardNumber = $(R.id.txt_reward_number);
        ivSelectedGoldenCoin = $(R.id.iv_selected_golden_coin);

        viewNavigationLine = $(R.id.view_navigation_line);
        llNavigation = $(R.id.ll_navigation, this);
        txtNavigation = $(R.id.txt_navigation, this);
        txtDeviceDetailAddress = $(R.id.txt_device_detail_address);
        txtDeviceLocation = $(R.id.txt_device_location);
        txtDeviceDetailAddress = $(R.id.txt_device_detail_address);

        llCurrentUser = $(R.id.ll_current_user);
        // These lookups are scoped to llCurrentUser because R.id.civ_avator is also the id of the
        // requester avatar found above. An unscoped lookup could return the wrong avatar.
        txtEnginnerInfor = $(llCurrentUser, R.id.txt_infor);
        civEnginnerAvator = $(llCurrentUser, R.id.civ_avator);
        txtEnginnerUserNick = $(llCurrentUser, R.id.txt_user_nick);
        txtEnginnerNoSelected = $(llCurrentUser, R.id.txt_no_selected);
        ivNoSelectIcon = $(llCurrentUser, R.id.iv_no_select_icon);

        llSolutionCommend = $(R.id.ll_solution_commend);
        txtComment = $(R.id.txt_solution_comment);
        txtComment.clearFocus();
        txtSend = $(R.id.txt_send);
        llDeleteCover = $(R.id.ll_delete_cover);

        txtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button gets this activity as its click listener only while the comment
                // box has text, and its colour switches between the title and hint colours.
                // Tapping it while the box is empty does nothing.
                if (txtComment.getText().length() > 0) {
                    txtSend.setOnClickListener(AskForHelpOrderDetailV3Activity.this);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_hint_color));

                }
            }
        });

        // Pull-to-refresh reloads the order and also tells each existing fragment to refresh
        // itself. Before the first successful load the fragment list is empty, so only the order
        // reload happens.
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                initLookOrderData();
                //重置碎片的数据
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        BaseHelpFixFragment baseHelpFixFragment = fragmentList.get(i);
                        baseHelpFixFragment.refreshOnly();
                    }
                }
            }
        });

        // Runs the first order load, then the status update, then the analytics report, once per
        // creation. None of these steps waits for the others.
        initLookOrderData();
        updateApplyRepairApplyStatus();
        HelpLibManager.getLibListener().onAnalysis(orderId, "0");
    }

    // 更新状态
    private void updateApplyRepairApplyStatus() {
        // Sends status value 1 for this order. All three callbacks are empty, so success and
        // failure have no visible effect.
        HelpRequestApi.updateApplyRepairApplyStatus(orderId, 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initLookOrderData() {
        // The loading view is shown only when content is not already on screen (state 0). A
        // pull-to-refresh therefore keeps the current content visible while the request runs.
        if (multiStateView.getViewState() != 0) {
            multiStateView.setViewState(3);
        }
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_init_data_ing);
        HelpRequestApi.getAskForHelpOrderDetailV3(orderId, new BaseRequestApi.ResponseMoldel<AskForHelpOrderDetailV3Model>() {
            @Override
            public void onSuccess(AskForHelpOrderDetailV3Model model) {
                // Success shows the content state and stops the pull-to-refresh indicator. It then
                // renders the order only when the model is non-null.
                multiStateView.setViewState(0);
                askForHelpOrderDetailModel = model;
                if (model != null) {
                    askForHelpOrderDetailModel.setEngineer(model.getEngineer());
                }
                scrollView.stopRefresh();
                if (askForHelpOrderDetailModel != null) {
                    initLookOrderView();
                    initTabView();
                    // The delete cover is re-evaluated on every load. An order whose status
                    // changes away from 9 on a later reload loses the cover.
                    if (askForHelpOrderDetailModel.getStatus() == 9) {
                        llDeleteCover.setVisibility(View.VISIBLE);
                    } else {
                        llDeleteCover.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the error view (state 1) appears and its retry button calls
                // initLookOrderData again. The listener is set again on each failure, replacing
                // the previous one.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initLookOrderData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initLookOrderView() {
        //求助用户信息
        ImageLoaderHelper.displayImage(askForHelpOrderDetailModel.getImgurl(), civAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        txtNickName.setText(askForHelpOrderDetailModel.getUsername());
        // Hospital and job title are hidden rather than left blank when their text is empty, so
        // the header layout closes up.
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getHospitalname())) {
            txtUserHospital.setVisibility(View.GONE);
        } else {
            txtUserHospital.setVisibility(View.VISIBLE);
            txtUserHospital.setText(askForHelpOrderDetailModel.getHospitalname());
        }
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getZhiwu())) {
            txtUserTitle.setVisibility(View.GONE);
        } else {
            txtUserTitle.setVisibility(View.VISIBLE);
            txtUserTitle.setText(askForHelpOrderDetailModel.getZhiwu());
        }
        // The call icon appears when the viewer is the selected engineer or the order's owner.
        // Example: if the engineer is empty and the viewer's id equals the userid, the second
        // branch shows the icon; any other viewer gets GONE.
        if (askForHelpOrderDetailModel != null && !StringUtils.isStringEmpty(askForHelpOrderDetailModel.getEngineer()) && mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getEngineer())) {
            ivCallPhone.setVisibility(View.VISIBLE);
        } else if (askForHelpOrderDetailModel != null && askForHelpOrderDetailModel.getUserid().equals(mUserInfoModel.getId())) {
            ivCallPhone.setVisibility(View.VISIBLE);
        } else {
            ivCallPhone.setVisibility(View.GONE);
        }

        //求助设备信息
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getProductLineName())) {
            hyperlinkTvProductLine.setVisibility(View.GONE);
            hyperlinkTvProductLine.setText("");
        } else {
            hyperlinkTvProductLine.setVisibility(View.VISIBLE);
            hyperlinkTvProductLine.setText(askForHelpOrderDetailModel.getProductLineName());
        }
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBrandName())) {
            hyperlinkTvBrand.setVisibility(View.GONE);
            hyperlinkTvBrand.setText("");
        } else {
            hyperlinkTvBrand.setVisibility(View.VISIBLE);
            hyperlinkTvBrand.setText(askForHelpOrderDetailModel.getBrandName());
        }
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBrandmodel())) {
            hyperlinkTvModel.setVisibility(View.GONE);
            hyperlinkTvModel.setText("");
        } else {
            hyperlinkTvModel.setVisibility(View.VISIBLE);
            hyperlinkTvModel.setText(askForHelpOrderDetailModel.getBrandmodel());
        }
        //状态
        setStateString(stateTv, askForHelpOrderDetailModel.getStatus());
        //设置故障描述
        SpannableString spannableString = new SpannableString(new StringBuilder()
                .append("故障描述: ")
                .append(StringUtils.isStringEmpty(askForHelpOrderDetailModel.getTrouble()) ? "" : askForHelpOrderDetailModel.getTrouble()
                ).toString());
        // The bold black span covers characters 0 to 5 of the "故障描述: " prefix: the four label
        // characters and the colon, but not the trailing space. If the prefix text changes, these
        // indices must change with it.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtOrderContent.setText(spannableString);
        // The line count is only known after the TextView has been laid out, so the check is
        // posted to run after layout. The "more" control shows only when the text needs more than
        // 3 lines.
        txtOrderContent.post(new Runnable() {
            @Override
            public void run() {
                if (txtOrderContent.getLineCount() > 3) {
                    txtOrderContentMore.setVisibility(View.VISIBLE);
                } else {
                    txtOrderContentMore.setVisibility(View.GONE);

                }
            }
        });
        // Clears the list first so images from a previous load are not appended twice. The split
        // result is then added in order.
        listImageCollections.clear();
        listImageCollections.addAll(StringUtils.split(askForHelpOrderDetailModel.getTroubleImgurl(), ",", true, false, 0));
        if (listImageCollections != null && listImageCollections.size() > 0) {
            llImgContent.setVisibility(View.VISIBLE);

            // Exactly one image uses the single-image view, sized from the model's width and
            // height, and opens the viewer at index 0. Two or more images go to the nine-grid,
            // which opens the viewer at the tapped index.
            if (listImageCollections.size() == 1) {
                //一张
                ivNineGridContent.setVisibility(View.GONE);
                ivOneImageContent.setVisibility(View.VISIBLE);
                ivOneImageContent.setImageUrl(listImageCollections.get(0));
                ivOneImageContent.setNarrowWidth(askForHelpOrderDetailModel.getWidth());
                ivOneImageContent.setNarrowHeight(askForHelpOrderDetailModel.getHeight());
                ivOneImageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDetailActivity.actionStart(mContext, 0, 0, (ArrayList) listImageCollections);
                    }
                });
            } else {
                ivNineGridContent.setVisibility(View.VISIBLE);
                ivOneImageContent.setVisibility(View.GONE);
                ivNineGridContent.setImagesData((ArrayList) listImageCollections);
                ivNineGridContent.setChildItemClickListener(new NineGridChildItemClickListener() {
                    @Override
                    public void onChildImageClickListener(int index, List<String> list) {
                        ShowImageDetailActivity.actionStart(mContext, 0, index, (ArrayList) list);

                    }
                });
            }
        } else {
            llImgContent.setVisibility(View.GONE);
        }
        // 语音
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getTroubleAMR())) {
            crvVoice.setVisibility(View.VISIBLE);
            crvVoice.setParams(null, askForHelpOrderDetailModel.getTroubleAMR(), askForHelpOrderDetailModel.getSecond(), this);
            crvVoice.renderVoiceTimeLength(askForHelpOrderDetailModel.getSecond());
        } else {
            crvVoice.setVisibility(View.GONE);
        }

        //发布时间
        txtRepairPublishTime.setText(askForHelpOrderDetailModel.getSubmitdate());

        //设置故障标签
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLabels())) {
            llLable.setVisibility(View.VISIBLE);
            List<String> list = StringUtils.split(askForHelpOrderDetailModel.getLabels(), ",", true, false, 0);
            if (list != null) {
                if (list.size() == 1) {
                    txtBreakDownLabel1.setText(list.get(0));
                    txtBreakDownLabel1.setVisibility(View.VISIBLE);
                    txtBreakDownLabel2.setVisibility(View.GONE);
                    txtBreakDownLabel3.setVisibility(View.GONE);
                } else if (list.size() == 2) {
                    txtBreakDownLabel1.setText(list.get(0));
                    txtBreakDownLabel2.setText(list.get(1));
                    txtBreakDownLabel1.setVisibility(View.VISIBLE);
                    txtBreakDownLabel2.setVisibility(View.VISIBLE);
                    txtBreakDownLabel3.setVisibility(View.GONE);
                } else if (list.size() == 3) {
                    txtBreakDownLabel1.setText(list.get(0));
                    txtBreakDownLabel2.setText(list.get(1));
                    txtBreakDownLabel3.setText(list.get(2));
                    txtBreakDownLabel1.setVisibility(View.VISIBLE);
                    txtBreakDownLabel2.setVisibility(View.VISIBLE);
                    txtBreakDownLabel3.setVisibility(View.VISIBLE);
                }
            }
        } else {
            llLable.setVisibility(View.GONE);
        }

        //显示预算
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBudget()) && askForHelpOrderDetailModel.getBudget().contains("万")) {
            txtBudget.setText(askForHelpOrderDetailModel.getBudget());
        } else if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBudget()) && !askForHelpOrderDetailModel.getBudget().contains("面议")) {
            txtBudget.setText(GoldUtils.getPlasticForString(askForHelpOrderDetailModel.getBudget()));
        } else if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBudget())) {
            txtBudget.setText(askForHelpOrderDetailModel.getBudget());
        } else {
            txtBudget.setText("");
        }

        // A diamond amount takes priority over a gold reward. Empty or "0" counts as no amount.
        // Example: diamond "0" and reward "50" shows "50" with the gold icon; if both are empty
        // the row shows "无" with no icon.
        if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDiamond()) && !askForHelpOrderDetailModel.getDiamond().equals("0")) {
            llRepairReward.setVisibility(View.VISIBLE);
            ivSelectedGoldenCoin.setVisibility(View.VISIBLE);
            txtRewardNumber.setText(askForHelpOrderDetailModel.getDiamond());
            ivSelectedGoldenCoin.setImageResource(R.drawable.diamond_icon);
        } else if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getReward()) && !askForHelpOrderDetailModel.getReward().equals("0")) {
            llRepairReward.setVisibility(View.VISIBLE);
            ivSelectedGoldenCoin.setVisibility(View.VISIBLE);
            txtRewardNumber.setText(askForHelpOrderDetailModel.getReward());
            ivSelectedGoldenCoin.setImageResource(R.drawable.golden_coin);
        } else {
            llRepairReward.setVisibility(View.VISIBLE);
            txtRewardNumber.setText("无");
            ivSelectedGoldenCoin.setVisibility(View.GONE);
        }

        // The navigation row, its divider and the detail address are hidden only when both the
        // address and the location are empty. If either one is present, all three are shown.
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDeviceaddress()) && StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDevicelocation())) {
            llNavigation.setVisibility(View.GONE);
            viewNavigationLine.setVisibility(View.GONE);
            txtDeviceDetailAddress.setVisibility(View.GONE);
        } else {
            llNavigation.setVisibility(View.VISIBLE);
            viewNavigationLine.setVisibility(View.VISIBLE);
            txtDeviceDetailAddress.setVisibility(View.VISIBLE);
            txtDeviceLocation.setText(askForHelpOrderDetailModel.getDevicelocation());
            txtDeviceDetailAddress.setText(askForHelpOrderDetailModel.getDeviceaddress());
        }

        //已选人员
        renderCurrentUserViewHolder();

        //评论人员输入框
        if (mUserInfoModel != null) {
            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                llSolutionCommend.setVisibility(View.INVISIBLE);
            } else {
                llSolutionCommend.setVisibility(View.VISIBLE);
            }
        }

        // Sets the content state again after rendering, the same state the success callback
        // already set.
        multiStateView.setViewState(0);
    }

    /**
     * 显示已选维修人员信息
     */
    private void renderCurrentUserViewHolder() {
        // The engineer strip appears only once an engineer id is set on the order. The engineer's
        // avatar opens that engineer's profile through the library listener.
        if (askForHelpOrderDetailModel != null && !StringUtils.isStringEmpty(askForHelpOrderDetailModel.getEngineer())) {
            //已选人员
            llCurrentUser.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImage(askForHelpOrderDetailModel.getEngineerImg(), civEnginnerAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            txtEnginnerUserNick.setText(askForHelpOrderDetailModel.getEngineerName());
            civEnginnerAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpLibManager.getLibListener().JumpUserInfo(askForHelpOrderDetailModel.getEngineer());
                }
            });

            //取消选择维修人员
            txtEnginnerNoSelected.setText("取消选他");
            // Cancelling sends type 0 with the order's raid, current status and engineer id to
            // updateRepairForSeekHelpStatus.
            txtEnginnerNoSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateRepairForSeekHelpStatus(askForHelpOrderDetailModel.getRaid(), 0, askForHelpOrderDetailModel.getStatus(), askForHelpOrderDetailModel.getEngineer());
                }
            });

            //求助人员处理菜单
            UserInfoModel userInfoModel = UserPreferences.getUserInfo();
            // Only the owner sees the cancel control, and only while the status is below 3. From
            // status 3 ("维修中") upward, and for everyone else, the control is hidden and its
            // listener removed.
            if (askForHelpOrderDetailModel != null && userInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                if (askForHelpOrderDetailModel.getStatus() >= 3) {
                    txtEnginnerNoSelected.setVisibility(View.GONE);
                    txtEnginnerNoSelected.setOnClickListener(null);
                    ivNoSelectIcon.setVisibility(View.GONE);
                } else {
                    //仅发单人员显示
                    txtEnginnerNoSelected.setVisibility(View.VISIBLE);
                    ivNoSelectIcon.setVisibility(View.VISIBLE);
                }
            } else {
                //非发单人员取消按钮无效
                txtEnginnerNoSelected.setVisibility(View.GONE);
                ivNoSelectIcon.setVisibility(View.GONE);
                txtEnginnerNoSelected.setOnClickListener(null);
            }
        } else {
            //未选人员
            llCurrentUser.setVisibility(View.GONE);
            ivNoSelectIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 求助列表和结算单列表布局显示初始化
     */
    private void initTabView() {
        // The fragments and pager are built only on the first successful load. Later loads take
        // the else branch and update the existing fragments in place.
        if (fragmentList.size() <= 0) {
            // Both fragments receive the model as it was at creation. Later loads pass the new
            // model through setOrderDetailModel.
            fragmentList.add(HelpSolutionListV3Fragment.newInstance(orderId, askForHelpOrderDetailModel));
            fragmentList.add(AskForHelpScheduleV3Fragment.newInstance(orderId, askForHelpOrderDetailModel));
            // The selected tab text uses 0xFF019DDD and unselected text uses 0xFF333333, both at
            // size 16. A 4-pixel bar in the selected colour marks the active tab.
            indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(0xFF019DDD, 0xFF333333)
                    .setSize(16, 16));
            indicator.setScrollBar(new ColorBar(this, 0xFF019DDD, 4));
            indicatorViewPager = new IndicatorViewPager(indicator, askForHelpViewPager);
            askForHelpOrderDetailViewPagerAdapter = new AskForHelpOrderDetailViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);
            indicatorViewPager.setAdapter(askForHelpOrderDetailViewPagerAdapter);
            askForHelpViewPager.setOffscreenPageLimit(0);
            // Each page change records the index for reloads and hands the new page's scrollable
            // view to the outer scroll view. It also applies the comment-box rule: page 0 shows
            // the box except to the owner, and page 1 always hides it.
            askForHelpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentFragmentIndex = position;
                    scrollView.setContentInnerScrollableView(askForHelpOrderDetailViewPagerAdapter.getSlidableView(position));
                    if (position == 0) {
                        if (mUserInfoModel != null) {
                            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                                llSolutionCommend.setVisibility(View.GONE);
                            } else {
                                llSolutionCommend.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (position == 1) {
                        llSolutionCommend.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Delayed by 300 ms so the views have measured sizes. The pager height is the scroll
            // view's height minus the tab bar's. For example, 1800 minus 120 gives a 1680-pixel
            // pager.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.setContentInnerScrollableView(askForHelpOrderDetailViewPagerAdapter.getSlidableView(0));
                    askForHelpViewPager.setHeight(scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight());
                }
            }, 300);

            indicatorViewPager.setAdapter(askForHelpOrderDetailViewPagerAdapter);
        } else {
            ((HelpSolutionListV3Fragment) fragmentList.get(0)).setOrderDetailModel(askForHelpOrderDetailModel);
            ((AskForHelpScheduleV3Fragment) fragmentList.get(1)).setOrderDetailModel(askForHelpOrderDetailModel);

            // Both pages refresh through the adapter after receiving the new model, whichever page
            // is currently visible.
            askForHelpOrderDetailViewPagerAdapter.refreshOnly(0);
            askForHelpOrderDetailViewPagerAdapter.refreshOnly(1);

            // Re-applies the comment-box rule for the page the user last chose, because
            // initLookOrderView reset the box using only the ownership check.
            if (currentFragmentIndex != -1) {
                if (currentFragmentIndex == 0) {
                    if (mUserInfoModel != null) {
                        if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                            llSolutionCommend.setVisibility(View.GONE);
                        } else {
                            llSolutionCommend.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (currentFragmentIndex == 1) {
                    llSolutionCommend.setVisibility(View.GONE);
                }
            }
        }
        // On the first load the index is still -1, and ViewPager treats negative items as page 0.
        // After a page change, the pager stays on the chosen page.
        askForHelpViewPager.setCurrentItem(currentFragmentIndex);
    }

    /***
     * 根据状态码给状态栏染色
     */
    public void setStateString(TextView textView, int state) {
        // Maps status codes to labels: 0 求助中, 1 待接单, 2 已接单, 3 维修中, 4 已完成, 6 已评价, 9 已删除. Any other
        // code leaves the previous text in place.
        if (state == 0) {
            textView.setText("求助中");
        } else if (state == 1) {
            textView.setText("待接单");
        } else if (state == 2) {
            textView.setText("已接单");
        } else if (state == 3) {
            textView.setText("维修中");
        } else if (state == 4) {
            textView.setText("已完成");
        } else if (state == 9) {
            textView.setText("已删除");
        } else if (state == 6) {
            textView.setText("已评价");
        }

        // Codes 0, 1 and 3 get the yellow dot; 2, 4 and 6 get green; everything else, including 9
        // and unmapped codes such as 5, gets red. setBounds is needed because setCompoundDrawables
        // does not size the drawable itself.
        if (state == 0 || state == 1 || state == 3) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_yellow_halo_round);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if (state == 2 || state == 4 || state == 6) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_green_halo_round);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_red_halo_round);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }


    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Each of these five bus codes triggers the same full reload. This class itself posts 7785
        // after a successful engineer change and 7787 for failure codes 3001 to 3003.
        if (eventCenter.getEventCode() == 7785) {
            initLookOrderData();
        } else if (eventCenter.getEventCode() == 7786) {
            initLookOrderData();
        } else if (eventCenter.getEventCode() == 7787) {
            initLookOrderData();
        } else if (eventCenter.getEventCode() == 7788) {
            initLookOrderData();
        } else if (eventCenter.getEventCode() == 7789) {
            initLookOrderData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is tracked in a static listener, so the voice clip is stopped here. Otherwise
        // audio could keep playing after this screen closes.
        if (CusRowVoicePlayClickListener.currentPlayListener != null) {
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    @Override
    public void onClick(View v) {
        // The "more" control alternates between two states. When the flag was true, the text
        // allows 200 lines and the label reads "收起"; otherwise the text is cut to 3 lines and the
        // label reads "展开".
        if (v.getId() == R.id.txt_order_content_more) {
            if (isShowMoreContent) {
                isShowMoreContent = false;
                txtOrderContent.setMaxLines(200);
                txtOrderContentMore.setText("收起");
            } else {
                isShowMoreContent = true;
                txtOrderContent.setMaxLines(3);
                txtOrderContentMore.setText("展开");
            }
        } else if (v.getId() == R.id.txt_send) {
            submitRepairSolution();
        } else if (v.getId() == R.id.ll_navigation || v.getId() == R.id.txt_navigation) {
            // Both the navigation row and its text are click targets, and both lead to the same
            // location screen with the order's coordinates and address text.
            if (askForHelpOrderDetailModel != null && !StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLatitude()) && !StringUtils.isStringEmpty(askForHelpOrderDetailModel.getLongitude())) {
                // Navigation opens only when both coordinates are present, because
                // Double.parseDouble throws on null or unparsable text.
                AskForHelpNavigationLocationActivity.actionStart(this, Double.parseDouble(askForHelpOrderDetailModel.getLatitude()), Double.parseDouble(askForHelpOrderDetailModel.getLongitude()), askForHelpOrderDetailModel.getDevicelocation(), askForHelpOrderDetailModel.getDeviceaddress());
            }
        } else if (v.getId() == R.id.civ_avator) {
            // Tapping the requester avatar opens the profile of the order's owner.
            if (askForHelpOrderDetailModel != null) {
                HelpLibManager.getLibListener().JumpUserInfo(askForHelpOrderDetailModel.getUserid());
            }
        } else if (v.getId() == R.id.iv_call_phone) {
            if (askForHelpOrderDetailModel != null) {
                // A permission explanation dialog is shown first. Only its option at position 1
                // continues to the CALL_PHONE request with the order's mobile number.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            //启动拨打电话界面
                            callRequestEach(1, askForHelpOrderDetailModel.getMobile(), Manifest.permission.CALL_PHONE);
                        }
                    }
                });

            }
        }
    }

    /**
     * 拨打电话
     *
     * @param permissionsType
     * @param permissions
     */
    public void callRequestEach(final int permissionsType, final String headerPhone, String... permissions) {
        // requestEach emits one Permission result per requested permission. The result is then
        // handled by one of three branches: granted, rationale needed, or permanently denied.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(final Permission permission) throws Exception {
                // Only permissionsType 1 has a granted action, a confirm dialog showing the
                // number. When rationale is needed nothing happens. A permanent denial shows the
                // common permission dialog for this type.
                if (permission.granted) {
                    // `permission.name` is granted !
                    if (permissionsType == 1) {
                        mDialog.showConfirmDialog(headerPhone, "拨打", "取消", null, new Runnable() {
                            @Override
                            public void run() {
                                mDialog.closeDialog();
                                // 直接拨打电话
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // ACTION_CALL dials immediately without the dialer screen, which
                                // is why this runs only after CALL_PHONE is granted and the user
                                // confirms. The number is read again from the model here.
                                Uri data = Uri.parse("tel:" + askForHelpOrderDetailModel.getMobile());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                mDialog.closeDialog();
                            }
                        });

                    }
                } else if (permission.shouldShowRequestPermissionRationale) {

                } else {
                    // Oups permission denied
                    PermissionsCommonUtils.showNormalDialog(AskForHelpOrderDetailV3Activity.this, permissionsType);

                }
            }
        });
    }

    //提交解决方案
    public void submitRepairSolution() {
        // An empty comment shows a toast and stops before any request. The watcher normally
        // prevents this call anyway, by detaching the listener when the box is empty.
        String content = txtComment.getText().toString();
        if (content.length() == 0) {
            mToast.showMessage("请输入内容", 1000);
            return;
        }
        try {
            // The comment is URL-encoded as UTF-8 before sending. If encoding throws, the raw text
            // is sent instead.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog.showLoadingDialog();
        // On success the box is cleared, the send button is detached and greyed, and the solution
        // page (index 0) is refreshed to show the new entry. On failure the code and message are
        // shown together in the toast.
        HelpRequestApi.submitRepairSolution(orderId, content, new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onSuccess(Object o) {
                mDialog.closeDialog();
                txtComment.setText("");
                txtSend.setOnClickListener(null);
                txtSend.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_hint_color));
                Toast.makeText(mContext, "提交解决方案成功", Toast.LENGTH_SHORT).show();
                if (askForHelpOrderDetailViewPagerAdapter != null) {
                    askForHelpOrderDetailViewPagerAdapter.refreshOnly(0);
                }
            }

            @Override
            public void onFailure(int code, String m) {
                mDialog.closeDialog();
                mToast.showMessage(code + m, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //选中或者取消求助对象
    public void updateRepairForSeekHelpStatus(String id, final int type, final int status, String userid) {
        // The loading dialog stays open until a callback closes it. The id parameter is not sent;
        // the request uses orderId, the given type, status and engineer id.
        mDialog.showLoadingDialog();
        HelpRequestApi.selectOrCancelEngineer(type, orderId, userid, status, new BaseRequestApi.ResponseMoldel<Object>() {
          @Override
          public void onSuccess(Object o) {
              mDialog.closeDialog();
              mToast.showMessage("操作成功", 1000);
              // Success notifies other listeners with code 7785 and also reloads this screen
              // directly, so the engineer strip and pager show the new selection.
              EventBus.getDefault().post(new EventCenter<>(7785));
              initLookOrderData();
          }

          @Override
          public void onFailure(int code, String m) {
              // Failure codes 3001, 3002 and 3003 show the server message and post 7787, which
              // also reloads the order through onEventComming. Other codes only show the message.
              if (code == 3001) {
                  mToast.showMessage(m, 1000);
                  mDialog.closeDialog();
                  EventBus.getDefault().post(new EventCenter<>(7787));
              } else if (code == 3002) {
                  mToast.showMessage(m, 1000);
                  mDialog.closeDialog();
                  EventBus.getDefault().post(new EventCenter<>(7787));
              } else if (code == 3003) {
                  mToast.showMessage(m, 1000);
                  mDialog.closeDialog();
                  EventBus.getDefault().post(new EventCenter<>(7787));
              } else {
                  mToast.showMessage(m, 1000);
                  mDialog.closeDialog();
              }
          }

          @Override
          public void onTokenFail() {

          }
      });
    }
}
