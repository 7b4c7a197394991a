/*
 * Builds a home screen for short course videos: a paged video list with a header that holds a
 * banner, a list of module sections and a sort bar. A second copy of the sort bar sits outside the
 * list. initViewsAndEvents binds the views and then calls initRecycleView, which wires
 * PullRefreshAndLoadMoreHelper and starts page 1; every page-1 load also reloads banner and module
 * data. Like taps go through generaladdOrDeleteDianzan, which flips the like flag and count in
 * either dataArray (module sections) or the grid adapter's list. The field type records which list
 * a detail screen was opened from, so onMessageEvent can later apply like or watch-count events to
 * that list.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeFooterModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeGuessModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassDetailsActivity;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassLabelActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGrild2Adapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeModelAdapter;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * Lazy fragment and click handler for both copies of the sort bar; the host Activity must
 * implement OnFragmentInteractionListener or attaching fails.
 */
public class MicroClassHomeFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Set in onAttach; receives scroll-driven hide calls from the list and banner data from
     * loadBannerData.
     */
    OnFragmentInteractionListener mListener;
    /**
     * Sort key sent with every page request. setCurrentYear switches it among NEW, HOT and ZAN,
     * then reloads page 1 so the list matches the highlighted button.
     */
    private String order = "NEW";
    private FrameLayout fragment_class_home;
    private RecyclerView rlv_micro_class_home_model_view;
    private CommonBannerView fbBannerPager;
    /**
     * The first is the grid bound inside the header; the second is the main paged list that every
     * scroll and click path below works on.
     */
    private RecyclerView rlv_class_grid_view, rlv_micr_class_fragment_square_message;
    private MultiStateView llState, micr_class_fragment_multiStateView;
    private PtrClassicCustomFrameLayout micr_class_fragment_ptrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MicroClassHomeGrild2Adapter adapter;
    private MicroClassHomeModelAdapter microClassHomeModelAdapter;
    /**
     * Module sections from the last successful loadDataModel. It stays null until that request
     * succeeds, and the guess, like and event handlers all edit it in place before pushing it back
     * through microClassHomeModelAdapter.setList.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean> dataArray;
    /**
     * Holds only the most recently loaded page, so the like handlers read adapter.getList() to
     * find rows instead.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;
    /**
     * Header inflated in initRecycleView and handed to addHeaderView, which binds the banner, grid
     * and module views.
     */
    private View mHeaderView;
    /**
     * Inner sort bar, added to the list as a header through mHelper; its buttons are the copies
     * without the "1" suffix.
     */
    private View mTopBarView;
    /**
     * Running sum of vertical scroll deltas; for example, dy of 30 then -10 leaves it at 20.
     */
    private int mHeight = 0;
    private int mHeight1 = 0;
    /**
     * Fixed sort bar outside the list; the scroll listener shows it whenever the list reports a
     * first visible position.
     */
    private FrameLayout flOutSideBar;
    /**
     * Each pair is one sort option: the plain id lives in mTopBarView and the "1" id lives in the
     * fragment layout, and setCurrentYear always updates both.
     */
    private ImageView iv_micro_class_newest, iv_micro_class_newest1;
    private ImageView iv_micro_class_hottest, iv_micro_class_hottest1;
    private ImageView iv_micro_class_like, iv_micro_class_like1;
    private ImageView iv_micro_class_top_img;
    private View mFooterView;
    /**
     * Cleared by the outside sort buttons and set back to true when the scroll listener finds no
     * visible item.
     */
    private boolean flag = true;
    /**
     * Which list a detail screen was opened from: -1 for the grid, 1, 4, 5 or 6 for a module
     * section. onMessageEvent uses it to choose which rows to update; the default 0 matches no
     * branch there.
     */
    private int type;
    /**
     * Total time 100 ms with a 1000 ms tick interval, so once started it finishes without ticking
     * and hides the fixed outside bar.
     */
    CountDownTimer timer = new CountDownTimer(100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Cancel inside onFinish stops the timer so it does not run again before the bar is
            // hidden.
            timer.cancel();
            flOutSideBar.setVisibility(View.GONE);
        }
    };


    /**
     * Only event code 100 reacts: the helper is reset and page 1 reloaded, which through
     * loadListData also reloads banner and module data.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 100) {
            Log.e("gadgsad", "adfasdfasdf");
            mHelper.resetView();
            mHelper.loadingStart(1);
        }
    }

    /**
     * Captures the host as the listener; any host that lacks the interface gets a RuntimeException
     * at attach time, so later calls on mListener can assume it is set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * @param order
     * ZAN点赞 NEW最新 HOT最热
     */
    public static MicroClassHomeFragment newInstance(String order) {
        // The value goes into the fragment arguments under "order", which Android keeps across
        // fragment recreation.
        MicroClassHomeFragment fragment = new MicroClassHomeFragment();
        Bundle args = new Bundle();
        args.putString("order", order);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_micro_class_home;
    }

    /**
     * findById must run before initRecycleView, because initRecycleView uses the list, refresh
     * frame and state view bound there, and setCurrentYear touches the outside-bar images.
     */
    @Override
    protected void initViewsAndEvents() {
        getArguments().getString("order");
        findById();
        initRecycleView();
    }

    /**
     * Public hook for the host to animate the main list back to its first row; the null check
     * covers calls made before the views are bound.
     */
    public void scroolViewTop() {
        if (rlv_micr_class_fragment_square_message != null) {
            rlv_micr_class_fragment_square_message.smoothScrollToPosition(0);
        }
    }

    /**
     * Binds views from the fragment layout and registers this fragment as click listener on the
     * outside sort buttons and the top image.
     */
    private void findById() {
        micr_class_fragment_multiStateView = $(R.id.micr_class_fragment_multiStateView);
        micr_class_fragment_ptrFrame = $(R.id.micr_class_fragment_ptrFrame);
        rlv_micr_class_fragment_square_message = $(R.id.rlv_micr_class_fragment_square_message);
        flOutSideBar = $(R.id.fl_outside_fixed);
        iv_micro_class_top_img = $(R.id.iv_micro_class_top_img);
        iv_micro_class_newest1 = $(R.id.iv_micro_class_newest1);
        iv_micro_class_newest1.setOnClickListener(this);
        iv_micro_class_hottest1 = $(R.id.iv_micro_class_hottest1);
        iv_micro_class_hottest1.setOnClickListener(this);
        iv_micro_class_like1 = $(R.id.iv_micro_class_like1);
        iv_micro_class_like1.setOnClickListener(this);
        iv_micro_class_top_img.setOnClickListener(this);
    }


    /**
     * Order matters: the header is bound and its requests started first, then the grid adapter and
     * helper are built, page 1 is requested, and only then is the inner sort bar added as a
     * header.
     */
    private void initRecycleView() {
        // Inflated without a parent because the list and helper attach these views later.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.micro_class_home_header_view, null);
        mTopBarView = LayoutInflater.from(mContext).inflate(R.layout.micro_class_inside_fixed_bar, null);
        addHeaderView(mHeaderView);
        iv_micro_class_newest = mTopBarView.findViewById(R.id.iv_micro_class_newest);
        iv_micro_class_newest.setOnClickListener(this);
        iv_micro_class_hottest = mTopBarView.findViewById(R.id.iv_micro_class_hottest);
        iv_micro_class_hottest.setOnClickListener(this);
        iv_micro_class_like = mTopBarView.findViewById(R.id.iv_micro_class_like);
        iv_micro_class_like.setOnClickListener(this);
        // videoList is still null at this point; rows arrive later when mHelper.loadingSuccess
        // receives each page.
        adapter = new MicroClassHomeGrild2Adapter(getActivity(), videoList, 2, "");
        rlv_micr_class_fragment_square_message.setAdapter(adapter);
        // The helper owns paging. It calls loadListData with the page to fetch, and page 1 also
        // refreshes banner and module data, so a pull-to-refresh reloads the whole screen.
        mHelper = new PullRefreshAndLoadMoreHelper<MicroClassHomeHeaderModel.DataArrayBean.ListBean>(mContext, rlv_micr_class_fragment_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int currentPage) {
                loadData(currentPage, order);
                if (currentPage == 1) {
                    loadBannerData();
                    loadDataModel();
                }
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Returns false for every call; the helper decides what that means for pulls.
                return false;
            }
        });
        // Attaches pull-to-refresh, the load-more footer and the first-load/failure state view,
        // then starts page 1.
        mHelper.addPullToRefrensh(micr_class_fragment_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_fragment_multiStateView);
        mHelper.loadingStart(1);
        mHelper.addHeader(mTopBarView);
        // Drives the host's top-bar behaviour and the outside sort bar from the list's scroll
        // position.
        rlv_micr_class_fragment_square_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mHeight = mHeight + dy;
                Log.e("TAG:dx：", "dx:" + dx);
                recyclerView.canScrollVertically(-1);
                RecyclerView.LayoutManager layoutmanager = recyclerView.getLayoutManager();
                // Everything below needs LinearLayoutManager position lookups; any other layout
                // manager skips it.
                if (layoutmanager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) layoutmanager;
                    int firstCompletelyItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletelyItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    //这个是完全显示第一个的时候
                    if (firstCompletelyItemPosition == 0) {
                        // hide(true) only while item 0 is completely on screen; any scroll past it
                        // sends hide(false).
                        mListener.hide(true);
                    } else {
                        mListener.hide(false);
                    }

                    //把第一个可见条目估算出的滚动距离通知给宿主
                    View view = layoutmanager.findViewByPosition(firstVisibleItemPosition);
                    // Top and height of the first visible child feed the scrolled-distance
                    // estimate below.
                    int top = view.getTop();
                    int height = view.getHeight();
                    // a is used only in the log line.
                    int a = firstVisibleItemPosition / 2;
                    // Estimates the scrolled distance by assuming every row above has the first
                    // visible row's height: height 300, first position 2 and top -50 give 600 + 50
                    // = 650.
                    int b = (height * firstVisibleItemPosition) - top;

                    Log.e("TAG", "TAG1234567890:" + a + "fafda" + b);
                    // Sends the same estimate to the host on every scroll callback.
                    mListener.hide((height * firstVisibleItemPosition) - top);
                    // findFirstVisibleItemPosition returns -1 when nothing is visible, so the
                    // outside bar shows whenever any item is on screen and hides, resetting flag,
                    // otherwise.
                    if (firstVisibleItemPosition >= 0) {
                        flOutSideBar.setVisibility(View.VISIBLE);
                        Log.e("afasdfas", "asfdasdf");
                    } else {
                        flOutSideBar.setVisibility(View.GONE);
                        flag = true;
                        Log.e("afasdfas", "asfdasdf2");
                    }
                }
            }
        });
        // In the grid adapter's callback, isZan true opens the detail page and marks the grid (-1)
        // as its source. false sends a like request with type 4 and flags false, so the grid list
        // is updated.
        adapter.setCallback(new MicroClassHomeGrild2Adapter.OnClickListener() {
            @Override
            public void onClick(String id, String amount, int type, boolean isZan) {
                if (isZan) {
                    MicroClassHomeFragment.this.type = -1;
                    MicroClassDetailsActivity.actionStart(mContext, id);
                } else {
                    // amount must be a decimal integer string, or parseInt throws before any
                    // request is made.
                    generaladdOrDeleteDianzan(id, 4, Integer.parseInt(amount), false);
                }
            }
        });
    }

    /**
     * Reads the default display metrics and returns the screen height in pixels.
     */
    private int getHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }


    /**
     * Views must be bound from the header before the requests start, because the callbacks write
     * into rlv_micro_class_home_model_view and fragment_class_home.
     */
    private void addHeaderView(View mHeaderView) {
        rlv_class_grid_view = mHeaderView.findViewById(R.id.rlv_class_grid_view);
        fbBannerPager = mHeaderView.findViewById(R.id.fb_banner_pager);
        fragment_class_home = mHeaderView.findViewById(R.id.fragment_class_home);
        rlv_micro_class_home_model_view = mHeaderView.findViewById(R.id.rlv_micro_class_home_model_view);
        loadBannerData();
        loadDataModel();
        bannerPager();
    }

    //根据轮播图的结果显示或隐藏头部
    private void bannerPager() {
        // The banner widget fetches its own data for the "microClass" key and reports the result
        // through the item listener below.
        fbBannerPager.postUrlData("microClass");
        // The listener's string is a load result: "success" shows the header container and any
        // other value hides it. A null string would throw on equals.
        fbBannerPager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                if (type.equals("success")) {
                    fragment_class_home.setVisibility(View.VISIBLE);
                } else {
                    fragment_class_home.setVisibility(View.GONE);
                }
            }
        });
    }

    //加载首页模块数据
    private void loadDataModel() {
        // Success stores the sections and rebuilds the module list. Failure and token failure do
        // nothing, so the previous dataArray and adapter stay in place.
        ClassRoomRequestApi.getPortalVideoList_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeHeaderModel>() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(MicroClassHomeHeaderModel microClassHomeBannerModel) {
                // Kept so loadGuessVideo, the like handler and onMessageEvent can edit these
                // sections later.
                dataArray = microClassHomeBannerModel.getDataArray();
                setModelView(microClassHomeBannerModel.getDataArray());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Creates a new adapter on each call, so every reload of modules replaces the previous adapter
     * and its callback.
     */
    private void setModelView(List<MicroClassHomeHeaderModel.DataArrayBean> data) {
        microClassHomeModelAdapter = new MicroClassHomeModelAdapter(mContext, data);
        // Default item params are full width and wrap content, so section rows fill the header's
        // width.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // Turning off change animations stops the cross-fade that SimpleItemAnimator plays when an
        // item is rebound after setList.
        RecyclerView.ItemAnimator animator = rlv_micro_class_home_model_view.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        microClassHomeModelAdapter.setHasStableIds(true);
        rlv_micro_class_home_model_view.setLayoutManager(linearLayoutManager);
        // The module list sits inside the header of the main list, so nested scrolling is off and
        // only the outer list scrolls.
        rlv_micro_class_home_model_view.setNestedScrollingEnabled(false);
        rlv_micro_class_home_model_view.setAdapter(microClassHomeModelAdapter);
        // An empty id with type 6 asks for a new batch of guessed videos; an empty id with any
        // other type does nothing. With an id, isZan true sends a like for section types 1, 4, 5
        // and 6, and otherwise type picks the screen to open.
        microClassHomeModelAdapter.setCallback(new MicroClassHomeModelAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String amount, int type, boolean isZan) {
                if (TextUtils.isEmpty(id)) {
                    if (type == 6) {
                        loadGuessVideo();
                    }
                } else {
                    if (isZan) {
                        if (type == 1 || type == 4 || type == 5 || type == 6) {
                            // flags true sends the result to the module sections; the request type
                            // is 4 whatever the section type.
                            generaladdOrDeleteDianzan(id, 4, Integer.parseInt(amount), true);
                        }
                    } else {
                        switch (type) {
                            case 1:
                            case 6:
                                // Records the section type so a later MicroEvents from the detail
                                // screen is applied to module sections.
                                MicroClassHomeFragment.this.type = type;
                                MicroClassDetailsActivity.actionStart(mContext, id);
                                break;
                            case 2:
                                // Type 2 opens the special-course list with id and amount; the
                                // like flag is not used.
                                CurrencyListActivity.actionStart(mContext, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, id, amount);
                                break;
                            case 3:
                                // Type 3 passes amount before id to the label screen.
                                MicroClassLabelActivity.actionStart(mContext, amount, id);
                                break;
                            case 4:
                            case 5:
                                MicroClassHomeFragment.this.type = type;
                                MicroClassDetailsActivity.actionStart(mContext, id);
                                break;

                        }
                    }
                }

            }
        });
    }


    //轮播图接口
    private void loadBannerData() {
        // Forwards the banner model to the host when a listener is present; failure and token
        // failure are ignored.
        ClassRoomRequestApi.getPortalRecommendTypeInfo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeBannerModel>() {
            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(MicroClassHomeBannerModel microClassHomeBannerModel) {
                if (mListener != null) {
                    mListener.upDataBanaer(microClassHomeBannerModel);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Requests one page in the given order. Failure shows the message and tells the helper the
     * load failed; success gives the helper the rows and the total page count.
     */
    private void loadData(int page, final String order) {
        ClassRoomRequestApi.getMoreGoodVideo_v31(page, order, new BaseRequestApi.ResponseMoldel<MicroClassHomeFooterModel>() {
            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 200);
                mHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(MicroClassHomeFooterModel microClassHomeFootModel) {
                // Overwritten on each success, so it never holds more than the latest page.
                videoList = microClassHomeFootModel.getVideoList();
                mHelper.loadingSuccess(videoList, microClassHomeFootModel.getPageCount());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //换一批猜你喜欢
    private void loadGuessVideo() {
        // Swaps in a new video list for every section whose type is "6" and whose list is not
        // null, then pushes dataArray to the adapter. Sections with a null list are left alone.
        ClassRoomRequestApi.changeGuessVideo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeGuessModel>() {
            @Override
            public void onFailure(int code, String message) {
                mToast.showMessage(message, 200);
            }

            @Override
            public void onSuccess(MicroClassHomeGuessModel microClassHomeGuessModel) {
                // dataArray is set here, because this request is only started from the module
                // adapter's callback, which exists only after loadDataModel succeeded.
                for (int i = 0; i < dataArray.size(); i++) {
                    if (dataArray.get(i).getType().equals("6")) {
                        if (dataArray.get(i).getList() != null) {
                            dataArray.get(i).getList().clear();
                            dataArray.get(i).setList(microClassHomeGuessModel.getVideoList());
                            microClassHomeModelAdapter.setList(dataArray);
                            Log.e("afadfadfasdfadfas", "asdfadfasdfasdfasdfasdfasdfasfd2");
                        }
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 所有类型的点赞
     */
    private void generaladdOrDeleteDianzan(final String id, final int type, final int amount, final boolean flags) {
        // A null user info means nobody is logged in: the login screen opens with a toast and no
        // request is sent. Request failures are ignored, so local data changes only after the
        // server reports success.
        if (UserPreferences.getUserInfo() != null) {
            ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, amount, new BaseRequestApi.ResponseMoldel<Object>() {
                @Override
                public void onFailure(int code, String message) {
                }

                @Override
                public void onSuccess(Object object) {
                    // flags true updates module sections of types 6, 1, 4 and 5; false updates the
                    // grid adapter's rows. An id that appears in several sections is toggled in
                    // each of them.
                    if (flags) {
                        for (int i = 0; i < dataArray.size(); i++) {
                            if (dataArray.get(i).getType().equals("6")) {
                                for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                    if (id.equals(dataArray.get(i).getList().get(k).getId())) {
                                        // The flag flips first, and the count reads the new flag:
                                        // isZan "0" with amount "12" becomes "1" with "13", while
                                        // "1" with "13" becomes "0" with "12". Any value other
                                        // than "0" becomes "0".
                                        dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                        dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                        // Pushed after each matching row, so a section with
                                        // several matches triggers several adapter updates.
                                        microClassHomeModelAdapter.setList(dataArray);
                                    }
                                }
                            } else if(dataArray.get(i).getType().equals("1")) {
                                for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                    if (id.equals(dataArray.get(i).getList().get(k).getId())) {
                                        dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                        dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                        microClassHomeModelAdapter.setList(dataArray);
                                    }
                                }
                            }else if(dataArray.get(i).getType().equals("4")) {
                                for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                    if (id.equals(dataArray.get(i).getList().get(k).getId())) {
                                        dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                        dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                        microClassHomeModelAdapter.setList(dataArray);
                                    }
                                }
                            }else if(dataArray.get(i).getType().equals("5")) {
                                for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                    if (id.equals(dataArray.get(i).getList().get(k).getId())) {
                                        dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                        dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                        microClassHomeModelAdapter.setList(dataArray);
                                    }
                                }
                            }
                        }
                    } else {
                        // Every grid row with a matching id is toggled, then the adapter gets its
                        // own list back once to redraw.
                        for (int n = 0; n < adapter.getList().size(); n++) {
                            if (id.equals(adapter.getList().get(n).getId())) {
                                adapter.getList().get(n).setIsZan(adapter.getList().get(n).getIsZan().equals("0") ? "1" : "0");
                                adapter.getList().get(n).setAmount(adapter.getList().get(n).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(n).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(n).getAmount()) + 1) + "");
                            }
                        }
                        adapter.setList(adapter.getList());
                    }
                }

                @Override
                public void onTokenFail() {
                }
            });
        } else {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner-bar buttons only change the sort. Outside-bar buttons also clear flag and jump to the
     * first row without animation, so the new page appears from the top.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_micro_class_newest) {
            setCurrentYear(0);
        } else if (v.getId() == R.id.iv_micro_class_hottest) {
            setCurrentYear(1);
        } else if (v.getId() == R.id.iv_micro_class_like) {
            setCurrentYear(2);
        } else if (v.getId() == R.id.iv_micro_class_newest1) {
            setCurrentYear(0);
            flag = false;
            if (rlv_micr_class_fragment_square_message != null) {
                rlv_micr_class_fragment_square_message.scrollToPosition(0);
            }
        } else if (v.getId() == R.id.iv_micro_class_hottest1) {
            setCurrentYear(1);
            flag = false;
            if (rlv_micr_class_fragment_square_message != null) {
                rlv_micr_class_fragment_square_message.scrollToPosition(0);
            }
        } else if (v.getId() == R.id.iv_micro_class_like1) {
            setCurrentYear(2);
            flag = false;
            if (rlv_micr_class_fragment_square_message != null) {
                rlv_micr_class_fragment_square_message.scrollToPosition(0);
            }
        }


    }

    /**
     * Resets all six buttons to their unselected images, then highlights the chosen pair in both
     * bars so the two copies stay in sync. It also sets order and reloads page 1, which refreshes
     * banner and modules too. An index outside 0 to 2 leaves everything unselected and order
     * unchanged but still reloads.
     */
    private void setCurrentYear(int idx) {
        iv_micro_class_newest.setImageResource(R.drawable.micro_class_newest_nor);
        iv_micro_class_newest1.setImageResource(R.drawable.micro_class_newest_nor);
        iv_micro_class_hottest.setImageResource(R.drawable.micro_class_hottest_nor);
        iv_micro_class_hottest1.setImageResource(R.drawable.micro_class_hottest_nor);
        iv_micro_class_like.setImageResource(R.drawable.micro_class_like_nor);
        iv_micro_class_like1.setImageResource(R.drawable.micro_class_like_nor);
        switch (idx) {
            case 0:
                order = "NEW";
                iv_micro_class_newest.setImageResource(R.drawable.micro_class_newest);
                iv_micro_class_newest1.setImageResource(R.drawable.micro_class_newest);

                break;
            case 1:
                order = "HOT";
                iv_micro_class_hottest.setImageResource(R.drawable.micro_class_hottest);
                iv_micro_class_hottest1.setImageResource(R.drawable.micro_class_hottest);
                break;
            case 2:
                order = "ZAN";
                iv_micro_class_like.setImageResource(R.drawable.micro_class_like);
                iv_micro_class_like1.setImageResource(R.drawable.micro_class_like);

                break;

        }
        mHelper.loadingStart(1);
    }

    /**
     * Host contract. This fragment calls hide(boolean) for the top-of-list state, hide(int) with
     * the estimated scroll distance, and upDataBanaer with banner data.
     */
    public interface OnFragmentInteractionListener {
        void hide(boolean sHide, int x, int y);

        void hide(boolean sHide, int x);

        void hide(int x);

        void hide(boolean sHide);

        void upDataBanaer(MicroClassHomeBannerModel microClassHomeBannerModel);
    }

    /**
     * EventBus delivers these on the main thread, so the adapters can be updated directly. Type
     * "1" flips a like and adjusts its count, type "2" sets the watch count to num, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroEvents microEvents) {

        switch (microEvents.type) {
            case "1":
                // -1 means the detail screen was opened from the grid, so the grid's rows with a
                // matching id are updated.
                if (this.type == -1) {
                    for (int n = 0; n < adapter.getList().size(); n++) {
                        if (microEvents.id.equals(adapter.getList().get(n).getId())) {
                            adapter.getList().get(n).setIsZan(adapter.getList().get(n).getIsZan().equals("0") ? "1" : "0");
                            adapter.getList().get(n).setAmount(adapter.getList().get(n).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(n).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(n).getAmount()) + 1) + "");
                            adapter.setList(adapter.getList());
                        }
                    }
                }else {
                    // Any other source value walks every section; the check on this.type is made
                    // per section rather than on the section's own type, so a match in any section
                    // is updated.
                    for (int i = 0; i < dataArray.size(); i++) {
                        // This.type values other than 1, 4, 5 and 6, such as the default 0, update
                        // nothing.
                        if (this.type == 6) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    // Same flip-then-count order as in generaladdOrDeleteDianzan:
                                    // "0" with "7" becomes "1" with "8".
                                    dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (this.type == 1) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (this.type == 4) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (this.type == 5) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setIsZan(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? "1" : "0");
                                    dataArray.get(i).getList().get(k).setAmount(dataArray.get(i).getList().get(k).getIsZan().equals("0") ? (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) - 1) + "" : (Integer.parseInt(dataArray.get(i).getList().get(k).getAmount()) + 1) + "");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        }
                    }
                }
                break;
            case "2":
                // Watch-count updates use the same source selection as likes: the grid for -1,
                // module sections for 1, 4, 5 and 6.
                if (this.type == -1) {
                    for (int n = 0; n < adapter.getList().size(); n++) {
                        if (microEvents.id.equals(adapter.getList().get(n).getId())) {
                            // num is stored as given, with no parsing, so any string reaches the
                            // row.
                            adapter.getList().get(n).setWatchAmount(microEvents.num);
                            adapter.setList(adapter.getList());
                        }
                    }
                }else {
                    for (int i = 0; i < dataArray.size(); i++) {
                        if (this.type == 6) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setWatchAmount(microEvents.num);
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (this.type == 1) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setWatchAmount(microEvents.num);
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (this.type == 4) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setWatchAmount(microEvents.num);
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (this.type == 5) {
                            for (int k = 0; k < dataArray.get(i).getList().size(); k++) {
                                if (microEvents.id.equals(dataArray.get(i).getList().get(k).getId())) {
                                    dataArray.get(i).getList().get(k).setWatchAmount(microEvents.num);
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        }
                    }
                }
                break;

        }

    }


    /**
     * Event payload: id must match a row id and must not be null because it is compared with
     * equals; type is "1" for a like flip or "2" for a watch count; num is read only for type "2".
     */
    public static class MicroEvents {
        public String id;
        public String type;
        public String num;
    }

    /**
     * Lazy-visibility hooks do no work; loading starts in initViewsAndEvents instead.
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
}
