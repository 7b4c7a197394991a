/*
 * Edits the repair-result step of a repair record: a post-repair status picked from a bottom-sheet
 * list plus four fee fields, which it then submits through DeviceRequestApi.updateRepairOrder. A
 * RepairCartInfoModel passed in through newInstance pre-fills the fields and swaps the bottom
 * previous/next bar for a title bar. Each time the fragment becomes visible it reads the record id
 * and the parts total from its host, which must be an AddEditRepairRecordActivity, because the
 * parts fee is worked out there rather than typed here. Submission is refused until a status id is
 * set, and a successful submit finishes the host activity.
 */
package com.torsarex.app.devicelib.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torsarex.app.devicelib.DeviceRequestApi;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ListCodeModel;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.model.RepairOrderModel;
import com.torsarex.app.devicelib.ui.activity.AddEditRepairRecordActivity;
import com.torsarex.app.devicelib.ui.activity.ServiceCardDetailsActivity;
import com.torsarex.app.devicelib.ui.adapter.BottomSheetAdapter;
import com.torsarex.app.devicelib.utils.CashierInputFilter;
import com.torsarex.app.devicelib.utils.DialogUtils;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;

public class MaintenanceResultFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Refreshed from the host on every visibility callback, and passed to
     * ServiceCardDetailsActivity after a successful submit.
     */
    private String rpId="";
    public static final int RESULT_OK = -1;

    private EditText statusAfterMaintenanceEt;
    private EditText manHourFeeEt;
    private EditText accessoriesCostEt;
    private EditText trafficExpenseEt;
    private EditText otherChargesEt;
    /**
     * Read from the host on each visibility callback; only a non-empty value overwrites the
     * accessories field, so a fee loaded from the model stays when the host has no total.
     */
    private String partsTotalPrice;//配件费
    /**
     * Id sent to the server as the post-repair status; an empty string means nothing was chosen,
     * which blocks both the next button and save().
     */
    private String statusAfterMaintenanceID="";

    private View bottomLl,titleLl;

    private RepairCartInfoModel model;

    /**
     * Set by save(); when true, a successful submit only finishes the activity and does not open
     * the service card details.
     */
    private boolean isSave=false;

    /**
     * The model may be null, and initData treats null as the mode with no pre-filled record.
     */
    public static MaintenanceResultFragment newInstance(RepairCartInfoModel model) {
        MaintenanceResultFragment fragment = new MaintenanceResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("model",model);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_maintenance_result;
    }

    @Override
    protected void initViewsAndEvents() {
        model= (RepairCartInfoModel) getArguments().getSerializable("model");
        $(R.id.previous_step_tv,this);
        $(R.id.next_step_tv,this);
        bottomLl=$(R.id.bottom_ll);
        titleLl=$(R.id.title_ll);
        $(R.id.status_after_maintenance_ll,this);
        // Both the row and its EditText get the click listener, so tapping the text box opens the
        // status picker.
        statusAfterMaintenanceEt=(EditText) $(R.id.status_after_maintenance_et,this);
        manHourFeeEt=(EditText) $(R.id.man_hour_fee_et);
        // The parts-fee field is clickable only so it can show a toast that the parts fee is
        // calculated automatically.
        accessoriesCostEt=(EditText) $(R.id.accessories_cost_et,this);
        trafficExpenseEt=(EditText) $(R.id.traffic_expense_et);
        otherChargesEt=(EditText) $(R.id.other_charges_et);

        // One filter array is shared by the three hand-typed fee fields, capping input at 10
        // characters; the parts-fee field is left out because its value comes from the model or
        // the host.
        InputFilter[] filters = {new CashierInputFilter(10),new InputFilter.LengthFilter(10)};
        manHourFeeEt.setFilters(filters);
        trafficExpenseEt.setFilters(filters);
        otherChargesEt.setFilters(filters);

        initData();
    }

    private void initData() {
        // With no model, the bottom bar with previous/next is shown and the title hidden; with a
        // model, the bar is hidden, the title shown and every field filled from it.
        if (model==null){
            bottomLl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
        }else {
            bottomLl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            statusAfterMaintenanceEt.setText(model.getRepairStatusName());
            // Copying the stored status id lets an existing record pass the required-status check
            // without the user picking it again.
            statusAfterMaintenanceID=model.getRepairStatusId();

            manHourFeeEt.setText(model.getHourFee());
            accessoriesCostEt.setText(model.getPartFee());
            trafficExpenseEt.setText(model.getTrafficFee());
            otherChargesEt.setText(model.getOtherFee());
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        rpId= ((AddEditRepairRecordActivity) getActivity()).getId();
        partsTotalPrice= ((AddEditRepairRecordActivity) getActivity()).getPartsTotalPrice();
        if (!TextUtils.isEmpty(partsTotalPrice)){
            accessoriesCostEt.setText(partsTotalPrice);
        }
    }

    @Override
    protected void onUserVisible() {
        // Repeats the first-visible read, so a parts total that changed on another step is picked
        // up when the user comes back to this one.
        rpId= ((AddEditRepairRecordActivity) getActivity()).getId();
        partsTotalPrice= ((AddEditRepairRecordActivity) getActivity()).getPartsTotalPrice();
        if (!TextUtils.isEmpty(partsTotalPrice)){
            accessoriesCostEt.setText(partsTotalPrice);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.previous_step_tv) {
            ((AddEditRepairRecordActivity) getActivity()).switchNext(AddEditRepairRecordActivity.ACCESSORIES_INFORMATION);
        } else if (viewId == R.id.next_step_tv) {
            // The same check runs in save(), so neither path sends an order without a status.
            if (StringUtils.isStringEmpty(statusAfterMaintenanceID)){
                mToast.showMessage("请选择维修后状态",Toast.LENGTH_SHORT);
                return;
            }
            updateRepairOrder();
        } else if (viewId == R.id.status_after_maintenance_ll || viewId == R.id.status_after_maintenance_et) {
            // The dialog receives the current id as its selection; it fills its list through
            // getListCode with the "wxzt" code, and a pick stores the id and shows the name.
            new DialogUtils().showBottomSheetDialog(mContext, "维修后状态", statusAfterMaintenanceID, new DialogUtils.DialogUtilsListener() {
                @Override
                public void LoadData(MultiStateView multiStateView, BottomSheetAdapter adapter) {
                    getListCode(multiStateView,adapter,"wxzt");
                }
                @Override
                public void selectModel(ListCodeModel.DictionariesModel model) {
                    statusAfterMaintenanceID=model.getId();
                    statusAfterMaintenanceEt.setText(model.getName());
                }
            });
        } else if (viewId == R.id.accessories_cost_et) {
            mToast.showMessage("配件费自动计算",Toast.LENGTH_SHORT);
        }
    }

    /** 修改维修单 */
    private void updateRepairOrder() {
        mDialog.showLoadingDialog();
        // Only the record id, the status id and the four fee strings carry data, and the fees are
        // sent as typed, possibly empty; every other positional argument is an empty string.
        DeviceRequestApi.updateRepairOrder("2",((AddEditRepairRecordActivity) getActivity()).getId(),"","","",
                "","","","","","","", "", "",statusAfterMaintenanceID,manHourFeeEt.getText().toString(),
                accessoriesCostEt.getText().toString(), trafficExpenseEt.getText().toString(), otherChargesEt.getText().toString(), new BaseRequestApi.ResponseMoldel<RepairOrderModel>() {
            @Override
            public void onSuccess(RepairOrderModel data) {
                // Closes the loading dialog and the host activity, then opens the details screen
                // for rpId unless the submit came from save().
                mDialog.closeDialog();
                ((Activity) mContext).finish();
                if (!isSave){
                    ServiceCardDetailsActivity.actionStart(mContext, rpId, "0");
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure the screen stays open with the server message shown, so the user can
                // correct the fields and submit again.
                mDialog.closeDialog();
                mToast.showMessage(message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /**
     * Sets the picker's view to the loading state, fetches the code list for the given tip, then
     * shows the content and fills the adapter, or shows the error state.
     */
    private void getListCode(final MultiStateView multiStateView, final BottomSheetAdapter adapter, String tip) {
        // 3: loading, 0: content, 1: error
        multiStateView.setViewState(3);
        DeviceRequestApi.getRepairListCode(tip, new BaseRequestApi.ResponseMoldel<ListCodeModel>() {
            @Override
            public void onSuccess(ListCodeModel data) {
                multiStateView.setViewState(0);
                adapter.setList(data.getList());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
    /**
     * Lets code outside the fragment submit the step: it applies the same status check as the next
     * button but sets isSave first, so a success does not open the details screen.
     */
    public void  save(){
        isSave=true;
        if (StringUtils.isStringEmpty(statusAfterMaintenanceID)){
            mToast.showMessage("请选择维修后状态",Toast.LENGTH_SHORT);
            return;
        }
        updateRepairOrder();
    }
}
