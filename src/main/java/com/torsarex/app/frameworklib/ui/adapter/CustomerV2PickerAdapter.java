/*
 * Lists picker items by name and highlights the selected one in red. Tapping a row stores its
 * position, rebinds every row through dataSetChange so only that row is red, then tells the
 * delegate. A position of -1 means nothing is selected.
 */
package com.torsarex.app.frameworklib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.widgets.CustomPickerItem;

import java.util.List;

public class CustomerV2PickerAdapter extends BaseAdapter<CustomPickerItem, CustomerV2PickerAdapter.CustomerV2PickerViewHolder> {
    private int currentItemPosition = -1; // 当前默认选择哪一个
    private Context mContext;
    private DelegateCustomerV2Picker mDelegate;

    public CustomerV2PickerAdapter(Context context, List<CustomPickerItem> data, DelegateCustomerV2Picker delegate) {
        super(context, data);
        this.mContext = context;
        this.mDelegate = delegate;
    }


    @Override
    public CustomerV2PickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_v2_picker_layout, viewGroup, false);
        return new CustomerV2PickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerV2PickerViewHolder holder, final int position) {
        // Rows are rebound after every selection, so both branches set the colour to clear a stale
        // red on recycled holders.
        if (currentItemPosition != -1 && currentItemPosition == position) {
            holder.txtCusItemName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_framework_red_color));
        } else {
            holder.txtCusItemName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
        }
        holder.txtCusItemName.setText(getList().get(position).getName());
        holder.txtCusItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentItemPosition = position;
                dataSetChange();
                mDelegate.onItemSelected(position);
            }
        });
    }

    /**
     *获取当前选择的位置
     */
    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /**
     *设置每次默认选择的位置
     */
    public void setCurrentItemPosition(int currentItemPosition) {
        // Does not refresh the rows; a dataSetChange or notify call is needed afterwards for the
        // highlight to move.
        this.currentItemPosition = currentItemPosition;
    }

    public class CustomerV2PickerViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCusItemName;
        public CustomerV2PickerViewHolder(View v) {
            super(v);
             txtCusItemName = (TextView) v.findViewById(R.id.txt_cus_item_name);
        }
    }

    /**
     * Receives the tapped position after the list has been refreshed.
     */
    public interface DelegateCustomerV2Picker {
        void onItemSelected(int pos);
    }
}
