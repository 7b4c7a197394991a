/*
 * Fills each row of a reply list from a CategoryStatusRecordListVo held in the base adapter's
 * list. Each row shows the hospital, product, model, invite time and competition window. It also
 * shows reply and competition status labels colored by status code, and a dot marker unless the
 * record is marked read. Tapping a row opens the company table screen with that record's ids and
 * reply status. ItemViewHolder finds the row's views once when it is created, so binding only sets
 * text, colors and visibility.
 */
package com.galtatec.bidding.biddinglzyq.reply_list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.CategoryStatusRecordListVo;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class ReplyListLzqyAdapter extends BaseAdapter<CategoryStatusRecordListVo, ReplyListLzqyAdapter.ItemViewHolder> {
    private Context mContext;

    private OnClickCallBackListener onClickCallBackListener;

    /**
     * mContext is used both to inflate rows and, cast to Activity, to start the company table
     * screen. An adapter built with a context that is not an Activity therefore throws
     * ClassCastException when a row is tapped.
     */
    public ReplyListLzqyAdapter(Context context,String flag) {
        super(context);
        this.mContext = context;

    }

    /***
     * 点击事件接口
     */
    public ReplyListLzqyAdapter setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Passing parent with attachToRoot false lets the parent's layout params apply while
        // leaving it to the RecyclerView to attach the row.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_reply_list_lzqy, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        CategoryStatusRecordListVo categoryStatusRecordListVo = getList().get(position);
        holder.tenderHospitalName.setText(categoryStatusRecordListVo.getTenderHospitalName());
        holder.categoryName.setText(categoryStatusRecordListVo.getProductName());
        holder.equipmentModel.setText(categoryStatusRecordListVo.getEquipmentModel());
        holder.inviteTime.setText(categoryStatusRecordListVo.getInviteTime());
        // Start and end are joined with 至 between them; string concatenation turns a null time
        // into the text "null".
        holder.compTime.setText(categoryStatusRecordListVo.getCompStartTime() +"至"+categoryStatusRecordListVo.getCompEndTime());
        // Only the exact string "2" counts as replied, and any other value, including null, shows
        // 待答复. Both branches set text and color because a recycled holder keeps the previous row's
        // styling.
        if ("2".equals(categoryStatusRecordListVo.getReplyStatus())){
            holder.replyStatus.setText("已答复");
            holder.replyStatus.setTextColor(Color.parseColor("#34A854"));
        }else{
            holder.replyStatus.setTextColor(Color.parseColor("#FA6400"));
            holder.replyStatus.setText("待答复");
        }
        // Same rule as the reply label: only "2" shows 已结束, and every other value, null included,
        // shows 进行中.
        if ("2".equals(categoryStatusRecordListVo.getCompStatus())){
            holder.status.setTextColor(Color.parseColor("#333333"));
            holder.status.setText("已结束");
        }else{
            holder.status.setTextColor(Color.parseColor("#FA6400"));
            holder.status.setText("进行中");
        }
        // The marker hides only when isRead() returns the string "1", and null or any other value
        // shows it. Visibility is set in both branches so recycled rows do not keep an old state.
        if ("1".equals(categoryStatusRecordListVo.isRead())){
            holder.isRead.setVisibility(View.GONE);
        }else {
            holder.isRead.setVisibility(View.VISIBLE);
        }
        // The lambda captures this position's record, so rebinding a holder replaces the listener
        // with one for the new record. It passes tcrId, projectId, modelId, categoryId5 and
        // replyStatus in that order.
        holder.itemView.setOnClickListener(v ->
                ActivityUtlsKt.startCompanyTable(
                        (Activity) mContext,
                        categoryStatusRecordListVo.getTcrId(),
                        categoryStatusRecordListVo.getProjectId(),
                        categoryStatusRecordListVo.getModelId(),
                        categoryStatusRecordListVo.getCategoryId5(),
                        categoryStatusRecordListVo.getReplyStatus()
                ));
    }

    /**
     * Caches the row's views by id; isRead is a plain View whose visibility alone is toggled.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tenderHospitalName;
        TextView categoryName;
        TextView equipmentModel;
        TextView inviteTime;
        TextView compTime;
        TextView replyStatus;
        TextView status;
        View isRead;
        public ItemViewHolder(View view) {
            super(view);
            tenderHospitalName = view.findViewById(R.id.tender_hospital_name);
            categoryName = view.findViewById(R.id.category_name);
            equipmentModel = view.findViewById(R.id.equipment_model);
            inviteTime = view.findViewById(R.id.invite_time);
            compTime = view.findViewById(R.id.comp_time);
            replyStatus = view.findViewById(R.id.reply_status);
            status = view.findViewById(R.id.status);
            isRead = view.findViewById(R.id.is_Read);
        }
    }
}
