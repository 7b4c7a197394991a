/*
 * Shows a square screen with three feed pages (nearby people, hot, followed) in a pager that
 * cannot be swiped, so pages change only through clicks routed into onClick. initViewsAndEvents
 * binds the header views and loads the cached user, then initView builds the child pages in the
 * order the SQUARE_FRAGMENT_* constants assume and opens the hot page. Header tabs go through
 * showAllOrNearOrNot and popup choices through selectTab; both refresh the chosen page and record
 * currentTabIndex and mSelectNum, which the popup reads to mark its selection. The cached user
 * gates the follow page and the avatar, and is reloaded when event code 100 arrives.
 */
package com.torsarex.app.squarelib.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.CanScrollViewPager;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.ui.activity.MineSquareActivity;
import com.torsarex.app.squarelib.ui.activity.TopicPublishActivity;
import com.torsarex.app.squarelib.ui.widgets.ClickCircleImageView;
import com.torsarex.app.squarelib.ui.widgets.PopuWin;
import com.torsarex.app.squarelib.utils.DisplayUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public class MainTabSquareFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Positions of the pages in fragments and in the pager; initView adds the pages in this same
     * order, so the list and these values must change together. They are mutable statics, not
     * constants.
     */
    public static int SQUARE_FRAGMENT_NEARBY=0;
    public static int SQUARE_FRAGMENT_HOT=1;
    public static int SQUARE_FRAGMENT_FOLLOW=2;

    /**
     * Last committed tab position; onUserInvisible restores the pager to it, and the login event
     * reapplies it through showAllOrNearOrNot.
     */
    private int currentTabIndex;// 当前fragment的index

    /**
     * Scratch value copied into currentTabIndex at the end of each switch; in selectTab it holds
     * the popup choice (0 or 1), not a pager position.
     */
    private int index;
    private RelativeLayout allSquareNearby;
    private RelativeLayout allSquareRelay;
    private RelativeLayout mineFollowRelay;
    private TextView allSquareTv;
    private TextView mineFollowTv;
    private TextView nearbySquareTv; //附近的人

    private View nearbySquareVLine; //附近的人下划线
    private View allSquareVLine;
    private View mineFollowVLine;
    private ClickCircleImageView userIconIv; //用户头像
    private TextView title_square_tv;
    private TextView txtTopicSquareIv; //发布话题
    private PopuWin popWin;
    private CanScrollViewPager csSquareViewPager;
    private MinTabSquareFragementAdapter minTabSquareFragementAdapter; //要切换的tab

    private PeopleNearbyFragment peopleNearbyFragment; //附近的人
    private HotSquareV2Fragment hotSquareV2Fragment;  //热门广场
    private MineFollowSquareFragment mineFollowSquareFragment; //我的关注

    private List<BaseLazyFragment> fragments;
    /**
     * Passed to PopuWin when it is built and again through setSelectNum on every show; each switch
     * sets it to the same number as index.
     */
    private int mSelectNum = 0;
    /**
     * Null means no logged-in user; it is re-read only in initViewsAndEvents and refreshBaseData,
     * so it can be stale until a login event or a visible pass with no user.
     */
    private UserInfoModel userInfoModel;

    /**
     * Hot is the default before any view exists; initView sets it again when the pager is built.
     */
    public MainTabSquareFragment(){
        currentTabIndex = 1;
    }

    public static MainTabSquareFragment newInstance() {

        return new MainTabSquareFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_tab_square;
    }

    @Override
    protected void initViewsAndEvents() {
        allSquareNearby = (RelativeLayout)$( R.id.all_square_nearby ,this );
        allSquareRelay = (RelativeLayout)$(R.id.all_square_relay, this);
        mineFollowRelay = (RelativeLayout)$(R.id.mine_follow_relay, this);
        nearbySquareVLine = $(R.id.nearby_square_v_line);
        allSquareVLine = $(R.id.all_square_v_line);
        mineFollowVLine = $(R.id.mine_follow_v_line);
        nearbySquareTv = (TextView) $(R.id.nearby_square_tv);
        allSquareTv = (TextView)$(R.id.all_square_tv);
        mineFollowTv = (TextView)$(R.id.mine_follow_tv);
        userIconIv = (ClickCircleImageView)$(R.id.user_icon_iv,this);
        csSquareViewPager = (CanScrollViewPager)$(R.id.cs_square_view_pager);
        // Loaded before initView because initView uses it to draw the avatar.
        userInfoModel = UserPreferences.getUserInfo();
        initView();
    }

    private void initView() {
        title_square_tv = (TextView) $(R.id.title_square_tv,this);//自定义广场
        txtTopicSquareIv = (TextView) $( R.id.txt_topic_square_iv,this ); //发布话题

        peopleNearbyFragment = PeopleNearbyFragment.newInstance(); //附近的人
        mineFollowSquareFragment = MineFollowSquareFragment.newInstance(); //我的关注
        hotSquareV2Fragment = new HotSquareV2Fragment(); //热门广场

        // Insertion order fixes the positions: 0 nearby, 1 hot, 2 follow.
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add( peopleNearbyFragment );
        fragments.add( hotSquareV2Fragment );
        fragments.add( mineFollowSquareFragment );

        // The adapter copies this list into its own, so later changes to fragments do not reach
        // the pager.
        minTabSquareFragementAdapter = new MinTabSquareFragementAdapter(getChildFragmentManager() , fragments );

        csSquareViewPager.setAdapter( minTabSquareFragementAdapter );//fragment
        // With three pages, a limit of 3 keeps every other page alive, so switching never destroys
        // a page.
        csSquareViewPager.setOffscreenPageLimit( 3 );
        csSquareViewPager.setCanScroll(false); //设置viewpager 不可滑动
        currentTabIndex = 1;
        csSquareViewPager.setCurrentItem(currentTabIndex); //默认显示热门广场

        //从本地获取用户信息恢复当前用户基本信息
        if (userInfoModel != null && userIconIv != null) {
            ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(), userIconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        }
    }

    /**
     * Builds the popup once at 120×100 dp and reuses it; its content view dismisses it on losing
     * focus. The dismiss listener, set again on each call, restores window alpha to 1 and undoes
     * lightOff.
     */
    public void showPopuWin() {
        if (popWin == null) {
            popWin = new PopuWin(getActivity(), this, DisplayUtil.dp2px( getContext() , 120) ,
                    DisplayUtil.dp2px( getContext() , 100), mSelectNum);
            popWin.getContentView().setOnFocusChangeListener( new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if( !hasFocus ){
                        popWin.dismiss();
                    }
                }
            } );
        }
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        popWin.setSelectNum(mSelectNum);
        popWin.setFocusable(true);
        // Above API 23 the popup is centred: x = (screen width − 120 dp) / 2, e.g. 1080 px wide at
        // density 3 gives (1080 − 360) / 2 = 360. Both branches place it 50 dp plus the status bar
        // height below the top; older versions use x = 0.
        if (Build.VERSION.SDK_INT > 23){
            popWin.showAtLocation(title_square_tv, Gravity.TOP,
                    (int) ((DeviceUtils.widthScreen -
                            DisplayUtil.dp2px(getContext(),120) ) /2.0F),
                    DisplayUtil.dp2px(getContext(),50)+ (int)DeviceUtils.statusBarHeight);

        }else {
            popWin.showAtLocation(title_square_tv, Gravity.TOP,
                    0,
                    DisplayUtil.dp2px(getContext(),50)+
                            (int)DeviceUtils.statusBarHeight);
        }
        // Dims the window only after the popup is on screen; the dismiss listener brings it back
        // to full alpha.
        popWin.update();
        lightOff();
    }

    /**
     * Sets the whole activity window to 80% alpha, which is the dimmed backdrop behind the popup.
     */
    private void lightOff() {

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.8f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    protected void onFirstUserVisible() {
        // Applies the dark status bar style on first display; onUserVisible applies it again on
        // each later return.
        StatusBarUtil.StatusBarDarkMode( getActivity() );
    }

    @Override
    protected void onUserVisible() {
        // A cached user only needs the avatar redrawn. With none, preferences are read again in
        // case a login happened while the page was hidden.
        if(userInfoModel != null){
            ImageLoaderHelper.displayImage(userInfoModel.getImageUrl(), userIconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        }else{
            refreshBaseData();
        }

        StatusBarUtil.StatusBarDarkMode( getActivity() );
    }

    @Override
    protected void onUserInvisible() {
        // Moves the pager back to the last committed tab. A follow tap while logged out returns
        // before changing currentTabIndex, so the earlier page comes back.
        if (csSquareViewPager != null) {
            csSquareViewPager.setCurrentItem(currentTabIndex);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 100 is treated as login success: reload the user, then reapply the current tab,
        // which now passes the follow page's login check.
        if (eventCenter.getEventCode() == 100) {// 接收登录的成功的消息
            refreshBaseData();
            showAllOrNearOrNot(currentTabIndex);
        }
    }

    public void refreshBaseData() {
        //重新从本地获取用户信息恢复当前用户基本信息
        userInfoModel = UserPreferences.getUserInfo();
        // Reloads preferences and draws the avatar through displayImageCallBack only when both a
        // user and the icon view exist; with no user the avatar is left as it is.
        if (userInfoModel != null && userIconIv != null) {
            ImageLoaderHelper.displayImageCallBack(userInfoModel.getImageUrl(), userIconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig(), new ImageLoadCallBack());
        }
    }

    /**
     * Slides the view back to its laid-out position over 500 ms.
     */
    protected void showPublishOptionView(View view) {
        ViewPropertyAnimator.animate(view).translationY(0)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(500).start();
    }

    /**
     * Pushes the view down by the sum of two dimension resources over 500 ms, moving it out of its
     * laid-out place.
     */
    protected void hidePublishOptionView(View view) {
        ViewPropertyAnimator.animate(view)
                .translationY(
                        getResources().getDimension(
                                R.dimen.dimen_square_dp_52)
                                + getResources().getDimension(
                                R.dimen.dimen_square_dp_16))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(500).start();
    }

    @Override
    public void onClick(View v) {
        // Checked apart from the chain below; the title id matches none of the later branches, so
        // only the popup opens.
        if (v.getId() == R.id.title_square_tv) {
            showPopuWin();
        }
        // hot_select and mine_select are not bound in this file; PopuWin is built with this
        // fragment as its click listener.
        if (v.getId() == R.id.hot_select) {
            title_square_tv.setText(getResources().getText(R.string.hot_square));
            selectTab(v);
        } else if (v.getId() == R.id.mine_select) {
            // Checks preferences directly, not the cached model; with no user it opens login and
            // returns, leaving the title and tab unchanged.
            if(UserPreferences.getUserInfo() == null){
                LoginActivity.actionStart(getActivity());
                return;
            }
            title_square_tv.setText(getResources().getText(R.string.mine_square));
            selectTab(v);
        } else if ( v.getId() == R.id.txt_topic_square_iv){ //发布话题
            TopicPublishActivity.actionStart( getActivity(),1);
        }else if(v.getId() == R.id.all_square_relay){
            showAllOrNearOrNot(SQUARE_FRAGMENT_HOT);
        }else if(v.getId() == R.id.mine_follow_relay){
            showAllOrNearOrNot(SQUARE_FRAGMENT_FOLLOW);
        }else if(v.getId() == R.id.all_square_nearby){
            showAllOrNearOrNot( SQUARE_FRAGMENT_NEARBY);
        }else if(v.getId() == R.id.user_icon_iv){ //用户头像
            // Uses the cached model, so a login not yet seen by refreshBaseData still routes to
            // the login screen.
            if(userInfoModel == null){
                LoginActivity.actionStart(getContext());
            }else{
                MineSquareActivity.actionStart( getContext() );
            }
        }
    }

    /**
     * 展示全部广场/我的关注
     *
     * @param isAll
     */
    private void showAllOrNot(boolean isAll) {
        if(isAll){ //全部
            index = 0;
            mSelectNum = 0;
            if(fragments != null && fragments.get(SQUARE_FRAGMENT_HOT) != null){
                ((HotSquareV2Fragment)fragments.get(SQUARE_FRAGMENT_HOT)).refurbishUI();
            }
            allSquareTv.setTextColor( getResources().getColor( R.color.haoyigong_square_color_lan ) );
            mineFollowTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color));
            allSquareVLine.setVisibility(View.VISIBLE);
            mineFollowVLine.setVisibility(View.GONE);
        }else{ //关注
            if( userInfoModel == null){
                LoginActivity.actionStart(getContext());
                return;
            }
            index = 1;
            mSelectNum = 1;
            if(fragments != null && fragments.get(SQUARE_FRAGMENT_FOLLOW) != null){
                ((MineFollowSquareFragment)fragments.get(SQUARE_FRAGMENT_FOLLOW)).refurbishUI();
            }

            allSquareTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color ) );
            mineFollowTv.setTextColor( getResources().getColor(R.color.haoyigong_square_color_lan ) );
            allSquareVLine.setVisibility(View.GONE);
            mineFollowVLine.setVisibility(View.VISIBLE);
        }

        currentTabIndex = index;
    }

    /**
     * 展示全部广场/我的关注/附近的人
     *
     * @param tabId
     */
    private void showAllOrNearOrNot(int tabId) {
        // Each branch refreshes the page at tabId, moves the pager there, and gives only that
        // label the accent color and a visible underline. Follow with no user opens login and
        // returns before any state changes. Any other tabId skips every branch and reassigns the
        // previous index.
        if(tabId == 0){ //附近
            index = 0;
            mSelectNum = 0;
            if(fragments != null && fragments.get(index) != null){
                ((PeopleNearbyFragment)fragments.get(index)).refurbishUI();
            }
            csSquareViewPager.setCurrentItem(0);

            nearbySquareTv.setTextColor( getResources().getColor( R.color.haoyigong_square_color_lan) );
            allSquareTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color));
            mineFollowTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color));
            nearbySquareVLine.setVisibility(View.VISIBLE);
            allSquareVLine.setVisibility( View.GONE );
            mineFollowVLine.setVisibility( View.GONE );
        }else if (tabId == 1){ //全部
            index = 1;
            mSelectNum = 1;
            if(fragments != null && fragments.get(index) != null){
                ((HotSquareV2Fragment)fragments.get(index)).refurbishUI();
            }

            csSquareViewPager.setCurrentItem(1);

            nearbySquareTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color) );
            allSquareTv.setTextColor( getResources().getColor( R.color.haoyigong_square_color_lan ) );
            mineFollowTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color));
            nearbySquareVLine.setVisibility(View.GONE);
            allSquareVLine.setVisibility(View.VISIBLE);
            mineFollowVLine.setVisibility(View.GONE);
        }else if (tabId == 2){ //关注
            if( userInfoModel == null){
                LoginActivity.actionStart(getContext());
                return;
            }
            index = 2;
            mSelectNum = 2;
            if(fragments != null && fragments.get(index) != null){
                ((MineFollowSquareFragment)fragments.get(index)).refurbishUI();
            }

            csSquareViewPager.setCurrentItem(2);

            nearbySquareTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color) );
            allSquareTv.setTextColor( getResources().getColor(R.color.haoyigong_square_text_assist_color ) );
            mineFollowTv.setTextColor( getResources().getColor(R.color.haoyigong_square_color_lan ));
            nearbySquareVLine.setVisibility(View.GONE);
            allSquareVLine.setVisibility( View.GONE );
            mineFollowVLine.setVisibility( View.VISIBLE);
        }
        // E.g. tapping the follow tab while logged in leaves index 2, so currentTabIndex becomes 2
        // and onUserInvisible restores page 2.
        currentTabIndex = index;
    }

    /**
     * Handles popup choices: refreshes the chosen page, closes the popup and records the tab. It
     * does not move the pager or recolor the header labels.
     */
    private void selectTab(View v) {

        if (v.getId() == R.id.hot_select) {

            index = 0;
            mSelectNum = 0;
            // The hot page is HotSquareV2Fragment at SQUARE_FRAGMENT_HOT, not page 0.
            if(fragments != null && fragments.get(SQUARE_FRAGMENT_HOT) != null){
                ((HotSquareV2Fragment)fragments.get(SQUARE_FRAGMENT_HOT)).refurbishUI();
            }
        } else if (v.getId() == R.id.mine_select) {

            index = 1;
            mSelectNum = 1;
            // The followed feed is MineFollowSquareFragment at SQUARE_FRAGMENT_FOLLOW.
            if(fragments != null && fragments.get(SQUARE_FRAGMENT_FOLLOW) != null){
                ((MineFollowSquareFragment)fragments.get(SQUARE_FRAGMENT_FOLLOW)).refurbishUI();
            }
        }

        if (popWin != null)
            popWin.dismiss();
        // Maps the popup position back to a page: 0 → SQUARE_FRAGMENT_HOT (1), 1 →
        // SQUARE_FRAGMENT_FOLLOW (2).
        currentTabIndex = (index == 1) ? SQUARE_FRAGMENT_FOLLOW : SQUARE_FRAGMENT_HOT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes through to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Serves the prebuilt page instances from its own copy of the list, so getItem returns the
     * same object for a position each time and getCount is the list size (three here).
     */
    private class MinTabSquareFragementAdapter extends FragmentStatePagerAdapter {

        private List<BaseLazyFragment> mList = new ArrayList();

        public MinTabSquareFragementAdapter(FragmentManager fm,List<BaseLazyFragment> list ) {
            super( fm );
            mList.clear();
            mList.addAll( list );
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

}
