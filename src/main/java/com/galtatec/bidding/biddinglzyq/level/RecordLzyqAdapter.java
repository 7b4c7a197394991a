/*
 * Binds one drill-down level of category records, where each row shows its name with a red count
 * and a red-dot count. A tap opens the next screen for that category, and the level chosen at
 * construction picks which screen that is. Level 1 opens another record screen at level 3 through
 * startRecordLzyq, and any other level opens the RecordLzyq5 screen. In both cases the breadcrumb
 * path lujing grows by "->" plus the row's name.
 */
package com.galtatec.bidding.biddinglzyq.level;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.bidding.ActivityUtlsKt;
import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.CategoryRecordListVo;
import com.galtatec.bidding.view.RedDotTextView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class RecordLzyqAdapter extends BaseAdapter<CategoryRecordListVo, RecordLzyqAdapter.ItemViewHolder> {
    private Context mContext;
    private int level=12;
    private String state="";
    private String lujing;
    /**
     * lujing is the breadcrumb text passed in by the caller, and level decides which screen a tap
     * opens.
     */
    public RecordLzyqAdapter(Context context, String state,String lujing,int level) {
        super(context);
        this.state=state;
        this.level=level;
        this.mContext = context;
        this.lujing = lujing;

    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_lzyq_record,null);
        ItemViewHolder item = new ItemViewHolder(v);
        return item;
    }
    /**
     * Only when ActivityUtlsKt.getBeanTemp() is non-null does it hand the current list back to
     * setList; otherwise nothing happens.
     */
    public void notifyDataSetChangedSecond() {
        if ( ActivityUtlsKt.getBeanTemp() != null) {
            for (int i = 0; i < getList().size(); i++) {

            }
            setList(getList());
        }
    }
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        CategoryRecordListVo item = getList().get(i);
        holder.tv_incomplete.setText(Html.fromHtml(item.getName()  + "(<font color='#F11F1F'>" +  item.getCount() + "</font>)"));
        holder.tv_num1.setCount(item.getRedCount());
        holder.itemView.setOnClickListener(view -> {
                if(level==1) {
                    // With lujing "A" and a row named "B", the next screen receives the path
                    // "A->B".
                    ActivityUtlsKt.startRecordLzyq((Activity) mContext, state, 3, item.getCategoryId(),lujing+"->"+ item.getName());
                }else{
                    ActivityUtlsKt.startRecordLzyq5((Activity) mContext, state, item.getCategoryId(),  lujing+"->"+ item.getName());
                }
        });
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private RedDotTextView tv_num1;
        private TextView tv_incomplete;
        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_incomplete=  itemView.findViewById(R.id.tv_incomplete);
            tv_num1=  itemView.findViewById(R.id.tv_num1);
        }
    }
}
