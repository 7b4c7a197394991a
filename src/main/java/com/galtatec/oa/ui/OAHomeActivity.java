/*
 * Builds the office-automation home screen: a page drawn under a transparent status bar, with a
 * title bar that fades in as the user scrolls, a pull-to-refresh container, a to-do notice view
 * and a list of menu groups loaded from the server. Startup fires several one-off RequestHelp
 * queries and then loads the menu list; each successful load refreshes per-module counts, which
 * are broadcast over EventBus with code 1253. Moving a menu up sends the new order to the server,
 * and a failed move reloads the whole list. Events 1300 and 1301 lead, through one or two
 * requests, to static fields on OAHomeMenuJumpHelp being set and then to OAHomeMenuJump being
 * called.
 */
package com.galtatec.oa.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.SimpleItemTouchCallBack;
import com.galtatec.oa.R;
import com.galtatec.oa.help.OAHomeMenuJumpHelp;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.module.DepartmentModule;
import com.galtatec.oa.module.DepartmentModuleList;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SysDictByCodeSingleModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.adapter.HomeProjectAdapter;
import com.galtatec.oa.ui.business_view.HomeToDoNoticeView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OAHomeActivity extends BaseActivity {

    private NestedScrollView scroll_home_view;
    private ImageView iv_back;
    private LinearLayout titlebar_view;
    private TextView title_text;
    private HomeToDoNoticeView home_todo_view;
    private SwipeRefreshLayout slv_refresh_view;

    /**
     * Handed to the adapter as its initial, empty data; later server results reach the adapter
     * through setList, not through this field.
     */
    private List<HomeProjectListModule.ListBean> homeProjectModuleList = new ArrayList<>();
    private RecyclerView list_oa_home_project;
    private HomeProjectAdapter homeProjectAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_oa_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Code 1300 goes straight to the lock-state check; code 1301 first reloads department
        // data, and that call's success also ends in isCurrentDay, so both paths finish in the
        // same jump.
        switch (eventCenter.getEventCode()) {
            case 1300:
                isCurrentDay();
                break;
            case 1301:
                remotePerformanceDepartmentList2();
                break;
        }
    }


    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        View headerBackView = $(R.id.oa_home_view_bar);
        home_todo_view = (HomeToDoNoticeView) $(R.id.home_todo_view);
        // Sets the header spacer's height to the status bar height, so the header starts below the
        // status bar that the page is drawn under.
        ViewGroup.LayoutParams layoutParams = headerBackView.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight2(this);

        // Keeps the first onResume from requesting counts; on first open the counts come after the
        // menu list loads instead.
        isFirst = true;

        RequestHelp.queryUserInfo();
        RequestHelp.queryUserDefaultDept();
        RequestHelp.getSysDictByCode("BOSS");
        RequestHelp.getUserPermissions();

        // Order matters: setScrollView looks up slv_refresh_view, which initRefreshView then uses,
        // and setListAdapter ends by calling getMenuListByUser, which starts the first load.
        setScrollView();
        initRefreshView();
        setListAdapter();

        RequestHelp.getModExpenseItemTypeTree();
        RequestHelp.getModExpenseItemTypeTree2();
    }

    private void initRefreshView() {
        slv_refresh_view.setColorSchemeColors(getResources().getColor(R.color.haoyigong_zi_lan_text_color_tenchnician));
        slv_refresh_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the menus, including the dictionary value fetched alongside them,
                // and tells the to-do view to reload.
                getMenuListByUser();
                home_todo_view.upDataUrl();
            }
        });
    }

    private void setScrollView(){
        scroll_home_view = findViewById(R.id.scroll_home_view);
        iv_back = findViewById(R.id.iv_back);
        title_text = findViewById(R.id.title_text);
        titlebar_view = findViewById(R.id.titlebar_view);
        slv_refresh_view = findViewById(R.id.slv_refresh_view);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mutate() gives this view its own copy of the drawable's state, so changing the alpha
        // does not affect other views that use the same background; the bar and title start fully
        // transparent.
        titlebar_view.getBackground().mutate().setAlpha(0);
        title_text.setTextColor(Color.argb(0, 0xff, 0xff, 0xff));
        scroll_home_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is 255 dp in pixels; at a density of 3.0 that is 765 px.
                int dip2px = dip2px(mContext, 255);
                // Refresh is allowed only at the very top. While scrolled down with a refresh
                // running it is turned off; while scrolled down with no refresh running, its
                // enabled state is left as it was.
                if (scrollY==0){
                  slv_refresh_view.setEnabled(true);
                }else if(slv_refresh_view.isRefreshing()){
                    slv_refresh_view.setEnabled(false);
                }

                if (scrollY<=dip2px){
                    Drawable mutate = titlebar_view.getBackground().mutate();
                    // Alpha grows in proportion to scroll; with a 765 px threshold, scrollY 382
                    // gives (382/765)*255 = 127, and the title text becomes dark grey at the same
                    // alpha.
                    int i = (int)(((float)scrollY / dip2px) * 255);
                    mutate.setAlpha(i);
                    title_text.setTextColor(Color.argb(i, 0x33, 0x33, 0x33));
                }else {
                    // Past the threshold both the bar and the title stay fully opaque.
                    titlebar_view.getBackground().mutate().setAlpha(255);
                    title_text.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
                }
            }
        });
    }

    private void setListAdapter() {
        list_oa_home_project = findViewById(R.id.list_oa_home_project);
        homeProjectAdapter = new HomeProjectAdapter(mContext, homeProjectModuleList);
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        // With its own scrolling off, the list scrolls as part of the outer NestedScrollView and
        // does not fight it for gestures.
        list_oa_home_project.setNestedScrollingEnabled(false);
        list_oa_home_project.setLayoutManager(linearLayout);
        list_oa_home_project.setAdapter(homeProjectAdapter);
        //设置拖拽后回调方法
        SimpleItemTouchCallBack simpleItemTouchCallBack =
                new SimpleItemTouchCallBack(homeProjectAdapter);
        // Swipe and long-press drag are both off, so reordering happens only through the adapter's
        // button callback, which calls onItemMove itself.
        simpleItemTouchCallBack.setmSwipeEnable(false);

        simpleItemTouchCallBack.setLongPressDragEnabled(false);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallBack);
        mItemTouchHelper.attachToRecyclerView(list_oa_home_project);

        homeProjectAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int action, String id, int position, String name, boolean isBoolen, Object obj) {
                Log.e("pos","pos===="+":"+position);
                // action 0: move the menu up, action 1: a sub-menu moved up, which its own
                // list has already swapped
                if (action == 0) {
                    // The first item has nothing above it, so nothing is moved and no request is
                    // sent.
                    if (position == 0) {
                        return;
                    }
                    // The item is swapped locally first and then sent as type "1"; if the request
                    // fails, upMoveAppMenu reloads the list, which undoes the local swap.
                    homeProjectAdapter.onItemMove(list_oa_home_project,position,position-1);
                    upMoveAppMenu("1",id);
                } else if (action == 1) {
                    // Only the request is sent; the local list is not reordered here.
                    upMoveAppMenu("2",id);
                }
            }
        });
        getMenuListByUser();
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest; at density 2.625, 255 dp gives 669.375
     * + 0.5 = 669.875, which becomes 669.
     */
    public  static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Becomes false after the first pause, so every later resume refreshes the module counts.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            moduleUserCheckCount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFirst = false;
    }

    public void getMenuListByUser() {
        // The dictionary value is requested again on each menu load, including each
        // pull-to-refresh.
        getSysDictByCodeSingle();
        OARequestApi.getMenuListByUser(new BaseRequestApi.ResponseMoldel<HomeProjectListModule>() {
            @Override
            public void onSuccess(HomeProjectListModule homeProjectModule) {
                if(slv_refresh_view != null){
                    // The spinner is stopped whether the load succeeds or fails.
                    slv_refresh_view.setRefreshing(false);
                }
                // A null or empty result leaves the adapter's current list in place and skips the
                // count refresh.
                if (homeProjectModule != null && homeProjectModule.getResult() != null && homeProjectModule.getResult().size() > 0) {
                    homeProjectAdapter.setList(homeProjectModule.getResult());
                    moduleUserCheckCount();
                }
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                if(slv_refresh_view != null){
                    slv_refresh_view.setRefreshing(false);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    public void moduleUserCheckCount() {
        OARequestApi.moduleUserCheckCount(new BaseRequestApi.ResponseMoldel<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> countMap) {
                if (countMap != null) {
                    // Subscribers receive the counts under event code 1253; a null map posts
                    // nothing.
                    EventBus.getDefault().post(new EventCenter<HashMap<String, String>>(1253, countMap));
                }
            }

            @Override
            public void onFailure(int errorEvent, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void upMoveAppMenu(String type,String menuId) {
        OARequestApi.upMoveAppMenu(type, menuId, new BaseRequestApi.ResponseMoldel<ResultNum>() {
            @Override
            public void onSuccess(ResultNum resultNum) {
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                // The message is shown for 1000 ms, and the full list is reloaded so the local
                // order matches the server again.
                mToast.showMessage(message, 1000);
                getMenuListByUser();
            }

             @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 方法作用 测试数据权限
     */
    public void remotePerformanceDepartmentList2() {
        OARequestApi.remotePerformanceDepartmentList2(new BaseRequestApi.ResponseMoldel<DepartmentModuleList>() {
            @Override
            public void onSuccess(DepartmentModuleList model) {
                // One department sets isMore to false and stores its cost-center id; more than one
                // sets isMore to true and leaves CostCenterId as it was; a null or empty result
                // changes neither field.
                if (model != null) {
                    List<DepartmentModule> res = model.getRes();
                    if (res != null) {
                        if (!res.isEmpty()){
                            if (res.size() == 1) {
                                OAHomeMenuJumpHelp.isMore = false;
                                OAHomeMenuJumpHelp.CostCenterId = res.get(0).getCostCenterId();
                            } else if (res.size() > 1) {
                                OAHomeMenuJumpHelp.isMore = true;
                            }
                        }
                    }
                }
                // Runs after any successful response, even a null or empty one, so the lock check
                // and jump still follow; on failure only a message is shown and no jump happens.
                isCurrentDay();
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 方法作用 判断OA当日锁定解锁状态
     */
    public void isCurrentDay() {
        OARequestApi.isCurrentDay(new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String isLock) {
                Log.i(">>>>>>", "onSuccess: " + isLock.toString());
                // Boolean.valueOf(String) gives true only for "true", ignoring case, so a value
                // such as "1" is stored as false; the jump then uses this flag together with the
                // department fields.
                OAHomeMenuJumpHelp.isLock = Boolean.valueOf(isLock);
                OAHomeMenuJumpHelp.OAHomeMenuJump(mContext);
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    public void getSysDictByCodeSingle() {
        OARequestApi.getSysDictByCodeSingle("IMPORTANT_PAY_COMPANY_ID", new BaseRequestApi.ResponseMoldel<SysDictByCodeSingleModule>() {
            @Override
            public void onSuccess(SysDictByCodeSingleModule sysDictByCodeSingleModule) {
                if (sysDictByCodeSingleModule != null){
                    // The value is saved to preferences only when a module comes back; a null
                    // response or a failure keeps the previously stored value.
                    CommonPreferencesUtils.setImportantPayCompanyId(sysDictByCodeSingleModule.getValue());
                }
            }

            @Override
            public void onFailure(int errorEvent, String message) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
