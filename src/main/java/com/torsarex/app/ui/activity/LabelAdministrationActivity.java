/*
 * Lets a logged-in user manage labels in two four-column grids: subscribed labels and unsubscribed
 * labels. On start it loads each list with its own request, and each request drives its own
 * MultiStateView and LabelAdapter. When an adapter reports a removed item, a bitmap snapshot of
 * that cell flies across the window to the other grid's last cell, and the label data then moves
 * between adapters. The isMove flag ignores further moves while a flight animates. The edit button
 * toggles the unsubscribed grid's mode, and save posts the subscribed ids in grid order before
 * returning result 200.
 */
package com.torsarex.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.RequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.model.SubUserLabelBasedataListModel;
import com.torsarex.app.ui.adapter.ItemDragCallback;
import com.torsarex.app.ui.adapter.LabelAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import java.util.List;

/**
 * 标签管理
 */

public class LabelAdministrationActivity extends BaseActivity implements View.OnClickListener,
        LabelAdapter.LabelAdapterListener {

    private TextView save_tv;//保存
    private TextView editTv;//编辑

    /**
     * Each grid sits inside one of these; the request callbacks set its state to 3 while loading
     * (when asked), 1 on failure or token failure, and 0 on success.
     */
    private MultiStateView multiStateViewSubscription;
    private MultiStateView multiStateViewUnsubscribed;

    private TextView promptInformationTv;//提示信息
    private RecyclerView subscriptionTagsList;//标签列表
    private RecyclerView unsubscribedLabelsList;//标签列表

    /**
     * Both adapters report back to this activity; onRemoveItem tells their events apart by listId.
     */
    private LabelAdapter subscriptionTagsListsAdapter;
    private LabelAdapter unsubscribedLabelsListAdapter;

    /**
     * Each grid has its own manager because moveLable must look up the destination cell in the
     * target grid's manager.
     */
    private GridLayoutManager subscriptionTagsManager;
    private GridLayoutManager unsubscribedLabelsManager;

    /**
     * Without stored user info the login screen opens instead; otherwise the caller receives
     * result code 200 only after a successful save.
     */
    public static void actionStart(Activity activity, int requestCode) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(activity);
        } else {
            Intent intent = new Intent(activity, LabelAdministrationActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lable_administration_layouts;
    }

    @Override
    protected void initViewsAndEvents() {

        initTitleBar(this.getString(R.string.label_administration), true);
        StatusBarUtil.setStatusBarColor(this, com.galtatec.common.R.color.haoyigong_userlib_while_color,
                com.galtatec.common.R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(com.galtatec.common.R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(com.galtatec.common.R.color.haoyigong_userlib_while_color);

        // The two-argument form is passed this activity, whose onClick handles both the save_tv
        // and edit_tv ids.
        save_tv = $(com.galtatec.oa.R.id.save_tv, this);

        multiStateViewSubscription = (MultiStateView) $(R.id.multi_state_view_subscription);
        multiStateViewUnsubscribed = (MultiStateView) $(R.id.multi_state_view_unsubscribed);

        // The view at index 1 holds a retry control; tapping it re-runs only that grid's request,
        // and the unsubscribed one passes true so its loading state is shown again.
        View emptyView = multiStateViewSubscription.getView(1);
        View retry_tv = emptyView.findViewById((com.galtatec.common.R.id.ll_retry));
        retry_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubUserLabelBasedataList();
            }
        });
        View emptyView1 = multiStateViewUnsubscribed.getView(1);
        View retry_tv1 = emptyView1.findViewById((com.galtatec.common.R.id.ll_retry));
        retry_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWSubUserLabelBasedataList(true);
            }
        });

        subscriptionTagsList = (RecyclerView) $(R.id.subscription_tags_list);

        unsubscribedLabelsList = (RecyclerView) $(R.id.unsubscribed_Labels_list);

        promptInformationTv = (TextView) $(R.id.prompt_information_tv);

        editTv = $(com.galtatec.oa.R.id.edit_tv, this);
        // Selected means "not editing" in onClick, so the first tap on this button switches into
        // edit mode.
        editTv.setSelected(true);


        subscriptionTagsManager = new GridLayoutManager(this, 4);
        unsubscribedLabelsManager = new GridLayoutManager(this, 4);

        // Both grids get the same animator settings and a drag helper from initRecycleView.
        subscriptionTagsListsAdapter = initRecycleView(subscriptionTagsManager, subscriptionTagsList);
        unsubscribedLabelsListAdapter = initRecycleView(unsubscribedLabelsManager, unsubscribedLabelsList);

        initData();
    }

    /**
     * The two requests are independent, and their responses may arrive in either order.
     */
    private void initData() {
        getSubUserLabelBasedataList();
        getWSubUserLabelBasedataList(true);
    }

    /**
     * Set to true when a flight animation starts and back to false when it ends; onRemoveItem
     * returns early while it is true.
     */
    private boolean isMove = false;

    private LabelAdapter initRecycleView(GridLayoutManager manager, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(manager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // A zero remove duration makes the source cell disappear at once, while the snapshot copy
        // carries the motion for 300 ms.
        animator.setMoveDuration(200);
        animator.setRemoveDuration(0);
        recyclerView.setItemAnimator(animator);

        LabelAdapter adapter = new LabelAdapter(mContext);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        ItemDragCallback callback = new ItemDragCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        return adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.galtatec.oa.R.id.save_tv) {
            // Disabled until the sort request answers, so repeated taps cannot send it twice.
            save_tv.setClickable(false);
            sortSubLabelBasedata(subscriptionTagsListsAdapter.getData());
        } else if (id == com.galtatec.oa.R.id.edit_tv) {
            // Entering edit mode shows the red delete hint and passes false to showAddItem on the
            // unsubscribed grid. Leaving it restores the subscribe hint and passes true.
            if (editTv.isSelected()) {//编辑
                editTv.setSelected(false);
                editTv.setText("完成");
                promptInformationTv.setText("点击“X”号删除");
                promptInformationTv.setTextColor(ContextCompat.getColor(mContext,
                        R.color.haoyigong_text_red_color));
                unsubscribedLabelsListAdapter.showAddItem(false);
            } else {//完成
                editTv.setSelected(true);
                editTv.setText("编辑");
                promptInformationTv.setText("点击标签即可订阅");
                promptInformationTv.setTextColor(ContextCompat.getColor(mContext,
                        R.color.haoyigong_text_color2));
                unsubscribedLabelsListAdapter.showAddItem(true);
            }
        }
    }

    @Override
    public void onAddItem() {
        showDialog();
    }

    /**
     * The position refers to the unsubscribed grid, because deleteUserLabelBasedata reads the id
     * from that adapter.
     */
    @Override
    public void onDeleteItem(int position) {
        //删除
        deleteUserLabelBasedata(position);
    }

    @Override
    public void onRemoveItem(View v, int listId, int position) {
        if (isMove) {
            return;
        }
        // listId 2 moves a label from the unsubscribed grid into the subscribed one, and any other
        // value moves it the other way. In both cases the target index is the target adapter's
        // count minus one, read after addSeizeASeat has been called on the subscribed side.
        if (listId == 2) {
            subscriptionTagsListsAdapter.addSeizeASeat();
            moveLable(v, unsubscribedLabelsListAdapter, subscriptionTagsListsAdapter, subscriptionTagsManager, position,
                    subscriptionTagsListsAdapter.getItemCount() - 1);
        } else {
            moveLable(v, subscriptionTagsListsAdapter, unsubscribedLabelsListAdapter, unsubscribedLabelsManager,
                    position, unsubscribedLabelsListAdapter.getItemCount() - 1);
        }
    }

    /**
     * The snapshot and start position are taken now, while the source cell is still laid out. The
     * destination lookup waits 50 ms. If findViewByPosition returns null at that point, the
     * exception is caught and neither list changes.
     */
    private void moveLable(View v, LabelAdapter fromAdapter, LabelAdapter toAdapter, GridLayoutManager toManager,
                           final int fromPosition, int toPosition) {
        final ImageView iv = getView(v);
        if (iv == null) {
            return;
        }
        TextView labelTv = (TextView) v.findViewById(R.id.label_tv);
        int[] startLocation = new int[2];
        labelTv.getLocationInWindow(startLocation);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    int[] endLocation = new int[2];
                    toManager.findViewByPosition(toPosition).getLocationInWindow(endLocation);
                    // The label is read before removeItem, because removal shifts later positions
                    // and fromPosition would then point at another item.
                    MoveAnim(iv, startLocation, endLocation, toAdapter, fromAdapter.getItemLabel(fromPosition));
                    fromAdapter.removeItem(fromPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }

    private ImageView getView(View v) {
        // Destroying the old cache first makes the snapshot reflect the cell's current drawing,
        // and the bitmap is wrapped before caching is switched off again.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = v.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.setDrawingCacheEnabled(false);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * The snapshot is added to a full-window layer on the DecorView. It is freshly created and
     * unattached, so its own window location is 0,0 and its margins stay zero. The
     * TranslateAnimation then runs in window coordinates. For example, a label at (120, 480)
     * flying to a cell at (360, 300) moves from offset (120, 480) to (360, 300) over 300 ms.
     */
    private void MoveAnim(final View v, int[] startLoc, int[] endLoc, final LabelAdapter toAdapter,
                          final SubUserLabelBasedataListModel.SubUserLabelBasedataModel itemLabel) {
        // 动画移动的时间
        int moveAnimTime = 300;
        // 将当前控件添加到Activity的最外层布局
        int[] viewLocation = new int[2];
        v.getLocationInWindow(viewLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, v, viewLocation);
        TranslateAnimation moveAnim = new TranslateAnimation(startLoc[0], endLoc[0], startLoc[1], endLoc[1]);
        moveAnim.setDuration(moveAnimTime);
        AnimationSet moveAnimSet = new AnimationSet(true);
        moveAnimSet.setFillAfter(false);
        moveAnimSet.addAnimation(moveAnim);
        mMoveView.startAnimation(moveAnimSet);

        moveAnimSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                isMove = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(mMoveView);
                toAdapter.addItem(itemLabel);
                isMove = false;
            }
        });
    }

    /**
     * A new full-size layer is added on each call and returned as the parent for the flying copy.
     */
    private ViewGroup getMoveViewGroup() {
        // 获取DecorView
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        moveLinearLayout.setLayoutParams(layoutParams);
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    private View getMoveView(ViewGroup viewGroup, View view, int[] location) {
        //构造要移动的View
        //获取要移动View位置
        int x = location[0];
        int y = location[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins place the copy at the given window location inside the full-window layer.
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Sends the subscribed ids in their on-screen order, joined by commas. For example, ids 3, 7,
     * 9 build ",3,7,9", then the first comma is dropped to give "3,7,9". A null or empty list
     * sends nothing and enables the save button again.
     */
    private void sortSubLabelBasedata(List<SubUserLabelBasedataListModel.SubUserLabelBasedataModel> list) {
        if (null == list || list.isEmpty()) { save_tv.setClickable(true); return; }
        String ids = "";
        for (SubUserLabelBasedataListModel.SubUserLabelBasedataModel slb : list) {
            ids = ids + "," + slb.getId();
        }
        ids = ids.replaceFirst(",", "");
        // On success the activity sets result 200 and finishes. On failure the server message is
        // shown and save becomes clickable again.
        RequestApi.sortSubLabelBasedata(ids, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String errorMsg) {
                mToast.showMessage(errorMsg, 200);
                save_tv.setClickable(true);
            }

            @Override
            public void onSuccess(BaseModel data) {
                setResult(200);
                finish();
                save_tv.setClickable(true);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Builds the add-label dialog, sized to 75% of screen width with a minimum height of 23% of
     * screen height.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, com.galtatec.oa.R.style.NormalDialogStyle);
        View view = View.inflate(this, com.galtatec.oa.R.layout.layout_dialog_view, null);
        ((TextView) view.findViewById(com.galtatec.oa.R.id.title_tv)).setText("添加标签");
        TextView cancel_tv = (TextView) view.findViewById(com.galtatec.oa.R.id.cancel);
        TextView confirm_tv = (TextView) view.findViewById(com.galtatec.oa.R.id.confirm);
        confirm_tv.setText("确定");
        final EditText dialog_edit = (EditText) view.findViewById(com.galtatec.oa.R.id.dialog_edit);
        dialog_edit.setHint("请输入内容");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        view.setMinimumHeight((int) (ScreenUtil.instance(mContext).getScreenHeight() * 0.23f));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtil.instance(mContext).getScreenWidth() * 0.75f);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so whitespace-only names are treated as empty and only
                // trigger the toast. The dialog closes in both cases.
                if (!TextUtils.isEmpty(dialog_edit.getText().toString().trim())) {
                    addUserLabelBasedata(dialog_edit.getText().toString().trim());
                } else {
                    mToast.showMessage("标签名称不能为空", 20);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the subscribed list with argument "1". On success the adapter gets view state 1, while
     * the unsubscribed adapter gets 2, before the data is set.
     */
    private void getSubUserLabelBasedataList() {
        multiStateViewSubscription.setViewState(3);
        RequestApi.getSubUserLabelBasedataList("1", new BaseRequestApi.ResponseMoldel<SubUserLabelBasedataListModel>() {
            @Override
            public void onTokenFail() {
                multiStateViewSubscription.setViewState(1);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                multiStateViewSubscription.setViewState(1);
            }

            @Override
            public void onSuccess(SubUserLabelBasedataListModel data) {
                multiStateViewSubscription.setViewState(0);
                subscriptionTagsListsAdapter.setViewState(1);

                subscriptionTagsListsAdapter.setDataList(data.getList());
            }
        });

    }

    /**
     * Passing false skips the loading state, so the grid keeps its current state while the request
     * runs. On success the add item is shown again with true.
     */
    public void getWSubUserLabelBasedataList(boolean isLoading) {
        if (isLoading) {
            multiStateViewUnsubscribed.setViewState(3);
        }
        RequestApi.getWSubUserLabelBasedataList("1",
                new BaseRequestApi.ResponseMoldel<SubUserLabelBasedataListModel>() {
                    @Override
                    public void onTokenFail() {
                        multiStateViewUnsubscribed.setViewState(1);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        multiStateViewUnsubscribed.setViewState(1);
                    }

                    @Override
                    public void onSuccess(SubUserLabelBasedataListModel data) {
                        multiStateViewUnsubscribed.setViewState(0);
                        unsubscribedLabelsListAdapter.setViewState(2);
                        unsubscribedLabelsListAdapter.setDataList(data.getList());
                        unsubscribedLabelsListAdapter.showAddItem(true);
                    }
                });

    }

    private void addUserLabelBasedata(final String name) {
        RequestApi.addUserLabelBasedata(name,
                new BaseRequestApi.ResponseMoldel<SubUserLabelBasedataListModel.SubUserLabelBasedataModel>() {

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mToast.showMessage(errorMsg, 200);
                    }

                    @Override
                    public void onSuccess(SubUserLabelBasedataListModel.SubUserLabelBasedataModel data) {
                        // An isRepeat of "0" appends the new label to the unsubscribed grid, and
                        // "1" shows the already-exists toast. A null model or any other value
                        // changes nothing.
                        if (null != data) {
                            if (data.getIsRepeat().equals("0")) {//false
                                unsubscribedLabelsListAdapter.addItem(data);
                            } else if (data.getIsRepeat().equals("1")) {//true
                                mToast.showMessage("添加标签已存在", 200);
                            }
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

    }

    /**
     * The id is read from the unsubscribed adapter when the request starts. The same position is
     * removed only on success, and a failure leaves the grid unchanged.
     */
    private void deleteUserLabelBasedata(final int position) {
        RequestApi.deleteUserLabelBasedata(unsubscribedLabelsListAdapter.getItemLabelId(position),
                new BaseRequestApi.ResponseMoldel<BaseModel>() {

                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        unsubscribedLabelsListAdapter.removeItem(position);
                    }

                    @Override
                    public void onTokenFail() {

                    }
                });

    }

}
