/*
 * Shows maintenance records as rows, each with a title, a creation time, a right-hand label and a
 * nested vertical list of that record's operation entries. onBindViewHolder gives each row a fresh
 * inner adapter that reads the row's model, and routes row clicks to the listener set through
 * setMaintenanceRecordFormListener. The row at position 0 is handled differently: it gets its own
 * label, and its click calls onBack instead of onItemClick. The view holder passes a tap on the
 * inner list on to the row, so tapping an operation entry has the same effect as tapping the row.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.PageListModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class MaintenanceRecordFormAdapter extends BaseAdapter<PageListModel.MaintenanceRecordModel, MaintenanceRecordFormAdapter.MaintenanceRecordFormViewHolder> {
    /**
     * May stay null, in which case row clicks do nothing.
     */
    private MaintenanceRecordFormListener listener;
    /**
     * Created once from the constructor's context and reused to inflate both the outer rows and
     * the inner operation rows.
     */
    private LayoutInflater mInflater;

    public MaintenanceRecordFormAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MaintenanceRecordFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaintenanceRecordFormViewHolder(mInflater.inflate(R.layout.layout_maintenance_record_form_item, parent , false));
    }

    @Override
    public void onBindViewHolder(MaintenanceRecordFormViewHolder holder, final int position) {
        // Declared final so the inner adapter and the click listener created below read this row's
        // record.
        final PageListModel.MaintenanceRecordModel model = getList().get(position);

        holder.titleTv.setText(model.getTitle());
        holder.timeTv.setText(model.getCreatedOn());

        // The first row's label matches its click behaviour, which calls onBack further down.
        if (position == 0) {
            holder.rightWordTv.setText("返回查看最新维修单");
        } else {
            holder.rightWordTv.setText("查看维修单");
        }
        // A new layout manager and adapter are set on every bind, so a recycled holder never shows
        // the entries of the record it held before.
        holder.modifyContentRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        holder.modifyContentRecycler.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OpeRecordViewHolder(mInflater.inflate(R.layout.layout_ope_record_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The inner position indexes the record's operation list, and getItemCount below
                // limits it to that list's size.
                PageListModel.ActionModel action = model.getOpeRecordList().get(position);

                OpeRecordViewHolder opeRecordViewHolder = (OpeRecordViewHolder) holder;

                opeRecordViewHolder.nameTv.setText(action.getName());
                opeRecordViewHolder.actionTv.setText(action.getAction());
                // The keyword checks run in order, so an action text with several keywords takes
                // the colour of the first match: add, then modify, then delete.
                if (action.getAction().contains("新增")) {
                    opeRecordViewHolder.actionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_orange_text_color));
                } else if (action.getAction().contains("修改")) {
                    opeRecordViewHolder.actionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_blue_color));
                } else if (action.getAction().contains("删除")) {
                    opeRecordViewHolder.actionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_devicelib_red_color_f10));
                } else {
                    // Restores the layout's own colour, because a recycled inner holder may still
                    // carry the colour of an earlier action.
                    opeRecordViewHolder.actionTv.setTextColor(opeRecordViewHolder.defaultActionColors);
                }
            }

            @Override
            public int getItemCount() {
                return model.getOpeRecordList().size();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time: the row bound at 0 calls onBack, and
                // any other row calls onItemClick with its record id.
                if (listener != null && position == 0) {
                    listener.onBack();
                } else if (listener != null) {
                    listener.onItemClick(model.getId());
                }
            }
        });
    }

    public void setMaintenanceRecordFormListener(MaintenanceRecordFormListener listener) {
        this.listener = listener;
    }

    public class MaintenanceRecordFormViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView rightWordTv;
        RecyclerView modifyContentRecycler;
        TextView timeTv;

        public MaintenanceRecordFormViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            rightWordTv = (TextView) itemView.findViewById(R.id.right_word_tv);
            modifyContentRecycler = (RecyclerView) itemView.findViewById(R.id.modify_content_recycler);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);

            // An ACTION_UP inside the inner list that does not end a scroll is passed on as
            // a click on the whole row. Returning false lets the inner list still handle the touch
            // itself.
            modifyContentRecycler.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && modifyContentRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) itemView.performClick();
                    return false;
                }
            });
        }
    }

    public class OpeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView actionTv;
        /**
         * Read in the constructor, before any bind changes the colour, so it keeps the layout's
         * original text colours for the fallback case.
         */
        ColorStateList defaultActionColors;

        public OpeRecordViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            actionTv = (TextView) itemView.findViewById(R.id.action_tv);
            defaultActionColors = actionTv.getTextColors();
        }
    }

    /**
     * Implemented by the host screen; onBack serves the first row and onItemClick serves every
     * other row.
     */
    public interface MaintenanceRecordFormListener {
        void onItemClick(String id);
        void onBack();
    }
}
