/*
 * Binds the entries of a SelectListModel into a RecyclerView of single text rows, with at most one
 * row highlighted at a time. The owner pushes a list, a type tag and the highlighted row through
 * setData. A row tap toggles that highlight, reports the new state and the type tag to the
 * registered listener, and redraws every row.
 */
package com.torsarex.app.helplib.ui.widgets.selectioncomponent;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.SelectListModel;

public class SelectionComponentListAdapter extends BaseAdapter<SelectListModel.SelectEntryModel,SelectionComponentListAdapter.SelectionComponentListViewHolder>{

    private LayoutInflater inflater;
    /**
     * Index of the highlighted row, or -1 for none; each bound position is compared against it to
     * pick the text color.
     */
    private int selectListTimePosition = -1;
    /**
     * Tag passed back unchanged in every click callback so the listener can tell which list the
     * tap came from.
     */
    private String type = "";
    private SelectionComponentListAdapterListener listAdapterListener;

    public SelectionComponentListAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SelectionComponentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectionComponentListViewHolder(inflater.inflate(R.layout.selection_component_item,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectionComponentListViewHolder holder, final int position) {
        SelectListModel.SelectEntryModel item = getList().get(position);
        // Row text is the entry name followed by its count and a unit suffix in parentheses.
        holder.nameTv.setText(item.getName()+"("+item.getCount()+"条)");
        if(position == selectListTimePosition){
            holder.nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_select));
        }else {
            holder.nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_title_color_hei));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listAdapterListener != null) {
                    // Tapping the already highlighted row clears the highlight and reports false;
                    // tapping any other row moves the highlight there and reports true. Nothing
                    // changes while no listener is set.
                    if(selectListTimePosition == position){
                        selectListTimePosition = -1;
                        listAdapterListener.onItemClick(false,type,position);
                    }else {
                        selectListTimePosition = position;
                        listAdapterListener.onItemClick(true,type,position);
                    }
                    // Full redraw so the previously highlighted row also gets its normal color
                    // back.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A null model is ignored entirely, leaving type, highlight and list as they were.
     */
    public void setData(String type,SelectListModel data,int selectListTimePosition){
        if(data != null){
            this.type = type;
            this.selectListTimePosition = selectListTimePosition;
            setList(data.getList());
        }
    }

    class SelectionComponentListViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;

        public SelectionComponentListViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    public void setSelectionComponentListAdapterListener(SelectionComponentListAdapterListener listener){
        this.listAdapterListener = listener;
    }

    public static interface SelectionComponentListAdapterListener{
        void onItemClick(boolean isSelect, String type, int position);
    }
}
