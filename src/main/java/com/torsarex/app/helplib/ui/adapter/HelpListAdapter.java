/*
 * Binds repair requests into summary cards and reports a tapped card's model to a listener. When a
 * selected model is set, the adapter shows that model alone as one row in place of the whole list.
 * Setting it back to null brings the full list back, because dataSetChange redraws and
 * getItemCount falls back to the list size.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairModel;
import com.torsarex.app.userlib.utils.UserAMapUtils;

import java.util.List;

public class HelpListAdapter extends BaseAdapter<RepairModel,HelpListAdapter.HelpListViewHolder> {
    public HelpListAdapter(Context context) {
        super(context);
    }

    /**
     * Gets the exact model bound to the tapped row, so callers need no index lookup.
     */
    public interface OnHelpListAdapterListener{
        void OnItemClickListener(RepairModel model);
    }
    OnHelpListAdapterListener mListener;


    /**
     * When non-null this model overrides the list, and it is the only row shown.
     */
    RepairModel selectRepairModel = null;
    public void setSelectRepairModel(RepairModel selectRepairModel) {
        this.selectRepairModel = selectRepairModel;
        dataSetChange();
    }

    public void setListener(OnHelpListAdapterListener listener) {
        this.mListener = listener;
    }
    @Override
    public int getItemCount() {
        // One row is reported while a model is selected, so onBindViewHolder only ever sees
        // position 0 in that mode.
        if (selectRepairModel != null) {
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    public void setList(List<RepairModel> list) {
        super.setList(list);
    }

    @Override
    public void onBindViewHolder(HelpListViewHolder holder, int position) {
        // In selected mode the position is ignored and the selected model is bound.
        RepairModel model = selectRepairModel != null ? selectRepairModel : getList().get(position);

        if (selectRepairModel != null) {
            model = selectRepairModel;
        }

        // A final copy lets the click listener below capture the model.
        final RepairModel tempModel = model;
        holder.txtRepairNo.setText(model.getNumber());
        holder.txtRepairRewardGold.setText("赏"+model.getReward()+"金币");
        holder.txtRepairState.setText(RepairModel.getStateString(model.getStatus()));
        holder.txtRepairName.setText(model.getTitle());
        // Keeps the first 11 characters of the submit date; a shorter or null string makes this
        // call throw.
        holder.txtRepairTime.setText(model.getSubmitdate().substring(0,11));
        holder.llRepairFooterSubscript.setVisibility(View.GONE);//角标不显示
        // A centrally administered city shows the province name alone. Otherwise "Province-City"
        // is shown only when both parts are present.
        if (UserAMapUtils.handleIsCentrally(model.getProvinceName())) {//直辖市
            holder.txtRepairAddressSimple.setText(model.getProvinceName());
        } else if (!StringUtils.isStringEmpty(model.getProvinceName()) && !StringUtils.isStringEmpty(model.getCityName())) {
            holder.txtRepairAddressSimple.setText(model.getProvinceName()+"-"+model.getCityName());
        } else {
            // Cleared explicitly so a recycled view does not keep the previous row's address.
            holder.txtRepairAddressSimple.setText("");
        }
        holder.txtRepairBudget.setText(model.getBudget());
        holder.txtRepairContent.setText(model.getTrouble());
        holder.txtRepairDevice.setText(model.getProductlinename());
        holder.txtRepairHospital.setText(model.getBrandname());
        holder.txtRepairFrom.setText(model.getBrandmodel());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.OnItemClickListener(tempModel);
                }
            }
        });
    }

    @Override
    public HelpListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the item root's layout
        // attributes.
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_help_main,null);
        HelpListViewHolder holder = new HelpListViewHolder(view);
        return holder;
    }

    public static class HelpListViewHolder extends RecyclerView.ViewHolder{

        TextView txtRepairNo;//维修编号
        TextView txtRepairRewardGold;//维修报酬
        TextView txtRepairState;//维修状态
        TextView txtRepairName;//维修名称
        TextView txtRepairTime;//维修时间
        TextView txtRepairAddressSimple;//维修地址
        TextView txtRepairBudget;//维修预算
        TextView txtRepairContent;//维修内容
        TextView txtRepairDevice;//所需设备
        TextView txtRepairHospital;//品牌
        TextView txtRepairFrom;//型号
        LinearLayout item;//整个条目布局
        LinearLayout llRepairFooterSubscript;//底部角标

        public HelpListViewHolder(View itemView){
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
            llRepairFooterSubscript = (LinearLayout) itemView.findViewById(R.id.ll_repair_footer_subscript);


        }
    }
}
