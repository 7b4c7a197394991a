/*
 * Shows every classification of one module, chosen by the "model" extra, together with a grid of
 * the categories the user picked for that module's home page. On start, the module type picks a
 * list endpoint. inItData then loads the full list into a single fragment inside the ViewPager,
 * and loadUserData loads the user's picks into a drag-enabled grid. Adding or removing a pick,
 * from the grid or through the fragment's listener callback, edits userTypeList and sends it with
 * saveUserPortalClassType. That call sets classFlag and reloads the picks on success, and once
 * classFlag is set, leaving the screen returns result 10000. A static scrollView lets
 * setScrollview switch nested scrolling from outside the instance.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.config.CommonRequestConstants;
import com.torsarex.app.commonlib.model.CommonClassListModel;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.commonlib.ui.adapter.CommonItemTouchHelper;
import com.torsarex.app.commonlib.ui.adapter.MicroClassifyLabChannelAdapter;
import com.torsarex.app.commonlib.ui.fragment.CommonAllClassifyFragment;
import com.torsarex.app.commonlib.ui.widgets.CommonClassifyHintWindow;
import com.torsarex.app.commonlib.ui.widgets.JudgeNestedScrollView;
import com.torsarex.app.commonlib.utils.CommonDisplayUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class CommonAllClassifyActivity extends BaseActivity implements CommonAllClassifyFragment.CourseClassifyListener {
    private static final String TAG = "CommonAllClassifyActivity";
    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Null until the first non-empty pick list arrives and setClassView builds the grid, so every
     * use below checks it first.
     */
    MicroClassifyLabChannelAdapter microClassHomeChannelAdapter;
    /**
     * Static so the static setScrollview can reach it; onDestroy clears it only when it still
     * belongs to the instance being destroyed.
     */
    private static JudgeNestedScrollView scrollView;
    /**
     * Holds the toolbar height in pixels once dealWithViewPager has run after layout; it is 0
     * before that.
     */
    public static int toolBarPositionY;
    /**
     * True until the first non-empty pick list builds the grid; after that, new lists are pushed
     * into the existing adapter instead.
     */
    private boolean flag = true;
    /**
     * Set once a save of the picks is attempted; back navigation then returns result 10000 and may
     * post event 999999100.
     */
    private boolean classFlag = false;
    private LinearLayout ll_header_layout, ll_micro_class_classifty_header;
    private TextView tv_all_classification_num_data;
    private TextView tv_lab_view_text, tv_micro_class_classifty_change, tv_title_right, tv_title_name;
    private LinearLayout ll_empty_view_text;
    private TextView tv_empty_view_text;
    private RecyclerView micro_classify_top_view_lab;
    private MultiStateView multi_state_view;
    /**
     * Replaced by the server's list on each non-empty load and edited in place by removeUserData
     * before it is sent back.
     */
    private List<CommonAllClassModel.TypeListBean> userTypeList = new ArrayList<CommonAllClassModel.TypeListBean>();
    /**
     * modelType decides the endpoint, the count label, the hint text, the pick limit and the
     * target screen; modelUrl stays "" when modelType matches none of the four cases.
     */
    private String modelType = "", modelUrl = "";

    /**
     * When non-empty, leaving after a save also posts event 999999100.
     */
    private String callBack = "";

    /**
     * Opens without a "model" extra, so the switch in initViewsAndEvents picks no endpoint and
     * modelUrl stays "".
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/CommonLib/CommonAllClassifyActivity").navigation();
    }

    /**
     * Opens for a result; the caller's onActivityResult sees resultCode 10000 only if the user
     * saved a change to the picks.
     */
    public static void actionStart(Activity mContext, String modelType, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonAllClassifyActivity")
                .withString("model", modelType)
                .navigation(mContext, requestCode);
    }

    /**
     * Like the overload above, but also passes callBack, whose presence makes the screen post
     * event 999999100 on exit after a save.
     */
    public static void actionStart(Activity mContext, String modelType, String callBack, int requestCode) {
        ARouter.getInstance().build("/CommonLib/CommonAllClassifyActivity")
                .withString("model", modelType)
                .withString("callBack", callBack)
                .navigation(mContext, requestCode);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null for a missing key, which replaces the "" default; the isEmpty
        // checks further on treat null and "" alike.
        modelType = extras.getString("model");
        callBack = extras.getString("callBack");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_all_classify;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("全部分类", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this,
                R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        // Must run before anything below touches a view field, because every one of them is
        // assigned there.
        findById();
        classFlag = false;
        tv_title_name.setText("我感兴趣的分类");

        // Maps the module type to its list endpoint: "90701" to the video type action, "91601" to
        // live, "90401" to meetings and "919" to subscriptions.
        if (!TextUtils.isEmpty(modelType)) {
            switch (modelType) {
                case "90701": {
                    //微课堂
                    modelUrl = CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_VIDEO_TYPE_ACTION_TEST;
                    break;
                }
                case "91601": {
                    //直播
                    modelUrl = CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_VIDEO_LIVE_CLASSIFY_ACTION_TEST;
                    break;
                }
                case "90401": {
                    //会议
                    modelUrl = CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_MEETING_CLASSIFY_ALL_ACTION_TEST;
                    break;
                }
                case "919": {
                    //订阅号
                    modelUrl = CommonRequestConstants.BASE_SUBSCRIBE_TYPE_SAVE_CLASSIFY_ACTION_TEST;
                    break;
                }

            }
        }

        // 根据toolbar高度设置viewpager高度
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the toolbar has been laid out; read earlier, its
                // height would be 0 and the pager would be too tall.
                dealWithViewPager();
            }
        });

        // Removes the toolbar's default start and end inset, so its custom content starts at the
        // edge.
        toolbar.setContentInsetsRelative(0, 0);
        ll_header_layout.post(new Runnable() {
            @Override
            public void run() {
                // llHeight stays 0 until the header has been laid out, and the scroll rule below
                // only becomes meaningful after that.
                llHeight = ll_header_layout.getHeight();
            }
        });
        // 外层Scrollview实现上滑消失分类label栏目
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            int previousScrollY = 0;
            int h = CommonDisplayUtil.dp2px(mContext, 170);

            @Override
            public void onScrollChange(View view, int i, int scrollY, int i2, int i3) {
                int[] location = new int[2];
                // Inner scrolling is allowed only while the header is still partly visible. For a
                // 400px header, scrollY 399 sets needScroll true and scrollY 400 sets it false.
                if (scrollY < llHeight) {
                    scrollView.setNeedScroll(true);
                } else {
                    scrollView.setNeedScroll(false);
                }
                this.previousScrollY = scrollY;
            }
        });

        // Page 1 of the multi-state view is the state that onFailure switches to, so its retry
        // button reruns both requests.
        multi_state_view.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inItData();
                loadUserData(2);
            }
        });

        // Starts both requests at once; they do not depend on each other and may finish in either
        // order.
        inItData();
        loadUserData(2);
        mTitleBarView.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit logic as onKeyDown: the result and event are sent only after a save
                // was attempted, and the screen finishes either way.
                if (classFlag) {
                    if (!TextUtils.isEmpty(callBack)) {
                        EventBus.getDefault().post(new EventCenter(999999100));
                    }
                    setResult(10000);
                }
                finish();
            }
        });
        $(R.id.rl_search_view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "all_class" as the search source; the shared library listener decides
                // which page opens.
                CommonLibManager.getLibListener().targetOnlySearchPage(CommonAllClassifyActivity.this, "all_class", "", null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-back keys keep their default handling; back is consumed below by returning true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (classFlag) {
            Log.e("sdsds", "sdsdsdsd");
            if (!TextUtils.isEmpty(callBack))
                EventBus.getDefault().post(new EventCenter(999999100));
            setResult(10000);
        }
        finish();
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Event code 100 refreshes both lists; inItData2 updates the existing fragment rather than
        // building a new adapter.
        if (eventCenter.getEventCode() == 100) {
            inItData2();
            loadUserData(2);
        }

    }

    /**
     * Same request and labels as inItData, but it never creates the pager adapter, so it changes
     * nothing visible until inItData has built the fragment.
     */
    private void inItData2() {
        // State 3 is shown while loading, 0 on success and 1 on failure, which is the view that
        // carries the retry button.
        multi_state_view.setViewState(3);
        CommonRequestApi.getAllVideoType(modelUrl, new BaseRequestApi.ResponseMoldel<CommonClassListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                multi_state_view.setViewState(1);
            }

            @Override
            public void onSuccess(CommonClassListModel response) {
                multi_state_view.setViewState(0);
                if (response != null) {
                    if (!TextUtils.isEmpty(modelType)) {
                        switch (modelType) {
                            case "90701": {
                                //微课堂
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个课程");
                                break;
                            }
                            case "91601": {
                                //直播
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个直播");
                                break;
                            }
                            case "90401": {
                                //会议
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个会议");
                                break;
                            }
                            case "919": {
                                //订阅号
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个订阅号");
                                break;
                            }

                        }
                    }
                    // Stamps each classification with its list index, so the third entry gets pos
                    // 2.
                    for (int i = 0; i < response.getClassifyList().size(); i++) {
                        response.getClassifyList().get(i).setPos(i);
                    }
                    if (viewPager != null && microClassifyFragment != null) {
                        microClassifyFragment.upData(response);
                    }

                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pages a fixed fragment list; getFragments always supplies exactly one fragment.
     */
    public class ComFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public ComFragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments) {
            super(supportFragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            return fragments != null ? fragments.size() : 0;
        }

    }

    private CommonAllClassifyFragment microClassifyFragment;

    /**
     * Also stores the new fragment in microClassifyFragment so later loads can call upData on it.
     */
    private List<Fragment> getFragments(CommonClassListModel response) {
        microClassifyFragment = CommonAllClassifyFragment.newInstance(response,modelType);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(microClassifyFragment);
        return fragmentList;
    }

    private void findById() {
        toolbar = $(R.id.toolbar);
        scrollView = $(R.id.judge_scrollView);
        viewPager = $(R.id.view_pager);
        ll_header_layout = $(R.id.ll_header_layout);
        ll_micro_class_classifty_header = $(R.id.ll_micro_class_classifty_header);
        tv_all_classification_num_data = $(R.id.tv_all_classification_num_data);
        micro_classify_top_view_lab = $(R.id.micro_classify_top_view_lab);
        tv_empty_view_text = $(R.id.tv_empty_view_text);
        ll_empty_view_text = $(R.id.ll_empty_view_text);
        tv_lab_view_text = $(R.id.tv_lab_view_text);
        tv_title_right = $(R.id.tv_title_right);
        tv_title_name = $(R.id.tv_title_name);
        multi_state_view = $(R.id.all_multi_state_view);
        tv_micro_class_classifty_change = $(R.id.tv_micro_class_classifty_change);
        // A logged-out user is sent to login with a toast, and the edit state is left unchanged.
        tv_micro_class_classifty_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The button text itself is the edit state: "编辑" means not editing and "完成" means
                // the delete buttons are shown.
                switch (tv_micro_class_classifty_change.getText().toString().trim()) {
                    case "编辑":
                        if (microClassHomeChannelAdapter != null) {
                            // A visible hint means the pick list is empty, so there is nothing to
                            // edit and only the hint message is shown.
                            if (tv_empty_view_text.getVisibility() == View.VISIBLE) {
                                mToast.showMessage("您还没有设置分类，点击下列分类图标上的加入首页设置您的自定义分类", 1000);
                            } else {
                                microClassHomeChannelAdapter.changeDeleteBut(true);
                                tv_micro_class_classifty_change.setText("完成");
                            }
                        } else {
                            mToast.showMessage("您还没有设置分类，点击下列分类图标上的加入首页设置您的自定义分类",1000);
                        }
                        break;
                    case "完成":
                        if (microClassHomeChannelAdapter != null) {
                            microClassHomeChannelAdapter.changeDeleteBut(false);
                            tv_micro_class_classifty_change.setText("编辑");
                        }
                        break;
                }

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(SaveUserPortalEvents b) {
        Log.e("item", "fadfasdf");
        if (microClassHomeChannelAdapter != null) {
            saveUserPortalClassType(microClassHomeChannelAdapter.getList(), 1);
        }
    }


    private void dealWithViewPager() {
        // With a 1920px screen, a 72px status bar and a 168px toolbar, the pager becomes 1920 - 72
        // - 168 + 1 = 1681px tall.
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = CommonDisplayUtil.getScreenHeightPx(getApplicationContext()) - CommonDisplayUtil.getStatusBarHeight(CommonAllClassifyActivity.this) - toolBarPositionY + 1;
        viewPager.setLayoutParams(layoutParams);
    }

    private int llHeight = 0;

    /**
     * Loads the full classification list, sets the count label and builds the pager on the first
     * success.
     */
    private void inItData() {
        multi_state_view.setViewState(3);
        CommonRequestApi.getAllVideoType(modelUrl, new BaseRequestApi.ResponseMoldel<CommonClassListModel>() {
            @Override
            public void onFailure(int code, String msg) {
                multi_state_view.setViewState(1);
            }

            @Override
            public void onSuccess(CommonClassListModel response) {
                multi_state_view.setViewState(0);
                if (response != null) {
                    if (!TextUtils.isEmpty(modelType)) {
                        switch (modelType) {
                            case "90701": {
                                //微课堂
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个课程");
                                break;
                            }
                            case "91601": {
                                //直播
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个直播");
                                break;
                            }
                            case "90401": {
                                //会议
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个会议");
                                break;
                            }
                            case "919": {
                                //订阅号
                                tv_all_classification_num_data.setText("共" + response.getTotal() + "个订阅号");
                                break;
                            }

                        }
                    }
                    for (int i = 0; i < response.getClassifyList().size(); i++) {
                        response.getClassifyList().get(i).setPos(i);
                    }
                    // The adapter and its fragment are built on the first success. Later calls
                    // hand the data to that fragment, as inItData2 does.
                    if (viewPager.getAdapter() != null && microClassifyFragment != null) {
                        microClassifyFragment.upData(response);
                    } else {
                        viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments(response)));
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * type 1 scrolls the outer view to the top once the response is handled, and type 2 leaves the
     * scroll position alone.
     */
    private void loadUserData(int type) {

        CommonRequestApi.getPortalClassify(modelType, new BaseRequestApi.ResponseMoldel<CommonAllClassModel>() {
            @Override
            public void onSuccess(CommonAllClassModel response) {
                if (response != null) {
                    // A non-empty list shows the grid and hides the empty hint; a null or empty
                    // list does the opposite.
                    if (response.getUserTypeList() != null && response.getUserTypeList().size() > 0) {
                        tv_empty_view_text.setVisibility(View.GONE);
                        ll_empty_view_text.setVisibility(View.GONE);
                        tv_lab_view_text.setVisibility(View.VISIBLE);
                        userTypeList = response.getUserTypeList();
                        // Publishes the pick count through a static field of the fragment class.
                        CommonAllClassifyFragment.sizeNum = userTypeList.size();
                        micro_classify_top_view_lab.setVisibility(View.VISIBLE);
                        if (flag) {
                            setClassView(response.getUserTypeList());
                            flag = false;
                        } else {
                            microClassHomeChannelAdapter.notifyData(response.getUserTypeList());
                        }
                    } else {
                        tv_empty_view_text.setVisibility(View.VISIBLE);
                        ll_empty_view_text.setVisibility(View.VISIBLE);
                        tv_lab_view_text.setVisibility(View.GONE);
                        micro_classify_top_view_lab.setVisibility(View.GONE);
                        Spanned spanned = null;
                        if (!TextUtils.isEmpty(modelType)) {
                            switch (modelType) {
                                case "90701": {
                                    //微课堂
                                    spanned = Html.fromHtml("点击分类图标下方的<strong><font color=#3F3F3F>\"加入首页\"</font></strong>按钮，<br>设置您微课堂首页的常用分类，最多4个，<br>不足4个自动补齐");
                                    break;
                                }
                                case "91601": {
                                    //直播
                                    spanned = Html.fromHtml("点击分类图标下方的<strong><font color=#3F3F3F>\"加入首页\"</font></strong>按钮，<br>设置您直播首页的常用分类，最多4个，<br>不足4个自动补齐");
                                    break;
                                }
                                case "90401": {
                                    //会议
                                    spanned = Html.fromHtml("点击分类图标下方的<strong><font color=#3F3F3F>\"加入首页\"</font></strong>按钮，<br>设置您会议通知首页的常用分类，最多4个，<br>不足4个自动补齐");
                                    break;
                                }
                                case "919": {
                                    //订阅号
                                    spanned = Html.fromHtml("点击分类图标下方的<strong><font color=#3F3F3F>\"加入首页\"</font></strong>按钮，<br>设置您订阅号首页的常用分类，最多5个，<br>不足5个自动补齐");
                                    break;
                                }
                            }
                        }
                        if (spanned!=null)
                            tv_empty_view_text.setText(spanned);
                        // With no picks left there is nothing to delete, so edit mode is reset
                        // both in the button text and in the adapter.
                        tv_micro_class_classifty_change.setText("编辑");
                        if (microClassHomeChannelAdapter != null) {
                            microClassHomeChannelAdapter.changeDeleteBut(false);
                        }
                    }
                }
                // Runs even when the response is null, so a type 1 call always returns to the top
                // after success.
                if (type == 1) {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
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
     * Builds fresh beans carrying only the classify id and the module type, in list order, and
     * sends them as JSON; a null or empty list sends an empty JSON array.
     */
    private void saveUserPortalClassType(List<CommonAllClassModel.TypeListBean> userTypeLists, int type) {
        List<CommonAllClassModel.TypeListBean> list = new ArrayList<>();
        if (userTypeLists != null && userTypeLists.size() > 0) {
            for (int i = 0; i < userTypeLists.size(); i++) {
                CommonAllClassModel.TypeListBean typeListBean = new CommonAllClassModel.TypeListBean();
                typeListBean.setClassifyId(userTypeLists.get(i).getId());
                typeListBean.setModuleId(modelType);
                list.add(typeListBean);
            }
        }
        // Set before the request, so the exit result is returned even if the save fails.
        classFlag = true;
        CommonRequestApi.saveMyClassify(modelType, new Gson().toJson(list), new BaseRequestApi.ResponseMoldel<CommonAllClassModel>() {
            @Override
            public void onFailure(int code, String msg) {
                if (type == 1) {
                    scrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onSuccess(CommonAllClassModel response) {
                if (type == 1) {
                    scrollView.scrollTo(0, 0);
                }
                // On success, reloads the picks so the grid matches the server, then posts event
                // 999999108.
                loadUserData(type);
                EventBus.getDefault().post(new EventCenter(999999108));
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    private void setClassView(final List<CommonAllClassModel.TypeListBean> userTypeList) {
        // The pick grid has five columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        ViewGroup.LayoutParams layoutParams = micro_classify_top_view_lab.getLayoutParams();
        micro_classify_top_view_lab.setLayoutParams(layoutParams);
        micro_classify_top_view_lab.setNestedScrollingEnabled(false);
        microClassHomeChannelAdapter = initRecycleView(gridLayoutManager, micro_classify_top_view_lab, userTypeList);

        // The adapter reports "1" to remove a pick, "2" with no action here and "3" to open the
        // tapped category.
        microClassHomeChannelAdapter.setOnItemClickListener(new MicroClassifyLabChannelAdapter.CourseClassificationListener() {
            @Override
            public void OnItemClick(String isEdit, String id, List<CommonAllClassModel.TypeListBean> userTypeListLists) {
                switch (isEdit) {
                    case "1": {
                        removeUserData(id, "1");
                        // Removes the pick from this activity's list and saves it, then also
                        // removes the id through the fragment's static removeDate.
                        CommonAllClassifyFragment.removeDate(id);
                        break;
                    }
                    case "2": {
                        break;
                    }
                    case "3": {
                        if(!TextUtils.isEmpty(id)) {
                            // The id is four dash-separated parts used as id, parent id, name and
                            // level. For example, "12-3-Name-2" splits into ["12","3","Name","2"].
                            String[] split = id.split("-");
                            switch (modelType) {
                                case "90701": {
                                    //微课堂
                                    ARouter.getInstance()
                                            .build("/ClassroomLib/MicroClassClassificationActivity")
                                            .withCharSequence("level", split[3])
                                            .withCharSequence("id", split[0])
                                            .withCharSequence("parentId", split[1])
                                            .withCharSequence("name", split[2])
                                            .withCharSequence("order", "NEW").navigation();
                                    break;
                                }
                                case "91601": {
                                    //直播
                                    ARouter.getInstance()
                                            .build("/LiveStreamLib/LiveClassResultActivity")
                                            .withString("keyWorld", "")
                                            .withString("title", split[2])
                                            .withString("id", split[0])
                                            .withString("levle", split[3])
                                            .withString("pId", split[1])
                                            .withString("state", "").navigation();
                                    break;
                                }
                                case "90401": {
                                    //会议
                                    CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, modelType, split[0]);
                                    break;
                                }
                                case "919": {
                                    //订阅号
                                    CommonLibManager.getLibListener().targetModelTypePage((Activity) mContext, modelType, split[0] + "-" + split[1] + "-" + split[2] + "-" + split[3],null);
                                    break;
                                }

                            }
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Moves animate over 200ms while removals take 0ms, so a deleted pick disappears at once; the
     * touch helper is built on the same adapter and list for dragging.
     */
    private MicroClassifyLabChannelAdapter initRecycleView(GridLayoutManager gridLayoutManager,
                                                           RecyclerView recycleView,
                                                           List<CommonAllClassModel.TypeListBean> userTypeList) {
        recycleView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setMoveDuration(200);
        animator.setRemoveDuration(0);
        recycleView.setItemAnimator(animator);
        MicroClassifyLabChannelAdapter microClassifyLabChannelAdapter = new MicroClassifyLabChannelAdapter(mContext, userTypeList);
        recycleView.setAdapter(microClassifyLabChannelAdapter);
        CommonItemTouchHelper channelItemTouchHelper = new CommonItemTouchHelper(this, microClassifyLabChannelAdapter, userTypeList);
        ItemTouchHelper helper = new ItemTouchHelper(channelItemTouchHelper);
        helper.attachToRecyclerView(recycleView);
        return microClassifyLabChannelAdapter;
    }

    /**
     * Callback from the fragment: isAdd "1" removes the id from the picks and "0" adds it.
     */
    @Override
    public void OnItemClick(String id, String isAdd) {
        removeUserData(id, isAdd);
    }

    private void removeUserData(String id, String isAdd) {

        if (userTypeList != null) {
            switch (isAdd) {
                case "1": {
                    // Each matching entry is removed and triggers its own save request.
                    for (int i = 0; i < userTypeList.size(); i++) {
                        if (userTypeList.get(i).getId().equals(id)) {
                            userTypeList.remove(userTypeList.get(i));
                            saveUserPortalClassType(userTypeList, 2);
                        }
                    }
                    break;
                }
                case "0": {
                    // The pick limit is 4, or 5 for module "919"; a user with 4 picks in "90701"
                    // who adds another gets the popup instead.
                    int num = 4;
                    if (modelType.equals("919"))
                        num = 5;
                    if (userTypeList.size() < num) {
                        // The new entry carries only its id; saveUserPortalClassType reads nothing
                        // else from it.
                        CommonAllClassModel.TypeListBean typeListBean = new CommonAllClassModel.TypeListBean();
                        typeListBean.setId(id);
                        userTypeList.add(typeListBean);
                        // Drops a repeated id after appending, so re-adding an existing pick
                        // leaves the list at its previous size.
                        for (int i = 0; i < userTypeList.size(); i++) {
                            for (int j = 0; j < userTypeList.size(); j++) {
                                if (i != j && userTypeList.get(i).getId().equals(userTypeList.get(j).getId())) {
                                    userTypeList.remove(userTypeList.get(j));
                                }
                            }
                        }
                        saveUserPortalClassType(userTypeList, 2);
                    } else {
                        //禁止用户选择     pop
                        CommonClassifyHintWindow courseClassifyHintWindow = new CommonClassifyHintWindow(this);
                        courseClassifyHintWindow.showAtLocation(ll_micro_class_classifty_header, Gravity.CENTER, 0, 0);
                        courseClassifyHintWindow.setOnCallBackListener(new CommonClassifyHintWindow.ClickListener() {
                            @Override
                            public void onPopWindowClick(String id, String url) {
                                if (microClassifyFragment != null)
                                    microClassifyFragment.scrollTop();
                                scrollView.scrollTo(0, 0);
                            }
                        });
                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the static field only if it still holds this activity's view.
        if (scrollView != null && scrollView.getContext() == this) {
            scrollView = null;
        }
        super.onDestroy();
    }

    /**
     * Lets other classes switch the outer view's nested scrolling while an instance has set
     * scrollView.
     */
    public static void setScrollview(boolean isScrollVo) {
        scrollView.setNeedScroll(isScrollVo);
    }

    /**
     * Event type received by onMessageEvent; its fields are not read in this class.
     */
    public static class SaveUserPortalEvents {
        public String CommentNum;
        public String id;
    }
}
