/*
 * Shows area entries as a multi-select second column, where a row named "全部" acts as a select-all
 * switch. Each tap flips the tapped item's isAddSelect flag and keeps the "全部" row in step with
 * the others. It then redraws every row and tells the listener the tapped item's province code,
 * whether anything at all is still chosen, and its city list. Binding only reads isAddSelect,
 * choosing either blue bold text with a visible check icon or grey normal text with the icon gone.
 * upDateChooseItem swaps in a new list together with parent id and name.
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

public class AreaSecondWindowAdapter extends BaseAdapter<AreaListModule.AreaModule, AreaSecondWindowAdapter.ItemViewHolder> {
    private AreaTypeListener expenseTypeListener;
    private String id_2 = "";
    private String parentId = "";//父类ID
    private String parentName = "";//父类名称

    /**
     * Without a listener, taps still toggle selection and redraw, but report nothing until
     * setExpenseTypeListener supplies one.
     */
    public AreaSecondWindowAdapter(Context context, List<AreaListModule.AreaModule> list) {
        super(context, list);
    }

    public AreaSecondWindowAdapter(Context context, List<AreaListModule.AreaModule> list, AreaTypeListener expenseTypeListener) {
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
        // Both branches set color, typeface and icon, so a reused holder never keeps the previous
        // row's check mark.
        if (getList().get(position).isAddSelect()) {
            holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
            holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.itemSecondIv.setVisibility(View.VISIBLE);
        } else {
            holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
            holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.itemSecondIv.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped item is flipped first, and every branch below reads its new state.
                getList().get(position).setAddSelect(!getList().get(position).isAddSelect());

                // Names are compared with equals, so every item's name must be non-null. Tapping
                // "全部" copies its new state to every row: checking it selects all, and unchecking
                // it clears all.
                if (getList().get(position).getName().equals("全部")) {
                    if (getList().get(position).isAddSelect()) {
                        for (int i = 0; i < getList().size(); i++) {
                            getList().get(i).setAddSelect(true);
                        }
                    } else {
                        for (int i = 0; i < getList().size(); i++) {
                            getList().get(i).setAddSelect(false);
                        }
                    }
                } else {
                    // Unchecking any other row also unchecks "全部", since the set is no longer
                    // complete. The loop stops at the first row with that name.
                    if (!getList().get(position).isAddSelect()) {
                        for (int i = 0; i < getList().size(); i++) {
                            if (getList().get(i).getName().equals("全部")) {
                                getList().get(i).setAddSelect(false);
                                break;
                            }
                        }
                    } else {
                        // num counts checked rows other than "全部". With "全部" plus three cities,
                        // checking the third city makes num 3, which equals size 4 minus 1, so
                        // "全部" is checked as well.
                        int num = 0;
                        for (int i = 0; i < getList().size(); i++) {
                            if (!getList().get(i).getName().equals("全部")) {
                                if (getList().get(i).isAddSelect()) {
                                    num++;
                                }
                            }
                        }
                        if (num == getList().size() - 1) {
                            for (int i = 0; i < getList().size(); i++) {
                                if (getList().get(i).getName().equals("全部")) {
                                    getList().get(i).setAddSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                }

                notifyDataSetChanged();
                if (expenseTypeListener != null) {
                    // boolsss becomes "1" when at least one row, "全部" included, is checked after
                    // the change, and stays "" when none is. It goes into the listener's name
                    // argument.
                    String boolsss = "";
                    for (int i = 0; i < getList().size(); i++) {
                        if (getList().get(i).isAddSelect()) {
                            boolsss = "1";
                            break;
                        }
                    }
                    // position is the one captured when the row was bound, so the codes come from
                    // the item at that index now.
                    expenseTypeListener.ItemChooseData(position, getList().get(position).getProvinceCode(), boolsss, getList().get(position).getCityList());
                }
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

    /**
     * Stores the parent id and name, then passes id_list to setList; later binds read from it.
     */
    public void upDateChooseItem(String id_2, String parentId, String parentName,
                                 List<AreaListModule.AreaModule> id_list) {
        this.id_2 = id_2;
        this.parentId = parentId;
        this.parentName = parentName;
        setList(id_list);
    }

}
