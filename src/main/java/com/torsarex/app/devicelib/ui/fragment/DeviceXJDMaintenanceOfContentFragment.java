/*
 * Shows the maintenance-content items of one patrol sheet, keyed by xjdId, as one page of the
 * DeviceXJDAddActivity flow. The list is fetched from DeviceRequestApi the first time the fragment
 * becomes visible and is held in mList, the same list handed to the adapter. The adapter calls
 * back here to add a custom item or delete one. Each goes through a dialog and a server request,
 * and the local list changes only after that request succeeds. The next button collects the items
 * whose value differs from DeviceDic.NONE, saves them, and moves the activity to page 2.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.devicelib.model.PatrolContentModelList;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDAddActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceXJDMaintenanceOfContentAdapter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**  
 * Description: 巡检单添加保养内容  
 */

public class DeviceXJDMaintenanceOfContentFragment extends DeviceXJDBaseFragment implements View.OnClickListener, DeviceXJDMaintenanceOfContentAdapter.delegateDeviceXJDMaintenanceOfContent {
    private MultiStateView multi_state;
    private RecyclerView rvView;
    private LinearLayout ll_nex;
    private DeviceXJDMaintenanceOfContentAdapter mAdapter;
    /**
     * Backing list passed to the adapter at construction; loadData and saveItem mutate it in place
     * and then ask the adapter to refresh.
     */
    private List<PatrolContentModel> mList = new ArrayList<>();
    /**
     * Rebuilt from scratch by every checkData call and sent by submitData, so it only holds the
     * result of the latest next-button press.
     */
    private List<PatrolContentModel> dataList = new ArrayList<>();//选取的数据

    /**
     * Sent unchanged by loadData, saveItem and submitData, so setXjdId has to run before the
     * fragment first becomes visible.
     */
    private String xjdId;
    private Handler handler;


    /**
     * The Bundle is empty; the sheet id arrives later through setXjdId instead of through
     * arguments.
     */
    public static DeviceXJDMaintenanceOfContentFragment newInstance() {
        DeviceXJDMaintenanceOfContentFragment fragment = new DeviceXJDMaintenanceOfContentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_xjd_maintenance_of_content_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        multi_state = (MultiStateView) $(R.id.multi_state);
        rvView = (RecyclerView) $(R.id.rv_view);
        mAdapter = new DeviceXJDMaintenanceOfContentAdapter(mContext, mList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(linearLayoutManager);
        rvView.setAdapter(mAdapter);
        // Posting message 0 scrolls to the last row. saveItem sends it after a 200 ms delay so the
        // refresh has already been applied when the scroll runs.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==0){
                    rvView.scrollToPosition(mAdapter.getItemCount()-1);
                }
            }
        };
        // Registers this fragment as click listener for both navigation views; onClick tells them
        // apart by id.
        $(R.id.ll_nex, this);
        $(R.id.txt_pre, this);
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading only on first visibility means returning to this page keeps the current list and
        // any edits instead of refetching, because onUserVisible is empty.
        loadData();
    }

    private void loadData() {
        // The state view is switched before the request; onSuccess sets state 0 and onFailure sets
        // state 1.
        multi_state.setViewState(3);
        DeviceRequestApi.getPatrolContentList(xjdId, new BaseRequestApi.ResponseMoldel<PatrolContentModelList>() {
            @Override
            public void onSuccess(PatrolContentModelList model) {
                multi_state.setViewState(0);
                // A null or empty result leaves mList untouched, so a previous list, if any, stays
                // on screen.
                if (model.getPatrolContentList() != null && model.getPatrolContentList().size() > 0) {
                    mList.clear();
                    mList.addAll(model.getPatrolContentList());
                    mAdapter.dataSetChange();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                multi_state.setViewState(1);
                // The retry view calls loadData again, which re-enters this same success/failure
                // handling.
                multi_state.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    public void setXjdId(String xjdId) {
        this.xjdId = xjdId;
    }

    @Override
    public void onClick(View v) {
        // Submission happens only after checkData has refilled dataList with at least one item.
        if (v.getId() == R.id.ll_nex) {
            if(checkData()){
                submitData();
            }
        } else if (v.getId() == R.id.txt_pre) {
            ((DeviceXJDAddActivity) getActivity()).changeToPosition(0);
        }
    }

    /**
     * Copies every adapter item whose value is not DeviceDic.NONE's value into dataList. For
     * example, four items with one NONE yield three entries, while all NONE yields none and shows
     * a toast.
     */
    private boolean checkData() {
        dataList.clear();
        for (int i=0;i<mAdapter.getList().size();i++){
            if(!mAdapter.getList().get(i).getValue().equals(DeviceDic.NONE.getValue())){
                // Only name, value and isEdit are copied into the new model, so any other fields
                // of the adapter item are not sent.
                PatrolContentModel model=new PatrolContentModel(mAdapter.getList().get(i).getName(),mAdapter.getList().get(i).getValue(),mAdapter.getList().get(i).getIsEdit());
                dataList.add(model);
            }
        }
        if(dataList.size()<1){
            mToast.showMessage(R.string.devicelib_xjd_no_maintenance_of_content_message, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * The loading dialog is closed in both onSuccess and onFailure. onTokenFail leaves it
     * untouched.
     */
    private void submitData() {
        mDialog.showLoadingDialog();
        DeviceRequestApi.saveOrUpdate(xjdId, dataList, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String model) {
                mDialog.closeDialog();
                ((DeviceXJDAddActivity) getActivity()).changeToPosition(2);
                // Event code 1012 is posted on the default EventBus for whichever subscribers
                // listen for it.
                EventBus.getDefault().post(new EventCenter<>(1012));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    @Override
    public void onClickAddOtherItem(int i) {

        // Opens the add-item dialog. The typed name is sent to the server before anything is added
        // to the list.
        ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_devicelib_maintenance_of_content_add, 0.3f, .77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, final View v) {

                ((TextView)v.findViewById(R.id.txt_define)).setText(Html.fromHtml("<font color='#F5A623'>注：</font>请尽量不要超过6个字。"));
                v.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The field is read again on each tap, so an empty entry keeps the dialog
                        // open and only shows a toast.
                        if(!StringUtils.isStringEmpty(((EditText)v.findViewById(R.id.et_item_name)).getText().toString())){
                            dialog.dismiss();
                            // The dialog is dismissed before the request, so a failed save
                            // surfaces only as a toast and the typed name is lost.
                            saveItem(((EditText)v.findViewById(R.id.et_item_name)).getText().toString());
                        }else {
                            mToast.showMessage("项目内容不能为空",Toast.LENGTH_SHORT);
                        }
                    }
                });
                v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onDeleteItem(final PatrolContentModel patrolContentModel,final int position) {
        ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_dialog_device_view, 0.25f, .77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, final View v) {
                ((TextView)v.findViewById(R.id.title_tv)).setText("是否删除此保养内容？");
                v.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                v.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                        if (mAdapter != null) {
                            DeviceRequestApi.deletePatrolContent(patrolContentModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // Both the model and its position are passed so the adapter
                                    // can remove the row it was told about.
                                    mAdapter.deleteContentItem(patrolContentModel,position);
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    mToast.showMessage(s,Toast.LENGTH_SHORT);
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
     * After the server accepts the name, a local model with value "0" and isEdit "1" is appended.
     * This is the same constructor order checkData uses.
     */
    public void saveItem(final String name) {
        DeviceRequestApi.saveItem(xjdId, name, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mList.add(new PatrolContentModel(name, "0","1"));
                if (mAdapter != null) {
                    mAdapter.dataSetChange();
                    // The scroll is delayed so the new last row exists when scrollToPosition runs.
                    handler.sendEmptyMessageDelayed(0,200);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                mToast.showMessage(s,Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Empty on purpose for this flow: later visibility changes trigger no reload.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
