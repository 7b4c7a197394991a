/*
 * Lists commission records. Each row shows who bought which product, the order date, the dividend
 * amount with a leading "+", and the total amount, beside a fixed icon. The layout is shared as
 * adapter_wallet_list, so every bind hides its second section and shows the total-price view.
 * Tapping a row opens the commission details screen through TechnicianHelp with that record's id.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;

import java.util.List;

public class PerformanceCommonissionListAdapter extends BaseAdapter<AiYiHomeProductModule.ListBean, PerformanceCommonissionListAdapter.ShareRecordListHolder> {
    private OnClickListener mCallback;
    private int width;

    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }

    public PerformanceCommonissionListAdapter(Context context, List<AiYiHomeProductModule.ListBean> mshareRecordList, int position) {
        super(context, mshareRecordList);

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);

    }


    @Override
    public ShareRecordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This layout also holds ll_second_root_layout, which this adapter never shows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wallet_list, parent, false);
        return new ShareRecordListHolder(view);
    }


    @Override
    public void onBindViewHolder(ShareRecordListHolder holder, final int position) {
        // Visibility is set on every bind so a recycled holder always ends in this state, whatever
        // the layout or an earlier bind left.
        holder.ll_second_root_layout.setVisibility(View.GONE);
        holder.tv_wallet_list_price_all.setVisibility(View.VISIBLE);
        // Values are joined by string concatenation, so userName "A" and productName "B" give
        // A购买了“B”, and a null value appears as the text null.
        holder.tv_wallet_list_name.setText(getList().get(position).getUserName()+"购买了“"+getList().get(position).getProductName()+"”");
        holder.tv_wallet_list_time.setText(getList().get(position).getOrderDate());
        // A dividend amount of "12.5" shows as "+12.5", and an amount of "100" on the next line
        // shows as "总价¥100".
        holder.tv_wallet_list_price.setText("+"+getList().get(position).getDividendAmount());
        holder.tv_wallet_list_price_all.setText("总价¥"+getList().get(position).getAmount());
        holder.tv_wallet_list_price.setGravity(Gravity.END);
        // The icon is a fixed drawable, the same for every record.
        holder.iv_wallet_list_img.setImageResource(R.drawable.aiyi_fenxiangjilu_mingxi_tichengtubiao);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record is looked up when tapped, using the position captured at bind time.
                TechnicianHelp.startCommissionDetailsActivity(getList().get(position).getId());
            }
        });


    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    /**
     * Callback shape stored by setCallback, carrying content, an id, a type code and a parent
     * flag.
     */
    public interface OnClickListener {
        void onClick(String content, String id, int type, boolean parentFlag);
    }

    /**
     * Caches the row's child views once so binding only assigns text, visibility and the icon.
     */
    class ShareRecordListHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_second_root_layout;
        private TextView tv_wallet_list_name;
        private ImageView iv_wallet_list_img;
        private TextView tv_wallet_list_time;
        private TextView tv_wallet_list_price;
        private TextView tv_wallet_list_price_all;

        public ShareRecordListHolder(View itemView) {
            super(itemView);
            ll_second_root_layout = (LinearLayout) itemView.findViewById(R.id.ll_second_root_layout);
            tv_wallet_list_name = (TextView) itemView.findViewById(R.id.tv_wallet_list_name);
            iv_wallet_list_img = (ImageView) itemView.findViewById(R.id.iv_wallet_list_img);
            tv_wallet_list_time = (TextView) itemView.findViewById(R.id.tv_wallet_list_time);
            tv_wallet_list_price = (TextView) itemView.findViewById(R.id.tv_wallet_list_price);
            tv_wallet_list_price_all = (TextView) itemView.findViewById(R.id.tv_wallet_list_price_all);
        }
    }


}
