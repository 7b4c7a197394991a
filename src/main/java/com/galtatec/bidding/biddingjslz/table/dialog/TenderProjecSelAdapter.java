/*
 * Lists tender projects that can be joined and lets the user pick exactly one by tapping a row.
 * The chosen index lives in selectedPosition, while each item's own sel flag drives its row's
 * check icon. A tap updates both and then asks the list to redraw the old and new rows, and
 * getSelBidding reads the choice back for the caller.
 */
package com.galtatec.bidding.biddingjslz.table.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.CouldJoinTenderProjectVo;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class TenderProjecSelAdapter extends BaseAdapter<CouldJoinTenderProjectVo, TenderProjecSelAdapter.ItemViewHolder> {

    /**
     * Index of the chosen row in getList(), or -1 while nothing is chosen.
     */
    private int selectedPosition = -1;

    public TenderProjecSelAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tender_projec_list_sel, null));
    }

    /**
     * Returns the chosen item, or shows a short Toast and returns null when no row has been
     * picked.
     */
    public CouldJoinTenderProjectVo getSelBidding() {
        if (selectedPosition == -1) {
            Toast.makeText(mContext, "请选择招标项目", Toast.LENGTH_SHORT).show();
            return null;
        }
        return getList().get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        CouldJoinTenderProjectVo vo = getList().get(position);
        holder.tv_name.setText(vo.getProjectName());
        holder.tv_num.setText(vo.getProjectCode());
        holder.iv_sel.setSelected(vo.isSel());
        // Rebuilds the index from the data, so a list whose item already has sel set shows as
        // preselected once that row is bound.
        if (vo.isSel()) {
            selectedPosition = position;
        }
        // Clears the flag on the previously chosen item first, so only one item stays flagged.
        holder.itemView.setOnClickListener(v -> {
            if (selectedPosition != -1) {
                getList().get(selectedPosition).setSel(false);
            }
            getList().get(position).setSel(true);
            setSelectedPosition(position);
        });
    }

    /**
     * Example: moving from 2 to 5 rebinds rows 2 and 5, and each row's icon is repainted from its
     * item's flag.
     */
    public void setSelectedPosition(int position) {
        int tempPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(tempPosition);
        notifyItemChanged(selectedPosition);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_sel;
        private TextView tv_name;
        private TextView tv_num;
        private TextView tv_state;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_sel = itemView.findViewById(R.id.iv_sel);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_state = itemView.findViewById(R.id.tv_state);
        }

    }
}
