/*
 * Builds the micro-class home screen from several independent requests: a classification grid for
 * module "90701", a self-loading banner, a list of content modules, and flags for the rank and
 * publish images. The screen shows the loading state on first load, switches to content when the
 * module list arrives and to error when it fails. The module list response is kept in dataArray,
 * which the "guess" refresh and the like toggle later change in place before handing it back to
 * the module adapter. Clicks open other screens and log analytics events carrying the user id, or
 * an empty id when logged out.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeGuessModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.ui.activity.CurrencyListActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeChannelAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeModelAdapter;
import com.torsarex.app.classroomlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.ui.activity.CommonAllClassifyActivity;
import com.torsarex.app.commonlib.ui.widgets.CommonBannerView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.DraggableImageView;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserLibManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述：微课首页</p>
 */
public class MicroClassHomeBaseActivity extends BaseActivity implements View.OnClickListener {

    protected AppBarLayout appBarLayout;
    private RecyclerView rlv_micro_class_home_model_view;
    private RecyclerView rlv_class_grid_view;
    private float duration = 150;

    private ImageView iv_micro_class_top_img;
    private DraggableImageView iv_micro_class_assistant;
    private RelativeLayout rl_title_view;
    private RelativeLayout rl_micro_class_home_search;
    private ImageView iv_micro_class_home_back;
    private LinearLayout search_header_micro_class_view;
    protected View ll_empty;
    protected TextView tv_all_count;
    protected TextView tv_down;
    /**
     * Default filter values that the header click passes unchanged to the classification screen;
     * nothing shown here changes them.
     */
    protected String productLine = "0";
    protected String productLineP = "0";
    protected String classifyLevel = "";
    protected String order = "NEW";
    protected String tradeType = "";
    protected String tradeTypeName = "";
    protected String productLineName = "";
    protected String name = "分类(全部)";
    protected View view_micro_class_home_bar;
    private MicroClassHomeModelAdapter microClassHomeModelAdapter;
    private MicroClassHomeChannelAdapter microClassHomeChannelAdapter;
    private CommonBannerView fbBannerPager;

    private MultiStateView micro_class_msv_wrap;
    private ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Guards the loading state so it is shown only on the first call to loadBannerData; later
     * calls, including retries, leave the current state alone.
     */
    private boolean isloadeddetail = false;
    private SimpleDraweeView iv_micro_class_crouse_bang;
    private SimpleDraweeView iv_micro_class_publish_class;

    protected NestedScrollView nsv;

    /**
     * Set true once initialisation ends; the navigation handlers only clear it.
     */
    private boolean isLoadFragment = false;
    private boolean isLoadFragments = true;
    /**
     * Filled by getClassDisplay and read by setModelView when it builds the module adapter, so
     * values that arrive after the adapter is built are not passed to it.
     */
    private String rankUrl = "";
    private String rankImg = "";
    /**
     * Full module list from the last successful loadDataModel, including sections that
     * setModelView filters out; the guess refresh and the like toggle read and change it.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean> dataArray;
    private int type;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_home_fridge;
    }

    /**
     * Opens this screen through the ARouter path instead of an explicit Intent.
     */
    public static void actionStart(Context mContext) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassHomeActivity").navigation();
    }

    /**
     * The status bar is made transparent before the views are bound, and the retry handler is
     * wired before the first requests so the error view can always restart loading.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // 1: error state view
        micro_class_msv_wrap.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats both initial loads; because isloadeddetail is already true, the
                // loading state is not shown again, and the view leaves the error state only when
                // loadDataModel succeeds.
                loadBannerData(1);
                getBannerData();
            }
        });
        loadBannerData(1);
        getBannerData();

        // The analytics event always carries a "uid" key, holding an empty string when no user is
        // stored.
        Map<String,Object> map = new HashMap<>();
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (userInfo != null){
            map.put("uid",userInfo.getId());
        }else {
            map.put("uid","");
        }
        MobclickHelper.onEventObject(mContext,"wlt_uid",map);
        isLoadFragment = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds views and click listeners; it must run before any request, since the callbacks write
     * to these fields.
     */
    private void findViewId() {
        tv_all_count = (TextView) $(R.id.tv_all_count);
        tv_down = (TextView) $(R.id.tv_down);
        nsv = (NestedScrollView) $(R.id.nsv);
        appBarLayout = (AppBarLayout) $(R.id.appBarLayout);
        tv_down.setOnClickListener(this);
        $(R.id.ll_all_title).setOnClickListener(this);
        ll_empty = $(R.id.ll_empty);
        view_micro_class_home_bar = $(R.id.view_micro_class_home_bar);
        ViewGroup.LayoutParams layoutParams = view_micro_class_home_bar.getLayoutParams();
        // Sizes the top spacer to the status bar height, so content starts below the transparent
        // status bar.
        layoutParams.height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        fbBannerPager = (CommonBannerView) $(R.id.fb_banner_pager);
        // Banner height is 7/16 of the screen width minus 26dp, with integer division before the
        // multiply: at 1080px wide and 78px for 26dp, (1080 - 78) / 16 = 62, then 62 * 7 = 434px.
        int height = ((ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(getContext()).dip2px(26)) / 16 * 7);
        fbBannerPager.getLayoutParams().height = height;
        rlv_class_grid_view = (RecyclerView) $(R.id.rlv_class_grid_view);
        rlv_micro_class_home_model_view = (RecyclerView) $(R.id.rlv_micro_class_home_model_view);
        rl_title_view = (RelativeLayout) $(R.id.rl_title_view);
        iv_micro_class_top_img = (ImageView) $(R.id.iv_micro_class_top_img);
        iv_micro_class_top_img.setOnClickListener(this);
        rl_micro_class_home_search = (RelativeLayout) $(R.id.rl_micro_class_home_search);
        rl_micro_class_home_search.setOnClickListener(this);
        iv_micro_class_home_back = (ImageView) $(R.id.iv_micro_class_home_back);
        iv_micro_class_home_back.setOnClickListener(this);
        search_header_micro_class_view = (LinearLayout) $(R.id.search_header_micro_class_view);
        micro_class_msv_wrap = (MultiStateView) $(R.id.micro_class_msv_home_wrap);
        iv_micro_class_assistant = (DraggableImageView) $(R.id.iv_micro_class_assistant);
        iv_micro_class_assistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLibManager.getLibListener().onLinkToUserProtocol(mContext,110);
            }
        });
        iv_micro_class_crouse_bang = (SimpleDraweeView) $(R.id.iv_micro_class_crouse_bang);
        iv_micro_class_publish_class = (SimpleDraweeView) $(R.id.iv_micro_class_publish_class);
        iv_micro_class_crouse_bang.setOnClickListener(this);
        iv_micro_class_publish_class.setOnClickListener(this);


    }

    /**
     * Starts three requests with no ordering between their responses; only loadDataModel changes
     * the multi-state view.
     */
    private void getBannerData() {
        //推荐轮播图
        bannerPager();
        //推荐模块
        loadDataModel();
        //获取关于类Rank榜单
        getClassDisplay();
    }

    /**
     * Reads the rank link and image and whether to show the publish image; a null response is
     * ignored and failures change nothing.
     */
    private void getClassDisplay() {
        ClassRoomRequestApi.getClassList(new BaseRequestApi.ResponseMoldel<MicroClassHomeBannerModel>() {
            @Override
            public void onSuccess(MicroClassHomeBannerModel result) {
                if (result == null) return;
                // The rank image is hidden in both branches; the flag only decides whether rankUrl
                // and rankImg are kept or reset to empty.
                if (result.getResult().getIsShowRank().equals("0")) {
                    iv_micro_class_crouse_bang.setVisibility(View.GONE);
                    rankUrl = "";
                    rankImg = "";
                } else {
                    iv_micro_class_crouse_bang.setVisibility(View.GONE);
                    rankUrl = result.getResult().getRankUrl();
                    rankImg = result.getResult().getRankImg();
                }
                // The publish image is shown only when the flag is present and not "0"; a null
                // flag hides it.
                if(result.getPublishClass() != null) {
                    if (result.getPublishClass().equals("0")) {
                        iv_micro_class_publish_class.setVisibility(View.GONE);
                    } else {
                        iv_micro_class_publish_class.setVisibility(View.VISIBLE);
                        iv_micro_class_publish_class.setImageResource(R.drawable.publish_class_img);
                    }
                }else {
                    iv_micro_class_publish_class.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 获取分类
     *
     * @param type
     */
    private void loadBannerData(int type) {
        // The loading state is set once, before the first request, so it covers the whole first
        // load until loadDataModel reports content or error.
        if (!isloadeddetail) {
            // 3: loading state
            micro_class_msv_wrap.setViewState(3);
            isloadeddetail = true;
        }
        // On success the grid is rebuilt from the returned list; failures keep whatever grid is
        // already shown.
        CommonRequestApi.getModuleClassifyList("90701", new BaseRequestApi.ResponseMoldel<ClassifictionModel>() {
            @Override
            public void onSuccess(ClassifictionModel result) {
                setClassView(result.getResult());
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 轮播图
     */
    private void bannerPager() {
        // The banner view fetches its own data by key; item clicks do nothing here.
        fbBannerPager.postUrlData("microClass");
        fbBannerPager.setOnItemClickListener(new CommonBannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
            }
        });
    }

    /**
     * 分类
     *
     * @param list
     */

    private void setClassView(List<ClassifictionModel.ClassifyList> list) {
        // A new adapter and a 5-column grid layout are built on every call, so each reload
        // replaces the grid's contents outright rather than merging them.
        microClassHomeChannelAdapter = new MicroClassHomeChannelAdapter(mContext, list);
        rlv_class_grid_view.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false) {
        });
        // Nested scrolling is turned off so the grid scrolls with the outer NestedScrollView.
        rlv_class_grid_view.setNestedScrollingEnabled(false);
        rlv_class_grid_view.setAdapter(microClassHomeChannelAdapter);

        microClassHomeChannelAdapter.setmCallback(new MicroClassHomeChannelAdapter.OnClickListener() {
            @Override
            public void onClick(String classifyId, String classifyName, String recommendDescribe, String productLineId) {
                // An empty classifyId marks the "all" entry, which opens the all-classify screen;
                // any other id opens the classification screen for that item, sorted by "NEW".
                if (TextUtils.isEmpty(classifyId)) {
                    Map<String,Object> map = new HashMap<>();
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    if (userInfo != null){
                        map.put("uid",userInfo.getId());
                    }else {
                        map.put("uid","");
                    }
                    MobclickHelper.onEventObject(mContext,"wkt_catalog_classify_all",map);
                    //全部
                    CommonAllClassifyActivity.actionStart(MicroClassHomeBaseActivity.this, "90701", 1);
                    // 全部分类
                    if (isLoadFragment)
                    {
                        isLoadFragment = false;
                    }
                } else {
                    Map<String,Object> map = new HashMap<>();
                    UserInfoModel userInfo = UserPreferences.getUserInfo();
                    if (userInfo != null){
                        map.put("uid",userInfo.getId());
                    }else {
                        map.put("uid","");
                    }
                    map.put("classify_first",classifyName);
                    map.put("classify_second",classifyId);
                    MobclickHelper.onEventObject(mContext,"wkt_main_catalog_classify_second",map);
                    MicroClassClassificationActivity.actionStart(mContext, productLineId, classifyId, classifyName, recommendDescribe, "NEW");
                    if (isLoadFragment)
                    {
                        isLoadFragment = false;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same value 1 that was passed when the all-classify screen was opened; returning
        // from it reloads the classification grid.
        if (requestCode == 1){
            Log.e("res","safasdf");
            loadBannerData(2);
        }
    }

    /**
     * Empty hook; this screen reads no extras.
     */
    protected void getBundleExtras(Bundle extras){

    }

    /**
     * Drives the screen state: success switches to content and stores the full list in dataArray
     * before filtering it for display, and failure switches to error.
     */
    private void loadDataModel() {
        ClassRoomRequestApi.getPortalVideoList_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeHeaderModel>() {
            @Override
            public void onSuccess(MicroClassHomeHeaderModel result) {
                // 0: content state
                micro_class_msv_wrap.setViewState(0);
                dataArray = result.getDataArray();
                setModelView(result.getDataArray());
            }

            @Override
            public void onFailure(int code, String msg) {
                // 1: error state
                micro_class_msv_wrap.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    private void setModelView(List<MicroClassHomeHeaderModel.DataArrayBean> dataArray) {
        List<MicroClassHomeHeaderModel.DataArrayBean> list = new ArrayList<>();
        if (dataArray != null) {
            for (MicroClassHomeHeaderModel.DataArrayBean bean : dataArray) {
                // Only sections of type "2" and "7" are shown; all others stay only in dataArray.
                if ("2".equals(bean.getType())) {
                    list.add(bean);
                }
                if ("7".equals(bean.getType())) {
                    list.add(bean);
                }
            }
        }
        // The rank values are copied in here, so their state at this moment is what the adapter
        // gets.
        microClassHomeModelAdapter = new MicroClassHomeModelAdapter(mContext, list, rankUrl, rankImg);
        // Items fill the width, and vertical scrolling is turned off, so the outer
        // NestedScrollView does all the scrolling and this list lays out every row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            //禁止滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_micro_class_home_model_view.setLayoutManager(layoutManager);
        rlv_micro_class_home_model_view.setNestedScrollingEnabled(false);
        rlv_micro_class_home_model_view.setAdapter(microClassHomeModelAdapter);
        microClassHomeModelAdapter.setCallback(new MicroClassHomeModelAdapter.OnClickListener() {
            @Override
            public void onClick(String id, String extra, int type, boolean isDianzan) {
                // An empty id is a section action rather than an item: type 6 refreshes the guess
                // videos, and any other type is ignored.
                if (TextUtils.isEmpty(id)) {
                    if (type == 6) {
                        Map<String,Object> map = new HashMap<>();
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        if (userInfo != null){
                            map.put("uid",userInfo.getId());
                        }else {
                            map.put("uid","");
                        }
                        MobclickHelper.onEventObject(mContext,"wkt_change",map);
                        loadGuessVideo();
                    }
                    return;
                }
                // Like taps apply only to types 1, 4, 5 and 6; for other types the tap does
                // nothing. The extra value must be a numeric string, since it is parsed as the
                // operation type.
                if (isDianzan) {
                    if (type == 1 || type == 4 || type == 5 || type == 6) {
                        generaladdOrDeleteDianzan(id, 4, Integer.parseInt(extra), true);
                    }
                    return;
                }
                // Type 3 opens a label page, type 2 a special-course list, and types 1, 4, 5, 6
                // and 7 record the type and open the details page.
                if (type == 3) {
                    MicroClassLabelActivity.actionStart(mContext, extra, id);
                } else if (type == 2) {
                    CurrencyListActivity.actionStart(mContext, CurrencyListActivity.CURRENCY_PAGETYPE_SPECIAL_COURSE, id, extra);

                } else if (type == 1 || type == 6 || type == 7) {
                    MicroClassHomeBaseActivity.this.type = type;
                    MicroClassDetailsActivity.actionStart(mContext, id);
                } else if (type == 4 || type == 5) {
                    MicroClassHomeBaseActivity.this.type = type;
                    MicroClassDetailsActivity.actionStart(mContext, id);
                }
            }
        });
    }

    /**
     * Fetches a new set of guess videos and puts it into each type "6" section of dataArray, then
     * refreshes the adapter; failures show the server message.
     */
    private void loadGuessVideo() {
        ClassRoomRequestApi.changeGuessVideo_v31(new BaseRequestApi.ResponseMoldel<MicroClassHomeGuessModel>() {
            @Override
            public void onSuccess(MicroClassHomeGuessModel result) {

                // dataArray must already hold a loaded module list when this response arrives.
                for (int i = 0; i < dataArray.size(); i++) {
                    if (dataArray.get(i).getType().equals("6")) {
                        if (dataArray.get(i).getList() != null) {
                            // Sections whose list is null are skipped, so a type "6" section gets
                            // new videos only if it already had a list.
                            dataArray.get(i).getList().clear();
                            dataArray.get(i).setList(result.getVideoList());
                            microClassHomeModelAdapter.setList(dataArray);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 200);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Logged-out users are sent to login with a notice, and no request is made; otherwise the
     * server call is made, and on success the matching item is flipped locally without a reload.
     */
    private void generaladdOrDeleteDianzan(String commentId, int amountType, int operationType, final boolean isList) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(commentId, amountType, operationType, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Searches every section of type "6", "1", "4" or "5" for items with the given id
                // and toggles each match, refreshing the adapter after each change.
                if (isList) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        if (dataArray.get(i).getType().equals("6")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (commentId.equals(dataArray.get(i).getList().get(j).getId())) {
                                    MicroClassHomeHeaderModel.DataArrayBean.ListBean listBean = dataArray.get(i).getList().get(j);
                                    // The flag flips first, and the count moves to match the new
                                    // state: isZan "0" with amount "12" becomes isZan "1" with
                                    // amount "13", and isZan "1" with "13" becomes "0" with "12".
                                    listBean.setIsZan(listBean.getIsZan().equals("0") ? "1" : "0");
                                    listBean.setAmount(listBean.getIsZan().equals("0") ? Integer.parseInt(listBean.getAmount()) - 1+"" : Integer.parseInt(listBean.getAmount()) + 1+"");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (dataArray.get(i).getType().equals("1")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (commentId.equals(dataArray.get(i).getList().get(j).getId())) {
                                    MicroClassHomeHeaderModel.DataArrayBean.ListBean listBean = dataArray.get(i).getList().get(j);
                                    listBean.setIsZan(listBean.getIsZan().equals("0") ? "1" : "0");
                                    listBean.setAmount(listBean.getIsZan().equals("0") ? Integer.parseInt(listBean.getAmount()) - 1+"" : Integer.parseInt(listBean.getAmount()) + 1+"");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (dataArray.get(i).getType().equals("4")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (commentId.equals(dataArray.get(i).getList().get(j).getId())) {
                                    MicroClassHomeHeaderModel.DataArrayBean.ListBean listBean = dataArray.get(i).getList().get(j);
                                    listBean.setIsZan(listBean.getIsZan().equals("0") ? "1" : "0");
                                    listBean.setAmount(listBean.getIsZan().equals("0") ? Integer.parseInt(listBean.getAmount()) - 1+"" : Integer.parseInt(listBean.getAmount()) + 1+"");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        } else if (dataArray.get(i).getType().equals("5")) {
                            for (int j = 0; j < dataArray.get(i).getList().size(); j++) {
                                if (commentId.equals(dataArray.get(i).getList().get(j).getId())) {
                                    MicroClassHomeHeaderModel.DataArrayBean.ListBean listBean = dataArray.get(i).getList().get(j);
                                    listBean.setIsZan(listBean.getIsZan().equals("0") ? "1" : "0");
                                    listBean.setAmount(listBean.getIsZan().equals("0") ? Integer.parseInt(listBean.getAmount()) - 1+"" : Integer.parseInt(listBean.getAmount()) + 1+"");
                                    microClassHomeModelAdapter.setList(dataArray);
                                }
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Dispatches the screen's own click targets: the header opens classification with the default
     * filters, the publish image opens an H5 page built from rankUrl, the search box opens search
     * after logging, and the top image only logs.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_all_title || viewId == R.id.tv_down) {
            MicroClassClassificationActivity.actionStart(mContext, classifyLevel, productLine, productLineP, name, order, tradeType, productLineName, tradeTypeName);
        } else if (viewId == R.id.iv_micro_class_publish_class) {
            //发布课程
            ClassRoomLibManager.getLibListener().jumpSearch(mContext, BaseRequestConst.BASE_SERVER_H5 + rankUrl, 110);
        } else if (viewId == R.id.rl_micro_class_home_search) {
            Map<String,Object> map = new HashMap<>();
            UserInfoModel model1 = UserPreferences.getUserInfo();
            if (model1 != null){
                map.put("uid",model1.getId());
            }else {
                map.put("uid","");
            }
            MobclickHelper.onEventObject(mContext,"wkt_find",map);
            // Leaving through search clears the flag, as the other navigation handlers do.
            if (isLoadFragment)
            {
                isLoadFragment = false;
            }
            CommonLibManager.getLibListener().targetOnlySearchPage(MicroClassHomeBaseActivity.this,"wkt_home","",null);
        } else if (viewId == R.id.iv_micro_class_top_img) {
            Map<String,Object> map1 = new HashMap<>();
            UserInfoModel model2 = UserPreferences.getUserInfo();
            if (model2 != null){
                map1.put("uid",model2.getId());
            }else {
                map1.put("uid","");
            }
            MobclickHelper.onEventObject(mContext,"wkt_main_top",map1);
        }
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        // Event code 211117 closes this screen; the base class still gets the event afterwards.
        if (eventCenter.getEventCode() == 211117){
            finish();
        }
        super.onEventMainThread(eventCenter);
    }

    private final int[] appBarOffsets = new int[1];
}
