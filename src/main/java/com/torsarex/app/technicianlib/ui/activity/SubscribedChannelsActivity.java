/*
 * Shows a channel-subscription screen. loadSubData fetches the user's channels and the remaining
 * channels, stores the subscribed ids as one comma-joined string in preferences, and then
 * setSubcribedAdapterData fills two four-column grids. Tapping a channel sends a text label along
 * a quadratic Bézier curve toward the other grid; after a 1000 ms delay that matches the
 * animation, the item is moved between the lists. On close, the joined id string is compared with
 * the stored one: if they match the screen just finishes, otherwise setTabData saves it. The
 * activity listens to its own animations so each temporary label is removed when its flight ends.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.AllChannelsModel;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedChannelsAdapter;
import com.torsarex.app.technicianlib.ui.adapter.UnSubscribedChannelsAdapter;
import com.torsarex.app.technicianlib.ui.widgets.MoveImageView;
import com.torsarex.app.technicianlib.utils.SPUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SubscribedChannelsActivity extends BaseActivity implements Animator.AnimatorListener {
    private View viewTop;
    private ImageView upToView, bottomToView;
    private MultiStateView llState;
    private RecyclerView rlvSubscribedchannelsView, rlvOnClickSubscribedchannelsView, rlv_all_channels_view;

    /**
     * Subscribed channels taken from the response's mylist; each successful load replaces the
     * reference.
     */
    private List<AllChannelsModel.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Channels not yet subscribed, taken from the response's list and handed to the
     * unsubscribed-channel adapter.
     */
    private List<AllChannelsModel.ResultBean.ListBean> listBeans = new ArrayList<>();
    private UnSubscribedChannelsAdapter unSubscribedChannelsAdapter;
    private SubscribedChannelsAdapter subscribedChannelsAdapter;
    private boolean isloadeddetail;// 是否已显示过加载状态
    /**
     * Parent for the temporary flying labels; add measures every position relative to this
     * container.
     */
    private RelativeLayout ll_root_container;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * 开启当前Activity的公共方法
     *
     * @param context
     */
    public static void actionStart(Context context) {
        // No extras are put on the intent, which is consistent with getBundleExtras reading
        // nothing.
        Intent intent = new Intent(context, SubscribedChannelsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscribed_channels;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView, "订阅频道", false);
        //需要使状态栏变成跟其他页面的颜色一致，而不是透明
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        //状态栏文字的变成深色的
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        // Must run before the retry wiring below, because llState is only assigned inside
        // findViewId.
        findViewId();

        // The view for state 1, which onFailure switches to, holds the retry button; pressing it
        // runs the same load again.
        llState.getView(1).findViewById(R.id.ll_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSubData();
                    }
                });
        loadSubData();
    }

    //订阅频道中订阅数据
    private void setSubcribedAdapterData() {
        unSubscribedChannelsAdapter = new UnSubscribedChannelsAdapter(mContext, listBeans, true);
        //模块四 未订阅频道
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rlvOnClickSubscribedchannelsView.setNestedScrollingEnabled(false);
        rlvOnClickSubscribedchannelsView.setLayoutManager(gridLayoutManager);
        rlvOnClickSubscribedchannelsView.setAdapter(unSubscribedChannelsAdapter);

        //模块三 点击订阅的频道
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rlvSubscribedchannelsView.setNestedScrollingEnabled(false);
        subscribedChannelsAdapter = initRecycleView(manager, rlvSubscribedchannelsView, list);

        //添加上面的数据
        unSubscribedChannelsAdapter.setTechnicianCallBackListener(new UnSubscribedChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String text, String tag, int modulePos, Object o, View view, int ivView) {
                // With no logged-in user the tap only opens login and shows a toast, so neither
                // list changes.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                } else {
                    // The label flies from the tapped cell toward upToView, the target for the
                    // upper grid.
                    add(view, upToView, ivView, text);

                    // Removal waits 1000 ms, the same as the animator duration in add, so the cell
                    // disappears as the label arrives. Ids are compared as strings, so a numeric
                    // getId() is turned into text with "" + id.
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            List<AllChannelsModel.ResultBean.ListBean> list = unSubscribedChannelsAdapter.getList();
                            for (int i = 0; i < list.size(); i++) {
                                if (id.equals("" + list.get(i).getId())) {
                                    list.remove(list.get(i));
                                }
                            }
                            return false;
                        }
                    }).sendEmptyMessageDelayed(0, 1000);
                }
            }
        });
        subscribedChannelsAdapter.setTechnicianCallBackListener(new SubscribedChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int type, String id, String text, String tag, int modulePos, Object o, View view, int ivView) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行浏操作", 1000);
                } else {
                    // Reverse direction: the label flies toward bottomToView, the target for the
                    // lower grid.
                    add(view, bottomToView, ivView, text);

                    final List<AllChannelsModel.ResultBean.ListBean> unSubscribedList = unSubscribedChannelsAdapter.getList();

                    AllChannelsModel.ResultBean.ListBean listBean1 = new AllChannelsModel.ResultBean.ListBean();
                    // Drops the tapped channel from listBeans by the same string-id match used for
                    // the other grid.
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (id.equals("" + listBeans.get(i).getId())) {
                            listBeans.remove(listBeans.get(i));

                        }
                    }
                    //添加底部数据
                    unSubscribedList.add(unSubscribedList.size(), (AllChannelsModel.ResultBean.ListBean) o);
                    // The tapped object o was already cast to a list bean and appended to the end
                    // of the unsubscribed list; only the adapter refresh is delayed by 1000 ms to
                    // line up with the animation.
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            unSubscribedChannelsAdapter.setList(unSubscribedList);
                            return false;
                        }
                    }).sendEmptyMessageDelayed(0, 1000);
                }
            }
        });
    }


    private void setAllChannelsData() {

    }

    private void findViewId() {
        viewTop = $(R.id.view_top_line);
        llState = (MultiStateView) $(R.id.sub_multi_state_view);
        ll_root_container = $(R.id.ll_root_container);
        upToView = $(R.id.tv_up_to_view);
        bottomToView = $(R.id.tv_bottom_to_view);

        //点击完成
        $(R.id.rl_channeel_close_onClick, onclick);
        rlvSubscribedchannelsView = $(R.id.rlv_subscribed_channels_view);
        rlvOnClickSubscribedchannelsView = $(R.id.rlv_onClick_subscribed_channels_view);
        rlv_all_channels_view = $(R.id.rlv_all_channels_view);
        //获取到状态栏的高度
        viewTop.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
    }

    //加载频道数据
    private void loadSubData() {
        // The loading state (3) is shown only on the first call; later calls from retry or event
        // 101 keep whatever state is on screen until the result arrives.
        if (!isloadeddetail) {
            llState.setViewState(3);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getAllChannel_v370(new BaseRequestApi.ResponseMoldel<AllChannelsModel.ResultBean>() {
            @Override
            public void onSuccess(AllChannelsModel.ResultBean models) {
                //加载我的模块数据
                list = models.getMylist();
                List<String> listId = new ArrayList<>();

                // Collects the subscribed ids as strings; the joined result is stored under
                // "channgeList" in the "ChannelList" preferences and becomes the baseline that the
                // close button compares against.
                for (int i = 0; i < list.size(); i++) {
                    listId.add(list.get(i).getId() + "");
                }
                SPUtil spUtil = new SPUtil(mContext, "ChannelList");
                spUtil.putString("channgeList", StringUtils.connectJoins("", listId, ','));

                listBeans = models.getList();
                // The adapters are built only after both lists are assigned, because
                // setSubcribedAdapterData reads list and listBeans.
                setSubcribedAdapterData();

                setAllChannelsData();
                // State 0 is set only after the grids have their data.
                llState.setViewState(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Switching to state 1 shows the retry button wired in initViewsAndEvents.
                llState.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //订阅异步请求网络
    private void setTabData(String tabs) {
        TechnicianRequestApi.setTabData(tabs, new BaseRequestApi.ResponseMoldel<AllChannelsModel.ResultBean>() {
            @Override
            public void onSuccess(AllChannelsModel.ResultBean allChannelsModel) {
                // On success the screen shows a toast, notifies other EventBus subscribers and
                // closes; on failure it stays open so the user can press close again to retry.
                mToast.showMessage("保存成功", 1000);
                EventBus.getDefault().post(new EventCenter<AllChannelsModel>(311113));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage("保存失败，请重试", 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 101 triggers a fresh load of both lists.
        if (eventCenter.getEventCode() == 101) {
            loadSubData();
        }
    }

    //订阅  点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserPreferences.getUserInfo();
            if (v.getId() == R.id.rl_channeel_close_onClick) {

                // Before the first successful load there is no adapter, so the close button does
                // nothing.
                if (subscribedChannelsAdapter == null) {
                    return;
                }

                //拿到排列好后的频道data
                List<String> list = new ArrayList<>();
                for (int i = 0; i < subscribedChannelsAdapter.getList().size(); i++) {
                }
                String tabs = StringUtils.connectJoins("", list, ',');

                //如果对比之后一致，就直接finish
                SPUtil spUtil = new SPUtil(mContext, "ChannelList");
                spUtil.getString("channgeList", "");
                // A string equal to the stored baseline means nothing changed, so no request is
                // sent; any difference is sent through setTabData.
                if (tabs.equals(spUtil.getString("channgeList", ""))) {
                    finish();
                } else {
                    setTabData(tabs);
                }

            }
        }
    };

    //添加view元素
    public void add(View view, View view1, int ivView, String text) {

        final int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在窗口的X、Y坐标
        final int[] loadingToLocation = new int[2];// 一个整型数组，用来存储目标view的在窗口的X、Y坐标
        final int[] loadingRoot_containerPos = new int[2];// 一个整型数组，用来存储根布局的在窗口的X、Y坐标
        view.getLocationInWindow(start_location);// 获取起点view在窗口中的X、Y坐标（这也是动画开始的坐标）
        ll_root_container.getLocationInWindow(loadingRoot_containerPos);
        view1.getLocationInWindow(loadingToLocation);
        // The label starts at the tapped view's spot. Window coordinates are turned into container
        // coordinates by subtracting the container's window position: a view at (300, 800) in a
        // container at (0, 200) gives (300, 600).
        final MoveImageView ball = new MoveImageView(mContext);
        ball.setBackgroundResource(ivView);
        ball.setText(text);
        ball.setGravity(Gravity.CENTER);
        ball.setX(start_location[0] - loadingRoot_containerPos[0]);
        ball.setY(start_location[1] - loadingRoot_containerPos[1]);
        ll_root_container.addView(ball);
        // 属性动画：沿二阶贝塞尔曲线从起点移动到目标view
        final PointF startPoint1 = new PointF();
        final PointF endPoint1 = new PointF();
        final PointF controlPoint = new PointF();
        startPoint1.x = (start_location[0] - loadingRoot_containerPos[0]);
        startPoint1.y = (start_location[1] - loadingRoot_containerPos[1]);
        endPoint1.x = (loadingToLocation[0] - loadingRoot_containerPos[0]);
        endPoint1.y = (loadingToLocation[1] - loadingRoot_containerPos[1]);
        // Putting the control point at (end.x, start.y) makes the path leave the start moving
        // horizontally and reach the end moving vertically, because a quadratic curve's tangents
        // point toward and away from the control point.
        controlPoint.x = endPoint1.x;
        controlPoint.y = startPoint1.y;
        // ObjectAnimator looks up a setter for the property "mPointF" on the MoveImageView by
        // reflection, so the ball's position changes only through that setter on each frame.
        ObjectAnimator anim = ObjectAnimator.ofObject(
                ball,
                "mPointF",
                new PointFTypeEvaluator(controlPoint),
                startPoint1,
                endPoint1);
        anim.setDuration(1000);
        // Registering this activity means onAnimationEnd runs for every label and removes it from
        // the container.
        anim.addListener(this);
        anim.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only animators started in add use this listener, so the target is always the label view
        // that was added to ll_root_container.
        final ObjectAnimator obj = (ObjectAnimator) animation;
        View iv = (View) obj.getTarget();
        ll_root_container.removeView(iv);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    private SubscribedChannelsAdapter initRecycleView(GridLayoutManager manager, RecyclerView recyclerView, List<AllChannelsModel.ResultBean.ListBean> list) {
        return null;
    }

    /**
     * 自定义估值器
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

        /**
         * The control point is fixed when the evaluator is created, so each animation curves
         * around its own point.
         */
        private PointF control;

        /**
         * 传递控制点
         *
         * @param mControl
         */
        public PointFTypeEvaluator(PointF mControl) {
            this.control = mControl;
        }

        /**
         * One PointF is reused for every frame: each evaluate call overwrites the point returned
         * before, which avoids a new object per frame.
         */
        PointF mPointF = new PointF();

        /**
         * The fraction t comes from the animator and runs from 0 at the start to 1 at the end; the
         * result is the curve point for that fraction.
         */
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            //代入公式
            return getBezierPoint(startValue, endValue, control, t);
        }

        /**
         * 二阶贝塞尔计算公式
         *
         * @param startValue 起始坐标
         * @param endValue   结束坐标
         * @param control    控制点
         * @param t          进度参数 0 到 1
         * @return
         */
        private PointF getBezierPoint(PointF startValue, PointF endValue, PointF control, float t) {
            // Weights are (1−t)², 2t(1−t) and t², which always sum to 1. Example: start (0,0),
            // control (100,0), end (100,100), t=0.5 gives x=0+50+25=75 and y=0+0+25=25, so the
            // point is (75, 25).
            mPointF.x = (1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * control.x + t * t * endValue.x;
            mPointF.y = (1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * control.y + t * t * endValue.y;
            return mPointF;
        }

    }
}
