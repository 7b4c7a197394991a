/*
 * Shows another user's profile page: it fetches their info from the server, fills a collapsible
 * header (avatar, name, hospital, department, verification badge, follow and fan counts, follow
 * button) and hosts a tab pager of scroll-observable fragments below it. loadData drives the first
 * load; on success it renders through loadDataSuccess, then computes slidingDistance and builds
 * the pager and tab indicator, in that order, because the indicator attaches the adapter made by
 * initViewPager. The selected fragment reports its scroll offset to scrollChangeHeader, which
 * moves the header up, fades in the nav bar and records currScrollY; the swipe-refresh layout only
 * intercepts touches while currScrollY is 0. Pull-to-refresh, a local contact-change broadcast and
 * an event bus event each re-fetch the info through refreshData or refreshDataOnly. Taps are
 * routed through onClick to follow, chat, report, avatar preview and private-letter actions.
 */
package com.torsarex.app.imlib.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.EMContactListener;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.PictureControlUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.IMLibManager;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.model.PrivateChatModel;
import com.torsarex.app.imlib.ui.adapter.FriendInfoV2FragmentAdapter;
import com.torsarex.app.imlib.ui.fragment.FriendInforDynamicsListV2Fragment;
import com.torsarex.app.imlib.ui.fragment.FriendInforProfileFragment;
import com.torsarex.app.imlib.ui.fragment.ScrollObservableFragment;
import com.torsarex.app.imlib.ui.widgets.CusSwipeRefreshLayout;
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

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

@Route(path = "/ImLib/FriendInfoV2Activity")
public class FriendInfoV2Activity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Preferences file "private_chat", opened in initViewsAndEvents; it holds the "isSave" flag
	 * that decides whether the assistant-chat notice dialog appears before the chat starts.
	 */
	private SharedPreferences mSharedPreferences;
	/**
	 * Extra title bar that is visible only while loading has failed; a successful fetch hides it
	 * together with mTitleBarView.
	 */
	private View titlebarView;
	/**
	 * Assistant chat entry; loadDataSuccess shows it only when another user's page is viewed by a
	 * signed-in user whose isAssistant value is not "0".
	 */
	private TextView tv_ass_chat;
	private ScrollIndicatorView dynamicTabIndicator;
	private ViewPager dynamicViewPager;
	/**
	 * Pager fragments, null until the first successful load runs initViewPager, which is why the
	 * refresh and broadcast paths check for null and size before touching them. initViewPager adds
	 * only the dynamics list, at index 0.
	 */
	private List<ScrollObservableFragment> displayFragments;
	private FriendInfoV2FragmentAdapter friendInfoV2FragmentAdapter;
	private IndicatorViewPager indicatorViewPager;
	private MultiStateView multiStateView;
	private CusSwipeRefreshLayout srlRefresh;// 控制刷新的组件

	/**
	 * 代表当前的滑动距离
	 */
	int currScrollY = 0;
	/**
	 * 最大滑动距离
	 */
	int slidingDistance;

	/**
	 * Index of the selected page; scroll events from any other fragment are ignored.
	 */
	int currentPosition = 0;

	/**
	 * Extra key shared by actionStart, which writes the user id, and getBundleExtras, which reads
	 * it.
	 */
	private static final String ID = "id";// 跳转标识

	private String friendId;// 用户id

	private LinearLayout llHeader;
	private ImageView ivBackground;
	private RelativeLayout llHeaderContent;
	private CircleImageView civPerson;
	private TextView txtNickName;

	private ImageView ivBack;
	private TextView txtTitleValue;
	private TextView txtTitleReport;

	private TextView authenticationTv;
	private TextView authenticationTv2;
	private TextView authenticationTv3;
	private ImageView authenticationIconIv;
	boolean isFriend = false;// 是否为好友
	private UserInfoModel userInfoModel;

	private TextView txtAddFriend;
	private TextView txtSendMessage;
	private TextView txtHosipital;
	private TextView txtDeptName;
	private TextView txtDuty;
	private RelativeLayout rlHeaderNavBar;
	private RelativeLayout rlNavBar;
	private RelativeLayout followStateLay;
	private RelativeLayout followLay;
	private RelativeLayout fansLay;
	private RelativeLayout sendLetterLay;
	private ImageView followStateIv;
	private TextView followStateTv;
	private TextView followNumberTv;
	private TextView fansNumberTv;
	/**
	 * True after setNameBynumber sees status 0 or 2, false after status 1; a tap on the follow
	 * button sends type 1 when true and type 0 when false.
	 */
	private boolean followState = false;

	/**
	 * Registered in initView and unregistered in onDestroy through the same broadcastManager.
	 */
	private BroadcastReceiver broadcastReceiver;
	private LocalBroadcastManager broadcastManager;

	public static void actionStart(Context context, String id) {
		ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
				.withCharSequence(ID, id).navigation();
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		// Every request on the page uses friendId, and loadDataSuccess calls equals on it, so the
		// extra must be present.
		friendId = extras.getString(ID);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_friend_info_v2;
	}

	@Override
	protected void initViewsAndEvents() {
		// Opened before initView so that the assistant-chat click listener can read the isSave
		// flag.
		mSharedPreferences = getSharedPreferences("private_chat",
				Context.MODE_PRIVATE);
		initView();
		// Runs after initView because its callbacks touch the views bound there.
		loadData();
	}

	private void loadData() {
		multiStateView.setViewState(3);// 加载中
		IMRequestApi.getFriendInfo(friendId,
				new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

					@Override
					public void onTokenFail() {

					}

					@Override
					public void onSuccess(UserInfoModel responseBody) {
						// On success both plain title bars are hidden, leaving the layout's own
						// nav bar to show the title as the header scrolls.
						titlebarView.setVisibility(View.GONE);
						mTitleBarView.setVisibility(View.GONE);
						loadDataSuccess(responseBody);
						// Order matters: slidingDistance must exist before scroll events arrive,
						// and initMagicIndicator needs the adapter built by initViewPager. A retry
						// after a failure also reaches this point and builds the pages again.
						initSlidingParams();
						initViewPager();
						initMagicIndicator();
					}

					@Override
					public void onFailure(int code, String msg) {
						// On failure the plain title bars are shown over the error view; its retry
						// button, wired in initView, calls loadData again.
						titlebarView.setVisibility(View.VISIBLE);
						mTitleBarView.setVisibility(View.VISIBLE);
						multiStateView
								.setViewState(1);// 错误页
					}
				});
	}

	/**
	 * Re-fetches and re-renders only the header: unlike loadData it shows no loading state and
	 * leaves the pager alone, and a failure leaves the current content as it is.
	 */
	private void refreshDataOnly() {
		IMRequestApi.getFriendInfo(friendId,
				new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

					@Override
					public void onTokenFail() {

					}

					@Override
					public void onSuccess(UserInfoModel responseBody) {
						loadDataSuccess(responseBody);

					}

					@Override
					public void onFailure(int code, String msg) {

					}
				});
	}

	/**
	 * Pull-to-refresh path: re-renders the header and, when pages exist, refreshes the dynamics
	 * list at index 0 by casting it to FriendInforDynamicsListV2Fragment.
	 */
	private void refreshData() {
		IMRequestApi.getFriendInfo(friendId,
				new BaseRequestApi.ResponseMoldel<UserInfoModel>() {

					@Override
					public void onTokenFail() {

					}

					@Override
					public void onSuccess(UserInfoModel responseBody) {
						loadDataSuccess(responseBody);
						if (null != displayFragments
								&& displayFragments.size() > 0) {
							((FriendInforDynamicsListV2Fragment) displayFragments
									.get(0)).onRefresh();
						}
						// The spinner is stopped once the header request has finished.
						srlRefresh.setRefreshing(false);
					}

					@Override
					public void onFailure(int code, String msg) {
						// The spinner has to be stopped on failure as well, otherwise it keeps
						// showing after the request ends.
						srlRefresh.setRefreshing(false);
					}
				});
	}

	/**
	 * Renders a fetched profile into the header and finally switches the state view to content;
	 * the first load and both refresh paths reuse it, so it sets each view from the new data each
	 * time.
	 */
	public void loadDataSuccess(UserInfoModel responseBody) {
		isFriend = false;
		userInfoModel = responseBody;
		// The assistant chat button appears only on another user's page for a viewer whose
		// isAssistant value differs from "0"; e.g. "1" while viewing someone else shows it, and
		// one's own page always hides it.
		if (!friendId.equals(UserPreferences.getUserInfo().getId())
				&& !UserPreferences.getUserInfo().getIsAssistant()
						.equals("0")) {
			tv_ass_chat.setVisibility(View.VISIBLE);
		} else {
			tv_ass_chat.setVisibility(View.GONE);
		}
		// The header background is replaced with the avatar only for a non-empty URL that does not
		// contain /server/upload/man.png; otherwise the layout's background stays.
		if (null != responseBody&& !TextUtils.isEmpty(responseBody.getImageUrl())
				&& !responseBody.getImageUrl().contains("/server/upload/man.png")) {
			PictureControlUtils.displayViewBackground(this,
					responseBody.getImageUrl(), llHeaderContent);
		}
		ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(), civPerson,
				ImageLoaderHelper.getPersonBitmapUtilsConfig());
		if (isFriend) {
			txtNickName.setText(responseBody.getUserName());
		} else {
			txtNickName.setText(responseBody.getUserName());
		}

		// The follow button is hidden on one's own profile; for others its look comes from the
		// server status through setNameBynumber.
		if (UserPreferences.getUserInfo().getId().equals(friendId)) {
			followStateLay.setVisibility(View.GONE);
		} else {
			followStateLay.setVisibility(View.VISIBLE);
			setNameBynumber(responseBody.getStatus());
		}
		// Follow and fan counts arrive as strings and are formatted by
		// GoldUtils.getPlasticForString before display.
		followNumberTv.setText(GoldUtils.getPlasticForString(responseBody
				.getFollowCount()));
		fansNumberTv.setText(GoldUtils.getPlasticForString(responseBody
				.getFansCount()));
		// An isActive of 2 or 3 shows the identity name (when present) and the icon_renzheng icon;
		// any other value shows the "未认证" text with icon_grzy_rz.
		if (responseBody.getIsActive() == 2 || responseBody.getIsActive() == 3) {
			if (!TextUtils.isEmpty(responseBody.getIdentityName())) {
				authenticationTv3.setText(responseBody.getIdentityName());
				authenticationTv3.setTextColor(getResources().getColor(
						R.color.haoyigong_imlib_gray_text_color_FF));
			}
			authenticationIconIv.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_renzheng));
		} else {
			authenticationTv3.setText("未认证");
			authenticationTv3.setTextColor(getResources().getColor(
					R.color.haoyigong_imlib_text_color_transparent45));
			authenticationIconIv.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_grzy_rz));
		}

		String hospitalName = responseBody.getRealHospitalName();//自定义医院名称
		String title = responseBody.getRealTitleName();//自定义职称
		// An empty hospital name clears the text, while an empty department or post hides its view
		// instead.
		if (!TextUtils.isEmpty(hospitalName)) {
			txtHosipital.setText(hospitalName);
		} else {
			txtHosipital.setText("");
		}
		if (!StringUtils.isStringEmpty(responseBody.getRealDeptName())) {
			txtDeptName.setText("科室：" + responseBody.getRealDeptName());
		} else {
			txtDeptName.setVisibility(View.GONE);
		}
		if (!StringUtils.isStringEmpty(responseBody.getRealPostName())) {
			txtDuty.setText(responseBody.getRealPostName());
		} else {
			txtDuty.setVisibility(View.GONE);
		}
		UserPreferences.getUserInfo();
		multiStateView.setViewState(0);// 内容页
	}


	private void initView() {
		initTitleBar("", true);
		StatusBarUtil.transparencyBar(this);
		titlebarView = $(R.id.titlebar_view);
		tv_ass_chat=$(R.id.tv_ass_chat);
		multiStateView = $(R.id.multiStateView);
		srlRefresh = $(R.id.srlRefresh);
		dynamicViewPager = $(R.id.dynamic_view_pager);
		llHeader = $(R.id.llHeader);
		ivBackground = $(R.id.iv_background);
		llHeaderContent = $(R.id.ll_header_content);
		civPerson = $(R.id.civ_person, this);
		txtNickName = $(R.id.txt_nick_name);
		txtHosipital = $(R.id.txt_hosipital);
		txtDeptName = $(R.id.txt_dept_name);
		txtDuty = $(R.id.txt_duty);
		authenticationTv = $(R.id.authentication_tv);
		authenticationTv2 = $(R.id.authentication_tv2);
		authenticationTv3 = $(R.id.authentication_tv3);
		authenticationIconIv = $(R.id.authentication_icon_iv);
		txtAddFriend = $(R.id.txt_add_friend, this);
		txtSendMessage = $(R.id.txt_send_message, this);
		dynamicTabIndicator = $(R.id.dynamic_tab_indicator);
		rlHeaderNavBar = $(R.id.rlHeaderNavBar);
		rlNavBar = $(R.id.rlNavBar);

		ivBack = $(R.id.iv_back, this);
		txtTitleValue = $(R.id.txt_title_value);
		txtTitleReport = $(R.id.txt_title_report, this);
		// Raises the header nav bar in its parent's drawing order so it stays above the header
		// content as that scrolls underneath.
		rlHeaderNavBar.bringToFront();
		followStateLay = $(R.id.follow_state_lay, this);
		followLay = $(R.id.follow_lay, this);
		fansLay = $(R.id.fans_lay, this);
		sendLetterLay = $(R.id.send_letter_lay, this);
		followStateIv = $(R.id.follow_state_iv);
		followStateTv = $(R.id.follow_state_tv);
		followNumberTv = $(R.id.follow_number_tv);
		fansNumberTv = $(R.id.fans_number_tv);

		// Interception is allowed only while the header is fully expanded (currScrollY 0), so a
		// pull starts a refresh only from the top of the page.
		srlRefresh
				.setOnInterceptTouchEventListener(new CusSwipeRefreshLayout.OnInterceptTouchEventListener() {

					@Override
					public boolean onInterceptTouchEvent(MotionEvent ev) {
						return currScrollY == 0;
					}
				});
		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshData();
			}
		});
		// State view 1 is the error page (see loadData); its retry button reruns the full load.
		multiStateView.getView(
		        1).findViewById(R.id.retry)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadData();
					}
				});
		registerBroadcastReceiver();
		tv_ass_chat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Once "isSave" is "2" the notice is skipped and the chat request starts at once;
				// with the default "0" the dialog is shown first.
				if(mSharedPreferences.getString("isSave","0").equals("2")){
					addChatRoom_v420(friendId);
				}else {
					UnifiedAlertDialog.showDialog(mContext, "友情提示", "此功能为医工小助手的独有功能，用于医工小助手主动私聊用户解决问题。",0,
							"left", "不再提示", 1, "#4285F5", "知道了", false, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									// The first dialog listener stores "2" so later taps skip the
									// notice, while the second only dismisses; both then start the
									// chat. commit writes synchronously before the request is
									// sent.
									SharedPreferences.Editor editor = mSharedPreferences.edit();
									editor.putString("isSave", "2");
									editor.commit();
									addChatRoom_v420(friendId);
								}
							}, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									addChatRoom_v420(friendId);
								}
							});
				}

			}
		});
	}

	/**
	 * Listens for two local actions but reacts only to "action_contact_changed";
	 * "action_group_changed" is received and does nothing.
	 */
	private void registerBroadcastReceiver() {
		broadcastManager = LocalBroadcastManager
				.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_contact_changed");
		intentFilter.addAction("action_group_changed");
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// A contact change refreshes the header and, if a second page exists and is
				// resumed, redraws it as a FriendInforProfileFragment.
				if (action.equals("action_contact_changed")) {
					refreshDataOnly();
					if (displayFragments != null
							&& displayFragments.size() > 1
							&& displayFragments.get(1).isResumed()) {
						((FriendInforProfileFragment) displayFragments.get(1))
								.rendView();
					}
				}

			}
		};
		broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
	}

	private void unregisterBroadcastReceiver() {
		broadcastManager.unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// broadcastManager is set in initView, which runs during creation, so it is available
		// here.
		unregisterBroadcastReceiver();

	}

	private void initSlidingParams() {
		// slidingDistance is the header height minus the nav bar height minus dimens_imlib_dp_20:
		// e.g. 250px, 48px and 20px give 182px of travel before the header is pinned.
		slidingDistance = getResources().getDimensionPixelOffset(
				R.dimen.friend_home_header_size_two)
				- getResources().getDimensionPixelOffset(
						R.dimen.dimens_imlib_nav_bar_height)
				+ 0
				- getResources().getDimensionPixelOffset(
						R.dimen.dimens_imlib_dp_20);
	}

	private void initViewPager() {
		displayFragments = new ArrayList<>();
		displayFragments.add(FriendInforDynamicsListV2Fragment
				.newInstance(friendId));

		// One listener is shared by all pages; events from a page other than currentPosition are
		// dropped so a page that is not shown cannot move the header.
		ScrollObservableFragment.OnScrollChangedListener o = new ScrollObservableFragment.OnScrollChangedListener() {

			@Override
			public void onScrollChanged(ScrollObservableFragment b, int l,
					int t, int oldl, int oldt) {
				if (b.equals(displayFragments.get(currentPosition))) {
					scrollChangeHeader(t);
				}
			}
		};

		for (ScrollObservableFragment viewPagerFragment : displayFragments) {
			viewPagerFragment.setOnScrollChangedListener(o);
		}
		// Built here but only attached to the pager in initMagicIndicator.
		friendInfoV2FragmentAdapter = new FriendInfoV2FragmentAdapter(
				getSupportFragmentManager(), displayFragments, this);
	}

	/**
	 * 根据FramentList来实例化
	 */
	private void initMagicIndicator() {
		int selectColor = 0xFF2196F3;
		int unSelectColor = Color.GRAY;
		dynamicTabIndicator.setOnTransitionListener(new OnTransitionTextListener()
				.setColor(selectColor, unSelectColor).setSize(16, 16));
		ColorBar colorBar = new ColorBar(this, selectColor,
				ScreenUtil.instance(this).dip2px(2));
		colorBar.setWidth(ScreenUtil.instance(this).dip2px(70));
		dynamicTabIndicator.setScrollBar(colorBar);
		// Keeps up to two pages on each side of the current one alive, so their scroll positions
		// survive tab switches.
		dynamicViewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(dynamicTabIndicator,
				dynamicViewPager);
		indicatorViewPager.setAdapter(friendInfoV2FragmentAdapter);
		dynamicViewPager.addOnPageChangeListener(onPageListener);
	}

	ViewPager.OnPageChangeListener onPageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The newly selected page receives the header's current offset through setScrolledY,
			// keeping it in step with the shared header.
			currentPosition = position;
			displayFragments.get(currentPosition)
					.setScrolledY(currScrollY);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	/**
	 * 根据滑动的距离，改变header的状态
	 * 
	 * @param scrolledY
	 */
	private void scrollChangeHeader(int scrolledY) {
		// Negative offsets, such as those from overscrolling, are treated as 0.
		if (scrolledY < 0) {
			scrolledY = 0;
		}
		Log.v("aaaaaaaaa", "scrolledY：" + scrolledY);
		if (scrolledY < slidingDistance) {// 当前顶部正在滑动中
			txtTitleValue.setText("");
			// Alpha grows linearly from 0 toward 192 across slidingDistance; multiplying before
			// dividing keeps integer precision: e.g. slidingDistance 200 and scrolledY 100 give
			// 192*100/200 = 96. When slidingDistance is 0 this branch is never entered, since
			// scrolledY is at least 0.
			int bgColorValue = 192 * scrolledY / slidingDistance;
			rlNavBar.setBackgroundColor(Color.argb(bgColorValue, 52, 82, 119));

			// Negative top padding pulls the whole header up by the scrolled amount.
			llHeader.setPadding(0, -scrolledY, 0, 0);
			currScrollY = scrolledY;

		} else {// 当前已经滑动到了极限位置
			// Past the limit the header is pinned at -slidingDistance, the nav bar gets its full
			// colour and the title shows the user's name.
			if (null != userInfoModel) {
				txtTitleValue.setText(userInfoModel.getUserName());
			}
			rlNavBar.setBackgroundColor(getResources().getColor(R.color.haoyigong_imlib_friend_infor_v2_statuc_bar_color));
			llHeader.setPadding(0, -slidingDistance, 0, 0);
			currScrollY = slidingDistance;
		}
	}

	public boolean isHeaderFixed() {
		// True only after scrolling has reached the limit and pinned the header.
		return this.currScrollY == slidingDistance;
	}

	@Override
	protected void
			onEventComming(EventCenter event) {
		super.onEventComming(event);
		int eventCode = event.getEventCode();
		// Event code 111114 triggers a header-only refresh.
		if (eventCode == 111114) {
			refreshDataOnly();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_add_friend) {
			showAddContactDialog();
		} else if (v.getId() == R.id.txt_send_message) {
			// Posts event 111115, then opens the chat screen for this user with chatType 1.
			EventBus.getDefault().post(new EventCenter(111115));
			Intent intent = new Intent(mContext, ChatActivity.class);
			intent.putExtra("userId", friendId);
			intent.putExtra("chatType", 1);
			startActivity(intent);
		} else if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.txt_title_report) {
			// The framework's permission dialog calls back with an item position; only position 1
			// requests CALL_PHONE, and only a grant leads on to ReportUser.
			PermissionsDialogListener listener = new PermissionsDialogListener() {

				@Override
				public void onItemClick(int position) {
					switch (position) {
						case 1:
							callRequestEach(1, "", Manifest.permission.CALL_PHONE);
							break;
						default:
							break;
					}
				}
			};
			FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1,
					listener);
		} else if (v.getId() == R.id.civ_person) {
			if (null != userInfoModel) {
				ArrayList<String> list = new ArrayList<>();
				// For URLs containing ".small", the text from the second-to-last dot onward is cut
				// off: e.g. "a/b.small.jpg" has its last dot before "jpg" and the one before that
				// before "small", giving "a/b"; other URLs are shown as they are.
				if (userInfoModel.getImageUrl().contains(".small")) {
					int lastIndex = userInfoModel.getImageUrl().lastIndexOf(".");
					int fileList = userInfoModel.getImageUrl().lastIndexOf(".", lastIndex - 1);
					list.add(userInfoModel.getImageUrl().substring(0, fileList));
				} else {
					list.add(userInfoModel.getImageUrl());
				}
				ShowImageDetailActivity.actionStart(FriendInfoV2Activity.this, 0, 0, list);
			}
		}else if (v.getId() == R.id.follow_state_lay) {
			// The server response, not this tap, updates the button and fan count (see
			// addOrDeleteFollow).
			if (followState) {
				addOrDeleteFollow(1);
			} else {
				addOrDeleteFollow(0);
			}
		} else if (v.getId() == R.id.follow_lay) {
			FriendFollowAndFansActivity.actionStart(FriendInfoV2Activity.this,friendId,true);
		} else if (v.getId() == R.id.fans_lay) {
			FriendFollowAndFansActivity.actionStart(FriendInfoV2Activity.this,friendId,false);
		} else if (v.getId() == R.id.send_letter_lay) {
			// Sending a private letter to oneself is refused with a toast before any request is
			// made.
			if (UserPreferences.getUserInfo() != null
					&& UserPreferences.getUserInfo().getId().equals(friendId)) {
				mToast.showMessage("不允许给自己发私信", 200);
				return;
			}
			checkSendMessage();
		}
	}

	/**
	 * Opens an input dialog; confirming with more than 20 characters only shows a toast and keeps
	 * it open, otherwise the text goes to addContact and the dialog closes.
	 */
	public void showAddContactDialog() {
		EditText editext = new EditText(mContext);
		editext.setBackgroundResource(R.drawable.border_globle);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.topMargin = DensityUtils.dip2px(mContext, 10);
		params.bottomMargin = DensityUtils.dip2px(mContext, 10);
		editext.setLayoutParams(params);
		final InputDialog dialog = new InputDialog(mContext, "请输入验证信息",
				"你需要发送验证申请，等对方通过", "");
		dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
			@Override
			public void clickConfirm() {
				String message = dialog.getContent();
				if (message.length() > 20) {
					mToast.showMessage("输入字符限制在20个以内.",
							Toast.LENGTH_SHORT);
				} else {
					addContact(userInfoModel.getId(), message);
					dialog.dismiss();
				}

			}

			@Override
			public void clickCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	public void addContact(String userId, String message) {
	}

	/**
	 * requestEach emits one result per permission: a grant with type 1 runs ReportUser, a denial
	 * that still allows asking again does nothing, and a denial without that option shows
	 * PermissionsCommonUtils' dialog for the type.
	 */
	public void callRequestEach(final int permissionsType, String obj,
			String... permissons) {
		new RxPermissions(this).requestEach(permissons).subscribe(
				new Consumer<Permission>() {

					@Override
					public void accept(Permission permission) throws Exception {
						if (permission.granted) {
							// 用户已经同意该权限
							if (permissionsType == 1) {
								ReportUser();
							}
						} else if (permission.shouldShowRequestPermissionRationale) {
							// 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
						} else {
							// 用户拒绝了该权限，并且选中『不再询问』
							PermissionsCommonUtils.showNormalDialog(
									FriendInfoV2Activity.this, permissionsType);
						}
					}
				});
	}

	public void ReportUser() {
		// The report request is sent and the phone dialog below is shown without waiting for its
		// result.
		IMRequestApi.reportUser(friendId,
				new BaseRequestApi.ResponseMoldel<Object>() {

					@Override
					public void onTokenFail() {

					}

					@Override
					public void onSuccess(Object responseBody) {

					}

					@Override
					public void onFailure(int code, String msg) {
					}
				});
		SweetAlertDialog dialog = new SweetAlertDialog(mContext,
				0);
		dialog.setTitleText("举报电话");
		dialog.setContentText("010-55501234");
		dialog.setConfirmText("拨打电话");
		dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
				// ACTION_DIAL only opens the dialer with the number filled in and places no call
				// itself.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + "01055501234"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		dialog.setCancelText("取消");
		dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * type is 0 or 1 as chosen in onClick; a success re-renders the button and adjusts the locally
	 * cached fan count.
	 */
	private void addOrDeleteFollow(int type) {
		IMRequestApi.addOrDeleteFollow(friendId,type,new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {

			@Override
			public void onTokenFail() {

			}

			@Override
			public void onSuccess(FollowStatusModel responseBody) {
				setNameBynumber(responseBody.getStatus());
				setFollowAndFansNumber(responseBody.getStatus());
			}

			@Override
			public void onFailure(int code, String msg) {

			}
		});
	}
	/**
	 * Status 0 gives the followed look, 1 the follow look and 2 the mutual look; any other value
	 * leaves the button and followState unchanged.
	 */
	private void setNameBynumber(int follow){
		if(follow == 0){
			followState = true;;
			followStateLay.setBackgroundResource(R.drawable.shape_follow_bg1);
			followStateIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.followed));
			followStateTv.setTextColor(ContextCompat.getColor(this, R.color.map_color_select));
			followStateTv.setText("已关注");
		}else if(follow == 1){
			followState = false;;
			followStateLay.setBackgroundResource(R.drawable.shape_follow_bg);
			followStateIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_follow));
			followStateTv.setTextColor(ContextCompat.getColor(this, R.color.haoyigong_imlib_white_text_color));
			followStateTv.setText("关注 ");
		}else if(follow == 2){
			followState = true;
			followStateLay.setBackgroundResource(R.drawable.shape_follow_bg1);
			followStateIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mutual_follow));
			followStateTv.setTextColor(ContextCompat.getColor(this, R.color.map_color_select));
			followStateTv.setText("相互关注");
		}
	}

	/**
	 * Adjusts the cached fan count by one from the new status: 0 or 2 add one, anything else
	 * subtracts one; e.g. "10" with status 2 shows and stores "11". An empty count string skips
	 * the update.
	 */
	private void setFollowAndFansNumber(int follow){
		if(!userInfoModel.getFansCount().isEmpty()) {
			if(follow == 0 || follow == 2){
				fansNumberTv.setText(GoldUtils.getPlasticForString((Integer.parseInt(userInfoModel.getFansCount()) + 1) + ""));
				userInfoModel.setFansCount((Integer.parseInt(userInfoModel.getFansCount()) + 1) + "");
			}else {
				fansNumberTv.setText(GoldUtils.getPlasticForString((Integer.parseInt(userInfoModel.getFansCount()) - 1) + ""));
				userInfoModel.setFansCount((Integer.parseInt(userInfoModel.getFansCount()) - 1) + "");
			}
		}
	}

//检查是否能够发送私信
	private void checkSendMessage() {
		// Only a successful check opens the private letter page, passing the cached profile's id,
		// name and avatar; a failure shows the server's message.
		IMRequestApi.checkSendMessage(friendId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
			@Override
			public void onTokenFail() {

			}

			@Override
			public void onSuccess(BaseModel responseBody) {
				PrivateLetterActivity.actionStart(FriendInfoV2Activity.this,
						userInfoModel.getId(), userInfoModel.getUserName(), userInfoModel.getImageUrl());
			}

			@Override
			public void onFailure(int code, String msg) {
				mToast.showMessage(msg, 200);
			}
		});
	}

	/**
	 * Reacts only when a request to this page's user is accepted, re-fetching the header; the
	 * other callbacks do nothing.
	 */
	private class MyFriendInforContactListener implements EMContactListener {

		@Override
		public void onContactAdded(String username) {

		}

		@Override
		public void onContactDeleted(String username) {

		}

		@Override
		public void onContactInvited(String username, String reason) {

		}

		@Override
		// The served IM SDK names these two callbacks onFriendRequestAccepted/Declined.
		public void onFriendRequestAccepted(String username) {
			if (username.equals(friendId)) {
				// The 2000ms delay runs on the Handler of the thread that received the callback.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						refreshDataOnly();
					}
				}, 2000);
			}
		}

		@Override
		public void onFriendRequestDeclined(String username) {

		}
	}

	//创建会话 目前只针对工助发起聊天
	private void addChatRoom_v420(final String id) {
		// A success passes the new chat's id with type 1 to the IM library listener, which opens
		// the target; a failure shows a toast.
		IMRequestApi.addChatRoom_v420(id, new BaseRequestApi.ResponseMoldel<PrivateChatModel>() {

			@Override
			public void onTokenFail() {

			}

			@Override
			public void onSuccess(PrivateChatModel responseBody) {
				IMLibManager.getLibListener().onDialogJumpToTarget(mContext,1,responseBody.getId());
			}

			@Override
			public void onFailure(int code, String msg) {
				mToast.showMessage("发起私聊失败！", 1000);

			}
		});

	}
}
