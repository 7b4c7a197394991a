/*
 * RecyclerView adapter for address rows, built on the framework BaseAdapter that holds the list.
 * Binding fills in the name and phone plus a "province-city-county detail" line. It ticks the row
 * whose id equals currentAddressId and shows edit and delete only while isEdit is on. Binding also
 * records positions as a side effect: currentSelectedPos for the ticked row, which the activity
 * reads on back, and currentDefaultPos for the row with status 1, which changeDefault uses to
 * clear the old default. All taps are passed by position to OnAddressSelectAdapterListener.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.UserAddressModel;
import com.torsarex.app.coinmarketlib.model.UserCityModel;
import com.torsarex.app.coinmarketlib.model.UserCountyModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class AddressSelectAdapter extends BaseAdapter<UserAddressModel, AddressSelectAdapter.AddressSelectViewHolder> {
    private static final String TAG = AddressSelectAdapter.class.getSimpleName();
    boolean isEdit = false;
    /**
     * -1 means no default row is known. It is set while binding a status-1 row and by
     * changeDefault.
     */
    private int currentDefaultPos = -1;
    /**
     * Stays -1 until a row matching currentAddressId is bound; nothing here resets it afterwards.
     */
    private int currentSelectedPos = -1;
    String currentAddressId;
    private RecyclerView addressList;
    /**
     * Position read from the holder at click time and passed to onItemClick.
     */
    private int layoutPosition;
    public interface OnAddressSelectAdapterListener {
        void onItemClick(View v, int pos);

        void onEditClick(int pos);

        void onDeleteClick(int pos);

        void onDefaultCBClick(int pos);
    }

    public void setCurrentDefaultPos(int currentDefaultPos) {
        this.currentDefaultPos = currentDefaultPos;
    }

    public int getCurrentSelectPos() {
        return currentSelectedPos;
    }

    /**
     * Sets the old default (if known) to status 0 and the new row to status 1, notifies both rows
     * and stores the new position. For example, with row 0 as default and row 2 tapped, row 0 gets
     * 0, row 2 gets 1, and currentDefaultPos becomes 2.
     */
    public void changeDefault(int currentDefaultPos) {
        if (this.currentDefaultPos != -1) {
            dataSetChangeItemChanged(this.currentDefaultPos);
            getList().get(this.currentDefaultPos).setStatus(0);
        }
        getList().get(currentDefaultPos).setStatus(1);
        dataSetChangeItemChanged(currentDefaultPos);

        this.currentDefaultPos = currentDefaultPos;
    }

    OnAddressSelectAdapterListener listener;

    public void setOnAddressSelectAdapterListener(OnAddressSelectAdapterListener listener) {
        this.listener = listener;
    }

    public AddressSelectAdapter(Context mContext, List<UserAddressModel> list, String currentAddressId, RecyclerView addressList) {
        super(mContext, list);
        this.currentAddressId = currentAddressId;
        this.addressList = addressList;
    }

    @Override
    public AddressSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent root.
        View view = View.inflate(mContext, R.layout.item_address_edit, null);
        return new AddressSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressSelectViewHolder holder, int position) {
        setView(holder, position);
    }

    private void setView(final AddressSelectViewHolder holder,final int position) {
        UserAddressModel item = getList().get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item click uses the holder's layout position at click time. Edit, delete and
                // default taps use the position captured when the row was bound.
                layoutPosition = holder.getLayoutPosition();
                listener.onItemClick(holder.itemView, layoutPosition);
            }
        });

        holder.name.setText(item.getUserName());
        holder.phone.setText(item.getPhone());
        UserCountyModel countyModel = item.getCounty();
        // Builds the address through county, then city, then province, so each of these must be
        // present on the model.
        UserCityModel cityModel = countyModel.getCity();

        // A province "A", city "B", county "C" and detail "No. 1" give "A-B-C No. 1".
        String address = cityModel.getProvince().getName() + "-" + cityModel.getName() + "-" + countyModel.getName() + " " + item.getAddress();
        holder.address.setText(address);

        // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal.
        if (TextUtils.equals(currentAddressId, item.getId())) {
            holder.chooseCb.setBackgroundResource(R.drawable.ic_checked);
            currentSelectedPos = position;
        } else {
            // Resource 0 clears the tick background on recycled rows.
            holder.chooseCb.setBackgroundResource(0);
        }

        if (isEdit) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        }
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });

        // Binding a status-1 row also records it as the default, so changeDefault can later clear
        // it.
        if (item.getStatus() == 1) {
            currentDefaultPos = position;
            holder.defaultCB.setImageResource(R.drawable.all_select);
        } else {
            holder.defaultCB.setImageResource(R.drawable.unselect);
        }

        holder.defaultCB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDefaultCBClick(position);
            }
        });
    }

    /**
     * Redraws all rows so edit and delete appear or disappear together.
     */
    public void setEditView(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    class AddressSelectViewHolder extends RecyclerView.ViewHolder {
        private CheckBox chooseCb;
        private ImageView defaultCB;
        private TextView name;
        private TextView phone;
        private TextView address;
        private TextView edit;
        private TextView delete;

        public AddressSelectViewHolder(View itemView) {
            super(itemView);
            chooseCb = (CheckBox) itemView.findViewById(R.id.choose_cb);
            defaultCB = (ImageView) itemView.findViewById(R.id.default_cb);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            address = (TextView) itemView.findViewById(R.id.address);
            edit = (TextView) itemView.findViewById(R.id.edit);
            delete = (TextView) itemView.findViewById(R.id.delete);
        }
    }
}
