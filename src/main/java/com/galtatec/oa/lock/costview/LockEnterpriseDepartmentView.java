/*
 * Form for locking a missing archive item by department. It collects an enterprise name, a product
 * line and a department picked from dictionary lists, and a lock reason, and returns them as a
 * SaveProjectArchiveLackModule with lack type 5. Construction inflates the layout, wires the views
 * and starts two dictionary requests that fill the product line and department lists. Name edits
 * and picks from either list re-run a lock check once the name and both ids are present, and its
 * callback sets isLocking. getData runs checkData first and yields null after a toast; setData
 * fills the form from a saved record.
 */
package com.galtatec.oa.lock.costview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目下档缺项锁定 - 部门
 */
public class LockEnterpriseDepartmentView extends LinearLayout {
    /**
     * setDataChangeView casts this context to AppCompatActivity, so the view must be created with
     * one.
     */
    private Context mContext;
    private CustomToast mToast;
    private LinearLayout ll_lock_product_line_type, ll_archive_department_view;
    private TextView tv_lock_product_line_type, tv_archive_department_txt;
    private EditText et_lock_product_line_name, et_expert_desc;
    /**
     * Parent hook that clearFocusableView calls with type 5 whenever a picker row is tapped; it
     * may stay null.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public OnClickCallBackListener getOnClickCallBackListener() {
        return onClickCallBackListener;
    }
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }


    /**
     * Record id, empty until setData sets it; it is sent both in getData and with every lock
     * check.
     */
    private String id = "";
    /**
     * Id of the chosen product line, paired with the name shown in tv_lock_product_line_type;
     * checkData requires both to be non-empty.
     */
    private String archiveProductLineId = "";
    /**
     * Starts empty and is replaced by the dictionary response, so taps on the product line row do
     * nothing until that response arrives.
     */
    private List<CommonProjectListModule.ResultDTO> productLineList = new ArrayList<>();

    /**
     * Id of the chosen department, paired with the name shown in tv_archive_department_txt;
     * checkData requires both.
     */
    private String archiveDepartmentId = "";
    /**
     * Filled only by the department dictionary response; on failure it stays empty and the
     * department row ignores taps.
     */
    private List<CommonProjectListModule.ResultDTO> contactDepartmentList = new ArrayList<>();

    /**
     * Result of the latest completed lock check: true when its callback reported type 2. checkData
     * refuses to build data while it is true.
     */
    private boolean isLocking = false;


    /**
     * Delegates to the two-argument constructor, which stores the context and inflates the layout.
     */
    public LockEnterpriseDepartmentView(Context context) {
        this(context, null);
    }

    public LockEnterpriseDepartmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LockEnterpriseDepartmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LockEnterpriseDepartmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the layout into this LinearLayout first, because findViewId looks the child views
     * up inside it.
     */
    private void initView() {
        inflate(mContext, R.layout.view_loack_enterprise_department, this);
        findViewId();
    }

    /**
     * A null module only sets the id. The name is set before the ids, so the text watcher fired by
     * that setText runs its lock check with the ids held before this call.
     */
    public void setData(String id, SaveProjectArchiveLackModule saveProjectArchiveLackModule) {
        this.id = id;
        if (saveProjectArchiveLackModule != null) {
            et_lock_product_line_name.setText(saveProjectArchiveLackModule.getArchiveName());//企业名称
            archiveProductLineId = saveProjectArchiveLackModule.getArchiveProductline();//产品线
            tv_lock_product_line_type.setText(saveProjectArchiveLackModule.getArchiveProductlineName());//产品线名称
            archiveDepartmentId = saveProjectArchiveLackModule.getArchiveDepartment();//部门
            tv_archive_department_txt.setText(saveProjectArchiveLackModule.getArchiveDepartmentName());//部门名称
            et_expert_desc.setText(saveProjectArchiveLackModule.getLackReason());//锁定理由
        }
    }

    /**
     * Returns null when checkData fails. Otherwise it builds a new module from the trimmed texts
     * and the stored ids; the product line and department names are not copied, only their ids.
     */
    public SaveProjectArchiveLackModule getData() {
        if (!checkData()) return null;

        SaveProjectArchiveLackModule saveProjectArchiveLackModule = new SaveProjectArchiveLackModule();
        saveProjectArchiveLackModule.setId(id);
        saveProjectArchiveLackModule.setArchiveName(et_lock_product_line_name.getText().toString().trim());//企业名称
        saveProjectArchiveLackModule.setLackType("5");//锁定类型 3：沟通企业；4：产品线；5：部门
        saveProjectArchiveLackModule.setArchiveProductline(archiveProductLineId);//产品线
        saveProjectArchiveLackModule.setArchiveDepartment(archiveDepartmentId);//部门
        saveProjectArchiveLackModule.setLackReason(et_expert_desc.getText().toString().trim());//锁定理由

        return saveProjectArchiveLackModule;
    }

    /**
     * Stops at the first failure and shows one toast for one second. Example: name "Acme", product
     * line picked, department text empty gives the department prompt and false, without reaching
     * the reason or the lock state.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(et_lock_product_line_name.getText().toString().trim())) {
            mToast.showMessage("请输入企业名称", 1000);
            return false;
        }
        // Both the shown name and the id must be set; a record restored with a null id still fails
        // here, since TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(tv_lock_product_line_type.getText().toString().trim()) || TextUtils.isEmpty(archiveProductLineId)) {
            mToast.showMessage("请选择产品线", 1000);
            return false;
        }
        if (TextUtils.isEmpty(tv_archive_department_txt.getText().toString().trim()) || TextUtils.isEmpty(archiveDepartmentId)) {
            mToast.showMessage("请选择部门", 1000);
            return false;
        }
        if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return false;
        }
        // Checked after every field prompt, and it reflects only the latest lock check that has
        // completed.
        if (isLocking) {
            mToast.showMessage("该资源已被锁定", 1000);
            return false;
        }

        return true;
    }

    /**
     * Runs after inflate: it creates the toast, finds the children, wires the listeners, and only
     * then starts the dictionary loads.
     */
    private void findViewId() {
        mToast = new CustomToast(mContext);
        ll_lock_product_line_type = findViewById(R.id.ll_lock_product_line_type);
        tv_lock_product_line_type = findViewById(R.id.tv_lock_product_line_type);
        et_lock_product_line_name = findViewById(R.id.et_lock_product_line_name);
        et_expert_desc = findViewById(R.id.et_expert_desc);
        ll_archive_department_view = findViewById(R.id.ll_archive_department_view);
        tv_archive_department_txt = findViewById(R.id.tv_archive_department_txt);

        et_lock_product_line_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence edit, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence edit, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Fires after every change, including setText from setData, so each keystroke can
                // send a lock check with the current ids.
                setDataChangeView(edit.toString().trim(), archiveProductLineId, archiveDepartmentId, null);
            }
        });

        ll_lock_product_line_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Notifies the parent and drops edit focus before the picker opens.
                clearFocusableView();

                // Until the dictionary request succeeds, a tap does nothing; this row starts no
                // reload.
                if (productLineList.isEmpty()) return;

                // Passes the list, the current product line id and the title to the shared picker
                // dialog.
                CommonAlertDialog.showDialogProjectIncomeType(mContext, productLineList, archiveProductLineId, "请选择产品线", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String dtoId, int dtoPos, String dtoName, boolean isSubmit, Object data) {
                        // The picked item replaces both the id and the shown name, then the lock
                        // check re-runs with the new combination.
                        archiveProductLineId = dtoId;
                        tv_lock_product_line_type.setText(dtoName);


                        setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId, archiveDepartmentId, null);
                    }
                });
            }
        });
        ll_archive_department_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                clearFocusableView();

                // Same rule as the product line row: an empty department list makes the tap a
                // no-op.
                if (contactDepartmentList.isEmpty()) return;

                CommonAlertDialog.showDialogProjectIncomeType(mContext, contactDepartmentList, archiveDepartmentId, "请选择部门", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String dtoId, int dtoPos, String dtoName, boolean isSubmit, Object data) {
                        // Stores the picked department and re-checks the lock with the current
                        // name and product line.
                        archiveDepartmentId = dtoId;
                        tv_archive_department_txt.setText(dtoName);

                        setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId, archiveDepartmentId, null);
                    }
                });
            }
        });

        LoadEnterpriseData();
    }

    /**
     * Two independent requests. Each success replaces its list with the response result, while
     * failures and token failures leave the lists as they were.
     */
    private void LoadEnterpriseData() {
        OARequestApi.getSysDictByParentCode("CONTACT_PRODUCTLINE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule projectListModule) {
                productLineList = projectListModule.getResult();
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        // Same request with the department dictionary code; it can finish before or after the
        // product line request.
        OARequestApi.getSysDictByParentCode("CONTACT_USER_DEPARTMENT", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule projectListModule) {
                contactDepartmentList = projectListModule.getResult();
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Calls the server lock check only when the enterprise name and both ids are all present.
     * Otherwise isLocking keeps its previous value.
     */
    private void setDataChangeView(String enterprise, String product, String department, List<SetAreaListModule> areaList) {
        if (TextUtils.isEmpty(enterprise) ||
                TextUtils.isEmpty(product) ||
                TextUtils.isEmpty(department)) {
            return;
        }


        // The cast requires an AppCompatActivity context. Callback type 2 sets isLocking and any
        // other type clears it, so a later check with a changed name, product line or department
        // can lift the block.
        RequestHelp.assertArchiveLack((AppCompatActivity) mContext, "5", id, enterprise, product, department, areaList, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String dtoId, int dtoPos, String dtoName, boolean isSubmit, Object data) {
                if (type ==2) {
                    isLocking = true;
                } else {
                    isLocking = false;
                }
            }
        });
    }


    /**
     * Sends type 5 with empty values to the parent listener when one is set, then clears focus
     * from both edits and from this view.
     */
    private void clearFocusableView(){
        if (onClickCallBackListener != null ){
            onClickCallBackListener.OnClickButton(5,"",0,"",false,null);
        }

        et_lock_product_line_name.clearFocus();
        et_expert_desc.clearFocus();
        clearFocus();
    }

}
