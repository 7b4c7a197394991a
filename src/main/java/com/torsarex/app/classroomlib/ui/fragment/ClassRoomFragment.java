/*
 * Shows a paged video list with pull-to-refresh, load-more and a tappable header image, above up
 * to three category titles that each open a drop-down panel of sub-types. Tapping a title grows a
 * ScrollView's height from zero to its measured height with a ValueAnimator, and shared flags
 * (isShow, isAnimaEnd, mAnimCount, preposition) decide whether a tap opens, closes or is ignored.
 * Categories come from the category request, repeated by a Timer every five seconds until one
 * succeeds, and that first success builds the titles and panel entries. Picking an entry sets
 * productType and reloads page 1 through the refresh helper, whose loadData callback sends the
 * video request. The receiver is registered when the views are set up and unregistered with the
 * timer stopped in onDetach.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsarex.app.classroomlib.ClassRoomPreferences;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomSearchActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomTrainActivity;
import com.torsarex.app.classroomlib.ui.adapter.TinyClassRoomRecycleAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.listener.OnTouchListenerInterface;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ClassRoomFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Page size sent with every video list request.
     */
    int countPerPage = 20;
    MultiStateView outsidemultiStateView;
    RecyclerView mRecycleView;
    /**
     * Most recent panel animation; stays null until a title is first tapped, which onUserInvisible
     * uses to tell whether any panel was ever animated.
     */
    ValueAnimator anim;
    /**
     * Rises by one when an opening animation ends and falls by one when a closing one ends, so a
     * nonzero value means a panel is open and the next title tap only closes it.
     */
    int mAnimCount = 0;
    /**
     * False while a panel animation runs; taps on titles and panel entries are ignored until it is
     * true again.
     */
    boolean isAnimaEnd = true;
    ScrollView mScroll;
    LinearLayout mllSkills, mllManager, mllAbility;
    TextView mTvSkills, mTvManager, mTvAbility;
    ImageView mIvBannar;
    /**
     * True while a panel is fully open; flipped in the animation end listener, not when the
     * animation starts.
     */
    boolean isShow = false;
    /**
     * Full height of the ScrollView, measured once after the first layout; opening animations grow
     * to this value and closing ones shrink from it.
     */
    int height;
    ImageView mIvSearch;
    /**
     * Index of the category being built, set by the category callbacks and read by
     * AddTextViewToParentView to pick the panel layout.
     */
    int cur = -1;
    RelativeLayout mrlSearchBack;
    RelativeLayout mrlMySearch;
    /**
     * Down arrow for a closed title and up arrow for an open one, set as the title's right-hand
     * drawable.
     */
    Drawable nomal, draw;
    PullRefreshAndLoadMoreHelper mHelper;
    ImageView headView;
    TinyClassRoomRecycleAdapter adapter;
    PtrFrameLayout mPtrFrame;
    BroadcastReceiver receiver;
    CategoryListModel categoryListModel;
    /**
     * Set after the first category response, so later responses from the timer or a repeat request
     * do not add the panel entries a second time.
     */
    boolean isSuccess = false;
    VideoListModel videoListModel;
    OnTouchListenerInterface listener;
    String videoTraniedId = null;
    /**
     * Sub-type id sent as the list filter; null means the "全部" entry was chosen and no sub-type
     * filter is sent.
     */
    String productType = null;
    String  searchContent=null;
    /**
     * preposition is the index of the panel last opened, -1 until that first happens.
     */
    int preposition=-1;
    /**
     * Polls categories until the first success; null when not running, so startTimer never starts
     * a second one.
     */
    Timer timer;
    /**
     * Panel layouts in title order: index 0 skills, 1 manager, 2 ability, matching tvlist.
     */
    List<LinearLayout> list = new ArrayList<LinearLayout>();
    List<TextView> tvlist = new ArrayList<TextView>();

    public ClassRoomFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_weiketang_classroom;
    }


    @Override
    protected void initViewsAndEvents() {
        // Looks up views from the inflated layout; the three panel layouts are not in the layout
        // but built here and swapped into the ScrollView on demand.
        outsidemultiStateView = (MultiStateView) getView().findViewById(R.id.multiStateView);
        mRecycleView = (RecyclerView) getView().findViewById(R.id.rlv_live);
        mPtrFrame = (PtrFrameLayout) getView().findViewById(R.id.ptrFrame);
        mIvBannar = (ImageView) getView().findViewById(R.id.iv_banner);
        mIvSearch = (ImageView) getView().findViewById(R.id.iv_edit);
        mrlSearchBack = (RelativeLayout) getView().findViewById(R.id.rl_seachback);
        mrlMySearch = (RelativeLayout) getView().findViewById(R.id.rl_mysearch);
        // Each panel is a vertical LinearLayout that later holds one TextView per sub-type plus a
        // "全部" entry.
        mllManager = new LinearLayout(getActivity());
        mllAbility = new LinearLayout(getActivity());
        mllSkills = new LinearLayout(getActivity());
        list.add(mllSkills);
        list.add(mllManager);
        list.add(mllAbility);
        mllManager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mllAbility.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mllSkills.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mllManager.setOrientation(LinearLayout.VERTICAL);
        mllAbility.setOrientation(LinearLayout.VERTICAL);
        mllSkills.setOrientation(LinearLayout.VERTICAL);
        mTvSkills = (TextView) getView().findViewById(R.id.tv_skills);
        mTvManager = (TextView) getView().findViewById(R.id.tv_manager);
        mTvAbility = (TextView) getView().findViewById(R.id.tv_ability);
        mScroll = (ScrollView) getView().findViewById(R.id.scroll);
        tvlist.add(mTvSkills);
        tvlist.add(mTvManager);
        tvlist.add(mTvAbility);
        mTvSkills.setOnClickListener(this);
        mTvManager.setOnClickListener(this);
        mTvAbility.setOnClickListener(this);
        mIvBannar.setOnClickListener(this);
        mrlMySearch.setOnClickListener(this);
        // Loads both arrows once so every title can switch between them without reloading
        // resources.
        nomal = getResources().getDrawable(R.drawable.xialasanjiao_down);
        draw = getResources().getDrawable(R.drawable.xialasanjiao_up);
        initRecycleView();
        // The retry button inside the multi-state view's view 1 reloads the first page directly,
        // without resetting the helper.
        outsidemultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(1);
                    }
                });
        // A broadcast with either action resets the list and reloads page 1, so the list picks up
        // changes made on other screens.
        IntentFilter inter = new IntentFilter();
        inter.addAction("wkt_add_pay");
        inter.addAction("wkt_add_like");
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        };
        // Registered on the activity, which is why onDetach unregisters it through getActivity().
        getActivity().registerReceiver(receiver, inter);
    }

    /**
     * Builds the header image and connects the adapter, the refresh helper and the multi-state
     * view, so loadData is reached only through the helper's loadListData callback.
     */
    public void initRecycleView() {
        headView = new ImageView(mContext);
        // Converts dp to pixels with rounding: at density 2.0 the header is 130 * 2 + 0.5 = 260.5,
        // cast to 260 px tall, with a 20 px top margin, and as wide as the screen.
        float scale = mContext.getResources().getDisplayMetrics().density;
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
         RelativeLayout.LayoutParams  params=new RelativeLayout.LayoutParams(width, (int) (130 * scale + 0.5f));
        params.setMargins(0, (int) (10 * scale + 0.5f), 0, 0);
        headView.setLayoutParams(params);
        headView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Opens the training screen with the last loaded list response, which is null until a list
        // request has succeeded.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TinyClassRoomTrainActivity.actionStart(getActivity(), videoListModel);
            }
        });
        adapter = new TinyClassRoomRecycleAdapter(mContext);
        adapter.addOnRecycleItemListener(itemListener);
        // The helper calls loadListData with the page it wants and allows pull-to-refresh at any
        // time, because checkCanDoRefresh always returns true.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, mRecycleView, adapter, new PullRefreshAndLoadMoreHelper
                .OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageInd) {
                loadData(pageInd);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }
        });
        // Refresh, load-more footer and header are added to the helper before the multi-state view
        // is bound to it as the first-load and failure display.
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.addHeader(headView);
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);
    }

    @Override
    protected void onFirstUserVisible() {
        // Posted so the ScrollView has been laid out when its height is read; the height is saved
        // and the view is then collapsed to 0, so every panel starts closed.
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                height = mScroll.getMeasuredHeight();
                ViewGroup.LayoutParams params = mScroll.getLayoutParams();
                params.height = 0;
                mScroll.setLayoutParams(params);
            }
        });
        // The first page and the category polling start only when the fragment first becomes
        // visible to the user.
        mHelper.resetView();
        mHelper.loadingStart(1);
        // The timer fires at once and initData is also called directly, so two category requests
        // can be in flight; isSuccess keeps only the first success building panels.
        startTimer();
        initData();
    }

    @Override
    protected void onUserInvisible() {
        // Closes a fully open panel when the fragment is hidden; a panel still animating is left
        // as it is, and isShow can only be true after an opening has set preposition.
        if (anim != null) {
            if (isShow && isAnimaEnd) {
                initAnimator(false,preposition);
                tvlist.get(preposition).setTextColor(Color.BLACK);
                tvlist.get(preposition).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);

            }
        }
    }

    /**
     * RecycleView点击事件
     */
    OnRecycleItemListener itemListener = new OnRecycleItemListener() {
        @Override
        public void onItemClick(View v, Object data) {
            // Only taps on an item's root view are handled; the item's data is cast to a video
            // bean.
            int vid = v.getId();
            if (vid == R.id.ll_rootview) {//点击后台条目
                //检查观看权限
                int userTye=ClassRoomPreferences.getUserInfo().getIsActive();
               VideoListModel.VideoListBean videoListBean = (VideoListModel.VideoListBean) data;
                if(videoListBean.getIsactive().equals("0")&&userTye!=2){//如果是“0”，就表示是专属视频，这时候只有认证通过的才能观看
                    final SweetAlertDialog dialog_success = new SweetAlertDialog(mContext);
                    dialog_success.setContentText("您没有授权啊,此内容仅对认证用户可见.");
                    dialog_success.setConfirmText("确定");
                    dialog_success.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog LoginSuccessDialog) {
                            LoginSuccessDialog.dismiss();
                        }
                    });
                    dialog_success.show();
                }else {
                    TinyClassRoomActivity.actionStart(mContext, videoListBean.getId());
                }
            }
        }
    };

    private void loadData(final int page) {
        // The empty string and "2" are sent as they stand, and page and countPerPage select the
        // slice, for example page 3 with 20 per page.
        ClassRoomRequestApi.getProductTypeList(searchContent, "", productType, page, countPerPage, "2", videoTraniedId, new
                BaseRequestApi.ResponseMoldel<VideoListModel>() {
                    @Override
                    public void onSuccess(VideoListModel res) {
                        // A null response is reported to the helper as a failure.
                        if (null == res) {//服务器数据异常
                            mHelper.loadingFail("服务器数据异常");
                            return;
                        }
                        // Kept for the header and banner taps, which pass it to the training
                        // screen.
                        videoListModel = res;
                        Log.e("sk", res.getVideoList().toString());
                        // The helper appends or replaces the items and uses the page count to
                        // decide whether more pages can load.
                        mHelper.loadingSuccess(res.getVideoList(), res.getPageCount());
                        // A header image URL loads through the image loader, and an empty or null
                        // one falls back to a bundled drawable.
                        if (!TextUtils.isEmpty(res.getVideoTranieImg())) {
                            ImageLoader.getInstance().displayImage(res.getVideoTranieImg(), headView);
                        } else {
                            headView.setImageResource(R.drawable.shipintu);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mHelper.loadingFail(errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onClick(View v) {

        // Each category title follows the same rule, so opening, closing and ignoring a tap behave
        // alike for indexes 0, 1 and 2.
        int id = v.getId();
        if (id == R.id.et_keyword) {//搜索框
        } else if (id == R.id.tv_skills) { //技能
            // With no panel open and no animation running, the tapped panel opens; while it is
            // animating, nothing happens.
            if (mAnimCount == 0) {
                if (isShow && isAnimaEnd) {
                    initAnimator(false, 0);
                    tvlist.get(0).setTextColor(Color.BLACK);
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);

                } else if (!isShow && isAnimaEnd) {
                    // The ScrollView's content is swapped only when a different panel was opened
                    // last, so reopening the same panel keeps its layout in place.
                    if (preposition != 0) {
                        initScrollView(0);
                    }
                    initAnimator(true, 0);
                    tvlist.get(0).setTextColor(this.getResources().getColor(R.color.color_select));
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);

                }
            }else {
                // A panel is open, so any title tap closes the open panel, even when the tap is on
                // another title; a second tap is needed to open that one.
                closeAllAnimation();
            }
        } else if (id == R.id.tv_manager) { //管理
            if (mAnimCount == 0) {
                if (isShow && isAnimaEnd) {
                    initAnimator(false, 1);
                    tvlist.get(1).setTextColor(Color.BLACK);
                    tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                } else if (!isShow && isAnimaEnd) {
                    if (preposition != 1) {
                        initScrollView(1);
                    }
                    initAnimator(true, 1);
                    tvlist.get(1).setTextColor(this.getResources().getColor(R.color.color_select));
                    tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);

                }
            }else {
                closeAllAnimation();
            }
        } else if (id == R.id.tv_ability) { //能力
            if (mAnimCount == 0) {
                if (isShow && isAnimaEnd) {
                    initAnimator(false, 2);
                    tvlist.get(2).setTextColor(Color.BLACK);
                    tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);

                } else if (!isShow && isAnimaEnd) {
                    if (preposition != 2) {
                        initScrollView(2);
                    }
                    initAnimator(true, 2);
                    tvlist.get(2).setTextColor(this.getResources().getColor(R.color.color_select));
                    tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                }
            }else {
                closeAllAnimation();
            }
        } else if (id == R.id.iv_banner) {  //结营作品
            // The banner and the header image both open the training screen with the last list
            // response.
            TinyClassRoomTrainActivity.actionStart(getActivity(), videoListModel);
        } else if (id == R.id.rl_mysearch) {  //搜索
            // Search opens its own screen with 2 as the argument.
            TinyClassRoomSearchActivity.actionStart(getActivity(), 2);
        }

    }

    /**
     * 每切换一个动画，就改变ScrollView展示的布局
     * @param index
     */
    public void  initScrollView(int index){
        // A ScrollView holds a single child, so the old panel is removed before the chosen one is
        // added; indexes other than 0 to 2 leave the content unchanged.
        if(index==0){
            mScroll.removeAllViews();
            mScroll.addView(list.get(0));
        }else if(index==1){
            mScroll.removeAllViews();
            mScroll.addView(list.get(1));
        } else if(index==2){
            mScroll.removeAllViews();
            mScroll.addView(list.get(2));
        }
    }

    /**
     * 展示ScrollView的动画
     * @param boo
     * @param index
     */
    public void initAnimator(boolean boo,final int index){
        // true grows the height from 0 to the measured height, and false shrinks it back to 0.
        if (boo == true) {
            anim = ValueAnimator.ofFloat(0, (float) (height));
        } else {
            anim = ValueAnimator.ofFloat(height, 0);
        }
        // Each frame writes the animated value into the ScrollView's layout height, so the panel
        // visibly grows or shrinks over 200 ms.
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float curHeight = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mScroll.getLayoutParams();
                params.height = (int) curHeight;
                mScroll.setLayoutParams(params);

            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimaEnd=true;
                // The state toggles from isShow, not from boo, so opens and closes must alternate
                // to keep mAnimCount at 0 or 1. An opening records preposition.
                if (isShow) {
                    isShow = false;
                    mAnimCount--;
                } else {
                    isShow = true;
                    mAnimCount++;
                    preposition=index;
                }
            }

            // Clears isAnimaEnd as soon as the animation starts, so taps arriving during the 200
            // ms are dropped.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimaEnd=false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                isAnimaEnd=false;
            }
        });
        // 200 ms with a linear interpolator gives the same speed for every panel height.
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * 关闭当前展开的动画
     */
    public void closeAllAnimation(){
        // A close requested during an animation is ignored.
        if (!isAnimaEnd) {
            return;
        }
        // Collapses whichever panel was last opened and returns its title to black with the down
        // arrow.
        initAnimator(false,preposition);
        tvlist.get(preposition).setTextColor(Color.BLACK);
        tvlist.get(preposition).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
    }
    /**
     * 刚进入界面的时候，获取后台分类数据
     */
    public void initData() {
        ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onSuccess(CategoryListModel res) {
                Log.d("skt", res.toString());
                // The first success stops the polling timer; a failure leaves it running, so the
                // request repeats every five seconds until one succeeds.
                stopTimer();
                categoryListModel=res;
                // Titles and panel entries are built only once; later successes only replace
                // categoryListModel.
                if(!isSuccess) {
                    // Titles are hidden from the end for shorter lists: two categories hide
                    // ability, and one hides both manager and ability.
                    if (res.getProductTypeList().size() == 2) {
                        mTvAbility.setVisibility(View.GONE);
                    }
                    if (res.getProductTypeList().size() == 1) {
                        mTvManager.setVisibility(View.GONE);
                        mTvAbility.setVisibility(View.GONE);
                    }
                    // Category i names title i and fills panel i; cur is set to i before the call
                    // because AddTextViewToParentView adds to list.get(cur).
                    for (int i = 0; i < res.getProductTypeList().size(); i++) {
                        cur= i;
                        final CategoryListModel.CategoryListBean model = res.getProductTypeList().get(i);
                        tvlist.get(cur).setText(model.getName());
                        Log.d("skt", model.getName());
                        // Entries are built only while the activity exists and is not finishing,
                        // since every TextView needs the activity as its context.
                        if (null != getActivity() && !getActivity().isFinishing()) {
                            AddTextViewToParentView(cur, model);

                        }
                    }
                }
                isSuccess = true;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 定期获取后台数据
     */
    public void startTimer() {
        // Guards against a second timer; the task first runs at once and then every 5 * 1000 =
        // 5000 ms on the timer's own thread.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    initData();
                }
            }, 0, 5 * 1000);
        }
    }

    /**
     * 停止定期获取后台数据
     */
    public void stopTimer(){
        // Cancelling and clearing the field allows startTimer to create a new timer later.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * 重新请求分类数据
     */
    public void RequestClassRoomListAgain() {
        // Sends the category request once more without the timer; title visibility is updated on
        // every success, and panels are built only if no earlier success built them.
        ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onSuccess(CategoryListModel res) {
                Log.d("skt", res.toString());
                // Visibility is set from the category count: two hides ability, one hides manager.
                if (res.getProductTypeList().size() == 2) {
                    mTvAbility.setVisibility(View.GONE);
                }
                if (res.getProductTypeList().size() == 1) {
                    mTvManager.setVisibility(View.GONE);
                  }
                // Stores the response and builds the entries only before the first success, then
                // sets isSuccess so no later response adds duplicate entries.
                if (!isSuccess) {
                    categoryListModel=res;
                    for (int i = 0; i < res.getProductTypeList().size(); i++) {
                        cur= i;
                        final CategoryListModel.CategoryListBean model = res.getProductTypeList().get(i);
                        tvlist.get(cur).setText(model.getName());
                        Log.d("skt", model.getName());
                        if (null != getActivity() && !getActivity().isFinishing()) {
                            AddTextViewToParentView(cur,model);

                        }
                    }
                    isSuccess=true;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 将数据组装成ScrollView展示的布局
     * @param index
     * @param model
     */
    public void AddTextViewToParentView(final int index, final CategoryListModel.CategoryListBean model) {
        // Entries fill the panel width and wrap their text height; the divider reuses the same
        // width with its height forced to 1 px.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tvParams = (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Margins are raw pixels, not dp: 30 on the left and 20 above and below each entry.
        tvParams.setMargins(30, 20, 0, 20);
        lineParams.height = 1;
        // Runs one extra pass for the "全部" entry: with 3 sub-types it adds 4 entries and 3
        // dividers, where entry i shows sub-type i - 1.
        for (int i = 0; i < model.getSmallTypeList().size() + 1; i++) {
            // The first entry clears the filter and shows the category's own name on the title.
            if(i==0){
            TextView tv = new TextView(getActivity());
            tv.setLayoutParams(tvParams);
            tv.setText("全部");
            tv.setTextSize(16);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored during an animation, so a second tap cannot start a closing while
                    // one is already running.
                    if (!isAnimaEnd) {
                        return;
                    }
                    tvlist.get(index).setText(model.getName());
                    // Restores the titles of the other panels before this one collapses.
                    initAllTitleData(index);
                    initAnimator(false, index);
                    tvlist.get(index).setTextColor(Color.BLACK);
                    tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                    // Clearing productType and resetting the helper requests page 1 with no
                    // sub-type filter.
                    productType=null;
                    mHelper.resetView();
                    mHelper.loadingStart(1);
                  }
            });
                // Added to list.get(cur); both callers set cur to the same value as index.
                list.get(cur).addView(tv);

            }else {
                // Each sub-type entry is followed by a gray 1 px divider view.
                final TextView tvb = new TextView(getActivity());
                View vb = new View(getActivity());
                vb.setLayoutParams(lineParams);
                vb.setBackgroundResource(R.color.wanglai_color_gray);
                tvb.setLayoutParams(tvParams);
                tvb.setText(model.getSmallTypeList().get(i - 1).getName());
                tvb.setTextSize(16);
                // Captures the loop index so the click handler can find its own sub-type after the
                // loop has ended.
                final int currentpos = i;
                tvb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isAnimaEnd) {
                            return;
                        }
                        tvlist.get(index).setText(tvb.getText());
                        initAllTitleData(index);
                        initAnimator(false, index);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null, null, nomal, null);
                        // Only one filter applies at a time: the chosen sub-type's id replaces any
                        // previous one, and the other titles are reset to their category names.
                        productType=model.getSmallTypeList().get(currentpos - 1).getId();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                });
                // The entry goes in first and then its divider, so every sub-type row sits above
                // its own line.
                list.get(cur).addView(tvb);
                list.get(cur).addView(vb);
            }
        }
    }

    /**
     * 恢复之前选中的标题名称
     * @param index
     */
    public void initAllTitleData(int index){
        // Resets the title of every other panel to its category name. It skips indexes beyond
        // the category list.
        for (int i = 0; i < tvlist.size() && i < categoryListModel.getProductTypeList().size(); i++) {
            // Reads the list stored by the category callbacks, so it needs a category response
            // before any panel entry can be tapped.
            CategoryListModel.CategoryListBean model = categoryListModel.getProductTypeList().get(i);
            if (i != index && model != null) {
                tvlist.get(i).setText(model.getName());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration on the activity in initViewsAndEvents; stopping the timer here
        // ends any category polling that is still running.
        getActivity().unregisterReceiver(receiver);
        stopTimer();
    }
}
