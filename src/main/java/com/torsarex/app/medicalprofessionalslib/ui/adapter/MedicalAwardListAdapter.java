/*
 * Renders one honor per row, writing the award name and the group name into two text views of
 * award_list_item. MedicalAwardAdapter creates an instance for each bound year and feeds it that
 * year's honors, so these rows live inside an outer year row.
 */
package com.torsarex.app.medicalprofessionalslib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygDetailModel;

import java.util.List;

public class MedicalAwardListAdapter extends BaseAdapter<UserExpertHygDetailModel.HonorBean, MedicalAwardListAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public MedicalAwardListAdapter(Context context, List<UserExpertHygDetailModel.HonorBean> list) {
        super(context, list);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.award_list_item, null);
        DiscussViewHolder discussViewHolder = new DiscussViewHolder(view);
        return discussViewHolder;
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, int position) {
        // The position indexes the list held by BaseAdapter, which MedicalAwardAdapter sets to the
        // bound year's honors.
        UserExpertHygDetailModel.HonorBean model = (UserExpertHygDetailModel.HonorBean) getList().get(position);

        holder.tv_award_text.setText(model.getAwardName());
        // Both texts are set on every bind, so a recycled row never keeps text from an earlier
        // honor.
        holder.tv_award_text_second.setText(model.getGroup_name());

    }

    /**
     * Looks up both text views once per inflated row, so binding does no view searches.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_award_text;
        private TextView tv_award_text_second;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            tv_award_text = (TextView) itemView.findViewById(R.id.tv_award_text);
            tv_award_text_second = (TextView) itemView.findViewById(R.id.tv_award_text_second);
        }
    }


    public void setOnDiscussListListener(OnClickCallBackListener listener) {
        onClickCallBackListener = listener;
    }
}
