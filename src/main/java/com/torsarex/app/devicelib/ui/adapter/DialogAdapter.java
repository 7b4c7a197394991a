/*
 * Shows GroupModel names in a RecyclerView and marks the item whose id matches the departId given
 * at construction with a red text colour and a right-hand drawable. Taps are reported through a
 * DialogListener. Each click handler reads the listener field when tapped, so setDialogListener
 * may be called before or after rows are bound.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class DialogAdapter extends BaseAdapter<GroupModel, DialogAdapter.DialogAdapterViewHolder> {
    private LayoutInflater mInflater;
    private DialogListener listener;
    /**
     * Id of the item to mark; it is compared with each model id using equals.
     */
    private String departId = "";

    public DialogAdapter(Context context, String departId) {
        super(context);
        this.departId = departId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public DialogAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DialogAdapterViewHolder holder = new DialogAdapterViewHolder(mInflater.inflate(R.layout.layout_dialog_adapter_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DialogAdapterViewHolder holder, int position) {
        final GroupModel model = getList().get(position);
        holder.textTv.setText(model.getName());
        if (model.getId().equals(departId)) {
            Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.red_right_p);
            // setCompoundDrawables draws the drawable within its bounds, so the bounds are set to
            // its intrinsic size first.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            holder.textTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_red_color_f10));
            holder.textTv.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // Colour and drawable are reset here because a recycled holder may have shown the
            // marked item before.
            holder.textTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_text_color_333));
            holder.textTv.setCompoundDrawables(null, null, null, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setDialogListener has supplied a non-null listener; the
                // listener receives the tapped item's id.
                if (listener != null) {
                    listener.onItemClick(model.getId());
                }
            }
        });
    }

    public class DialogAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;

        public DialogAdapterViewHolder(View itemView) {
            super(itemView);
            textTv = (TextView) itemView.findViewById(R.id.text_tv);
        }
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onItemClick(String departId);
    }
}
