/*
 * Shows the user's chosen home categories in a draggable 5-column grid, and every other category
 * in a fixed 4-column grid below it. Tapping add on a category appends it to userTypeList, flies
 * its image along a curve to main_img, and saves the list; adding needs a login and fewer than
 * nine chosen categories. Each save sends the list to the server, posts an EventCenter on success
 * and reloads both grids, so userTypeList is rebuilt from the server's answer. The chosen grid's
 * adapter is created on the first successful load, tracked by flag, and later loads only refresh
 * it. A text label switches between edit and done modes, which show or hide the delete buttons,
 * and that mode is applied again after every reload.
 */
package com.torsarex.app.technicianlib.association_physicians.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galtatec.common.view.MoveImageView2;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.commonlib.ui.widgets.CommonClassifyHintWindow;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomeAllMenuAdapter;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomeMenuAdapter;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationItemTouchHelper;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationHomeMyClassifyModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：主页所有分类
 */

public class AssociationMenuChannelActivity extends BaseActivity implements View.OnClickListener, Animator.AnimatorListener {


    /**
     * Content container for the chosen grid: state 0 shows the content and state 1 shows an error
     * view whose retry button repeats loadHomeChannelData.
     */
    private MultiStateView multiStateViewChannel;
    private RecyclerView micro_classify_top_view_lab;
    private RecyclerView all_classify;
    /**
     * Stays null until the first successful home load creates it, which is why every use below
     * checks it for null first.
     */
    private AssociationHomeMenuAdapter associationHomeMenuAdapter;
    private AssociationHomeAllMenuAdapter associationHomeAllMenuAdapter;
    private LinearLayout ll_root_container, ll_empty_view_text, ll_rlv_parent_view;
    private TextView tv_empty_view_text, tv_micro_class_classifty_change, tv_lab_view_text;
    private ImageView main_img;
    private List<CommonAllClassModel.TypeListBean> lists;
    private MultiStateView multi_state_view_channel2;
    /**
     * Working copy of the chosen categories. A successful home load replaces it, an add appends to
     * it and a delete removes from it, and it is sent whole to saveUserPortalClassType.
     */
    private List<CommonAllClassModel.TypeListBean> userTypeList = new ArrayList<>();//用户登录返回分类集合
    /**
     * True until the first successful home load builds the chosen grid; after that, loads only
     * pass new data to notifyData.
     */
    private boolean flag = true;//首次加载时初始化我的分类列表

    /**
     * Starts the screen with no extras, which matches getBundleExtras reading nothing.
     */
    public static void actionStart(Context context) {
        Intent localIntent = new Intent(context, AssociationMenuChannelActivity.class);
        context.startActivity(localIntent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_new_channel;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("全部", true);

        // Gives the status bar and the title bar the same dark color, and tints the title and back
        // icon white so they stay readable on it.
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_093C90, R.color.common_color_093C90);
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.common_color_FFFFFF));
        mTitleBarView.setBackgroundResource(R.color.common_color_093C90);
        mTitleBarView.mBtnBack.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));

        multiStateViewChannel = $(R.id.multi_state_view_channel);
        multi_state_view_channel2 = $(R.id.multi_state_view_channel2);
        micro_classify_top_view_lab = $(R.id.micro_classify_top_view_lab);
        ll_empty_view_text = $(R.id.ll_empty_view_text);
        tv_empty_view_text = $(R.id.tv_empty_view_text);
        tv_micro_class_classifty_change = $(R.id.tv_micro_class_classifty_change);
        tv_lab_view_text = $(R.id.tv_lab_view_text);
        ll_root_container = $(R.id.ll_root_container);
        main_img = $(R.id.main_img);
        ll_rlv_parent_view = $(R.id.ll_rlv_parent_view);
        all_classify = $(R.id.all_classify);

        // The adapter starts with the lists field and is filled later by setList in
        // loadAllChannelData.
        associationHomeAllMenuAdapter = new AssociationHomeAllMenuAdapter(mContext, lists);
        // Vertical scrolling is disabled and nested scrolling is turned off below, so this grid
        // lays out all of its rows instead of scrolling by itself.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(AssociationMenuChannelActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        all_classify.setLayoutManager(gridLayoutManager1);
        all_classify.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not change the grid's own size, so it can
        // skip relayout of the parent.
        all_classify.setHasFixedSize(true);
        all_classify.setAdapter(associationHomeAllMenuAdapter);
        // Add-to-home callback: it takes the tapped category's id, its view (the animation start
        // point) and its image URL.
        associationHomeAllMenuAdapter.setOnBackCall(new AssociationHomeAllMenuAdapter.onBackCall() {
            @Override
            public void onBackCall(String classifyId, View view, String url) {
                // A logged-out user is sent to the login screen with a "log in to add" toast, and
                // nothing is added.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可添加", Toast.LENGTH_SHORT).show();
                } else {
                    // Caps the chosen list at nine: with nine already chosen, a tenth tap opens
                    // the hint window centered on the root layout instead of adding.
                    if (userTypeList.size() >= 9) {
                        CommonClassifyHintWindow classifyHintWindow = new CommonClassifyHintWindow(AssociationMenuChannelActivity.this);
                        classifyHintWindow.showAtLocation(ll_root_container, Gravity.CENTER, 0, 0);
                    } else {
                        // Appends every item in the all-categories list whose classifyId matches,
                        // then starts the flying animation and saves at once. The save's reload
                        // then replaces userTypeList with the server's copy.
                        for (int i = 0; i < associationHomeAllMenuAdapter.getList().size(); i++) {
                            if (associationHomeAllMenuAdapter.getList().get(i).getClassifyId().equals(classifyId)) {
                                userTypeList.add(associationHomeAllMenuAdapter.getList().get(i));
                            }
                        }
                        add(view, url);
                        saveUserPortalClassType(userTypeList);
                    }
                }
            }
        });

        // The retry button repeats only the chosen-grid request; the all-categories request is not
        // retried here.
        multiStateViewChannel.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHomeChannelData();
            }
        });
        // Both requests start at once, and neither one reads the other's result.
        loadHomeChannelData();
        loadAllChannelData();

        // The label's own text holds the mode, "编辑" (edit) or "完成" (done), so the switch below
        // reads it back to decide what to do.
        tv_micro_class_classifty_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否登录
                String status=null;

                // Editing also needs a login; a logged-out user gets the login screen and a "log
                // in to edit" toast.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                } else {
                    status=tv_micro_class_classifty_change.getText().toString().trim();
                    switch (status) {
                        // Edit mode shows the delete buttons only when a grid exists and the empty
                        // hint is hidden. Otherwise it shows a one-second message asking the user
                        // to add categories first.
                        case "编辑"://显示删除图标
                            if (associationHomeMenuAdapter != null) {
                                if (ll_empty_view_text.getVisibility() == View.VISIBLE) {
                                    mToast.showMessage("您还没有设置分类，点击下列分类图标上的加入首页设置您的自定义分类", 1000);
                                } else {
                                    associationHomeMenuAdapter.changeDeleteBut(true);
                                    tv_micro_class_classifty_change.setText("完成");
                                }
                            } else {
                                mToast.showMessage("您还没有设置分类，点击下列分类图标上的加入首页设置您的自定义分类", 1000);

                            }
                            break;
                        // Done mode hides the delete buttons and turns the label back to edit.
                        case "完成"://隐藏删除图标
                            if (associationHomeMenuAdapter != null) {
                                associationHomeMenuAdapter.changeDeleteBut(false);
                                tv_micro_class_classifty_change.setText("编辑");
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Only event code 100 reloads both grids; other codes are ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        Log.e("item", "fadfasdf2222" + "-23");
        if (eventCenter.getEventCode() == 100) {
            loadHomeChannelData();
            loadAllChannelData();
        }
    }

    /**
     * Fetches the chosen categories, using the same "920" argument as every other request on this
     * screen.
     */
    public void loadHomeChannelData() {
        TechnicianRequestApi.getMyClassify("920", new BaseRequestApi.ResponseMoldel<AssociationHomeMyClassifyModel>() {
            @Override
            public void onSuccess(AssociationHomeMyClassifyModel data) {
                // Any success switches to the content state, even when the list is empty, so the
                // empty hint inside it can show.
                multiStateViewChannel.setViewState(0);
                if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                    ll_empty_view_text.setVisibility(View.GONE);
                    if (flag) {
                        loadHomeChannelDataSuccess(data);
                        flag = false;
                    } else {
                        associationHomeMenuAdapter.notifyData(data.getResult());
                    }
                    tv_lab_view_text.setVisibility(View.VISIBLE);
                    // Replacing userTypeList with the server's list brings the local adds and
                    // deletes back in line with what was actually saved.
                    userTypeList.clear();
                    userTypeList.addAll(data.getResult());
                } else {
                    // A present but empty list still builds or refreshes the grid, so the last
                    // deleted item disappears. Null data or a null result skips the grid and only
                    // shows the hint.
                    if (data != null && data.getResult() != null && data.getResult().size() == 0) {
                        userTypeList.clear();
                        userTypeList.addAll(data.getResult());
                        if (flag) {
                            loadHomeChannelDataSuccess(data);
                            flag = false;
                        } else {
                            associationHomeMenuAdapter.notifyData(data.getResult());
                        }
                    }
                    ll_empty_view_text.setVisibility(View.VISIBLE);
                    tv_lab_view_text.setVisibility(View.GONE);
                    // HTML hint with a bold, colored "加入首页" (add to home) label and line breaks;
                    // Html.fromHtml turns it into styled text.
                    String showTxt = "点击分类图标下方的<strong><font color=#3F3F3F>\"加入首页\"</font></strong>按钮，<br>设置您首页的常用分类，最多9个，<br>不足9个自动补齐";
                    Spanned spanned = Html.fromHtml(showTxt);
                    tv_empty_view_text.setText(spanned);
                }
                // After each reload the delete buttons are set to match the label: hidden in edit
                // mode, shown in done mode. This keeps done mode active across a delete and its
                // reload.
                if (tv_micro_class_classifty_change.getText().equals("编辑")) {
                    tv_micro_class_classifty_change.setText("编辑");
                    if (associationHomeMenuAdapter != null) {
                        associationHomeMenuAdapter.changeDeleteBut(false);
                    }
                } else {
                    if (associationHomeMenuAdapter != null) {
                        associationHomeMenuAdapter.changeDeleteBut(true);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int failureCode, String message) {
                // Any request failure shows state 1, whose retry button was wired in
                // initViewsAndEvents.
                multiStateViewChannel.setViewState(1);
            }
        });
    }

    /**
     * Builds the 5-column chosen grid once. Its delete callback removes every entry with a
     * matching classifyId from userTypeList and saves what is left.
     */
    public void loadHomeChannelDataSuccess(AssociationHomeMyClassifyModel data) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AssociationMenuChannelActivity.this, 5);
        micro_classify_top_view_lab.setNestedScrollingEnabled(false);
        associationHomeMenuAdapter = initRecycleView(gridLayoutManager, micro_classify_top_view_lab, data.getResult());
        associationHomeMenuAdapter.setOnBackCall(new AssociationHomeMenuAdapter.onBackCall() {
            @Override
            public void onBackCall(String classifyId) {
                for (int i = 0; i < associationHomeMenuAdapter.getList().size(); i++) {
                    if (associationHomeMenuAdapter.getList().get(i).getClassifyId().equals(classifyId)) {
                        // List.remove(Object) drops the first element equal to the adapter's item,
                        // so removal depends on how TypeListBean defines equality.
                        userTypeList.remove(associationHomeMenuAdapter.getList().get(i));
                    }
                }
                saveUserPortalClassType(userTypeList);
                Log.e("item", "fadfasd3333" + "366667");
            }
        });
    }

    /**
     * Attaches a new AssociationHomeMenuAdapter and an AssociationItemTouchHelper to the same
     * list, so drags act on the items the adapter shows. Moves animate for 200 ms and removals
     * happen instantly.
     */
    private AssociationHomeMenuAdapter initRecycleView(GridLayoutManager gridLayoutManager, RecyclerView recyclerView, List<CommonAllClassModel.TypeListBean> list) {
        recyclerView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setMoveDuration(200L);
        defaultItemAnimator.setRemoveDuration(0L);
        recyclerView.setItemAnimator(defaultItemAnimator);

        AssociationHomeMenuAdapter adapter = new AssociationHomeMenuAdapter(mContext, list,2);

        recyclerView.setAdapter(adapter);
        ItemTouchHelper.Callback callback = new AssociationItemTouchHelper(this, adapter,
                list);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * Runs on the main thread and saves the adapter's current list, so the order the user dragged
     * into is what gets sent.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(SaveUserPortalEvents events) {
        Log.e("item", "fadfasdf2222" + "1");
        if (associationHomeMenuAdapter != null) {
            Log.e("item", "fadfasdf2222" + new Gson().toJson(associationHomeMenuAdapter.getList()));
            saveUserPortalClassType(associationHomeMenuAdapter.getList());

        }
    }

    /**
     * Event type that triggers onMessageEvent; its id and CommentNum fields are not read anywhere
     * in this file.
     */
    public static class SaveUserPortalEvents {
        public String id;
        public String CommentNum;
    }

    /**
     * Fetches the categories the user has not chosen and replaces the lower grid's data with them;
     * a failure leaves the grid as it was.
     */
    public void loadAllChannelData() {
        TechnicianRequestApi.getNotExistMineModuleClassifyList("920", new BaseRequestApi.ResponseMoldel<AssociationHomeMyClassifyModel>() {
            @Override
            public void onSuccess(AssociationHomeMyClassifyModel data) {
                associationHomeAllMenuAdapter.setList(data.getResult());
                Log.e("bean:", "bean1:" + new Gson().toJson(data));
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int failureCode, String message) {

            }
        });
    }

    //保存用户的自定义首页分类
    private void saveUserPortalClassType(List<CommonAllClassModel.TypeListBean> userTypeList) {
        // Builds new beans that carry only classifyId, taken from each item's getId, and moduleId.
        // A null or empty list sends an empty JSON array; two chosen items send a two-element
        // array.
        List<CommonAllClassModel.TypeListBean> options = new ArrayList<>();
        if (userTypeList != null && userTypeList.size() > 0) {
            for (int i = 0; i < userTypeList.size(); i++) {
                CommonAllClassModel.TypeListBean itemsBean = new CommonAllClassModel.TypeListBean();
                itemsBean.setClassifyId(userTypeList.get(i).getId());
                itemsBean.setModuleId("920");
                options.add(itemsBean);
            }
        }
        CommonRequestApi.saveMyClassify("920", new
                        Gson().toJson(options),
                new BaseRequestApi.ResponseMoldel<CommonAllClassModel>() {
                    @Override
                    public void onSuccess(CommonAllClassModel data) {
                        // On success it broadcasts EventCenter 311129 on the default bus, then
                        // reloads both grids so the screen shows the server's saved state.
                        EventBus.getDefault().post(new EventCenter(311129));
                        loadHomeChannelData();
                        loadAllChannelData();
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int failureCode, String message) {
                        // On failure it shows a "保存失败" (save failed) toast and reloads the chosen
                        // grid, which replaces userTypeList and undoes the local change.
                        Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                        loadHomeChannelData();
                    }
                });
    }

    /**
     * Required by View.OnClickListener but does nothing; every click handler here is an anonymous
     * listener.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * 点击动态例子，图像从点击的view位置沿曲线移动到主图位置
     */
    public void add(View view, String imgUrl) {
        //获得点击控件、父布局和主图在窗口中的位置
        int[] pItem = new int[2];
        int[] pGroup = new int[2];
        int[] pMainImg = new int[2];
        // Positions are in window coordinates. Subtracting the parent's position below turns them
        // into coordinates inside ll_rlv_parent_view, where the flying view is added.
        view.getLocationInWindow(pItem);
        ll_rlv_parent_view.getLocationInWindow(pGroup);
        main_img.getLocationInWindow(pMainImg);
        MoveImageView2 moveImageView = new MoveImageView2(mContext, "123", imgUrl);
        ImageLoaderHelper.displayImageCallBack(imgUrl, moveImageView, ImageLoaderHelper.getSquareBitmapUtilsConfig(), new ImageLoadCallBack());
        // For example, an item at window (300, 900) inside a parent at (0, 400) places the view at
        // (300, 500) within the parent.
        moveImageView.setX(pItem[0] - pGroup[0]);
        moveImageView.setY(pItem[1] - pGroup[1]);
        ll_rlv_parent_view.addView(moveImageView);
        //获取当前坐标点
        PointF startPointF = new PointF();
        PointF endPointF = new PointF();
        PointF controlPointF = new PointF();
        startPointF.x = pItem[0] - pGroup[0];
        startPointF.y = pItem[1] - pGroup[1];
        endPointF.x = pMainImg[0] - pGroup[0];
        endPointF.y = pMainImg[1] - pGroup[1];
        // The control point sits level with the start and directly below or above the end, so the
        // path leaves sideways and bends toward main_img.
        controlPointF.x = endPointF.x;
        controlPointF.y = startPointF.y;
        //使用属性动画去操作动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(moveImageView, "mPointF",
                new PointFTypeEvaluator(controlPointF), startPointF, endPointF);
        // Animates the property name mPointF for one second. ObjectAnimator finds the setter on
        // MoveImageView2 by capitalizing that name, and each frame gets a point from
        // PointFTypeEvaluator.
        objectAnimator.setDuration(1000);
        // The activity is the listener, so its onAnimationEnd removes the flying view when the
        // animation finishes.
        objectAnimator.addListener(this);
        objectAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {

    }

    //动画结束，删除view
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        // The flying view is removed here and in the one-argument onAnimationEnd overload.
        MoveImageView2 moveImageView = (MoveImageView2) ((ObjectAnimator) animation).getTarget();
        ll_rlv_parent_view.removeView(moveImageView);
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // getTarget returns the MoveImageView2 that add passed to ObjectAnimator.ofObject, which
        // is the view added to ll_rlv_parent_view.
        MoveImageView2 moveImageView = (MoveImageView2) ((ObjectAnimator) animation).getTarget();
        ll_rlv_parent_view.removeView(moveImageView);
    }

    /**
     * Nothing is needed on cancel, because Animator still calls onAnimationEnd after a cancel and
     * that removes the view.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * 自定义属性估值对象
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * The same PointF is filled and returned on every frame, so a caller that keeps the
         * returned object sees its values change.
         */
        PointF mPointF = new PointF();
        /**
         * Fixed for one animation; add creates a new evaluator with its own control point for each
         * flight.
         */
        PointF control;

        public PointFTypeEvaluator(PointF controlPointF) {
            control = controlPointF;
        }

        /**
         * @param startValue 开始坐标
         * @param endValue  结束坐标
         */
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            // The animator passes fraction from 0 to 1 as the curve parameter t, so the point
            // moves from startValue to endValue.
            PointF pointF = getBezierPoint(startValue, endValue, control, fraction);
            return pointF;
        }

        //二阶贝塞尔曲线
        private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
            // Quadratic Bézier curve: t=0 gives start and t=1 gives end. With start (300,500),
            // control (40,500) and end (40,20), t=0.5 gives x = 75 + 20 + 10 = 105 and y = 125 +
            // 250 + 5 = 380.
            mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
            mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;
            return mPointF;
        }
    }
}
