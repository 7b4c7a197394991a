/*
 * Lists project members as one-line labels made of the full name and the department, adding a
 * marker for members whose state is 5. A tap passes the member id, the position and the department
 * id to the listener, but only while clearFocus is true. setClearFocus lets the owner switch taps
 * off and on without rebinding any row.
 */
package com.galtatec.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class CommonLabelV3Adapter extends BaseAdapter<UserInfoListProjectModule.ListBean, CommonLabelV3Adapter.CommonTabSelectFilletViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public CommonLabelV3Adapter(Context context) {
        super(context);
    }

    public CommonLabelV3Adapter(Context mContext, List<UserInfoListProjectModule.ListBean> mList) {
        super(mContext, mList);
    }

    /**
     * Defaults to true, so taps are reported until setClearFocus(false) is called. The flag is
     * read at tap time, so a change also applies to rows already on screen.
     */
    private boolean clearFocus = true;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public CommonTabSelectFilletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.common_label_item3, null);
        return new CommonTabSelectFilletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonTabSelectFilletViewHolder holder, final int position) {

        final UserInfoListProjectModule.ListBean listBean = getList().get(position);

        // State 5 inserts the (已离职) marker between the name and the department.
        if (listBean.getState() == 5) {
            // The department text prefers depNames and falls back to depName when depNames is null
            // or empty. For example, full name X with empty depNames and depName Sales gives
            // X-Sales.
            holder.itemTabText.setText(listBean.getFullName() + "(已离职)-" + (TextUtils.isEmpty(listBean.getDepNames()) ? listBean.getDepName() : listBean.getDepNames()));
        }else{
            holder.itemTabText.setText(listBean.getFullName() + "-" + (TextUtils.isEmpty(listBean.getDepNames()) ? listBean.getDepName() : listBean.getDepNames()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    // When the flag is false, the tap ends here and neither the id nor the
                    // position is reported.
                    if (!clearFocus) {
                        return;
                    }
                    // Unlike the tag adapters, the fourth argument is the department id rather
                    // than a display name.
                    onClickCallBackListener.OnClickButton(1, listBean.getId(), position, listBean.getDepId(), false, null);
                }
            }
        });
    }

    public void setClearFocus(boolean clearFocus) {
        this.clearFocus = clearFocus;
    }


    class CommonTabSelectFilletViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTabText;

        public CommonTabSelectFilletViewHolder(View itemView) {
            super(itemView);
            itemTabText = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
