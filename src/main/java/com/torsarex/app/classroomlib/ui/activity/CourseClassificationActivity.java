/*
 * Screen listing all course categories, fetched with ClassRoomRequestApi.getLiveCategoryList and
 * shown in a RecyclerView that is linked to a vertical tab bar once data arrives. A MultiStateView
 * shows loading while the request runs, then error or content; the retry button in the error view
 * runs the same load again through onClick. The search icon opens search only for a logged-in user
 * and sends others to login. Tapping a category opens MicroClassClassificationActivity for that
 * category.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassClassificationActivity;
import com.torsarex.app.classroomlib.ui.adapter.CourseClassificationAdapter;
import com.torsarex.app.classroomlib.ui.widgets.verticaltabview.VerticalTabLayout;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.HashMap;

/**
 * 全部课程分类页面
 */
@Route(path = "/ClassroomLib/CourseClassificationActivity")
@Deprecated
public class CourseClassificationActivity extends BaseActivity implements CourseClassificationAdapter.CourseClassificationListener, View.OnClickListener {

    //加载视图
    private ImageView micro_class_search;
    private VerticalTabLayout tablayout;
    private RecyclerView recycle_view_course;
    private CourseClassificationAdapter courseclassificationadapter;
    private MultiStateView multi_state_view;
    private TextView tv_num_data;
    public static void actionStart(Context context) {
        ARouter.getInstance()
                .build("/ClassroomLib/CourseClassificationActivity")
                .navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_classification;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Views must be found before inItView and inItData run, because both use these fields, and the
     * adapter must exist before inItView attaches it.
     */
    @Override
    protected void initViewsAndEvents() {

        initTitleBar(getResources().getString(R.string.all_course_classification), true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        tablayout = $(R.id.tablayout);
        micro_class_search = $(R.id.micro_class_search);
        recycle_view_course = $(R.id.recycle_view_course);
        multi_state_view = $(R.id.multi_state_view);
        tv_num_data = $(R.id.tv_classification_num_data);
        courseclassificationadapter = new CourseClassificationAdapter(this);
        inItView();
        inItData();
        micro_class_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user info is treated as not logged in: login opens and search does not.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可查看", Toast.LENGTH_SHORT).show();
                    return;
                }
                SearchActivity.actionStart(CourseClassificationActivity.this);
            }
        });
    }

    /**
     * The retry button sits inside the error state's view, so clicks on it reach this activity's
     * onClick.
     */
    private void inItView() {
        recycle_view_course.setLayoutManager(new LinearLayoutManager(this));
        recycle_view_course.setAdapter(courseclassificationadapter);
        courseclassificationadapter.setOnItemClickListener(this);
        multi_state_view.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.ll_retry).setOnClickListener(this);
    }

    /**
     * Sets the loading state first; the callback then switches to error on failure or content on
     * success.
     */
    private void inItData() {
        multi_state_view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ClassRoomRequestApi.getLiveCategoryList(new BaseRequestApi.ResponseMoldel<CategoryListModel>() {
            @Override
            public void onFailure(int errorCode, String message) {
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onSuccess(CategoryListModel result) {
                // Content is shown even when result is null, in which case the list and count text
                // are left unchanged.
                multi_state_view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (result != null) {
                    // Shows the total, e.g. a total of 12 gives "共12个课程".
                    tv_num_data.setText("共" + result.getTotal() + "个课程");
                    courseclassificationadapter.setCategoryListModel(result);
                    // Links the tab bar to the list only after the adapter has its data.
                    tablayout.addRecyclerView(recycle_view_course);
                }

            }

            // Token failure changes no state, so the view stays on loading.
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
     * Opens the classification screen with sourceId as the second-level category, firstStr as the
     * first, and the tapped title.
     */
    @Override
    public void OnItemClick(String firstStr, String sourceId, String title) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        if (userInfoModel != null) {
            map.put("uid", userInfoModel.getId());
        } else {
            map.put("uid", "");
        }
        map.put("classify_first", firstStr);
        map.put("classify_second", sourceId);
        map.put("videosid", "");
        MicroClassClassificationActivity.actionStart(mContext, sourceId, firstStr, title, "NEW");
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled; it repeats the full load, including the loading state.
        if (v.getId() == R.id.ll_retry) {
            inItData();
        }
    }
}
