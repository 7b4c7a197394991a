/*
 * Shows one patrol sheet, fetched by its id, and lets the user change, export or delete it. The
 * sheet's header fields and four item lists are filled by loadData, which runs on start, on
 * pull-to-refresh, after each successful add, and when event codes 1011, 1012 or 1013 arrive. Each
 * list field is handed to its adapter once and later cleared and refilled in place, so the
 * adapters never need rebinding. Add and edit controls are shown only when the isEdit extra passes
 * handleIsHasAuthority. Scrolling fades the title bar in over a fixed banner height.
 */
package com.torsarex.app.devicelib.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ContainOfProblemModel;
import com.torsarex.app.devicelib.model.DeviceXJDDetailModel;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.devicelib.ui.adapter.DeviceXJDDetailMaintenanceAdapter;
import com.torsarex.app.devicelib.ui.adapter.DeviceXJDDetailProblemAdapter;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.vsv.VScrollView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the listener for both the refresh and scroll-change
 * callbacks of the VScrollView, so onRefresh, onClick and onScrollChanged all run on this one
 * instance.
 */
public class DeviceXJDDetailActivity extends BaseActivity implements VScrollView.IXScrollViewListener, View.OnClickListener, VScrollView.IXScrollViewChangeListenerV2 {
    private ImageView ivBack;
    private VScrollView scrollView;
    private LinearLayout llTitleBar;
    private TextView txtTitle;
    private TextView txtEdit;
    private TextView txtTitleBarTitle;

    /**
     * Id of the patrol sheet, read from the "id" extra; every request and every edit screen
     * started here is keyed by it.
     */
    private String xjdId;
    private TextView txtXjyPersonHint;
    private TextView txtXjyPerson;
    private TextView txtXjDateHint;
    private TextView txtXjDate;
    private TextView txtXjdNumberHint;
    private TextView txtXjdNumber;
    private TextView txtXjdCompanyHint;
    private TextView txtXjdCompany;
    private TextView txtMaintenanceEidt;
    private AbsoluteRecylerView arvMaintenance;
    private TextView txtContainProblemAdd;
    private AbsoluteRecylerView arvContainProblem;
    private TextView txtXczgWorkAdd;
    private AbsoluteRecylerView arvXczg;
    private TextView txtFutureWorkAdd;
    private AbsoluteRecylerView arvFutureWork;

    /**
     * These four lists are created once in initViewsAndEvents and handed to their adapters;
     * loadData only clears and refills them, and never assigns a new list to the field.
     */
    private List<PatrolContentModel> patrolContentModelList;
    private DeviceXJDDetailMaintenanceAdapter deviceXJDDetailMaintenanceAdapter;
    private List<ContainOfProblemModel> deviceXJDDetailProblemList;
    private DeviceXJDDetailProblemAdapter deviceXJDDetailProblemAdapter;
    private List<ContainOfProblemModel> deviceXJDDetailXczgList;
    private DeviceXJDDetailProblemAdapter deviceXJDDetailXczgAdapter;
    private List<ContainOfProblemModel> deviceXJDFutureWorkList;
    private DeviceXJDDetailProblemAdapter deviceXJDFutureWorkAdapter;
    /**
     * Last model returned by a successful loadData; it stays null until the first response
     * arrives, and it is passed whole to the information edit screen.
     */
    private DeviceXJDDetailModel mModel;
    private String mDeviceId;
    /**
     * Starts as an empty string, but getBundleExtras overwrites it with whatever the "isEdit"
     * extra holds.
     */
    private String mIsEdit="";

    /**
     * Builds the intent with the three string extras under the same keys that getBundleExtras
     * reads back. Callers must use these exact keys, or the fields stay null.
     */
    public static void actionStart(Context context,String deviceId,String id,String isEdit) {
        Intent intent = new Intent(context, DeviceXJDDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("deviceId", deviceId);
        bundle.putString("isEdit", isEdit);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getString returns null for a missing key, so an absent extra leaves the matching
        // field null.
        xjdId = extras.getString("id");
        mDeviceId=extras.getString("deviceId");
        mIsEdit=extras.getString("isEdit");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_xjd_detail_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent at once; onScrollChanged switches it between
        // transparent and a solid color as the page scrolls.
        StatusBarUtil.transparencyBar(this);
        llTitleBar = $(R.id.ll_title_bar);
        // Views fetched with this as a second argument are the ones handled by this activity's
        // onClick, which switches on the same ids.
        ivBack = $(R.id.iv_back, this);
        txtTitleBarTitle = $(R.id.txt_title_bar_title);
        scrollView = $(R.id.scroll_view);
        txtTitle = $(R.id.txt_title);
        txtEdit = $(R.id.txt_edit, this);
        // Both scroll callbacks go to this activity: one drives onRefresh, the other drives the
        // title bar fade in onScrollChanged.
        scrollView.setXScrollViewListener(this);
        scrollView.setXScrollViewChangeListenerV2(this);

        txtXjyPersonHint = $(R.id.txt_xjy_person_hint);
        txtXjyPerson = $(R.id.txt_xjy_person);
        txtXjDateHint = $(R.id.txt_xjy_person_hint);
        txtXjDate = $(R.id.txt_xj_date);
        txtXjdNumberHint = $(R.id.txt_xjd_number_hint);
        txtXjdNumber = $(R.id.txt_xjd_number);
        txtXjdCompanyHint = $(R.id.txt_xjd_company_hint);
        txtXjdCompany = $(R.id.txt_xjd_company);
        txtMaintenanceEidt = $(R.id.txt_maintenance_eidt, this);
        arvMaintenance = $(R.id.arv_maintenance);
        // The list is created before the adapter so the adapter is built around the very list that
        // loadData refills later.
        patrolContentModelList = new ArrayList<>();
        deviceXJDDetailMaintenanceAdapter = new DeviceXJDDetailMaintenanceAdapter(mContext, patrolContentModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        arvMaintenance.setLayoutManager(linearLayoutManager);
        arvMaintenance.setAdapter(deviceXJDDetailMaintenanceAdapter);

        txtContainProblemAdd = $(R.id.txt_contain_problem_add, this);
        arvContainProblem = $(R.id.arv_contain_problem);
        deviceXJDDetailProblemList = new ArrayList<>();
        // The three DeviceXJDDetailProblemAdapter instances differ only in their list and in the
        // first argument (0, 1 or 2) passed to DeviceXJDEditActivity, which tells the edit screen
        // which section the tapped item belongs to.
        deviceXJDDetailProblemAdapter = new DeviceXJDDetailProblemAdapter(mContext, deviceXJDDetailProblemList, new DeviceXJDDetailProblemAdapter.delegateDeviceXJDDetailProblemAdapter() {
            @Override
            public void onItemXJDDetailProblemEdit(ContainOfProblemModel item, int pos) {
                // Sends the sheet id plus the tapped item's title, content and id, so the edit
                // screen can prefill its fields and target that entry.
                DeviceXJDEditActivity.actionStart(mContext, 0, xjdId, item.getTitle(), item.getContent(), item.getId());
            }
        });
        LinearLayoutManager problemLinearLayoutManager = new LinearLayoutManager(mContext);
        problemLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        arvContainProblem.setLayoutManager(problemLinearLayoutManager);
        arvContainProblem.setAdapter(deviceXJDDetailProblemAdapter);

        txtXczgWorkAdd = $(R.id.txt_xczg_work_add, this);
        arvXczg = $(R.id.arv_xczg);
        deviceXJDDetailXczgList = new ArrayList<>();
        deviceXJDDetailXczgAdapter = new DeviceXJDDetailProblemAdapter(mContext, deviceXJDDetailXczgList, new DeviceXJDDetailProblemAdapter.delegateDeviceXJDDetailProblemAdapter() {
            @Override
            public void onItemXJDDetailProblemEdit(ContainOfProblemModel item, int pos) {
                DeviceXJDEditActivity.actionStart(mContext, 1, xjdId, item.getTitle(), item.getContent(), item.getId());
            }
        });
        LinearLayoutManager xczgLinearLayoutManager = new LinearLayoutManager(mContext);
        xczgLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        arvXczg.setLayoutManager(xczgLinearLayoutManager);
        arvXczg.setAdapter(deviceXJDDetailXczgAdapter);

        txtFutureWorkAdd = $(R.id.txt_future_work_add, this);
        arvFutureWork = $(R.id.arv_future_work);
        deviceXJDFutureWorkList = new ArrayList<>();
        deviceXJDFutureWorkAdapter = new DeviceXJDDetailProblemAdapter(mContext, deviceXJDFutureWorkList, new DeviceXJDDetailProblemAdapter.delegateDeviceXJDDetailProblemAdapter() {
            @Override
            public void onItemXJDDetailProblemEdit(ContainOfProblemModel item, int pos) {
                DeviceXJDEditActivity.actionStart(mContext, 2, xjdId, item.getTitle(), item.getContent(), item.getId());
            }
        });
        LinearLayoutManager futureWorkLinearLayoutManager = new LinearLayoutManager(mContext);
        futureWorkLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        arvFutureWork.setLayoutManager(futureWorkLinearLayoutManager);
        arvFutureWork.setAdapter(deviceXJDFutureWorkAdapter);
        // mutate gives this bar its own drawable state, so setting alpha to 0 does not change
        // other views that share the same background. The bar starts fully clear, which matches
        // the t <= 0 case in onScrollChanged.
        llTitleBar.getBackground().mutate().setAlpha(0);
        // The returned views are not kept; these calls only attach this activity as the click
        // handler for the export and delete rows.
        $(R.id.rl_export_operation, this);
        $(R.id.rl_export_delete, this);
        // The request is asynchronous, so handleAuthority runs before any data arrives; it depends
        // only on the isEdit extra.
        loadData();
        handleAuthority();
    }
    //处理权限
    private void handleAuthority(){
        // Shows or hides all five edit and add controls together based on one check. The export
        // and delete rows are not touched here, so delete makes the same check again in onClick.
        if (handleIsHasAuthority()){
            txtEdit.setVisibility(View.VISIBLE);
            txtMaintenanceEidt.setVisibility(View.VISIBLE);
            txtContainProblemAdd.setVisibility(View.VISIBLE);
            txtXczgWorkAdd.setVisibility(View.VISIBLE);
            txtFutureWorkAdd.setVisibility(View.VISIBLE);
        }else{
            txtEdit.setVisibility(View.GONE);
            txtMaintenanceEidt.setVisibility(View.GONE);
            txtContainProblemAdd.setVisibility(View.GONE);
            txtXczgWorkAdd.setVisibility(View.GONE);
            txtFutureWorkAdd.setVisibility(View.GONE);
        }
    }


    /**
     * Returns false when StringUtils.isStringEmpty reports the extra empty, or when it is exactly
     * "1". Any other value grants access, so "0" or "2" gives true.
     */
    public boolean handleIsHasAuthority() {
        if (StringUtils.isStringEmpty(mIsEdit)){
            return false;
        }
        if (mIsEdit.equals("1")){
            return false;
        }
        return true;
    }

    /**
     * Pull-to-refresh just reloads the sheet; the scroll view's refresh state is ended in
     * loadData's success or failure callback.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Events 1011, 1012 and 1013 all cause a full reload, so changes saved on other screens
        // appear here when the user returns. Any other code is ignored.
        switch (eventCenter.getEventCode()) {
            case 1011:
            case 1012:
            case 1013:
                loadData();
                break;
        }
    }

    /**
     * Fetches the whole sheet and rebuilds every section from it, so each caller gets a full
     * refresh and no partial update.
     */
    private void loadData() {
        DeviceRequestApi.getPatrolCartInfo(xjdId, new BaseRequestApi.ResponseMoldel<DeviceXJDDetailModel>() {

            // A token failure does nothing here, including the scroll view's refresh state.
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(DeviceXJDDetailModel model) {
                // A null model leaves every field and list as it was.
                if (model != null) {
                    mModel=model;
                    txtTitle.setText(model.getName());
                    txtTitleBarTitle.setText(model.getName());

                    txtXjyPerson.setText(model.getInspector());
                    txtXjDate.setText(model.getInspectTime());
                    txtXjdNumber.setText(model.getNumber());
                    txtXjdCompany.setText(model.getInspectCompany());

                    // Each section is cleared, refilled from the model, and then its adapter is
                    // told via dataSetChange. Clearing first means entries deleted on the server
                    // disappear instead of piling up across reloads.
                    patrolContentModelList.clear();
                    patrolContentModelList.addAll(model.getPatrolContentList());
                    deviceXJDDetailMaintenanceAdapter.dataSetChange();

                    deviceXJDDetailProblemList.clear();
                    deviceXJDDetailProblemList.addAll(model.getPatrolProblemList());
                    deviceXJDDetailProblemAdapter.dataSetChange();

                    deviceXJDDetailXczgList.clear();
                    deviceXJDDetailXczgList.addAll(model.getPatrolImproveList());
                    deviceXJDDetailXczgAdapter.dataSetChange();

                    deviceXJDFutureWorkList.clear();
                    deviceXJDFutureWorkList.addAll(model.getPfiList());
                    deviceXJDFutureWorkAdapter.dataSetChange();

                    // Ends the refresh only after all four lists are updated.
                    scrollView.stopRefresh();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the refresh is stopped, but the lists keep their old contents and no
                // message is shown.
                scrollView.stopRefresh();
            }
        });
    }

    /**
     * Routes every registered click by view id. The three add branches build the same dialog
     * layout and differ only in the title text and in which save method they call.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_contain_problem_add) {
            // The dialog is built from layout_contain_of_problem_add, and DoView wires its close
            // and add buttons once the view is inflated.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_contain_of_problem_add,
                    0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, final View itemView) {
                            itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            ((TextView) itemView.findViewById(R.id.txt_box_title)).setText("添加存在问题");
                            itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Both title and content must be non-empty before anything is
                                    // sent; each failed check shows a toast and keeps the dialog
                                    // open.
                                    if (StringUtils.isStringEmpty(((EditText) itemView.findViewById(R.id.et_item_title)).getText().toString())) {
                                        mToast.showMessage("请添加标题", 0);
                                        return;
                                    }
                                    if (StringUtils.isStringEmpty(((EditText) itemView.findViewById(R.id.et_item_value)).getText().toString())) {
                                        mToast.showMessage("请添加内容", 0);
                                        return;
                                    }
                                    // The dialog is passed down so it is dismissed only once the
                                    // save succeeds, and stays open with its text if the save
                                    // fails.
                                    saveOrUnpdateCZWT(((EditText) itemView.findViewById(R.id.et_item_title)).getText().toString(),
                                            ((EditText) itemView.findViewById(R.id.et_item_value)).getText().toString()
                                            , dialog);
                                }
                            });
                        }

                    });
        } else if (view.getId() == R.id.txt_xczg_work_add) {
            // Same dialog as the branch above, but it saves through saveOrUpdateImprove.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_contain_of_problem_add,
                    0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, final View itemView) {
                            itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            ((TextView) itemView.findViewById(R.id.txt_box_title)).setText("添加现场整改工作");
                            itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (StringUtils.isStringEmpty(((EditText) itemView.findViewById(R.id.et_item_title)).getText().toString())) {
                                        mToast.showMessage("请添加标题", 0);
                                        return;
                                    }
                                    if (StringUtils.isStringEmpty(((EditText) itemView.findViewById(R.id.et_item_value)).getText().toString())) {
                                        mToast.showMessage("请添加内容", 0);
                                        return;
                                    }
                                    saveOrUpdateImprove(((EditText) itemView.findViewById(R.id.et_item_title)).getText().toString(),
                                            ((EditText) itemView.findViewById(R.id.et_item_value)).getText().toString()
                                            , dialog);
                                }
                            });
                        }

                    });
        } else if (view.getId() == R.id.txt_future_work_add) {
            // Same dialog again, but it saves through saveOrUpdateFutureImprove.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_contain_of_problem_add,
                    0.5f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, final View itemView) {
                            itemView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            ((TextView) itemView.findViewById(R.id.txt_box_title)).setText("添加日后整改工作");
                            itemView.findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (StringUtils.isStringEmpty(((EditText) itemView.findViewById(R.id.et_item_title)).getText().toString())) {
                                        mToast.showMessage("请添加标题", 0);
                                        return;
                                    }
                                    if (StringUtils.isStringEmpty(((EditText) itemView.findViewById(R.id.et_item_value)).getText().toString())) {
                                        mToast.showMessage("请添加内容", 0);
                                        return;
                                    }
                                    saveOrUpdateFutureImprove(((EditText) itemView.findViewById(R.id.et_item_title)).getText().toString(),
                                            ((EditText) itemView.findViewById(R.id.et_item_value)).getText().toString()
                                            , dialog);
                                }
                            });
                        }

                    });
        } else if (view.getId() == R.id.txt_maintenance_eidt) {
            // Maintenance content is edited on its own screen, keyed only by the sheet id.
            DeviceXJDMaintenanceOfContentEditActivity.actionStart(mContext, xjdId);
        } else if (view.getId() == R.id.txt_edit) {
            // Passes the device id and the last loaded model so the information screen can start
            // from the current values.
            DeviceXJDInformationEditActivity.actionStart(mContext,mDeviceId,mModel);
        }else if (view.getId()==R.id.iv_back){
            finish();
        }else if (view.getId()==R.id.rl_export_operation){//导出巡检单
            // Export dialog: the user enters an email address and the sheet is sent there by the
            // server.
            ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_devicelib_export_email,
                    0.45f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                        @Override
                        public void DoView(final Dialog dialog, final View itemView) {
                            ((TextView) itemView.findViewById(R.id.txt_define)).setText(Html.fromHtml("<font color='#F5A623'>注：</font>" +
                                    mContext.getResources().getString(R.string.devicelib_exprot_message_1)));
                            // The EditText is final so the export click handler below can read it
                            // when it runs.
                            final EditText editText= (EditText) itemView.findViewById(R.id.et_email);
                            itemView.findViewById(R.id.txt_export).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only an empty field is rejected here; any non-empty text is
                                    // sent as the address.
                                    if (TextUtils.isEmpty(editText.getText().toString())) {
                                        mToast.showMessage("请填写邮箱地址", 0);
                                        return;
                                    }
                                    // The "exporting" toast is shown and the dialog closed right
                                    // after the request starts, without waiting for the reply;
                                    // exportPatrolCartInfo reports the result in a second toast.
                                    mToast.showMessage(mContext.getResources().getString(R.string.devicelib_exproting_email_message), 0);
                                    exportPatrolCartInfo(editText.getText().toString());
                                    dialog.cancel();
                                }
                            });
                            itemView.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.cancel();
                                }
                            });
                        }
                    });
        }else if (view.getId()==R.id.rl_export_delete){//删除巡检单确认
           // The delete row is always visible, so the permission check happens here. Without it
           // the toast is shown and no dialog opens.
           if (handleIsHasAuthority()){
               ShowDialogUtils.showEmptyDialog(this, false, R.layout.layout_dialog_device_view,
                       0.25f, 0.77f, new ShowDialogUtils.EmptyDialoglistener() {
                           @Override
                           public void DoView(final Dialog dialog, final View itemView) {
                               ((TextView) itemView.findViewById(R.id.title_tv)).setText("您要删除此巡检单吗？");
                               itemView.findViewById(R.id.cancle_tv).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       dialog.cancel();
                                   }
                               });
                               itemView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       // The dialog is closed before the request starts, so the
                                       // confirm button cannot be pressed twice for one dialog.
                                       dialog.cancel();
                                       deletePatrolCart();
                                   }
                               });
                           }
                       });
           }else{
               mToast.showMessage(R.string.devicelib_only_look_message_info,0);
           }
        }
    }

    //导出巡检单
    private void exportPatrolCartInfo(String email) {
        // Asks the server to email the sheet to the given address. The toast shows success, or the
        // server's own message on failure.
        DeviceRequestApi.exportPatrolCartInfo(xjdId, email, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                mToast.showMessage("导出成功请到邮箱查看",0);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg,0);
            }
        });
    }

    //删除巡检单
    private void deletePatrolCart() {
        // Deletes the sheet on the server; this screen changes only when the request succeeds.
        DeviceRequestApi.deletePatrolCart(xjdId, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String s) {
                mToast.showMessage("删除成功",0);
                // Posts event 1014 before finishing, so other EventBus subscribers can react to
                // the deletion.
                EventBus.getDefault().post(new EventCenter(1014));
                // The screen closes only after the server confirms; on failure it stays open and
                // shows the server's message.
                finish();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, final String msg) {
                mToast.showMessage(msg,0);
            }
        });
    }

    //保存/修改--存在问题
    private void saveOrUnpdateCZWT(String title, String content, final Dialog dialog) {
        // Adds an entry to the first section; the fourth argument is null, so no existing item id
        // is sent with the new title and content.
        DeviceRequestApi.saveOrUpdate(xjdId, title, content, null, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String model) {
                // On success the dialog closes and loadData refetches the whole sheet, so the new
                // entry comes from the server response.
                dialog.dismiss();
                mToast.showMessage("添加成功", 0);
                loadData();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server message is shown and the dialog stays open with its text,
                // so the user can retry.
                mToast.showMessage(msg, 0);
            }
        });
    }


    //保存/修改--现场整改工作
    private void saveOrUpdateImprove(String title, String content, final Dialog dialog) {
        // Same flow as saveOrUnpdateCZWT, but for the second section through saveOrUpdateImprove,
        // again with a null fourth argument.
        DeviceRequestApi.saveOrUpdateImprove(xjdId, title, content, null, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String model) {
                dialog.dismiss();
                mToast.showMessage("添加成功", 0);
                loadData();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 0);
            }
        });
    }

    //添加/修改日后整改工作
    private void saveOrUpdateFutureImprove(String title, String content, final Dialog dialog) {
        // Same flow for the third section through saveOrUpdateFutureImprove, also with a null
        // fourth argument.
        DeviceRequestApi.saveOrUpdateFutureImprove(xjdId, title, content, null, new BaseRequestApi.ResponseMoldel<String>() {

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(String model) {
                dialog.dismiss();
                mToast.showMessage("添加成功", 0);
                loadData();
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 0);
            }
        });
    }

    /**
     * Fades the title bar in as the page scrolls through a band of 120 dp minus the bar's own
     * height. For example, with a 150 px bar and 120 dp at 360 px, maxScrollY is 210; at t = 105,
     * alphaPercentage is 0.5 and alpha is 127.
     */
    @Override
    public void onScrollChanged(VScrollView scrollView, int l, int t, int oldl, int oldt, float percentage, boolean isBottom) {
        // The bar's measured height is read on each callback, so the band follows the bar's
        // current layout.
        float titleHeight = llTitleBar.getMeasuredHeight();
        float mIosBannerHeight = DensityUtils.dip2px(mContext, 120);
        float maxScrollY = mIosBannerHeight - titleHeight;
        float alphaPercentage;
        // At or above the top the bar is fully clear, the light back icon is used, and the bar
        // title is hidden, matching the state set in initViewsAndEvents.
        if (t <= 0) {
            StatusBarUtil.transparencyBar(this);
            llTitleBar.getBackground().mutate().setAlpha(0);
            ivBack.setImageResource(R.drawable.titlebar_left);
            txtTitleBarTitle.setVisibility(View.INVISIBLE);
        } else if (t <= maxScrollY) {
            alphaPercentage = t / maxScrollY;
            int alpha = (int) (255 * alphaPercentage);
            llTitleBar.getBackground().mutate().setAlpha(alpha);

            StatusBarUtil.transparencyBar(this);
        } else {
            // Past the band the bar is fully opaque and shows the dark back icon and the title.
            // The status bar gets a solid color and dark mode so its icons stay readable.
            llTitleBar.getBackground().setAlpha(255);
            ivBack.setImageResource(R.drawable.titlebar_left_black);
            txtTitleBarTitle.setVisibility(View.VISIBLE);

            StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_devicelib_transparent_color,R.color.haoyigong_devicelib_while_color_pacth);
            StatusBarUtil.StatusBarDarkMode(this);
        }
    }
}
