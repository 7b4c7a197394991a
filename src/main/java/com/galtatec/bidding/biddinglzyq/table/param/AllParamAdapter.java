/*
 * Lists parameter Cells and lets the user pick one to add to a technical table. techCompType
 * chooses the shared list that duplicates are checked against: SPEC uses getTableDataHos1,
 * CORE_TECH uses getTableDataHos2 and COMPONENT uses getTableDataHos3. Rows whose specName is
 * already in that list are drawn unselected. Tapping such a row only shows a toast, and tapping
 * any other row returns the Cell to the calling Activity with RESULT_OK and closes it. With any
 * other techCompType there is no duplicate check and every tap returns the Cell.
 */
package com.galtatec.bidding.biddinglzyq.table.param;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.Cell;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

import java.util.List;

public class AllParamAdapter extends BaseAdapter<Cell, AllParamAdapter.AllProductLineHolder> {

    /**
     * Any value other than the three codes matched below turns off both the highlight check and
     * the duplicate check.
     */
    private String techCompType;


    /**
     * A single toast is created with the adapter and reused for every duplicate warning.
     */
    private final CustomToast toast ;


    public AllParamAdapter(Context context,String techCompType) {
        super(context);
        toast = new CustomToast(context);
        this.techCompType = techCompType;
    }

    @Override
    public AllProductLineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllProductLineHolder(View.inflate(mContext, R.layout.item_param_sel, null));
    }

    @Override
    public void onBindViewHolder(AllProductLineHolder holder, int position) {
        Cell cell = getList().get(position);
        // Selected is reset to true on every bind because holders are recycled, and only a name
        // match sets it back to false.
        holder.item_second_pop_text.setSelected(true);
        if ("SPEC".equals(techCompType)){
            // The shared value is cast through a raw List to List<Cell>. Matching is exact and
            // case-sensitive on specName and is called on this row's name, so each row needs a
            // non-null specName.
            for (Cell cell1:(List<Cell>) (List) ActivityUtlsKt.getTableDataHos1().getValue()){
                if (cell.getSpecName().equals(cell1.getSpecName())){
                    holder.item_second_pop_text.setSelected(false);
                    break;
                }
            }
        }else if ("CORE_TECH".equals(techCompType)){
            for (Cell cell1:(List<Cell>) (List) ActivityUtlsKt.getTableDataHos2().getValue()){
                if (cell.getSpecName().equals(cell1.getSpecName())){
                    holder.item_second_pop_text.setSelected(false);
                    break;
                }
            }
        }else if ("COMPONENT".equals(techCompType)){
            for (Cell cell1:(List<Cell>) (List) ActivityUtlsKt.getTableDataHos3().getValue()){
                if (cell.getSpecName().equals(cell1.getSpecName())){
                    holder.item_second_pop_text.setSelected(false);
                    break;
                }
            }
        }

        holder.item_second_pop_text.setText(cell.getSpecName());
        // The click checks the shared list again instead of reusing the bind-time result, so
        // entries added after the row was drawn still count as duplicates.
        holder.itemView.setOnClickListener(v -> {
            if ("SPEC".equals(techCompType)){
                boolean bool  = true;
                for (Cell cell1:(List<Cell>) (List) ActivityUtlsKt.getTableDataHos1().getValue()){
                    if (cell.getSpecName().equals(cell1.getSpecName())){
                        bool = false;
                        break;
                    }
                }
                if (!bool) {
                    // The message says this technical parameter is already in the technical
                    // argument table and must not be added twice; returning here keeps the screen
                    // open.
                    toast.showMessage("技术论证表中已存在该技术参数，请勿重复添加", 1000);
                    return;
                }
            }else if ("CORE_TECH".equals(techCompType)){
                boolean bool  = true;
                for (Cell cell1:(List<Cell>) (List) ActivityUtlsKt.getTableDataHos2().getValue()){
                    if (cell.getSpecName().equals(cell1.getSpecName())){
                        bool = false;
                        break;
                    }
                }
                if (!bool) {
                    toast.showMessage("技术论证表中已存在该关键核心技术，请勿重复添加", 1000);
                    return;
                }
            }else if ("COMPONENT".equals(techCompType)){
                boolean bool  = true;
                for (Cell cell1:(List<Cell>) (List) ActivityUtlsKt.getTableDataHos3().getValue()){
                    if (cell.getSpecName().equals(cell1.getSpecName())){
                        bool = false;
                        break;
                    }
                }
                if (!bool) {
                    toast.showMessage("技术论证表中已存在该关键零配件，请勿重复添加", 1000);
                    return;
                }
            }
            // The picked Cell goes back under the key "param" to whichever Activity started this
            // screen for a result.
            Intent intent =new Intent();
            intent.putExtra("param", cell);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        });
    }


    /**
     * Holds the single text view of a row, which shows the Cell's specName.
     */
    public class AllProductLineHolder extends RecyclerView.ViewHolder {
        private TextView item_second_pop_text;

        public AllProductLineHolder(View itemView) {
            super(itemView);
            item_second_pop_text = itemView.findViewById(R.id.item_second_pop_text);
        }
    }
}
