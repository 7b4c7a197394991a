/*
 * Shows the detail page of a micro-class special collection: a header with cover image, counts, a
 * collapsible introduction and a purchase bar, above a paged list of its videos. The "id" extra of
 * the launching intent keys the header request, the list request, sharing, tracking and coupon
 * loading, while the server id from the header response (id_2) keys purchase and favorite
 * requests. setRecyclViewData wires a PullRefreshAndLoadMoreHelper that calls loadData page by
 * page and puts two header views above the items. A scroll listener fades the title bar from
 * transparent to white and shows a floating copy of the filter bar. The favorite flag isFv and the
 * scroll offset tempY are shared by the header load, the click handlers and the scroll tinting.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.galtatec.common.coupon.view.CouponLabelView;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.view.AssociationEntranceView;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.ClassroomCustomPreferences;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassSpeicalDetailsHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassSpeicalAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.classroomlib.ui.view.GreyTipPopWindow;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.utils.PictureControlUtils;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.AppManager;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as a base activity, so most views and the filter fields are protected. loadData reads
 * productLine, productLineP, classifyLevel, order and tradeType on every page request, so changing
 * them and restarting the helper at page 1 reloads the list with the new filters.
 */
public class MicroClassSpeicalDetailsBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This one request code is passed to the pay screen and checked again in onActivityResult.
     * Only this code combined with result code 200 reloads the header, so the purchase bar updates
     * after a successful payment.
     */
    private final static int COURSE_DETAIL_VIDEO_PURCHASE = 11001;

    private MultiStateView micr_class_speical_details_multiStateView;
    private PtrClassicCustomFrameLayout micr_class_speical_details_ptrFrame;
    protected RecyclerView rlv_micr_class_speical_details_square_message;
    private PullRefreshAndLoadMoreHelper mHelper;
    private MicroClassSpeicalAdapter adapter;
    protected RelativeLayout titlebar_view;
    private TextView title_text;
    private ImageView iv_back;
    private ImageView iv_share;
    private ImageView iv_collection;
    protected View mHeaderView;

    private TextView micro_class_speocal_details_header_num;
    private TextView micro_class_speocal_details_header_info;
    private TextView micro_class_speocal_details_header_title;
    private TextView micro_class_speocal_details_header_zan;
    private TextView micro_class_speocal_details_header_video;
    private TextView micro_class_speocal_details_header_collect;
    private TextView micro_class_speocal_details_header_info_close;
    private ImageView micro_class_speocal_details_header_info_arrow;
    private AssociationEntranceView association_identity_entrance;
    private ImageView micro_class_speocal_details_header_img;
    private LinearLayout micro_class_speocal_details_header_img1;
    protected View view_header_speical_details_bar;
    private LinearLayout ll_info_close;
    /**
     * Holds the introduction's full line count, measured after layout in loadHeaderData. The
     * expand toggle restores this many lines.
     */
    private int lines;
    private GreyTipPopWindow greyTipPopWindow;

    private TextView tv_purchase_instructions;

    /**
     * Holds the last vertical scroll offset of the list. It drives the floating bar's visibility
     * and the title bar fade, and it picks the tint of the unfavorited star after an unfavorite
     * request. setCurrentYear resets it to 0 when the list restarts at the top.
     */
    private int tempY = 0;
    /**
     * Divisor that turns the scroll offset into a fade fraction: an offset of 75 gives 75 / 150 =
     * 0.5. The range check in onScrolled uses the literal 150, so the two must stay equal for the
     * fraction to reach exactly 1 at the boundary.
     */
    private float duration = 150;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Holds 1 when the collection is favorited and 0 otherwise. It is first set from the header
     * response. While it is 1, every tinting path skips iv_collection so the star keeps its blue
     * filter.
     */
    private int isFv;
    private String favNum;

    /**
     * Stays empty until loadHeaderData succeeds. A purchase or favorite click before then sends an
     * empty id.
     */
    private String id_2 = "";
    //分享
    private String shareNme = "";
    private String shareContent = "";
    private String shareImageUrl = "";
    private String purchaseNotes = "";
    private String platformRule = "";

    protected FridgePopWin2Module fridgePopWin2Module;

    //title(所有)
    protected TextView tv_all, tv_all_bar;
    protected ImageView iv_all, iv_all_bar;
    protected LinearLayout ll_all, ll_all_bar;

    //title(奖项)

    protected TextView tv_micro_class_awards_view, tv_micro_class_awards_view_bar;
    protected ImageView iv_micro_class_awards_view, iv_micro_class_awards_view_bar;
    protected LinearLayout micro_class_layout_awards_view, micro_class_layout_awards_view_bar;

    //title(分组)
    protected TextView tv_micro_class_group_view, tv_micro_class_group_view_bar;
    protected ImageView iv_micro_class_group_view, iv_micro_class_group_view_bar;
    protected LinearLayout micro_class_layout_group_view, micro_class_layout_group_view_bar;

    // 产品线
    protected String productLine = "0";

    // 一级菜单
    protected String productLineP = "0";
    protected String classifyLevel = "";

    // 排序
    protected String order = "NEW";

    // 交易分类id
    protected String tradeType = "";
    protected String name = "分类(全部)";
    protected TextView tv_count, tv_count_bar;
    /**
     * Null when the adapter is built. Each successful page replaces it with the response list, and
     * placeholder rows may be appended to that list.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;

    protected ClassifictionModel classifictionModel;
    protected View mTopBarView2;
    private TextView tv_package_purchase;//立即购买
    protected LinearLayout ll_is_buy;//是否购买  ll_is_buy
    protected LinearLayout ll_header_view;//头部view
    //CouponLabelView
    private CouponLabelView speical_coupon_label;
    protected View flOutSideBar; //悬浮栏

    //价格
    protected LinearLayout ll_money;
    private TextView tv_originalPrice;
    private ImageView iv_price_vip;
    private TextView tv_price;


    /**
     * Attached only to tv_package_purchase through findViewId. A logged-out user gets a toast and
     * the login screen. Otherwise the common pay screen opens for id_2, and its result comes back
     * under COURSE_DETAIL_VIDEO_PURCHASE.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_package_purchase) {
                if (UserPreferences.getUserInfo() == null) {
                    mToast.showMessage("请先登录再进行购买", 1000);
                    LoginActivity.actionStart(mContext);
                } else {
                    ModuleOnClickHelp.startCommonPayActivity(MicroClassSpeicalDetailsBaseActivity.this, id_2, "90702", "", COURSE_DETAIL_VIDEO_PURCHASE);
                }
            }
        }
    };

    /**
     * Navigates by router path instead of by class and passes the id under "id", the extra that
     * every request in this screen reads through getIntent.
     */
    public static void actionStart(Context context, String id) {
        //跳转到微课堂精选集详情页
        ARouter.getInstance().build("/ClassroomLib/MicroClassSpeicalDetailsActivity").withString("id", id).navigation();
    }

    /**
     * Reacts only to events with code 9003 and reports a share of the collection named by the
     * intent's id to the server. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventCenter event) {
        if (event.getEventCode() == 9003) {
            ClassRoomRequestApi.onShare("13", getIntent().getStringExtra("id"), "6");
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_special_details;
    }

    @Override
    protected void initViewsAndEvents() {

        // 顶部状态栏
        initTitleBar("", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        flOutSideBar = $(R.id.fl_outside_special_fixed);
        micr_class_speical_details_multiStateView = $(R.id.micr_class_speical_details_multiStateView);
        micr_class_speical_details_ptrFrame = $(R.id.micr_class_speical_details_ptrFrame);
        rlv_micr_class_speical_details_square_message = $(R.id.rlv_micr_class_speical_details_square_message);
        tv_purchase_instructions = $(R.id.tv_purchase_instructions);
        tv_purchase_instructions.setOnClickListener(this);

        view_header_speical_details_bar = $(R.id.view_header_speical_details_bar);
        titlebar_view = $(R.id.titlebar_speical_details_view);
        title_text = $(R.id.title_speical_etails_text);
        iv_back = $(R.id.iv_back);
        iv_share = $(R.id.iv_share);
        iv_collection = $(R.id.iv_collection);
        ll_header_view = $(R.id.ll_header_view);
        speical_coupon_label = $(R.id.speical_coupon_label);

        $(R.id.iv_micro_class_assistant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext, 110);
            }
        });

        findViewId();
        // 动态设置顶部titlebar 高度
        view_header_speical_details_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        // The title and both bar backgrounds start fully transparent so the header image shows
        // through until the list scrolls. mutate gives each view its own drawable state, so the
        // alpha change does not leak to other users of the same drawable.
        title_text.setTextColor(Color.argb(0, 255, 255, 255));
        titlebar_view.getBackground().mutate().setAlpha(0);
        view_header_speical_details_bar.getBackground().mutate().setAlpha(0);
        iv_back.setOnClickListener(this);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求权限
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int postion) {
                        if (postion == 1) {
                            MicroClassSettingsUtils.getInstance(mContext).openShareDialog(
                                    shareNme,
                                    shareContent,
                                    BaseRequestConst.BASE_SERVER_H5_SHARE + "appH5New/index.html#/microClass_projectDetails?id=" + getIntent().getStringExtra("id"), shareImageUrl, 22,
                                    getIntent().getStringExtra("id"));
                        }
                    }
                });
            }
        });
        setRecyclViewData();
        loadHeaderData();

        // The tracking event always includes the uid key: the user's id when logged in, or an
        // empty string when logged out.
        UserInfoModel userInfo = (UserInfoModel) UserPreferences.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.put("uid", userInfo.getId());
        } else {
            map.put("uid", "");
        }
        map.put("projectid", getIntent().getStringExtra("id"));
        MobclickHelper.onEventObject(mContext, "wkt_project", map);

    }

    private void findViewId() {

        // Binds the shared onClickListener to the purchase button while looking it up.
        tv_package_purchase = $(R.id.tv_package_purchase, onClickListener);

        ll_is_buy = $(R.id.ll_is_buy);


        ll_money = $(R.id.ll_money);
        tv_originalPrice = $(R.id.tv_originalPrice);
        iv_price_vip = $(R.id.iv_price_vip);
        tv_price = $(R.id.tv_price);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls super first, then reloads the header only for this screen's purchase request with
        // result 200. Other results leave the page as it is.
        if (requestCode == COURSE_DETAIL_VIDEO_PURCHASE && resultCode == 200) {
            loadHeaderData();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 100 reloads the header only while this activity is on top, so instances
        // further back in the stack do not all re-request.
        if (eventCenter.getEventCode() == 100 && AppManager.getInstance().getTopActivity() == this) {
            loadHeaderData();
        }
    }

    /**
     * 标题栏颜色
     */
    @SuppressWarnings("deprecation")
    protected void setTitle() {

        view_header_speical_details_bar.setBackgroundColor(Color.WHITE);
        titlebar_view.setBackgroundColor(Color.WHITE);
        title_text.setTextColor(Color.parseColor("#333333"));
        iv_back.setColorFilter(Color.parseColor("#333333"));
        iv_share.setColorFilter(Color.parseColor("#333333"));
        if (isFv != 1) {
            iv_collection.setColorFilter(Color.parseColor("#333333"));
        }


    }

    private void setRecyclViewData() {
        // 头布局view
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.micro_class_speical_details_header_view, null);
        // 顶部悬浮的 bar
        mTopBarView2 = View.inflate(mContext, R.layout.micro_class_inside_fixed_fridge_bar, null);

        //    TextView 右侧数量
        tv_count = $(R.id.tv_count);
        tv_count_bar = mTopBarView2.findViewById(R.id.tv_count);
        // The count label found with $ is hidden. The list copy tv_count_bar keeps its default
        // visibility, but loadData still writes the same text to both.
        tv_count.setVisibility(View.GONE);

        // （全部）
        tv_all = $(R.id.tv_all);
        iv_all = $(R.id.iv_all);
        ll_all = $(R.id.ll_all);
        ll_all.setOnClickListener(this);

        //title(奖项)
        tv_micro_class_awards_view = $(R.id.tv_micro_class_awards_view);
        iv_micro_class_awards_view = $(R.id.iv_micro_class_awards_view);
        micro_class_layout_awards_view = $(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view.setOnClickListener(this);
        //title(分组)
        tv_micro_class_group_view = $(R.id.tv_micro_class_group_view);
        iv_micro_class_group_view = $(R.id.iv_micro_class_group_view);
        micro_class_layout_group_view = $(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view.setOnClickListener(this);


        // （全部）
        tv_all_bar = mTopBarView2.findViewById(R.id.tv_all);
        iv_all_bar = mTopBarView2.findViewById(R.id.iv_all);
        ll_all_bar = mTopBarView2.findViewById(R.id.ll_all);
        ll_all_bar.setOnClickListener(this);

        //title(奖项)
        tv_micro_class_awards_view_bar = mTopBarView2.findViewById(R.id.tv_micro_class_awards_view);
        iv_micro_class_awards_view_bar = mTopBarView2.findViewById(R.id.iv_micro_class_awards_view);
        micro_class_layout_awards_view_bar = mTopBarView2.findViewById(R.id.micro_class_layout_awards_view);
        micro_class_layout_awards_view_bar.setOnClickListener(this);
        //title(分组)
        tv_micro_class_group_view_bar = mTopBarView2.findViewById(R.id.tv_micro_class_group_view);
        iv_micro_class_group_view_bar = mTopBarView2.findViewById(R.id.iv_micro_class_group_view);
        micro_class_layout_group_view_bar = mTopBarView2.findViewById(R.id.micro_class_layout_group_view);
        micro_class_layout_group_view_bar.setOnClickListener(this);


        micro_class_speocal_details_header_num = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_num);
        micro_class_speocal_details_header_info = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_info);
        micro_class_speocal_details_header_title = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_title);
        micro_class_speocal_details_header_collect = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_collect);
        association_identity_entrance = mHeaderView.findViewById(R.id.association_identity_entrance);
        micro_class_speocal_details_header_video = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_video);
        micro_class_speocal_details_header_zan = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_zan);
        micro_class_speocal_details_header_img = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_img);
        micro_class_speocal_details_header_img1 = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_img1);
        ll_info_close = mHeaderView.findViewById(R.id.ll_info_close);
        micro_class_speocal_details_header_info_close = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_info_close);
        micro_class_speocal_details_header_info_arrow = mHeaderView.findViewById(R.id.micro_class_speocal_details_header_info_arrow);

        iv_collection.setOnClickListener(this);

        // Created with a null list. Each page's data reaches the adapter only through
        // mHelper.loadingSuccess.
        adapter = new MicroClassSpeicalAdapter(mContext, videoList, "123");
        // Overrides the default layout params so that item views without their own params fill the
        // width and wrap their height.
        LinearLayoutManager manager_rlv = new LinearLayoutManager(mContext) {
            //重写此方法固定wrap_content属性
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_micr_class_speical_details_square_message.setLayoutManager(manager_rlv);
        rlv_micr_class_speical_details_square_message.setAdapter(adapter);
        // checkCanDoRefresh returning false turns off pull-to-refresh gestures. Each page the
        // helper needs, including the first one from loadingStart, is routed into loadData.
        mHelper = new PullRefreshAndLoadMoreHelper<>(mContext, rlv_micr_class_speical_details_square_message, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            @Override
            public boolean checkCanDoRefresh() {
                return false;
            }

            @Override
            public void loadListData(int pageIndex) {
                loadData(pageIndex);
            }
        });
        // 头部悬停bar固定(动态的两个头部view)
        mHelper.addHeader(mHeaderView);
        mHelper.addHeader(mTopBarView2);
        mHelper.addPullToRefrensh(micr_class_speical_details_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_speical_details_multiStateView);
        //监听滚动的距离  用于计算是否吸附顶部
        rlv_micr_class_speical_details_square_message.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
                if (mgr instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mgr;

                    int firstP = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastP = layoutManager.findLastCompletelyVisibleItemPosition();

                    int currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
                    int currentLastVisible = layoutManager.findLastVisibleItemPosition();

                    // 第一个可见项的高度
                    View view = layoutManager.findViewByPosition(currentFirstVisible);
                    int viewHeight = view.getHeight();


                    // The floating bar should appear once the in-list bar reaches the bottom of
                    // the title bar. For example, a header 600 px tall with a 120 px title bar and
                    // a 60 px status spacer gives 600 - 120 - 60 = 420. The floating bar becomes
                    // visible once the offset passes 420.
                    int stickyHeaderHeight = viewHeight - titlebar_view.getMeasuredHeight() - view_header_speical_details_bar.getMeasuredHeight();

                    // Uses the list's total scroll offset, not the first item's position, so the
                    // fade below is continuous across items.
                    int offset = recyclerView.computeVerticalScrollOffset();
                    tempY = offset;

                    if (tempY > stickyHeaderHeight) {
                        flOutSideBar.setVisibility(View.VISIBLE);
                    } else {
                        flOutSideBar.setVisibility(View.INVISIBLE);
                    }
                    // Three ranges: at offset 0 or less the bar is transparent with white icons.
                    // Above 150 it is white with dark #333333 icons. In between, ArgbEvaluator
                    // blends linearly, so offset 75 gives a background halfway from transparent to
                    // white and icons halfway from white to #333333.
                    int alphaColor = 0;
                    int alphaColorIcon = 0;
                    if (tempY <= 0) {
                        alphaColor = Color.TRANSPARENT;
                        alphaColorIcon = Color.WHITE;
                    } else if (tempY > 150) {
                        alphaColor = Color.WHITE;
                        alphaColorIcon = 0xFF333333;
                    } else {
                        alphaColor = (int) evaluator.evaluate(tempY / duration, Color.TRANSPARENT, Color.WHITE);
                        alphaColorIcon = (int) evaluator.evaluate(tempY / duration, Color.WHITE, 0xFF333333);
                    }

                    view_header_speical_details_bar.setBackgroundColor(alphaColor);
                    titlebar_view.setBackgroundColor(alphaColor);
                    title_text.setTextColor(alphaColorIcon);
                    iv_back.setColorFilter(alphaColorIcon);
                    iv_share.setColorFilter(alphaColorIcon);
                    // A favorited star keeps its blue filter, so only an unfavorited star follows
                    // the fade.
                    if (isFv != 1)
                        iv_collection.setColorFilter(alphaColorIcon);
                }
            }
        });

        // Rows with an empty id are the placeholder rows added in loadData, so taps on them are
        // ignored. For a like tap, num must parse as an integer; it is passed as the display flag
        // of a type 4 like request. Any other tap opens the video detail screen.
        adapter.setCallback(new MicroClassSpeicalAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String num, int type, boolean isDianzan) {
                if (!TextUtils.isEmpty(id)) {
                    //点赞
                    if (isDianzan) {
                        generaladdOrDeleteDianzan(id, 4, Integer.parseInt(num), true);
                    } else {
                        MicroClassDetailsActivity.actionStart(mContext, id);
                    }
                }
            }
        });

        // Starts the first page. The helper calls loadListData(1), which reaches loadData.
        mHelper.loadingStart(1);
    }

    /**
     * 按当前的产品线、分类和排序加载课程列表
     *
     * @param pageIndex 页码
     */

    protected void loadData(int pageIndex) {

        try {
            if (pageIndex == 1) {
                mHelper.setPage(1);
            }
        } catch (Exception e) {
        }
        ClassRoomRequestApi.getMicroClassVideoListByTrain(pageIndex, getIntent().getStringExtra("id")
                , order, TextUtils.isEmpty(productLine) ? productLineP : productLine, TextUtils.isEmpty(productLineP) ? "" : (TextUtils.isEmpty(classifyLevel) ? "1" : classifyLevel), tradeType
                , new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
                    @Override
                    public void onSuccess(MicroClassVideoAuthorModel data) {
                        // The count label uses the current text of tv_all as the category name.
                        // For example, "[X]" with an amount of 7 reads as seven courses under X.
                        // The same text goes to the floating copy.
                        tv_count.setText("[" + tv_all.getText().toString().trim() + "]" + "下共" + data.getAmount() + "个课程");
                        tv_count_bar.setText("[" + tv_all.getText().toString().trim() + "]" + "下共" + data.getAmount() + "个课程");
                        videoList = data.getList();
                        // An empty result still hands the helper one row: a bean with id "" that
                        // the adapter callback ignores. With 1 to 3 courses, a trailing bean built
                        // with ("", true) is appended, so 2 courses become 3 rows. Both branches
                        // need data.getList() to be a non-null, modifiable list.
                        if (data.getAmount() == 0) {
                            MicroClassHomeHeaderModel.DataArrayBean.ListBean bean = new MicroClassHomeHeaderModel.DataArrayBean.ListBean();
                            bean.setId("");
                            videoList.add(bean);
                            mHelper.loadingSuccess(videoList, data.getPageCount());
                        } else {
                            if (data.getAmount() < 4) {
                                videoList.add(new MicroClassHomeHeaderModel.DataArrayBean.ListBean("", true));
                            }
                            mHelper.loadingSuccess(videoList, data.getPageCount());
                        }

                        //获取优惠券
                        speical_coupon_label.getListData(1, "6", getIntent().getStringExtra("id"));
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        // On failure the helper shows its fail state or load-more error with the
                        // server message. onTokenFail does nothing.
                        mHelper.loadingFail(errMsg);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });
    }

    // 点赞
    private void generaladdOrDeleteDianzan(String id, int type, int displayFlag, boolean isZan) {
        if (UserPreferences.getUserInfo() == null) {
            //去登录
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, displayFlag, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                    }
                }
                adapter.setList(adapter.getList());
            }

            @Override
            public void onFailure(int code, String errMsg) {
                mToast.showMessage(errMsg, 200);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents event) {
        switch (event.type) {
            case "1":
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (event.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setIsZan(adapter.getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount(adapter.getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(adapter.getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(adapter.getList().get(i).getAmount()) + 1) + "");
                        adapter.setList(adapter.getList());
                    }
                }
                break;
            case "2":
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (event.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setWatchAmount(event.num);
                        adapter.setList(adapter.getList());
                    }
                }
                break;

        }
    }

    /**
     * Scrolls to the top, restarts loading at page 1 and zeroes tempY, so the next favorite result
     * tints the star as if the bar were transparent.
     */
    private void setCurrentYear(int postion) {
        rlv_micr_class_speical_details_square_message.scrollToPosition(0);

        mHelper.loadingStart(1);
        tempY = 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_micro_class_newest) {
            setCurrentYear(0);
        } else if (v.getId() == R.id.iv_micro_class_hottest) {
            setCurrentYear(1);
        } else if (v.getId() == R.id.iv_micro_class_like) {
            setCurrentYear(2);
        }
        //不遮挡排序 bar 的排序
        else if (v.getId() == R.id.iv_micro_class_newest1) {
            setCurrentYear(0);
            rlv_micr_class_speical_details_square_message.smoothScrollToPosition(0);

        } else if (v.getId() == R.id.iv_micro_class_hottest1) {
            setCurrentYear(1);
            rlv_micr_class_speical_details_square_message.smoothScrollToPosition(0);
        } else if (v.getId() == R.id.iv_micro_class_like1) {
            setCurrentYear(2);
            rlv_micr_class_speical_details_square_message.smoothScrollToPosition(0);
        } else if (v.getId() == R.id.iv_collection) {
            // The request carries the old isFv, and the flag is flipped just before the call.
            // A refused or failed request restores the old value. onSuccess then reads the
            // flipped value: 1 means the item is now favorited, 0 means it was removed.
            if (isFv == 0) {
                isFv = 1;
                generaladdFavorite(id_2, 24, 0);
            } else {
                isFv = 0;
                generaladdFavorite(id_2, 24, 1);
            }

        } else if (v.getId() == R.id.tv_purchase_instructions) {
            // Opens the tips dialog with the purchase notes and platform rule saved by the last
            // header load. Both are empty until that load succeeds.
            ClassRoomLibManager.getLibListener().dialogFirendlyTips(mContext, purchaseNotes, platformRule);
        }
    }


    // 收藏
    private void generaladdFavorite(String id, int type, int displayFlag) {
        // Logged-out users are sent to login, and isFv is restored to the value it had before
        // the click.
        if (UserPreferences.getUserInfo() == null) {
            isFv = displayFlag;
            //去登录
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可收藏", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdFavorite(id, type, displayFlag, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (isFv == 1) {
                    mToast.showMessage("收藏成功", 100);
                    iv_collection.setImageResource(R.drawable.class_room_select_collection);
                    iv_collection.setColorFilter(0xFF4285F5);
                } else {
                    mToast.showMessage("取消收藏成功", 100);
                    iv_collection.setImageResource(R.drawable.class_room_nor_collection);
                    if (tempY > 0) {
                        iv_collection.setColorFilter(Color.parseColor("#333333"));
                    } else {
                        iv_collection.setColorFilter(Color.WHITE);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                isFv = displayFlag;
                mToast.showMessage(errMsg, 200);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Loads the header for the intent's id. A null response or a null image shows an empty-data
     * toast and changes nothing else. Failure and token failure are ignored, so earlier header
     * state stays on screen.
     */
    private void loadHeaderData() {
        ClassRoomRequestApi.getVideoTrain_v32(getIntent().getStringExtra("id"), new BaseRequestApi.ResponseMoldel<MicroClassSpeicalDetailsHeaderModel>() {
            @Override
            public void onSuccess(MicroClassSpeicalDetailsHeaderModel data) {
                if (data == null || data.getImage() == null) {
                    mToast.showMessage("数据为空", 1000);
                } else {
                    //背景大图
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.micro_class_video_bg) // resource
                            .showImageForEmptyUri(R.drawable.micro_class_video_bg) // resource
                            .showImageOnFail(R.drawable.micro_class_video_bg) // resource
                            .resetViewBeforeLoading(false)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .cacheInMemory(true)
                            .cacheOnDisk(false)
                            .build();
                    ImageLoaderHelper.displayImage(data.getImage(), micro_class_speocal_details_header_img, options);
                    //背景
                    PictureControlUtils.displayViewBackground(mContext, data.getImage(), micro_class_speocal_details_header_img1);
                    // id_2 and isFv are replaced on every header load, including reloads after
                    // payment or event 100. A reload therefore overrides any local favorite toggle
                    // with the server's value.
                    id_2 = data.getId() + "";
                    isFv = data.getIsFav();
                    favNum = data.getFavNum();
                    //分享
                    shareNme = TextUtils.isEmpty(data.getShareTitle()) ? data.getName() : data.getShareTitle();
                    shareContent = TextUtils.isEmpty(data.getHareSubhead()) ? "好医工精品专题，精品好课一网打尽。" : data.getHareSubhead();
                    shareImageUrl = TextUtils.isEmpty(data.getShareImage()) ? data.getImage() : data.getShareImage();
                    purchaseNotes = data.getPurchaseNotes();
                    platformRule = data.getPlatformRule();
                    // The unfavorited branch only swaps the drawable and leaves whatever color
                    // filter the scroll fade last set.
                    if (data.getIsFav() == 0) {
                        iv_collection.setImageResource(R.drawable.class_room_nor_collection);
                    } else {
                        iv_collection.setImageResource(R.drawable.class_room_select_collection);
                        iv_collection.setColorFilter(0xFF4285F5);
                    }
                    micro_class_speocal_details_header_title.setText(data.getName());

                    // The association entrance appears only for an association id above 0. Style 3
                    // is passed with the icon, the name and the id as a string.
                    if (data.getAssociationId() > 0) {
                        association_identity_entrance.setVisibility(View.VISIBLE);
                        association_identity_entrance.setViewStyle(3, data.getAssociationIcon(), data.getAssociationName(), data.getAssociationId() + "");
                    } else {
                        association_identity_entrance.setVisibility(View.GONE);
                    }
                    // Each count is wrapped in HTML that makes the number larger and red, and
                    // Html.fromHtml turns that markup into styled text.
                    String s1 = "共<font color='#F11F1F'><big>" + data.getVideoNum() + "</big></font>个课程";
                    micro_class_speocal_details_header_num.setText(Html.fromHtml(s1));
                    String s2 = "累计播放<font color='#F11F1F'><big>" + data.getTotalWatch() + "</big></font>次";
                    micro_class_speocal_details_header_video.setText(Html.fromHtml(s2));
                    String s3 = "点赞<font color='#F11F1F'><big>" + data.getZanAmount() + "</big></font>次";
                    micro_class_speocal_details_header_zan.setText(Html.fromHtml(s3));
                    micro_class_speocal_details_header_info.setText(data.getIntroduce());
                    // The line count is only known after the TextView is laid out, so it is read
                    // in a posted runnable. More than 3 lines clamps the text to 3 with an
                    // ellipsis and shows the toggle. Three lines or fewer hides the toggle. The
                    // toggle's listener is set again on every load.
                    micro_class_speocal_details_header_info.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("---tag---", "---:" + micro_class_speocal_details_header_info.getLineCount());
                            lines = micro_class_speocal_details_header_info.getLineCount();
                            if (lines > 3) {
                                ll_info_close.setVisibility(View.VISIBLE);
                                micro_class_speocal_details_header_info.setLines(3);
                                micro_class_speocal_details_header_info.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                ll_info_close.setVisibility(View.GONE);
                            }
                            ll_info_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The toggle state is read from the label text: the expand
                                    // label switches to the collapse label and shows all measured
                                    // lines; any other text goes back to 3 lines.
                                    if (micro_class_speocal_details_header_info_close.getText().toString().trim().equals("查看全部介绍")) {
                                        micro_class_speocal_details_header_info_close.setText("收起");
                                        micro_class_speocal_details_header_info_arrow.setImageResource(R.drawable.speical_intro_close);
                                        micro_class_speocal_details_header_info.setLines(lines);
                                    } else {
                                        micro_class_speocal_details_header_info_close.setText("查看全部介绍");
                                        micro_class_speocal_details_header_info_arrow.setImageResource(R.drawable.speical_intro_up);
                                        micro_class_speocal_details_header_info.setLines(3);
                                    }
                                    // Scrolls to the top after the text changes height, so the
                                    // header stays in view.
                                    rlv_micr_class_speical_details_square_message.smoothScrollToPosition(0);
                                }
                            });
                        }
                    });

                    // 按购买类型显示购买栏
                    switch (data.getBuyType()) {
                        case 0:
                            ll_is_buy.setVisibility(View.GONE);
                            break;
                        case 1:
                        case 2:
                            ll_is_buy.setVisibility(View.VISIBLE);
                            ll_money.setVisibility(View.GONE);
                            tv_package_purchase.setText(data.getBuyTip());
                            tv_package_purchase.setEnabled(false);
                            break;
                        case 3:
                            ll_is_buy.setVisibility(View.VISIBLE);
                            tv_package_purchase.setText(data.getBuyTip());


                            tv_originalPrice.setVisibility(View.VISIBLE);
                            tv_originalPrice.setText("¥" + data.getOriginalPrice());

                            tv_price.setText("¥" + data.getPayAmount());
                            tv_originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                            tv_package_purchase.setEnabled(true);

                            //是否显示 vip 图片
                            iv_price_vip.setVisibility(View.VISIBLE);
                            switch (data.getMemberGrade()) {
                                case "4":
                                    iv_price_vip.setImageResource(R.drawable.image_zuanshi);
                                    break;
                                case "3":
                                    iv_price_vip.setImageResource(R.drawable.image_bojin);
                                    break;
                                case "2":
                                    iv_price_vip.setImageResource(R.drawable.image_jinka);

                                    break;
                                case "1":
                                    iv_price_vip.setImageResource(R.drawable.image_yinka);

                                    break;
                            }

                            break;
                        // Type 4 hides the original price and badge. tv_price shows the pay amount
                        // when payInCash is "1". Otherwise it shows the code label when payInCode
                        // is "1", and in every other case it keeps its previous text.
                        case 4:

                            ll_is_buy.setVisibility(View.VISIBLE);
                            tv_package_purchase.setText(data.getBuyTip());

                            tv_originalPrice.setVisibility(View.GONE);
                            iv_price_vip.setVisibility(View.GONE);
                            Log.e("money", "1");

                            if (!TextUtils.isEmpty(data.getPayInCash())) {
                                Log.e("money", "2");

                                if (data.getPayInCash().equals("1")) {
                                    Log.e("money", "3");
                                    tv_price.setText("¥" + data.getPayAmount());
                                } else {
                                    Log.e("money", "4");
                                    if (!TextUtils.isEmpty(data.getPayInCode())) {
                                        Log.e("money", "5");
                                        if (data.getPayInCode().equals("1")) {
                                            Log.e("money", "6");
                                            tv_price.setText("口令");
                                        }

                                    }
                                }
                            }
                            tv_package_purchase.setEnabled(true);
                            break;
                    }

                    // The grey tip is built once per activity, with the purchase notes of the
                    // first load that had buyType above 0. Logged-out users see it on every load.
                    // Logged-in users see it once per collection id.
                    if (data.getBuyType() > 0) {
                        // 显示灰色重要提醒的提示框
                        if (null == greyTipPopWindow) {
                            greyTipPopWindow = new GreyTipPopWindow(mContext, data.getPurchaseNotes());
                        }
                        // 未登录时总是提示，已登录时每个项目只提示一次
                        UserInfoModel userInfoModel = (UserInfoModel) UserPreferences.getUserInfo();
                        if (userInfoModel == null) {
                            greyTipPopWindow.showUp2(tv_purchase_instructions);
                        } else {
                            // When a different user logs in, the list of collection ids already
                            // shown is cleared, so each user gets their own first showing. The
                            // current user id is then stored.
                            if (!TextUtils.isEmpty(ClassroomCustomPreferences.getUserId())
                                    && !userInfoModel.getId().equals(ClassroomCustomPreferences.getUserId())) {
                                ClassroomCustomPreferences.setDtatInit("");
                            }
                            ClassroomCustomPreferences.setUserId(userInfoModel.getId());

                            String dataInit = ClassroomCustomPreferences.getDataInit();
                            // Wrapping both sides in commas prevents partial matches. The stored
                            // list starts as "" and grows to ",5" and then ",5,12". Checking id 1
                            // tests ",,5,12," for ",1,", which does not match, so id 1 is shown
                            // and appended. The return exits the whole callback, which is safe
                            // only because this is its last step.
                            if (!TextUtils.isEmpty(dataInit) && ("," + dataInit + ",").contains("," + getIntent().getStringExtra("id") + ",")) {
                                return;
                            }
                            // 记录已提示过的项目id
                            ClassroomCustomPreferences.setDtatInit(dataInit + "," + getIntent().getStringExtra("id"));

                            greyTipPopWindow.showUp2(tv_purchase_instructions);

                        }


                    }

                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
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

    /**
     * Dismisses the grey tip so it does not stay attached to the window of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (greyTipPopWindow != null)
            greyTipPopWindow.dismiss();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }
}
