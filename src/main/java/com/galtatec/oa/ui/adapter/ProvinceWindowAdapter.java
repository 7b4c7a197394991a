/*
 * Lists area entries as a single-choice list. The row whose code equals firstId is shown bold and
 * blue with its marker image visible, and every other row is plain grey. A tap reports the tapped
 * position, code and name to the AreaTypeListener. firstId is set only by the second constructor,
 * and the listener only by the first constructor or by setExpenseTypeListener.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.module.AreaListModule;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ProvinceWindowAdapter extends BaseAdapter<AreaListModule.AreaModule, ProvinceWindowAdapter.ItemViewHolder> {


    /**
     * Receives each row tap through ItemChooseData, with null as the last argument.
     */
    private AreaTypeListener expenseTypeListener;
    private String id_2 = "";
    private String parentId = "";
    private String parentName = "";
    /**
     * Compared by equals against each row's code to pick the highlighted row.
     */
    private String firstId = "";

    public ProvinceWindowAdapter(Context mContext, List<AreaListModule.AreaModule> mData, AreaTypeListener expenseTypeListener) {
        super(mContext, mData);
        this.expenseTypeListener = expenseTypeListener;
    }

    public ProvinceWindowAdapter(Context mContext, List<AreaListModule.AreaModule> mData, String id) {
        super(mContext, mData);
        this.firstId = id;
    }


    public void setExpenseTypeListener(AreaTypeListener expenseTypeListener) {
        this.expenseTypeListener = expenseTypeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied and
        // the layout manager supplies default params.
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_secon_classcification_list, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        holder.itemSecondText.setText(getList().get(position).getName());
        // Rows are recycled, so both branches set colour, typeface and marker visibility; leaving
        // one out would let a reused row keep the highlight.
        if (getList().get(position).getCode().equals(firstId)) {
            holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
            holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.itemSecondIv.setVisibility(View.VISIBLE);
        } else {
            holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
            holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.itemSecondIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again when the tap happens, using the position captured at bind
                // time.
                expenseTypeListener.ItemChooseData(position, getList().get(position).getCode(), getList().get(position).getName(), null);
            }
        });

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView itemSecondText;
        private View viewLine;
        private ImageView itemSecondIv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemSecondText = (TextView) itemView.findViewById(R.id.item_second_pop_text);
            viewLine = (View) itemView.findViewById(R.id.view_line_down_line);
            itemSecondIv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);

        }
    }

    /**
     * Stores the three values and hands the new list to setList; the highlight still follows
     * firstId, which this method leaves unchanged.
     */
    public void upDateChooseItem(String id_2, String parentId, String parentName, List<AreaListModule.AreaModule> list) {
        this.id_2 = id_2;
        this.parentId = parentId;
        this.parentName = parentName;
        setList(list);
    }
}
