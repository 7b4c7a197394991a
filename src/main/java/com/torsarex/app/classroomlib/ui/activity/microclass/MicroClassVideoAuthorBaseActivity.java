/*
 * Shows a lecturer's profile page: a header with avatar, name, company and post and a collapsible
 * introduction, above a paged list of that lecturer's videos driven by
 * PullRefreshAndLoadMoreHelper. Each page load fires two requests, one for the video list that
 * feeds the helper and one for the profile that fills the header and the share fields. A copy of
 * the filter bar sits inside the list as a second header while another copy in the activity layout
 * is shown once the list scrolls past the first visible item. Scrolling also fades the title bar
 * in, and tapping a video either toggles its like or opens its details.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGoodClassAdapter;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 微课下 作者主页
 */

public class MicroClassVideoAuthorBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Author whose profile and videos are requested; it is read from the launch extras and also
     * sent with the share link and the analytics event.
     */
    protected String authorId;
    private SimpleDraweeView iv_micro_class_video_author_img;
    private TextView tv_micro_class_course_video_author_intro;
    private TextView tv_micro_class_course_video_author, tv_micro_class_course_video_amount, tv_micro_class_course_video_author_post, tv_message_in;
    private ImageView iv_micro_class_course_video_author_message;
    private LinearLayout ll_micro_class_course_video_author_more;
    /**
     * Raw introduction text as returned by the server, with any "<br>" tags kept, so the length
     * check in changTextLine counts those characters too.
     */
    private String content_experts;//专家介绍
    /**
     * Current collapse state of the introduction; changTextLine stores its argument here and
     * onClick flips it, so the two must stay in step.
     */
    private boolean flag = true;//true 代表收起， false 代表展开
    /**
     * mTopBarView2 is the filter bar inflated for use as a list header, separate from the copy
     * found in the activity layout.
     */
    private View mHeaderView, mTopBarView2;
    private MicroClassHomeGoodClassAdapter adapter;
    protected LinearLayout ll_all, micro_class_layout_awards_view, micro_class_layout_group_view,
            ll_all_bar, micro_class_layout_awards_view_bar, micro_class_layout_group_view_bar, ll_header_view;
    protected TextView tv_all, tv_micro_class_awards_view, tv_micro_class_group_view,
            tv_all_bar, tv_micro_class_awards_view_bar, tv_micro_class_group_view_bar, tv_count, tv_count_bar;
    protected ImageView iv_all, iv_all_bar,
            iv_micro_class_awards_view, iv_micro_class_group_view,
            iv_micro_class_awards_view_bar, iv_micro_class_group_view_bar,
            iv_micro_class_video_author_bg, iv_back, iv_share;
    protected View flOutSideBar, view_header_bar;
    protected RecyclerView rlv_micr_class_video_author_square_message;
    private RelativeLayout titlebar;
    private TextView title_text;
    private MultiStateView micr_class_video_author_multiStateView;
    private PtrClassicCustomFrameLayout micr_class_video_author_ptrFrame;
    private PullRefreshAndLoadMoreHelper mHelper;
    protected FridgePopWin2Module fridgePopWin2Module;
    protected ClassifictionModel classifictionModel;
    /**
     * Filter values sent by loadData2; they are protected so subclasses can change them before a
     * reload. With these defaults the request sends productLine "0" and classify level "1".
     */
    protected String productLine = "0", productLineP = "0", classifyLevel = "", order = "NEW", tradeType = "", name = "分类(全部)";
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;
    /**
     * Share title, text and image are null until the first profile response arrives, and the share
     * dialog reads them as they are at tap time.
     */
    private String shareNme, shareContent, shareImageUrl;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_video_author;
    }

    /**
     * Navigates by route path rather than by class and passes authorId as a CharSequence extra
     * under "authorId", the key getBundleExtras reads back.
     */
    public static void actionStart(Context context, String authorId) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassVideoAuthorActivity").withCharSequence("authorId", authorId).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Leaves authorId null when the extra is missing, and that null then flows into every
        // request and the share link.
        authorId = extras.getString("authorId");
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // findById must run first, because setRectcleViewData uses the recycler view, refresh
        // frame and state view it looks up.
        findById();
        setRectcleViewData();

        //设置刘海的情况
        ViewGroup.LayoutParams params = view_header_bar.getLayoutParams();
        // Sizes the spacer above the title bar to the status bar height, so the bar clears a notch
        // once the status bar is made transparent.
        params.height = SoftHideKeyBoardUtil.getStatusBarHeight(this);

        title_text.setText("");

        // Starts in the same state as the zero-offset branch of the scroll listener: the title is
        // invisible, the bar is transparent and the background image is fully opaque.
        title_text.setTextColor(Color.argb((int) 0, 255, 255, 255));
        // mutate() gives this view its own drawable state, so changing the alpha does not affect
        // other views that share the same background drawable.
        titlebar.getBackground().mutate().setAlpha((int) 0);

        view_header_bar.getBackground().mutate().setAlpha((int) 0);

        iv_micro_class_video_author_bg.setImageAlpha(255);

        rlv_micr_class_video_author_square_message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                View firstChild = layoutManager.findViewByPosition(linearManager.findFirstVisibleItemPosition());//获取RecyclerView中第一个item项
                // The first visible item's height is the threshold for showing the outside filter
                // bar; near the top that item is the profile header.
                int firstChildHeight = firstChild.getHeight();
                //这个verticalScrollOffset就是我们所需要的竖向滚动总距离
                int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                Log.e("TAG", "TAG1234567890:" + verticalScrollOffset);
                // For example, with a 600 px first item, an offset of 601 shows the fixed bar and
                // scrolling back to 600 hides it again.
                if (verticalScrollOffset > firstChildHeight) {
                    flOutSideBar.setVisibility(View.VISIBLE);
                } else {
                    flOutSideBar.setVisibility(View.GONE);

                }
                // There are three bands. At offset 0 or less the bar is transparent with white
                // icons. From 1 to 250 the offset is used directly as alpha, so 100 gives about
                // 39% opacity with black icons and a dimmed background. Above 250 the bar is
                // opaque and the background image is hidden. Capping the band at 250 keeps the
                // offset inside the 0 to 255 alpha range.
                if (verticalScrollOffset <= 0) {
                    iv_micro_class_video_author_bg.setImageAlpha(255);

                    title_text.setTextColor(Color.argb((int) 0, 255, 255, 255));
                    titlebar.getBackground().mutate().setAlpha((int) 0);

                    view_header_bar.getBackground().mutate().setAlpha((int) 0);

                    iv_share.setColorFilter(0xffffffff);
                    iv_back.setColorFilter(0xffffffff);

                } else if (verticalScrollOffset <= 250) {
                    titlebar.getBackground().mutate().setAlpha((int) verticalScrollOffset);
                    view_header_bar.getBackground().mutate().setAlpha((int) verticalScrollOffset);
                    title_text.setTextColor(Color.argb((int) verticalScrollOffset, 51, 51, 51));

                    iv_share.setColorFilter(0xff000000);
                    iv_back.setColorFilter(0xff000000);
                    iv_micro_class_video_author_bg.setImageAlpha(180);


                } else {
                    iv_micro_class_video_author_bg.setImageAlpha(0);

                    title_text.setTextColor(Color.argb((int) 255, 51, 51, 51));
                    titlebar.getBackground().mutate().setAlpha((int) 255);
                    view_header_bar.getBackground().mutate().setAlpha((int) 255);
                    iv_share.setColorFilter(0xff000000);
                    iv_back.setColorFilter(0xff000000);


                }


            }
        });

        //友盟统计事件
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        // When no user is logged in, the analytics uid is an empty string rather than being left
        // out.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (userInfo!=null){
            hashMap.put("uid", userInfo.getId());
        }else {
            hashMap.put("uid","");
        }

        hashMap.put("teacherid", authorId);

        // Sends one analytics event per page open, carrying the viewer and the lecturer being
        // viewed.
        MobclickHelper.onEventObject(mContext, "wkt_videos_details_teacher", hashMap);

    }
    

    //添加RectcleView
    private void setRectcleViewData() {
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.micro_class_video_author_header_view, null);

        iv_micro_class_video_author_img = (SimpleDraweeView) mHeaderView.findViewById(R.id.iv_micro_class_video_author_img);
        tv_micro_class_course_video_author_intro = (TextView) mHeaderView.findViewById(R.id.tv_micro_class_course_video_author_intro);
        tv_micro_class_course_video_author = (TextView) mHeaderView.findViewById(R.id.tv_micro_class_course_video_author);
        tv_micro_class_course_video_author_post = (TextView) mHeaderView.findViewById(R.id.tv_micro_class_course_video_author_post);
        tv_micro_class_course_video_amount = (TextView) mHeaderView.findViewById(R.id.tv_micro_class_course_video_amount);
        ll_micro_class_course_video_author_more = (LinearLayout) mHeaderView.findViewById(R.id.ll_micro_class_course_video_author_more);
        ll_micro_class_course_video_author_more.setOnClickListener(this);
        tv_message_in = (TextView) mHeaderView.findViewById(R.id.tv_micro_class_course_video_author_message);
        iv_micro_class_course_video_author_message = (ImageView) mHeaderView.findViewById(R.id.iv_micro_class_course_video_author_message);

        mTopBarView2 = View.inflate(mContext, R.layout.micro_class_inside_fixed_fridge_bar, null);
        // The tv_count, tv_all and related views looked up with $ come from the activity layout,
        // while the *_bar fields come from mTopBarView2. Both sets are kept and filled in
        // together.
        tv_count = (TextView) $(R.id.tv_count);
        tv_count_bar = (TextView) mTopBarView2.findViewById(R.id.tv_count);
        // Only the in-list count is shown, though loadData2 still writes the same text to both
        // count views.
        tv_count.setVisibility(View.GONE);

        tv_all = (TextView) $(R.id.tv_all);
        iv_all = (ImageView) $(R.id.iv_all);
        ll_all = (LinearLayout) $(R.id.ll_all);
        ll_all.setOnClickListener(this);
        tv_micro_class_awards_view = (TextView) $(R.id.tv_micro_class_awards_view);
        iv_micro_class_awards_view = (ImageView) $(R.id.iv_micro_class_awards_view);
        micro_class_layout_awards_view = (LinearLayout) $(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view.setOnClickListener(this);
        tv_micro_class_group_view = (TextView) $(R.id.tv_micro_class_group_view);
        iv_micro_class_group_view = (ImageView) $(R.id.iv_micro_class_group_view);
        micro_class_layout_group_view = (LinearLayout) $(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view.setOnClickListener(this);


        tv_all_bar = (TextView) mTopBarView2.findViewById(R.id.tv_all);
        iv_all_bar = (ImageView) mTopBarView2.findViewById(R.id.iv_all);
        ll_all_bar = (LinearLayout) mTopBarView2.findViewById(R.id.ll_all);
        ll_all_bar.setOnClickListener(this);

        tv_micro_class_awards_view_bar = (TextView) mTopBarView2.findViewById(R.id.tv_micro_class_awards_view);
        iv_micro_class_awards_view_bar = (ImageView) mTopBarView2.findViewById(R.id.iv_micro_class_awards_view);
        micro_class_layout_awards_view_bar = (LinearLayout) mTopBarView2.findViewById(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view_bar.setOnClickListener(this);

        tv_micro_class_group_view_bar = (TextView) mTopBarView2.findViewById(R.id.tv_micro_class_group_view);
        iv_micro_class_group_view_bar = (ImageView) mTopBarView2.findViewById(R.id.iv_micro_class_group_view);
        micro_class_layout_group_view_bar = (LinearLayout) mTopBarView2.findViewById(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view_bar.setOnClickListener(this);


        adapter = new MicroClassHomeGoodClassAdapter(mContext, videoList, "123");
        // The override makes children that arrive without layout params, such as the headers
        // inflated with a null parent, fill the list width instead of wrapping their content.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_micr_class_video_author_square_message.setLayoutManager(linearLayoutManager);
        rlv_micr_class_video_author_square_message.setAdapter(adapter);

        // The helper asks for pages through loadListData, which routes to loadData. Returning
        // false from checkCanDoRefresh turns off pull-down refresh on the frame.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext, rlv_micr_class_video_author_square_message,
                adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int curPage) {
                loadData(curPage, authorId);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return false;//ptr 可不可以下拉刷新
            }
        });
        mHelper.addPullToRefrensh(micr_class_video_author_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_video_author_multiStateView);
        // Starts the first load at page 1 with the state view showing loading or failure. Headers
        // are added in order, so the profile header comes before the filter bar.
        mHelper.loadingStart(1);
        mHelper.addHeader(mHeaderView);
        mHelper.addHeader(mTopBarView2);

        adapter.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String amount, int type, boolean isZan) {

                // amount must be a numeric string, since parseInt throws on anything else. Liking
                // uses type 4, and any other tap opens the video's details by id.
                if (isZan) {
                    generaladdOrDeleteDianzan(id, 4, Integer.parseInt(amount), true);
                } else {
                    MicroClassDetailsActivity.actionStart(mContext, id);
                }


            }
        });


    }

    private void findById() {
        ll_header_view = (LinearLayout) $(R.id.ll_header_view);
        flOutSideBar = $(R.id.fl_outside_special_fixed);
        micr_class_video_author_multiStateView = (MultiStateView) $(R.id.micr_class_video_author_multiStateView);
        micr_class_video_author_ptrFrame = (PtrClassicCustomFrameLayout) $(R.id.micr_class_video_author_ptrFrame);
        rlv_micr_class_video_author_square_message = (RecyclerView) $(R.id.rlv_micr_class_video_author_square_message);
        titlebar = (RelativeLayout) $(R.id.titlebar_view);
        iv_back = (ImageView) $(R.id.iv_back);
        iv_share = (ImageView) $(R.id.iv_share);
        title_text = (TextView) $(R.id.title_text);
        view_header_bar = $(R.id.view_header_bar);
        iv_micro_class_video_author_bg = (ImageView) $(R.id.iv_micro_class_video_author_bg);

        iv_back.setOnClickListener(this);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the framework permission dialog, and only a choice at position 1 opens the
                // share dialog. The share link appends authorId to the server's H5 base address.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            MicroClassSettingsUtils.getInstance(mContext).openShareDialog(shareNme, shareContent,
                                    BaseRequestConst.BASE_SERVER_H5_SHARE + "appH5New/index.html#/meetingNotice_teacherInfo?id=" +
                                            authorId, shareImageUrl, 22, authorId);
                        }
                    }
                });

            }
        });
    }

    //修改textView行数
    private void changTextLine(boolean isView) {
        // Empty or null text hides the toggle and returns early without touching flag or the line
        // limit. INVISIBLE keeps the toggle's space in the layout.
        if (TextUtils.isEmpty(content_experts)) {
            tv_message_in.setVisibility(View.INVISIBLE);
            iv_micro_class_course_video_author_message.setVisibility(View.INVISIBLE);
            return;
        }
        // The toggle is shown only for introductions longer than 70 characters. A 50-character
        // introduction hides the toggle but still gets the line limit below.
        if (content_experts.length() > 70) {
            tv_message_in.setVisibility(View.VISIBLE);
            iv_micro_class_course_video_author_message.setVisibility(View.VISIBLE);
        } else {
            tv_message_in.setVisibility(View.INVISIBLE);
            iv_micro_class_course_video_author_message.setVisibility(View.INVISIBLE);
        }
        // true collapses the text to three lines with an ellipsis and offers to show it all, and
        // false removes the limit and offers to collapse.
        if (isView) {
            tv_micro_class_course_video_author_intro.setMaxLines(3); //最多三行
            tv_micro_class_course_video_author_intro.setEllipsize(TextUtils.TruncateAt.END);//超过用省略号
            iv_micro_class_course_video_author_message.setImageResource(R.drawable.micro_class_dowm_course_dowm);//展开图片
            tv_message_in.setText("查看全部介绍");
        } else {
            tv_micro_class_course_video_author_intro.setMaxLines(Integer.MAX_VALUE);
            tv_micro_class_course_video_author_intro.setEllipsize(TextUtils.TruncateAt.END);//超过用省略号
            iv_micro_class_course_video_author_message.setImageResource(R.drawable.micro_class_dowm_course_dowm2);
            tv_message_in.setText("收起");
        }
        flag = isView;
    }


    protected void loadData(int curPage, String authorId) {

        try {
            // A first-page request resets the helper's page counter, and any exception from that
            // reset is swallowed so the requests below still run.
            if (curPage == 1) {
                mHelper.setPage(1);
            }
        } catch (Exception e) {

        }

        // Every page, including load-more pages, re-requests the profile as well as the list, and
        // a failure of either one reports loadingFail to the helper.
        loadData2(curPage, authorId);

        ClassRoomRequestApi.getLectureInfo_v31(curPage, authorId, new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onSuccess(MicroClassVideoAuthorModel data) {
                // The share title is the lecturer's name plus a suffix, and the share text carries
                // the course count from this response.
                shareNme = data.getLecturer().getName() + "的课程主页";
                shareContent = "共" + data.getAmount() + "个课程";
                shareImageUrl = data.getLecturer().getImage();

                iv_micro_class_video_author_img.setImageURI(data.getLecturer().getImage());
                tv_micro_class_course_video_author.setText(data.getLecturer().getName());
                // Company and post are joined with no separator.
                tv_micro_class_course_video_author_post.setText(data.getLecturer().getCompany() + data.getLecturer().getPost());
                // The "<br>" tags become line breaks for display only, while content_experts keeps
                // the raw text.
                if (data.getLecturer().getIntroduce().contains("<br>")) {
                    tv_micro_class_course_video_author_intro.setText(data.getLecturer().getIntroduce().replace("<br>","\n"));
                } else {
                    tv_micro_class_course_video_author_intro.setText(data.getLecturer().getIntroduce());
                }
                content_experts = data.getLecturer().getIntroduce();
                title_text.setText(data.getLecturer().getName());

                // Reapplies the current collapse state, so new text keeps whichever mode the user
                // chose.
                changTextLine(flag);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    protected void loadData2(int curPage, String authorId) {


        // productLine falls back to productLineP when it is empty. The classify level is an empty
        // string when productLineP is empty, otherwise it is classifyLevel, or "1" when
        // classifyLevel is empty.
        ClassRoomRequestApi.getMicroClassVideoListByLecturer(curPage, authorId, order,
                TextUtils.isEmpty(productLine) ? productLineP : productLine,
                TextUtils.isEmpty(productLineP) ? "" : (TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel),
                tradeType,
                new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        mHelper.loadingFail(msg);
                    }

                    @Override
                    public void onSuccess(MicroClassVideoAuthorModel data) {

                        // Both count labels use the current text of the activity-layout tv_all,
                        // for example "[X]下共12个课程".
                        tv_count.setText("[" + tv_all.getText().toString().trim() + "]下共" + data.getAmount() + "个课程");
                        tv_count_bar.setText("[" + tv_all.getText().toString().trim() + "]下共" + data.getAmount() + "个课程");
                        videoList = data.getList();
                        // With zero results the list gets one item with an empty id, so the helper
                        // receives a non-empty list.
                        if (data.getAmount() == 0) {
                            MicroClassHomeHeaderModel.DataArrayBean.ListBean videoListBean = new MicroClassHomeHeaderModel.DataArrayBean.ListBean();//新建一个空对象，给下列表空赋值
                            videoListBean.setId("");
                            videoList.add(videoListBean);
                            mHelper.loadingSuccess(videoList, data.getPageCount());

                        } else {
                            // With 1 to 3 results, an extra item built from an empty id and true
                            // is appended after the real ones.
                            if (data.getAmount() < 4) {
                                videoList.add(new MicroClassHomeHeaderModel.DataArrayBean.ListBean("", true));

                            }
                            mHelper.loadingSuccess(videoList, data.getPageCount());

                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    //点赞/取消点赞
    private void generaladdOrDeleteDianzan(final String id, int type, int like_Num, final boolean isLike) {
        // Guests are sent to login with a toast and no request is made.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, like_Num,
                new BaseRequestApi.ResponseMoldel<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Every adapter item whose id matches has its like flag flipped between
                        // "0" and "1", and its count is then moved to match the new flag. For
                        // example, "0" with "12" becomes "1" with "13", and "1" with "13" becomes
                        // "0" with "12".
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            if (id.equals(adapter.getList().get(i).getId())) {
                                adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                                adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" :
                                        (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                                // Passing the same list back to the adapter refreshes the rows
                                // after the in-place change.
                                adapter.setList(adapter.getList());
                            }
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    public void onClick(View v) {


        // The "more" row toggles the introduction: when it is collapsed (flag true) it expands,
        // and otherwise it collapses.
        if (v.getId() == R.id.ll_micro_class_course_video_author_more) {
            if (flag) {
                changTextLine(false);
            } else {
                changTextLine(true);
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
