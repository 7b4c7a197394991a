/*
 * Lists condition labels with exactly one highlighted entry: the row whose position equals
 * allChoicePosition shows the check icon and the highlight colour, and the other rows hide it.
 * setListAndChoicePosition replaces the data and the highlight together. Taps only report their
 * position to the listener; the adapter does not move the highlight itself, so the caller must
 * pass a new position back.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.LabelModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;

public class ConditionAdapter extends BaseAdapter<LabelModel, ConditionAdapter.ConditionitemViewHolder> {
    private ConditionAdapterListener conditionAdapterListener;
    private LayoutInflater layoutInflater;
    /**
     * Position of the highlighted row. It defaults to 0, so the first label is highlighted until a
     * caller sets another value. A value outside the list range highlights no row.
     */
    private int allChoicePosition = 0;

    public ConditionAdapter(Context mContext) {
        super(mContext);
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ConditionitemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionitemViewHolder(layoutInflater.inflate(R.layout.layout_item_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(ConditionitemViewHolder holder, final int position) {
        // Both branches set the icon and the text colour, so a recycled row never keeps the
        // highlight from its earlier position.
        if (position == allChoicePosition) {
            holder.checkIv.setVisibility(View.VISIBLE);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_coinmark_bg_text_color));
        } else {
            holder.checkIv.setVisibility(View.GONE);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_text_content_color));
        }
        holder.nameTv.setText(getList().get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be tapped before any listener is registered.
                if (conditionAdapterListener != null) {
                    conditionAdapterListener.onItemClick(position);
                }
            }
        });


    }

    /**
     * Swaps the list and the highlight and then redraws every row. For example, passing 2 checks
     * the third label.
     */
    public void setListAndChoicePosition(ArrayList<LabelModel> listModels, int allChoicePosition) {
        setList(listModels);
        this.allChoicePosition = allChoicePosition;
        notifyDataSetChanged();
    }

    public void setOnItemClick(ConditionAdapterListener conditionAdapterListener) {
        this.conditionAdapterListener = conditionAdapterListener;
    }


    public interface ConditionAdapterListener {
        void onItemClick(int pos);
    }

    public class ConditionitemViewHolder extends RecyclerView.ViewHolder {
        public View relayView;
        public ImageView checkIv;
        public TextView nameTv;

        public ConditionitemViewHolder(View itemView) {
            super(itemView);
            relayView = itemView.findViewById(R.id.relay_view);
            checkIv = (ImageView) itemView.findViewById(R.id.check_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
