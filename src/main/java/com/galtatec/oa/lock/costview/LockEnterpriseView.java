/*
 * Form for locking a missing archive item by the contacted enterprise alone. It collects an
 * enterprise name and a reason and returns them as a SaveProjectArchiveLackModule with lack type
 * 3. Every constructor inflates the layout and wires the two edits. Each change of the name runs a
 * lock check with an empty product line, an empty department and no areas, and the callback
 * records the result in isLocking. getData validates through checkData and yields null after a
 * toast when the name or reason is empty; setData fills both edits from a saved record.
 */
package com.galtatec.oa.lock.costview;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.help.RequestHelp;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.SetAreaListModule;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.List;

/**
 * 项目下档缺项锁定 - 沟通企业
 */
public class LockEnterpriseView extends LinearLayout {
    /**
     * setDataChangeView casts this context to AppCompatActivity, so the view must be created with
     * one.
     */
    private Context mContext;
    private CustomToast mToast;
    private EditText et_enterprise_name, et_expert_desc;

    /**
     * Record id, empty until setData sets it; it is sent in getData and with every lock check.
     */
    private String id = "";

    /**
     * Set from each lock check's callback: true when it reports type 2, false for any other type.
     */
    private boolean isLocking = false;


    /**
     * Delegates to the two-argument constructor, which stores the context and inflates the layout.
     */
    public LockEnterpriseView(Context context) {
        this(context, null);
    }

    public LockEnterpriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LockEnterpriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public LockEnterpriseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout before findViewId, which looks the two edits up inside it.
     */
    private void initView() {
        inflate(mContext, R.layout.view_loack_enterprise, this);
        findViewId();
    }

    /**
     * The id is set before the name, so the watcher fired by setText checks a restored non-empty
     * name against the new id. A null module only sets the id.
     */
    public void setData(String id, SaveProjectArchiveLackModule saveProjectArchiveLackModule) {
        this.id = id;
        if (saveProjectArchiveLackModule != null) {
            et_enterprise_name.setText(saveProjectArchiveLackModule.getArchiveName());//企业名称
            et_expert_desc.setText(saveProjectArchiveLackModule.getLackReason());//锁定理由
        }
    }

    /**
     * Returns null when checkData fails. Otherwise it copies only the id, the trimmed enterprise
     * name and the trimmed reason.
     */
    public SaveProjectArchiveLackModule getData() {
        if (!checkData()) return null;

        SaveProjectArchiveLackModule saveProjectArchiveLackModule = new SaveProjectArchiveLackModule();
        saveProjectArchiveLackModule.setId(id);
        saveProjectArchiveLackModule.setLackType("3");//锁定类型 3：沟通企业
        saveProjectArchiveLackModule.setArchiveName(et_enterprise_name.getText().toString().trim());//企业名称
        saveProjectArchiveLackModule.setLackReason(et_expert_desc.getText().toString().trim());//锁定理由

        return saveProjectArchiveLackModule;
    }

    /**
     * Both texts are trimmed first, so a name of only spaces counts as empty and gives the name
     * prompt with a one-second toast.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(et_enterprise_name.getText().toString().trim())) {
            mToast.showMessage("请输入企业名称", 1000);
            return false;
        }
        if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return false;
        }
        if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return false;
        }

        return true;
    }

    /**
     * Returns without a request if the enterprise name is empty; this form has no product line,
     * department or areas.
     */
    private void setDataChangeView(String enterprise, String product, String department, List<SetAreaListModule> areaList) {
        // The product line and department arguments are not tested, because the name watcher
        // always passes empty strings for them.
        if (TextUtils.isEmpty(enterprise)) {
            return;
        }


        // The cast requires an AppCompatActivity context. Callback type 2 sets isLocking and any
        // other type clears it.
        RequestHelp.assertArchiveLack((AppCompatActivity) mContext, "3", id, enterprise, product, department, areaList, new OnClickCallBackListener() {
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
     * Runs after inflate: it creates the toast and finds both edits before adding the name
     * watcher.
     */
    private void findViewId() {
        mToast = new CustomToast(mContext);
        et_enterprise_name = findViewById(R.id.et_enterprise_name);
        et_expert_desc = findViewById(R.id.et_expert_desc);

        et_enterprise_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence edit, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence edit, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Fires after every change, including setText from setData, so each keystroke in
                // the name sends a lock check with the current id.
                setDataChangeView(edit.toString().trim(), "", "", null);
            }
        });
    }

}
