/*
 * Edits the list of maintenance content items for one inspection sheet, identified by the id
 * passed in the start intent. loadData fills mList from the server, and the adapter shows that
 * list. Adding or deleting an item calls the server at once and updates the list only after
 * success. The confirm button copies every item whose value is not DeviceDic.NONE into dataList
 * and sends it with saveOrUpdate. On success it posts event 1012 and closes. Leaving by back or
 * the title back arrow first asks for confirmation, because unsaved edits are lost.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.devicelib.model.PatrolContentModelList;
import com.torsarex.app.devicelib.ui.adapter.DeviceXJDMaintenanceOfContentAdapter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title bar's right text and as the adapter's delegate for its
 * add-item and delete-item callbacks.
 */
public class DeviceXJDMaintenanceOfContentEditActivity extends BaseActivity implements View.OnClickListener,DeviceXJDMaintenanceOfContentAdapter.delegateDeviceXJDMaintenanceOfContent{

    private MultiStateView multi_state;
    private RecyclerView rvView;
    /**
     * Used only to delay the scroll to the last row after a new item is added in saveItem.
     */
    private Handler handler;

    //参数
    private String xjdId;
    /**
     * Backing list handed to the adapter at construction; loadData and saveItem change it and then
     * call dataSetChange so the adapter redraws.
     */
    private List<PatrolContentModel> mList = new ArrayList<>();
    /**
     * Rebuilt by checkData on each confirm press and read by submitData, so it only holds what
     * passed the latest check.
     */
    private List<PatrolContentModel> dataList = new ArrayList<>();
    //适配器
    private DeviceXJDMaintenanceOfContentAdapter mAdapter;

    /**
     * Static launcher; the "xjdId" key must match the one read in getBundleExtras.
     */
    public static void actionStart(Context mContext,String xjdId){
        Intent intent = new Intent(mContext, DeviceXJDMaintenanceOfContentEditActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("xjdId", xjdId); //巡检单的id
        intent.putExtras(mBundle);
        mContext.startActivity(intent);

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The id is passed to every request in this screen, including load, save, add and
        // save-all.
        xjdId = extras.getString("xjdId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_xjd_maintenance_of_content_edit_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(mTitleBarView,"编辑",true);
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_while_color,R.color.haoyigong_devicelib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_devicelib_black_color_zi));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_devicelib_while_color);
        // Passing this as the listener routes right-text taps to onClick below, which validates
        // and submits.
        mTitleBarView.setRightText("确定", getResources().getColorStateList(R.color.haoyigong_devicelib_black_text_color), DeviceXJDMaintenanceOfContentEditActivity.this);
        // Back arrow in the title shows the same exit dialog as onBackPressed, so neither path
        // leaves without confirmation.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                    @Override
                    public void DoView(final Dialog dialog, View view) {
                        ((TextView)view.findViewById(R.id.title_tv)).setText("确定退出此次编辑？");
                        ((TextView)view.findViewById(R.id.content_tv)).setVisibility(View.VISIBLE);
                        ((TextView)view.findViewById(R.id.content_tv)).setText("退出后当前页面编辑过的信息将不保存");
                        view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                                // The dialog is cancelled before finish so it is not left attached
                                // to a finishing activity; the cancel button keeps the user on the
                                // page.
                                finish();
                            }
                        });



                    }
                });
            }
        });

        multi_state = (MultiStateView) $(R.id.multi_state);
        rvView = (RecyclerView) $(R.id.rv_view);
        // Adapter and layout manager are set before loadData runs, because the load callback calls
        // mAdapter.dataSetChange.
        mAdapter = new DeviceXJDMaintenanceOfContentAdapter(mContext,mList,this);
        //调整RecyclerView的排列方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(mAdapter);
        // Message what 0 is the only case handled: it scrolls to the adapter's last position;
        // saveItem sends it after appending an item.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == 0){
                    rvView.scrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        };
        // Called last so multi_state, rvView and mAdapter are all assigned before any callback can
        // use them.
        loadData();
    }


    /**
     * super.onBackPressed is not called, so the activity closes only through the dialog's ok
     * button.
     */
    @Override
    public void onBackPressed() {
        ShowDialogUtils.showEmptyDialog(mContext, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View view) {
                ((TextView)view.findViewById(R.id.title_tv)).setText("确定退出此次编辑？");
                ((TextView)view.findViewById(R.id.content_tv)).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.content_tv)).setText("退出后当前页面编辑过的信息将不保存");
                view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        finish();
                    }
                });



            }
        });
    }

    /**
     * 获取巡检保养项目列表
     */
    private void loadData(){
        // State 3 is set before the request and is replaced by state 0 on success or state 1 on
        // failure.
        multi_state.setViewState(3);
        DeviceRequestApi.getPatrolContentList(xjdId,new BaseRequestApi.ResponseMoldel<PatrolContentModelList>() {
            @Override
            public void onFailure(int errCode, String msg) {
                multi_state.setViewState(1);
                // The retry view calls loadData again, which resets the state to 3 and repeats the
                // request.
                multi_state.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onSuccess(PatrolContentModelList data) {
                multi_state.setViewState(0);
                // A null or empty server list leaves mList untouched, so items already shown stay
                // on screen and no refresh is made.
                if(data.getPatrolContentList() != null && data.getPatrolContentList().size() > 0){
                    mList.clear();
                    mList.addAll(data.getPatrolContentList());
                    mAdapter.dataSetChange();
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 保存巡检保养项目列表
     */
    private void submitData(){
        // Sends dataList as built by checkData; onClick calls this only after checkData returned
        // true.
        DeviceRequestApi.saveOrUpdate(xjdId,dataList,new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int errCode, String msg) {
                mToast.showMessage("保存失败",0);
            }

            @Override
            public void onSuccess(String data) {
                // Event 1012 is posted before finish so subscribers can react. On failure only a
                // toast is shown and the user stays to retry.
                EventBus.getDefault().post(new EventCenter<Object>(1012));
                mToast.showMessage("保存成功",0);
                finish();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * 检查确定按钮的数据
     */
    private boolean checkData(){
        // Cleared first so repeated confirm presses do not pile up copies from earlier attempts.
        dataList.clear();
        for(int i = 0; i < mAdapter.getList().size(); i ++){
            // Items whose value equals DeviceDic.NONE's value are skipped. For example, four items
            // with one at NONE give a dataList of three. Each copy takes only name, value and
            // isEdit through the constructor; the id set on added items is not passed along.
            if(!((PatrolContentModel) mAdapter.getList().get(i)).getValue().equals(DeviceDic.NONE.getValue())){
                PatrolContentModel patrolContentModel = new PatrolContentModel(((PatrolContentModel) mAdapter.getList().get(i)).getName(),((PatrolContentModel) mAdapter.getList().get(i)).getValue(),((PatrolContentModel) mAdapter.getList().get(i)).getIsEdit());
                dataList.add(patrolContentModel);
            }
        }
        // If every item is at NONE, a toast is shown and false stops the submit, so no empty
        // request is sent.
        if(dataList.size() < 1){
            mToast.showMessage(R.string.devicelib_xjd_no_maintenance_of_content_message,0);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Because of short-circuit evaluation, checkData runs only for the right title text, so
        // other clicks never rebuild dataList.
        if(v.getId() == R.id.title_right_text && checkData()){
            submitData();
        }
    }

    @Override
    public void onClickAddOtherItem(int position) {
        // Dialog for naming a custom item. The note only advises six characters or fewer; the
        // input length is not checked here.
        ShowDialogUtils.showEmptyDialog(DeviceXJDMaintenanceOfContentEditActivity.this, false, R.layout.layout_devicelib_maintenance_of_content_add, 0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, final View itemView) {
                TextView txt_define = (TextView) itemView.findViewById(R.id.txt_define);
                txt_define.setText(Html.fromHtml("<font color='#F5A623'>注：</font>请尽量不要超过6个字。"));
                ImageView iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关闭弹窗，并把输入的内容保存到列表的末尾
                        EditText et_item_name = 	(EditText) itemView.findViewById(R.id.et_item_name);
                        // Empty input keeps the dialog open with a toast. Non-empty input closes
                        // it and hands the text to saveItem, which adds the item only after the
                        // server accepts it.
                        if(!StringUtils.isStringEmpty(et_item_name.getText().toString())){
                            dialog.dismiss();
                            saveItem(et_item_name.getText().toString());
                        }else{
                            mToast.showMessage("项目内容不能为空",0);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onDeleteItem(final PatrolContentModel patrolContentModel,final int position) {
        // Confirmation dialog for removing an item; the removal is sent to the server before the
        // list changes.
        ShowDialogUtils.showEmptyDialog(DeviceXJDMaintenanceOfContentEditActivity.this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View view) {
                ((TextView)view.findViewById(R.id.title_tv)).setText("是否删除此保养内容？");
                view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        if(mAdapter != null){
                            // The item's server id identifies what to delete; the list is not
                            // touched until the response arrives.
                            DeviceRequestApi.deletePatrolContent(patrolContentModel.getId(),new BaseRequestApi.ResponseMoldel<String>() {
                                @Override
                                public void onFailure(int errCode, String msg) {
                                    mToast.showMessage("删除失败",0);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    mToast.showMessage("删除成功",0);
                                    // Local removal happens only after server success and uses the
                                    // position captured when the adapter raised the callback. On
                                    // failure the list is left as it was.
                                    mAdapter.deleteContentItem(patrolContentModel,position);
                                }

                                @Override
                                public void onTokenFail() {

                                }
                            });
                        }
                    }
                });



            }
        });
    }

    /**
     * 保存巡检项目
     */
    public void saveItem(final String name){
        // The string returned by the server on success is used as the new item's id.
        DeviceRequestApi.saveItem(xjdId,name,new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onFailure(int errCode, String msg) {
                mToast.showMessage("添加失败",0);
            }

            @Override
            public void onSuccess(String data) {
                // The new item gets value "0" and isEdit "1" from the constructor and is appended
                // to the end of mList, so it shows as the last row.
                PatrolContentModel newItem = new PatrolContentModel(name,"0","1");
                newItem.setId(data);
                mList.add(newItem);
                if(mAdapter != null){
                    mToast.showMessage("添加成功",0);
                    mAdapter.dataSetChange();
                    //滚动到最后一条
                    handler.sendEmptyMessageDelayed(0,200);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

}
