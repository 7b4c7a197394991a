/*
 * Lets a logged-in user edit which categories they subscribe to, using three lists: top-level
 * categories on the left, the chosen category's children on the right, and a three-column grid of
 * current subscriptions. On start it fetches all categories, then fetches the saved subscriptions
 * and marks matching children with isSubscribed "1" before building the grid. Tapping a child on
 * the right or an item in the grid updates both selectModel and the isSubscribed flags, and sets
 * listChang. Close or Back uploads selectModel as JSON when listChang is set and finishes after
 * success; otherwise it simply finishes. A result from CustomClassifyActivity can add one entry to
 * the front of the grid.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.livestreamlib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.ui.adapter.LeftChannelsAdapter;
import com.torsarex.app.technicianlib.ui.adapter.NewItemTouchHelper;
import com.torsarex.app.technicianlib.ui.adapter.RightChannelsAdapter;
import com.torsarex.app.technicianlib.ui.adapter.SubscribedChannelsAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:订阅频道
 */

public class SubscribedChannels2Activity extends BaseActivity {

    private View viewTop;
    private RecyclerView rlvChannelsView;
    private LinearLayout ll_sustom_goto;
    private SubscribedChannelsAdapter subscribedChannelsAdapter;
    private MultiStateView child_view;

    /**
     * Request code for CustomClassifyActivity; onActivityResult acts only on results carrying this
     * code.
     */
    private final int SUBSCRIBED_CHANNELS_RESULT_CODE = 1;
    /**
     * Puts child_view into state 3 only on the first load; later reloads triggered by events keep
     * the current state until success or failure sets it.
     */
    private boolean isloadeddetail = false;

    private RecyclerView rlvChildLeft, rlvChildRight;
    /**
     * Top-level categories, each holding its child categories; the field is replaced by the
     * server's list on every successful load.
     */
    private List<HomeTabModel.TabistBean> allModel = new ArrayList<>();
    /**
     * Current subscriptions in grid order; passed to the grid adapter and the drag helper, and
     * serialized by setData for upload.
     */
    private List<HomeTabModel.TabistBean> selectModel = new ArrayList<>();
    private List<HomeTabModel.TabistBean> orsSelectModel = new ArrayList<>();

    private MultiStateView sub_multi_state_view_two;

    private LeftChannelsAdapter leftChannelsAdapter;
    private RightChannelsAdapter rightChannelsAdapter;
    /**
     * Set by any toggle, grid removal, drag callback or added custom category; close and Back use
     * it to decide between uploading and just finishing.
     */
    private boolean listChang = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SubscribedChannels2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_subscribed_channels2;
    }

    @Override
    protected void initViewsAndEvents() {
        //设置
        initTitleBar(mTitleBarView, "订阅分类", false);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(SubscribedChannels2Activity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        findViewId();
        loadAllClassifyData();

        /*获取分类*/
        listChang = false;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
        rlvChildLeft.setLayoutManager(linearLayoutManager);
        // The adapter starts from the still-empty allModel with index 0; real data arrives later
        // through setData(allModel, 0) in getSaveData.
        leftChannelsAdapter = new LeftChannelsAdapter(mContext, allModel, 0);
        rlvChildLeft.setAdapter(leftChannelsAdapter);
        leftChannelsAdapter.setTechnicianCallBackListener(new LeftChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int position, Object datas) {
                // Re-sets the same list with the tapped index, then shows that category's children
                // on the right, e.g. tapping position 2 loads
                // getList().get(2).getChildClassifys().
                leftChannelsAdapter.setData(leftChannelsAdapter.getList(), position);
                rightChannelsAdapter.setData(leftChannelsAdapter.getList().get(position).getChildClassifys());

                if (leftChannelsAdapter.getList().get(position).getChildClassifys().size() == 0) {
                    sub_multi_state_view_two.setViewState(2);
                } else {
                    sub_multi_state_view_two.setViewState(0);
                }
            }
        });
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局
        rlvChildRight.setLayoutManager(linearLayoutManagers);
        rightChannelsAdapter = new RightChannelsAdapter(mContext, allModel);
        rlvChildRight.setAdapter(rightChannelsAdapter);
        rightChannelsAdapter.setTechnicianCallBackListener(new RightChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int position, Object datas) {
                // Guests are sent to login with a "please log in first" toast, and nothing is
                // toggled.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                String tvName = (String) datas;

                // Flips the tapped child between "1" and "0"; any value other than "1" becomes
                // "1".
                rightChannelsAdapter.getList().get(position).setIsSubscribed(rightChannelsAdapter.getList().get(position).getIsSubscribed().equals("1") ? "0" : "1");
                rightChannelsAdapter.setData(rightChannelsAdapter.getList());

                // Membership is decided by classifyId rather than by object, because selectModel
                // entries come from a separate request and need not be the same instances as the
                // right list's children.
                List<String> selectlocationInfo = new ArrayList<>();
                for (int s = 0; s < selectModel.size(); s++) {
                    HomeTabModel.TabistBean info = selectModel.get(s);
                    selectlocationInfo.add(info.getClassifyId());
                }

                //删除订阅分类
                if (!selectlocationInfo.isEmpty() && selectlocationInfo.contains(rightChannelsAdapter.getList().get(position).getClassifyId())) {
                    for (int i = 0; i < selectModel.size(); i++) {
                        if (selectModel.get(i).getClassifyId().equals(rightChannelsAdapter.getList().get(position).getClassifyId())) {
                            selectModel.remove(selectModel.get(i));

                        }
                    }
                    subscribedChannelsAdapter.setData(selectModel);
                    subscribedChannelsAdapter.notifyDataSetChanged();
                } else {

                    //增加订阅分类
                    selectModel.add(0, rightChannelsAdapter.getList().get(position));
                    subscribedChannelsAdapter.setData(selectModel);
                }
                listChang = true;
            }
        });
    }

    /**
     * Configures the grid with 500 ms move and remove animations, creates the grid adapter over
     * selectModel, and attaches NewItemTouchHelper so items can be moved by touch. Its callback
     * only sets listChang, so a reorder alone is enough to trigger an upload on close.
     */
    private SubscribedChannelsAdapter returnMadal(GridLayoutManager gridLayoutManager, RecyclerView rlvChannelsView, List<HomeTabModel.TabistBean> selectModel) {

        rlvChannelsView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setMoveDuration(500);
        defaultItemAnimator.setRemoveDuration(500);
        rlvChannelsView.setItemAnimator(defaultItemAnimator);

        SubscribedChannelsAdapter subscribedChannelsAdapter = new SubscribedChannelsAdapter(mContext, selectModel, true);
        rlvChannelsView.setAdapter(subscribedChannelsAdapter);
        NewItemTouchHelper itemTouchHelper2 = new NewItemTouchHelper(this, subscribedChannelsAdapter, selectModel);
        // ItemTouchHelper wraps the callback and listens to touches on rlvChannelsView; the
        // callback is given both the adapter and selectModel.
        new ItemTouchHelper(itemTouchHelper2).attachToRecyclerView(rlvChannelsView);
        itemTouchHelper2.setNewItemTouchHelperCallBackListener(new NewItemTouchHelper.NewItemTouchHelperCallBackListener() {
            @Override
            public void onClickCallBack(int position) {
                listChang = true;
            }
        });

        return subscribedChannelsAdapter;
    }

    /**
     * 订阅分类
     */
    private void setSelectAdapter() {
        //选择的频道
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rlvChannelsView.setNestedScrollingEnabled(false);

        subscribedChannelsAdapter = returnMadal(gridLayoutManager, rlvChannelsView, selectModel);
        subscribedChannelsAdapter.setTechnicianCallBackListener(new SubscribedChannelsAdapter.TechnicianCallBackListener() {
            @Override
            public void onClickCallBack(int posit, String s, String type, String isadd, int holderPos, Object datas, View view, int eventType) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                // Scans every child of every top-level category and flips isSubscribed on those
                // whose id equals s, so the right list's state follows the removal from the grid.
                for (int i = 0; i < leftChannelsAdapter.getList().size(); i++) {
                    for (int j = 0; j < leftChannelsAdapter.getList().get(i).getChildClassifys().size(); j++) {
                        final HomeTabModel.TabistBean tabistBean = leftChannelsAdapter.getList().get(i).getChildClassifys().get(j);
                        if (leftChannelsAdapter.getList().get(i).getChildClassifys().get(j).getClassifyId().equals(s)) {
                            //点击获取指定子类更改选择状态
                            tabistBean.setIsSubscribed(leftChannelsAdapter.getList().get(i).getChildClassifys().get(j).getIsSubscribed().equals("1")?"0":"1");
                            leftChannelsAdapter.setData(leftChannelsAdapter.getList());
                            rightChannelsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                //点击选择的频道列表，删除对应的频
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message message) {
                        //删除订阅分类
                        for (int v = 0; v < selectModel.size(); v++) {
                            if (selectModel.get(v).getClassifyId().equals(s)) {
                                selectModel.remove(v);
                            }
                        }
                        listChang = true;
                        // Refreshes the grid with the shortened list; returning false only reports
                        // the message as not consumed by the callback.
                        subscribedChannelsAdapter.setData(selectModel);
                        return false;
                    }
                }).sendEmptyMessageDelayed(0, 100);
            }
        });
    }

    /**
     * 网络请求所有的公开分类，得到 allModel 对象
     */
    private void loadAllClassifyData() {
        if (!isloadeddetail) {
            child_view.setViewState(3);
            isloadeddetail = true;
        }

        TechnicianRequestApi.getHomePageClassifyList(TechnicianRequestConst.BASE_HOME_PAGE_CLASSIFY_ALL_LIST_ACTION, new BaseRequestApi.ResponseMoldel<HomeTabModel>() {
            @Override
            public void onSuccess(HomeTabModel result) {
                child_view.setViewState(0);

                // A missing or empty result ends here, so getSaveData is not called and no grid is
                // built.
                if (result == null || result.getResult() == null || result.getResult().size() == 0) {
                    return;
                }

                allModel.clear();
                // allModel now points at the server's list; the adapters see it only when
                // getSaveData passes it to them.
                allModel = result.getResult();

                // The first category is shown on the right initially, so its child count picks the
                // right-hand state: 2 when empty, 0 otherwise.
                if (result.getResult().get(0).getChildClassifys().size() == 0) {
                    sub_multi_state_view_two.setViewState(2);
                } else {
                    sub_multi_state_view_two.setViewState(0);
                }
                getSaveData();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure switches child_view to state 1; onTokenFail does nothing here.
                child_view.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Needs allModel already loaded, since it reads allModel.get(0); a null model or result
     * returns without touching any list.
     */
    private void getSaveData() {
        TechnicianRequestApi.getHomePageClassifyLists(2, new BaseRequestApi.ResponseMoldel<HomeTabModel>() {
            @Override
            public void onSuccess(HomeTabModel model) {
                if (model == null || model.getResult() == null) {
                    return;
                }
                selectModel.clear();
                // clear plus addAll refills the existing selectModel list object instead of
                // replacing it.
                selectModel.addAll(model.getResult());
                // Compares every child of every category with every subscription; a match sets
                // "1", and nothing here resets a flag to "0".
                for (int i = 0; i < allModel.size(); i++) {
                    for (int j = 0; j < allModel.get(i).getChildClassifys().size(); j++) {
                        for (int c = 0; c < selectModel.size(); c++) {
                            if (allModel.get(i).getChildClassifys().get(j).getClassifyId().equals(selectModel.get(c).getClassifyId())) {
                                allModel.get(i).getChildClassifys().get(j).setIsSubscribed("1");
                            }
                        }
                    }
                }
                leftChannelsAdapter.setData(allModel, 0);
                // allModel has at least one entry here because the caller returned on an empty
                // result.
                rightChannelsAdapter.setData(allModel.get(0).getChildClassifys());
                setSelectAdapter();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the whole page shows state 1 and the server message is shown as a
                // toast.
                child_view.setViewState(1);
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SUBSCRIBED_CHANNELS_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    HomeTabModel.TabistBean typeListBean = (HomeTabModel.TabistBean) data.getSerializableExtra("typeListBean");
                    if (typeListBean != null && subscribedChannelsAdapter != null) {

                        List<String> selectlocationInfo = new ArrayList<>();
                        for (int s = 0; s < selectModel.size(); s++) {
                            HomeTabModel.TabistBean info = selectModel.get(s);
                            selectlocationInfo.add(info.getClassifyId());
                        }

                        if (!selectlocationInfo.contains(typeListBean.getClassifyId())) {
                            //添加选择的分类
                            selectModel.add(0, (HomeTabModel.TabistBean) data.getSerializableExtra("typeListBean"));
                        }
                        subscribedChannelsAdapter.setData(selectModel);
                        listChang = true;
                    }
                }
            }
        }
    }

    private void findViewId() {
        viewTop = (View) $(R.id.view_top_line);
        rlvChannelsView = (RecyclerView) $(R.id.rlv_subscribed_channels_view);
        rlvChildLeft = (RecyclerView) $(R.id.rlv_child_home_data_left);
        rlvChildRight = (RecyclerView) $(R.id.rlv_child_home_data_right);
        child_view = (MultiStateView) $(R.id.ll_state_child_view2);
        sub_multi_state_view_two = (MultiStateView) $(R.id.sub_multi_state_view_two);
        // Both clickable views share onClickListener, which tells them apart by id.
        $(R.id.ll_sustom_goto, onClickListener);
        $(R.id.iv_channeel_close, onClickListener);

        //设置换肤顶部留出白条
        viewTop.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(getContext());
    }

    /**
     * 事件点击处理
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //自定义分类
            if (v.getId() == R.id.ll_sustom_goto) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                Intent intent = new Intent(mContext, CustomClassifyActivity.class);
                // The chosen category comes back through onActivityResult under
                // SUBSCRIBED_CHANNELS_RESULT_CODE.
                startActivityForResult(intent, SUBSCRIBED_CHANNELS_RESULT_CODE);
            }
            //关闭
            else if (v.getId() == R.id.iv_channeel_close) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    mToast.showMessage("请先登录再进行操作", 1000);
                    return;
                }
                // setData finishes by itself on success; on failure the page stays open with
                // listChang still set.
                if (listChang) {
                    setData();
                } else {
                    finish();
                }
            }
        }
    };

    /**
     * Returning true for Back stops default handling, so the page closes only through finish;
     * unlike the close button, Back does not check login first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the Back key is consumed, and it either uploads or finishes.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (listChang) {
            setData();
        } else {
            finish();
        }
        return true;
    }

    /**
     * 上传订阅的数据
     */
    private void setData() {
        // An empty selection is sent as "", otherwise Gson serializes the full beans in current
        // selectModel order.
        TechnicianRequestApi.saveUserSubscribedClassify(selectModel.isEmpty() ? "" : new Gson().toJson(selectModel), new BaseRequestApi.ResponseMoldel<HomeTabModel.TabistBean>() {
            @Override
            public void onSuccess(HomeTabModel.TabistBean result) {
                mToast.showMessage("保存成功", 1000);
                // Posts event code 311113 through EventBus before finishing, so subscribers can
                // react to the saved subscriptions.
                EventBus.getDefault().post(new EventCenter<>(311113));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only a toast is shown; listChang stays true, so the next close or
                // Back tries the upload again.
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case 100:
            case 101:
                loadAllClassifyData();
                break;

        }
    }
}
