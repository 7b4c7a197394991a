/*
 * Shows every course category in a one-page ViewPager, with the user's chosen home-page categories
 * in an editable grid above it. initViewsAndEvents binds the views and sizes the pager once the
 * toolbar has been laid out. It then sends two requests: the category list, which builds the pager
 * fragment, and the user's category list, which builds or refreshes the grid. Adds and removes
 * from the fragment or the grid go through removeUserData, which edits userTypeList and saves it
 * as JSON; a successful save reloads the user list, so the grid shows the server's copy. The
 * scroll view is kept in a static field so the static setScrollview can reach it.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.ui.activity.SearchActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassifyLabChannelAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.NewItemTouchHelper;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassifyFragment;
import com.torsarex.app.classroomlib.ui.view.JudgeNestedScrollView;
import com.torsarex.app.classroomlib.ui.widgets.MicroClassifyHintWindow;
import com.torsarex.app.classroomlib.utils.DisplayUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类界面
 */
@Deprecated
public class MicroClassifyActivity extends BaseActivity implements MicroClassifyFragment.CourseClassifyListener {

    private static final String TAG = "MicroClassifyActivity";

    private Toolbar toolbar;
    private MicroClassifyFragment microClassifyFragment;
    /**
     * Set to the toolbar's height in dealWithViewPager; it stays 0 until that posted task has run.
     */
    public static int toolBarPositionY;
    private ViewPager viewPager;
    /**
     * Static so setScrollview can use it without an instance; it is null before findById runs and
     * after onDestroy clears it, and setScrollview then throws NullPointerException.
     */
    private static JudgeNestedScrollView scrollView;
    private LinearLayout ll_header_layout, ll_micro_class_classifty_header;
    /**
     * Stays null until the first non-empty user list arrives and setClassView builds it, which is
     * why every use is guarded by a null check.
     */
    MicroClassifyLabChannelAdapter microClassHomeChannelAdapter;
    private TextView tv_all_classification_num_data, tv_empty_view_text, tv_lab_view_text, tv_micro_class_classifty_change;
    private RecyclerView micro_classify_top_view_lab;
    private MultiStateView multi_state_view;
    private LinearLayout ll_empty_view_text;
    /**
     * True until the grid has been built once; later loads refresh the existing adapter instead of
     * creating a new one.
     */
    private boolean flag = true;

    /**
     * Local copy of the user's home categories; replaced by each non-empty server list, edited by
     * removeUserData and sent as JSON on save.
     */
    private List<MicroClassHomeBannerModel.TypeListBean> userTypeList = new ArrayList<>();
    /**
     * Header height in pixels, read after layout; while it is 0, no scrollY is below it, so the
     * scroll listener always passes false.
     */
    private int llHeight = 0;
    private int mScrollY = 0;

    public static void actionStart(Context context) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassifyActivity").navigation();
    }

    /**
     * Starting with a request code lets the caller get a result back through onActivityResult.
     */
    public static void actionStart(Activity context, int requestCode) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassifyActivity").navigation(context, requestCode);
    }

    /**
     * Lets other classes switch the shared scroll view's nested-scroll flag.
     */
    public static void setScrollview(boolean need) {
        scrollView.setNeedScroll(need);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_classify;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("全部分类", true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);//设置状态栏颜色
        StatusBarUtil.StatusBarDarkMode(this);//设置状态栏的图标和字体

        findById();//初始化控件
        // Posted so it runs after layout, when the toolbar has a real height; calling
        // dealWithViewPager directly would read a height of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        toolbar.setContentInsetsRelative(0, 0);
        // Also posted, so the header height is measured after layout.
        ll_header_layout.post(new Runnable() {
            @Override
            public void run() {
                llHeight = ll_header_layout.getHeight();
            }
        });
        /**
         * scrollView滚动监听
         */
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            private int lastScrollY = 0;
            private int h = DisplayUtil.dp2px(mContext, 170);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                int yLocation = location[1];
                // The flag is true only while the header is still partly on screen; e.g. with
                // llHeight 600, scrollY 400 gives true and scrollY 600 gives false.
                if (scrollY < llHeight) {
                    scrollView.setNeedScroll(true);
                } else {
                    scrollView.setNeedScroll(false);
                }
                lastScrollY = scrollY;
            }
        });
        // View 1 is the state shown on request failure (inItData sets state 1), so its retry
        // button repeats both requests.
        multi_state_view.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inItData();//加载数据
                loadUserData(2);
            }
        });

        // Type 2 loads the user list without resetting the scroll position.
        inItData();//加载数据
        loadUserData(2);
    }

    @Override
    protected void onEventComming(EventCenter event) {
        // Event code 100 reloads the user's categories without scrolling.
        switch (event.getEventCode()) {
            case 100:
                loadUserData(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                Log.e("res", "safasdf");
                break;
        }
    }

    /**
     * 添加或删除分类
     */
    @Override
    public void OnItemClick(String id, String state) {
        // Called by the fragment; state "0" adds the id and "1" removes it, and any other value is
        // ignored by removeUserData.
        removeUserData(id, state);
    }

    /**
     * 获取Fragments
     */
    private List<Fragment> getFragments(CategoryListModel CategoryListModel) {
        // The pager always gets exactly one page, and the field keeps the newest fragment so the
        // hint window can scroll it.
        List<Fragment> fragments = new ArrayList<>();
        microClassifyFragment = MicroClassifyFragment.newInstance(CategoryListModel);
        fragments.add(microClassifyFragment);
        return fragments;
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
        multi_state_view = $(R.id.all_multi_state_view);
        tv_micro_class_classifty_change = $(R.id.tv_micro_class_classifty_change);
        ImageView micro_class_search = $(R.id.micro_class_search);

        micro_class_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to LoginActivity with a toast instead of opening
                // search.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                } else {
                    SearchActivity.actionStart(MicroClassifyActivity.this);
                }
            }
        });

        tv_micro_class_classifty_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                } else {
                    // The button's own text holds the edit state: "编辑" enters delete mode and "完成"
                    // leaves it, so any other code that sets this text must use the same two
                    // strings.
                    String trim = tv_micro_class_classifty_change.getText().toString().trim();
                    switch (trim) {
                        case "编辑":

                            if (microClassHomeChannelAdapter != null) {
                                // The empty hint is visible only when the user has no home
                                // categories, so edit mode is refused with a message.
                                if (tv_empty_view_text.getVisibility() == View.VISIBLE) {
                                    mToast.showMessage("您还没有设置分类，点击下列分类图标上的加入首页设置您的自定义分类", 1000);
                                } else {
                                    microClassHomeChannelAdapter.changeDeleteBut(true);
                                    tv_micro_class_classifty_change.setText("完成");
                                }
                            } else {
                                mToast.showMessage("您还没有设置分类，点击下列分类图标上的加入首页设置您的自定义分类", 1000);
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
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(SaveUserPortalEvents list) {
        Log.e("item", "fadfasdf");
        if (microClassHomeChannelAdapter != null) {
            saveUserPortalClassType(new Gson().toJson(microClassHomeChannelAdapter.getList()), 1);
        }
    }

    /**
     * viewPager设置高度
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        // The pager fills the screen below the status bar and toolbar, plus one pixel; e.g. 1920 −
        // 60 − 144 + 1 = 1717 px.
        int viewPagerHeight = DisplayUtil.getScreenHeightPx(getApplicationContext()) - DisplayUtil.getStatusBarHeight(this) - toolBarPositionY + 1;
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = viewPagerHeight;
        viewPager.setLayoutParams(layoutParams);

    }

    /**
     * 请求分类数据
     */
    private void inItData() {
        // State 3 is set before the request; success switches to 0 and failure to 1.
        multi_state_view.setViewState(3);
        ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onSuccess(CategoryListModel responseModel) {
                multi_state_view.setViewState(0);
                if (responseModel != null) {
                    tv_all_classification_num_data.setText("共" + responseModel.getTotal() + "个课程");
                    // Each category gets its list index as its position, e.g. the third gets 2;
                    // this expects getProductTypeList to be non-null.
                    for (int i = 0; i < responseModel.getProductTypeList().size(); i++) {
                        responseModel.getProductTypeList().get(i).setPos(i);
                    }
                    // Each success builds a new adapter and fragment, replacing the earlier ones.
                    viewPager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragments(responseModel)));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                multi_state_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 加载用户首页分类
     */
    private void loadUserData(final int type) {
        ClassRoomRequestApi.getUserPortalClassType_v34(new BaseRequestApi.ResponseMoldel<MicroClassHomeBannerModel>() {
            @Override
            public void onSuccess(MicroClassHomeBannerModel responseModel) {

                if (responseModel != null) {
                    // A null model changes nothing; a null or empty list shows the empty hint, and
                    // a non-empty one shows the grid.
                    if (responseModel.getUserTypeList() != null && responseModel.getUserTypeList().size() > 0) {
                        tv_empty_view_text.setVisibility(View.GONE);
                        ll_empty_view_text.setVisibility(View.GONE);
                        tv_lab_view_text.setVisibility(View.VISIBLE);
                        userTypeList = responseModel.getUserTypeList();
                        // The fragment's static count is updated only in this branch, so an empty
                        // result leaves the previous count in place.
                        MicroClassifyFragment.sizeNum = userTypeList.size();
                        micro_classify_top_view_lab.setVisibility(View.VISIBLE);
                        if (flag) {
                            setClassView(responseModel.getUserTypeList());
                            flag = false;
                        } else {
                            // Later loads pass the new list to the adapter already attached to the
                            // grid.
                            microClassHomeChannelAdapter.notifyData(responseModel.getUserTypeList());
                        }
                    } else {
                        tv_empty_view_text.setVisibility(View.VISIBLE);
                        ll_empty_view_text.setVisibility(View.VISIBLE);
                        tv_lab_view_text.setVisibility(View.GONE);
                        micro_classify_top_view_lab.setVisibility(View.GONE);
                        // The hint's limit of 9 matches the cap enforced in removeUserData; the
                        // quoted button label is shown in bold.
                        Spanned spanned = Html.fromHtml("点击分类图标下方的<strong><font color=#3F3F3F>\"加入首页\"</font></strong>按钮，<br>" +
                                "设置您微课堂首页的常用分类，最多9个，<br>不足9个自动补齐");
                        tv_empty_view_text.setText(spanned);
                        // Resets the toggle text and turns off delete mode, so an emptied list
                        // does not leave the grid in edit state.
                        tv_micro_class_classifty_change.setText("编辑");
                        if (microClassHomeChannelAdapter != null)
                            microClassHomeChannelAdapter.changeDeleteBut(false);
                    }
                }
                // Only type 1 scrolls back to the top after loading; failures leave the current
                // view as it is.
                if (type == 1) {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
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

    /**
     * 保存分类
     */
    private void saveUserPortalClassType(String jsonStr, final int type) {
        // Success reloads the user list with the same type, so the grid matches the saved data;
        // failure only resets the scroll and does not reload.
        ClassRoomRequestApi.saveUserPortalClassType_v34(jsonStr, new BaseRequestApi.ResponseMoldel<MicroClassHomeBannerModel>() {

            @Override
            public void onSuccess(MicroClassHomeBannerModel responseModel) {
                if (type == 1 && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
                loadUserData(type);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (type == 1 && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 设置用户分类列表
     */
    private void setClassView(List<MicroClassHomeBannerModel.TypeListBean> typeList) {

        // Five columns, so a full list of 9 fills two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        micro_classify_top_view_lab.setNestedScrollingEnabled(false);
        microClassHomeChannelAdapter = initRecycleView(gridLayoutManager, micro_classify_top_view_lab, typeList);
        // The grid reports "1" to delete the id given in title, which also removes it from the
        // fragment's data, "2" does nothing, and "3" opens the second-level page.
        microClassHomeChannelAdapter.setOnItemClickListener(new MicroClassifyLabChannelAdapter.CourseClassificationListener() {
            @Override
            public void OnItemClick(String type, String title, List<MicroClassHomeBannerModel.TypeListBean> list) {
                switch (type) {
                    case "1":
                        //删除
                        removeUserData(title, "1");
                        MicroClassifyFragment.removeDate(title);
                        break;
                    case "2":
                        break;
                    case "3":
                        //跳转微课堂二级界面
                        if (!TextUtils.isEmpty(title)) {
                            // The title must hold at least three dash-separated parts; "a-b-c"
                            // opens the page with "a", "b", "c" and "NEW".
                            String[] split = title.split("-");

                            MicroClassClassificationActivity.actionStart(MicroClassifyActivity.this.mContext,
                                    split[0], split[1], split[2], "NEW");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化RecycleView
     */
    private MicroClassifyLabChannelAdapter initRecycleView(GridLayoutManager gridLayoutManager, RecyclerView recyclerView, List<MicroClassHomeBannerModel.TypeListBean> typeList) {
        recyclerView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Moves animate for 200 ms, while deleted cells vanish at once because the remove duration
        // is 0.
        animator.setMoveDuration(200);
        animator.setRemoveDuration(0);
        recyclerView.setItemAnimator(animator);
        MicroClassifyLabChannelAdapter adapter = new MicroClassifyLabChannelAdapter(mContext, typeList);
        recyclerView.setAdapter(adapter);
        // The drag callback and the adapter are both handed typeList and attached to the same
        // RecyclerView.
        NewItemTouchHelper callback = new NewItemTouchHelper(this, adapter, typeList);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * 添加删除分类
     */
    private void removeUserData(String addTypeId, String flag) {
        if (userTypeList != null) {
            switch (flag) {
                case "0"://添加
                    // At most 9 home categories; when 9 are already set, a hint window opens
                    // instead, and clicking it scrolls the fragment and the page to the top.
                    if (userTypeList.size() < 9) {
                        MicroClassHomeBannerModel.TypeListBean listBean = new MicroClassHomeBannerModel.TypeListBean();
                        listBean.setId(addTypeId);
                        userTypeList.add(listBean);
                        //判断数组里是否有重复的id，删除后面重复的id
                        for (int i = 0; i < userTypeList.size(); i++) {
                            for (int j = 0; j < userTypeList.size(); j++) {
                                if (i != j) {
                                    if (userTypeList.get(i).getId().equals(userTypeList.get(j).getId())) {
                                        userTypeList.remove(userTypeList.get(j));
                                    }
                                }
                            }
                        }
                        // Type 2 saves and reloads without moving the scroll position.
                        saveUserPortalClassType(new Gson().toJson(userTypeList), 2);
                    } else {
                        final MicroClassifyHintWindow window = new MicroClassifyHintWindow(this);
                        window.showAtLocation(ll_micro_class_classifty_header, Gravity.CENTER, 0, 0);
                        window.setOnCallBackListener(new MicroClassifyHintWindow.ClickListener() {
                            @Override
                            public void onPopWindowClick(String type, String data) {
                                if (microClassifyFragment != null) {
                                    microClassifyFragment.scrollTop();
                                }
                                scrollView.scrollTo(0, 0);

                            }
                        });
                    }
                    break;
                case "1"://删除
                    // Every matching id is removed, and each match sends its own save request.
                    for (int i = 0; i < userTypeList.size(); i++) {
                        if (userTypeList.get(i).getId().equals(addTypeId)) {
                            userTypeList.remove(userTypeList.get(i));
                            saveUserPortalClassType(new Gson().toJson(userTypeList), 2);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * ViewPager适配器
     */
    public class ComFragmentAdapter extends FragmentPagerAdapter {

        /**
         * The page fragments, in order, as given by getFragments.
         */
        private List<Fragment> fragments;

        public ComFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return fragments != null ? fragments.size() : 0;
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
    protected void onDestroy() {
        // Clears the static field only if it still holds this activity's view, so a newer
        // instance's scroll view is not wiped.
        if (scrollView != null && scrollView == findViewById(R.id.judge_scrollView)) {
            scrollView = null;
        }
        super.onDestroy();
    }

    /**
     * Event that makes the activity save the grid's current list; onMessageEvent does not read its
     * fields.
     */
    public static class SaveUserPortalEvents {
        public String id;
        public String CommentNum;
    }
}
