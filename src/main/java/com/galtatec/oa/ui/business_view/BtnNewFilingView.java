/*
 * Bottom button view that opens one of several screens when tapped, chosen by the typeOnClick
 * value a caller sets through the setOnClick overloads. The click listener is attached once during
 * construction but reads typeOnClick, projectId and isP only at tap time. setOnClick can therefore
 * be called any time before the tap, and the latest values win.
 */
package com.galtatec.oa.ui.business_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.OAHelp;
import com.galtatec.oa.R;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.ui.adapter.HomeNoticeListAdapter;
import com.galtatec.oa.ui.adapter.HomeToDoListAdapter;

public class BtnNewFilingView extends LinearLayout {
    private Context mContext;
    private RecyclerView list_home_todo, list_home_notice;
    private TextView tv_todo_top_name;

    private HomeToDoListAdapter homeToDoListAdapter;
    private HomeNoticeListAdapter homeNoticeListAdapter;
    /**
     * Defaults to 0, so a view never given a setOnClick call opens the new-filing chooser.
     */
    private int typeOnClick = 0;
    /**
     * Stays 0 unless the three-argument overload sets it; the other overloads leave any earlier
     * value in place.
     */
    private int isP = 0;
    private ProjectFilingChild2Module projectData;
    private String projectId = "";

    public BtnNewFilingView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        initView();
    }

    public BtnNewFilingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public BtnNewFilingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    /**
     * Delegates to the two-argument constructor, which already inflates the layout and wires the
     * button.
     */
    public BtnNewFilingView(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    private void initView() {
        inflate(mContext, R.layout.btn_blue_bottom_view, this);
        findViewId();
    }

    /**
     * 0：更多  1：未报账欠款 2！开发票申请
     *
     * @param typeOnClick
     */
    public void setOnClick(int typeOnClick) {
        this.typeOnClick = typeOnClick;
    }

    /**
     * @param typeOnClick 0：更多  1：未报账欠款 2！开发票申请
     * @param projectId   项目id  传“”
     */
    public void setOnClick(int typeOnClick, String projectId) {
        // Each overload writes only its own arguments, so fields set by an earlier call keep their
        // values.
        this.typeOnClick = typeOnClick;
        this.projectId = projectId;
    }

    /**
     * @param typeOnClick 0：更多  1：未报账欠款 2！开发票申请
     * @param projectId   项目id  传“”
     * @param isP         1立项  2预立项
     */
    public void setOnClick(int typeOnClick, String projectId, int isP) {
        this.typeOnClick = typeOnClick;
        this.projectId = projectId;
        this.isP = isP;
    }

    /**
     * @param typeOnClick 0：更多  1：未报账欠款 2！开发票申请
     * @param projectId   项目id  传“”
     * @param projectData 项目数据
     */
    public void setOnClick(int typeOnClick, String projectId, ProjectFilingChild2Module projectData) {
        this.typeOnClick = typeOnClick;
        this.projectId = projectId;
        this.projectData = projectData;
    }

    private void findViewId() {

        LinearLayout ll_new_filing = (LinearLayout) findViewById(R.id.ll_new_filing);
        ll_new_filing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 1 and 2 pass a fixed 1 together with projectId and isP. Types 3 and 4 pass
                // 2 when projectId is null or empty and 1 otherwise; for example, "" gives 2. Any
                // type outside 0 to 4 does nothing.
                switch (typeOnClick) {
                    case 0:
                        OAHelp.startNewFilingChooseActivity();
                        break;
                    case 1:
                        OAHelp.startUnclaimedActivity(1, projectId,isP);
                        break;
                    case 2:
                        OAHelp.startWriteInvoiceActivity(1, projectId,isP);
                        break;
                    case 3:
                        OAHelp.startSubmitExpenseAccountActivity(TextUtils.isEmpty(projectId) ? 2 : 1, projectId);
                        break;
                    case 4:
                        //跳转到出借借款
                        OAHelp.startApprovedLoansSubmitActivity(TextUtils.isEmpty(projectId) ? 2 : 1, projectId);
                        break;
                }
            }
        });
    }
}
