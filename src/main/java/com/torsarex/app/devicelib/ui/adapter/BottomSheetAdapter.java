/*
 * Shows each dictionary entry's name and paints it in the highlight colour when its id equals the
 * selectedId fixed at construction. A tap only passes the entry to OnItemSelectListener and does
 * not move the highlight. A changed choice therefore shows only in an adapter built with the new
 * id.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ListCodeModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

/**
 * The choices of a bottom sheet (a dictionary of the server: repair nature, fault, cause, mode,
 * result ...): one row per entry, the entry already chosen in blue; a tap hands the entry to the
 * listener.
 */
public class BottomSheetAdapter extends BaseAdapter<ListCodeModel.DictionariesModel, BottomSheetAdapter.BottomSheetViewHolder> {

    public interface OnItemSelectListener {
        void onSelect(ListCodeModel.DictionariesModel model);
    }

    /**
     * Final, so the highlighted row is decided once and no tap changes it.
     */
    private final String selectedId;
    private OnItemSelectListener listener;

    public BottomSheetAdapter(Context context, String selectedId) {
        super(context);
        this.selectedId = selectedId;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public void setList(java.util.List<ListCodeModel.DictionariesModel> list) {
        // Refreshes right after storing the list, so callers need not notify the adapter
        // themselves.
        super.setList(list);
        notifyDataSetChanged();
    }

    @Override
    public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomSheetViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device_bottom_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(BottomSheetViewHolder holder, int position) {
        final ListCodeModel.DictionariesModel model = getList().get(position);
        holder.txtName.setText(model.getName());
        // A null model id never matches, and a null selectedId highlights no row, since equals on
        // a non-null id returns false for null.
        boolean selected = model.getId() != null && model.getId().equals(selectedId);
        holder.txtName.setTextColor(selected ? 0xff4285F5 : 0xff333333);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onSelect(model);
                }
            }
        });
    }

    static class BottomSheetViewHolder extends RecyclerView.ViewHolder {
        final TextView txtName;

        BottomSheetViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_bottom_sheet_name);
        }
    }
}
