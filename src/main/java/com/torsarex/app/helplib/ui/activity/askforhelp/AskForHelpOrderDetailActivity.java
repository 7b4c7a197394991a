/*
 * Shows one help-request order fetched by id: the poster header, reward, status, description,
 * tags, images, device location and the engineer currently picked, above a two-page tab pager.
 * initViewsAndEvents binds the views, then initLookOrderData requests the detail. On success it
 * fills the header through initLookOrderView and then builds or refreshes the pager fragments
 * through initTabView, while initEaseUser fills the engineer row with a second request.
 * askForHelpOrderDetailModel is the shared state that the tab indicator, click handlers and cancel
 * action all read. Pull-to-refresh, the retry button and bus events 7785, 7786 and 7787 all lead
 * back to initLookOrderData, and event 7778 restarts the screen.
 */
package com.torsarex.app.helplib.ui.activity.askforhelp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.devicelib.utils.TimeUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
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
import com.torsarex.app.helplib.model.AskForHelpOrderDetailModel;
import com.torsarex.app.helplib.ui.adapter.AskForHelpOrderDetailViewPagerAdapter;
import com.torsarex.app.helplib.ui.fragment.AskForHelpScheduleFragment;
import com.torsarex.app.helplib.ui.fragment.BaseHelpFixFragment;
import com.torsarex.app.helplib.ui.fragment.HelpSolutionListFragment;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * Reached through the router path declared here, which actionStart builds from the same string;
 * the two must stay equal or navigation finds no target.
 */
@Route(path = "/HelpLib/AskForHelpOrderDetailActivity")
public class AskForHelpOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 悬浮框的控件
     */
    private LinearLayout layoutTitle;
    private LinearLayout layoutContent;
    private LinearLayout layoutTabTitle, llIndicator;
    /**
     * Hosts the title, content and tab views registered in initViewsAndEvents; its inner
     * scrollable view is switched to the visible pager page, so nested scrolling follows the
     * selected tab.
     */
    private VScrollView scrollView;
    private TextView txtSchedule, txtAskForHelp;
    //标题头像
    private CircleImageView civAvator;
    //标题昵称
    private TextView txtNickName;
    //发布时间
    private TextView txtPublishTime;
    //悬赏金额
    private TextView txtRewardCoin;
    //订单状态
    private TextView txtOrderState;

    //求助内容图片-父layout
    private LinearLayout llImgContent;
    //求助内容
    private TextView txtOrderContent;
    //展开
    private TextView txtOrderContentMore;
    //求助内容图片-九宫格控件
    private NineGridlayout ivNineGridContent;
    //求助内容图片-单独图片控件
    private OneImage ivOneImageContent;

    private FlowLayout flOrderContent;

    private FlowLayout llLable;
    private TextView txtProductLine;
    private TextView txtBrandName;
    private TextView txtModelName;

    private View viewNavigationLine;
    private LinearLayout llNavigation;
    private TextView txtNavigation;

    //设备地址
    private TextView txtDeviceLocation;
    //设备详细地址
    private TextView txtDeviceDetailAddress;

    //当前维修人员的布局
    private LinearLayout llCurrentUser;
    //当前维修人员头像
    private CircleImageView civEnginnerAvator;
    //当前维修人员昵称
    private TextView txtEnginnerUserNick;
    //当前维修人员
    private TextView txtEnginnerInfor;
    //取消选他
    private TextView txtEnginnerNoSelected;

    private LinearLayout llSolutionCommend;
    //解决方案内容
    private EditText txtComment;
    //发送
    private TextView txtSend;
    //被删除时候的图层
    private FrameLayout llDeleteCover;
    private FixScrollViewPager askForHelpViewPager;
    private AskForHelpOrderDetailViewPagerAdapter askForHelpOrderDetailViewPagerAdapter;
    private MultiStateView multiStateView;
    /**
     * Holds two fragments once initTabView has run: index 0 is the solution list and index 1 is
     * the schedule. initTabView's refresh branch casts by these positions, so the order must not
     * change.
     */
    private ArrayList<BaseHelpFixFragment> fragmentList = new ArrayList<>();
    /**
     * Image URLs split from the order's troubleimgurl. The list is cleared and refilled on every
     * render and handed to the image viewers, so their click handlers see the latest list.
     */
    private List<String> listImageCollections = new ArrayList<>();

    /**
     * Set from the launch bundle key "orderId" and sent with every request this screen makes.
     */
    private String orderId;
    /**
     * Last successful detail response; null until the first load succeeds.
     */
    private AskForHelpOrderDetailModel askForHelpOrderDetailModel;

    /**
     * Page last selected in the pager; initTabView reapplies it after each reload, so a refresh
     * keeps the user on the same tab.
     */
    private int currentFragmentIndex = 0;

    /**
     * Logged-in user, read once at init; its id is compared with the order's userid to tell the
     * poster apart from other viewers.
     */
    private UserInfoModel mUserInfoModel;

    /**
     * Flipped by the expand control in onClick; starts false.
     */
    private boolean isShowMoreContent;

    private View allRelay;

    /**
     * Engineer profile shown in the current-engineer row; null hides that row.
     */
    private UserInfoModel currentEngineerUserInfor;

    /**
     * Packs orderId into a bundle under "orderId", the key getBundleExtras reads back, then
     * navigates by the route path.
     */
    public static void actionStart(Context context, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ARouter.getInstance()
                .build("/HelpLib/AskForHelpOrderDetailActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        orderId = extras.getString("orderId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ask_for_help_order_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("求助详情", true);
        mUserInfoModel = UserPreferences.getUserInfo();

        // The scroll view needs the title, content and tab views registered so it can pin the tab
        // bar; the same ids are looked up again into fields below.
        scrollView = $(R.id.vs_view);
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));
        layoutTitle = $(R.id.layout_title);
        multiStateView = $(R.id.multi_state_view);
        layoutContent = $(R.id.layout_content);

        layoutTabTitle = $(R.id.layout_tab_title);
        llIndicator = $(R.id.ll_indicator);
        // The ids fetched with this as a second argument are exactly the ones onClick branches on.
        txtSchedule = $(R.id.txt_schedule, this);
        txtAskForHelp = $(R.id.txt_ask_for_help, this);
        askForHelpViewPager = $(R.id.ask_for_help_view_pager);

        civAvator = $(R.id.civ_avator, this);
        allRelay = $(R.id.all_relay, this);
        txtNickName = $(R.id.txt_nick_name);
        txtPublishTime = $(R.id.txt_publish_time);
        txtRewardCoin = $(R.id.txt_reward_coin);
        txtOrderState = $(R.id.txt_order_state);

        flOrderContent = $(R.id.fl_order_content);
        txtOrderContentMore = $(R.id.txt_order_content_more, this);
        txtOrderContent = $(R.id.txt_order_content);
        llImgContent = $(R.id.ll_img_content);
        ivNineGridContent = $(R.id.iv_nine_grid_content);
        ivOneImageContent = $(R.id.iv_one_image_content);

        llLable = $(R.id.ll_lable);
        txtProductLine = $(R.id.txt_product_line);
        txtBrandName = $(R.id.txt_brand_name);
        txtModelName = $(R.id.txt_model_name);


        viewNavigationLine = $(R.id.view_navigation_line);
        llNavigation = $(R.id.ll_navigation, this);
        txtNavigation = $(R.id.txt_navigation, this);
        txtDeviceDetailAddress = $(R.id.txt_device_detail_address);
        txtDeviceLocation = $(R.id.txt_device_location);
        txtDeviceDetailAddress = $(R.id.txt_device_detail_address);

        llCurrentUser = $(R.id.ll_current_user);
        // The engineer row views are looked up inside llCurrentUser. So civ_avator here is a
        // different view from the poster avatar civAvator, found above by the same id.
        txtEnginnerInfor = $(llCurrentUser, R.id.txt_infor);
        civEnginnerAvator = $(llCurrentUser, R.id.civ_avator);
        txtEnginnerUserNick = $(llCurrentUser, R.id.txt_user_nick);
        txtEnginnerNoSelected = $(llCurrentUser, R.id.txt_no_selected);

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
                // The send button gets a click listener and the dark text color only while the box
                // holds at least one character. Emptying the box detaches the listener and greys
                // the text, so tapping cannot send an empty comment.
                if (txtComment.getText().length() > 0) {
                    txtSend.setOnClickListener(AskForHelpOrderDetailActivity.this);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_title_color_hei));
                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_helplib_text_hint_color));
                }
            }
        });

        /**
         * 设置刷新侦听器
         */
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the order detail and calls refreshOnly on every fragment
                // created so far. Before the first successful load the list is empty, so only the
                // detail is reloaded.
                initLookOrderData();//刷新总体布局
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        //刷新解决方案列表和评论列表
                        fragmentList.get(i).refreshOnly();
                    }
                }
            }
        });


        // Starts the detail request; the apply-status update below is sent right after it without
        // waiting.
        initLookOrderData();
        updateApplyRepairApplyStatus();

        //订单统计
        HelpLibManager.getLibListener().onAnalysis(orderId,"0");
    }

    //更新帮修申请状态
    private void updateApplyRepairApplyStatus() {
        // Sends status 1 for this order. All three callbacks are empty, so success and failure
        // look the same to the screen.
        HelpRequestApi.updateApplyRepairApplyStatus(orderId, 1, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {

            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 初始化tab下面的Layout。必须是需要初始化布局内容完毕的时候才刷新数据
     */
    private void initTabView() {
        //没有Fragment的集合，就是第一次，其他为刷新
        if (fragmentList.size() <= 0) {
            // Runs on the first call only. It creates the two fragments with the freshly loaded
            // model, in the order fragmentList relies on, plus the adapter that serves them.
            fragmentList.add(HelpSolutionListFragment.newInstance(orderId, askForHelpOrderDetailModel));
            fragmentList.add(AskForHelpScheduleFragment.newInstance(orderId, askForHelpOrderDetailModel));
            askForHelpOrderDetailViewPagerAdapter = new AskForHelpOrderDetailViewPagerAdapter(this, getSupportFragmentManager(), fragmentList);

            askForHelpViewPager.setOffscreenPageLimit(0);

            // On a page change, remembers the index for later reloads, points the outer scroll
            // view at the new page's scrollable child and updates the tab highlight.
            askForHelpViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentFragmentIndex = position;
                    scrollView.setContentInnerScrollableView(askForHelpOrderDetailViewPagerAdapter.getSlidableView(position));
                    changeIndicator(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Deferred by 300 ms so the scroll view and tab bar have been measured. The pager
            // height becomes the scroll view height minus the tab bar, for example 1600 - 120 =
            // 1480 px, so the pager fills the area under the pinned tabs.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.setContentInnerScrollableView(askForHelpOrderDetailViewPagerAdapter.getSlidableView(0));

                    askForHelpViewPager.setHeight(scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight());
                }
            }, 300);
        } else {
            ((HelpSolutionListFragment) fragmentList.get(0)).setOrderDetailModel(askForHelpOrderDetailModel);
            ((AskForHelpScheduleFragment) fragmentList.get(1)).setOrderDetailModel(askForHelpOrderDetailModel);
            // Later calls reuse the fragments: the new model is pushed into both through casts to
            // their known types at positions 0 and 1, and each page is asked to reload.
            askForHelpOrderDetailViewPagerAdapter.refreshOnly(0);
            askForHelpOrderDetailViewPagerAdapter.refreshOnly(1);
        }

        // Restores the remembered page and its highlight after either branch.
        askForHelpViewPager.setCurrentItem(currentFragmentIndex);
        changeIndicator(currentFragmentIndex);
    }

    /**
     * 改变下标
     */
    private void changeIndicator(int index) {
        // Page 0 highlights txtSchedule with the left bar drawable and page 1 highlights
        // txtAskForHelp with the right one; each switch swaps the white and blue text colors.
        if (index == 0) {
            txtSchedule.setBackgroundResource(R.drawable.helplib_indicator_bar_bg_left);
            txtSchedule.setTextColor(getResources().getColor(R.color.haoyigong_while_text_color));
            txtAskForHelp.setBackgroundDrawable(null);
            txtAskForHelp.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_text_color));

            // On page 0 the solution comment bar shows only for viewers who did not post the
            // order. The check compares ids from mUserInfoModel and askForHelpOrderDetailModel,
            // which initLookOrderData's success fills. INVISIBLE keeps the bar's space in the
            // layout.
            if (mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                llSolutionCommend.setVisibility(View.INVISIBLE);
            } else {
                llSolutionCommend.setVisibility(View.VISIBLE);
            }
        } else {
            // Page 1 always hides the comment bar.
            llSolutionCommend.setVisibility(View.INVISIBLE);
            txtSchedule.setBackgroundDrawable(null);
            txtSchedule.setTextColor(getResources().getColor(R.color.haoyigong_helplib_blue_text_color));
            txtAskForHelp.setBackgroundResource(R.drawable.helplib_indicator_bar_bg_right);
            txtAskForHelp.setTextColor(getResources().getColor(R.color.haoyigong_while_text_color));
        }
    }

    private void initLookOrderData() {
        // Switches to view state 3 unless state 0 is already showing, so refreshing a visible page
        // keeps the content on screen instead of covering it. The loading text is set either way.
        if (multiStateView.getViewState() != 0) {
            multiStateView.setViewState(3);
        }
        ((TextView) multiStateView.getView(3).findViewById(R.id.tv_loading_message_1)).setText(R.string.net_init_data_ing);
        //获取求助单详情
        HelpRequestApi.getAskForHelpOrderDetailV2(orderId, new BaseRequestApi.ResponseMoldel<AskForHelpOrderDetailModel>() {

            @Override
            public void onSuccess(AskForHelpOrderDetailModel response) {
                askForHelpOrderDetailModel = response;
                askForHelpOrderDetailModel.setEngineer(response.getEngineer());

                // The pull-to-refresh spinner is stopped on both success and failure.
                scrollView.stopRefresh();
                if (askForHelpOrderDetailModel != null) {
                    // Header first, then tabs, because initTabView hands the just-stored model to
                    // the fragments.
                    initLookOrderView();
                    initTabView();
                    // Status 9, which getStatusByTag labels 已终止, shows the delete cover over the
                    // page. Any other status hides it, so a later reload can remove the cover.
                    // parseInt throws on a non-numeric status.
                    if (Integer.parseInt(askForHelpOrderDetailModel.getStatus())==9){
                        llDeleteCover.setVisibility(View.VISIBLE);
                    }else{
                        llDeleteCover.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                scrollView.stopRefresh();
                // Failure shows view state 1 and wires that state's retry button to run the whole
                // load again.
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initLookOrderData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void initLookOrderView() {
        if (mUserInfoModel != null) {
            if (!mUserInfoModel.getId().equals(askForHelpOrderDetailModel.getUserid())) {
                Integer.parseInt(askForHelpOrderDetailModel.getStatus());
                Integer.parseInt(askForHelpOrderDetailModel.getSolutionid());
            }
        }

        // The poster's avatar and name come from the order itself; the submit date string is
        // parsed and reformatted for display.
        ImageLoaderHelper.displayImage(askForHelpOrderDetailModel.getImgurl(), civAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());

        txtNickName.setText(askForHelpOrderDetailModel.getUsername());
        txtPublishTime.setText(TimeUtils.getDate4YTime(TimeUtils.StringToDate4StrikeTime(askForHelpOrderDetailModel.getSubmitdate())));

        int statuse= Integer.parseInt(askForHelpOrderDetailModel.getStatus());
        String reward = askForHelpOrderDetailModel.getReward();
        // For example, reward "50" shows as 悬赏50金币.
        txtRewardCoin.setText("悬赏" + reward + "金币");
        txtOrderState.setText(getStatusByTag(statuse));

        txtOrderContent.setText(askForHelpOrderDetailModel.getTrouble());


        // The line count is read in a posted runnable because a TextView reports 0 lines before it
        // has been laid out. More than 3 lines shows the expand control; 3 or fewer hides it.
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

        //设置标签
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getProductlinename())
                && StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBrandname())
                && StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBrandmodel())) {
            // The tag row hides when product line, brand and model are all empty. Otherwise each
            // of the three chips shows only if its own value is non-empty.
            llLable.setVisibility(View.GONE);
        } else {
            llLable.setVisibility(View.VISIBLE);

            if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getProductlinename())) {
                txtProductLine.setText(askForHelpOrderDetailModel.getProductlinename());
                txtProductLine.setVisibility(View.VISIBLE);
            } else {
                txtProductLine.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBrandname())) {
                txtBrandName.setText(askForHelpOrderDetailModel.getBrandname());
                txtBrandName.setVisibility(View.VISIBLE);
            } else {
                txtBrandName.setVisibility(View.GONE);
            }
            if (!StringUtils.isStringEmpty(askForHelpOrderDetailModel.getBrandmodel())) {
                txtModelName.setText(askForHelpOrderDetailModel.getBrandmodel());
                txtModelName.setVisibility(View.VISIBLE);
            } else {
                txtModelName.setVisibility(View.GONE);
            }
        }


        //显示的图片
        listImageCollections.clear();
        // The trouble images arrive as one comma-joined string; for example, "a.jpg,b.jpg" yields
        // two URLs.
        List<String> pictures = StringUtils.split(askForHelpOrderDetailModel.getTroubleimgurl(),
                ",", true, false, 0);
        listImageCollections.addAll(pictures);


        //显示位置
        if (StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDeviceaddress()) && StringUtils.isStringEmpty(askForHelpOrderDetailModel.getDevicelocation())) {
            // The navigation row, its divider and the detail address hide together only when both
            // address and location are empty. If just one is set, both texts are still written.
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

        if (listImageCollections != null && listImageCollections.size() > 0) {
            llImgContent.setVisibility(View.VISIBLE);

            // Exactly one image uses the single-image view, sized by the order's width and height;
            // two or more use the nine-grid. A tap opens the full-screen viewer at the tapped
            // position, which is 0 for the single image.
            if (listImageCollections.size() == 1) {
                ivNineGridContent.setVisibility(View.GONE);
                ivOneImageContent.setVisibility(View.VISIBLE);
                ivOneImageContent.setImageUrl(listImageCollections.get(0));
                ivOneImageContent.setNarrowWidth(askForHelpOrderDetailModel.getWidth());
                ivOneImageContent.setNarrowHeight(askForHelpOrderDetailModel.getHeight());
                ivOneImageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowImageDetailActivity.actionStart(mContext, 0, 0, (ArrayList<String>) listImageCollections);
                    }
                });
            } else {
                ivNineGridContent.setVisibility(View.VISIBLE);
                ivOneImageContent.setVisibility(View.GONE);
                ivNineGridContent.setImagesData((ArrayList<String>) listImageCollections);
                ivNineGridContent.setChildItemClickListener(new NineGridChildItemClickListener() {
                    @Override
                    public void onChildImageClickListener(int position, List<String> list) {
                        ShowImageDetailActivity.actionStart(mContext, 0, position, (ArrayList<String>) list);
                    }
                });
            }
        } else {
            llImgContent.setVisibility(View.GONE);
        }

        //如果有维修商，就显示维修商的信息
        List<String> engineerList = StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);
        // A non-empty engineer list triggers the profile request, which renders the row
        // asynchronously. With no engineer, the cached profile is cleared and the row is hidden
        // right away.
        if (engineerList.size() > 0) {
            initEaseUser(engineerList);
        } else {
            currentEngineerUserInfor = null;
            renderCurrentUserViewHolder();
        }

        // The content state is shown here, before the engineer request returns, so the engineer
        // row may fill in after the page appears.
        multiStateView.setViewState(0);
    }

    /**
     * Fetches simple profiles for the engineer ids, keeps the first list entry as the current
     * engineer and redraws the row. A failure switches the page to view state 1.
     */
    private void initEaseUser(List<String> engineerList) {
        if (engineerList == null || engineerList.size() <= 0) {
            return;
        }
        IMRequestApi.getSimpleUserInfoList(engineerList, new BaseRequestApi.ResponseMoldel<ListUserInfoModel>() {
            @Override
            public void onSuccess(ListUserInfoModel response) {
                for (int i = 0; i < response.getList().size(); i++) {
                    currentEngineerUserInfor = response.getList().get(0);
                }
                renderCurrentUserViewHolder();
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shows the row only when currentEngineerUserInfor is set. It fills in the engineer's avatar
     * and name and makes both the avatar and allRelay open the engineer's profile.
     */
    private void renderCurrentUserViewHolder() {
        if (currentEngineerUserInfor != null) {
            llCurrentUser.setVisibility(View.VISIBLE);

            ImageLoaderHelper.displayImage(currentEngineerUserInfor.getImageUrl(), civEnginnerAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            txtEnginnerUserNick.setText(currentEngineerUserInfor.getUserName());

            civEnginnerAvator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpLibManager.getLibListener().JumpUserInfo(currentEngineerUserInfor.getId());
                }
            });
            // This replaces the listener allRelay got in initViewsAndEvents. Once an engineer is
            // rendered, that view opens the engineer's profile instead of going through onClick to
            // the poster's.
            allRelay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpLibManager.getLibListener().JumpUserInfo(currentEngineerUserInfor.getId());
                }
            });

            txtEnginnerNoSelected.setText("取消选他");
            // The cancel action passes 0 as the engineer status, together with the order's current
            // numeric status and the engineer's id.
            txtEnginnerNoSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateRepairForSeekHelpStatus(askForHelpOrderDetailModel.getRaid(), 0,
                            Integer.parseInt(askForHelpOrderDetailModel.getStatus()), currentEngineerUserInfor.getId());
                }
            });


            com.torsarex.app.devicelib.utils.StringUtils.split(askForHelpOrderDetailModel.getEngineer(), ",", true, false, 0);

            UserInfoModel currentUserInfo = UserPreferences.getUserInfo();

            // Other viewers never see the cancel action, and its listener is removed so the hidden
            // view keeps no handler.
            if (askForHelpOrderDetailModel != null && currentUserInfo.getId().equals(askForHelpOrderDetailModel.getUserid())) {


                //求助人本人，状态未到维修中(2)时才可以取消选他
                if (Integer.parseInt(askForHelpOrderDetailModel.getStatus()) >= 2) {
                    txtEnginnerNoSelected.setVisibility(View.GONE);
                    txtEnginnerNoSelected.setOnClickListener(null);
                } else {
                    txtEnginnerNoSelected.setVisibility(View.VISIBLE);
                }
            } else {
                txtEnginnerNoSelected.setVisibility(View.GONE);
                txtEnginnerNoSelected.setOnClickListener(null);
            }

        } else {
            llCurrentUser.setVisibility(View.GONE);
        }
    }


    /***
     *  更新求助单的状态
     * @param raid
     * @param dwStatus
     * @param SeekHelpStatus
     * @param sender
     */
    public void updateRepairForSeekHelpStatus(String raid, int dwStatus, int SeekHelpStatus, String sender) {
        // Shows a loading dialog, then sends the change for this screen's orderId with the given
        // engineer status, order status and engineer id.
        mDialog.showLoadingDialog();
        HelpRequestApi.selectOrCancelEngineer(dwStatus, orderId, sender, SeekHelpStatus, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object response) {
                mDialog.closeDialog();
                mToast.showMessage("操作成功", 1000);
                // Success posts event 7785, which onEventComming answers by reloading the detail,
                // so the page shows the new state.
                EventBus.getDefault().post(new EventCenter<Void>(7785));
            }

            @Override
            public void onFailure(int failureCode, String failureMsg) {


                // Codes 3001, 3002 and 3003 show the server message and post event 7787, which
                // also reloads the page; any other failure only shows the message. Every failure
                // branch closes the dialog.
                if (failureCode == 3001) {
                    mToast.showMessage(failureMsg, 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter<Void>(7787));
                } else if (failureCode == 3002) {
                    mToast.showMessage(failureMsg, 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter<Void>(7787));
                } else if (failureCode == 3003) {
                    mToast.showMessage(failureMsg, 1000);
                    mDialog.closeDialog();
                    EventBus.getDefault().post(new EventCenter<Void>(7787));
                } else {
                    mToast.showMessage(failureMsg, 1000);
                    mDialog.closeDialog();
                }


            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_navigation || v.getId() == R.id.txt_navigation) {
            if (askForHelpOrderDetailModel != null) {
                // Opens the map screen with the order's latitude and longitude parsed as doubles,
                // plus both address strings. Nothing happens before the detail has loaded.
                AskForHelpNavigationLocationActivity.actionStart(AskForHelpOrderDetailActivity.this,
                        Double.parseDouble(askForHelpOrderDetailModel.getLatitude()),
                        Double.parseDouble(askForHelpOrderDetailModel.getLongitude()),
                        askForHelpOrderDetailModel.getDevicelocation(),
                        askForHelpOrderDetailModel.getDeviceaddress());
            }

        } else if (v.getId() == R.id.txt_schedule) {
            // A tab tap selects page 0 or 1. changeIndicator is called here and again by the
            // pager's page-change listener.
            askForHelpViewPager.setCurrentItem(0);
            changeIndicator(0);
        } else if (v.getId() == R.id.txt_ask_for_help) {
            askForHelpViewPager.setCurrentItem(1);
            changeIndicator(1);
        } else if (v.getId() == R.id.txt_send) {
            submitRepairSolution();
        } else if (v.getId() == R.id.txt_order_content_more) {
            // Starting from false, the first tap takes the second branch, setting 3 lines and 展开.
            // The next tap allows up to 200 lines and shows 收起, and taps alternate from there.
            if (isShowMoreContent) {
                isShowMoreContent = false;
                txtOrderContent.setMaxLines(200);
                txtOrderContentMore.setText("收起");
            } else {
                isShowMoreContent = true;
                txtOrderContent.setMaxLines(3);
                txtOrderContentMore.setText("展开");
            }
        } else if (v.getId() == R.id.civ_avator || v.getId() == R.id.all_relay) {
            if (askForHelpOrderDetailModel != null) {
                // The poster avatar and allRelay open the poster's profile, but allRelay stops
                // coming here once renderCurrentUserViewHolder sets its own listener.
                HelpLibManager.getLibListener().JumpUserInfo(askForHelpOrderDetailModel.getUserid());
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the keyboard when the focused view is an EditText and the
        // touch lies outside it. The event is always passed on, so the tap still reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 强制隐藏输入法
    public static Boolean hideInputMethod(Context context, View view) {
        // Returns what hideSoftInputFromWindow reports, or false when no input manager is
        // available.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏软键盘
        }
        return false;
    }

    //判断是否应该隐藏输入法
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns false when nothing is focused or the focus is not an EditText. The bounds come
        // from the view's window location. For example, left 0 and top 1000 with size 720 by 100
        // gives 0..720 by 1000..1100, so a touch at (300, 500) lies outside and returns true.
        // Touches exactly on an edge also count as outside, because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onEventComming(EventCenter center) {
        // Event 7778 relaunches this screen for the same order and finishes the current one,
        // giving a fresh instance. Events 7785, 7786 and 7787 reload the detail in place; other
        // codes are ignored.
        if (center.getEventCode() == 7778) {
            actionStart(this, orderId);
            finish();
        } else if (center.getEventCode() == 7785) {
            initLookOrderData();
        } else if (center.getEventCode() == 7786) {
            initLookOrderData();
        } else if (center.getEventCode() == 7787) {
            initLookOrderData();
        }
    }

    public void submitRepairSolution() {
        String content = txtComment.getText().toString();
        // An empty box is rejected with a toast; the text watcher normally keeps the send tap from
        // reaching here.
        if (content.length() == 0) {
            mToast.showMessage("请输入内容", 1000);
            return;
        }
        try {
            // The text is URL-encoded as UTF-8 before sending. If encoding throws, the raw text is
            // sent instead.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog.showLoadingDialog();
        HelpRequestApi.submitRepairSolution(orderId, content, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Success clears the box and disables send the same way the watcher does, then
                // reloads only page 0, the solution list.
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
            public void onFailure(int failureCode, String failureMsg) {
                mDialog.closeDialog();
                // The toast joins code and message with no separator; for example, 500 and "error"
                // show as 500error.
                mToast.showMessage(failureCode + failureMsg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Maps order status numbers to labels: 0 求助中, 1 待确认, 2 维修中, 3 待验收, 4 已完成, 6 已评价, 9 已终止. Any
     * other value, 5 included, returns the literal text "null", which is then shown in
     * txtOrderState.
     */
    private String getStatusByTag(int tag) {
        if (tag == 0) {
            return "求助中";
        } else if (tag == 1) {
            return "待确认";
        } else if (tag == 2) {
            return "维修中";
        } else if (tag == 3) {
            return "待验收";
        } else if (tag == 4) {
            return "已完成";
        } else if (tag == 9) {
            return "已终止";
        } else if (tag == 6) {
            return "已评价";
        } else {
            return "null";
        }
    }
}
