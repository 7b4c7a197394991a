/*
 * Shows the entries recorded against the patrol record named by xjdId in three fixed groups, and
 * lets the user add, edit and delete entries in each group. onFirstUserVisible creates the three
 * groups and calls loadData, which fetches every entry for xjdId through DeviceRequestApi and
 * copies them into the groups in place. Add and delete requests come back from the adapter as
 * callbacks carrying a type of 0, 1 or 2, open a dialog, send the matching save or delete request
 * and call loadData again on success. The type follows the order in which the groups are created.
 * The footer buttons move the host DeviceXJDAddActivity back a page or on to the detail view.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ContainOfProblemGroupModel;
import com.torsarex.app.devicelib.model.ContainOfProblemListModel;
import com.torsarex.app.devicelib.model.ContainOfProblemModel;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDAddActivity;
import com.torsarex.app.devicelib.ui.activity.DeviceXJDEditActivity;
import com.torsarex.app.devicelib.ui.adapter.DeviceXJDContainOfProblemAdapter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment-巡检单-巡检单问题列表
 */

public class DeviceXJDContainOfProblemFragment extends DeviceXJDBaseFragment implements DeviceXJDContainOfProblemAdapter.delegateDeviceXJDContainOfProblem ,View.OnClickListener{

    private MultiStateView multi_state;
    private RecyclerView rlv_view;
    private DeviceXJDContainOfProblemAdapter mAdapter;
    /**
     * Once onFirstUserVisible has run, this holds exactly three groups, and index 0, 1 and 2 match
     * type 0, 1 and 2 in the adapter callbacks. loadData clears and refills each group's child
     * list and never replaces the list or its groups.
     */
    private List<ContainOfProblemGroupModel> mList = new ArrayList<>();
    /**
     * Set only by setXjdId. It is read by loadData, by all three save requests, by the edit screen
     * launch and by the detail jump, so it has to be set before the fragment first becomes
     * visible.
     */
    private String xjdId ;
     private TextView txtComplete;
    private LinearLayout ll_footer_operation;
    /*
        * 创建 fragment 实例
        */
    public static DeviceXJDContainOfProblemFragment newInstance() {
        // The arguments bundle is left empty, and the record id reaches the fragment through
        // setXjdId instead.
        DeviceXJDContainOfProblemFragment fragment = new DeviceXJDContainOfProblemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_device_xjd_contain_of_problem_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        multi_state = (MultiStateView) $(R.id.multi_state);
        rlv_view = (RecyclerView) $(R.id.rlv_view);
        ll_footer_operation = (LinearLayout) $(R.id.ll_footer_operation);
        // The fragment passes itself as the delegate, so the adapter's add, delete and edit events
        // arrive in onItemAdd, onItemDelete and onItemEdit below.
        mAdapter = new DeviceXJDContainOfProblemAdapter(mContext,mList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_view.setLayoutManager(linearLayoutManager);
        rlv_view.setAdapter(mAdapter);

        // The fragment is passed along with both footer lookups, and onClick below dispatches on
        // exactly these two ids, txt_pre and txt_complete.
        $(R.id.txt_pre,this);
        txtComplete = (TextView) $(R.id.txt_complete,this);

    }

    @Override
    protected void onFirstUserVisible() {
        // The order matters. loadData fills index 0 from getPatrolProblemList, index 1 from
        // getPatrolImproveList and index 2 from getPfiList, and the add and delete type codes use
        // the same numbering.
        mList.add(new ContainOfProblemGroupModel("是否存在问题"));
        mList.add(new ContainOfProblemGroupModel("是否有现场整改工作"));
        mList.add(new ContainOfProblemGroupModel("是否有日后整改工作"));
        // The groups must exist before the first load, because loadData ignores any response
        // unless mList has exactly three entries.
        loadData();
    }

    @Override
    public void setXjdId(String xjdId) {
        this.xjdId = xjdId;
    }

    @Override
    public void onItemAdd(int type) {
        // The three branches differ only in the dialog title and the save method they call. A type
        // other than 0, 1 or 2 opens nothing.
        if(type == 0 ){
            //添加存在问题
            ShowDialogUtils.showEmptyDialog(getActivity(), false,R.layout.layout_contain_of_problem_add, 0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, final View itemView) {
                    itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ((TextView)itemView.findViewById(R.id.txt_box_title)).setText("添加存在问题");
                    itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The title is checked before the content, so with both fields empty
                            // only the title prompt is shown. Nothing is sent until both pass
                            // StringUtils.isStringEmpty.
                            if(StringUtils.isStringEmpty(((EditText)itemView.findViewById(R.id.et_item_title)).getText().toString())){
                                mToast.showMessage("请添加标题",Toast.LENGTH_SHORT);
                                return;
                            }
                            if(StringUtils.isStringEmpty(((EditText)itemView.findViewById(R.id.et_item_value)).getText().toString())){
                                mToast.showMessage("请添加内容",Toast.LENGTH_SHORT);
                                return;
                            }
                            // The dialog is handed to the save method instead of being dismissed
                            // here, so it closes only after the server accepts the entry. On
                            // failure it stays open with the typed text intact.
                            saveOrUnpdateCZWT( ((EditText)itemView.findViewById(R.id.et_item_title)).getText().toString(),
                                    ((EditText)itemView.findViewById(R.id.et_item_value)).getText().toString(),dialog);
                        }
                    });
                }
            });
        }else if(type == 1){
            //添加现场整改工作
            ShowDialogUtils.showEmptyDialog(getActivity(), false,R.layout.layout_contain_of_problem_add, 0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, final View itemView) {
                    itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ((TextView)itemView.findViewById(R.id.txt_box_title)).setText("添加现场整改工作");
                    itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(StringUtils.isStringEmpty(((EditText)itemView.findViewById(R.id.et_item_title)).getText().toString())){
                                mToast.showMessage("请添加标题",Toast.LENGTH_SHORT);
                                return;
                            }
                            if(StringUtils.isStringEmpty(((EditText)itemView.findViewById(R.id.et_item_value)).getText().toString())){
                                mToast.showMessage("请添加内容",Toast.LENGTH_SHORT);
                                return;
                            }
                            saveOrUpdateImprove( ((EditText)itemView.findViewById(R.id.et_item_title)).getText().toString(),
                                    ((EditText)itemView.findViewById(R.id.et_item_value)).getText().toString(),dialog);
                        }
                    });
                }
            });
        }else if(type == 2){
            //添加日后整改工作
            ShowDialogUtils.showEmptyDialog(getActivity(), false,R.layout.layout_contain_of_problem_add, 0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, final View itemView) {
                    itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ((TextView)itemView.findViewById(R.id.txt_box_title)).setText("添加日后整改工作");
                    itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(StringUtils.isStringEmpty(((EditText)itemView.findViewById(R.id.et_item_title)).getText().toString())){
                                mToast.showMessage("请添加标题",Toast.LENGTH_SHORT);
                                return;
                            }
                            if(StringUtils.isStringEmpty(((EditText)itemView.findViewById(R.id.et_item_value)).getText().toString())){
                                mToast.showMessage("请添加内容",Toast.LENGTH_SHORT);
                                return;
                            }
                            saveOrUpdateFutureImprove( ((EditText)itemView.findViewById(R.id.et_item_title)).getText().toString(),
                                    ((EditText)itemView.findViewById(R.id.et_item_value)).getText().toString(),dialog);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onItemDelete(final int type, final ContainOfProblemModel containOfProblemModel) {
        // Deletion always asks for confirmation first. Cancel only closes the dialog, and OK
        // closes it and then picks the delete request by type.
        ShowDialogUtils.showEmptyDialog(getActivity(), false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View view) {
                ((TextView)view.findViewById(R.id.title_tv)).setText("您要删除此问题吗？");
                view.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();

                    }
                });
                view.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation dialog is closed before the request starts. From then
                        // on, the delete method's loading dialog covers the wait.
                        dialog.cancel();
                        if (type == 0) {
                            //删除存在问题
                            deleteCZWT(containOfProblemModel.getId());
                        } else if (type == 1) {
                            //现场整改工作
                            deleteImprove(containOfProblemModel.getId());
                        } else if (type == 2) {
                            //日后整改工作
                            deleteFutureImprove(containOfProblemModel.getId());
                        }
                    }
                });
            }
        });

    }

    @Override
    public void onItemEdit(int type, ContainOfProblemModel containOfProblemModel) {
        // The title, content and id of the tapped entry are passed to the edit screen together
        // with type and xjdId. No reload happens here; the lists refresh when event code 1011
        // reaches onEventComming.
        DeviceXJDEditActivity.actionStart(mContext,type,xjdId, containOfProblemModel.getTitle(),containOfProblemModel.getContent(), containOfProblemModel.getId());
    }

    /**
     * 添加存在问题
     * @param title
     * @param value
     */
    private void saveOrUnpdateCZWT(String title ,String value ,final Dialog dialog ){
        // On success the add dialog is dismissed, a toast is shown and the whole list is fetched
        // again rather than inserting the new entry locally. On failure only the server's message
        // is shown.
        DeviceRequestApi.saveOrUpdate(xjdId, title, value, null, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                mToast.showMessage("添加成功",Toast.LENGTH_SHORT);
                loadData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg,Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 添加现场整改工作
     * @param title
     * @param value
     * @param dialog
     */
    private void saveOrUpdateImprove(String title ,String value ,final Dialog dialog ){
        // Follows the same flow as saveOrUnpdateCZWT but uses the endpoint whose results later
        // fill group index 1.
        DeviceRequestApi.saveOrUpdateImprove(xjdId, title, value, null, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                mToast.showMessage("添加成功",Toast.LENGTH_SHORT);
                loadData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg,Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 添加日后整改工作
     * @param title
     * @param value
     * @param dialog
     */
    private void saveOrUpdateFutureImprove(String title ,String value ,final Dialog dialog ){
        // Follows the same flow as saveOrUnpdateCZWT but uses the endpoint whose results later
        // fill group index 2.
        DeviceRequestApi.saveOrUpdateFutureImprove(xjdId, title, value, null, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                mToast.showMessage("添加成功",Toast.LENGTH_SHORT);
                loadData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage(errMsg,Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // The base class handling runs first. Of all event codes, only 1011 triggers a reload
        // here.
        super.onEventComming(eventCenter);
        if(eventCenter.getEventCode() == 1011){
            //刷新问题列表
            loadData();
        }
    }

    /**
     * 获取问题列表
     */
    private void loadData(){
        // 3: 加载中, 0: 内容, 1: 错误
        multi_state.setViewState(3);
        // A single request returns all three child lists at once, so every add, delete or
        // event-driven refresh reloads the whole screen.
        DeviceRequestApi.getListByPatrolId(xjdId, new BaseRequestApi.ResponseMoldel<ContainOfProblemListModel>() {
            @Override
            public void onSuccess(ContainOfProblemListModel response) {
                multi_state.setViewState(0);
                // A response that arrives before onFirstUserVisible has created the groups is
                // dropped, because then mList is not three long. The view still switches to the
                // content state.
                if(mList.size() == 3){
                    // With a null response, the content state is shown and the existing entries
                    // stay as they were.
                    if(response!=null){
                        // Each group is cleared before it is refilled, so repeated loads replace
                        // entries rather than piling them up. For example, two problems loaded
                        // twice still show as two.
                        mList.get(0).getChildList().clear();
                        mList.get(0).getChildList().addAll(response.getPatrolProblemList());
                        mList.get(1).getChildList().clear();
                        mList.get(1).getChildList().addAll(response.getPatrolImproveList());
                        mList.get(2).getChildList().clear();
                        mList.get(2).getChildList().addAll(response.getPfiList());
                        // mList is changed in place, so the adapter has to be told with
                        // dataSetChange for the rows to redraw.
                        mAdapter.dataSetChange();
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the error state is shown, and its ll_retry view is wired to call
                // loadData again. Each retry goes back through the loading state.
                multi_state.setViewState(1);
                multi_state.getView(1).findViewById(R.id.ll_retry)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
            }
        });
    }

    /**
     * 删除存在问题
     * @param id
     */
    private void deleteCZWT(String id){
        // The loading dialog is closed on both success and failure. After a successful delete, the
        // list is reloaded from the server rather than the item being removed locally.
        mDialog.showLoadingDialog();
        DeviceRequestApi.deletePatrolProblem(id, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                loadData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errMsg,Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * 删除现场整改工作
     * @param id
     */
    private void deleteImprove(String id){
        // Follows the same flow as deleteCZWT for entries of group index 1.
        mDialog.showLoadingDialog();
        DeviceRequestApi.deletePatrolImprove(id, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                loadData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errMsg,Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * 删除日后整改工作
     * @param id
     */
    private void deleteFutureImprove(String id){
        // Follows the same flow as deleteCZWT for entries of group index 2.
        mDialog.showLoadingDialog();
        DeviceRequestApi.deletePatrolFutureImprove(id, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String response) {
                mDialog.closeDialog();
                mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                loadData();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mDialog.closeDialog();
                mToast.showMessage(errMsg,Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * Nothing is reloaded when the fragment becomes visible again. Fresh data depends on event
     * code 1011 or on this fragment's own add and delete actions.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        // Both branches cast the host to DeviceXJDAddActivity, so the fragment has to be hosted by
        // that activity or the cast throws ClassCastException. The back button moves the host to
        // position 1.
        if(v.getId() == R.id.txt_pre){
            //返回上一页
            ((DeviceXJDAddActivity)getActivity()).changeToPosition(1);
        }else if(v.getId() == R.id.txt_complete){
            //完成巡检单,跳转到详情
            ((DeviceXJDAddActivity)getActivity()).changeToXJDDetail(xjdId);
            // The host is switched to the detail view for xjdId first, and then event code 1012 is
            // posted on the default EventBus for any subscriber.
            EventBus.getDefault().post(new EventCenter(1012));
        }
    }
}
