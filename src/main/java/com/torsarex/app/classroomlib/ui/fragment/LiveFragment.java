/*
 * Shows a paged list of live classes under up to three category tabs, each opening a dropdown
 * panel of sub-types that filters the list. PullRefreshAndLoadMoreHelper asks loadData for pages,
 * and loadData sends searchContent and productType, so picking a dropdown entry sets productType
 * and reloads page 1. Categories come from initData, which a Timer repeats every five seconds from
 * first visibility until one request succeeds; the isSuccess flag keeps the dropdowns from being
 * built twice. The dropdown is a ScrollView whose height is animated between zero and its measured
 * height, with isShow, isAnimaEnd and mAnimCount tracking whether it is open and whether an
 * animation is running.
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
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomSearchActivity;
import com.torsarex.app.classroomlib.ui.adapter.LiveRecycleAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.listener.OnRecycleItemListener;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveFragment extends BaseLazyFragment implements View.OnClickListener{
    MultiStateView outsidemultiStateView;
    RecyclerView mRecycleView;
    PtrFrameLayout mPtrFrame;
    LiveRecycleAdapter adapter;
    PullRefreshAndLoadMoreHelper mHelper;
    /**
     * Page size sent with each list request.
     */
    int countPerPage = 20;
    TextView mTvSkills,mTvManager,mTvAbility;
    ScrollView mScroll;
    LinearLayout mllEdit,mllSkills,mllManager,mllAbility;
    ImageView mIvSearch;
    /**
     * Index of the category being built; the loop in initData sets it just before
     * AddTextViewToParentView, which adds entries to list.get(cur).
     */
    int cur = -1;
    /**
     * Tab index of the last panel that finished expanding; it is -1 until the first expansion, so
     * the first tab click always swaps content into the ScrollView.
     */
    int preposition = -1;
    /**
     * Tab index of the last panel that finished collapsing; initAllTitleData uses it to restore
     * that tab's category name.
     */
    int mypreposition = -1;
    /**
     * Raised by one when an expand animation ends and lowered by one when a collapse ends, so it
     * is 0 while closed and 1 while open; a tab click with a nonzero count closes the panel
     * instead of toggling it.
     */
    int mAnimCount=0;
    /**
     * False from animation start until its end; tab clicks are ignored while an animation runs.
     */
    boolean isAnimaEnd = true;
    /**
     * True once an expand has finished, false once a collapse has finished.
     */
    boolean isShow = false;
    /**
     * Set after the first successful category response so dropdown entries are added only once.
     */
    boolean isSuccess = false;
    /**
     * Arrow drawables for the closed and open tab states.
     */
    Drawable nomal,draw;
    /**
     * Sub-type id used as the list filter; null means no sub-type filter.
     */
    String productType = null;
    String searchContent = null;
    /**
     * One vertical container of dropdown entries per tab, in the same order as tvlist: skills,
     * manager, ability.
     */
    List<LinearLayout> list = new ArrayList();
    List<TextView> tvlist = new ArrayList<>();
    ValueAnimator anim;
    /**
     * Full measured height of the ScrollView, captured before it is collapsed to zero; expand
     * animations run up to this value.
     */
    int height;
    RelativeLayout mrlSeachBack,mrlMySearch;
    Timer timer;
    BroadcastReceiver receiver;
    CategoryListModel categoryListModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window first shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_weiketang_live;
    }
    @Override
    protected void initViewsAndEvents() {
         outsidemultiStateView = (MultiStateView) getView().findViewById(R.id.multiStateView);
         mRecycleView = (RecyclerView) getView().findViewById(R.id.rlv_live);
         mPtrFrame = (PtrFrameLayout) getView().findViewById(R.id.ptrFrame);
         mrlSeachBack = (RelativeLayout)getView().findViewById(R.id.rl_seachback);
         mrlMySearch = (RelativeLayout) getView().findViewById(R.id.rl_mysearch);
         mIvSearch = (ImageView) getView().findViewById(R.id.iv_edit);
         // The dropdown containers are built in code rather than inflated, and only one at a time
         // is placed inside mScroll.
         mllManager = new LinearLayout(getActivity());
         mllAbility = new LinearLayout(getActivity());
         mllSkills = new LinearLayout(getActivity());
         list.add(mllSkills);
         list.add(mllManager);
         list.add(mllAbility);
         mllManager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
         mllAbility.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
         mllSkills.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
         mllManager.setOrientation(LinearLayout.VERTICAL);
         mllAbility.setOrientation(LinearLayout.VERTICAL);
         mllSkills.setOrientation(LinearLayout.VERTICAL);
         mTvSkills = (TextView) getView().findViewById(R.id.tv_skills);
         mTvManager = (TextView) getView().findViewById(R.id.tv_manager);
         mTvAbility = (TextView) getView().findViewById(R.id.tv_ability);
         tvlist.add(mTvSkills);
         tvlist.add(mTvManager);
         tvlist.add(mTvAbility);
         mScroll = (ScrollView) getView().findViewById(R.id.scroll);
         mllEdit = (LinearLayout) getView().findViewById(R.id.ll_edit);
         mTvSkills.setOnClickListener(this);
         mTvManager.setOnClickListener(this);
         mTvAbility.setOnClickListener(this);
         mrlMySearch.setOnClickListener(this);
         nomal = getResources().getDrawable(R.drawable.xialasanjiao_down);
         draw = getResources().getDrawable(R.drawable.xialasanjiao_up);
        initRecycleView();
        // View 1 of the MultiStateView is the failure state; its retry button reloads the first
        // page.
        outsidemultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1);
            }
        });
        /**
         * 注册一个动态广播来接收是否支付成功
         */
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // On the payment action the list is cleared and fetched again from page 1.
                mHelper.resetView();
                mHelper.loadingStart(1);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_add_pay");
        // The receiver stays registered until onDetach unregisters it.
        getActivity().registerReceiver(receiver,filter);
    }

    @Override
    protected void onFirstUserVisible() {
        // Posting runs after layout, so getMeasuredHeight returns the full panel height; that
        // height is stored and the panel is then set to 0 so it starts closed.
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                height = mScroll.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = mScroll.getLayoutParams();
                layoutParams.height = 0;
                mScroll.setLayoutParams(layoutParams);
            }
        });
        mHelper.resetView();
        mHelper.loadingStart(1);
        // The timer calls initData at once and every 5000 ms after; the direct initData call below
        // starts another request right away, and the first success stops the timer while isSuccess
        // keeps the tabs from being built twice.
        startTimer();
        initData();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        // anim is null until a tab has been opened, so there is nothing to close before then.
        if(anim!=null) {
            // Only an open, idle panel is collapsed when the fragment is hidden; preposition names
            // the tab that opened it.
            if (isShow && isAnimaEnd) {
                initAnimator(false, preposition);
                tvlist.get(preposition).setTextColor(Color.BLACK);
                tvlist.get(preposition).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
            }
        }
    }

    /**
     * The helper asks for pages through loadListData, handles pull-to-refresh on mPtrFrame and
     * load-more at the list end, and shows the first-load and failure states in
     * outsidemultiStateView.
     */
    public void initRecycleView() {
        adapter = new LiveRecycleAdapter(mContext);
        adapter.addOnRecycleItemListener(itemListener);
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, mRecycleView, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is always allowed.
                return true;
            }
        });
        mHelper.addPullToRefrensh(mPtrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(outsidemultiStateView);

    }

    /**
     * Requests one page of at most countPerPage items, filtered by the current searchContent and
     * productType, and hands the items and total page count to the helper.
     */
    private void loadData(int pageIndex) {
        ClassRoomRequestApi.getProductTypeList(searchContent,"",productType,pageIndex, countPerPage, "1",null,new BaseRequestApi.ResponseMoldel<VideoListModel>() {
            @Override
            public void onSuccess(VideoListModel videoListModel) {
                // A null response is ignored; failures pass the server message to loadingFail.
                if (videoListModel != null) {
                    mHelper.loadingSuccess(videoListModel.getVideoList(), videoListModel.getPageCount());
                    Log.e("sk", videoListModel.getVideoList().toString());
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                mHelper.loadingFail(msg);
            }
        });
    }
    OnRecycleItemListener itemListener = new OnRecycleItemListener() {
        @Override
        public void onItemClick(View view, Object model) {
            // Only clicks on an item's root view open the live classroom; the model passed with
            // that click is cast to String and handed to LiveClassRoomActivity.
            if (view.getId() == R.id.cr_root_view) {
                LiveClassRoomActivity.actionStart(mContext, (String) model);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The three tab branches differ only in the index 0, 1 or 2. With mAnimCount 0 an idle
        // closed panel opens for the clicked tab; with a nonzero count any tab click closes the
        // open panel through closeAllAnimation, so switching tabs takes two clicks.
        int id = v.getId();
        if (id == R.id.tv_skills) {
            if (mAnimCount==0) {
                // Both branches require isAnimaEnd, so clicks during a running animation do
                // nothing.
                if (isShow && isAnimaEnd) {//收缩
                    initAnimator(false,0);
                    tvlist.get(0).setTextColor(Color.BLACK);
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
                } else if (!isShow && isAnimaEnd) {//展开
                    // The ScrollView content is swapped only when another tab last opened the
                    // panel; otherwise this tab's container is already its child.
                    if (preposition!=0){
                        initScrollView(0);
                    }
                    initAnimator(true,0);
                    // The open tab is drawn in the select colour with the up arrow.
                    tvlist.get(0).setTextColor(getResources().getColor(R.color.color_select));
                    tvlist.get(0).setCompoundDrawablesWithIntrinsicBounds(null,null,draw,null);
                }
            }else {
                closeAllAnimation();
            }
        } else if (id == R.id.tv_manager) {
            // Same handling as the skills tab, for index 1.
            if (mAnimCount==0) {
                if (isShow && isAnimaEnd) {//收缩
                    initAnimator(false,1);
                    tvlist.get(1).setTextColor(Color.BLACK);
                    tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
                } else if (!isShow && isAnimaEnd) {//展开
                    if (preposition!=1){
                        initScrollView(1);
                    }
                    initAnimator(true,1);
                    tvlist.get(1).setTextColor(getResources().getColor(R.color.color_select));
                    tvlist.get(1).setCompoundDrawablesWithIntrinsicBounds(null,null,draw,null);
                }
            }else {
                closeAllAnimation();
            }
        } else if (id == R.id.tv_ability) {
            // Same handling as the skills tab, for index 2.
            if (mAnimCount==0) {
                if (isShow && isAnimaEnd) {//收缩
                    initAnimator(false,2);
                    tvlist.get(2).setTextColor(Color.BLACK);
                    tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
                } else if (!isShow && isAnimaEnd) {//展开
                    if (preposition!=2){
                        initScrollView(2);
                    }
                    initAnimator(true,2);
                    tvlist.get(2).setTextColor(getResources().getColor(R.color.color_select));
                    tvlist.get(2).setCompoundDrawablesWithIntrinsicBounds(null,null,draw,null);
                }
            }else {
                closeAllAnimation();
            }
        } else if (id == R.id.rl_mysearch) {
            // Opens the search screen, passing 1.
            TinyClassRoomSearchActivity.actionStart(getActivity(), 1);
        }
    }
    /**
     * ScrollView accepts only one direct child, so the old container is removed before the tab's
     * container is added; an index outside 0 to 2 leaves the content as it was.
     */
    public void initScrollView(int index){
        if (index==0){
            mScroll.removeAllViews();
            mScroll.addView(list.get(0));
        }else if (index==1){
            mScroll.removeAllViews();
            mScroll.addView(list.get(1));
        }else if (index==2){
            mScroll.removeAllViews();
            mScroll.addView(list.get(2));
        }
    }

    /**
     * Each call builds a new 200 ms linear animator, replacing anim, that sets mScroll's layout
     * height from 0 up to height when expanding or from height down to 0 when collapsing.
     */
    public void initAnimator(final boolean isExpand, int index) {

        if(isExpand)
            anim = ValueAnimator.ofFloat(0,height);
        else
            anim = ValueAnimator.ofFloat(height,0);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: with height 600, an expand halfway through sets the panel to 300
                // pixels; the float is truncated to int.
                float currentValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mScroll.getLayoutParams();
                layoutParams.height = (int) currentValue;
                mScroll.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimaEnd = true;
                // The end handler flips state from isShow rather than isExpand: after an expand,
                // isShow becomes true, mAnimCount goes from 0 to 1 and preposition records the
                // tab; after a collapse, isShow becomes false, the count returns to 0 and
                // mypreposition records the tab.
                if (isShow) {
                    isShow = false;
                    mAnimCount--;
                    mypreposition = index;
                } else {
                    isShow = true;
                    mAnimCount++;
                    preposition = index;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimaEnd = false;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                isAnimaEnd = false;
            }
        });
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();

    }
    /**
     * Collapses the panel that preposition says is open and resets that tab to black with the down
     * arrow; does nothing while an animation runs.
     */
    public void closeAllAnimation(){
        if (!isAnimaEnd) {
            return;
        }
        Log.d("kkk","preposition = "+preposition);
        initAnimator(false,preposition);
        tvlist.get(preposition).setTextColor(Color.BLACK);
        tvlist.get(preposition).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
    }
    /**
     * Fetches the category list; on success it stops the polling timer, keeps the model for
     * initAllTitleData, and on the first success sets up tabs and dropdowns. Failures do nothing,
     * so the timer tries again five seconds later.
     */
    public void initData(){
       ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
           @Override
           public void onSuccess(CategoryListModel categoryListModel) {
               /**
                * 成功获取分类目录数据后停止定时器任务
                */
               stopTimer();
               Log.d("skt",categoryListModel.toString());
               LiveFragment.this.categoryListModel = categoryListModel;
               if (!isSuccess) {
                   // With two categories the third tab is hidden; with one, the second and third
                   // are hidden. Example: a list of size 2 fills tabs 0 and 1 and hides
                   // mTvAbility.
                   if (categoryListModel.getProductTypeList().size() == 2) {
                       mTvAbility.setVisibility(View.GONE);
                   }
                   if (categoryListModel.getProductTypeList().size() == 1) {
                       mTvManager.setVisibility(View.GONE);
                       mTvAbility.setVisibility(View.GONE);
                   }

                   for (int i = 0; i < categoryListModel.getProductTypeList().size(); i++) {
                       // cur must equal i here because AddTextViewToParentView adds entries to
                       // list.get(cur).
                       cur = i;
                       final CategoryListModel.CategoryListBean model = (CategoryListModel.CategoryListBean) categoryListModel.getProductTypeList().get(i);
                       tvlist.get(cur).setText(model.getName());
                       Log.d("skt",model.getName());
                       // Dropdown entries are built with the activity as context, so they are
                       // skipped when the activity is gone or finishing.
                       if (getActivity()!=null && !getActivity().isFinishing()) {
                           AddTextViewToParentView(cur, model);
                       }
                   }
               }
               // Set on every success, so later responses only update categoryListModel.
               isSuccess = true;
           }

           @Override
           public void onTokenFail() {

           }

           @Override
           public void onFailure(int statusCode, String msg) {
           }
       });
    }
    /**
     * Does nothing if a timer already exists; the task runs on the Timer's own thread, first at
     * once and then every 5000 ms until stopTimer.
     */
    public void startTimer(){
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    initData();
                }
            }, 0, 5000);
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // Cancelling and nulling lets a later startTimer create a fresh Timer, since a cancelled
        // Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Like initData, but it applies the tab hiding on every success, stores the model in
     * ClassRoomPreferences and the field only on the first success, and leaves the timer running.
     */
    public void RequestLiveListAgain(){
        ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onSuccess(CategoryListModel categoryListModel) {
                Log.d("skt",categoryListModel.toString());
                if (categoryListModel.getProductTypeList().size()==2){
                    mTvAbility.setVisibility(View.GONE);
                }
                if (categoryListModel.getProductTypeList().size()==1){
                    mTvManager.setVisibility(View.GONE);
                    mTvAbility.setVisibility(View.GONE);
                }

                if (!isSuccess) {
                    ClassRoomPreferences.setCategoryListData(categoryListModel);
                    LiveFragment.this.categoryListModel = categoryListModel;
                    for (int i=0;i<categoryListModel.getProductTypeList().size();i++){
                        cur = i;
                        final CategoryListModel.CategoryListBean model = (CategoryListModel.CategoryListBean) categoryListModel.getProductTypeList().get(i);
                        tvlist.get(cur).setText(model.getName());
                        Log.d("skt",model.getName());
                        if (getActivity()!=null && !getActivity().isFinishing()) {
                            AddTextViewToParentView(cur, model);
                        }
                    }
                    isSuccess = true;
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /**
     * Fills list.get(cur) with size+1 entries: first a fixed entry that clears productType, then
     * one entry per sub-type with a 1-pixel divider under it. Example: three sub-types give four
     * text entries and three dividers. Each click shows the choice on tab index, restores the
     * previously collapsed tab's name, collapses the panel and reloads page 1.
     */
    public void AddTextViewToParentView(final int index,final CategoryListModel.CategoryListBean model){
        /**
         * 写code的方式添加子线性布局及分割线
         */
        LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are pixels: 30 on the left and 20 above and below each entry; both params
        // objects are shared by all entries of this container.
        params_text.setMargins(30,20,0,20);
        params_line.height = 1;
        for (int i=0;i<model.getSmallTypeList().size()+1;i++) {
            if (i == 0) {
                final TextView tv = new TextView(getActivity());
                tv.setLayoutParams(params_text);
                tv.setText("全部");
                tv.setTextSize(16);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fixed entry shows the category name again on its tab and removes the
                        // sub-type filter.
                        tvlist.get(index).setText(model.getName());
                        Log.d("sss","index = "+index+";preindex = "+preposition);
                        initAllTitleData(index);
                        initAnimator(false, index);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
                        productType = null;
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                });
                list.get(cur).addView(tv);
            } else {
                final TextView tvb = new TextView(getActivity());
                View line = new View(getActivity());
                line.setBackgroundResource(R.color.wanglai_color_gray);
                line.setLayoutParams(params_line);
                tvb.setLayoutParams(params_text);
                tvb.setText(((CategoryListModel.CategorySubListBean) model.getSmallTypeList().get(i - 1)).getName());
                tvb.setTextSize(16);
                // currentPos is i, so currentPos - 1 is the sub-type's position in
                // getSmallTypeList.
                final int currentPos = i;
                tvb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvlist.get(index).setText(tvb.getText());
                        Log.d("sss","index = "+index+";preindex = "+preposition);
                        // initAllTitleData runs before the collapse, so mypreposition still holds
                        // the tab that closed last time.
                        initAllTitleData(index);
                        initAnimator(false, index);
                        tvlist.get(index).setTextColor(Color.BLACK);
                        tvlist.get(index).setCompoundDrawablesWithIntrinsicBounds(null,null,nomal,null);
                        productType = ((CategoryListModel.CategorySubListBean) model.getSmallTypeList().get(currentPos - 1)).getId();
                        mHelper.resetView();
                        mHelper.loadingStart(1);
                    }
                });
                list.get(cur).addView(tvb);
                list.get(cur).addView(line);
            }
        }
    }

    /**
     * Resets the label of the tab that closed last, mypreposition, to its category name when a
     * choice is made under a different tab. Example: after choosing under tab 0 and then opening
     * tab 1, a choice in tab 1 returns tab 0 to its category name. Nothing happens for the same
     * tab, before any collapse (-1), or when the index is past the end of the category list.
     */
    public void initAllTitleData(int position){
        if (position==mypreposition){

        }else {
            if (mypreposition!=-1) {
                if (categoryListModel.getProductTypeList().size()>mypreposition) {
                    CategoryListModel.CategoryListBean model = (CategoryListModel.CategoryListBean) categoryListModel.getProductTypeList().get(mypreposition);
                    if (model != null) {
                        tvlist.get(mypreposition).setText(model.getName());
                    }
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the payment receiver and stops polling when the fragment leaves its
        // activity.
        getActivity().unregisterReceiver(receiver);
        stopTimer();
    }
}
