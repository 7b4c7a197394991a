/*
 * Builds a "people nearby" screen: a location header, a vertical list of recommended users to
 * follow, and three topic pages in a pager inside a custom pull-to-refresh scroll view.
 * initViewsAndEvents wires the views, loads the recommendations and tabs, starts the location
 * service when no cached address exists, and calls handleLocationView to choose between an error
 * panel and the content. A city arriving through event 9006 fills cityName and cityNameValue, and
 * those two fields decide whether the recommendation request sends coordinates. The GPS retry path
 * goes through system settings and a runtime permission request, then reloads everything through
 * refurbishUI. Follow taps are serialised by a flag, and a successful follow slides the row out
 * before it is dropped from the shared list.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.torsarex.app.commonlib.CommonPreferences;
import com.torsarex.app.commonlib.service.CommonLocationService;
import com.torsarex.app.commonlib.ui.widgets.ScreeningView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.ui.widgets.rv.HorizontalRecyclerView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.AuthorityModel;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.activity.MapActivity;
import com.torsarex.app.imlib.utils.PermissionManagerUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.eventbus.SquareLocationMessageEvent;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.model.SquareTopicUserListModel;
import com.torsarex.app.squarelib.model.SquareTopicUserModel;
import com.torsarex.app.squarelib.ui.activity.TopicChooseLocationActivity;
import com.torsarex.app.squarelib.ui.activity.TopicPublishActivity;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicRecommendUserAdapter;
import com.torsarex.app.squarelib.ui.adapter.SquareTopicViewPagerAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.AuthenticationMiddlePageActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.RealNameAuthenticationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户附近
 *
 */

public class PeopleNearbyFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Custom scroll view that holds the title, content and tab strip; its refresh callback reloads
     * the page, and every path of initRecommandUserFollow calls stopRefresh on it so the spinner
     * ends.
     */
    private VScrollView scrollView;
    private LinearLayout layoutTitle;
    private LinearLayout layoutContent;
    private MultiStateView multiStateViewRecommendFollow;
    private HorizontalRecyclerView rvRecommendFollow;
    private LinearLayout layoutTabTitle;
    private ScreeningView screeningView;
    private FixScrollViewPager topicViewPager;

    private TextView txtRecommondCity;
    private LinearLayout llLocation;
    private TextView txtLocation;
    private TextView txtCityName;
    /**
     * Error panel shown by handleLocationView when there is no usable location and no city;
     * tapping the panel or its retry label both run reLocation.
     */
    private View llPeopleLocationError;
    private LinearLayout llRecommendMedicalDoctor;

    /**
     * The adapter is given the same list instance as squareTopicRecommendUserModels, so that list
     * is only ever cleared and refilled in place, never reassigned.
     */
    private SquareTopicRecommendUserAdapter squareTopicRecommendUserAdapter;
    private SquareTopicViewPagerAdapter squareTopicViewPagerAdapter;
    private List<SquareTopicUserModel> squareTopicRecommendUserModels =
            new ArrayList<SquareTopicUserModel>();

    /**
     * City from the latest 9006 event; empty until one arrives. It is always sent to the
     * recommendation request and lets handleLocationView show content even when GPS or permission
     * is missing.
     */
    private String cityName;
    private Button btnMedicalMap;
    private RelativeLayout rlLocation;

    //校验位置权限
    private final int CHECK_LOCATION_PERMISSION = 0;

    /**
     * Holds the three topic pages; rebuilt by initTabView, and refreshData calls refurbishUIData
     * on each existing page instead of rebuilding.
     */
    private List<TopicFragment> topicFragmentList = new ArrayList<TopicFragment>();
    /**
     * True while no follow request is in flight; set false before the request and back to true in
     * every callback, so extra taps during a request are ignored.
     */
    private boolean isFollowUserSuccess = true;

    public static PeopleNearbyFragment newInstance() {
        PeopleNearbyFragment topicFragment = new PeopleNearbyFragment();
        return topicFragment;
    }

    /**
     * Copy of cityName from a 9006 event that is not flagged isLocation, otherwise empty. When
     * non-empty, coordinates are left out of the recommendation request and the permission early
     * return in initRecommandUserFollow is skipped.
     */
    private String cityNameValue;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_people_nearby;
    }

    /**
     * The visibility hooks are empty; loading starts from initViewsAndEvents, pull-to-refresh, the
     * retry paths and events.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        scrollView = (VScrollView) $(R.id.scroll_view);
        layoutTitle = (LinearLayout) $(R.id.layout_title);
        layoutContent = (LinearLayout) $(R.id.layout_content);

        //推荐好医工控件
        llRecommendMedicalDoctor = (LinearLayout) $(R.id.ll_recommend_medical_doctor);
        // Views looked up with this as the second argument are the ones routed by id in onClick.
        llLocation = (LinearLayout) $(R.id.ll_location, this);
        txtLocation = (TextView) $(R.id.txt_location);

        // The shared error layout is set up once here: hidden, given the location icon and retry
        // texts, with its title hidden.
        llPeopleLocationError = $(R.id.ll_people_location_error);
        llPeopleLocationError.setVisibility(View.GONE);
        ((ImageView) llPeopleLocationError.findViewById(R.id.view_error_icon))
                .setImageResource(R.drawable.square_location_error);
        llPeopleLocationError.findViewById(R.id.errorMsgTitle).setVisibility(View.GONE);
        ((TextView) llPeopleLocationError.findViewById(R.id.errorMsg)).setText("定位失败，请刷新重试");
        ((TextView) llPeopleLocationError.findViewById(R.id.retry)).setText("重新定位");



        ((LinearLayout) llPeopleLocationError).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLocation();
            }
        });


        ((TextView) llPeopleLocationError.findViewById(R.id.retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLocation();
            }
        });

        txtRecommondCity = (TextView) $(R.id.txt_recommond_city);
        multiStateViewRecommendFollow = (MultiStateView) $(R.id.multi_state_view_recommend_follow);

        rvRecommendFollow = (HorizontalRecyclerView) $(R.id.rv_recommend_follow);
        squareTopicRecommendUserAdapter = new SquareTopicRecommendUserAdapter(
                getActivity(),
                squareTopicRecommendUserModels,
                new SquareTopicRecommendUserAdapter.delegateSquareTopicRecommendUserAdapter() {
                    @Override
                    public void onSquareTopicRecommendUserFollowClick(final LinearLayout convertView, final int position, final SquareTopicUserModel item) {
                        // Following requires a logged-in user; otherwise the login screen opens
                        // and nothing is sent.
                        if (UserPreferences.getUserInfo() == null) {
                            LoginV2Activity.actionStart(getActivity());
                            return;
                        }
                        if (!isFollowUserSuccess) {
                            return;
                        }
                        isFollowUserSuccess = false;
                        // Sends the opposite of the current state: getIsFollw() 1 sends 0, any
                        // other value sends 1.
                        IMRequestApi.addOrDeleteFollow(item.getId(), item.getIsFollw() == 1 ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                            @Override
                            public void onTokenFail() {
                                isFollowUserSuccess = true;
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                isFollowUserSuccess = true;
                            }

                            @Override
                            public void onSuccess(FollowStatusModel model) {
                                isFollowUserSuccess = true;
                                mToast.showMessage("关注成功", Toast.LENGTH_SHORT);
                                // Success always removes the row, whichever direction was sent.
                                removeFollowVerticalItem(position);
                            }
                        });
                    }
                });

        // Must stay a LinearLayoutManager, because removeFollowVerticalItem casts to it to find
        // the visible row range.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvRecommendFollow.setLayoutManager(manager);
        rvRecommendFollow.setAdapter(squareTopicRecommendUserAdapter);


        // The scroll view is told which child is the title, content and tab strip; onPageSelected
        // later asks it whether the tab strip is pinned.
        scrollView.setTitleView($(R.id.layout_title));
        scrollView.setContentView($(R.id.layout_content));
        scrollView.setTabView($(R.id.layout_tab_title));

        layoutTabTitle = (LinearLayout) $(R.id.layout_tab_title);
        screeningView = (ScreeningView) $(R.id.screening_view);
        topicViewPager = (FixScrollViewPager) $(R.id.topic_view_pager);

        btnMedicalMap = (Button) $(R.id.btn_medical_map, this);

        rlLocation = (RelativeLayout) $(R.id.rl_location, this);
        txtCityName = (TextView) $(R.id.txt_city_name);
        // The first load runs recommendations, then tabs; the refresh callback below repeats the
        // same pair.
        initRecommandUserFollow();
        initTabView();

        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                initRecommandUserFollow();
                initTabView();
            }
        });

        // handleLocationView runs here whether or not a cached location exists, so the header
        // reflects the current GPS and permission state while the service may still be locating.
        initMyLocation();
        handleLocationView();
        // Starts in the expanded look of the screening bar, matching scroll position 0.
        changScreenViewAppearance(true);
    }

    /**
     * 初始化定位
     */
    private void initMyLocation() {
        // A cached location counts only when it exists and its address is not the empty string.
        // Otherwise the location service is started, and this fragment reacts to a location only
        // through onEventComming.
        if (CommonPreferences.getMyLocation() != null && !CommonPreferences.getMyLocation().getAddress().equals("")) {
            handleLocationView();
        } else {
            Intent intent = new Intent(getActivity(), CommonLocationService.class);
            getActivity().startService(intent);
        }
    }

    /**
     * gps不能使用的情况
     */
    private void reLocation() {
        // When GPS is off, the system location settings open and onActivityResult continues the
        // flow on return. When GPS is on, the permission step runs at once.
        if (getActivity() != null) {
            if (!PermissionManagerUtils.isOpenGPS(getActivity())) {
                //去系统设置开启gps界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, CHECK_LOCATION_PERMISSION);
            } else {
                reLocationSucccess();
            }
        }
    }


    /**
     * 同意
     */
    private void reLocationSucccess() {
        // GPS is checked again because the user may come back from settings without turning it on,
        // in which case nothing happens. If fine location is granted, refurbishUI reloads the
        // header, recommendations and tabs; a denial is only logged.
        if (getActivity() != null && PermissionManagerUtils.isOpenGPS(getActivity())) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    refurbishUI();
                }

                @Override
                public void onDenied(String permission) {
                    Log.v("PermissionsManager", "用户授权关闭GPS");
                }
            });
        }
    }

    /**
     * 权限请求结果交给PermissionsManager处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to PermissionsManager so it can resolve the pending
        // PermissionsResultAction from reLocationSucccess.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 需要定位服务和定位
     */
    private void handleLocationView() {
        //首先判断开关以及权限是否足够
        if (!checkPermission() && StringUtils.isStringEmpty(cityName)){
            //失败
            llLocation.setVisibility(View.GONE);
            llPeopleLocationError.setVisibility(View.VISIBLE);
            llRecommendMedicalDoctor.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);

            txtCityName.setTextColor(getResources().getColor(R.color.haoyigong_square_color_zi_ju_F5));
            txtCityName.setText("定位失败");
        }else {
            //成功
            if (CommonPreferences.getMyLocation() != null && !StringUtils.isStringEmpty(CommonPreferences.getMyLocation().getCity()) && StringUtils.isStringEmpty(cityName)) {
                txtCityName.setText(CommonPreferences.getMyLocation().getCity());
                txtRecommondCity.setText("为你推荐" + CommonPreferences.getMyLocation().getCity() + "的好医工，快关注他们吧！");
            } else if (!StringUtils.isStringEmpty(cityName)) {
                txtCityName.setText(cityName);
                txtRecommondCity.setText("为你推荐" + cityName + "的好医工，快关注他们吧！");
            }

            txtCityName.setTextColor(getResources().getColor(R.color.haoyigong_square_color_lan));

            llLocation.setVisibility(View.VISIBLE);
            llPeopleLocationError.setVisibility(View.GONE);

            // The recommendation block appears only when the list already holds users.
            if (squareTopicRecommendUserModels != null && squareTopicRecommendUserModels.size() > 0) {
                llRecommendMedicalDoctor.setVisibility(View.VISIBLE);
            } else {
                llRecommendMedicalDoctor.setVisibility(View.GONE);
            }
            layoutContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 权限判断修改
     *
     * @return
     */
    private boolean checkPermission() {
        // True only when the fragment is attached, GPS is on and fine location is granted; any
        // missing piece gives false.
        if (getActivity() != null) {
            if (!PermissionManagerUtils.isOpenGPS(getActivity())) {
                return false;
            } else {
                if (!PermissionsManager.getInstance().hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 初始化推荐关注列表
     */
    private void initRecommandUserFollow() {
        //1. 首先判断定位权限是否开启和定位是否成功
        //2. 通过定位地址或者经纬度查询 --cityName
        // 视图状态: 0 内容, 1 错误, 3 加载中
        if (!checkPermission() && StringUtils.isStringEmpty(cityNameValue) && multiStateViewRecommendFollow.getViewState() == 0) {
            scrollView.stopRefresh();
            return;
        }

        // The loading state is shown only when content is not already on screen, so refreshing an
        // existing list does not blank it.
        if (multiStateViewRecommendFollow.getViewState() != 0) {
            multiStateViewRecommendFollow.setViewState(3);
        }
        // Coordinates become strings by concatenation and stay empty when no cached location
        // exists.
        String longitude = "";
        String latitude = "";
        if (CommonPreferences.getMyLocation() != null) {
            latitude += CommonPreferences.getMyLocation().getLatitude();
            longitude += CommonPreferences.getMyLocation().getLongitude();
        }

        //选择了城市时不传经纬度
        if (!StringUtils.isStringEmpty(cityNameValue)){
            longitude = "";
            latitude = "";
        }

        // cityName is sent even when cityNameValue is empty, so a location-derived city goes along
        // with the coordinates.
        SquareRequestApi.getRecommendFollowUserList(longitude, latitude, cityName, new BaseRequestApi.ResponseMoldel<SquareTopicUserListModel>() {
            @Override
            public void onFailure(final int code, final String msg) {
                // Shows the error view and wires its retry button to run this whole request again.
                multiStateViewRecommendFollow.setViewState(1);
                multiStateViewRecommendFollow.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initRecommandUserFollow();
                    }
                });
                scrollView.stopRefresh();
            }

            @Override
            public void onSuccess(final SquareTopicUserListModel model) {
                // A null model still switches to content but leaves the previous list untouched.
                multiStateViewRecommendFollow.setViewState(0);
                if (model != null) {
                    // The list is replaced in place and the adapter notified, because the adapter
                    // holds this same list.
                    squareTopicRecommendUserModels.clear();
                    squareTopicRecommendUserModels.addAll(model.getList());
                    squareTopicRecommendUserAdapter.dataSetChange();

                    if (squareTopicRecommendUserModels.size() > 0) {
                        llRecommendMedicalDoctor.setVisibility(View.VISIBLE);
                        multiStateViewRecommendFollow.setViewState(0);
                    } else {
                        llRecommendMedicalDoctor.setVisibility(View.GONE);
                    }

                }
                scrollView.stopRefresh();
            }

            @Override
            public void onTokenFail() {
                // A token failure shows the error view only when no content is on screen, keeping
                // an existing list visible.
                if (multiStateViewRecommendFollow.getViewState() != 0) {
                    multiStateViewRecommendFollow.setViewState(1);
                }
                scrollView.stopRefresh();
            }
        });
    }


    /**
     * 初始化Tab title
     */
    private void initTabView() {
        // All three pages share one label model named MINESQUARENEARTYPE and differ only by index
        // 0, 1 or 2. The list, pages and adapter are recreated on every call.
        SquareHotLabelModel model = new SquareHotLabelModel();
        model.setName(TopicFragment.MINESQUARENEARTYPE);
        topicFragmentList.clear();
        topicFragmentList.add(TopicFragment.newInstance(model, 0));
        topicFragmentList.add(TopicFragment.newInstance(model, 1));
        topicFragmentList.add(TopicFragment.newInstance(model, 2));
        squareTopicViewPagerAdapter = new SquareTopicViewPagerAdapter(getActivity(), getChildFragmentManager(), topicFragmentList);

        topicViewPager.setAdapter(squareTopicViewPagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        topicViewPager.setOffscreenPageLimit(3);
        topicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the screening view in step with the pager and tells the scroll view which
                // inner view now scrolls. The new page is scrolled to its top only while the tab
                // strip is not pinned.
                screeningView.changeSelected(position);
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(position));
                if (!scrollView.isTabViewFixed()) {
                    squareTopicViewPagerAdapter.slideToTop(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        scrollView.setXScrollViewChangeListener(new VScrollView.IXScrollViewChangeListener() {
            @Override
            public void onScrollChanged(VScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Compares the scroll offset with the title height. With a title of 120 px: y 0 or
                // 100 gives the expanded look, while y 115 (within 10 px of the edge) and y 200
                // give the compact look.
                float barHeight = layoutTitle.getMeasuredHeight();
                if (y <= 0) {
                    changScreenViewAppearance(true);
                } else if (y <= barHeight) {
                    if (y < barHeight - 10) {
                        changScreenViewAppearance(true);
                    } else {
                        changScreenViewAppearance(false);
                    }
                } else {
                    changScreenViewAppearance(false);
                }
                Log.v("scrollView", "x :" + x + " y :" + y + " oldx :" + oldX + " oldy :" + oldY);
            }
        });
        // Deferred by 300 ms so the measured heights are available. The pager is then sized to the
        // scroll view minus the tab strip, for example 1600 - 120 = 1480 px, and the first page
        // becomes the inner scrollable view.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setContentInnerScrollableView(squareTopicViewPagerAdapter.getSlidableView(0));
                topicViewPager.setHeight(scrollView.getMeasuredHeight() - layoutTabTitle.getMeasuredHeight());
            }
        }, 300);


        // A tap in the screening view selects the matching pager page, and onPageSelected then
        // updates the scroll view.
        screeningView.setScreeningViewListener(new ScreeningView.ScreeningViewListener() {
            @Override
            public void onSelected(int position) {
                topicViewPager.setCurrentItem(position);

            }

            @Override
            public void onUnSelectedAll() {

            }
        });

    }

    /**
     * 改变筛选视图
     */
    private void changScreenViewAppearance(boolean change) {
        // True gives the expanded look: 10 dp side and 5 dp vertical margins, no padding, the
        // square_cir_fill_white background, and the first and third children hidden. False removes
        // the margins, adds 5 dp vertical padding, uses square_rect_fill_write and shows the third
        // child.
        if (change) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 5), DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 5));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setLayoutParams(layoutParams);
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setPadding(DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_cir_fill_white));
            // Any exception from the child casts or lookups is swallowed, leaving those children
            // as they were.
            try {
                ((LinearLayout)screeningView.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout)screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.INVISIBLE);
            }catch (Exception e){

            }
        } else {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 0));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setLayoutParams(layoutParams);
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setPadding(DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 5), DensityUtils.dip2px(getActivity(), 0), DensityUtils.dip2px(getActivity(), 5));
            ((LinearLayout) screeningView.findViewById(R.id.level_screening)).setBackgroundDrawable(getResources().getDrawable(R.drawable.square_rect_fill_write));
            try {
                ((LinearLayout)screeningView.getChildAt(0)).getChildAt(0).setVisibility(View.INVISIBLE);
                ((LinearLayout)screeningView.getChildAt(0)).getChildAt(2).setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
        }
    }



    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            //单击首页按钮，回到顶部
            case 9009:
                // Scrolls the outer view and the current page back to the top; the adapter is null
                // until initTabView has run.
                scrollView.scrollTo(0, 0);
                if(squareTopicViewPagerAdapter!=null){
                    squareTopicViewPagerAdapter.slideToTop(topicViewPager.getCurrentItem());
                }
                break;

            // Reloads the recommendations and refreshes every existing page, then recomputes the
            // header.
            case 85000008:
                refreshData();
                handleLocationView();
                break;

            //根据定位成功与否执行不同的操作
            case 9006:
                // The event is ignored when it has no data or an empty city. cityNameValue is
                // cleared when the event is flagged isLocation. For example, city X with
                // isLocation true sends coordinates plus X, and with isLocation false sends only
                // X.
                if (eventCenter.getData() != null) {
                    SquareLocationMessageEvent squareLocationMessageEvent = (SquareLocationMessageEvent) eventCenter.getData();
                    if (!StringUtils.isStringEmpty(squareLocationMessageEvent.getCity())) {
                        cityName = squareLocationMessageEvent.getCity();
                        cityNameValue = cityName;
                        txtCityName.setText(squareLocationMessageEvent.getCity());
                        llLocation.setVisibility(View.VISIBLE);
                        txtLocation.setText("来" + cityName + "了？快发条动态告诉" + cityName + "的朋友们！");
                        if(squareLocationMessageEvent.isLocation()){
                            cityNameValue="";
                        }
                        // Recommendations reload first, then the header, which now takes the
                        // success branch because cityName is set.
                        initRecommandUserFollow();
                        handleLocationView();
                    }
                }
                break;
        }
    }

    /**
     * 调用gps时状态改变执行
     */
    public  void refurbishUI(){
        // Runs after location permission is granted and rebuilds the header, recommendations and
        // all three pages.
        handleLocationView();
        initRecommandUserFollow();
        initTabView();
    }

    /**
     * 刷新
     */
    public void refreshData() {
        // Existing pages are refreshed in place; the tabs are rebuilt only when no pages exist
        // yet.
        initRecommandUserFollow();
        if (topicFragmentList != null && topicFragmentList.size() > 0) {
            for (int i = 0; i < topicFragmentList.size(); i++) {
                topicFragmentList.get(i).refurbishUIData();
            }
        } else {
            initTabView();
        }
    }


    /**
     * 回调--gps重新定位
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return with this request code re-runs the permission step, whatever resultCode is,
        // and reLocationSucccess reads the GPS state itself.
        if (requestCode == CHECK_LOCATION_PERMISSION) {
            reLocationSucccess();
        }
    }

    /**
     * 删除一项Item
     *
     * @param itemIndex
     */
    private void removeFollowVerticalItem(final int itemIndex) {
        // Only a row that is on screen is animated and removed; an index outside the visible range
        // returns and leaves the list unchanged.
        if (rvRecommendFollow == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvRecommendFollow.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (itemIndex < first || itemIndex > end) {
            return;
        }

        // Slides the row right by its own width over 400 ms; fillAfter keeps it in the moved
        // position until the rows are rebound.
        final LinearLayout convertView = (LinearLayout) layoutManager.findViewByPosition(itemIndex);

        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(400);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the slide, all rows are rebound, then 200 ms later the entry is dropped by
                // copying every other index. For example, 5 users with index 2 leave 4. With one
                // user or none left, the list is fetched again from the server instead.
                squareTopicRecommendUserAdapter.dataSetChangeItemRange(0, squareTopicRecommendUserModels.size());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (squareTopicRecommendUserModels.size() > 1) {
                            List<SquareTopicUserModel> newModels = new ArrayList<SquareTopicUserModel>();
                            for (int i = 0; i < squareTopicRecommendUserModels.size(); i++) {
                                if (i != itemIndex) {
                                    newModels.add(squareTopicRecommendUserModels.get(i));
                                }
                            }
                            squareTopicRecommendUserModels.clear();
                            squareTopicRecommendUserModels.addAll(newModels);
                            squareTopicRecommendUserAdapter.dataSetChange();
                        } else {
                            initRecommandUserFollow();
                        }
                    }
                }, 200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        set.addAnimation(translateAnimation);
        set.setFillAfter(true);
        convertView.startAnimation(set);

    }


    @Override
    public void onClick(View v) {
        // Routes the three views registered with this. Publishing needs a login, while the map
        // button does its own login and authority check.
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (v.getId() == R.id.btn_medical_map) {
            getIsOK();
        } else if (v.getId() == R.id.rl_location) {
            // Passes whatever the header shows as the starting city, including the failure text.
            TopicChooseLocationActivity.actionStart(getActivity(), txtCityName.getText().toString());
        } else if (v.getId() == R.id.ll_location) {
            if (userInfoModel != null) {
                TopicPublishActivity.actionStart(getActivity(), 1);
            } else {
                LoginV2Activity.actionStart(getActivity());
            }
        }
    }

    //权限判断
    private void getIsOK() {
        // Needs a logged-in user, then asks the server for map authority; token and request
        // failures do nothing.
        if (UserPreferences.getUserInfo() == null) {
            LoginV2Activity.actionStart(getActivity());
        } else {
            IMRequestApi.getAuthority(new BaseRequestApi.ResponseMoldel<AuthorityModel>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onSuccess(AuthorityModel model) {
                    final UserInfoModel UserInfoModel = UserPreferences.getUserInfo();
                    // isOk 1 opens the map. Otherwise isActive decides the dialog: 1 leads to
                    // real-name certification, 0 to the authentication middle page, and any other
                    // value except 2 shows the authentication text but leads to real-name
                    // certification.
                    if (model.getIsOk() == 1) {
                        MapActivity.actionStart(mContext);
                    } else if(UserInfoModel.getIsActive() != 2){
                        if (UserInfoModel.getIsActive() == 1) {
                            mDialog.showConfirmDialog(null,
                                    getResources().getText(R.string.dialog_ok_text).toString(),
                                    getResources().getText(R.string.dialog_cancle_text).toString(),
                                    getResources().getText(R.string.dialog_certification).toString(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            RealNameAuthenticationActivity.actionStart(mContext);
                                        }
                                    }, null);

                        } else if (UserInfoModel.getIsActive() == 0) {

                            mDialog.showConfirmDialog(null,
                                    getResources().getText(R.string.dialog_ok_text).toString(),
                                    getResources().getText(R.string.dialog_cancle_text).toString(),
                                    getResources().getText(R.string.dialog_authentication_value).toString(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            AuthenticationMiddlePageActivity.actionStart(mContext);
                                        }
                                    }, null);

                        } else {

                            mDialog.showConfirmDialog(null,
                                    getResources().getText(R.string.dialog_ok_text).toString(),
                                    getResources().getText(R.string.dialog_cancle_text).toString(),
                                    getResources().getText(R.string.dialog_authentication_value).toString(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            RealNameAuthenticationActivity.actionStart(mContext);
                                        }
                                    }, null);

                        }
                    } else {
                        // isActive 2 shows the server's own message with fixed button labels and
                        // leads to real-name certification.
                        mDialog.showConfirmDialog(null, "去认证", "取消", model.getMsg(), new Runnable() {
                            @Override
                            public void run() {

                                RealNameAuthenticationActivity.actionStart(mContext);

                            }
                        }, null);
                    }
                }
            });


        }
    }
}
