/*
 * Displays the user's addresses in a RecyclerView, each showing name, phone, the joined address
 * text and a default-address check mark. Delete and set-default taps are handed to an
 * OnAddrListListener, while edit opens AddUpdateAddrActivity directly with the row's model. Once
 * the caller's request succeeds, it calls setDefaultAddrSuccess or deleteAddrSuccess, which change
 * the list in place and refresh it through dataSetChange.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.model.AddrModel;
import com.torsarex.app.userlib.ui.activity.AddUpdateAddrActivity;

public class AddrListAdapter extends BaseAdapter<AddrModel, AddrListAdapter.AddrListViewHolder> {
    public AddrListAdapter(Context context) {
        super(context);
    }

    /**
     * While this is null, delete and set-default taps do nothing.
     */
    OnAddrListListener onListener;
    public void setOnListener(OnAddrListListener onListener) {
        this.onListener = onListener;
    }

    @Override
    public void onBindViewHolder(final AddrListViewHolder holder, int position) {

        final AddrModel model = getList().get(position);
        holder.usernameTv.setText(model.getUserName());
        holder.phonenumTv.setText(model.getPhone());
        // The parts are joined with no separator; for example, province "A", city "B", county "C"
        // and address "D 1" give "ABCD 1". Province, city and county must all be non-null.
        String addrStr = model.getProvince().getName() + model.getCity().getName() + model.getCounty().getName() + model.getAddress();
        holder.addrTv.setText(addrStr);
        // A status of "1" marks the default address, and any other value shows the unchecked icon.
        // The status must be non-null because equals is called on it.
        if (model.getStatus().equals("1")) {
            holder.ivSetDefaultAddr.setImageResource(R.drawable.shops_check);
        } else {
            holder.ivSetDefaultAddr.setImageResource(R.drawable.shops_no_check);
        }

        // The listeners are set again on every bind so that a recycled holder acts on the model
        // now shown in it, not the one it was first bound to.
        holder.linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onDelete(model);
                }
            }
        });

        holder.linEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddUpdateAddrActivity.actionStart(mContext, model);
            }
        });



        holder.linDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListener != null) {
                    onListener.onSetDefault(model);
                }
            }
        });
    }


    @Override
    public AddrListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_addrlist, null);
        AddrListViewHolder holder = new AddrListViewHolder(view);
        return holder;
    }

    public static class AddrListViewHolder extends RecyclerView.ViewHolder {
        TextView usernameTv;
        TextView phonenumTv;
        TextView addrTv;
        View linDelete;
        View linEdit;
        View linDefault;
        ImageView ivSetDefaultAddr;
        View item;

        public AddrListViewHolder(View view) {
            super(view);
            usernameTv = (TextView) view.findViewById(R.id.username);
            phonenumTv = (TextView) view.findViewById(R.id.phonenum);
            addrTv = (TextView) view.findViewById(R.id.addr);

            linEdit = view.findViewById(R.id.linEdit);
            linDelete = view.findViewById(R.id.linDelete);
            linDefault = view.findViewById(R.id.linDefault);
            ivSetDefaultAddr = (ImageView) view.findViewById(R.id.setdefaultaddr);
            item = view.findViewById(R.id.item);
        }
    }

    /**
     * Leaves exactly the matching address with status "1" and sets every other address to "0". If
     * no id matches, all addresses end up as "0".
     */
    public void setDefaultAddrSuccess(String addrId) {
        // 遍历全部列表   将设置默认Id  status置为1   其余置为0
        for (AddrModel addrModel : getList()) {
            if (addrModel.getId().equals(addrId)) {
                addrModel.setStatus("1");
            } else {
                addrModel.setStatus("0");
            }
        }
        dataSetChange();
    }

    /**
     * Removes the first address whose id matches. Removal happens after the loop because removing
     * inside a for-each would throw ConcurrentModificationException. An unknown id leaves the list
     * unchanged but still triggers a refresh.
     */
    public void deleteAddrSuccess(String addrId) {
        AddrModel tmpAddrModel = null;
        for (AddrModel addrModel : getList()) {
            if (addrModel.getId().equals(addrId)) {
                tmpAddrModel = addrModel;
                break;
            }
        }
        if (tmpAddrModel != null) {
            getList().remove(tmpAddrModel);
        }
        dataSetChange();
    }


    public interface OnAddrListListener {
        void onDelete(AddrModel model);

        void onSetDefault(AddrModel model);
    }
}
