/*
 * Lets the user choose which home-screen channels appear in a "mine" grid and which stay in a
 * "more" grid, both loaded from the server by loadHomeChannelData. Tapping a cell removes its
 * model from one adapter at once, flies a temporary image from the tapped cell to a marker view in
 * the other section with add(), and inserts the model into the other adapter after
 * animatorDuration, so the item appears as the animation lands. listMineModel, listMoreModel and
 * size hold the loaded state that the click handlers read. The title-bar save button sends the ids
 * in listMineModel when there are at least 4, posts an event and closes the screen.
 */
package com.torsarex.app.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.RequestApi;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.ItemDragHelperCallback;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.HomeChannelModel;
import com.torsarex.app.model.ListHomeChannelModel;
import com.torsarex.app.ui.adapter.ChannelAdapter;
import com.torsarex.app.ui.widgets.MoveImageTwoView;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainNewChannelActivity extends BaseActivity implements View.OnClickListener, Animator.AnimatorListener {

    private ChannelAdapter newChannelMineAdapter;
    private ChannelAdapter newChannelMoreAdapter;
    public TextView titleLeftText;
    public RecyclerView rvNewsChannelMine;
    public RecyclerView rvNewsChannelMore;
    private String titleOptionTextOk = "保存";

    /**
     * Both lists are handed to the adapters when they are built, and loadHomeChannelDataSuccess
     * clears and refills them in place rather than reassigning them.
     */
    private List<HomeChannelModel> listMineModel = new ArrayList<>();
    private List<HomeChannelModel> listMoreModel = new ArrayList<>();

    /**
     * Total number of channels across both lists from the last load that returned both lists; it
     * stays 0 until then, and while it is 0 a tap in the mine grid does nothing.
     */
    private int size = 0;

    private MultiStateView multiStateViewChannel;
    /**
     * Built on the first over-limit tap and shown again on later ones, so only one dialog instance
     * is created.
     */
    private AlertDialog dialog2;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainNewChannelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main_new_channel;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("应用管理", true);
        //状态栏颜色
        com.torsarex.app.frameworklib.utils.StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        mTitleBarView.setRightText(titleOptionTextOk, getResources().getColorStateList(R.color.haoyigong_technician_text_title_color_hei));
        // This second call attaches the click handler to the same right-side text;
        // MNoDoubleClickListener only acts when that text is still titleOptionTextOk.
        mTitleBarView.setRightText(titleOptionTextOk, new MNoDoubleClickListener());

        multiStateViewChannel = (MultiStateView) $(R.id.multi_state_view_channel);
        // Host for the temporary flying views; add() converts every window position into
        // coordinates relative to this container.
        ll_root_container = (LinearLayout) $(com.galtatec.oa.R.id.ll_root_container);
        // upToView is the landing marker for items moved into the mine grid; the five bottom
        // markers are landing spots in the more grid, one per column.
        upToView = (ImageView) $(R.id.tv_up_to_view);
        bottomToView = (ImageView) $(R.id.tv_bottom_to_view);
        bottomToView1 = (ImageView) $(R.id.tv_bottom_to_view1);
        bottomToView2 = (ImageView) $(R.id.tv_bottom_to_view2);
        bottomToView3 = (ImageView) $(R.id.tv_bottom_to_view3);
        bottomToView4 = (ImageView) $(R.id.tv_bottom_to_view4);

        newChannelMineAdapter = new ChannelAdapter(this, listMineModel, true);
        rvNewsChannelMine = (RecyclerView) $(R.id.rv_news_channel_mine);
        // Five columns here are what the % 5 arithmetic in the mine click handler relies on when
        // picking a bottom marker.
        rvNewsChannelMine.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        rvNewsChannelMine.setItemAnimator(new DefaultItemAnimator());
        newChannelMineAdapter.setEditable(true);
        rvNewsChannelMine.setAdapter(newChannelMineAdapter);
        // Drag-to-reorder is attached only to the mine grid, and the adapter keeps the callback so
        // it can work with the drag helper.
        ItemDragHelperCallback callback = new ItemDragHelperCallback(newChannelMineAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvNewsChannelMine);
        newChannelMineAdapter.setItemDragHelperCallback(callback);
        newChannelMineAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String name, String imageUrl) {
                if (com.torsarex.app.userlib.UserPreferences.getUserInfo() == null) {
                    com.torsarex.app.userlib.ui.activity.LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                if (size == 0) {
                    return;
                } else {
                    // size minus the mine count is the current number of more items, so adding 1
                    // and taking % 5 gives the column of the next cell after them: with size 12
                    // and 5 mine items, (12 - 5 + 1) % 5 = 3, so the third marker, bottomToView2,
                    // is used, and a remainder of 0 selects the fifth column, bottomToView4.
                    switch ((size - newChannelMineAdapter.getList().size() + 1) % 5) {
                        case 0:
                            add(view, bottomToView4, R.drawable.shape_unsubscribed_channels_bg, name, imageUrl);
                            break;
                        case 1:
                            add(view, bottomToView, R.drawable.shape_unsubscribed_channels_bg, name, imageUrl);
                            break;
                        case 2:
                            add(view, bottomToView1, R.drawable.shape_unsubscribed_channels_bg, name, imageUrl);
                            break;
                        case 3:
                            add(view, bottomToView2, R.drawable.shape_unsubscribed_channels_bg, name, imageUrl);
                            break;
                        case 4:
                            add(view, bottomToView3, R.drawable.shape_unsubscribed_channels_bg, name, imageUrl);
                            break;
                        default:
                            break;
                    }
                }
                // The model is read before the removal on the next line shifts the positions.
                HomeChannelModel model = (HomeChannelModel) newChannelMineAdapter.getList().get(position);
                newChannelMineAdapter.dataSetChangeItemRemoveAt(position);

                // The Handler is created on the UI thread inside the click callback, so the
                // delayed move into the more adapter runs there after the same 500 ms that the
                // flying animation lasts.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        newChannelMoreAdapter.dataSetChangeItemAdd(model);
                        newChannelMineAdapter.dataSetChange();
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, animatorDuration);
            }
        });
        newChannelMoreAdapter = new ChannelAdapter(this, listMoreModel, false);
        newChannelMoreAdapter.setEditable(true);
        rvNewsChannelMore = (RecyclerView) $(R.id.rv_news_channel_more);
        rvNewsChannelMore.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        rvNewsChannelMore.setItemAnimator(new DefaultItemAnimator());
        rvNewsChannelMore.setAdapter(newChannelMoreAdapter);
        newChannelMoreAdapter.setOnItemClickListener((view, position, name, imageUrl) -> {
            // The mine grid is capped at 9 items; this check runs before the fast-click and login
            // checks, so the tip dialog appears even for a user who is not logged in.
            if (newChannelMineAdapter.getList().size() >= 9) {
                if (dialog2==null){
                    dialog2 = CommonAlertDialog.showDialogGeneralTips(mContext,"友情提示","首页最多增加9个菜单","","","知道了",false,(dialog, which) -> dialog.dismiss());
                }else{
                    dialog2.show();
                }
                return;
            }
            // Taps for which isFastClick(500L) reports true are dropped before any list is
            // changed.
            if (ClickFunKt.isFastClick(500L)) {
                return;
            }
            if (com.torsarex.app.userlib.UserPreferences.getUserInfo() == null) {
                com.torsarex.app.userlib.ui.activity.LoginActivity.actionStart(mContext);
                mToast.showMessage("请先登录再进行操作", 1000);
                return;
            }
            // Items added to mine always fly to upToView, because the delayed insert below puts
            // the model at index 0.
            add(view, upToView, R.drawable.shape_unsubscribed_channels_bg, name, imageUrl);
            HomeChannelModel model = (HomeChannelModel) newChannelMoreAdapter.getList().get(position);
            newChannelMoreAdapter.dataSetChangeItemRemoveAt(position);
            new Handler(msg -> {
                newChannelMineAdapter.dataSetChangeItemInserted(0, model);
                newChannelMoreAdapter.dataSetChange();
                return false;
            }).sendEmptyMessageDelayed(0, animatorDuration);
        });

        // 1: 加载失败状态的视图
        View view = multiStateViewChannel.getView(1);
        // The retry button inside the failure state view reruns the whole load.
        view.findViewById(com.galtatec.bidding.R.id.retry).setOnClickListener(v -> loadHomeChannelData());
        loadHomeChannelData();
    }

    /**
     * 请求应用管理数据
     */
    public void loadHomeChannelData() {
        // 3: 加载中
        multiStateViewChannel.setViewState(3);
        RequestApi.getHomeNewChannelData(new BaseRequestApi.ResponseMoldel<ListHomeChannelModel>() {
            @Override
            public void onFailure(int code, String msg) {
                // 1: 加载失败
                multiStateViewChannel.setViewState(1);
            }

            @Override
            public void onSuccess(ListHomeChannelModel listHomeChannelModel) {
                // 0: 显示内容
                multiStateViewChannel.setViewState(0);
                loadHomeChannelDataSuccess(listHomeChannelModel);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 请求数据成功 开始填充数据
     */
    public void loadHomeChannelDataSuccess(ListHomeChannelModel listHomeChannelModel) {
        // Each list is replaced only when the server returns it; a null list leaves the current
        // contents and adapter as they were.
        if (listHomeChannelModel.getMytoplist() != null) {
            listMineModel.clear();
            listMineModel.addAll(listHomeChannelModel.getMytoplist());
            newChannelMineAdapter.notifyDataSetChanged();
        }


        if (listHomeChannelModel.getNotmytoplist() != null) {
            listMoreModel.clear();
            listMoreModel.addAll(listHomeChannelModel.getNotmytoplist());
            newChannelMoreAdapter.notifyDataSetChanged();
        }

        // size is updated only when both lists are present, so a partial response keeps the
        // previous total, which is 0 after the first load.
        if (listHomeChannelModel.getMytoplist() != null && listHomeChannelModel.getNotmytoplist() != null) {
            size = listHomeChannelModel.getMytoplist().size() + listHomeChannelModel.getNotmytoplist().size();
        }

    }


    /**
     * 提交我的菜单展示数据
     */
    private void submitHomeChannelEditData() {
        // At least 4 channels must remain in mine before anything is sent.
        if (listMineModel.size() >= 4) {
            ArrayList<String>idsList=new ArrayList<>();
            for (int i=0;i<listMineModel.size();i++){
                idsList.add(listMineModel.get(i).getId());
            }
            // The ids are taken in the current order of listMineModel and joined with ',' into one
            // string.
            String  ids= StringUtils.connectJoins("", idsList,',');
            mDialog.showLoadingDialog();
            RequestApi.submitHomeEditChannelData(ids, new BaseRequestApi.ResponseMoldel<String>() {
                @Override
                public void onFailure(int code, String msg) {
                    mDialog.closeDialog();
                    mToast.showMessage(msg, 0);
                }

                @Override
                public void onSuccess(String o) {
                    mDialog.closeDialog();
                    // Posts an EventCenter with code 316546 on the default EventBus before
                    // closing, so subscribers elsewhere can react to the saved selection.
                    EventBus.getDefault().post(new EventCenter<>(316546));
                    finish();
                }

                @Override
                public void onTokenFail() {

                }
            });
        } else {
            mToast.showMessage("请最少选择4个应用", 1000);
        }
    }

    private class MNoDoubleClickListener extends NoDoubleClickListener {
        public MNoDoubleClickListener() {
            // Sets the inherited MIN_LOADING_MILLIS to 1000 for this save button.
            MIN_LOADING_MILLIS = 1000;
        }

        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == com.galtatec.oa.R.id.title_right_text
                    && mTitleBarView.getRightText().equals(titleOptionTextOk)) {
                if (com.torsarex.app.userlib.UserPreferences.getUserInfo() == null) {
                    com.torsarex.app.userlib.ui.activity.LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                submitHomeChannelEditData();
            }
        }
    }

    @Override
    public void onClick(final View v) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 100 makes this screen reload both channel lists from the server.
        if (eventCenter.getEventCode() == 100) {
            //重新请求应用管理数据
            loadHomeChannelData();
        }

    }


    private LinearLayout ll_root_container;
    private ImageView upToView;
    private ImageView bottomToView;
    private ImageView bottomToView1;
    private ImageView bottomToView2;
    private ImageView bottomToView3;
    private ImageView bottomToView4;

    /**
     * Builds a MoveImageTwoView at the tapped cell and animates it to startView along a curve
     * whose control point has the end x and the start y, so the path bends toward the target. For
     * example, a start at (100,400) and an end at (300,100) give a control point of (300,400), and
     * halfway through the view is at (250,325).
     */
    public void add(View parentView, View startView, int iconId, String name, String imageUrl) {
        // 起始点
        int[] start_location = new int[2];
        // 根布局位置
        int[] root_location = new int[2];
        //终点
        int[] end_location = new int[2];
        parentView.getLocationInWindow(start_location);
        ll_root_container.getLocationInWindow(root_location);
        startView.getLocationInWindow(end_location);
        Context context = mContext;
        //自定义的移动view
        final View mainView = new MoveImageTwoView(context, name, imageUrl);
        // The cast requires MoveImageTwoView to be an ImageView, or it throws at runtime.
        GlideUtils.loadImageView(mContext, imageUrl, (ImageView) mainView);
        // Subtracting the root's window position places the view in the container's own
        // coordinates; the start point below uses the same values.
        mainView.setX(start_location[0] - root_location[0]);
        mainView.setY(start_location[1] - root_location[1]);
        ll_root_container.addView(mainView);

        PointF pointFStart = new PointF();
        PointF pointFEnd = new PointF();
        PointF pointFControl = new PointF();

        pointFStart.x = start_location[0] - root_location[0];
        pointFStart.y = start_location[1] - root_location[1];

        pointFEnd.x = end_location[0] - root_location[0];
        pointFEnd.y = end_location[1] - root_location[1];

        pointFControl.x = pointFEnd.x;
        pointFControl.y = pointFStart.y;

        // ObjectAnimator resolves the property name "mPointF" to a setMPointF setter on the flying
        // view and calls it with each evaluated point.
        ObjectAnimator anim = ObjectAnimator.ofObject(mainView, "mPointF",
                new PointFTypeEvaluator(pointFControl), pointFStart, pointFEnd);
        anim.setDuration(animatorDuration);
        // The activity itself listens so that onAnimationEnd can remove the flying view.
        anim.addListener(this);
        anim.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The target is the view created in add(), and removing it leaves the container as it was
        // before the tap.
        Object target = ((ObjectAnimator) animation).getTarget();
        //删除view， 实现小球的消失
        ll_root_container.removeView((View) target);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * A new evaluator is created for each call to add(), so every animation has its own control
     * point and its own result object.
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        /**
         * The same PointF instance is filled in and returned on every evaluate call, so each frame
         * overwrites the previous frame's value.
         */
        PointF mPointF = new PointF();
        PointF control;

        public PointFTypeEvaluator(PointF pointF) {
            this.control = pointF;

        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            PointF pointFBezier = getBezierPoint(startValue, endValue, control, fraction);
            return pointFBezier;
        }

        private PointF getBezierPoint(PointF startValue, PointF endValue,
                                      PointF control, float fraction) {
            // Quadratic Bezier B(t) = (1-t)²·start + 2t(1-t)·control + t²·end, which gives start
            // at fraction 0 and end at fraction 1; for start.x 100, control.x 300, end.x 300 and
            // fraction 0.5 this gives 25 + 150 + 75 = 250.
            mPointF.x = (1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * control.x + fraction * fraction * endValue.x;
            mPointF.y = (1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * control.y + fraction * fraction * endValue.y;
            return mPointF;
        }
    }

    /**
     * One value drives both the animation length and the delay before a model moves between
     * adapters, which keeps the two in step.
     */
    private static final int animatorDuration = 500;
}
