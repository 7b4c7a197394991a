/*
 * Shows MyInterestedCompanyModule entries by short name, in either a browse mode or an edit mode
 * chosen through setEditList. In edit mode each row shows a delete icon that removes that entry
 * from the backing list and then reports the position through OnClickCallBackListener with action
 * code 1. In browse mode a row tap calls EquipmentOnClickHelp.hitBaoxiuCompanyCrad and then
 * ModuleOnClickHelp.startWebSuccess with the entry's id and code 308. getStrIdList reads the ids
 * of whatever entries remain, so callers can collect them after edits.
 */
package com.torsarex.app.hyg_equipment.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyModule;

import java.util.ArrayList;
import java.util.List;

public class MyInterestedCompanyAdapter extends BaseAdapter<MyInterestedCompanyModule,MyInterestedCompanyAdapter.ReportRecordItemViewHolder> {

    private OnClickCallBackListener onClickCallBackListener;

    /**
     * Starts false, so rows open in browse mode until setEditList(true) is called.
     */
    private boolean isEdit=false;
    public MyInterestedCompanyAdapter(Context mContext, List<MyInterestedCompanyModule> data) {
        super(mContext, data);
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ReportRecordItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_interested_company, null);
        return new ReportRecordItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportRecordItemViewHolder holder, final int position) {
        holder.tv_item_company_name.setText(getList().get(position).getShortName());
        // Visibility is set in both branches, so recycled rows always match the current mode.
        if(isEdit){
            holder.iv_edit_text.setVisibility(View.VISIBLE);
        }else{
            holder.iv_edit_text.setVisibility(View.GONE);
        }
        holder.iv_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeListItem(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While editing, taps on the row body are ignored and the delete icon is the only
                // action.
                if(!isEdit){
                    EquipmentOnClickHelp.hitBaoxiuCompanyCrad(getList().get(position).getId()+"","");
                    // The cast requires mContext to be an Activity; any other Context type throws
                    // ClassCastException on the tap.
                    ModuleOnClickHelp.startWebSuccess((Activity) mContext,getList().get(position).getId(),"",308);
                }

            }
        });
    }


    /**
     * Re-binds every row so all visible delete icons appear or disappear together.
     */
    public void setEditList(boolean isEdit){
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }


    /**
     * Removes the element found at index pos, redraws the whole list, and only then tells the
     * listener, so a caller reading the list in the callback sees it without that entry.
     */
    private void removeListItem(int pos){
        for(int i=0;i<getList().size();i++){
            if(pos==i){
                getList().remove(getList().get(i));
            }
        }
        notifyDataSetChanged();

        if(onClickCallBackListener!=null){
            // Action code 1 with the removed position; the remaining arguments are empty or false.
            onClickCallBackListener.OnClickButton(1,"",pos,"",false,null);
        }

    }

    /**
     * Returns a new list of ids in display order, so entries with ids "4" and "9" give ["4", "9"];
     * a null or empty backing list gives an empty list, never null.
     */
    public List<String> getStrIdList(){
        if(getList()!=null && getList().size()>0){
            List<String> tempList=new ArrayList<>();
            for (int i=0;i<getList().size();i++){
                tempList.add(getList().get(i).getId());
            }
            return tempList;
        }else{
            return new ArrayList<>();
        }

    }


    class ReportRecordItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item_company_name;
        private ImageView iv_edit_text;
        public ReportRecordItemViewHolder(View itemView) {
            super(itemView);
            tv_item_company_name = (TextView) itemView.findViewById(R.id.tv_item_company_name);
            iv_edit_text = (ImageView) itemView.findViewById(R.id.iv_edit_text);
        }
    }
}
