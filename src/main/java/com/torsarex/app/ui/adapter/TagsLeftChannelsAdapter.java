/*
 * Lists interest classification channels in a left-side column, where the row at the selected
 * index held in postion is drawn highlighted in bold. Taps are only reported to the listener, with
 * the row index and its item, and the adapter does not move the highlight itself. The caller has
 * to pass the new index through setData, which redraws at once, or reset it with setPosition,
 * which only shows on the next bind.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.model.InterestedClassifyListModel;
import com.wltx.app.zgylsb.R;

import java.util.List;

public class TagsLeftChannelsAdapter extends BaseAdapter<InterestedClassifyListModel.ChildBean, TagsLeftChannelsAdapter.SubscribedChannelsViewHolder> {
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Index of the highlighted row, starting from the constructor argument; a value outside the
     * list highlights no row.
     */
    private int postion = 0;

    public TagsLeftChannelsAdapter(Context context, List<InterestedClassifyListModel.ChildBean> list, int postion) {
        super(context, list);
        this.postion = postion;
    }

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    public void setPosition() {
        this.postion = 0;
    }

    public void setData(List<InterestedClassifyListModel.ChildBean> list, int postion) {
        this.postion = postion;
        // The index is stored before the list is replaced, so the full redraw uses both together.
        setList(list);
        notifyDataSetChanged();
    }

    public void setData(List<InterestedClassifyListModel.ChildBean> list) {
        setList(list);
        notifyDataSetChanged();
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_left_channels_item, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {
        holder.tvChannelsView.setText(getList().get(position).getClassifyName());
        // Every other row gets grey text on a light grey background, so a row reused from the
        // selected position is fully restyled.
        if (postion == position) {
            holder.tvChannelsView.setTextColor(Color.parseColor("#4285F5"));
            holder.tvChannelsView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tvChannelsView.setTextColor(Color.parseColor("#666666"));
            holder.tvChannelsView.setBackgroundColor(Color.parseColor("#F6F6F6"));
            holder.tvChannelsView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tvChannelsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (technicianCallBackListener != null) {
                    // Passes the position bound to this row and the item at that position, typed
                    // as Object.
                    technicianCallBackListener.onClickCallBack(position, getList().get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChannelsView;

        public SubscribedChannelsViewHolder(View v) {
            super(v);
            tvChannelsView = (TextView) v.findViewById(R.id.tv_channels_left_view);

        }
    }


    public interface TechnicianCallBackListener {
        void onClickCallBack(int postion, Object item);
    }
}
