/*
 * Shows each CategoryRecordListVo as one row: its name followed by its count in colored HTML, plus
 * a red-dot counter. Tapping a row opens the reply list for that category and passes along the
 * state string given at construction.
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

public class RecordLzyq5Adapter extends BaseAdapter<CategoryRecordListVo, RecordLzyq5Adapter.ItemViewHolder> {
    private Context mContext;
    private String state="";
    public RecordLzyq5Adapter(Context context, String state) {
        super(context);
        this.state=state;
        this.mContext = context;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_lzyq_record5,parent,false);
        ItemViewHolder item = new ItemViewHolder(v);
        return item;
    }
    /**
     * Hands the adapter's current list back to setList, so the rows refresh through the base
     * adapter's own setter without new data.
     */
    public void notifyDataSetChangedSecond() {
            setList(getList());
    }
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        CategoryRecordListVo item = getList().get(i);

        // Html.fromHtml parses the name plus a font-tagged count, so name "A" with count 3 shows
        // as "A(3)" with only the 3 colored.
        holder.tv_incomplete.setText(Html.fromHtml(item.getName()  + "(<font color='#F11F1F'>" +  item.getCount() + "</font>)"));
        holder.tv_num1.setCount(item.getRedCount());
        // The listener casts mContext to Activity, so the adapter must be built with an Activity
        // context or a tap throws ClassCastException.
        holder.itemView.setOnClickListener(view ->
            ActivityUtlsKt.startReplyListLzqy( (Activity) mContext,item.getCategoryId(),item.getName(),state));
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
