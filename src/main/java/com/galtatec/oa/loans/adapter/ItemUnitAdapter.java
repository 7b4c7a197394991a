/*
 * Lists collection accounts as single-line rows of joined account details, each with a check
 * marker. Binding builds the row text from the item's fields. A tap marks that row's check and
 * reports its position through a listener set by setOnClickCallBackListener.
 */
package com.galtatec.oa.loans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.LoanCollectionModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class ItemUnitAdapter extends BaseAdapter<LoanCollectionModule.ListBean, ItemUnitAdapter.HomeProjectHolder> {
    private OnClickCallBackListener onItemClickListener;
    /**
     * Kept alongside the list handed to the base class and read directly when binding rows.
     */
    private List<LoanCollectionModule.ListBean> list;

    public ItemUnitAdapter(Context context, List<LoanCollectionModule.ListBean> list) {
        super(context,list);
        this.list=list;

    }

    /**
     * May be left unset or null, in which case taps only mark the row.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_all_product_line3,parent,false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, int position) {
        // Empty fields are skipped. Name, bank and bank serial each add a trailing hyphen, the
        // bank number adds none, and province and city each add a leading one. So name "A", bank
        // "B", number "N" and province "P" give "A-B-N-P".
        StringBuffer buffer = new StringBuffer();

        if(!TextUtils.isEmpty(list.get(position).getCollectionName())) {
            buffer.append(list.get(position).getCollectionName());
            buffer.append("-");
        }
        if(!TextUtils.isEmpty(list.get(position).getCollectionBank())) {
            buffer.append(list.get(position).getCollectionBank());
            buffer.append("-");
        }
        if(!TextUtils.isEmpty(list.get(position).getCollectionBankSn())) {
            buffer.append(list.get(position).getCollectionBankSn());
            buffer.append("-");
        }
        if(!TextUtils.isEmpty(list.get(position).getCollectionBankNo())) {
            buffer.append(list.get(position).getCollectionBankNo());
        }
        if(!TextUtils.isEmpty(list.get(position).getBankProvinceName())) {
            buffer.append("-");
            buffer.append(list.get(position).getBankProvinceName());
        }
        if(!TextUtils.isEmpty(list.get(position).getBankCityName())) {
            buffer.append("-");
            buffer.append(list.get(position).getBankCityName());
        }
        holder.tv_item_text.setText(buffer.toString());
        // The check container is shown for every row, not just selected ones.
        holder.ll_item_check.setVisibility(View.VISIBLE);
        // A recycled row starts unchecked; only the tap below checks it.
        holder.tv_item_check.setSelected(false);
        // Sets only this row's check; other rows are not cleared here. The listener receives
        // action code 0 with the position captured at bind time.
        holder.ll_item.setOnClickListener(v -> {
            holder.tv_item_check.setSelected(true);
            if (onItemClickListener != null) {
                onItemClickListener.OnClickButton(0, "",position, "",false,"");
            }
        });
    }

    /**
     * Caches the row's text and check views so binding avoids repeated lookups.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder{
        private TextView tv_item_text;
        private LinearLayout ll_item_check,ll_item;
        private TextView tv_item_check;
        public HomeProjectHolder(View itemView) {
            super(itemView);
            ll_item=itemView.findViewById(R.id.ll_item);
            ll_item_check=itemView.findViewById(R.id.ll_item_check);
            tv_item_text=itemView.findViewById(R.id.tv_item_text);
            tv_item_check=itemView.findViewById(R.id.tv_item_check);
        }
    }
}
