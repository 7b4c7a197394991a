/*
 * Shows the signed-in user's "My" tab: avatar, name, VIP level, coin and experience counts,
 * hospital and title, and certification status, and sends taps on its entries to other screens.
 * initViewsAndEvents binds the views, attaches one shared click listener, then calls
 * updateLayoutForUserInfoChange to switch between the signed-out and signed-in layouts using the
 * cached UserPreferences user. getUserInfo fetches a fresh user from the server when the tab
 * becomes visible or event code 100 arrives. On success it fills the stat views, stores the model
 * and posts event code 102, the code onEventComming answers by redrawing the layout. The passcode
 * button sends the typed text through KouLing and shows the reply in a centered popup that dims
 * the activity window until the popup is dismissed.
 */
package com.torsarex.app.userlib.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedDrawable;
import com.torsarex.app.frameworklib.utils.GoldUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ValidateUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.GoldForUserCenterModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.CollectionActivity;
import com.torsarex.app.userlib.ui.activity.DownLoadActivity;
import com.torsarex.app.userlib.ui.activity.FeedbackActivity;
import com.torsarex.app.userlib.ui.activity.JingYanActivity;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.MessagecenterActivity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;
import com.torsarex.app.userlib.ui.activity.SettingActivity;
import com.torsarex.app.userlib.ui.activity.TwoCodeActivity;
import com.torsarex.app.userlib.ui.activity.VIPPageActivity;
import com.torsarex.app.userlib.utils.UserValidateUtil;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;

public class MainTabMyFragmentV2 extends BaseLazyFragment {

	/**
	 * Takes no arguments and puts nothing in a bundle; it only returns a new fragment.
	 */
	public static MainTabMyFragmentV2 newInstance() {
		MainTabMyFragmentV2 fragmentV2 = new MainTabMyFragmentV2();
		return fragmentV2;
	}
	
	/**
	 * Both fields are replaced on every showPopupWindow call. home_money_jinbi is assigned only
	 * there, so KouLing's success handler must open the popup before writing text to it.
	 */
	PopupWindow pop;
	TextView home_money_jinbi;
	

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_tab_my_v2;
	}

	private RelativeLayout logged;//登录后显示的布局
	private TextView my_rl_coin;//金币
	private TextView my_rl_experience;//经验
	private TextView tv_hospital;//医院职位
	private TextView is_approve;//审核状态
	
	View linPersonalInfo;
	View textLogin;
	ImageView imgHead;
	TextView textUserName;
	RelativeLayout portraitArea;
	RelativeLayout rlCoin;//金币部分
	RelativeLayout rlExperience;//经验部分
	ImageView ivElite;
	RelativeLayout vip_lin;//VIP
	TextView tv_vip_level;//VIP等级
	ImageView textxiaoxi;//消息
	EditText kouling_my;//口令输入框
	LinearLayout kouling_my_but;//口令按钮
	View homes;//首页页面
	ImageView image_er;//二维码

	
	
	@Override
	protected void initViewsAndEvents() {
		initTitleBar("我");

		logged = $(R.id.logged);//登录后显示的布局
		my_rl_coin = $(R.id.my_rl_coin);//金币
		my_rl_experience = $(R.id.my_rl_experience);
		
		tv_hospital = $(R.id.tv_hospital);
		is_approve = $(R.id.is_approve);
		
		//判断布局显示的控件
		linPersonalInfo = $(R.id.linPersonalInfo);
		// The two-argument form is used for the views that should send their taps to the shared
		// clickListener.
		textLogin = $(R.id.textLogin, clickListener);
		imgHead = $(R.id.imgHead, clickListener);//头像
		textUserName = $(R.id.textUserName);//用户名
		portraitArea = $(R.id.portrait_area, clickListener);//头像的点击事件
		rlCoin = $(R.id.rl_coin, clickListener);//金币的点击事件
		rlExperience = $(R.id.rl_experience, clickListener);//经验的点击事件
		ivElite = $(R.id.iv_elite, clickListener);//数字库点击事件
		vip_lin = $(R.id.vip_lin);//VIP
		tv_vip_level = $(R.id.tv_vip_level);
		textxiaoxi = (ImageView) $(R.id.textxiaoxi);//消息的设置
		kouling_my = $(R.id.kouling_my);
		kouling_my_but = $(R.id.kouling_my_but, clickListener);
		homes = $(R.id.homes);//首页的页面


		// 设置点击事件
		$(R.id.linShoucang, clickListener);//收藏
		$(R.id.linFankui, clickListener);//反馈意见

		$(R.id.linShezhi, clickListener);//设置
		$(R.id.linJinbi, clickListener);//金币
		$(R.id.linDingyue, clickListener);//线上手册
		$(R.id.linYaoqing, clickListener);//邀请好友

		$(R.id.linWeixiu, clickListener);//服务记录
		
		$(R.id.linAnli, clickListener);
		$(R.id.linXiazai, clickListener);
		$(R.id.textxiaoxi, clickListener);
		
		$(R.id.image_er, clickListener);
       
		$(R.id.personal_info,clickListener);//个人信息
		$(R.id.two_dimension_code_lin, clickListener);//邀请好友
		
		$(R.id.linBalanceOfPayments,clickListener);
		$(R.id.linVip,clickListener);//会员
		
		$(R.id.linPartsMarket, clickListener);

		// This must run after the views above are bound, because it reads those fields. The server
		// refresh comes later from the visibility callbacks.
		updateLayoutForUserInfoChange();


	}

	/**
	 * Reads only the locally cached user, not the server. A null user hides the personal block and
	 * the logged layout, shows the login text and resets the avatar to the default drawable. With
	 * a user, the avatar is loaded from its URL and the name and VIP level are filled in.
	 */
	public void updateLayoutForUserInfoChange() {
		UserInfoModel userInfoModel = UserPreferences.getUserInfo();
		// 如果获取到的用户信息为空
		if (userInfoModel == null) {
			linPersonalInfo.setVisibility(View.GONE);
			
			textLogin.setVisibility(View.VISIBLE);
			logged.setVisibility(View.GONE);
			
			imgHead.setImageResource(R.drawable.ic_person);
		} else {// 如果不为空
				// 显示登录后的信息
			logged.setVisibility(View.VISIBLE);
			linPersonalInfo.setVisibility(View.VISIBLE);
			
			textLogin.setVisibility(View.GONE);
			ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(),
					imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());
			textUserName.setText(userInfoModel.getUserName());
			
			// 显示VIP字样
			if (TextUtils.isEmpty(userInfoModel.getUserLevel())) {
				// INVISIBLE rather than GONE keeps the VIP strip's space in the layout when the
				// level string is empty.
				vip_lin.setVisibility(View.INVISIBLE);
			} else {
				vip_lin.setVisibility(View.VISIBLE);
				tv_vip_level.setText(userInfoModel.getUserLevel());
			}

		}
	}

	/**
	 * 监听用户点击事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The user is read again on every tap, so the login gate follows the latest cache. Any
			// id in the list below opens login when no user is cached. Ids not in the list, such
			// as textLogin, linBalanceOfPayments, linVip and linPartsMarket, go straight to their
			// own branch.
			final UserInfoModel userInfo = UserPreferences.getUserInfo();
			// 判断是否是点击的未登录那部分的控件，且未登录
			if ((v.getId() == R.id.imgHead || v.getId() == R.id.linShoucang
					|| v.getId() == R.id.linFankui || v.getId() == R.id.linWeixiu
					|| v.getId() == R.id.linXiazai || v.getId() == R.id.textxiaoxi

					|| v.getId() == R.id.linShezhi || v.getId() == R.id.linJinbi
					|| v.getId() == R.id.two_dimension_code_lin
					|| v.getId() == R.id.linJingyan
					|| v.getId() == R.id.linYaoqing
					|| v.getId() == R.id.linDingyue
					|| v.getId() == R.id.kouling_my_but
					|| v.getId() == R.id.image_er
					|| v.getId() == R.id.portrait_area
					|| v.getId() == R.id.personal_info
					|| v.getId() == R.id.rl_coin
					|| v.getId() == R.id.rl_experience
					|| v.getId() == R.id.iv_elite
					|| v.getId() == R.id.linAnli)
					&& userInfo == null) {
				// 跳转到登录界面
				LoginActivity.actionStart(mContext);
			} else {
				int id = v.getId();
				if (id == R.id.textLogin) {// 跳转到登录界面
					LoginActivity.actionStart(mContext);
				} else if (id == R.id.linWeixiu) {// 服务记录
					ARouter.getInstance()
					.build("/HelpLib/HelpRepairlistActivity")
					.withString("type", "help_list_type").navigation();					
				} else if (id == R.id.linAnli) {
					// The numeric code is passed to the host's library listener, which decides the
					// destination.
					UserLibManager.getLibListener().OnJump2OtherPager(9009,
							getActivity(),null);
				} else if (id == R.id.linXiazai) {// 下载管理
					DownLoadActivity.actionStart(mContext);
				} else if (id == R.id.linShoucang) {// 收藏
					CollectionActivity.actionStart(mContext);
				} else if (id == R.id.linFankui) {// 意见反馈
					FeedbackActivity.actionStart(mContext);
				} else if (id == R.id.linShezhi) {// 设置
					SettingActivity.actionStart(mContext);
				} else if (id == R.id.textxiaoxi) {// 消息
					MessagecenterActivity.actionStart(mContext);
				} else if (id == R.id.linJinbi) {// 金币
					UserLibManager.getLibListener().onOpenCoinMain(mContext);// 进入金币主页面
				} else if (id == R.id.linDingyue) {// 线上手册
					// Only isActive 2 or 3 opens the manual. A value of 1 shows the pending
					// message, and any other value shows the prompt to get certified through the
					// avatar.
					UserInfoModel userInfoModel = UserPreferences.getUserInfo();
					// 判断用户是否已经认证
					if (userInfoModel.getIsActive() == 2
							|| userInfoModel.getIsActive() == 3) {
						UserLibManager.getLibListener().OnJumpDingYue(
								mContext);// 跳转到线上手册界面
					} else if (userInfoModel.getIsActive() == 1) {
						mToast.showMessage("认证中，请稍后", 1000);
					} else {
						mToast.showMessage("您还没有通过认证，请点击“头像”进行认证。",
								1000);
					}
				} else if (id == R.id.linJingyan) {//经验页面
					JingYanActivity.actionStart(mContext);
				} else if (id == R.id.linYaoqing) {// 邀请好友
					UserLibManager.getLibListener().OnJumpTaoQing(mContext);
				} else if (id == R.id.kouling_my_but) {// 口令按钮
					// The text is stored in a field because KouLing reads it from there rather
					// than taking a parameter.
					kouling = kouling_my.getText().toString().trim();
					// 判断有没有点选非法字符、空
					if (!ValidateUtil.isEmpty(kouling)
							&& UserValidateUtil.isEmoji(kouling)) {
						mToast.showMessage("存在非法表情符号", 1000);
						return;
					}
					
					if (kouling == null||kouling.equals("")) {//点选的口令是空值
						mToast.showMessage("请输入口令", 1000);
					} else {//输入口令不为空
						KouLing();
					}
				} else if (id == R.id.image_er) {// 二维码
					TwoCodeActivity.actionStart(mContext);
				} else if (id == R.id.portrait_area
						|| id == R.id.personal_info// 个人信息页面
						|| id == R.id.imgHead) {//个人头像
					// The displayed avatar is encoded as lossless PNG bytes and passed under
					// "portrait", so the next screen receives the image currently shown. This
					// relies on the drawable being a RoundedDrawable.
					Bitmap bitmap = ((RoundedDrawable)imgHead.getDrawable()).getSourceBitmap();
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte [] portrait=baos.toByteArray();
					Bundle bundle = new Bundle();
					bundle.putByteArray("portrait", portrait);
					PersonalInfoActivity.actionStart(getActivity(), bundle);
				} else if (id == R.id.rl_coin) {//金币
					ARouter.getInstance().build("/CoinmarketLib/BalanceOfPaymentsActivity").navigation();
				} else if (id == R.id.rl_experience) {//经验
					JingYanActivity.actionStart(mContext);
				} else if (id == R.id.iv_elite) {//数字医学
					UserLibManager.getLibListener().OnJump2OtherPager(9008,
							getActivity(),null);
				} else if (id == R.id.two_dimension_code_lin) {//邀请好友
			        UserLibManager.getLibListener().OnJumpUrl(getActivity(),"share/share.html");
				} else if (id == R.id.linBalanceOfPayments) {
					ARouter.getInstance().build("/CoinmarketLib/BalanceOfPaymentsActivity").navigation();
				} else if (id == R.id.linVip) {//跳转到会员界面
					// Uses the same avatar-to-PNG encoding as the profile branch, but passes the
					// bytes to the VIP page.
					Bitmap bitmap = ((RoundedDrawable)imgHead.getDrawable()).getSourceBitmap();
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte [] portrait=baos.toByteArray();
					Bundle bundles = new Bundle();
					bundles.putByteArray("portrait", portrait);
					VIPPageActivity.actionStart(getActivity(), bundles);
				} else if (id == R.id.linPartsMarket) {
					UserLibManager.getLibListener().OnJump2OtherPager(9010,getActivity(),null);
				}
			}

		}

	};

	@Override
	protected void onEventComming(EventCenter eventCenter) {
		super.onEventComming(eventCenter);
		switch (eventCenter.getEventCode()) {
		case 200:// 有未读消息
			Log.v("UserEventConstants", "有未读消息");
			break;
		case 201:// 没有未读消息
			Log.v("UserEventConstants", "没有未读消息");
			break;

		case 100:// 登录成功
			updateLayoutForUserInfoChange();
			getUserInfo();	
			
			break;
		case 102:// 用户信息刷新成功
			updateLayoutForUserInfoChange();
			break;

		default:
			break;
		}
	}

	/**
	 * 首次可见
	 */
	@Override
	protected void onFirstUserVisible() {
		// The return value is discarded. The first showing fetches the user and calls
		// isHaveMessage, whose body is empty.
		UserPreferences.getUserInfo();
		getUserInfo();
		isHaveMessage();
	}

	/**
	 * 用户可见
	 */
	@Override
	protected void onUserVisible() {
		// Every later showing fetches the user again, so the coin, experience and status values
		// are refreshed.
		getUserInfo();
	}

	@Override
	protected void onUserInvisible() {

	}

	public void isHaveMessage() {
	}

	// 获取用户信息的方法
	private void getUserInfo() {
		// A token failure opens the token dialog. A plain failure does nothing, which leaves the
		// views with their previous values.
		UserRequestApi.getUserInfo(new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

			@Override
			public void onTokenFail() {
				mDialog.showTokenFailDialog();
			}

			@Override
			public void onSuccess(UserInfoModel userInfoModel) {
				// 根据用户认证标志设置对应的用户状态
				switch (userInfoModel.getIsActive()) {
				case 0:// 用户申请信息未通过
					is_approve.setText("未认证");
					is_approve.setTextColor(Color.RED);
					break;
				case 1:// 用户申请信息已提交未通过审核
					is_approve.setText("认证中");
					is_approve.setTextColor(Color.RED);
					break;
				case 2:// 用户申请信息通过，用户认证完成
					is_approve.setText("已认证");
					is_approve.setTextColor(getResources().getColor(
							R.color.global_color));					
					break;
				case 3:// 用户申请信息通过审核，拥有阅读资料的权限
					is_approve.setText("快速认证");
					is_approve.setTextColor(Color.GREEN);
					break;
				case 4:// 用户申请信息通过审核未通过
					is_approve.setText("审核未通过");
					is_approve.setTextColor(Color.RED);
					break;
				}
				// 设置对应的个人信息和积分
				my_rl_coin.setText(GoldUtils.getPlasticForString(userInfoModel.getPay()+""));
				my_rl_experience.setText(userInfoModel.getExpert()+"");
				String hospName = userInfoModel.getRealHospitalName();
				String titleName = userInfoModel.getRealTitleName();				
				// With both names present the text is "hospital|title", for example "A|B". With
				// only one, that name is shown alone. With neither, the previous text stays.
				if (!TextUtils.isEmpty(hospName) && !TextUtils.isEmpty(titleName)) {
					tv_hospital.setText(hospName + "|" + titleName);
				} else if (!TextUtils.isEmpty(hospName)) {
					tv_hospital.setText(hospName);
				}else if (!TextUtils.isEmpty(titleName)) {
					tv_hospital.setText(titleName);			
					
				}
				
				
				// The model is saved before 102 is posted, so the redraw triggered by 102 reads
				// the new user.
				UserPreferences.setUserInfo(userInfoModel);
				EventBus.getDefault().post(new EventCenter<>(102));
			}

			@Override
			public void onFailure(int code, String msg) {

			}
		});
	}
	
	
	private String kouling;
	//口令login
	private void KouLing() {
		// Sends the kouling field set by the click handler. A token failure does nothing, and a
		// request failure shows the server's message as a toast.
		UserRequestApi.getKouLing(kouling, new BaseRequestApi.ResponseMoldel<GoldForUserCenterModel>() {

			@Override
			public void onTokenFail() {

			}

			@Override
			public void onSuccess(GoldForUserCenterModel success) {
				showPopupWindow();				
				// Backcode "3010" shows the claimed-coin text with the pay amount. Any other
				// backcode shows the server's backmsg instead.
				if (success.getBackcode().equals("3010")) {
					home_money_jinbi.setText("成功领取" + success.getPay() + "金币");
				} else {
					home_money_jinbi.setText(success.getBackmsg());
				}

			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				mToast.showMessage(errorMsg, 1000);
			}
		});
	}
	
	//首页弹出的页面
	public void showPopupWindow() {

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// The height is negated here and negated again when sized, so the popup is two thirds of
		// the display width and one quarter of its height. For example, a 1080x1920 display gives
		// 720x480.
		int height = -wm.getDefaultDisplay().getHeight();
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_home_window, null);			
		home_money_jinbi = (TextView) view.findViewById(R.id.home_money_jinbi);
		pop = new PopupWindow(view, width * 2 / 3, -height / 4);		
		// Input-method settings let a keyboard appear with the popup and resize the window around
		// it.
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置点击窗口外边窗口消失
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		pop.setFocusable(true);
		// On dismiss, the window alpha returns to 1 so the screen is no longer dimmed.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		backgroundAlpha(0.5f);
		// The popup is anchored through the homes view and centered with no offset.
		pop.showAtLocation(homes, Gravity.CENTER, 0, 0);
	}
	

	public void backgroundAlpha(float bgAlpha)
	{
	// Changes the host activity's whole window: alpha is 0.5 while the popup is open and 1 after
	// it closes. FLAG_DIM_BEHIND is added on each call and is not cleared here.
	WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
	lp.alpha = bgAlpha; //0.0-1.0
	getActivity().getWindow().setAttributes(lp);
	getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
