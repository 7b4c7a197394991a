/*
 * Shows and edits the departments of one organization: DeviceRequestApi.getDepartListByGroup fills
 * a ManagementDepartmentListAdapter, and PullRefreshAndLoadMoreHelper handles pull-to-refresh and
 * the loading and failure states. The user adds, renames or deletes departments through dialogs
 * built with ShowDialogUtils. After every successful add, update or delete, the list reloads and
 * an EventCenter with code 10002 is posted on the default EventBus. The isFirst extra controls
 * what leaving the screen does and which of the back icon or the next button is shown.
 * organizationName and organizationID, filled by getBundleExtras, are read by initViewsAndEvents
 * and by every load and add request, so those extras must be present first.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.ui.adapter.ManagementDepartmentListAdapter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

public class ManagementDepartmentActivity extends BaseActivity implements View.OnClickListener, ManagementDepartmentListAdapter.ManagementDepartmentListListener {
    /**
     * When true, both back and the next button open StatisticsMainActivity instead of finishing,
     * and initView hides the back icon and shows the next button instead.
     */
    private boolean isFirst;
    private String organizationName;
    private RecyclerView recycleView;
    /**
     * Used both to load the list and as the parent id when adding a department; becomes "" when
     * the extra is absent.
     */
    private String organizationID;
    private ManagementDepartmentListAdapter adapter;
    private View ivBack;
    private PtrFrameLayout ptrFrame;
    private MultiStateView multiStateView;
    private PullRefreshAndLoadMoreHelper<ManagementDepartmentListAdapter> mPLHelper;
    private View nextTv;

    /**
     * The three extra keys must match the ones read back in getBundleExtras.
     */
    public static void actionStart(Context context, boolean isFirst, String organizationID, String organizationName) {
        Intent intent = new Intent(context, ManagementDepartmentActivity.class);
        intent.putExtra("organizationID", organizationID);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("organizationName", organizationName);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras fall back to false and "", so an absent organizationID still reaches the
        // requests as an empty id.
        isFirst = extras.getBoolean("isFirst", false);
        organizationID = extras.getString("organizationID", "");
        organizationName = extras.getString("organizationName", "");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_management_department_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(organizationName, true);
        // The title bar's back action goes through onBack, so it behaves the same as the hardware
        // back key.
        mTitleBarView.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        StatusBarUtil.setStatusBarColor(this,R.color.haoyigong_userlib_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        Typeface tf = Typeface.DEFAULT_BOLD;
        mTitleBarView.mTxtTitle.setTypeface(tf);
        // Only the click listener matters here; clicks on this view and on next_tv arrive in
        // onClick and are told apart by view id.
        $(R.id.add_department_tv,this);
        nextTv = $(R.id.next_tv,this);
        ivBack = $(R.id.iv_back);
        multiStateView = (MultiStateView) $(R.id.multi_state_view);
        ptrFrame = (PtrFrameLayout) $(R.id.ptrFrame);
        // view state 1: error view with retry button
        multiStateView.getView(1).findViewById(R.id.ll_retry).setOnClickListener(this);
        recycleView = (RecyclerView) $(R.id.recycle_view);
        initView();
    }

    /**
     * With isFirst set, leaving opens StatisticsMainActivity and this activity does not call
     * finish; otherwise the activity just finishes.
     */
    private void onBack(){
        if (isFirst){
            StatisticsMainActivity.actionStart(mContext);
        }else {
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBack handles the back key, and the key is consumed rather than passed on to the
        // default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run after the views are looked up in initViewsAndEvents, because it toggles ivBack and
     * nextTv and attaches the adapter and helper to the found views.
     */
    private void initView() {
        if (isFirst){
            ivBack.setVisibility(View.GONE);
            nextTv.setVisibility(View.VISIBLE);
        }else {
            ivBack.setVisibility(View.VISIBLE);
            nextTv.setVisibility(View.GONE);
        }
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ManagementDepartmentListAdapter(mContext);
        adapter.setManagementDepartmentListListener(this);
        recycleView.setAdapter(adapter);
        // loadListData ignores pageNo: initData always fetches the whole list for organizationID
        // and reports it as page 1, so every refresh reloads everything.
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext,recycleView,adapter,new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener(){
            @Override
            public void loadListData(int pageNo) {
                initData();
            }

            @Override
            public boolean checkCanDoRefresh() {
                // Pull-to-refresh is allowed at any scroll position or state.
                return true;
            }
        });
        mPLHelper.addPullToRefrensh(ptrFrame);
        // The multi-state view is registered with the helper before loadingStart, so the first
        // load can show its loading and failure views.
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
        mPLHelper.loadingStart(1);
    }

    /**
     * Success hands the returned list to the helper as page 1; failure passes the server message
     * to loadingFail.
     */
    private void initData() {
        DeviceRequestApi.getDepartListByGroup(organizationID, new BaseRequestApi.ResponseMoldel<DepartListModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(DepartListModel departListModel) {
                mPLHelper.loadingSuccess(departListModel.getDepartList(),1);
            }

            @Override
            public void onFailure(int code, String msg) {
                mPLHelper.loadingFail(msg);
            }
        });
    }

    /**
     * On success the list reloads, a toast confirms, and event 10002 goes out; on failure only the
     * server message is shown as a toast.
     */
    private void updateDepart(String departId,String name){
        DeviceRequestApi.updateDepart(departId, name, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                initData();
                mToast.showMessage("保存成功",Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(10002));
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }
        });
    }
    /**
     * Same result handling as updateDepart, but the name is created under the given organization
     * id.
     */
    private void addDepart(String organizationId,String name){
        DeviceRequestApi.addDepart(organizationId, name, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                initData();
                mToast.showMessage("保存成功",Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(10002));
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }
        });
    }

    private void deleteDepart(String departId){
        DeviceRequestApi.deleteDepart(departId, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                // Unlike add and update, a delete resets the helper's view before reloading the
                // list.
                mPLHelper.resetView();
                initData();
                mToast.showMessage("删除成功",Toast.LENGTH_SHORT);
                EventBus.getDefault().post(new EventCenter<>(10002));
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Dispatches by view id: the add button opens the add dialog, ll_retry in the error view
     * reloads, and next_tv leaves the screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_department_tv) {
            ShowDialogUtils.showEmptyDialog(ManagementDepartmentActivity.this, true, R.layout.layout_department_adddepart, 0.3f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                @Override
                public void DoView(final Dialog dialog, View dialogView) {
                    dialogView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    final EditText editTv = (EditText) dialogView.findViewById(R.id.edit_tv);
                    // Puts the cursor at the end of any text the layout presets.
                    editTv.setSelection(editTv.getText().toString().length());
                    dialogView.findViewById(R.id.determine_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The name is trimmed before both checks and before it is sent. For
                            // example, "  ab  " is sent as "ab", and a name of 31 characters after
                            // trimming is rejected with the dialog left open.
                            if (TextUtils.isEmpty(editTv.getText().toString().trim())){
                                mToast.showMessage("科室名字不能为空",Toast.LENGTH_SHORT);
                                return;
                            }
                            if (editTv.getText().toString().trim().length()>30){
                                mToast.showMessage("科室名称不超过30字",20);
                                return;
                            }
                            addDepart(organizationID,editTv.getText().toString().trim());
                            // The dialog closes as soon as the request is sent, not when it
                            // completes, so a failure shows up only as a toast.
                            dialog.cancel();
                        }
                    });
                }
            });
        } else if (id == R.id.ll_retry) {
            // view state 3: loading
            multiStateView.setViewState(3);
            initData();
        } else if (id == R.id.next_tv) {
            // Same branching as onBack.
            if (isFirst){
                StatisticsMainActivity.actionStart(mContext);
            }else {
                this.finish();
            }
        }
    }

    /**
     * Holds the department being edited. The edit dialog and the nested delete confirmation both
     * read it when clicked, and each editItem call overwrites it.
     */
    private GroupModel model;


    @Override
    public void editItem(int position) {
        // position must be a valid index into the adapter's list, and the cast requires the items
        // to be GroupModel.
        model = (GroupModel) adapter.getList().get(position);
        ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_department_edit, 0.3f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
            @Override
            public void DoView(final Dialog dialog, View dialogView) {
                dialogView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                final EditText editTv = (EditText) dialogView.findViewById(R.id.edit_tv);
                // Prefills the current name and puts the cursor at its end.
                editTv.setText(model.getName());
                editTv.setSelection(editTv.getText().toString().length());
                dialogView.findViewById(R.id.determine_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(editTv.getText().toString().trim())){
                            mToast.showMessage("科室名字不能为空",Toast.LENGTH_SHORT);
                            return;
                        }
                        if (editTv.getText().toString().trim().length()>30){
                            mToast.showMessage("科室名称不超过30字",20);
                            return;
                        }
                        // The id comes from the shared model field, with the same trimming and
                        // 30-character checks as the add dialog.
                        updateDepart(model.getId(),editTv.getText().toString().trim());
                        dialog.cancel();
                    }
                });
                dialogView.findViewById(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the delete confirmation. The edit dialog is cancelled right after
                        // this call, so only the confirmation stays on screen.
                        ShowDialogUtils.showEmptyDialog(ManagementDepartmentActivity.this, false, R.layout.layout_dialog_device_view, 0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                            @Override
                            public void DoView(final Dialog dialog, View dialogView) {
                                TextView titleTv = (TextView) dialogView.findViewById(R.id.title_tv);
                                titleTv.setText("您要删除此科室？");
                                dialogView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                                dialogView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The confirmation closes before the delete request is
                                        // sent; the id is read from model at click time.
                                        dialog.cancel();
                                        deleteDepart(model.getId());
                                    }
                                });
                            }
                        });
                        dialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    public void deleteItem(int position) {

    }
}
