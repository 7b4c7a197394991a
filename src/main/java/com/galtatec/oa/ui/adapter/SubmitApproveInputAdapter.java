/*
 * Builds the rows of an approval chain, one per approver slot. Each row is labelled with its place
 * in the order in Chinese numerals and shows either the chosen person's name or a prompt to pick
 * one. The position sets both the label and the value sent with the click callback, so the caller
 * learns which slot was tapped. The type flag arrives as a string and is parsed to an int at
 * construction.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.common.utils.NumberUtil;
import com.galtatec.oa.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.math.BigDecimal;
import java.util.List;

public class SubmitApproveInputAdapter extends BaseAdapter<UserInfoListProjectModule.ListBean, SubmitApproveInputAdapter.ProjectFilingChildHolder> {

    private int typeFlag;

    private OnClickCallBackListener onClickCallBackListener;


    /**
     * Integer.parseInt throws NumberFormatException when typeFlag is not a decimal integer. With
     * this constructor no click callback is set, so tapping a row does nothing.
     */
    public SubmitApproveInputAdapter(Context context, List<UserInfoListProjectModule.ListBean> data, String typeFlag) {
        super(context, data);
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    public SubmitApproveInputAdapter(Context context, List<UserInfoListProjectModule.ListBean> data, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, data);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_write_invoice_input_four, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectFilingChildHolder holder, final int position) {
        String caseMaterial;
        // Positions start at zero, so row 0 is the first approver and is numbered with position +
        // 1. If NumberUtil spells a number with a leading 一十, that prefix is shortened to 十. For
        // example, 11 written as 一十一 becomes 十一.
        if (NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(position + 1)).startsWith("一十")) {
            caseMaterial = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(position + 1)).replace("一十", "十");
        } else {
            caseMaterial = NumberUtil.bigDecimal2chineseNum(BigDecimal.valueOf(position + 1));
        }

        // The label reads 第N审批人:, meaning "Nth approver:". For position 2, N is the numeral for 3.
        holder.tv_approve_add_left.setText("第" + caseMaterial + "审批人:");

        // The text is cleared explicitly when the name is empty, because a recycled row could
        // still show an earlier name and hide the hint.
        if (TextUtils.isEmpty(getList().get(position).getFullName())) {
            holder.tv_approve_add.setText("");
            holder.tv_approve_add.setHint("请选择第" + caseMaterial + "审批人");
        }else {
            holder.tv_approve_add.setText(getList().get(position).getFullName());

        }
        holder.ll_approve_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    // Only code 1 and the position carry information here. The other arguments are
                    // empty, false or null.
                    onClickCallBackListener.OnClickButton(1, "", position, "", false, null);
                }
            }
        });


    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {

        private TextView tv_approve_add_left;
        private TextView tv_approve_add;
        private LinearLayout ll_approve_add;


        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            tv_approve_add_left = itemView.findViewById(R.id.tv_approve_add_left);
            tv_approve_add = itemView.findViewById(R.id.tv_approve_add);
            ll_approve_add = itemView.findViewById(R.id.ll_approve_add);

        }
    }

}
