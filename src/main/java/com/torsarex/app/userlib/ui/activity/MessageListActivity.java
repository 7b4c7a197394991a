/*
 * Shows a paged list of messages for one branch id and lets the user enter an edit mode, select
 * rows, and mark them read or delete them on the server, mirroring each confirmed change into the
 * local database. initViewsAndEvents builds the paging helper through initdata and starts page 1,
 * and the helper calls back into loadData, which hands results to the helper and to UserDbManager.
 * The selection lives in checkedList, which is shared by the select-all listener, the adapter
 * callbacks and the bulk actions. isActiveRequestCheckAll tells the select-all listener to ignore
 * changes the code makes itself. After a server success, resetViews returns the screen to the
 * non-edit state and empties the selection.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.MessageListModel;
import com.torsarex.app.userlib.model.UserMessageModel;
import com.torsarex.app.userlib.ui.adapter.MessageListAdapter;
import com.torsarex.app.userlib.utils.StringUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这就是消息列表页面
 */
public class MessageListActivity extends BaseActivity implements MessageListAdapter.delegateMessageListAdapter, View.OnClickListener {

    /**
     * title is shown in the title bar and branchId is sent with every page request; both are read
     * from the extras written by actionStart.
     */
    String title;
    String branchId;

    //加载提示布局
    PullRefreshAndLoadMoreHelper mPLHelper;
    /**
     * Page size passed with each page request in loadData.
     */
    int countPerPage = 20;
    TextView textCommit;
    CheckBox checkAll;
    TextView textAll;
    TextView textMarkRead;
    TextView textDel;
    RelativeLayout rlBottom;
    //已选的消息id列表
    ArrayList<String> checkedList = new ArrayList<>();

    //适配器
    MessageListAdapter adapter;
    /**
     * Initial list given to the adapter; later reads go through adapter.getList().
     */
    List<UserMessageModel> listUserMessageModel = new ArrayList<>();
    /**
     * While false, the select-all listener skips its work, so a setChecked call made by code does
     * not refill or clear checkedList.
     */
    private boolean isActiveRequestCheckAll = true;

    /**
     * @param context
     * @param title   接收通知的消息类型，例如“订单消息”、“系统消息”
     * @param id      接收的通知的具体id
     */
    public static void actionStart(Context context, String title, String id) {
        // The extra keys "title" and "id" must match those read back in getBundleExtras.
        ARouter.getInstance()
                .build("/UserLib/MessageListActivity")
                .withString("title",title)
                .withString("id",id).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        branchId = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true);
        // Edit/cancel toggle, handled in onClick by its view id and its current text.
        textCommit = (TextView) $(R.id.textCommit,this);
        //全选复选框
        checkAll = (CheckBox) $(R.id.check_all);
        //全选文字
        textAll = (TextView) $(R.id.tv_all);
        //标记已读文字
        textMarkRead = (TextView) $(R.id.tv_biaoji);
        //删除文字
        textDel = (TextView) $(R.id.tv_delete);
        //底部布局
        rlBottom = (RelativeLayout) $(R.id.rl_bottom);
        // Stays hidden until the first page returns at least one message, so an empty list offers
        // no edit mode.
        textCommit.setVisibility(View.INVISIBLE);

        // Must run before loadingStart below, because it creates mPLHelper and the adapter that
        // the listeners use.
        initdata();

        //对全选复选框的选中回调
        checkAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //程序设置选中状态时不进行操作，只有用户进行选择时才进行操作
                if(isActiveRequestCheckAll){
                    if(isChecked){
                        // Selecting all replaces any earlier selection: with 3 rows loaded,
                        // checkedList ends up holding exactly those 3 message ids.
                        adapter.setCheckAllLeftBox(true);
                        checkedList.clear();
                        for(int i =0;i<adapter.getList().size();i++) {
                            checkedList.add(adapter.getList().get(i).getMessageId());
                        }
                        adapter.dataSetChange();
                    }else{
                        adapter.setCheckAllLeftBox(false);
                        checkedList.clear();
                        adapter.dataSetChange();
                    }
                }
            }
        });

        textMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将已选条目标记为已读
                if(checkedList.size()>0) {
                    // The shared checkedList is passed in, so resetViews clearing it after success
                    // also empties the argument.
                    updateReadedMessage(checkedList);
                }else{
                    mToast.showMessage("请选择具体条目",1000);
                }
            }
        });

        //点击删除的监听
        textDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkedList.size()>0) {
                    deleteCheckedListFromServer(checkedList);
                }else{
                    mToast.showMessage("请选择具体条目",1000);
                }
            }
        });
        //首次加载
        mPLHelper.loadingStart(1);
    }
    //初始化数据和控件
    private void initdata() {
        MultiStateView multiStateView = (MultiStateView) $(R.id.multiStateViewComm);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) $(R.id.ptrFrameComm);
        RecyclerView recyclerView = (RecyclerView) $(R.id.recyclerViewComm);
        //初始化适配器
        adapter = new MessageListAdapter(mContext, listUserMessageModel) {
            // The adapter can ask for a full reload, which resets the helper and starts again from
            // page 1.
            @Override
            public void RefreshList() {
                mPLHelper.resetView();
                mPLHelper.loadingStart(1);
            }
        };
        //设置监听
        mPLHelper = new PullRefreshAndLoadMoreHelper(mContext, recyclerView, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int page) {
                MessageListActivity.this.loadData(page);
            }
            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed in every state.
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrameLayout);
        mPLHelper.addLoadMoreView();
        //设置view
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }
    //加载数据
    private void loadData(int page){
        UserRequestApi.getmesagelist(branchId,page,countPerPage,new BaseRequestApi.ResponseMoldel<MessageListModel>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String message) {
                mPLHelper.loadingFail(message);
            }

            @Override
            public void onSuccess(MessageListModel result) {
                // The helper receives the page items and the total page count, which it uses to
                // decide on further load-more requests.
                mPLHelper.loadingSuccess(result.getUserMessageList(),result.getPageCount());
                //如果是首页，清除本地数据库后保存服务器数据
                if (page == 1) {
                    UserDbManager.getInstance().clearMessageModelList();
                    UserDbManager.getInstance().addMessageModelList(result.getUserMessageList());
                    // Only the first page decides whether the edit button appears; later pages
                    // never change it.
                    if(result.getUserMessageList().size()>0){
                        textCommit.setVisibility(View.VISIBLE);
                    }
                } else {
                    UserDbManager.getInstance().addMessageModelList(result.getUserMessageList());
                }
            }
        });
    }
    @Override
    public boolean isMessageChecked(String messageId) {
        // The adapter asks this for each row, so check marks follow checkedList when rows are
        // rebound.
        return checkedList.contains(messageId);
    }

    //对左边复选框选中的回调
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, String messageId) {
        if (isChecked) {
            // The contains check keeps checkedList free of duplicate ids.
            if (!checkedList.contains(messageId)) {
                checkedList.add(messageId);
            }
        } else {
            for (int i = 0; i < checkedList.size(); i++) {
                //只根据唯一ID判断
                if (checkedList.get(i).equals(messageId)) {
                    checkedList.remove(i);
                }
            }
        }
        //如果已选数量不等于集合总数量，则取消全选复选框选择
        if (checkedList.size() < adapter.getList().size()) {
            isActiveRequestCheckAll = false;
            checkAll.setChecked(false);
        } else {
            //已全部选中时勾选全选复选框
            isActiveRequestCheckAll = false;
            checkAll.setChecked(true);
        }
        // Restored so later taps on the select-all box are handled again.
        isActiveRequestCheckAll = true;
    }
    //item点击回调
    @Override
    public void onMessageItemClikc(CheckBox checkBox, String tips, String status) {
        // In edit mode a tap toggles the row's checkbox instead of opening the message.
        if (rlBottom.getVisibility() == View.VISIBLE) {
            checkBox.setChecked(!checkBox.isChecked());
        } else {
          //更新单个已读
            ArrayList<String> listTemp = new ArrayList<>();
            listTemp.add(tips);
            updateReadedMessage(listTemp);
            MessageBodyActivity.actionStart(mContext, tips, 1, status, null);
        }
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textCommit) {
            //编辑点击事件
            if (textCommit.getText().toString().equals("编辑")) {
                textCommit.setText("取消");
                rlBottom.setVisibility(View.VISIBLE);
                adapter.setShowLeftCheckBox(true);
                adapter.dataSetChange();
            } else if (textCommit.getText().toString().equals("取消")) {
                textCommit.setText("编辑");
                rlBottom.setVisibility(View.GONE);
                adapter.setShowLeftCheckBox(false);
                adapter.dataSetChange();
            }
        }
    }
    //标志成已读
    private void updateReadedMessage(final ArrayList<String> listTemp){
        mDialog.showLoadingDialog();
        // The selected ids are sent with the status value "1"; the local database changes only in
        // onSuccess.
        UserRequestApi.getmessageIsRead(listTemp,"1",new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message,1000);
            }

            @Override
            public void onSuccess(Object result) {
                mDialog.closeDialog();
                // Local record ids are taken from rows currently in the adapter, so message ids
                // not present there are left out.
                List<Integer> localRecords = convertMessageIdsToLitepalIds(listTemp);
                // One id updates a single local record by its primary key. Otherwise the local ids
                // are joined with " , " and wrapped in parentheses for a collection update.
                if (listTemp != null && listTemp.size() == 1 && listTemp.size() > 0) {
                    if (localRecords != null && localRecords.size() > 0) {
                    //更新单个已读标志
                    UserDbManager.getInstance().updateMessageModelById(localRecords.get(0));
                    }
                } else {
                String distinctIds = StringUserUtils.connectJoins("", localRecords, " , ");
                UserDbManager.getInstance().updateMessageModelByIdCollections("(" + distinctIds + ")");
                }
                // Leaves edit mode and clears the selection; the rows themselves are not reloaded
                // from the server.
                resetViews();
            }
        });
    }
    /**
     * Local database and adapter rows change only after the server confirms; on failure the
     * dialog closes and the error message is shown.
     */
    public void deleteCheckedListFromServer(final ArrayList<String> listTemp) {
        mDialog.showLoadingDialog();
        UserRequestApi.getmessagedelete(listTemp,new BaseRequestApi.ResponseMoldel() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int code, String message) {
                mDialog.closeDialog();
                mToast.showMessage(message,1000);
            }

            @Override
            public void onSuccess(Object result) {
                mDialog.closeDialog();
                //删除对应的本地记录
                List<Integer> localRecords = convertMessageIdsToLitepalIds(listTemp);
                // Same single-versus-collection split as the read update, applied to deletion of
                // the local records.
                if (listTemp != null && listTemp.size() == 1 && listTemp.size() > 0) {
                    if (localRecords != null && localRecords.size() > 0) {
                        UserDbManager.getInstance().deleteMessageModelById(localRecords.get(0));
                    }
                } else {
                    String distinctIds = StringUserUtils.connectJoins("", localRecords, " , ");
                    UserDbManager.getInstance().deleteMessageModelByIdCollections("(" + distinctIds + ")");
                }
                // The rows are removed, the views reset and the success toast shown only when the
                // adapter holds at least one row.
                if(adapter.getList()!=null&&adapter.getList().size()>0){
                    //倒序遍历，删除时不会跳过或越界
                    for(int i =adapter.getList().size()-1;i>=0;i--){
                        // After a match the row at i is gone, so the break stops comparing further
                        // ids against that index.
                        for(int j = 0;j<listTemp.size();j++){
                            if(adapter.getList().get(i).getMessageId().equals(listTemp.get(j))){
                                adapter.getList().remove(i);
                                break;
                            }
                        }
                    }
                    resetViews();
                    Toast.makeText(MessageListActivity.this.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returns the screen to the non-edit state after a successful bulk action. The flag is lowered
     * before checkAll.setChecked(false), so the listener cannot act while the box is cleared.
     */
    private void resetViews(){
        textCommit.setText("编辑");
        // The edit button is hidden once no rows remain, for example after deleting every row.
        if(adapter!=null&&adapter.getList().size()<=0){
            textCommit.setVisibility(View.INVISIBLE);
        }
        //底部是否显示的逻辑
        rlBottom.setVisibility(View.GONE);
        //隐藏左侧复选框
        adapter.setShowLeftCheckBox(false);
        //全选复选框的痕迹清除 从服务器请求回来的数据与用户选择的条目区分，不触发监听的回调
        adapter.setCheckAllLeftBox(false);
        isActiveRequestCheckAll = false;
        checkAll.setChecked(false);
        //刷新适配器
        adapter.dataSetChange();
        //判断 数据是否为空的逻辑布局
        mPLHelper.setDataEmpty();
        //点击确定后的集合必须清零
        checkedList.clear();
        //恢复响应用户对全选复选框的操作
        isActiveRequestCheckAll = true;
    }
    //在集合中根据消息id获取litepal id
    private List<Integer> convertMessageIdsToLitepalIds(List<String> list) {
        // Output order follows the adapter rows rather than the input ids. An input id that
        // matches no row adds nothing, so the result can be empty.
        List<Integer> localRecords = new ArrayList<>();
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    // getMessageId is the server id and getId is the local database id used by
                    // UserDbManager.
                    if (list.get(j).equals(adapter.getList().get(i).getMessageId())) {
                    localRecords.add(adapter.getList().get(i).getId());
                }
            }
        }
      }
        return localRecords;
    }
}
