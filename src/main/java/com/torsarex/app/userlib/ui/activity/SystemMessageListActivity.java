/*
 * Shows the system messages stored locally for the current user and lets them be opened, marked
 * read or deleted in bulk. initViewsAndEvents binds the views, initdata builds the adapter over
 * systemMessagelist, and loadData fills that list from UserDbManager and switches the
 * MultiStateView. The edit toggle in onClick shows the per-item check boxes and the bottom bar.
 * Adapter callbacks keep checkedList, the ids the bulk actions use, in step with the select-all
 * box. isActiveRequestCheckAll stops check changes made by code from re-running the select-all
 * listener, and resetViews leaves edit mode after each bulk action.
 */
package com.torsarex.app.userlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.SystemMessageModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.adapter.SystemMessageListAdapter;
import com.torsarex.app.userlib.utils.StringUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *Desc: 以前的系统消息界面，已废弃
 */
@Deprecated
public class SystemMessageListActivity extends BaseActivity implements View.OnClickListener, SystemMessageListAdapter.delegateSystemMessageListAdapter {

    private TitleBarView titlebar;

    private MultiStateView multiStateViewSystem;
    private RecyclerView recyclerView;

    private RelativeLayout rlBottom;
    private CheckBox checkAll;
    private TextView tvAll;
    private TextView textMarkRead;
    private TextView textDel;
    private TextView textCommit;


    private SystemMessageListAdapter adapter;
    /**
     * Backing list handed to the adapter; loadData refills this same instance rather than
     * replacing it.
     */
    private List<SystemMessageModel> systemMessagelist = new ArrayList<>();

    /**
     * Cached user whose id scopes every database query and update below.
     */
    private UserInfoModel mUserInforModel;


    public static void actionStart(Context context){

        // Opens the route with no extras, so getBundleExtras has nothing to read.
        ARouter.getInstance().build("/UserLib/SystemMessageListActivity").navigation();

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_systemessagelist;
    }

    @Override
    protected void initViewsAndEvents() {
        titlebar = (TitleBarView) $(R.id.titlebar);
        initTitleBar(titlebar,"系统消息",true);
        textCommit = (TextView) $(R.id.text_commit,this);

        multiStateViewSystem = (MultiStateView) $(R.id.multi_state_view_system);
        recyclerView = (RecyclerView) $(R.id.recycler_view);
        rlBottom = (RelativeLayout) $(R.id.rl_bottom);
        checkAll = (CheckBox) $(R.id.check_all);
        tvAll = (TextView) $(R.id.tv_all);
        textMarkRead = (TextView) $(R.id.tv_biaoji);
        textDel = (TextView) $(R.id.tv_delete);


        rlBottom = (RelativeLayout) $(R.id.rl_bottom);

        // The edit button stays hidden until loadData finds at least one message.
        textCommit.setVisibility(View.INVISIBLE);
        mUserInforModel = UserPreferences.getUserInfo();
        initdata();
        // Acts only when isActiveRequestCheckAll is true. Checking adds every adapter item's id to
        // checkedList; unchecking clears the list.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isActiveRequestCheckAll){
                    if (isCheck) {//勾选全选，选中全部条目
                        adapter.setCheckAllLeftBox(true);
                        checkedList.clear();
                        for (int i = 0; i < adapter.getList().size(); i++) {
                            checkedList.add(((SystemMessageModel) adapter.getList().get(i)).getId());
                        }
                        adapter.dataSetChange();
                    }else {//取消全选，清空选中条目
                        adapter.setCheckAllLeftBox(false);
                        checkedList.clear();
                        adapter.dataSetChange();
                    }
                }
            }
        });
        //消息批量标记为已读
        textMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bulk actions require at least one selected id and otherwise show a prompt.
                if (checkedList.size() > 0) {
                    updateReadedSystemMessage(checkedList, true);
                }else {
                    mToast.showMessage("请选择具体条目",1000);
                }

            }
        });
        //批量删除消息
        textDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedList.size() > 0) {
                    deleteCheckedListSystemMessage(checkedList);
                }else {
                    mToast.showMessage("请选择具体条目",1000);
                }
            }
        });

        loadData();


    }



    private void initdata() {
        // The adapter receives systemMessagelist, which loadData later fills.
        adapter = new SystemMessageListAdapter(mContext, systemMessagelist, mUserInforModel);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    // 视图状态：0 内容，1 错误，2 空，3 加载中
    private void loadData() {
        // Shows state 3 (loading) first. The retry button lives in the error view and is bound on
        // every load.
        multiStateViewSystem.setViewState(3);
        multiStateViewSystem.getView(1).findViewById(R.id.retry).setOnClickListener(this);
        // Queries by the current user's id; a null or empty result leads to the empty state with
        // its message.
        List<SystemMessageModel> messageModelList =   UserDbManager.getInstance().querySystemMessageModel(mUserInforModel.getId());
        if (messageModelList != null && messageModelList.size() > 0){
            systemMessagelist.clear();
            systemMessagelist.addAll(messageModelList);
            adapter.dataSetChange();
            // The edit button is shown only when there is content to edit.
            textCommit.setVisibility(View.VISIBLE);
            multiStateViewSystem.setViewState(0);
        }else {
            textCommit.setVisibility(View.INVISIBLE);
            multiStateViewSystem.setViewState(2);
            TextView  emptyTextView = (TextView) multiStateViewSystem.getView(2).findViewById(R.id.emptyMsg);
            emptyTextView.setText("系统消息暂无数据");
        }




    }

    @Override
    public void onClick(View v) {

        // Retry simply repeats the local load.
        if(v.getId() == R.id.retry){
            loadData();
        } else if (v.getId() == R.id.text_commit){
            //切换编辑状态：显示左侧勾选框和底部的批量操作栏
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

    /**
     * When false, the select-all listener ignores check changes, which lets code set that box
     * without selecting or clearing everything.
     */
    private boolean isActiveRequestCheckAll = true;

    /**
     * Ids of the checked messages; the bulk mark-read and delete actions act on this list.
     */
    ArrayList<Integer> checkedList = new ArrayList<>();

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, int id, String name) {
        if (isChecked) {
            //选中的加入集合
            if (!checkedList.contains(id)) {
                checkedList.add(id);
            }
        } else {
            //不选中的从集合删除掉
            for (int i = 0; i < checkedList.size(); i++) {
                if (checkedList.get(i) == id) {
                    checkedList.remove(i);
                }
            }
        }
        if(checkedList.size() < adapter.getList().size()){
            isActiveRequestCheckAll = false;
            checkAll.setChecked(false);
        }else {
            isActiveRequestCheckAll = false;
            checkAll.setChecked(true);
        }
        // Guard restored so that a later tap on select-all works again.
        isActiveRequestCheckAll = true;
    }

    @Override
    public void onMessageItemClikc(CheckBox checkBox, int id, String username, SystemMessageModel model) {
        if (rlBottom.getVisibility() == View.VISIBLE) {//说明当前点击的时候，是编辑状态
            //切换该条目的勾选状态
            checkBox.setChecked(!checkBox.isChecked());
        } else {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            //标记为已读，然后打开消息详情
            ids.add(id);
            updateReadedSystemMessage(ids, false);
            MessageBodyActivity.actionStart(mContext, id+"" ,0, "0" ,model);


        }
    }


    /**
     * 更新指定的的为已读消息，一条是传ID的,多条是用括号包含，用","隔开
     */
    private void updateReadedSystemMessage(ArrayList<Integer> list, boolean isNeedToast) {

       // A single id is updated with the by-id query. Otherwise the ids are joined by
       // StringUserUtils.connectJoins with " , " and wrapped in parentheses for the collection
       // update. Only local database rows are changed here.
       mDialog.showLoadingDialog();
        // 更新本地数据
        if (list != null && list.size() == 1 && list.size() > 0) {//单个更新isRead
            UserDbManager.getInstance().updateSystemMessageModelById(list.get(0), mUserInforModel.getId());
        } else {
            String ids = "";
            ids = StringUserUtils.connectJoins(ids, list, " , ");
            UserDbManager.getInstance().updateSystemMessageModelByIdCollections("(" + ids + ")", mUserInforModel.getId());
        }
        mDialog.closeDialog();
        if (isNeedToast) {
            mToast.showMessage("操作成功", 1000);
        }
        // Leaves edit mode and clears the selection after the update.
        resetViews();


    }

    /**
     * Deletes the selected ids from the database by the same single or parenthesised path as the
     * read update, then removes matching rows from the adapter's list.
     */
    public void deleteCheckedListSystemMessage(ArrayList<Integer> list) {
        mDialog.showLoadingDialog();
        // 更新本地数据
        if (list != null && list.size() == 1 && list.size() > 0) {//单个删除
            UserDbManager.getInstance().deleteSystemMessageModelById(list.get(0), mUserInforModel.getId());
        } else {

            String ids = "";
            ids = StringUserUtils.connectJoins(ids, list, " , ");
            UserDbManager.getInstance().deleteSystemMessageModelByIdCollections("(" + ids + ")", mUserInforModel.getId());
        }
        mDialog.closeDialog();

        // The in-memory removal, view reset and toast run only when the adapter still holds items.
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            // 倒序遍历，删除条目后不会跳过或越界
            for (int i = adapter.getList().size() - 1; i >= 0; i--) {
                for (int j = 0; j < list.size(); j++) {
                    if (((SystemMessageModel) adapter.getList().get(i)).getId() == list.get(j)) {
                        adapter.getList().remove(i);
                        break;
                    }
                }
            }
            resetViews();
            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Returns to view mode and shows the empty state once no items remain. Turning the guard off
     * before unchecking select-all stops its listener from running, and the selection is cleared
     * directly afterwards.
     */
    private void resetViews() {
        textCommit.setText("编辑");
        if (adapter != null) {
            if (adapter.getList().size() <= 0) {
                textCommit.setVisibility(View.INVISIBLE);
                multiStateViewSystem.setViewState(2);
                TextView  emptyTextView = (TextView) multiStateViewSystem.getView(2).findViewById(R.id.emptyMsg);
                emptyTextView.setText("系统消息暂无数据");
            }
        }
        rlBottom.setVisibility(View.GONE);
        adapter.setShowLeftCheckBox(false);
        adapter.setCheckAllLeftBox(false);
        isActiveRequestCheckAll = false;
        checkAll.setChecked(false);
        adapter.dataSetChange();
        checkedList.clear();
        isActiveRequestCheckAll = true;
    }

}
