/*
 * A LinearLayout form for a province-expert lock entry. It inflates its layout, fetches the area
 * list in the background, lets the user pick a province from a dialog and type a reason, then
 * packs both into a SaveProjectArchiveLackModule. setData fills the form from an existing record
 * and keeps its id, and getData validates the form and returns a new module or null. The chosen
 * province lives in two places that must stay paired: the display name in the TextView and the
 * code in archiveExpertProvince. The picker opens only after getAreaList has filled areaList.
 */
package com.galtatec.oa.lock.costview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.reimbursement.ExpenseAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class LockProvincialExpertsView extends LinearLayout {

    private Context mContext;
    private TextView tv_lock_provincial_experts;
    private LinearLayout ll_lock_provincial_experts;
    private EditText et_expert_desc;

    public OnClickCallBackListener getOnClickCallBackListener() {
        return onClickCallBackListener;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Starts empty and is replaced whole by getAreaList on a non-empty response. While it is
     * empty, tapping the province row clears focus and then does nothing else.
     */
    private List<AreaListModule.AreaModule> areaList = new ArrayList<>();


    /**
     * Delegates to the two-argument constructor, which already sets mContext and builds the view,
     * so the assignment after it repeats that.
     */
    public LockProvincialExpertsView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public LockProvincialExpertsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LockProvincialExpertsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The one-argument constructor also reaches initView through this one. mContext must be set
     * before initView because both inflation and the CustomToast use it.
     */
    public LockProvincialExpertsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Created in findViewId. checkData and the network failure callback both use it, so they only
     * work once initView has run.
     */
    private CustomToast mToast;

    private void initView() {
        inflate(mContext, R.layout.view_loack_provincial_experts, this);
        findViewId();
    }

    /**
     * Id of the record being edited, handed back unchanged by getData. It stays an empty string if
     * setData was never called.
     */
    private String id_2 = "";
    /**
     * Province code that matches the name shown in tv_lock_provincial_experts. It is set by
     * setData or by the picker callback, and read by checkData, getData and the picker as the
     * current choice.
     */
    private String archiveExpertProvince = "";

    /**
     * The id is stored even when lackModule is null. In that case the fields keep whatever they
     * already showed.
     */
    public void setData(String id, SaveProjectArchiveLackModule lackModule) {
        this.id_2 = id;
        if (lackModule != null) {
            tv_lock_provincial_experts.setText(lackModule.getArchiveExpertProvinceName());
            archiveExpertProvince = lackModule.getArchiveExpertProvince();
            et_expert_desc.setText(lackModule.getLackReason());
        }
    }

    /**
     * Returns null after checkData has shown a toast, so callers must check for null. Otherwise it
     * builds a fresh module with lack type "1", the stored id, the province code and the trimmed
     * reason. The province name is not copied into the result.
     */
    public SaveProjectArchiveLackModule getData() {
        if (!checkData()) {
            return null;
        }

        SaveProjectArchiveLackModule lackModule = new SaveProjectArchiveLackModule();
        lackModule.setId(id_2);
        lackModule.setLackType("1");
        lackModule.setArchiveExpertProvince(archiveExpertProvince);
        lackModule.setLackReason(et_expert_desc.getText().toString().trim());

        return lackModule;
    }


    /**
     * Checks in order and stops at the first gap: first the province, where both the visible name
     * and the code must be non-blank, then the reason. For example, a record whose name came
     * through setData but whose code is null still fails with the province prompt.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(tv_lock_provincial_experts.getText().toString().trim()) ||
                TextUtils.isEmpty(archiveExpertProvince)) {
            mToast.showMessage("请选择省份", 1000);
            return false;
        } else if (TextUtils.isEmpty(et_expert_desc.getText().toString().trim())) {
            mToast.showMessage("请输入锁定理由", 1000);
            return false;
        }

        return true;
    }


    /**
     * Must run after inflation because it looks up children of this layout. It also starts the
     * area request, so each view that runs initView issues one network call.
     */
    private void findViewId() {

        mToast = new CustomToast(mContext);
        tv_lock_provincial_experts = (TextView) findViewById(R.id.tv_lock_provincial_experts);
        ll_lock_provincial_experts = (LinearLayout) findViewById(R.id.ll_lock_provincial_experts);
        et_expert_desc = (EditText) findViewById(R.id.et_expert_desc);

        // Focus is cleared and the listener notified before the empty-list check, so this happens
        // on every tap. The current code is passed to the dialog.
        ll_lock_provincial_experts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocusableView();
                if (areaList.isEmpty()) {
                    return;
                }

                String provinceCode = archiveExpertProvince;
                ExpenseAlertDialog.showDialogProvincialArea(mContext, "请选择省份", areaList, provinceCode, false, new AreaTypeListener() {
                    @Override
                    public void ItemChooseData(int position, String provinceCode, String provinceName, List<AreaListModule.AreaModule> area) {
                        tv_lock_provincial_experts.setText(provinceName);
                        archiveExpertProvince = provinceCode;
                    }
                });
            }
        });

        getAreaList();
    }

    /**
     * 省份
     */
    private void getAreaList() {
        // Runs asynchronously. On failure it shows the server message, token failures are ignored,
        // and a null or empty result leaves the previous list in place.
        OARequestApi.getAreaList(new BaseRequestApi.ResponseMoldel<AreaListModule>() {
            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {
            }

            @Override
            public void onSuccess(AreaListModule module) {
                if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                    areaList = module.getResult();
                }
            }
        });
    }



    /**
     * Calls the listener with 5 and empty or default arguments, then clears focus from the reason
     * field and from this layout.
     */
    private void clearFocusableView() {
        if (onClickCallBackListener != null) {
            onClickCallBackListener.OnClickButton(5, "", 0,"",false,null);
        }
        et_expert_desc.clearFocus();
        clearFocus();
    }

}
