package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListMessageType;
import com.torsarex.app.userlib.model.ListSystemMessageModel;
import com.torsarex.app.userlib.model.MessageTypeModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.MyMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Message-type list screen. The first load fetches the types, then syncs system messages into the
 * local database, then sets the red dot on the first row from the local unread count.
 */
@Deprecated
public class MessagecenterActivity extends BaseActivity implements View.OnClickListener {
    // 用户实体类
    UserInfoModel mUserInfoModel;

    MultiStateView multiStateView;
    RecyclerView recyclerView;
    List<MessageTypeModel> mList = new ArrayList<>();
    // 信息列表适配器
    MyMessageAdapter adapter;

    // 这个参数主要用来标识获取未读系统消息列表方法的执行时机
    // 是否是首次由页面初始化流程调用
    private boolean isInvokedByCreate = false;
    // 标识：表示对服务端的同步数据操作，是否正在由初始化流程执行
    private boolean isInvokeSyncServerDataMethod = false;

    /**
     * Navigation goes by the ARouter path, so the path has to match the route registered for this
     * class.
     */
    public static void actionStart(Context context) {
        ARouter.getInstance().build("/UserLib/MessagecenterActivity").navigation();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_messagecenter;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("通知消息", true);
        mTitleBarView.setRightText("跳转", this);

        // Reset so that the first system-message sync after creation is the one that evaluates the
        // unread red dot.
        isInvokedByCreate = false;
        initdata();
    }

    private void initdata() {
        mUserInfoModel = UserPreferences.getUserInfo();
        multiStateView = (MultiStateView) $(R.id.multiStateViewComm);
        recyclerView = (RecyclerView) $(R.id.recyclerViewComm);
        // 使用线性布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MyMessageAdapter(mContext, mList);
        recyclerView.setAdapter(adapter);

        // 标识：表示对服务端的同步数据操作，正在由初始化流程执行
        isInvokeSyncServerDataMethod = true;
        // The flag is set before the request because onResume runs after creation. It then skips
        // its own duplicate fetch while this one is in flight.
        loadData();

        // 视图状态 1 为加载失败页面
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(this);
    }

    /**
     * Shows the loading state and fetches the types. The list is replaced only when the server
     * returns at least one type, so an empty reply keeps the current rows. Success chains into the
     * system-message sync.
     */
    private void loadData() {
        // 视图状态 3 为加载中
        multiStateView.setViewState(3);

        UserRequestApi.getmesagetype(new BaseRequestApi.ResponseMoldel<ListMessageType>() {
            @Override
            public void onSuccess(ListMessageType listMessageType) {
                if (listMessageType != null) {
                    if (listMessageType.getList().size() > 0) {
                        mList.clear();
                        mList.addAll(listMessageType.getList());
                        adapter.dataSetChange();
                    }
                }

                // 标识：表示对服务端的同步数据操作，已经执行过了
                isInvokeSyncServerDataMethod = false;
                // 对系统消息列表的数据进行同步
                syncSystemMessageToLocalSqlite();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // The sync flag stays true on failure, so onResume skips syncServerData until a
                // retry succeeds.
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Refresh on resume. Unlike loadData, it leaves the view state alone and does not sync system
     * messages. The first row is marked read, and it is rechecked against the local database only
     * once the initial sync has finished.
     */
    private void syncServerData() {
        UserRequestApi.getmesagetype(new BaseRequestApi.ResponseMoldel<ListMessageType>() {
            @Override
            public void onSuccess(ListMessageType listMessageType) {
                if (listMessageType != null) {
                    if (listMessageType.getList().size() > 0) {
                        mList.clear();
                        mList.addAll(listMessageType.getList());

                        // 通过判断adapter中的MessageTypeModel来确定是否显示小红点、第一个是系统消息
                        if (adapter.getList().size() > 0) {
                            // 首先将系统消息的是否隐藏小红点标识符置为1
                            ((MessageTypeModel) adapter.getList().get(0)).setReaded(1);
                        }
                        adapter.dataSetChange();
                    }
                }

                // Before the first sync completes, the local database may lack the newest
                // messages. The dot is then left to syncSystemMessageToLocalSqlite.
                if (isInvokedByCreate) {
                    handleIsContainsUnReadSystemMessage();
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // On failure the dot is still recomputed from the local cache.
                if (isInvokedByCreate) {
                    handleIsContainsUnReadSystemMessage();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 去调用服务器接口，获取数据
        // 初始化流程正在同步服务端数据时，不用再执行一遍了
        if (!isInvokeSyncServerDataMethod) {
            syncServerData();
        }
    }

    /**
     * 该方法主要判断本地数据库的未读消息列表中是否包含有未读消息、并做相应的处理
     */
    private void handleIsContainsUnReadSystemMessage() {
        if (UserDbManager.getInstance().querySystemMessageModelUnReadSize(mUserInfoModel.getId()) <= 0) {
            if (null != adapter && adapter.getList().size() > 0) {
                // 通过判断adapter中的MessageTypeModel来确定是否显示小红点、第一个是系统消息
                // 没有未读消息，将系统消息的是否隐藏小红点标识符置为1
                ((MessageTypeModel) adapter.getList().get(0)).setReaded(1);
            }
            adapter.dataSetChange();
        } else {
            if (null != adapter && adapter.getList().size() > 0) {
                // 通过判断adapter中的MessageTypeModel来确定是否显示小红点、第一个是系统消息
                // 存在未读消息，将系统消息的是否隐藏小红点标识符置为0
                ((MessageTypeModel) adapter.getList().get(0)).setReaded(0);
            }
            adapter.dataSetChange();
        }
    }

    /**
     * Incremental sync. The newest locally stored message for this user is sent, so only newer
     * ones come back. They are saved under the user to keep accounts apart.
     */
    private void syncSystemMessageToLocalSqlite() {
        // 将服务器上的数据同步到本地的数据库中去，作为一个缓存
        // 以该用户在本地数据的最新的一条消息为基准，去获取服务器上的该用户的新数据
        UserRequestApi.getSystemmesagelist(UserDbManager.getInstance().queryNewestSystemMessageModel(mUserInfoModel.getId()),
                new BaseRequestApi.ResponseMoldel<ListSystemMessageModel>() {
            @Override
            public void onSuccess(ListSystemMessageModel listSystemMessageModel) {
                // 只要是服务器端有最新的消息，则获取并将其保存到本地数据库中
                if (listSystemMessageModel != null && listSystemMessageModel.getPageList().size() > 0) {
                    // 根据传入的用户信息保存消息，隔离各个用户的消息
                    if (mUserInfoModel != null) {
                        UserDbManager.getInstance().addSystemMessageModelList(listSystemMessageModel.getPageList(), mUserInfoModel);
                    }
                }

                // 只有isInvokedByCreate为false时，才在这里去处理未读消息，并标记为已经调用过了
                if (!isInvokedByCreate) {
                    // Set before handling, so later syncServerData results take over updating the
                    // dot.
                    isInvokedByCreate = true;
                    handleIsContainsUnReadSystemMessage();
                }

                // 同步成功、去显示列表中的数据（视图状态 0 为内容）
                multiStateView.setViewState(0);
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // A failure here shows the error view even though the types loaded. Retry reruns
                // both requests.
                multiStateView.setViewState(1);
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
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            // Retry restarts the whole chain: types first, then system messages.
            loadData();
        } else if (v.getId() == R.id.title_right_text) {
            // 点击跳转
            MessageCenterV2Activity.actionStart(MessagecenterActivity.this);
        }
    }
}
