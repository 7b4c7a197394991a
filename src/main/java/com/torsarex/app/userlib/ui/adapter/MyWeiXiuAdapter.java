/*
 * Binds repair records into list cards and can collapse the list to one chosen record.
 * setSelectRepairModel stores that record and calls dataSetChange. getItemCount then reports 1,
 * and onBindViewHolder draws the chosen record instead of the list entry at the position. Each
 * card's tap hands the record it drew to the listener from setListener, so the callback matches
 * what the card shows.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.RepairModel;
import com.torsarex.app.userlib.utils.StringUserUtils;

import java.util.List;

public class MyWeiXiuAdapter extends BaseAdapter<RepairModel, MyWeiXiuAdapter.HelpListViewHolder> {

    /**
     * When non-null, only this record is counted and drawn, whatever the list holds. When null,
     * the full list is shown.
     */
    RepairModel selectRepairModel = null;

    public MyWeiXiuAdapter(Context context) {
        super(context);
    }

    /**
     * Passing null returns to the full list. dataSetChange runs after the assignment, so anything
     * it redraws already sees the new mode.
     */
    public void setSelectRepairModel(RepairModel selectRepairModel) {
        this.selectRepairModel = selectRepairModel;
        dataSetChange();
    }

    /**
     * Tap callback that receives the record the tapped card shows, which is the selected record
     * while one is set.
     */
    public interface OnHelpListAdapterListener {
        void OnItemClickListener(RepairModel item);
    }

    OnHelpListAdapterListener mListener;

    public void setListener(OnHelpListAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 有选中项时只显示该项
     */
    @Override
    public int getItemCount() {
        // Example: with 5 records in the list and a record selected, this gives 1, so only
        // position 0 is bound; with nothing selected it gives the base count, 5.
        return selectRepairModel == null ? super.getItemCount() : 1;
    }

    @Override
    public void setList(List<RepairModel> list) {
        // Adds nothing to the base class, and a selected record stays selected when a new list
        // arrives.
        super.setList(list);
    }

    @Override
    public HelpListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_help_mains, null);
        return new HelpListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HelpListViewHolder holder, int position) {
        RepairModel tempModel = getList().get(position);

        RepairModel model = selectRepairModel != null ? selectRepairModel : tempModel;

        holder.txtRepairNo.setText(model.getNumber());
        holder.txtRepairRewardGold.setText("赏" + model.getReward() + "金币");
        holder.txtRepairState.setText(RepairModel.getStateString(model.getStatus()));
        holder.txtRepairName.setText(model.getTitle());
        // Shows only the first 11 characters of the submit date string.
        holder.txtRepairTime.setText(model.getSubmitdate().substring(0, 11));

        // When handleIsCentrally accepts the province name, the province is shown alone. Otherwise
        // both names must be non-empty to show "province-city" (for example "A" and "B" give
        // "A-B"); in every other case the text is cleared.
        if(StringUserUtils.handleIsCentrally(model.getProvinceName())) {
            holder.txtRepairAddressSimple.setText(model.getProvinceName());
        }else if(!StringUserUtils.isStringEmpty(model.getProvinceName()) && !StringUserUtils.isStringEmpty(model.getCityName())){
            holder.txtRepairAddressSimple.setText(model.getProvinceName() + "-" + model.getCityName());
        }else{
            // Clearing is needed because holders are reused, and a card would otherwise keep the
            // address of the record it showed before.
            holder.txtRepairAddressSimple.setText("");
        }

        holder.txtRepairBudget.setText(model.getBudget());
        holder.txtRepairContent.setText(model.getTrouble());
        holder.txtRepairDevice.setText(model.getProductlinename());
        holder.txtRepairHospital.setText(model.getBrandname());
        holder.txtRepairFrom.setText(model.getBrandmodel());

        // A new listener is set on every bind, so a reused holder reports its current record and
        // not an earlier one.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnItemClickListener(model);
                }
            }
        });
    }

    public static class HelpListViewHolder extends RecyclerView.ViewHolder {

        TextView txtRepairNo;
        TextView txtRepairRewardGold;
        TextView txtRepairState;
        TextView txtRepairName;
        TextView txtRepairTime;
        TextView txtRepairAddressSimple;
        TextView txtRepairBudget;
        TextView txtRepairContent;
        TextView txtRepairDevice;
        TextView txtRepairHospital;
        TextView txtRepairFrom;

        LinearLayout item;

        public HelpListViewHolder(View itemView) {
            super(itemView);

            txtRepairNo = (TextView) itemView.findViewById(R.id.txt_repair_no);
            txtRepairRewardGold = (TextView) itemView.findViewById(R.id.txt_repair_reward_gold);
            txtRepairState = (TextView) itemView.findViewById(R.id.txt_repair_state);
            txtRepairName = (TextView) itemView.findViewById(R.id.txt_repair_name);
            txtRepairTime = (TextView) itemView.findViewById(R.id.txt_repair_time);
            txtRepairAddressSimple = (TextView) itemView.findViewById(R.id.txt_repair_address_simple);
            txtRepairBudget = (TextView) itemView.findViewById(R.id.txt_repair_budget);
            txtRepairContent = (TextView) itemView.findViewById(R.id.txt_repair_content);
            txtRepairDevice = (TextView) itemView.findViewById(R.id.txt_repair_device);
            txtRepairHospital = (TextView) itemView.findViewById(R.id.txt_repair_hospital);
            txtRepairFrom = (TextView) itemView.findViewById(R.id.txt_repair_from);

            item = (LinearLayout) itemView.findViewById(R.id.item);
        }
    }
}
