/*
 * Shows a list of channel tabs, each labelled with its classify name. Taps are passed to an
 * optional listener along with the tab's id, position, data and view, while long presses are
 * consumed. setData swaps in a new list and redraws every row.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeTabModel;

import java.util.List;

public class SubscribedChannelsAdapter extends BaseAdapter<HomeTabModel.TabistBean, SubscribedChannelsAdapter.SubscribedChannelsViewHolder>
{
    /**
     * Optional. Taps are ignored while it is unset.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener){
        this.technicianCallBackListener = technicianCallBackListener;
    }
    public SubscribedChannelsAdapter(Context mContext, List<HomeTabModel.TabistBean> mList,boolean channel)
    {
        super(mContext, mList);
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_subscribed_channels_item, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    /**
     * Replaces the whole list and refreshes every row rather than only the changed ones.
     */
    public void setData(List<HomeTabModel.TabistBean> meModels){
        setList(meModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SubscribedChannelsViewHolder subscribedChannelsViewHolder, final int position)
    {
        subscribedChannelsViewHolder.tvChannelsView.setText(getList().get(position).getClassifyName());

        subscribedChannelsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(technicianCallBackListener != null){
                    // Sends type 0, the classify id once as text and once as the raw id, an empty
                    // request URL, the row position, the tab bean, the row view and the
                    // unsubscribed background drawable id.
                    technicianCallBackListener.onClickCallBack(0,"" + getList().get(position).getClassifyId(),getList().get(position).getClassifyId(),"",position,getList().get(position),subscribedChannelsViewHolder.itemView,R.drawable.shape_unsubscribed_channels_bg);
                }
            }
        });

        subscribedChannelsViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true marks the long press as handled, so the view does not treat it as
                // a click.
                return true;
            }
        });
    }



    @Override
    public int getItemCount()
    {
        // A null list gives zero rows instead of failing.
        return getList() != null ? getList().size() : 0;
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvChannelsView;

        public SubscribedChannelsViewHolder(View itemView)
        {
            super(itemView);

            tvChannelsView = itemView.findViewById(R.id.tv_channels_view);
        }
    }

    /**
     * The single callback for channel taps. Its parameters carry both identifiers and display data
     * so the receiver can act on the row directly.
     */
    public interface TechnicianCallBackListener{
        void onClickCallBack(int type,String idText, String id, String requestUrl, int position,Object objData,View view,int backgroundRquestCode);
    }
}
