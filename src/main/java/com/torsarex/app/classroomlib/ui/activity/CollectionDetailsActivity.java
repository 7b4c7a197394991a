/*
 * Shows one video collection: a header with title, watch count, expert and summary text and a
 * like/favorite/share bar, a list of its videos, and a comment pager with an input box under the
 * list. Both network loads use id_2, which getBundleExtras reads from the "id" extra. A successful
 * video-list load builds the comment fragment through initTabView, and only after that can a sent
 * comment refresh it. The static sharevideoId links share taps to onMessageEvent, which decides
 * whether a single video or the whole collection gets its share count bumped and reported.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.analysislib.config.AnalysisRequestConst;
import com.torsarex.app.analysislib.net.AnalysisRequestEntityBuilder;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.model.CollectionDetailsBean;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.ui.adapter.CollectionHaveAChatListAdapter;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatDetailDisscussTwoFragment;
import com.torsarex.app.classroomlib.ui.widgets.baseview.BaseMultipleOptionView;
import com.torsarex.app.classroomlib.utils.DensityUtils;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.FixScrollViewPager;
import com.torsarex.app.frameworklib.ui.widgets.fixvsv.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZMediaManager;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZUtils;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerManager;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * The route string must match the path built in both actionStart overloads, since ARouter resolves
 * the activity by this path.
 */
@Route(path = "/ClassroomLib/CollectionDetailsActivity")

public class CollectionDetailsActivity extends BaseActivity implements HaveAChatDetailDisscussTwoFragment.OnFragmentInteractionListener, HaveAChatDetailDisscussTwoFragment.OnFreshCommentNumactionListener {
    /**
     * Shows the comment total written by fresh, wrapped in parentheses.
     */
    private TextView commentnum;
    private TextView tv_message_in;
    private ImageView iv_message_in;
    private TextView tv_watch_count;
    private TextView tv_content;
    private TextView tv_content_experts;
    private BaseMultipleOptionView bmov_view;
    private LinearLayout ll_message_in;
    private HaveAChatDetailDisscussTwoFragment disFragment;
    /**
     * Replaced wholesale on each successful list load; the adapter is created with this initial
     * empty list and later given the new one through setLists.
     */
    private List<HaveAChatModel.LiaoVideoList> dataList = new ArrayList<>();
    /**
     * Collection id from the launch extras, used for the header request, the list request, the
     * comment fragment, collection shares and posted comments.
     */
    private String id_2;
    RecyclerView rlv_detaild_view;
    private VScrollView scrollView;
    private ImageView title_back;
    private ImageView title_back2;
    private LinearLayout title_bg_linlayout;
    private LinearLayout title_bg_linlayout2;
    CollectionHaveAChatListAdapter haveAChatListAdapter;
    /**
     * Sent as the class id argument of the list request; nothing in this screen changes it from
     * the empty string.
     */
    private String classid = "";
    private TextView title_text;
    private TextView title_text2;
    private FrameLayout fragment_container;
    private FixScrollViewPager view_pager_coolectiom_bottom_list;
    private EmojiconEditText txtCourseDetailComment;
    private TextView txtSend;
    private TextView tv_title;
    private String content;
    private String content_experts;

    /**
     * Expand/collapse toggle for the intro text: true means the next tap collapses it, false means
     * the next tap expands it.
     */
    private boolean flag = true;

    /**
     * Static so other code can set it: a non-empty value makes the next share event count a share
     * for that video, and an empty one counts it for the whole collection.
     */
    public static String sharevideoId = "";
    /**
     * Static text shown in the second title bar when the list request fails.
     */
    public static String title = "";


    /**
     * Starts this screen through ARouter with only the collection id, so isScro keeps its empty
     * default.
     */
    public static void actionStart(Context context, String id) {
        ARouter.getInstance().build("/ClassroomLib/CollectionDetailsActivity").withCharSequence("id", id).navigation();
    }

    private boolean keyBoradInit = false;
    private boolean isloadeddetail = false;

    /**
     * Same as the one-argument overload but also passes isScro, which getBundleExtras stores when
     * present.
     */
    public static void actionStart(Context context, String id, String isScro) {
        ARouter.getInstance().build("/ClassroomLib/CollectionDetailsActivity").withCharSequence("id", id).withCharSequence("isScro", isScro).navigation();
    }

    private String isScro = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        // Only overwrites isScro when the extra exists, so a launch without it leaves the field as
        // "".
        if (extras.getString("isScro") != null) {
            isScro = extras.getString("isScro");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collection_details;
    }

    @Override
    protected void initViewsAndEvents() {
        // Looks up every view used by the listeners and callbacks below; they must all be set
        // before loadHeadData and loadData run, since the callbacks touch them.
        rlv_detaild_view = $(R.id.rlv_detaild_view);
        bmov_view = $(R.id.bmov_view);
        title_back = $(R.id.title_back);
        title_back2 = $(R.id.title_back2);

        title_bg_linlayout = $(R.id.title_bg_linlayout);
        title_bg_linlayout2 = $(R.id.title_bg_linlayout2);
        scrollView = $(R.id.sv_layout);
        tv_title = $(R.id.tv_title);

        title_text = $(R.id.title_text);
        title_text2 = $(R.id.title_text2);
        iv_message_in = $(R.id.iv_message_in);
        tv_content_experts = $(R.id.tv_content_experts);
        tv_content = $(R.id.tv_content);
        tv_message_in = $(R.id.tv_message_in);

        ll_state = $(R.id.ll_state);

        ll_message_in = $(R.id.ll_message_in);
        tv_watch_count = $(R.id.tv_watch_count);
        commentnum = $(R.id.commentnum);

        fragment_container = $(R.id.fragment_container);
        view_pager_coolectiom_bottom_list = $(R.id.view_pager_coolectiom_bottom_list);
        txtSend = $(R.id.txt_send);

        ll_height = $(R.id.ll_height);
        txtCourseDetailComment = $(R.id.txt_course_detail_comment);


        // Tells the custom scroll view which views act as the title area, the content area and the
        // tab area, which it needs to coordinate scrolling with the comment pager.
        scrollView.setTitleView($(R.id.ll_height));
        scrollView.setContentView($(R.id.fragment_container));

        scrollView.setTabView($(R.id.rl_pinglun));
        scrollView.setTabViewClone($(R.id.fragment_container));


        // Material and reward entries of the shared option bar are hidden on this screen.
        bmov_view.findViewById(R.id.rl_material).setVisibility(View.GONE);
        bmov_view.findViewById(R.id.rl_reward).setVisibility(View.GONE);

        // Clears sharevideoId on touch-down, so the share event that follows counts for the
        // collection, not a single video. Returning false lets the touch carry on to the view's
        // other handlers.
        bmov_view.findViewById(R.id.rl_share).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && view.getId() == R.id.rl_share) {
                    CollectionDetailsActivity.sharevideoId = "";
                    bmov_view.openShareDialog();

                }
                return false;
            }
        });

        haveAChatListAdapter = new CollectionHaveAChatListAdapter(mContext, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager layoutManagertwo = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法，不让recyclerView进行滚动
                return false;

            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The non-scrolling manager is the one installed, so the outer VScrollView does all
        // vertical scrolling and the list lays out all its rows inside it.
        rlv_detaild_view.setLayoutManager(layoutManagertwo);
        rlv_detaild_view.setAdapter(haveAChatListAdapter);
        haveAChatListAdapter.setOnScroPlayerListListener(new CollectionHaveAChatListAdapter.OnScroPlayerListListener() {
            @Override
            public void onItemClick(final int position) {
                Log.e("TAG", "sgnsdglasd");
                // Pushes the outer scroll view down before jumping to the tapped row; a position
                // equal to the list size has no row, so it stops there.
                scrollView.scrollBy(0, 1000);
                if (position == haveAChatListAdapter.getList().size()) {
                    return;
                }
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                int widthPixels = metrics.widthPixels;
                // Height of a 16:9 player that spans the screen width minus 10dp. With a width of
                // 1080 and a 10dp value of 30: (1080 - 30) / 16 = 65 by integer division, times 9
                // gives 585. Dividing before multiplying drops the remainder.
                int videoHeight = (widthPixels - DensityUtils.dip2px(mContext, 10)) / 16 * 9;

                LinearLayoutManager layoutManager1 = (LinearLayoutManager) rlv_detaild_view.getLayoutManager();
                // Offset that roughly centres the player vertically: with a screen height of 1920
                // and a player height of 585, (1920 - 585) / 2 - 30 = 637.
                layoutManager1.scrollToPositionWithOffset(position, (metrics.heightPixels - videoHeight) / 2 - 30);
                Handler handler = new Handler();
                // Waits one second so the row can be laid out at its new position before its
                // player is looked up. If the row still isn't attached, findViewByPosition returns
                // null and the caught NullPointerException means nothing starts playing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JZVideoPlayer videoPlayer = rlv_detaild_view.getLayoutManager().findViewByPosition(position).findViewById(R.id.videoplayer);
                            videoPlayer.startVideo();
                        } catch (NullPointerException ex) {
                        }
                    }
                }, 1000);
            }
        });

        // Pull-to-refresh reloads only the header. The list is not reloaded, and the refresh
        // indicator is stopped after a fixed 1000 ms whether or not the request has finished.
        scrollView.setXScrollViewListener(new VScrollView.IXScrollViewListener() {
            @Override
            public void onRefresh() {
                loadHeadData();
                Handler mHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == 1) {
                            scrollView.stopRefresh();
                        }
                        return false;
                    }
                });
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        rlv_detaild_view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 当RecyclerView的item离开屏幕时，如果是正在播放视频的列表项，释放视频
                JZVideoPlayer videoPlayer = view.findViewById(R.id.videoplayer);
                // Rows without a player, or whose player isn't the one currently playing, are left
                // alone.
                if (videoPlayer != null) {

                    // 判断当前播放的数据源是不是这个item的，不是就什么都不做
                    if (!JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                        return;
                    }
                    JZVideoPlayer jzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 2 = 全屏
                    if (jzvd != null && jzvd.currentScreen != 2) {
                        JZVideoPlayer.releaseAllVideos(); //如果此时处于全屏状态则不销毁播放器，继续全屏播放
                    }
                }
            }
        });

        /*返回监听*/
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each tap flips between collapsed (2 lines) and expanded (16 lines) intro text;
        // changTextLine does nothing until loadHeadData has filled both texts, but flag still
        // flips.
        ll_message_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == true) {
                    changTextLine(true);
                    flag = false;
                } else {
                    changTextLine(false);
                    flag = true;
                }
            }
        });
        // Retry on the error page re-runs both requests, as at startup.
        ll_state.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(1);
                loadHeadData();
                mToast.showMessage("加载刷新", 1000);
            }
        });
        // Header and first page of videos are requested at once; the two callbacks can finish in
        // either order.
        loadHeadData();
        loadData(1);
        txtCourseDetailComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) keyBoradInit = true;
            }
        });
        txtCourseDetailComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Send is active only while the box has text: it gets a click listener and the dark
            // color, and with empty text the listener is removed and the hint color is shown.
            // Clearing the box after a successful post therefore turns Send off again.
            @Override
            public void afterTextChanged(Editable s) {
                if (txtCourseDetailComment.getText().length() > 0) {
                    txtSend.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // A logged-out user is sent to login, and nothing is posted.
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                return;
                            }
                            CommitToServer(id_2, txtCourseDetailComment.getText().toString().trim());
                        }
                    });
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_title_color_hei));

                } else {
                    txtSend.setOnClickListener(null);
                    txtSend.setTextColor(getResources().getColor(R.color.haoyigong_classroom_text_hint_color));

                }
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the page has scrolled more than 2000 px and the adapter's static pos marks
                // a row, that row's video is stopped.
                if (CollectionHaveAChatListAdapter.pos != -1 && scrollY > 2000) {
                    RecyclerView.LayoutManager layoutManagerTwo = rlv_detaild_view.getLayoutManager();
                    JZVideoPlayer videoPlayer = layoutManagerTwo.findViewByPosition(CollectionHaveAChatListAdapter.pos).findViewById(R.id.videoplayer);
                    videoPlayer.currentState = 3;
                    haveAChatListAdapter.stopVideo(CollectionHaveAChatListAdapter.pos);
                }
                // Distance over which the top bar fades in: 54.8% of the screen width minus the
                // bar height. With width 1080 and bar height 150 that is 591.84 - 150 = 441.84 px.
                float totalspace = com.torsarex.app.frameworklib.utils.DensityUtils.getDisplayWidth(getContext()) * 0.548f - title_bg_linlayout.getMeasuredHeight();
                if (scrollY <= 0) { //当滑动距离不足1时，隐藏ToolBar
                    title_bg_linlayout.getBackground().mutate().setAlpha(0);
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY <= totalspace && scrollY > 0) {
                    //通过title_bg_linlayout来动态设置ToolBar透明度,这里设置透明度的同时也应该设置标题和按钮的颜色随之变化
                    Drawable back = title_bg_linlayout.getBackground().mutate();
                    // Alpha grows linearly with scroll; scrollY 221 over 441.84 gives about 0.5,
                    // so alpha 127. The float divisor keeps this from truncating to 0.
                    back.setAlpha((int) ((scrollY / totalspace) * 255));
                    title_text.setTextColor(Color.argb((int) ((scrollY / totalspace) * 255), 255, 255, 255));
                } else {
                    // Past the fade distance the bar and title are fully opaque.
                    title_bg_linlayout.getBackground().setAlpha(255);
                    title_text.setTextColor(Color.argb((int) 255, 255, 255, 255));
                }
            }
        });
    }

    /**
     * Hides the soft keyboard on touch-down when the focused view and touch position call for it,
     * then always passes the down event on normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CourseDetailActivity.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    private LinearLayout ll_height;

    private MultiStateView ll_state;


    /**
     * Requests one page of the collection's videos. The loading state is shown only on the first
     * call, since isloadeddetail stays true afterwards, so retries don't flash the loading view
     * again.
     */
    private void loadData(int page) {
        if (!isloadeddetail) {
            ll_state.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        Log.e("TAG", "===================id:" + id_2);
        ClassRoomRequestApi.getHaveAChat_Videolist(page + "", classid+"",id_2,"1", new BaseRequestApi.ResponseMoldel<HaveAChatModel>() {
            @Override
            public void onSuccess(HaveAChatModel result) {
                // Success resets the top bar to transparent and hides the fallback title bar, so
                // the scroll listener's fade takes over.
                title_bg_linlayout.getBackground().mutate().setAlpha(0);
                title_text.setTextColor(Color.argb((int) 0, 255, 255, 255));
                title_bg_linlayout2.setVisibility(View.GONE);
                dataList = result.getLiaoVideoList();
                haveAChatListAdapter.setLists(dataList);
                // Builds a new comment fragment and pager adapter on each successful load.
                initTabView();
                ll_state.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failure shows the error page and the opaque fallback bar titled with the static
                // title, since no header may have loaded.
                ll_state.setViewState(MultiStateView.VIEW_STATE_ERROR);
                title_bg_linlayout.getBackground().mutate().setAlpha(255);
                title_text.setTextColor(Color.argb((int) 255, 255, 255, 255));
                title_bg_linlayout2.setVisibility(View.VISIBLE);
                title_text2.setText(title);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Fetches the collection header and fills the title, watch count, intro text and option bar.
     * Nothing changes on the screen on failure or when the response has no collection.
     */
    private void loadHeadData() {
        ClassRoomRequestApi.getHaveAChat_Headlist(id_2, new BaseRequestApi.ResponseMoldel<CollectionDetailsBean>() {
            @Override
            public void onSuccess(CollectionDetailsBean result) {
                Log.e("TAG", "===tag1:" + new Gson().toJson(result));
                if (!(result == null || result.getLiaoVideo() == null)) {
                    // The title is rendered from HTML: the name in bold, followed by the video
                    // count in a smaller font.
                    String tempshowstr = "<strong><font size=16px>" + result.getLiaoVideo().getName() + "</font></strong><font  size=14px>(共" + result.getLiaoVideo().getVideoNum() + "个视频)</font>";
                    tv_title.setText(Html.fromHtml(tempshowstr));
                    title_text.setText(result.getLiaoVideo().getName());
                    tv_watch_count.setText(result.getLiaoVideo().getWatchAmount() + "");
                    // Broadcasts the collection id with its watch amount placed in the event's
                    // CommentNum field.
                    HaveAChatActivity.CommentEvents events = new HaveAChatActivity.CommentEvents();
                    events.id = result.getLiaoVideo().getId() + "";
                    events.CommentNum = result.getLiaoVideo().getWatchAmount() + "";
                    EventBus.getDefault().post(events);

                    // The intro text and the option bar are set up only when at least one expert
                    // is listed; with no experts both are left as they were.
                    if ((result.getLiaoVideo().getExperts() != null && result.getLiaoVideo().getExperts().size() > 0)) {
                        content_experts = "本期访谈专家:";
                        for (int index = 0; index < result.getLiaoVideo().getExperts().size(); index++) {
                            // Builds one line per expert as name, introduction and honor joined by
                            // commas, with newlines between experts; two experts give
                            // "本期访谈专家:A,a1,a2\nB,b1,b2".
                            content_experts = content_experts + (index > 0 ? "\n" : "") + result.getLiaoVideo().getExperts().get(index).getName();
                            content_experts = content_experts + "," + result.getLiaoVideo().getExperts().get(index).getIntroduce();
                            content_experts = content_experts + "," + result.getLiaoVideo().getExperts().get(index).getUserHonor();
                        }
                        content = "本期摘要:" + result.getLiaoVideo().getIntroduce();
                        // Starts collapsed, and flag = false makes the next tap on ll_message_in
                        // expand it.
                        changTextLine(true);
                        flag = false;
                        // The share link is the share base URL from ClassRoomRequestConst followed
                        // by the collection id, and the 0/1 favorite and like flags become
                        // booleans here.
                        bmov_view.initMultipleOptionViewType(CollectionDetailsActivity.this, result.getLiaoVideo().getId() + "", 17, true, null, result.getLiaoVideo().getDianzanNum(), result.getLiaoVideo().getIsFavorite() == 0 ? false : true, result.getLiaoVideo().getIsDianzan() == 0 ? false : true, true, result.getLiaoVideo().getName(), result.getLiaoVideo().getIntroduceShare(), result.getLiaoVideo().getImage(), ClassRoomRequestConst.HaveAChATShare2_URL + result.getLiaoVideo().getId(), result.getLiaoVideo().getShareNum(), result.getLiaoVideo().getFavoriteNum(), 0);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Log.e("TAG", "errorMsg:" + errorMsg);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Puts one comment fragment for this collection into the pager. The 100 ms delay gives the
     * fragment time to create its view and the scroll view time to measure before its scrollable
     * child and height are read.
     */
    private void initTabView() {
        ScreenUtil.instance(this);
        disFragment = HaveAChatDetailDisscussTwoFragment.newInstance("" + id_2, 13, 3);
        List<Fragment> listviews = new ArrayList<>();
        listviews.add(disFragment);
        MyFragPagerAdapter pgradapter = new MyFragPagerAdapter(getSupportFragmentManager(), listviews);
        view_pager_coolectiom_bottom_list.setAdapter(pgradapter);
        view_pager_coolectiom_bottom_list.setCurrentItem(0);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                View slidableView = disFragment.getSlidableView();
                scrollView.setContentInnerScrollableView(slidableView);
                // The pager is made as tall as the whole scroll view.
                view_pager_coolectiom_bottom_list.setHeight(scrollView.getMeasuredHeight());
            }
        }, 100);
    }

    /**
     * Renders the expert and summary texts with their label prefixes in orange, then either
     * collapses both to 2 lines or expands them to 16 lines, updating the toggle icon and label to
     * match.
     */
    private void changTextLine(boolean isClosed) {
        // Both texts are set only in loadHeadData, so before a header with experts arrives this
        // does nothing.
        if (TextUtils.isEmpty(content_experts)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //创建一个 SpannableStringBuilder对象

        SpannableStringBuilder systemWordsBuilder = new SpannableStringBuilder(content_experts);
        SpannableStringBuilder systemWordsBuilder2 = new SpannableStringBuilder(content);

        //字体颜色
        ForegroundColorSpan noticeColorSpan = new ForegroundColorSpan(Color.parseColor("#F56A23"));

        // Span lengths 7 and 5 are the lengths of the prefixes "本期访谈专家:" and "本期摘要:" that
        // loadHeadData always puts at the start of these strings.
        systemWordsBuilder.setSpan(noticeColorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        systemWordsBuilder2.setSpan(noticeColorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (isClosed) {
            tv_content_experts.setText(systemWordsBuilder);
            tv_content.setText(systemWordsBuilder2);
            tv_content_experts.setMaxLines(2);
            tv_content.setMaxLines(2);
            tv_content.setEllipsize(TextUtils.TruncateAt.END);

            tv_content_experts.setEllipsize(TextUtils.TruncateAt.END);

            iv_message_in.setImageResource(R.drawable.liaoyiliao_zhankai);
            tv_message_in.setText("查看全部介绍");

        } else {
            tv_content_experts.setText(systemWordsBuilder);
            tv_content.setText(systemWordsBuilder2);
            tv_content_experts.setMaxLines(16);
            tv_content.setMaxLines(16);

            tv_content.setEllipsize(TextUtils.TruncateAt.END);
            tv_content_experts.setEllipsize(TextUtils.TruncateAt.END);

            iv_message_in.setImageResource(R.drawable.liaoyiliao_shouqi);
            tv_message_in.setText("收起介绍");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation to the adapter's player, if it has one, so it can handle the
        // full-screen switch.
        if (haveAChatListAdapter.getplayer() != null) {
            haveAChatListAdapter.getplayer().onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen releases every video player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Pager adapter over a fixed list of fragments; here it always holds the single comment
     * fragment.
     */
    private class MyFragPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> listviews;

        public MyFragPagerAdapter(FragmentManager fragmentManager,
                                  List<Fragment> listviews) {
            super(fragmentManager);
            this.listviews = listviews;
        }

        @Override
        public Fragment getItem(int position) {
            return listviews.get(position);

        }

        @Override
        public int getCount() {
            return listviews.size();
        }
    }


    /**
     * Handles event code 9003 by bumping a share count and reporting the share, choosing the
     * target from sharevideoId.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        if (event.getEventCode() == 9003) {
            // A non-empty sharevideoId targets one video: the first list item with that id gets
            // its share count raised by one, the list is handed back to the adapter, and the share
            // is reported with target type "9".
            if (sharevideoId != null && sharevideoId.length() > 0) {
                if (haveAChatListAdapter.getList() != null) {
                    List<HaveAChatModel.LiaoVideoList> lists = haveAChatListAdapter.getList();
                    Iterator<HaveAChatModel.LiaoVideoList> iterator = lists.iterator();
                    while (iterator.hasNext()) {
                        HaveAChatModel.LiaoVideoList listitem = iterator.next();
                        if (listitem.getId().equals(sharevideoId)) {
                            listitem.setShareNum(listitem.getShareNum()+1);
                            haveAChatListAdapter.setList(lists);
                            Log.e("TAG", "9003");
                            onShare("9", sharevideoId, "6");
                            break;
                        }
                    }
                }
            }else {
                ((BaseMultipleOptionView) bmov_view).reSetShareNum();

                Log.e("TAG", "sharevideoId2:" + sharevideoId);
                onShare("11", id_2, "6");
            }
        }
    }

    /**
     * Posts a share record built from the target type, target id, type and a fixed "1"; both the
     * parsed response and failures are ignored.
     */
    public void onShare(String targetType, String targetId, String type) {

        String postBody = AnalysisRequestEntityBuilder.getShareParamData(targetType, targetId, type, "1");
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, postBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String body) {
                new ResultParser(body) {
                    @Override
                    public void onSuccess(String resultJsonString) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Time of the last hide(Boolean) call that passed the debounce check; 0 means none yet.
     */
    long currenttime = 0;
    boolean ishided = false;

    /**
     * Ignores calls within 500 ms of the last one that passed, except for the very first call. For
     * a call that passes, the branches below leave ishided equal to hided in all four true/false
     * combinations.
     */
    @Override
    public void hide(Boolean hided) {
        if ((System.currentTimeMillis() - currenttime < 500) && currenttime != 0) {
            return;
        } else {
            currenttime = System.currentTimeMillis();
        }
        if (!hided || ishided) {
            if (ishided && !hided) {
                ishided = false;
            }
        } else {
            ishided = true;
        }

    }

    @Override
    public void hide(int top, int dizhitop) {

    }

    /**
     * Shows the comment total in parentheses, so "12" becomes "(12)".
     */
    @Override
    public void fresh(String count) {
        commentnum.setText("(" + count + ")");
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 888 makes the option bar update its reward state.
        if (eventCenter.getEventCode() == 888) {
            bmov_view.setReward();
        }
    }

    /**
     * Posts a comment on this collection and, on success, clears the input and makes the comment
     * fragment reload and scroll to the top. disFragment is only set after a successful list load.
     */
    public void CommitToServer(String id, String msg) {

        try {
            // The text is URL-encoded as UTF-8 before sending; if encoding throws, the raw text is
            // sent.
            msg = URLEncoder.encode(msg, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommonRequestApi.addModelComments(id, "13", msg, "", "", new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object result) {
                txtCourseDetailComment.setText("");
                mToast.showMessage("评论成功", 1000);
                disFragment.refreshDataScrollToTopView();

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mToast.showMessage(errorMsg, 1000);

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
