/*
 * Fills a list of product-line categories from one HelpProductLineListModelV2 that holds two
 * groups. The rows show a synthetic total row first, then getProductLineList (the pinned group),
 * then getWzdProductLineList. Tapping a row's toggle label moves that model to the front of the
 * other group and re-sorts the second group by count. It then rebuilds the rows through setData.
 * setData must run before the first bind, because binding and the toggle both read the stored
 * data.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.HelpProductLineListModelV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InformationclassificationAdapter extends BaseAdapter<HelpProductLineListModelV2.ProductLineModelV2,InformationclassificationAdapter.InformationclassificationViewHolder>{
    private InformationclassificationListener listener;
    private LayoutInflater inflater;
    /**
     * Reused across calls: setData clears and refills this same instance before passing it to
     * setList, so it always holds exactly the total row plus both groups.
     */
    private List<HelpProductLineListModelV2.ProductLineModelV2> list = new ArrayList<>();
    /**
     * Null until setData is called. The toggle handler mutates its two group lists in place, so
     * the caller's model object changes too.
     */
    private  HelpProductLineListModelV2 data;
    public InformationclassificationAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public InformationclassificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new InformationclassificationViewHolder(inflater.inflate(R.layout.information_classification_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final InformationclassificationViewHolder holder, final int position) {
        final HelpProductLineListModelV2.ProductLineModelV2 model = getList().get(position);
        // Row 0 is the synthetic total row built in setData; it has no toggle label and is not a
        // real category.
        if (position == 0){
            holder.cancleOrSetTopTv.setVisibility(View.GONE);
        }else {
            holder.cancleOrSetTopTv.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(setName(model.getName(),model.getCount()+""));
        // Membership in the first group decides the label: pinned rows get the cancel text with
        // the assist colour, and all others get the pin text with the select colour.
        if(data.getProductLineList().contains(model)){
            holder.cancleOrSetTopTv.setText("取消置顶");
            holder.cancleOrSetTopTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_assist_color));
        }else {
            holder.cancleOrSetTopTv.setText("置顶");
            holder.cancleOrSetTopTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_select));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the total row are ignored, so listeners only ever receive positions of
                // real categories.
                if (position != 0){
                    if (listener!=null){
                        listener.onItemClick(position);
                    }
                }
            }
        });
        holder.cancleOrSetTopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (position != 0){
                    // Moving the model with add(0, …) puts it at the front of its new group. For
                    // the second group, that placement is undone by the sort that follows.
                    if (data.getProductLineList().contains(model)){
                        data.getProductLineList().remove(model);
                        data.getWzdProductLineList().add(0,model);
                        if (listener!=null){
                            // The position passed here is the row index before the list is
                            // rebuilt, so it still points at the tapped model in the old order.
                            listener.cancleTop(position);
                        }
                    }else {
                        data.getWzdProductLineList().remove(model);
                        data.getProductLineList().add(0,model);
                        if (listener!=null){
                            listener.setTop(position);
                        }
                    }
                    // Only the second group is re-sorted. The pinned group keeps insertion order,
                    // so the most recently pinned row appears directly under the total row.
                    sort(data.getWzdProductLineList());
                    setData(data);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Order of the rebuilt list: total row at index 0, then pinned models, then the rest. A model
     * in both groups would appear twice.
     */
    public void setData(HelpProductLineListModelV2 data){
        this.data = data;
        list.clear();
        list.addAll(data.getProductLineList());
        list.addAll(data.getWzdProductLineList());
        // The total row is a fresh model whose count comes from getTotalCount rather than from
        // summing the groups.
        HelpProductLineListModelV2.ProductLineModelV2 model = new HelpProductLineListModelV2.ProductLineModelV2();
        model.setCount(data.getTotalCount());
        model.setName("全部");
        list.add(0,model);
        setList(list);
        notifyDataSetChanged();
    }

    private void sort(List<HelpProductLineListModelV2.ProductLineModelV2> list){
        Collections.sort(list, new Comparator<HelpProductLineListModelV2.ProductLineModelV2>() {
            @Override
            public int compare(HelpProductLineListModelV2.ProductLineModelV2 productLineModelV2, HelpProductLineListModelV2.ProductLineModelV2 t1) {
                // Sorts by count, highest first. For counts 3 and 8 the comparator returns 8 - 3 =
                // 5, which is positive, so the 8 sorts ahead.
                return t1.getCount()-productLineModelV2.getCount();
            }
        });
    }




    public void setInformationclassificationListener(InformationclassificationListener listener){
        this.listener = listener;
    }

    /**
     * For name "A" and countStr "12" this returns "A(12)条".
     */
    private String setName(String name,String countStr){
        return name+"("+countStr+")条";
    }
    public interface InformationclassificationListener{
        void cancleTop(int position);
       void setTop(int position);
        void onItemClick(int position);
    }


    public class InformationclassificationViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        TextView cancleOrSetTopTv;
        public InformationclassificationViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView)itemView.findViewById(R.id.name_tv);
            cancleOrSetTopTv = (TextView)itemView.findViewById(R.id.cancle_or_set_top_tv);
        }
    }
}
