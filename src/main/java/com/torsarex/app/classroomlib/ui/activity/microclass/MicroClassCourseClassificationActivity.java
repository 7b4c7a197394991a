/*
 * Shows course categories as two linked lists: a left-hand menu and a right-hand list of the same
 * categories, filled from one category request. inItData shows a loading state, fills menuList,
 * homeList and the showTitle index map, then notifies both adapters. Tapping a menu entry scrolls
 * the right list to the matching row. Scrolling the right list by hand moves the menu highlight to
 * follow it. Tapping a subcategory in the right list logs an analytics event and opens the course
 * listing for it.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.ui.activity.SearchActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.HomeAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MenuAdapter;
import com.torsarex.app.classroomlib.ui.widgets.HasCheclScreenUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微课程课程分类页面
 */

public class MicroClassCourseClassificationActivity extends BaseActivity{
    /**
     * lv_menu is the left category menu and lv_home the right list; row i of one holds the same
     * category as row i of the other.
     */
    private ListView lv_menu, lv_home;
    /**
     * Menu index last highlighted by scroll syncing; starts at 0 and is compared against each new
     * first-visible mapping so the menu is only redrawn when the index actually changes.
     */
    private int currentItem;

    // 分组 头部
    private List<CategoryListModel.CategoryListBean> menuList = new ArrayList<>();
    private MenuAdapter menuAdapter;

    // 分组 首页项目
    private List<CategoryListModel.CategoryListBean> homeList = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Maps each menu index to the lv_home position that shows it; built in onSuccess as 0..n-1
     * because both lists get the same beans in the same order, so menu index 2 maps to row 2.
     */
    private List<Integer> showTitle;
    private TextView tv_num_data;
    private MultiStateView multi_state_view;
    private ImageView micro_class_search;

    /**
     * Opens this screen through the ARouter path registered for it.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassCourseClassificationActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_course_all;
    }

    /**
     * 动态设置ListView的高度
     *
     * @param listView
     */

    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
            Log.e("数据"+i, String.valueOf(totalHeight));
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        Log.e("数据", "listview总高度=" + params.height + "");
        listView.setLayoutParams(params);
        listView.requestLayout();
        return totalHeight;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getResources().getString(R.string.all_course_classification), true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        multi_state_view = $(R.id.all_multi_state_view);
        tv_num_data = $(R.id.tv_all_classification_num_data);
        lv_menu = $(R.id.lv_menu);
        micro_class_search = $(R.id.micro_class_search);
        lv_home = $(R.id.lv_home);

        inItData();
        // The retry button inside the error state view runs the same category request again.
        multi_state_view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inItData();
                    }
                });

        micro_class_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询按钮
                if(UserPreferences.getUserInfo() == null){
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                SearchActivity.actionStart(MicroClassCourseClassificationActivity.this);
            }
        });
        menuAdapter = new MenuAdapter(this, menuList);
        lv_menu.setAdapter(menuAdapter);
        homeAdapter = new HomeAdapter(this, homeList);
        lv_home.setAdapter(homeAdapter);
        // Inflates a picture layout that is attached below the last category row as a footer.
        View view = LayoutInflater.from(MicroClassCourseClassificationActivity.this).inflate(R.layout.pictureheaderlay,null);
        ImageView picture_iv = view.findViewById(R.id.pic_iv);
        ViewGroup.LayoutParams layoutParams = picture_iv.getLayoutParams();
        // 全面屏设备设置为 1650，否则 1200
        if(HasCheclScreenUtils.isAllScreenDevice(mContext)){
            layoutParams.height = 1650;
        }else{
            layoutParams.height = 1200;
        }

        lv_home.addFooterView(view);

        // On a subcategory tap, this records an analytics event and then opens the classification
        // listing. The event carries the user's id, or an empty string when logged out, plus the
        // two category values and an empty videosid. Note the listing receives classify_second
        // before classify_first.
        homeAdapter.setOnItemClickListener(new HomeAdapter.CourseClassificationListener() {
            @Override
            public void OnItemClick(String classify_first, String classify_second, String type) {
                UserInfoModel userInfoModel = UserPreferences.getUserInfo();
                HashMap<String, Object> stringStringHashMap = new HashMap<>();
                if (userInfoModel != null) {
                    stringStringHashMap.put("uid", userInfoModel.getId());
                } else {
                    stringStringHashMap.put("uid", "");
                }
                stringStringHashMap.put("classify_first", classify_first);
                stringStringHashMap.put("classify_second", classify_second);
                stringStringHashMap.put("videosid", "");
                MobclickHelper.onEventObject(MicroClassCourseClassificationActivity.this.mContext, "wkt_main_catalog_classify_second", stringStringHashMap);
                MicroClassClassificationActivity.actionStart(mContext,classify_second,classify_first,type,"NEW");
            }
        });

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Highlights the tapped entry and jumps the right list to its mapped row; the jump
                // itself does not re-trigger menu syncing because the scroll listener ignores
                // idle-state callbacks.
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                lv_home.setSelection(showTitle.get(position));
            }
        });
        // Keeps the menu highlight in step with whichever category is at the top of the right
        // list.
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Callbacks that arrive while idle are skipped, so only user-driven scrolling or
                // flinging moves the highlight, not setSelection from a menu tap.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    return;
                }
                // indexOf turns the first visible row back into a menu index: if row 3 is on top,
                // position is 3. The footer row is not in showTitle, so it yields -1, which the
                // check below rejects.
                int position = showTitle.indexOf(firstVisibleItem);
                if (currentItem != position && position >= 0) {
                    currentItem = position;
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                    lv_menu.smoothScrollToPosition(currentItem);
                }
            }
        });
    }

    /**
     * Switches to the loading state and requests the category list; failure shows the error view
     * with its retry button.
     */
    private void inItData() {
        multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(CategoryListModel categoryListBeans) {
                // Content state is shown even when the model is null, in which case the lists and
                // the count text stay as they were.
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (categoryListBeans != null) {
                    // Shows the total course count reported by the server, not the number of
                    // categories listed.
                    tv_num_data.setText("共"+categoryListBeans.getTotal()+"个课程");
                    // showTitle is rebuilt on every success, while menuList and homeList are
                    // appended to in the same loop with the same bean at each index.
                    showTitle = new ArrayList<Integer>();
                    for (int position = 0; position < categoryListBeans.getProductTypeList().size(); position++) {

                        CategoryListModel.CategoryListBean anEnergy = categoryListBeans.getProductTypeList().get(position);
                        menuList.add(anEnergy);
                        showTitle.add(position);
                        homeList.add(anEnergy);
                    }
                    menuAdapter.notifyDataSetChanged();
                    homeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }


}
