/*
 * Renders invoice label options as text chips in a RecyclerView. A selected model gets blue text
 * on laber_view_bg; the others get gray text on laber_view_gtay_bg. A tap forwards type 0 and the
 * label's content to an optional TechnicianCallBackListener. The adapter does not change isSelect
 * itself, so the highlight moves only after the owner updates the models and refreshes.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.SelectInvoiceModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class InvoiceLaberAdapter extends BaseAdapter<SelectInvoiceModel, InvoiceLaberAdapter.SubscribedChannelsViewHolder>{
    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener listener) {
       this.technicianCallBackListener = listener;
    }

    public InvoiceLaberAdapter(Context context, List<SelectInvoiceModel> list) {
        super(context, list);
    }

    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder{

        private TextView tv;
        public SubscribedChannelsViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);

        }
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params to
        // the chip while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.invoice_laber_view, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {
        holder.tv.setText(getList().get(position).getContent());
        // Both branches set color and background, so a recycled chip does not keep the other
        // state.
        if (getList().get(position).isSelect()) {
            holder.tv.setTextColor(Color.parseColor("#4285F5"));
            holder.tv.setBackgroundResource(R.drawable.laber_view_bg);
        }else {
            holder.tv.setTextColor(Color.parseColor("#666666"));
            holder.tv.setBackgroundResource(R.drawable.laber_view_gtay_bg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; taps are ignored until one is set.
                if (technicianCallBackListener != null) {
                    // Passes the label text rather than the position, so the receiver must match
                    // models by content.
                    technicianCallBackListener.onClickCallBack(0,getList().get(position).getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if(getList()!=null){
            return getList().size();
        }
        return 0;
    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(int type,String content);
    }
}
