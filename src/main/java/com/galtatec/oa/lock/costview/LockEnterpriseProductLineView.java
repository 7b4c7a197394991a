/*
 * Form for locking a missing archive item by product line. It collects an enterprise name, a
 * product line picked from a dictionary list and a reason, and returns them as a
 * SaveProjectArchiveLackModule with lack type 4. Every constructor inflates the layout and wires
 * the views, and construction starts the product line dictionary request. Name edits and product
 * line picks re-run a lock check once the name and the product line id are both set, with an empty
 * department. getData validates through checkData and yields null after a toast; setData fills the
 * form from a saved record.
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
 * 项目下档缺项锁定 - 产品线
 */
public class LockEnterpriseProductLineView extends LinearLayout {
    /**
     * setDataChangeView casts this context to AppCompatActivity, so the view must be created with
     * one.
     */
    private Context mContext;
    private CustomToast mToast;
    private LinearLayout ll_lock_product_line_type;
    private TextView tv_lock_product_line_type;
    private EditText et_lock_product_line_name, et_expert_desc;
    /**
     * Parent hook that clearFocusableView calls with type 5 when the product line row is tapped;
     * it may stay null.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public OnClickCallBackListener getOnClickCallBackListener() {
        return onClickCallBackListener;
    }
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }


    /**
     * Record id, empty until setData sets it; it is sent in getData and with every lock check.
     */
    private String id = "";
    /**
     * Id of the chosen product line, paired with the name in tv_lock_product_line_type; checkData
     * requires both.
     */
    private String archiveProductLineId = "";
    /**
     * The dictionary response replaces this list. While it is empty, a tap on the product line row
     * requests it again.
     */
    private List<CommonProjectListModule.ResultDTO> productLineList = new ArrayList<>();

    /**
     * Set from each lock check's callback: true when it reports type 2, false for any other type.
     */
    private boolean isLocking = false;


    /**
     * Delegates to the two-argument constructor, which stores the context and inflates the layout.
     */
    public LockEnterpriseProductLineView(Context context) {
        this(context, null);
    }

    public LockEnterpriseProductLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LockEnterpriseProductLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public LockEnterpriseProductLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout before findViewId, which looks the child views up inside it.
     */
    private void initView() {
        inflate(mContext, R.layout.view_loack_enterprise_product_line, this);
        findViewId();
    }

    /**
     * A null module only sets the id. The name is set before the product line id, so the watcher
     * fired by that setText checks with the previous id.
     */
    public void setData(String id, SaveProjectArchiveLackModule saveProjectArchiveLackModule) {
        this.id = id;
        if (saveProjectArchiveLackModule!=null) {
            et_lock_product_line_name.setText(saveProjectArchiveLackModule.getArchiveName());//企业名称
            archiveProductLineId = saveProjectArchiveLackModule.getArchiveProductline();//产品线
            tv_lock_product_line_type.setText(saveProjectArchiveLackModule.getArchiveProductlineName());//产品线名称
            et_expert_desc.setText(saveProjectArchiveLackModule.getLackReason());//锁定理由
        }
    }

    /**
     * Returns null when checkData fails. Otherwise it copies the id, the trimmed name, the product
     * line id and the trimmed reason; the product line name and any department are not set.
     */
    public SaveProjectArchiveLackModule getData() {
        if (!checkData()) return null;

        SaveProjectArchiveLackModule saveProjectArchiveLackModule = new SaveProjectArchiveLackModule();
        saveProjectArchiveLackModule.setId(id);
        saveProjectArchiveLackModule.setLackType("4");//锁定类型 3：沟通企业；4：产品线
        saveProjectArchiveLackModule.setArchiveName(et_lock_product_line_name.getText().toString().trim());
        saveProjectArchiveLackModule.setArchiveProductline(archiveProductLineId);
        saveProjectArchiveLackModule.setLackReason(et_expert_desc.getText().toString().trim());

        return saveProjectArchiveLackModule;
    }

    /**
     * Stops at the first failure with a one-second toast. Example: name "Acme" and a picked
     * product line with an empty reason returns false with the reason prompt.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(et_lock_product_line_name.getText().toString().trim())) {
            mToast.showMessage("请输入企业名称", 1000);
            return false;
        }
        // Both the shown name and the id must be set; a null id from setData fails, since
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(tv_lock_product_line_type.getText().toString().trim()) || TextUtils.isEmpty(archiveProductLineId)) {
            mToast.showMessage("请选择产品线", 1000);
            return false;
        }
        if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return false;
        }

        return true;
    }

    /**
     * Runs after inflate: it creates the toast, finds the children, wires the listeners, then
     * starts the dictionary load.
     */
    private void findViewId() {
        mToast = new CustomToast(mContext);
        tv_lock_product_line_type = findViewById(R.id.tv_lock_product_line_type);
        et_lock_product_line_name = findViewById(R.id.et_lock_product_line_name);
        ll_lock_product_line_type = findViewById(R.id.ll_lock_product_line_type);
        et_expert_desc = findViewById(R.id.et_expert_desc);

        et_lock_product_line_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence edit, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence edit, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Fires after every change, including setText from setData; an empty department is
                // passed because this form has none.
                setDataChangeView(edit.toString().trim(), archiveProductLineId, "", null);
            }
        });

        ll_lock_product_line_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Notifies the parent and drops edit focus before anything else happens on the
                // tap.
                clearFocusableView();

                // While the list is empty, this tap only starts a new request and shows no picker;
                // a tap after the response arrives opens it.
                if (productLineList.isEmpty()) {
                    LoadEnterpriseData();
                    return;
                }

                CommonAlertDialog.showDialogProjectIncomeType(mContext, productLineList, archiveProductLineId, "请选择产品线", true, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int type, String dtoId, int dtoPos, String dtoName, boolean isSubmit, Object data) {
                        // The picked item replaces both the id and the shown name, then the lock
                        // check re-runs with the new product line.
                        archiveProductLineId = dtoId;
                        tv_lock_product_line_type.setText(dtoName);


                        setDataChangeView(et_lock_product_line_name.getText().toString().trim(), archiveProductLineId, "", null);
                    }
                });
            }
        });

        LoadEnterpriseData();
    }

    /**
     * A failed request shows its message and leaves the list empty.
     */
    private void LoadEnterpriseData() {
        OARequestApi.getSysDictByParentCode("CONTACT_PRODUCTLINE", new BaseRequestApi.ResponseMoldel<CommonProjectListModule>() {
            @Override
            public void onSuccess(CommonProjectListModule projectListModule) {
                // Replaces the list rather than appending to it, so repeated loads from several
                // taps never duplicate entries.
                productLineList = projectListModule.getResult();
            }

            @Override
            public void onFailure(int i, String s) {
                mToast.showMessage(s, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Returns without a request if the enterprise name or product line is empty; this form has no
     * department or areas.
     */
    private void setDataChangeView(String enterprise, String product, String department, List<SetAreaListModule> areaList) {
        if (TextUtils.isEmpty(enterprise) ||
                TextUtils.isEmpty(product)) {
            return;
        }


        // The cast requires an AppCompatActivity context. Callback type 2 sets isLocking and any
        // other type clears it.
        RequestHelp.assertArchiveLack((AppCompatActivity) mContext, "4", id, enterprise, product, department, areaList, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String dtoId, int dtoPos, String dtoName, boolean isSubmit, Object data) {
                if (type == 2) {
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
