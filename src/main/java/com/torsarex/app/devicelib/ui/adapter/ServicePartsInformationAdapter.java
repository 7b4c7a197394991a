/*
 * Lays out one row per repair part and, when editable, one extra add row after them, choosing the
 * holder type by position. In editable mode, a tap on a part row hands its model to
 * onAddAccessories for editing. A tap on the add row calls the same method with null, for a new
 * part. The delete mark reports the row's index and id to onDelete. The adapter never changes its
 * own list, so the listener's owner must update and refresh it after these callbacks.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.ListByRepairCartIdModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

/**
 * The spare parts of a repair record: name, number, unit price and amount per part. Editable (the
 * record form's parts step): a part's row opens it for editing, its delete mark asks to delete
 * it, and a last row adds a new part. Read only (the service card): the rows alone.
 */
public class ServicePartsInformationAdapter extends BaseAdapter<ListByRepairCartIdModel.RepairPartsModel, RecyclerView.ViewHolder> {

    public interface ServicePartsInformationListener {
        void onDelete(int index, String id);

        void onAddAccessories(ListByRepairCartIdModel.RepairPartsModel model);
    }

    /**
     * View types: part rows and the single trailing add row.
     */
    private static final int TYPE_PART = 0;
    private static final int TYPE_ADD = 1;

    private final boolean editable;
    private ServicePartsInformationListener listener;

    public ServicePartsInformationAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    public void setServicePartsInformationListener(ServicePartsInformationListener listener) {
        this.listener = listener;
    }

    /**
     * A null list counts as zero parts, so an editable adapter with no list still shows the add
     * row.
     */
    private int partCount() {
        return getList() == null ? 0 : getList().size();
    }

    @Override
    public int getItemCount() {
        // Example: three parts in editable mode give four rows, positions 0 to 2 for parts and 3
        // for the add row; read only gives three rows.
        return partCount() + (editable ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the part count is the add row, which exists only when editable.
        return position < partCount() ? TYPE_PART : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_parts_add, parent, false));
        }
        return new PartHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_parts_information, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Handled first and returned early, since the add row has no model and getList().get would
        // be out of range at its position.
        if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // null tells the listener this is a new part rather than an existing one.
                        listener.onAddAccessories(null);
                    }
                }
            });
            return;
        }
        final ListByRepairCartIdModel.RepairPartsModel model = getList().get(position);
        PartHolder partHolder = (PartHolder) holder;
        partHolder.txtName.setText(model.getPartsName());
        partHolder.txtNumber.setText(model.getPartsNo());
        partHolder.txtPrice.setText(model.getUnitPrice());
        partHolder.txtAmount.setText(model.getCount());
        // editable is fixed per adapter, so every recycled holder is in the same mode and
        // read-only rows need no listener reset.
        partHolder.txtDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            partHolder.txtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The index is the position at bind time; after a part is removed, rows
                        // must be rebound before this index matches the list again.
                        listener.onDelete(position, model.getId());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddAccessories(model);
                    }
                }
            });
        }
    }

    static class PartHolder extends RecyclerView.ViewHolder {
        final TextView txtName;
        final TextView txtNumber;
        final TextView txtPrice;
        final TextView txtAmount;
        final TextView txtDelete;

        PartHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_parts_name);
            txtNumber = (TextView) itemView.findViewById(R.id.txt_parts_no);
            txtPrice = (TextView) itemView.findViewById(R.id.txt_parts_price);
            txtAmount = (TextView) itemView.findViewById(R.id.txt_parts_amount);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_parts_delete);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }
}
