/*
 * Shows one of three user-relation lists (fans, followed users or mutual follows), chosen by the
 * "type" extra, and lets the user follow or unfollow a row from its button. actionStart packs type
 * and lastClickTime into the intent, getBundleExtras reads them back, and initViewsAndEvents binds
 * the RecyclerView to an adapter built over mList before firing the one request that matches type.
 * Each request callback refills mList in place, sorts it, notifies the adapter, puts a count in
 * the title and moves the MultiStateView between loading (3), error (1), empty (2) and content
 * (0). The two click callbacks send a follow toggle for one row and write the returned status back
 * into that row's model and button.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.model.FriendRelationListModel;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.imlib.ui.adapter.FriendRelationAdapter;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 粉丝、关注、相互关注页面
 */
public class FriendRelationActivity extends BaseActivity implements FriendRelationAdapter.FriendRelationAdapterListener {

    /**
     * 我的粉丝
     */
    public static final int FRIENDS_RELATION_FANS = 0;

    /**
     * 我的关注
     */
    public static final int FRIENDS_RELATION_FOLLOW = 1;

    /**
     * 相互关注
     */
    public static final int FRIENDS_RELATION_FOLLOW_MATUAL = 2;

    /**
     * 页面状态控件
     */
    private MultiStateView multiStateView;
    /**
     * 好友关系列表
     */
    private RecyclerView rlFriendsAttention;
    /**
     * 列表适配器
     */
    private FriendRelationAdapter friendRelationAdapter;
    /**
     * 传过来的列表类型 0：我的粉丝 1：我的关注 2:相互关注
     */
    private int type = FRIENDS_RELATION_FOLLOW;
    /**
     * 最新粉丝上次查看时间
     */
    private String lastClickTime = "";
    /**
     * 适配器数据，方便重新排序
     */
    private List<FriendRelationModel> mList = new ArrayList<>();

    /**
     * 跳转到当前页面
     */
    public static void actionStart(Context context, int type, String lastClickTime) {
        // The extra keys "type" and "lastClickTime" must match the keys read in getBundleExtras.
        Intent i = new Intent(context, FriendRelationActivity.class);
        i.putExtra("type", type);
        i.putExtra("lastClickTime", lastClickTime);
        context.startActivity(i);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, which is FRIENDS_RELATION_FANS and not
        // the field's default of FRIENDS_RELATION_FOLLOW. Likewise, getString gives null instead
        // of "" when lastClickTime is missing.
        type = extras.getInt("type");
        lastClickTime = extras.getString("lastClickTime");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_relation;
    }

    @Override
    protected void initViewsAndEvents() {
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        rlFriendsAttention = (RecyclerView) $(R.id.rl_friends_attention);

        // The adapter is built over mList. The callbacks below only clear and refill that list,
        // never reassign it, and then call notifyDataSetChanged.
        friendRelationAdapter = new FriendRelationAdapter(this, mList, type, this);
        LinearLayoutManager mLayoutLiearlayoutManager = new LinearLayoutManager(this);
        mLayoutLiearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlFriendsAttention.setLayoutManager(mLayoutLiearlayoutManager);
        rlFriendsAttention.setAdapter(friendRelationAdapter);

        // A type outside 0–2 matches no case, so no title is set and no request is sent.
        switch (type) {
            case FRIENDS_RELATION_FANS:
                initTitleBar("我的粉丝", true);
                initGetFansListData();
                break;
            case FRIENDS_RELATION_FOLLOW:
                initTitleBar("我的关注", true);
                initGetFollowListData();
                break;
            case FRIENDS_RELATION_FOLLOW_MATUAL:
                initTitleBar("相互关注", true);
                initGetFriendListData();
                break;
        }
    }

    /**
     * 获取我的关注
     */
    private void initGetFollowListData() {
        // 3：加载中
        if (friendRelationAdapter.getList().size() <= 0)
            multiStateView.setViewState(3);
        // onFailure moves to the error view. onSuccess either fills the list or moves to the empty
        // view.
        IMRequestApi.getFollowList(new BaseRequestApi.ResponseMoldel<FriendRelationListModel>() {
            @Override
            public void onFailure(final int errCode, String errMessage) {
                // 1：出错
                multiStateView.setViewState(1);
                // The retry button sits inside the error view at state 1. Its listener is set
                // again on every failure and re-runs this whole method, including the loading
                // check above.
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initGetFollowListData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(FriendRelationListModel model) {
                // Only a non-null, non-empty user list counts as content. Otherwise the empty view
                // is shown, and mList still holds whatever an earlier load put there.
                if (model.getUserList() != null && model.getUserList().size() > 0) {

                    mList.clear();
                    mList.addAll(model.getUserList());
                    // Entries with the same initial letter are ordered by id. Entries under "#" go
                    // after all lettered entries, and other letters use String order. For example,
                    // letters B, #, A sort to A, B, #. Every entry needs a non-null initial
                    // letter, or equals throws.
                    Collections.sort(mList, new Comparator<FriendRelationModel>() {
                        @Override
                        public int compare(FriendRelationModel o1, FriendRelationModel o2) {
                            if (o1.getInitialLetter().equals(o2.getInitialLetter()))
                                return o1.getId().compareTo(o2.getId());
                            else {
                                // Entries with equal letters were handled above, so here o2 is
                                // never "#" when o1 is. This branch in effect always returns 1.
                                if ("#".equals(o1.getInitialLetter()))
                                    return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                                else if ("#".equals(o2.getInitialLetter()))
                                    return -1;
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            }
                        }
                    });
                    friendRelationAdapter.notifyDataSetChanged();
                    // The count comes from the server list size, which equals mList's size after
                    // the refill.
                    mTitleBarView.setTitleText("我的关注(" + model.getUserList().size() + ")");
                    // 0：内容
                    multiStateView.setViewState(0);
                } else {
                    // 2：空
                    multiStateView.setViewState(2);
                }
            }
        });

    }

    /**
     * 获取相互关注(好友)
     */
    private void initGetFriendListData() {
        if (friendRelationAdapter.getList().size() <= 0)
            multiStateView.setViewState(3);
        // Same flow as initGetFollowListData, but for the mutual-follow list, with its own retry
        // and title.
        IMRequestApi.getFriendList(new BaseRequestApi.ResponseMoldel<FriendRelationListModel>() {
            @Override
            public void onFailure(final int errCode, String errMessage) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initGetFriendListData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(FriendRelationListModel model) {
                if (model.getUserList() != null && model.getUserList().size() > 0) {

                    mList.clear();
                    mList.addAll(model.getUserList());
                    // Same ordering as the follow list: letters ascending, "#" last, ties broken
                    // by id.
                    Collections.sort(mList, new Comparator<FriendRelationModel>() {
                        @Override
                        public int compare(FriendRelationModel o1, FriendRelationModel o2) {
                            if (o1.getInitialLetter().equals(o2.getInitialLetter()))
                                return o1.getId().compareTo(o2.getId());
                            else {
                                if ("#".equals(o1.getInitialLetter()))
                                    return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                                else if ("#".equals(o2.getInitialLetter()))
                                    return -1;
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            }
                        }
                    });
                    mTitleBarView.setTitleText("相互关注(" + model.getUserList().size() + ")");
                    friendRelationAdapter.notifyDataSetChanged();
                    multiStateView.setViewState(0);
                } else {
                    multiStateView.setViewState(2);
                }
            }
        });
    }

    /**
     * 获取我的粉丝(含最新粉丝)
     */
    private void initGetFansListData() {
        if (friendRelationAdapter.getList().size() <= 0)
            multiStateView.setViewState(3);
        // lastClickTime is sent with the request, and the response carries two lists. getUserList
        // fills mList, and getLastUserList (new fans) goes to the adapter on its own.
        IMRequestApi.getFansList(lastClickTime, new BaseRequestApi.ResponseMoldel<FriendRelationListModel>() {
            @Override
            public void onFailure(final int errCode, String errMessage) {
                multiStateView.setViewState(1);
                multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initGetFansListData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(FriendRelationListModel model) {
                // There are three outcomes: the regular list is non-empty; only new fans exist; or
                // neither list has entries, which shows the empty view.
                if (model.getUserList() != null && model.getUserList().size() > 0) {
                    mList.clear();
                    mList.addAll(model.getUserList());
                    Collections.sort(mList, new Comparator<FriendRelationModel>() {
                        @Override
                        public int compare(FriendRelationModel o1, FriendRelationModel o2) {
                            if (o1.getInitialLetter().equals(o2.getInitialLetter()))
                                return o1.getId().compareTo(o2.getId());
                            else {
                                if ("#".equals(o1.getInitialLetter()))
                                    return "#".equals(o2.getInitialLetter()) ? 0 : 1;
                                else if ("#".equals(o2.getInitialLetter()))
                                    return -1;
                                return o1.getInitialLetter().compareTo(o2.getInitialLetter());
                            }
                        }
                    });
                    // New fans are handed over before notifyDataSetChanged, so one refresh draws
                    // both lists.
                    friendRelationAdapter.setListNewFansModel(model.getLastUserList());
                    friendRelationAdapter.notifyDataSetChanged();
                    // The title counts both lists. For example, 10 fans and 3 new fans give
                    // "我的粉丝(13)", and a null new-fan list counts as 0.
                    mTitleBarView.setTitleText("我的粉丝(" + (model.getUserList().size() + (model.getLastUserList() == null ? 0 : model.getLastUserList().size())) + ")");
                    multiStateView.setViewState(0);
                } else if (model.getLastUserList() != null && model.getLastUserList().size() > 0) {
                    friendRelationAdapter.setListNewFansModel(model.getLastUserList());
                    friendRelationAdapter.notifyDataSetChanged();
                    // userList may be null here, because the first branch was skipped for being
                    // null or empty.
                    int userCount = model.getUserList() == null ? 0 : model.getUserList().size();
                    mTitleBarView.setTitleText("我的粉丝(" + (userCount + model.getLastUserList().size()) + ")");
                    multiStateView.setViewState(0);
                }else {
                    multiStateView.setViewState(2);
                }
            }
        });
    }

    /**
     * Toggles the follow state of one regular-list row from its button. The adapter passes the
     * button and the row's position in getList.
     */
    @Override
    public void onItemRelationChangeClick(final FollowLoadingButton button, final int position) {
        //按钮是否正在Loading,如果是返回false
        if (!button.startLoading()) {
            // startLoading returns false while a request for this button is already running, so
            // repeated taps send only one request.
            return;
        }
        // The position is checked against the adapter's current list, which a reload may have
        // replaced since the row was drawn.
        if (friendRelationAdapter.getList() != null && friendRelationAdapter.getList().size() > position) {
            final FriendRelationModel friendRelationModel = (FriendRelationModel) friendRelationAdapter.getList().get(position);
            int status = friendRelationModel.getStatus();
            int followAction;
            // Status 0 or 2 sends action 1, and any other status (for example 1) sends action 0.
            // The server's reply then decides the new status.
            if (status == 0 || status == 2)
                followAction = 1;
            else
                followAction = 0;

            IMRequestApi.addOrDeleteFollow(friendRelationModel.getId(), followAction, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                @Override
                public void onFailure(int errCode, String errMessage) {
                    mToast.showMessage(errMessage, Toast.LENGTH_SHORT);
                    // On failure the server message is shown as a toast, and the button returns to
                    // the state it held before loading.
                    button.stopLoading(button.getButtonStatus());
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(FollowStatusModel model) {
                    ((FriendRelationModel) friendRelationAdapter.getList().get(position)).setStatus(model.getStatus());
                    // The returned status is first stored in the row's model at the same position,
                    // so a rebind shows it. Then status 0, 1 or 2 is applied to the button.
                    if (model.getStatus() == 0)
                        button.stopLoading(0);
                    else if (model.getStatus() == 1)
                        button.stopLoading(1);
                    else if (model.getStatus() == 2)
                        button.stopLoading(2);
                }
            });
        }
    }

    /**
     * Same toggle as onItemRelationChangeClick, but the position indexes the adapter's new-fan
     * list rather than mList.
     */
    @Override
    public void onItemNewFansChangeClick(final FollowLoadingButton button, final int position) {
        if (!button.startLoading()) {
            return;
        }
        // The new-fan list may be null when the response carried none, hence the null check before
        // the bounds check.
        if (friendRelationAdapter.getListNewFansModel() != null && friendRelationAdapter.getListNewFansModel().size() > position) {
            final FriendRelationModel friendRelationModel = (FriendRelationModel) friendRelationAdapter.getListNewFansModel().get(position);
            int status = friendRelationModel.getStatus();
            int followAction;
            if (status == 0 || status == 2)
                followAction = 1;
            else
                followAction = 0;
            // Uses the same action rule: status 0 or 2 sends 1, and any other status sends 0.
            IMRequestApi.addOrDeleteFollow(friendRelationModel.getId(), followAction, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                @Override
                public void onFailure(int errCode, String errMessage) {
                    mToast.showMessage(errMessage, Toast.LENGTH_SHORT);
                    button.stopLoading(button.getButtonStatus());
                }

                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(FollowStatusModel model) {
                    ((FriendRelationModel) friendRelationAdapter.getListNewFansModel().get(position)).setStatus(model.getStatus());
                    if (model.getStatus() == 0)
                        button.stopLoading(0);
                    else if (model.getStatus() == 1)
                        button.stopLoading(1);
                    else if (model.getStatus() == 2)
                        button.stopLoading(2);
                }
            });
        }
    }
}
