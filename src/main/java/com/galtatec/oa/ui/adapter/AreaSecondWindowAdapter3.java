/*
 * Shows area entries as a second column whose look follows each item's isAddSelect flag, but a tap
 * here changes no state. A tap only passes the row position, the item's province code, its code
 * and its city list to the listener. Check marks therefore reflect flags already set on the items
 * the caller supplies, either at construction or through upDateChooseItem.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.callback.AreaTypeListener;
import com.galtatec.oa.module.AreaListModule;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class AreaSecondWindowAdapter3 extends BaseAdapter<AreaListModule.AreaModule, AreaSecondWindowAdapter3.ItemViewHolder> {
    private AreaTypeListener expenseTypeListener;
    private String id_2 = "";
    private String parentId = "";//父类ID
    private String parentName = "";//父类名称

    /**
     * Without a listener, taps do nothing until setExpenseTypeListener supplies one.
     */
    public AreaSecondWindowAdapter3(Context context, List<AreaListModule.AreaModule> list) {
        super(context, list);
    }

    public AreaSecondWindowAdapter3(Context context, List<AreaListModule.AreaModule> list, AreaTypeListener expenseTypeListener) {
        super(context, list);
        this.expenseTypeListener = expenseTypeListener;
    }

    public void setExpenseTypeListener(AreaTypeListener expenseTypeListener) {
        this.expenseTypeListener = expenseTypeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_secon_classcification_list, null);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.itemSecondText.setText(getList().get(position).getName());
        // Checked rows show blue bold text and the check icon. Other rows reset both, which
        // matters because holders are reused across positions.
        if (getList().get(position).isAddSelect()) {
            holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
            holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.itemSecondIv.setVisibility(View.VISIBLE);
        } else {
            holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
            holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.itemSecondIv.setVisibility(View.GONE);
        }

        // The lambda captures the bound position. No flag is toggled and no redraw is requested,
        // so a tap leaves every row's look unchanged.
        holder.itemView.setOnClickListener(view -> {
            if (expenseTypeListener != null) {
                // Unlike AreaSecondWindowAdapter, the third argument is the item's code rather
                // than a "1" or "" flag.
                expenseTypeListener.ItemChooseData(position, getList().get(position).getProvinceCode(), getList().get(position).getCode(), getList().get(position).getCityList());
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView itemSecondText;
        private ImageView itemSecondIv;
        private View viewLine;

        public ItemViewHolder(View view) {
            super(view);
            itemSecondText = (TextView) view.findViewById(R.id.item_second_pop_text);
            viewLine = (View) view.findViewById(R.id.view_line_down_line);
            itemSecondIv = (ImageView) view.findViewById(R.id.item_second_pop_iv);
        }
    }


    public void upDateChooseItem(String id_2, String parentId, String parentName,
                                 List<AreaListModule.AreaModule> id_list) {
        this.id_2 = id_2;
        this.parentId = parentId;
        this.parentName = parentName;
        // Parent id and name are kept alongside; setList receives the new list for subsequent
        // binds.
        setList(id_list);
    }

}
