/*
 * Shows product lines as a single-selection list. One index, selectPosition, marks the highlighted
 * row; all others use the plain style. Tapping a different row moves the highlight, redraws every
 * row, then reports the new index to the listener. Tapping the already highlighted row does
 * nothing.
 */
package com.torsarex.app.helplib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.WxProductLineModel;

public class LineListAdapter extends BaseAdapter<WxProductLineModel.ProductLineModel,LineListAdapter.LineListViewHolder> {

    private LayoutInflater mInflater;
    private LineListListener mLineListListener;
    /**
     * Starts at 0, so the first row is highlighted before any tap. Nothing in this class resets it
     * when a new list is set.
     */
    private int selectPosition = 0;
    public LineListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LineListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LineListViewHolder(mInflater.inflate(R.layout.layout_line_list_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(LineListViewHolder holder, final int position) {
        final WxProductLineModel.ProductLineModel model = getList().get(position);
        // The highlighted row uses blue text at 14sp on the highlight background; every other row
        // uses content-colour text at 13sp on the gray background.
        if(selectPosition == position){
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_blue_color));
            holder.titleTv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_while_color));
            holder.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else {
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_text_content_color));
            holder.titleTv.setBackgroundColor(ContextCompat.getColor(mContext,R.color.haoyigong_helplib_gray_bg_color));
            holder.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);

        }
        // For product line "X" with count 5 this shows "X(5)人".
        holder.titleTv.setText(model.getProductLineName()+"("+model.getCount()+")人");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The early return skips a needless full redraw and a repeated callback when the
                // same row is tapped again.
                if (selectPosition == position){
                    return;
                }else {
                    selectPosition = position;
                    // A full refresh is used because two rows change at once: the old one loses
                    // its highlight and the new one gains it. The listener is told only after the
                    // highlight has moved.
                    notifyDataSetChanged();
                    if (mLineListListener != null){
                        mLineListListener.onItemClick(position);
                    }
                }
            }
        });
    }

    public void setLineListListener(LineListListener lineListListener){
        this.mLineListListener = lineListListener;
    }
    public interface LineListListener{
        void onItemClick(int position);
    }

    class LineListViewHolder extends RecyclerView.ViewHolder{
        TextView titleTv;
        public LineListViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView)itemView.findViewById(R.id.title_tv);
        }
    }

}
