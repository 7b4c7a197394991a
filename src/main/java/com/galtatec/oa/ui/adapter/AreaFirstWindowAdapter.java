/*
 * Shows a list of area entries as the first column of a picker, where a tapped row becomes the
 * single current one and its code, name and city list are passed to an AreaTypeListener. Selection
 * lives on the items themselves. isSelect gives the current row a white background, and
 * isAddSelect gives a row blue bold text; both are read from getList() on every bind. A click
 * rewrites isSelect across the whole list, asks for a full redraw and then calls the listener.
 * Binding a row whose isSelect is set also calls the listener.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class AreaFirstWindowAdapter extends BaseAdapter<AreaListModule.AreaModule, AreaFirstWindowAdapter.ItemViewHolder> {
    /**
     * Receives each choice. While it is null, taps change nothing, and binding a selected row
     * reports nothing.
     */
    private AreaTypeListener expenseTypeListener;
    private String id_2 = "";

    public AreaFirstWindowAdapter(Context context, String id_2, List<AreaListModule.AreaModule> list, AreaTypeListener expenseTypeListener) {
        super(context, list);
        this.expenseTypeListener = expenseTypeListener;
        // id_2 is only stored; binding reads the items' own flags, not this value.
        this.id_2 = id_2;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_first_classcification_list, null);
        return new ItemViewHolder(view);

    }

    /**
     * Stores id_2 and redraws every row, so both background and text styles are reapplied from the
     * items' current flags.
     */
    public void upDateChooseItem(String id_2,
                                 List<ModExpenseItemTypeTreeModule.ListBean> id_list) {
        this.id_2 = id_2;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        holder.itemFirstText.setText(getList().get(position).getName());
        // A current row gets a white background and is reported to the listener each time it is
        // bound. After a click redraws the list, the same item is therefore reported again when
        // its row is rebound.
        if (getList().get(position).isSelect()) {
            holder.itemFirstText.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#FFFFFF"));
            if (expenseTypeListener != null) {
                expenseTypeListener.ItemChooseData(position, getList().get(position).getCode(), getList().get(position).getName(), getList().get(position).getCityList());
            }
        } else {
            // Non-current rows are set back to grey explicitly because holders are reused, and a
            // recycled holder would otherwise keep a white background.
            holder.itemFirstText.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
        // isAddSelect is styled apart from isSelect, so a row can be current without being marked,
        // or marked without being current.
        if (getList().get(position).isAddSelect()) {
            holder.itemFirstText.setTextColor(Color.parseColor("#4285F5"));
            holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.itemFirstTextNum.setTextColor(Color.parseColor("#4285F5"));
            holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.itemFirstText.setTextColor(Color.parseColor("#333333"));
            holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.itemFirstTextNum.setTextColor(Color.parseColor("#333333"));
            holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expenseTypeListener != null) {
                    // Clearing every item first keeps at most one isSelect flag set. For example,
                    // tapping row 2 of four leaves only item 2 current, whichever row was current
                    // before.
                    for (int i = 0; i < getList().size(); i++) {
                        getList().get(i).setSelect(false);
                    }
                    getList().get(position).setSelect(true);
                    notifyDataSetChanged();//刷新一下
                    // position is the value captured when this row was bound, so it indexes the
                    // list as it stood at that bind.
                    expenseTypeListener.ItemChooseData(position, getList().get(position).getCode(), getList().get(position).getName(), getList().get(position).getCityList());
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView itemFirstText, itemFirstTextNum;

        public ItemViewHolder(View view) {
            super(view);
            itemFirstText = (TextView) view.findViewById(com.galtatec.oa.R.id.item_first_pop_text);
            itemFirstTextNum = (TextView) view.findViewById(com.galtatec.oa.R.id.item_first_pop_text_num);
            // The number view is hidden once per holder. Binding still sets its colors and
            // typeface, but they are never seen.
            itemFirstTextNum.setVisibility(View.GONE);
        }
    }

}
