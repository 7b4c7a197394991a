/*
 * Binds a list of addresses for choosing one, each row showing name, phone and the province, city,
 * county and street joined with no separator, plus a check mark on the selected address. The
 * selection is held by object identity, so setList points it at the entry in the new list with the
 * same id, or clears it when that id is gone. A tap on a row changes the selection and refreshes
 * the list, and the two success methods update local entries after a set-default or delete action.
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

import java.util.List;

public class SelectAddrAdapter extends BaseAdapter<AddrModel, SelectAddrAdapter.SelectAddrViewHolder>{

    public SelectAddrAdapter(Context context) {
        super(context);
    }

    public void setSelect(AddrModel select) {
        this.select = select;
    }

    public AddrModel getSelect() {
        return select;
    }

    AddrModel select;

    @Override
    public void setList(List<AddrModel> list) {
        // Runs before super.setList so the identity check in onBindViewHolder can match an object
        // in the new list; a selection whose id matches the new list's third entry becomes that
        // entry, and with no match select becomes null.
        if (select!=null){
            boolean isContains =false;
            for (AddrModel model: list){
                if (model.getId().equals(select.getId())){
                    isContains = true;
                    select = model;
                    break;
                }
            }
            if (!isContains){
                select = null;
            }
        }
        super.setList(list);
    }

    @Override
    public void onBindViewHolder(SelectAddrViewHolder holder, int position) {
        final AddrModel model = (AddrModel) getList().get(position);
        holder.usernameTv.setText(model.getUserName());
        holder.phonenumTv.setText(model.getPhone());
        String addr = model.getProvince().getName() + model.getCity().getName() + model.getCounty().getName() + model.getAddress();
        holder.addrTv.setText(addr);

        // Compares references, not equals, which is why setList swaps in the new list's instance.
        if (select!=null&&select==model){
            holder.imgSelect.setImageResource(R.drawable.shops_check);
        }else {
            holder.imgSelect.setImageResource(R.drawable.shops_no_check);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped model becomes selected, and the refresh redraws every row so the
                // old check mark clears.
                select = model;
                SelectAddrAdapter.this.dataSetChange();
            }
        });
    }

    @Override
    public SelectAddrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_addr,null);
        return new SelectAddrViewHolder(view);
    }

    /**
     * Gives status "1" to each entry whose id matches and "0" to every other entry; with no match
     * all become "0".
     */
    public void setDefaultAddrSuccess(String id){
        for (AddrModel model:this.getList()){
            if (model.getId().equals(id)){
                model.setStatus("1");
            }else {
                model.setStatus("0");
            }
        }
        dataSetChange();
    }

    /**
     * Removes only the first entry with the given id from the list returned by getList(); an
     * unknown id leaves the list unchanged, but dataSetChange is still called.
     */
    public void deleteAddrSuccess(String id) {
        AddrModel deleteModel = null;

        for (AddrModel model : getList()) {
            if (model.getId().equals(id)) {
                deleteModel = model;
                break ;
            }
        }

        if (deleteModel != null) {
            getList().remove(deleteModel);
        }

        dataSetChange();
    }

    public static class SelectAddrViewHolder extends RecyclerView.ViewHolder {
        TextView usernameTv;
        TextView phonenumTv;
        TextView addrTv;
        ImageView imgSelect;
        View item;
        public SelectAddrViewHolder(View itemView) {
            super(itemView);
            usernameTv = (TextView) itemView.findViewById(R.id.username);
            phonenumTv = (TextView) itemView.findViewById(R.id.phonenum);
            addrTv = (TextView) itemView.findViewById(R.id.addr);
            imgSelect = (ImageView) itemView.findViewById(R.id.imgSelect);
            item = itemView.findViewById(R.id.item);
        }
    }


    public interface OnSelectAddrListener {
        void onSelect(AddrModel model);
    }

}
