/*
 * Builds the personal-center tab: it shows the signed-in user's profile, verification badges,
 * membership level, medals, wallet figures and an optional OA section, and routes taps to other
 * screens. Each time the tab is shown or resumed, and on event 100, getUserInfo requests the
 * profile and the face-verification status. The profile callback updates the views, stores the
 * response through saveUserData and posts event 102. It then calls setIcon, which reads the stored
 * identity back through getResearcherId and swaps the icon skin. The tab counts as signed in only
 * when the response has a base record with a non-null id; onClick and onGridItemClick send anyone
 * without a stored profile to LoginActivity.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.component.extensionFun.ActivityFunKt;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.vsv.MScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.GoldUtils;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.service.LocationService;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.journallib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.FaceVerificationStatusModel;
import com.torsarex.app.userlib.model.MedalBean;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserInfoNewModel;
import com.torsarex.app.userlib.model.UserPersonalDataCountModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackListActivity;
import com.torsarex.app.userlib.ui.activity.FeedBackMessageListActivity;
import com.torsarex.app.userlib.ui.activity.IncomeAndExpenditureActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoV2Activity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;
import com.torsarex.app.userlib.ui.activity.SettingActivity;
import com.torsarex.app.userlib.ui.activity.UserSignActivity;
import com.torsarex.app.userlib.ui.adapter.GridMedal2Adapter;
import com.torsarex.app.userlib.ui.adapter.GridMedalAdapter;
import com.torsarex.app.userlib.utils.ScreenUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainTabMyFragmentV3 extends BaseLazyFragment implements View.OnClickListener, GridMedalAdapter.GridMedalListener {

	protected final static ExecutorService pool = Executors.newSingleThreadExecutor();

	private MScrollView mineTabScrollView;
	private LinearLayout llTitle;
	private ImageView comment_mes_setting_push;
	private LinearLayout llTabBar;
	private TextView txtTitle;
	private View view_E9_bar;
	private ImageView ivQrcode;
	private LinearLayout txtFeedBack;
	private ImageView ivPerson, ivPerson2;
	private RelativeLayout rl_person_bg;
	private TextView txtNickName;
	private TextView txtUserHospitalTitle;
	private TextView txtUserHospitalTitle2;
	private ImageView ivRealNameAuthentication;
	private LinearLayout llPersonalData, rlPayNumber;
	private TextView txtLogin, txtIndustryValue;
	private ImageView iResearcher, ivPaidMembers, ivPaidMembersRight;
	private TextView tvPaidMembers, tv_medal_intro, tv_medal_list_size;
	private View llayMedal;
	private RecyclerView medalRecycleView;
	private RecyclerView rlv_medal_list_top;
	private ImageView iv_nothing_medal;
	private LinearLayout ll_medal_list_top;
	private GridMedalAdapter gridMedaladapter;
	private GridMedal2Adapter gridMedal2Adapter;
	/**
	 * Two backing lists. medalList feeds the five-column grid and holds every medal. medalList2
	 * feeds the horizontal strip at the top and is capped at six medals plus one marker entry.
	 * Both lists are cleared and refilled in place, and their adapter is notified afterwards.
	 */
	private List<MedalBean> medalList = new ArrayList<MedalBean>();
	private List<MedalBean> medalList2 = new ArrayList<MedalBean>();
	private UserPersonalDataCountModel userPersonalDataCountModel;
	private boolean isMedal = true;
	private View view_white_bar;
	private LinearLayout llOa;
	private ImageView iv_real_icon, iv_subscribe_icon, iv_industry_icon, iv_pay_icon, iv_expert_icon, iv_personal_icon,
			iv_feed_icon, iv_setting_icon, iv_setting_icon_push, iv_purchase_icon, iv_collect_icon, iv_release_icon, iv_fill_icon;
	private TextView tv_purchase_text, tv_collect_text, tv_release_text, tv_fill_text;

	public static MainTabMyFragmentV3 newInstance() {
		return new MainTabMyFragmentV3();
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_tab_my_v3;
	}

	@Override
	protected void initViewsAndEvents() {
		mineTabScrollView = $(R.id.mine_tab_scroll_view);
		llTitle = $(R.id.ll_title);
		comment_mes_setting_push = $(R.id.comment_mes_setting_push, this);
		llTabBar = $(R.id.ll_tab_bar);
		txtTitle = $(R.id.txt_title);
		view_E9_bar = $(R.id.view_E9_bar);
		$(R.id.iv_scan, this);
		$(R.id.ll_renlian, this);
		ivQrcode = $(R.id.iv_qrcode, this);
		txtFeedBack = $(R.id.txt_feed_back, this);
		$(R.id.iv_setting, this);
		ivPerson = $(R.id.iv_person, this);
		ivPerson2 = $(R.id.iv_person2, this);
		rl_person_bg = $(R.id.rl_person_bg);
		txtNickName = $(R.id.txt_nick_name, this);
		txtUserHospitalTitle = $(R.id.txt_user_hospital_title, this);
		txtUserHospitalTitle2 = $(R.id.txt_user_hospital_title2, this);
		ivRealNameAuthentication = $(R.id.iv_real_name_authentication, this);
		ivQrcode.setVisibility(View.GONE);
		llPersonalData = $(R.id.ll_personal_data, this);
		$(R.id.rl_root_view, this);
		rlPayNumber = $(R.id.rl_pay_number, this);
		$(R.id.rl_industry, this);
		txtLogin = $(R.id.txt_login, this);
		txtIndustryValue = $(R.id.tv_researcher);
		iResearcher = $(R.id.iv_researcher);
		tvPaidMembers = $(R.id.tv_paid_members);
		ivPaidMembers = $(R.id.iv_paid_members);
		ivPaidMembersRight = $(R.id.iv_paid_members_right);
		tv_medal_list_size = $(R.id.tv_medal_list_size);
		ll_medal_list_top = $(R.id.ll_medal_list_top, this);
		// mutate() gives this view its own drawable state, so setting the alpha does not change
		// other views that share the same background resource. Alpha 0 and the transparent title
		// match the scroll listener's y <= 0 state, so the bar starts out fully see-through.
		llTabBar.getBackground().mutate().setAlpha(0);
		view_E9_bar.setVisibility(View.GONE);
		txtTitle.setTextColor(Color.argb((int) 0, 0x33, 0x33, 0x33));
		iv_real_icon = $(R.id.iv_real_icon);
		iv_subscribe_icon = $(R.id.iv_subscribe_icon);
		iv_industry_icon = $(R.id.iv_industry_icon);
		iv_pay_icon = $(R.id.iv_pay_icon);
		iv_expert_icon = $(R.id.iv_expert_icon);
		iv_personal_icon = $(R.id.iv_personal_icon);
		iv_feed_icon = $(R.id.iv_feed_icon);
		iv_setting_icon = $(R.id.iv_setting_icon);
		iv_setting_icon_push = $(R.id.iv_setting_icon_push);
		iv_purchase_icon = $(R.id.iv_purchase_icon);
		iv_collect_icon = $(R.id.iv_collect_icon);
		iv_release_icon = $(R.id.iv_release_icon);
		iv_fill_icon = $(R.id.iv_fill_icon);
		tv_purchase_text = $(R.id.tv_purchase_text);
		tv_collect_text = $(R.id.tv_collect_text);
		tv_release_text = $(R.id.tv_release_text);
		tv_fill_text = $(R.id.tv_fill_text);

		txtSubscribeApply = $(R.id.txt_subscribe_apply, this);
		rlRealName = $(R.id.rl_real_name, this);
		ivRealName = $(R.id.iv_real_name);
		txtRealNameValue = $(R.id.txt_real_name_value);
		txtRealNameAuthentication = $(R.id.txt_real_name_authentation);
		tv_renlian_no = $(R.id.tv_renlian_no);
		tv_renlian_yes = $(R.id.tv_renlian_yes);
		$(R.id.rl_identity, this);
		rlExpertDatabase = $(R.id.rl_expert_database, this);
		rlShopping = $(R.id.rl_shopping, this);
		rlDiamond = $(R.id.rl_diamond, this);
		txtDiamondNumber = $(R.id.txt_diamond_number);
		txtAiyiWallet = $(R.id.txt_aiyi_wallet);
		txtDiamondValue = $(R.id.txt_diamond_value);
		rlGold = $(R.id.rl_gold, this);
		txtGoldNumber = $(R.id.txt_gold_number);
		txtGoldValue = $(R.id.txt_gold_value);
		txtRedPacket = $(R.id.txt_red_packet);
		rlSubscribeName = $(R.id.rl_subscribe_name, this);
		rlSubscribeNameTitle = $(R.id.rl_subscribe_name_title);
		ivSubscribeName = $(R.id.iv_subscribe_name);
		txtSubscribeNameAuthentication = $(R.id.txt_subscribe_name_authentation);
		$(R.id.rl_gold, this);
		$(R.id.rl_transaction, this);
		$(R.id.rl_red_packet, this);
		$(R.id.rl_aiyi_wallet, this);
		$(R.id.rl_medal, this);
		llayMedal = $(R.id.llay_medal, this);
		tv_medal_intro = $(R.id.tv_medal_intro);

		medalRecycleView = $(R.id.medal_recycle_view, this);

		rlv_medal_list_top = $(R.id.rlv_medal_list_top, this);
		iv_nothing_medal = $(R.id.iv_nothing_medal);

		//勋章gridView的布局方式
		GridLayoutManager manager = new GridLayoutManager(mContext, 5);
		// The medal lists sit inside the outer MScrollView. With nested scrolling turned off, they
		// move with the page instead of capturing the scroll gesture.
		medalRecycleView.setLayoutManager(manager);
		medalRecycleView.setNestedScrollingEnabled(false);
		gridMedaladapter = new GridMedalAdapter(mContext, medalList);

		medalRecycleView.setAdapter(gridMedaladapter);

		// 顶部横向勋章列表
		LinearLayoutManager managerlist = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		rlv_medal_list_top.setLayoutManager(managerlist);
		rlv_medal_list_top.setNestedScrollingEnabled(false);
		gridMedal2Adapter = new GridMedal2Adapter(mContext, medalList2);

		rlv_medal_list_top.setAdapter(gridMedal2Adapter);

		gridMedaladapter.setGridMedalListener(this);
		view_white_bar = $(R.id.view_white_bar);
		ViewGroup.LayoutParams layoutParams = view_white_bar.getLayoutParams();
		// The spacer is set to the status bar's height so the content below it starts under the
		// system bar.
		layoutParams.height = SoftHideKeyBoardUtil.getStatusBarHeight(mContext);
		llOa = $(R.id.ll_oa, this);
		$(R.id.rl_group, this);
		$(R.id.rl_sign, this);
		$(R.id.ll_collect_onclick, this);
		$(R.id.ll_release_onclick, this);
		$(R.id.ll_purchase_onclick, this);
		$(R.id.ll_fill_int_onclick, this);
		$(R.id.rl_agency_name, this);
		$(R.id.rl_phone, this);
		txtAgencyNameAuthentication = $(R.id.txt_agency_name_authentation);

		// Fades the title bar in as the page scrolls. At y <= 0 the bar is transparent and uses
		// the light QR icon. Up to the threshold, the bar alpha and title alpha grow in proportion
		// to y. Past the threshold, the bar is opaque, the divider shows and the icon switches to
		// the dark version.
		mineTabScrollView.setMScrollViewChangeListener(new MScrollView.IMScrollViewChangeListener() {
			@Override
			public void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy) {

				// The fade threshold is a third of (500dp in pixels minus the bar height). For
				// example, if 500dp is 1500px and the bar is 150px, the threshold is 450px.
				float height = (DensityUtils.dip2px(getContext(), 500.0F) - llTabBar.getMeasuredHeight()) / 3;
				if (y <= 0) {
					llTabBar.getBackground().mutate().setAlpha(0);
					txtTitle.setTextColor(Color.argb(0, 0x33, 0x33, 0x33));
					ivQrcode.setImageResource(R.drawable.img_qrcode);
					view_E9_bar.setVisibility(View.GONE);
				} else if (y <= height) {
					// Alpha is scaled linearly to 0..255. With a 450px threshold, y = 225 gives
					// 225 / 450 * 255 = 127.5, which the int cast truncates to 127. y is an int
					// and height is a float, so the division keeps its fraction.
					llTabBar.getBackground().mutate().setAlpha((int) (y / height * 255));
					txtTitle.setTextColor(Color.argb((int) (y / height * 255), 0x33, 0x33, 0x33));
					view_E9_bar.setVisibility(View.GONE);
				} else {
					llTabBar.getBackground().setAlpha(255);
					txtTitle.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
					ivQrcode.setImageResource(R.drawable.img_qrcode_black);
					view_E9_bar.setVisibility(View.VISIBLE);
				}
			}
		});

		// The push-toggle icon starts from the stored preference, so it shows the state the user
		// last chose in onClick.
		isOpen = UserPreferences.getCommentMesSettingPush();
		if(!isOpen){
			comment_mes_setting_push.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_select_nor));
		}else{
			comment_mes_setting_push.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_select_pro));
		}
	}

	@Override
	protected void onFirstUserVisible() {
		// On first display, the profile and verification state are loaded.
		getUserInfo();
	}

	@Override
	protected void onUserVisible() {
		// The tab is refreshed every time it becomes visible again, so changes made on other
		// screens appear.
		getUserInfo();
	}

	@Override
	protected void onUserInvisible() {

	}

	private void requestLocation() {
		final Intent intent = new Intent(getActivity(), LocationService.class);
		getActivity().startService(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also refreshes. Together with the visibility callbacks, one appearance can
		// trigger more than one call to getUserInfo.
		getUserInfo();
	}

	/**
	 * Holds the push setting shown by comment_mes_setting_push. It is loaded in
	 * initViewsAndEvents, flipped on each tap in onClick, and written back to UserPreferences
	 * after each flip.
	 */
	private boolean isOpen = true;

	private String ids = "";

	/**
	 * The profile request is skipped when ClickFunKt.isFastClick() returns true. Any exception
	 * thrown while starting it is swallowed. The face-verification request after the try block
	 * runs in every case, including when the profile request is skipped or throws.
	 */
	private void getUserInfo() {
		try {
		if (!ClickFunKt.isFastClick()) {
			tryUserInfo();
		}
		}catch (Exception e){

		}
		getUserAuthInfo();
	}

	/**
	 * Requests the full profile and applies it to the views in sections: identity header,
	 * real-name status, researcher identity, member grade, subscription, medals, OA workbench and
	 * wallet. After that it persists the data and refreshes the skin. Each section checks that its
	 * own part of the response is non-null, so a missing part leaves the matching views as they
	 * were.
	 */
	private void tryUserInfo() {
		//获取用户信息

		UserRequestApi.getUserInfoNew(new BaseRequestApi.ResponseMoldel<UserInfoNewModel>() {
			@Override
			public void onSuccess(UserInfoNewModel userInfoNewModel) {
				// A base record with a non-null id is the signed-in test. With no base or no id,
				// the logged-out layout is shown instead: login prompt, default avatar, and hidden
				// personal data, medals and badges.
				if (userInfoNewModel != null && userInfoNewModel.getBase() != null && userInfoNewModel.getBase().getId() != null) {
					ids = userInfoNewModel.getBase().getId();
					ivPerson.setVisibility(View.GONE);
					rl_person_bg.setVisibility(View.GONE);
					txtLogin.setVisibility(View.GONE);
					ivPerson2.setVisibility(View.VISIBLE);
					// If loading the avatar throws, the error is logged and the later steps still
					// run: name, status badges, save, event 102 and icon update.
					try {
						if (!ActivityFunKt.isActivityDestroyed(mContext)) {
							ScreenUtils.loadCircleImage(mContext, userInfoNewModel.getBase().getImageUrl(), ivPerson2, R.drawable.people_img, R.drawable.people_img);
						}
					}catch (Exception e){
						Log.e("MainTabMyFragmentV3", "avatar load failed", e);
					}
					txtNickName.setVisibility(View.VISIBLE);

					// Long names are cut to seven characters. "ABCDEFGHIJ" (10 characters) becomes
					// "ABCDEFG...", while a name of exactly seven characters is shown unchanged.
					if (userInfoNewModel.getBase().getUserName().length() > 7) {
						txtNickName.setText(userInfoNewModel.getBase().getUserName().substring(0, 7) + "...");
					} else {
						txtNickName.setText(userInfoNewModel.getBase().getUserName());
					}
					txtUserHospitalTitle.setVisibility(TextUtils.isEmpty(userInfoNewModel.getBase().getHospitalName()) ? View.GONE : View.VISIBLE);
					txtUserHospitalTitle.setText(userInfoNewModel.getBase().getHospitalName());
					txtUserHospitalTitle2.setVisibility(View.GONE);
					llPersonalData.setVisibility(View.VISIBLE);
				} else {
					txtLogin.setVisibility(View.VISIBLE);
					txtNickName.setVisibility(View.GONE);
					txtUserHospitalTitle.setVisibility(View.GONE);
					txtUserHospitalTitle2.setVisibility(View.GONE);
					ivPerson.setImageResource(R.drawable.people_img);
					ivPerson.setVisibility(View.VISIBLE);
					rl_person_bg.setVisibility(View.VISIBLE);
					ivPerson2.setVisibility(View.GONE);

					llPersonalData.setVisibility(View.GONE);
					llayMedal.setVisibility(View.GONE);

					tvPaidMembers.setVisibility(View.VISIBLE);
					ivPaidMembers.setVisibility(View.GONE);
					iResearcher.setVisibility(View.GONE);
				}
				// This block runs whenever a base record exists, even when its id is null. An
				// isActive value outside 0..4 matches no case, and the real-name widgets keep
				// their previous state.
				if (userInfoNewModel != null && userInfoNewModel.getBase() != null) {
					switch (userInfoNewModel.getBase().getIsActive()) {
					case 0:
						txtRealNameAuthentication.setText("未认证");
						txtRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealName.setVisibility(View.GONE);
						// A base record without an id is treated as not signed in, so the
						// unverified badge is hidden in that case.
						if (userInfoNewModel.getBase().getId() != null) {
							ivRealNameAuthentication.setVisibility(View.VISIBLE);
						} else {
							ivRealNameAuthentication.setVisibility(View.GONE);
						}
						ivRealNameAuthentication.setImageResource(R.drawable.no_real_name_authentication);
						txtRealNameAuthentication.setTextColor(Color.parseColor("#999999"));
						break;
					case 1:
						txtRealNameAuthentication.setText("认证中");
						txtRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealName.setVisibility(View.GONE);
						ivRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealNameAuthentication.setImageResource(R.drawable.no_real_name_authentication);
						txtRealNameAuthentication.setTextColor(Color.parseColor("#999999"));
						break;
					case 2:
						txtRealNameAuthentication.setText("已认证");
						txtRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealName.setVisibility(View.VISIBLE);
						ivRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealNameAuthentication.setImageResource(R.drawable.real_name_authentication);
						txtRealNameAuthentication.setTextColor(Color.parseColor("#34A854"));
						break;
					case 3:
						txtRealNameAuthentication.setVisibility(View.GONE);
						ivRealName.setVisibility(View.GONE);
						ivRealNameAuthentication.setVisibility(View.GONE);
						txtRealNameAuthentication.setTextColor(Color.parseColor("#999999"));
						break;
					case 4:
						txtRealNameAuthentication.setText("审核未通过");
						txtRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealName.setVisibility(View.GONE);
						ivRealNameAuthentication.setVisibility(View.VISIBLE);
						ivRealNameAuthentication.setImageResource(R.drawable.no_real_name_authentication);
						txtRealNameAuthentication.setTextColor(Color.parseColor("#999999"));
						break;
					}

					// All four researcher identities display their enum name in green with the
					// researcher icon. NONE and any other value are shown grey without the icon.
					switch (userInfoNewModel.getBase().getIndentitys()) {
					case ZHU_CE_YJY:
						txtIndustryValue.setText(UserInfoModel.UserIndentityEnum.ZHU_CE_YJY.getName());
						iResearcher.setVisibility(View.VISIBLE);
						txtIndustryValue.setTextColor(Color.parseColor("#34A854"));
						break;
					case GAO_JI_YJY:
						txtIndustryValue.setText(UserInfoModel.UserIndentityEnum.GAO_JI_YJY.getName());
						iResearcher.setVisibility(View.VISIBLE);
						txtIndustryValue.setTextColor(Color.parseColor("#34A854"));
						break;
					case HANG_YE_YJY:
						txtIndustryValue.setText(UserInfoModel.UserIndentityEnum.HANG_YE_YJY.getName());
						iResearcher.setVisibility(View.VISIBLE);
						txtIndustryValue.setTextColor(Color.parseColor("#34A854"));
						break;
					case ZI_SHEN_YJY:
						txtIndustryValue.setText(UserInfoModel.UserIndentityEnum.ZI_SHEN_YJY.getName());
						iResearcher.setVisibility(View.VISIBLE);
						txtIndustryValue.setTextColor(Color.parseColor("#34A854"));
						break;
					case NONE:
						txtIndustryValue.setText(UserInfoModel.UserIndentityEnum.NONE.getName());
						iResearcher.setVisibility(View.GONE);
						txtIndustryValue.setTextColor(Color.parseColor("#999999"));
						break;
					default:
						txtIndustryValue.setText("未申请");
						iResearcher.setVisibility(View.GONE);
						txtIndustryValue.setTextColor(Color.parseColor("#999999"));
						break;
					}
					// Grades "0" to "4" keep the membership row clickable and show the arrow. "0"
					// shows the text label, and "1" to "4" each show a level image. Grades "5" to
					// "7" show their image but turn off both clicking and the arrow. Any other
					// string matches no case, and the row keeps its previous state.
					switch (userInfoNewModel.getBase().getMemberGrade()) {
					case "0":
						rlPayNumber.setClickable(true);
						tvPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setVisibility(View.GONE);
						ivPaidMembersRight.setVisibility(View.VISIBLE);
						break;
					case "2":
						ivPaidMembersRight.setVisibility(View.VISIBLE);
						rlPayNumber.setClickable(true);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_secen_fire);
						break;
					case "1":
						rlPayNumber.setClickable(true);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_nine_fire);
						ivPaidMembersRight.setVisibility(View.VISIBLE);
						break;
					case "3":
						ivPaidMembersRight.setVisibility(View.VISIBLE);
						rlPayNumber.setClickable(true);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_five_fire);
						break;
					case "4":
						ivPaidMembersRight.setVisibility(View.VISIBLE);
						rlPayNumber.setClickable(true);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_two_fire);
						break;
					case "5":
						ivPaidMembersRight.setVisibility(View.GONE);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_boss_fire);
						rlPayNumber.setClickable(false);
						break;
					case "6":
						ivPaidMembersRight.setVisibility(View.GONE);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_jingli_fire);
						rlPayNumber.setClickable(false);
						break;
					case "7":
						ivPaidMembersRight.setVisibility(View.GONE);
						rlPayNumber.setClickable(false);
						tvPaidMembers.setVisibility(View.GONE);
						ivPaidMembers.setVisibility(View.VISIBLE);
						ivPaidMembers.setImageResource(R.drawable.user_yuangong_fire);
						break;
					}
				}
				if (userInfoNewModel != null && userInfoNewModel.getSubscribe() != null) {

					if (userInfoNewModel.getSubscribe().getIsShowSubscribeEnters()) {
						txtSubscribeApply.setVisibility(View.VISIBLE);
						// The identity is taken from this response, because saveUserData runs
						// further down in this callback and the stored profile is still old here.
						if (isResearcherIdentity(userInfoNewModel)) {
							llTitle.setBackgroundResource(R.drawable.personal_center_login2);
						} else {
							llTitle.setBackgroundResource(R.drawable.personal_center_login);
						}
					} else {
						txtSubscribeApply.setVisibility(View.GONE);
						if (isResearcherIdentity(userInfoNewModel)) {
							llTitle.setBackgroundResource(R.drawable.personal_center_login_nor2);
						} else {
							llTitle.setBackgroundResource(R.drawable.personal_center_login_nor);
						}
					}
					if (userInfoNewModel.getSubscribe().getSubscribeStatus() != null) {
						// Any subscription status other than "0" is shown as disabled. Only status
						// "0" goes on to the active-status switch.
						if (!userInfoNewModel.getSubscribe().getSubscribeStatus().equals("0")) {
							txtSubscribeNameAuthentication.setText("已禁用");
							txtSubscribeNameAuthentication.setVisibility(View.VISIBLE);
							ivSubscribeName.setVisibility(View.GONE);
							txtSubscribeNameAuthentication.setTextColor(Color.parseColor("#999999"));

						} else {
							switch (Integer.parseInt(userInfoNewModel.getSubscribe().getSubscribeActiveStatus())) {
							case 0:
								txtSubscribeNameAuthentication.setText("未开通");
								txtSubscribeNameAuthentication.setVisibility(View.VISIBLE);
								ivSubscribeName.setVisibility(View.GONE);
								txtSubscribeNameAuthentication.setTextColor(Color.parseColor("#999999"));
								break;
							case 1:
								txtSubscribeNameAuthentication.setText("认证中");
								txtSubscribeNameAuthentication.setVisibility(View.VISIBLE);
								ivSubscribeName.setVisibility(View.GONE);
								txtSubscribeNameAuthentication.setTextColor(Color.parseColor("#999999"));
								break;
							case 2:
								txtSubscribeNameAuthentication.setText("已开通");
								txtSubscribeNameAuthentication.setVisibility(View.VISIBLE);
								ivSubscribeName.setVisibility(View.VISIBLE);
								txtSubscribeNameAuthentication.setTextColor(Color.parseColor("#34A854"));
								break;
							case 3:
								// Active status 3 leaves the subscription label exactly as the
								// previous refresh left it.
								break;
							case 4:
								txtSubscribeNameAuthentication.setText("审核未通过");
								txtSubscribeNameAuthentication.setVisibility(View.VISIBLE);
								ivSubscribeName.setVisibility(View.GONE);
								txtSubscribeNameAuthentication.setTextColor(Color.parseColor("#999999"));
								break;
							}
						}
					}
				}

				// With at least one medal, both lists are rebuilt from the response. Without
				// medals, the section stays visible with the grid and strip hidden and the empty
				// image shown.
				if (userInfoNewModel != null && userInfoNewModel.getMyMedalList() != null
						&& userInfoNewModel.getMyMedalList().size() > 0) {
					llayMedal.setVisibility(View.VISIBLE);
					medalRecycleView.setVisibility(View.VISIBLE);
					iv_nothing_medal.setVisibility(View.GONE);
					medalList.clear();
					medalList.addAll(userInfoNewModel.getMyMedalList());
					gridMedaladapter.notifyDataSetChanged();

					medalList2.clear();
					// The top strip shows at most six medals. With 9 medals, it holds the first
					// six plus a marker MedalBean whose id is "-1", seven entries in all, while
					// the count label still reads 9.
					if (userInfoNewModel.getMyMedalList().size() > 6) {
						medalList2.addAll(userInfoNewModel.getMyMedalList().subList(0, 6));

						MedalBean medalBean = new MedalBean();
						medalBean.setId("-1");
						medalList2.add(medalBean);
					} else {
						medalList2.addAll(userInfoNewModel.getMyMedalList());
					}

					ll_medal_list_top.setVisibility(View.VISIBLE);
					// Html.fromHtml renders the count in bold in front of the fixed unit text.
					tv_medal_list_size.setText(Html.fromHtml("<font><strong>" + userInfoNewModel.getMyMedalList().size() + "</strong></font>枚勋章"));
					gridMedal2Adapter.notifyDataSetChanged();
				} else {
					llayMedal.setVisibility(View.VISIBLE);
					medalRecycleView.setVisibility(View.GONE);
					ll_medal_list_top.setVisibility(View.GONE);
					iv_nothing_medal.setVisibility(View.VISIBLE);
				}

				if (userInfoNewModel != null && userInfoNewModel.getWorkbench() != null) {
					// The OA section appears only when isJtoa equals "1", and only then is the
					// to-do count requested.
					if (userInfoNewModel.getWorkbench().getIsJtoa().equals("1")) {
						llOa.setVisibility(View.VISIBLE);
						//获取待办数量
						enterTodoCount();
					} else {
						llOa.setVisibility(View.GONE);
					}
				}
				if (userInfoNewModel != null && userInfoNewModel.getWallet() != null) {
					// The pay value goes through GoldUtils.getPlasticForString before display. The
					// coupon count and diamond total are shown as plain string conversions.
					txtGoldNumber.setText(GoldUtils.getPlasticForString(userInfoNewModel.getWallet().getPay() + ""));
					txtRedPacket.setText(userInfoNewModel.getWallet().getCouponNum() + "");
					txtDiamondNumber.setText(userInfoNewModel.getWallet().getTotalDiamond() + "");
					txtAiyiWallet.setText(userInfoNewModel.getWallet().getAiyiBalance());
				}

				// A signed-in response is merged into the stored profile. Otherwise the stored
				// profile is removed, and from then on the login-gated taps in onClick open
				// LoginActivity.
				if (userInfoNewModel != null && userInfoNewModel.getBase() != null && userInfoNewModel.getBase().getId() != null) {
					saveUserData(userInfoNewModel);
				} else {
					UserPreferences.removeUserInfo();
				}
				// setIcon must run after saveUserData, because it reads the identity through
				// getResearcherId from UserPreferences rather than from this response.
				EventBus.getDefault().post(new EventCenter<>(102));
				setIcon();
			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onTokenFail() {

			}
		});
	}

	private TextView txtSubscribeApply;
	private TextView txtRealNameValue, txtRealNameAuthentication;
	private RelativeLayout rlShopping;

	private TextView txtGoldNumber, txtGoldValue;
	private TextView txtDiamondNumber, txtDiamondValue, txtAiyiWallet;
	private TextView txtRedPacket;
	private LinearLayout rlExpertDatabase;
	private RelativeLayout rlDiamond;
	private RelativeLayout rlGold;

	private LinearLayout rlSubscribeName;
	private LinearLayout rlSubscribeNameTitle;
	private ImageView ivSubscribeName;
	private TextView txtSubscribeNameAuthentication;
	private TextView txtAgencyNameAuthentication;

	private ImageView ivRealName;
	private LinearLayout rlRealName;
	private View tv_renlian_no;
	private View tv_renlian_yes;

	private RelativeLayout rl_sign;

	/**
	 * 认证状态
	 */
	private void getUserAuthInfo() {
		// Shows one of two face-verification labels. Only the status string "1" shows the verified
		// label. A null model, any other status, or a failed request shows the unverified label.
		UserRequestApi.getUserAuthInfo(new BaseRequestApi.ResponseMoldel<FaceVerificationStatusModel>() {
			@Override
			public void onSuccess(FaceVerificationStatusModel faceVerificationStatusModel) {
				if (faceVerificationStatusModel == null) {
					tv_renlian_no.setVisibility(View.VISIBLE);
					tv_renlian_yes.setVisibility(View.GONE);
				} else {
					if ("1".equals(faceVerificationStatusModel.getFaceVerificationStatus())) {
						tv_renlian_no.setVisibility(View.GONE);
						tv_renlian_yes.setVisibility(View.VISIBLE);
					} else {
						tv_renlian_no.setVisibility(View.VISIBLE);
						tv_renlian_yes.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				tv_renlian_no.setVisibility(View.VISIBLE);
				tv_renlian_yes.setVisibility(View.GONE);
			}

			@Override
			public void onTokenFail() {

			}
		});

	}

	/**
	 * 待办数量显示
	 */
	private void enterTodoCount() {
		UserRequestApi.enterTodoCount(new BaseRequestApi.ResponseMoldel<HashMap<String, String>>() {
			@Override
			public void onSuccess(HashMap<String, String> map) {
				if (map != null) {
					// The whole map is posted as event 60051 before this screen reads from it.
					EventBus.getDefault().post(new EventCenter<>(60051, map));
					for (String str : map.keySet()) {
						if (str.equals("APP_PROJECT_EXAMINE_WAIT_ITEM")) {
							// Only the APP_PROJECT_EXAMINE_WAIT_ITEM entry drives the badge. A
							// value such as "12.0" is split on ".0" and gives "12". "0.0" gives
							// "0" and hides the badge.
							if (String.valueOf(map.get(str)).endsWith(".0")) {
								String[] split = String.valueOf(map.get(str)).split("\\.0");
								if (!TextUtils.isEmpty(split[0]) && !split[0].equals("0")) {
									txtAgencyNameAuthentication.setVisibility(View.VISIBLE);
									if (!TextUtils.isEmpty(split[0])) {
										int integer = Integer.parseInt(split[0]);
										ViewGroup.LayoutParams layoutParams = txtAgencyNameAuthentication.getLayoutParams();
										// The badge width and background follow the number of
										// digits. For example, 250 gets a 26dp badge reading
										// "99+", 42 gets 22dp, and 7 gets 17dp with the round red
										// background.
										if (integer >= 100) {
											layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
											txtAgencyNameAuthentication.setBackgroundResource(R.drawable.shape_rect_10_red_fff2);
											txtAgencyNameAuthentication.setText("99+");
										} else if (integer >= 10) {
											layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
											txtAgencyNameAuthentication.setBackgroundResource(R.drawable.shape_rect_10_red_fff2);
											txtAgencyNameAuthentication.setText("" + integer);
										} else {
											layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
											txtAgencyNameAuthentication.setBackgroundResource(R.drawable.bg_red_normal2);
											txtAgencyNameAuthentication.setText("" + integer);
										}
										txtAgencyNameAuthentication.setLayoutParams(layoutParams);
									}
								} else {
									txtAgencyNameAuthentication.setVisibility(View.GONE);
								}
							} else {
								// Values without a ".0" suffix are parsed directly and use the
								// same tiers, with "0" or an empty value hiding the badge.
								if (!TextUtils.isEmpty(String.valueOf(map.get(str))) && !String.valueOf(map.get(str)).equals("0")) {
									txtAgencyNameAuthentication.setVisibility(View.VISIBLE);
									if (!TextUtils.isEmpty(String.valueOf(map.get(str)))) {
										int integer = Integer.parseInt(String.valueOf(map.get(str)));
										ViewGroup.LayoutParams layoutParams = txtAgencyNameAuthentication.getLayoutParams();
										if (integer >= 100) {
											layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
											txtAgencyNameAuthentication.setBackgroundResource(R.drawable.shape_rect_10_red_fff2);
											txtAgencyNameAuthentication.setText("99+");
										} else if (integer >= 10) {
											layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
											txtAgencyNameAuthentication.setBackgroundResource(R.drawable.shape_rect_10_red_fff2);
											txtAgencyNameAuthentication.setText("" + integer);
										} else {
											layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
											txtAgencyNameAuthentication.setBackgroundResource(R.drawable.bg_red_normal2);
											txtAgencyNameAuthentication.setText("" + integer);
										}
										txtAgencyNameAuthentication.setLayoutParams(layoutParams);
									}
								} else {
									txtAgencyNameAuthentication.setVisibility(View.GONE);
								}
							}
						}
					}
				}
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
	 * Merges the response into the stored profile instead of replacing it. Fields not present in
	 * the response, including those set by getUserInformation, keep their stored values. When
	 * nothing is stored yet, a new UserInfoModel is started.
	 */
	private void saveUserData(UserInfoNewModel userInfoNewModel) {
		UserInfoModel userInfoModel = UserPreferences.getUserInfo();
		if (null == userInfoModel) {
			userInfoModel = new UserInfoModel();
		}

		if (userInfoNewModel.getBase() != null) {
			userInfoModel.setAccountNo(userInfoNewModel.getBase().getAccountNo());
			userInfoModel.setEmail(userInfoNewModel.getBase().getEmail());
			userInfoModel.setHospitalName(userInfoNewModel.getBase().getHospitalName());
			userInfoModel.setId(userInfoNewModel.getBase().getId());
			userInfoModel.setIndentity(userInfoNewModel.getBase().getIndentity());
			userInfoModel.setIdentity(userInfoNewModel.getBase().getIdentity());
			userInfoModel.setImageUrl(userInfoNewModel.getBase().getImageUrl());
			userInfoModel.setIsActive(userInfoNewModel.getBase().getIsActive());
			userInfoModel.setIsAssistant(userInfoNewModel.getBase().getIsAssistant());
			userInfoModel.setUserName(userInfoNewModel.getBase().getUserName());
			userInfoModel.setMemberGrade(userInfoNewModel.getBase().getMemberGrade());
			userInfoModel.setAuthenticationType(userInfoNewModel.getBase().getAuthenticationType());
			userInfoModel.setHospitalId(userInfoNewModel.getBase().getHospitalId());
			userInfoModel.setIdentityCode(userInfoNewModel.getBase().getIdentityCode());

			userInfoModel.setWechatUnique(userInfoNewModel.getBase().getWechatUnique());
			userInfoModel.setActiveImg(userInfoNewModel.getBase().getActiveImg());
			userInfoModel.setHospitalLicenseImg(userInfoNewModel.getBase().getHospitalLicenseImg());
			userInfoModel.setUserIdentity(userInfoNewModel.getBase().getUserIdentity());
			userInfoModel.setUserIdentity(userInfoNewModel.getBase().getUserIdentity());
			userInfoModel.setContent(userInfoNewModel.getBase().getContent());
		}
		if (userInfoNewModel.getSubscribe() != null) {
			userInfoModel.setIsShowSubscribeEnter(userInfoNewModel.getSubscribe().getIsShowSubscribeEnter());
			userInfoModel.setSubscribeActiveStatus(userInfoNewModel.getSubscribe().getSubscribeActiveStatus());
			userInfoModel.setSubscribeId(userInfoNewModel.getSubscribe().getSubscribeId());
			userInfoModel.setSubscribeStatus(userInfoNewModel.getSubscribe().getSubscribeStatus());
		}

		// The medal list is copied on every save, even when the response's list is null.
		userInfoModel.setMyMedalList(userInfoNewModel.getMyMedalList());

		if (userInfoNewModel.getWorkbench() != null) {
			userInfoModel.setIsJtoa(userInfoNewModel.getWorkbench().getIsJtoa());
			userInfoModel.setJtoaUserId(userInfoNewModel.getWorkbench().getJtoaUserId());
		}

		if (userInfoNewModel.getWallet() != null) {
			userInfoModel.setPay(userInfoNewModel.getWallet().getPay());
		}

		UserPreferences.setUserInfo(userInfoModel);

		// The detail request is started only after setUserInfo. Its callback reads the profile
		// back from UserPreferences, so it needs the merged record to already be there.
		getUserInformation();
	}

	/**
	 * 获取用户基本信息
	 */
	private void getUserInformation() {
		// Adds address, department, title and contact details to the stored profile. If either the
		// response or the stored profile is null, nothing is written.
		UserRequestApi.getUserInformation(new BaseRequestApi.ResponseMoldel<UserInfoNewModel.UserInformation>() {
			@Override
			public void onSuccess(UserInfoNewModel.UserInformation userInformation) {
				// The profile is read again here instead of reusing saveUserData's object, so the
				// fields are written onto whatever is stored when this response arrives.
				UserInfoModel userInfoModel = UserPreferences.getUserInfo();
				if (userInformation != null && userInfoModel != null) {
					userInfoModel.setAddress(userInformation.getAddress());
					userInfoModel.setAge(userInformation.getAge());
					userInfoModel.setBirthDate(userInformation.getBirthDate());
					userInfoModel.setCity_code(userInformation.getCityCode());
					userInfoModel.setCityName(userInformation.getCityName());
					userInfoModel.setDeptId(userInformation.getDeptId());
					userInfoModel.setDeptName(userInformation.getDeptName());
					userInfoModel.setEmail(userInformation.getEmail());
					userInfoModel.setGender(userInformation.getGender());
					userInfoModel.setHospitalSpec(userInformation.getHospitalSpec());
					userInfoModel.setIdentityCode(userInformation.getIdentityCode());
					userInfoModel.setIdentityName(userInformation.getIdentityName());
					userInfoModel.setIntroduce(userInformation.getIntroduce());
					userInfoModel.setMasterId(userInformation.getMasterId());
					userInfoModel.setMasterName(userInformation.getMasterName());
					userInfoModel.setPostId(userInformation.getPostId());
					userInfoModel.setPostName(userInformation.getPostName());
					userInfoModel.setProvince_code(userInformation.getProvinceCode());
					userInfoModel.setProvinceName(userInformation.getProvinceName());
					userInfoModel.setTel(userInformation.getTel());
					userInfoModel.setTitleId(userInformation.getTitleId());
					userInfoModel.setTitleName(userInformation.getTitleName());
					userInfoModel.setType(userInformation.getType());
					userInfoModel.setUnitSpec(userInformation.getUnitSpec());
					userInfoModel.setWeChatNo(userInformation.getWeChatNo());
					UserPreferences.setUserInfo(userInfoModel);
				}
			}

			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onTokenFail() {

			}
		});
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		super.onEventComming(eventCenter);
		if (eventCenter.getEventCode() == 100) {
			getUserInfo();
		}
	}

	@Override
	public void onClick(View v) {

		// Two chains follow. The first covers every entry that needs a signed-in user and returns
		// to LoginActivity when nothing is stored. The second runs for every tap that did not
		// return early. It handles settings, profile and push-toggle entries, so login-gated ids
		// such as iv_setting reach it only when a user is stored.
		UserInfoModel userInfoModel = UserPreferences.getUserInfo();
		Map<String, Object> map = new HashMap<>();
		int id = v.getId();
		// 以下入口均需要登录
		if (id == R.id.iv_qrcode || id == R.id.iv_setting || id == R.id.iv_person || id == R.id.txt_nick_name
				|| id == R.id.txt_user_hospital_title || id == R.id.txt_user_hospital_title2 || id == R.id.iv_person2
				|| id == R.id.ll_medal || id == R.id.ll_personal_data || id == R.id.rl_root_view || id == R.id.txt_login
				|| id == R.id.rl_diamond || id == R.id.rl_gold || id == R.id.rl_aiyi_wallet || id == R.id.rl_transaction
				|| id == R.id.rl_pay_number || id == R.id.rl_expert_database || id == R.id.rl_real_name
				|| id == R.id.iv_real_name_authentication || id == R.id.rl_medal || id == R.id.llay_medal
				|| id == R.id.medal_recycle_view || id == R.id.ll_medal_list_top || id == R.id.rl_industry
				|| id == R.id.rl_shopping || id == R.id.rl_red_packet || id == R.id.ll_oa || id == R.id.rl_group
				|| id == R.id.rl_agency_name || id == R.id.rl_phone || id == R.id.rl_subscribe_name
				|| id == R.id.txt_feed_back || id == R.id.rl_sign || id == R.id.ll_collect_onclick
				|| id == R.id.ll_release_onclick || id == R.id.ll_purchase_onclick || id == R.id.ll_fill_int_onclick
				|| id == R.id.rl_identity || id == R.id.ll_renlian) {
			if (userInfoModel == null) {
				map.put("uid", "");
				LoginActivity.actionStart(mContext);
				return;
			}
			// The stored user id becomes the "uid" value in each MobclickHelper event sent below.
			map.put("uid", userInfoModel.getId());
			if (v.getId() == R.id.rl_expert_database) {//专家库
				UserLibManager.getLibListener().onLinkToUserProtocol(getActivity(), 3);
			} else if (v.getId() == R.id.rl_diamond) {//钻石
				MobclickHelper.onEventObject(mContext, "my_diamonds", map);
				IncomeAndExpenditureActivity.actionStart(mContext, IncomeAndExpenditureActivity.INCOME_AND_EXPEND_DIAMONDS);
			} else if (v.getId() == R.id.rl_gold) {//金币
				MobclickHelper.onEventObject(mContext, "my_coin", map);
				IncomeAndExpenditureActivity.actionStart(mContext, IncomeAndExpenditureActivity.INCOME_AND_EXPEND_GOLDCOIN);
			} else if (v.getId() == R.id.rl_aiyi_wallet) {//爱艺
				ARouter.getInstance().build("/TechnicianLib/AiYiWalletActivity").navigation();
			} else if (v.getId() == R.id.rl_transaction) {//交易记录
				MobclickHelper.onEventObject(mContext, "my_payrecords", map);
				IncomeAndExpenditureActivity.actionStart(mContext, IncomeAndExpenditureActivity.INCOME_AND_EXPEND_TRANSACTIONRECORD);
			} else if (v.getId() == R.id.rl_pay_number) {//支付会员
				MobclickHelper.onEventObject(mContext, "my_paymembers", map);
				PaidMemberActivity.actionStart(mContext);
			} else if (v.getId() == R.id.rl_real_name) {//实名认证
				MobclickHelper.onEventObject(mContext, "my_certification_apply", map);
				//认证中、已认证、审核未通过跳转实名认证界面，其余跳转认证中间页
				if (userInfoModel.getIsActive() == 1 || userInfoModel.getIsActive() == 2 || userInfoModel.getIsActive() == 4) {
					RealNameAuthenticationActivity.actionStart(mContext);
				} else {
					AuthenticationMiddlePageActivity.actionStart(mContext);
				}

			} else if (v.getId() == R.id.iv_real_name_authentication) {
				MobclickHelper.onEventObject(mContext, "my_certification_apply", map);
				//认证中、已认证、审核未通过跳转实名认证界面，其余跳转认证中间页
				if (userInfoModel.getIsActive() == 1 || userInfoModel.getIsActive() == 2 || userInfoModel.getIsActive() == 4) {
					RealNameAuthenticationActivity.actionStart(mContext);
				} else {
					AuthenticationMiddlePageActivity.actionStart(mContext);
				}

			} else if (v.getId() == R.id.rl_subscribe_name) {
				UserLibManager.getLibListener().OnJump2OtherPager(9013, getActivity(), userInfoModel);
			} else if (v.getId() == R.id.ll_medal || v.getId() == R.id.rl_medal || v.getId() == R.id.llay_medal
					|| v.getId() == R.id.medal_recycle_view || v.getId() == R.id.ll_medal_list_top) {
				MobclickHelper.onEventObject(mContext, "my_badge", map);
				ARouter.getInstance().build("/TechnicianLib/MedalListActivity").navigation();
			} else if (v.getId() == R.id.ll_oa || v.getId() == R.id.rl_group) {//OA
				UserLibManager.getLibListener().OnJumpOA(mContext, "0");
			} else if (v.getId() == R.id.rl_agency_name) {//待办
				UserLibManager.getLibListener().OnJumpOA(mContext, "1");
			} else if (v.getId() == R.id.rl_phone) {
				UserLibManager.getLibListener().OnJumpOA(mContext, "2");
			} else if (v.getId() == R.id.rl_industry) {
				ARouter.getInstance().build("/TechnicianLib/ResearcherZoneActivity").navigation();
			} else if (v.getId() == R.id.iv_qrcode) {//二维码
				MobclickHelper.onEventObject(mContext, "my_card", map);
				UserLibManager.getLibListener().onJumpUserQrCode(getActivity());
			} else if (v.getId() == R.id.rl_shopping) {//购物车，无操作
			} else if (v.getId() == R.id.rl_identity) {
				EventBus.getDefault().post(new EventCenter<>(6007));
			} else if (v.getId() == R.id.rl_red_packet) {//优惠券
				MobclickHelper.onEventObject(mContext, "mmy_coupons", map);
				ARouter.getInstance().build("/Common/MyCouponActivity").navigation();
			} else if (v.getId() == R.id.txt_subscribe_apply) {
				UserLibManager.getLibListener().OnJump2OtherPager(9012, getActivity(), null);
			} else if (v.getId() == R.id.txt_feed_back) {//意见反馈
				// Feedback opens only when isAssistant is set. "0" opens the feedback list, and
				// any other value opens the message list.
				UserInfoModel userInfoModels = UserPreferences.getUserInfo();
				if (userInfoModels != null) {
					if (TextUtils.isEmpty(userInfoModels.getIsAssistant())) {
						return;
					}
					if (userInfoModels.getIsAssistant().equals("0")) {//不是助理
						FeedBackListActivity.actionStart(mContext);
					} else {//是助理
						FeedBackMessageListActivity.actionStart(mContext);
					}
				}
			} else if (v.getId() == R.id.rl_sign) {//签到
				// Signing in needs location. When GPS is off, getGPS opens the location settings
				// and the tap ends here. Otherwise the permission dialog in testRequestEach
				// decides whether the sign screen opens.
				if (!getGPS(mContext)) {
					return;
				}
				testRequestEach(4, Manifest.permission.ACCESS_FINE_LOCATION);
			} else if (v.getId() == R.id.ll_collect_onclick) {//收藏
				goToMy(1);
			} else if (v.getId() == R.id.ll_release_onclick) {//发布
				goToMy(2);
			} else if (v.getId() == R.id.ll_purchase_onclick) {//采购
				goToMy(0);
			} else if (v.getId() == R.id.ll_fill_int_onclick) {//跳内容填报
				goToMy(3);
			} else if (v.getId() == R.id.ll_renlian) {// 人脸认证
				EventBus.getDefault().post(new EventCenter<>(6008));
			}
		} else if (id == R.id.iv_scan) {//扫一扫
			// Scanning is the one entry in the first chain that works without a stored user; it
			// only posts event 6006.
			EventBus.getDefault().post(new EventCenter<>(6006));
		}

		if (v.getId() == R.id.iv_setting) {
			SettingActivity.actionStart(getActivity());
		} else if (v.getId() == R.id.iv_person || v.getId() == R.id.txt_nick_name
				|| v.getId() == R.id.txt_user_hospital_title || v.getId() == R.id.iv_person2
				|| v.getId() == R.id.txt_user_hospital_title2 || v.getId() == R.id.rl_root_view) {
			MobclickHelper.onEventObject(mContext, "my_pressheads", map);
			PersonalInfoV2Activity.actionStart(getActivity());
		} else if (v.getId() == R.id.ll_personal_data) {
			MobclickHelper.onEventObject(mContext, "my_data", map);
			PersonalInfoV2Activity.actionStart(getActivity());
		} else if (v.getId() == R.id.txt_subscribe_apply) {
			UserLibManager.getLibListener().OnJump2OtherPager(9012, getActivity(), null);
		} else if (v.getId() == R.id.comment_mes_setting_push) {
			if(isOpen){
				comment_mes_setting_push.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.button_select_nor));
				isOpen = false;
			}else{
				comment_mes_setting_push.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.button_select_pro));
				isOpen= true;
			}

			UserPreferences.setCommentMesSettingPush(isOpen);
		}

	}


	@Override
	public void onGridItemClick(int position, String medalId, String medalTypeId) {
		UserInfoModel userInfoModel = UserPreferences.getUserInfo();
		HashMap<String, Object> map = new HashMap<>();
		if (userInfoModel != null) {
			MobclickHelper.onEventObject(mContext, "my_badge", map);
			ARouter.getInstance().build("/TechnicianLib/MedalDetailsActivity").withString("id", medalId)
					.withString("medalTypeId", medalTypeId).withString("medalUserId", userInfoModel.getId()).navigation();

		} else {
			LoginActivity.actionStart(mContext);
		}
	}

	/**
	 * 跳转到我的
	 */
	private void goToMy(int typeFlag) {
		// onClick passes 0 for purchase, 1 for collection, 2 for release and 3 for content
		// filling.
		ARouter.getInstance().build("/TechnicianLib/MyAboutBaseActivity").withInt("typeFlag", typeFlag).navigation();
	}

	/**
	 * 签到逻辑
	 */
	public void testRequestEach(final int requestCode, final String... permission) {
		// Shows the framework's permission dialog of type 5 and opens UserSignActivity only when
		// the item at position 1 is chosen. Any other choice closes the flow without signing.
		FrameworkLibManager.getLibListener().DialogPermissions(mContext, 5, new PermissionsDialogListener() {
			@Override
			public void onItemClick(int position) {
				if (position == 1) {
					UserSignActivity.actionStart(mContext);
				}
			}
		});

	}

	/**
	 * Returns true when GPS is on. When it is off, this method opens the system location settings
	 * and returns false. FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an
	 * Activity.
	 */
	public static boolean getGPS(Context context) {
		boolean isOpen = PermissionManagerUtils.isOpenGPS(context);
		Log.v("PermissionsManager", "用户授权关闭GPS" + isOpen);
		if (isOpen) {
			return isOpen;
		} else {
			Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		}
		return false;
	}

	/**
	 * 切换身份皮肤
	 */
	private void setIcon() {
		// Values above 1 mean one of the four researcher identities (2 to 5), which get the "2"
		// icon set and brown text. NONE (1), an unmatched identity (-1) and no stored user (0) get
		// the default set. Event 6004 is posted after either branch.
		if (getResearcherId() > 1) {
			iv_real_icon.setImageResource(R.drawable.real_name_icon2);
			iv_subscribe_icon.setImageResource(R.drawable.subscribe_name_icon2);
			iv_industry_icon.setImageResource(R.drawable.industry_icon2);
			iv_pay_icon.setImageResource(R.drawable.pay_member2);
			iv_expert_icon.setImageResource(R.drawable.expert_icon2);
			iv_personal_icon.setImageResource(R.drawable.personal_data_icon2);
			iv_feed_icon.setImageResource(R.drawable.feed_back_icon2);
			iv_setting_icon.setImageResource(R.drawable.setting_icon2);
			iv_setting_icon_push.setImageResource(R.drawable.setting_push2);
			iv_purchase_icon.setImageResource(R.drawable.mine_purchase_icon2);
			iv_collect_icon.setImageResource(R.drawable.mine_collection_icon2);
			iv_release_icon.setImageResource(R.drawable.mine_release_icon2);
			iv_fill_icon.setImageResource(R.drawable.mine_fill_icon2);
			tv_purchase_text.setTextColor(Color.parseColor("#784B2F"));
			tv_collect_text.setTextColor(Color.parseColor("#784B2F"));
			tv_release_text.setTextColor(Color.parseColor("#784B2F"));
			tv_fill_text.setTextColor(Color.parseColor("#784B2F"));
		} else {
			iv_real_icon.setImageResource(R.drawable.real_name_icon);
			iv_subscribe_icon.setImageResource(R.drawable.subscribe_name_icon);
			iv_industry_icon.setImageResource(R.drawable.industry_icon);
			iv_pay_icon.setImageResource(R.drawable.pay_member);
			iv_expert_icon.setImageResource(R.drawable.expert_icon);
			iv_personal_icon.setImageResource(R.drawable.personal_data_icon);
			iv_feed_icon.setImageResource(R.drawable.feed_back_icon);
			iv_setting_icon.setImageResource(R.drawable.setting_icon);
			iv_setting_icon_push.setImageResource(R.drawable.setting_push);
			iv_purchase_icon.setImageResource(R.drawable.mine_purchase_icon);
			iv_collect_icon.setImageResource(R.drawable.mine_collection_icon);
			iv_release_icon.setImageResource(R.drawable.mine_release_icon);
			iv_fill_icon.setImageResource(R.drawable.mine_fill_icon);
			tv_purchase_text.setTextColor(Color.parseColor("#333333"));
			tv_collect_text.setTextColor(Color.parseColor("#333333"));
			tv_release_text.setTextColor(Color.parseColor("#333333"));
			tv_fill_text.setTextColor(Color.parseColor("#333333"));
		}
		EventBus.getDefault().post(new EventCenter<>(6004));
	}

	/**
	 * 焕肤使用
	 */
	public static int getResearcherId() {
		// Maps the stored identity to a number: ZHU_CE_YJY 2, HANG_YE_YJY 3, GAO_JI_YJY 4,
		// ZI_SHEN_YJY 5, NONE 1, and any other value -1. It returns 0 when no profile is stored.
		UserInfoModel userInfoModel = UserPreferences.getUserInfo();
		if (userInfoModel != null) {
			switch (userInfoModel.getIndentity()) {
			case ZHU_CE_YJY:
				return 2;
			case HANG_YE_YJY:
				return 3;
			case GAO_JI_YJY:
				return 4;
			case ZI_SHEN_YJY:
				return 5;
			case NONE:
				return 1;
			}
			return -1;
		} else {
			return 0;
		}

	}

	/**
	 * Classifies the identity in a fresh response before it is stored. The raw value goes into a
	 * temporary UserInfoModel so that the same getIndentity() used by getResearcherId gives the
	 * enum. A response without a base record or id counts as not a researcher.
	 */
	private static boolean isResearcherIdentity(UserInfoNewModel userInfoNewModel) {
		if (userInfoNewModel.getBase() == null || userInfoNewModel.getBase().getId() == null) {
			return false;
		}
		UserInfoModel model = new UserInfoModel();
		model.setIndentity(userInfoNewModel.getBase().getIndentity());
		switch (model.getIndentity()) {
		case ZHU_CE_YJY:
		case HANG_YE_YJY:
		case GAO_JI_YJY:
		case ZI_SHEN_YJY:
			return true;
		default:
			return false;
		}
	}

	private void setUserInformation(final UserInfoNewModel.UserInformation userInformation) {

	}
}
