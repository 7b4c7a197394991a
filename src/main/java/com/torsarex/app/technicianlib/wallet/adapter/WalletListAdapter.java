/*
 * Fills each row of a wallet bill list from the record's string type code, choosing the icon,
 * title, amount text and amount colour for each type. Type "0" alone expands a second sub-row that
 * shows the bonus amount next to the cash amount, both with the same order time. Types "1" and "4"
 * prefix the amount with a plus sign, while "2" and "3" show it as stored in a second colour.
 * Tapping any row opens the detail screen for that record's id through TechnicianHelp.
 */
package com.torsarex.app.technicianlib.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.TechnicianHelp;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceBillTypeModule;

import java.util.List;

/**
 * 爱意币明细列表
 */

public class WalletListAdapter extends BaseAdapter<AiYiBalanceBillTypeModule.ListBean, WalletListAdapter.SubscribedChannelsViewHolder> {

    public WalletListAdapter(Context mContext, List<AiYiBalanceBillTypeModule.ListBean> mList) {
        super(mContext, mList);
    }

    private TechnicianCallBackListener technicianCallBackListener;

    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    @Override
    public SubscribedChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_wallet_list, parent, false);
        return new SubscribedChannelsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribedChannelsViewHolder holder, final int position) {
        // Resets the amount colour on every bind because cases "2" and "3" change it and holders
        // are reused. Without this reset, a recycled row of another type would keep that changed
        // colour.
        holder.tv_wallet_list_price.setTextColor(Color.parseColor("#34A854"));
        // A String switch compares codes with equals, so they must match exactly. For example, "0"
        // matches but "00" does not.
        switch (getList().get(position).getType()){
            case "0":   //充值
                holder.ll_second_root_layout.setVisibility(View.VISIBLE);
                holder.iv_wallet_list_img.setImageResource(R.drawable.aiyi_wallet_recharge);
                holder.tv_wallet_list_name.setText("现金充值—现金充值");
                holder.tv_wallet_list_time.setText(getList().get(position).getOrderCreated());
                // The plus sign is prepended to the raw cash value, so a cash value of 100
                // displays as "+100". The bonus line below is built the same way from
                // getPresented().
                holder.tv_wallet_list_price.setText("+"+getList().get(position).getCash());
                holder.tv_wallet_list_second_name.setText("充值赠送—充值赠送");
                holder.tv_wallet_list_second_time.setText(getList().get(position).getOrderCreated());
                holder.tv_wallet_list_second_price.setText("+"+getList().get(position).getPresented());
                break;
            case "1":
                // The second sub-row is hidden here and in each later case because a holder last
                // bound to a type "0" record would otherwise still show it.
                holder.ll_second_root_layout.setVisibility(View.GONE);
                holder.iv_wallet_list_img.setImageResource(R.drawable.aiyi_wallet_cash);
                holder.tv_wallet_list_price.setText("+"+getList().get(position).getAmount());
                holder.tv_wallet_list_time.setText(getList().get(position).getOrderCreated());
                // The promote type picks the title. "0" shows the detail as is, and "1" adds a
                // fixed prefix before it.
                if(getList().get(position).getPromoteType().equals("0")){
                    holder.tv_wallet_list_name.setText(getList().get(position).getDetail());
                }else if(getList().get(position).getPromoteType().equals("1")){
                    holder.tv_wallet_list_name.setText("种子用户返现-"+getList().get(position).getDetail());
                }
                break;
            case "2":   //消费
                holder.ll_second_root_layout.setVisibility(View.GONE);
                holder.iv_wallet_list_img.setImageResource(R.drawable.aiyi_wallet_consumption);
                // No plus sign is added for this type, so the amount appears exactly as stored.
                holder.tv_wallet_list_price.setText(getList().get(position).getAmount());
                holder.tv_wallet_list_name.setText(getList().get(position).getDetail());
                holder.tv_wallet_list_time.setText(getList().get(position).getOrderCreated());
                holder.tv_wallet_list_price.setTextColor(Color.parseColor("#F7B500"));
                break;
            case "3":   //退款
                holder.ll_second_root_layout.setVisibility(View.GONE);
                holder.iv_wallet_list_img.setImageResource(R.drawable.aiyi_wallet_refund);
                holder.tv_wallet_list_price.setText(getList().get(position).getAmount());
                holder.tv_wallet_list_name.setText(getList().get(position).getDetail());
                holder.tv_wallet_list_time.setText(getList().get(position).getOrderCreated());
                holder.tv_wallet_list_price.setTextColor(Color.parseColor("#F7B500"));
                break;
            // Uses the same refund icon as type "3", but prefixes the amount with a plus sign and
            // keeps the amount colour reset at the top of the method.
            case "4":   //退款
                holder.ll_second_root_layout.setVisibility(View.GONE);
                holder.iv_wallet_list_img.setImageResource(R.drawable.aiyi_wallet_refund);
                holder.tv_wallet_list_price.setText("+"+getList().get(position).getAmount());
                holder.tv_wallet_list_name.setText(getList().get(position).getDetail());
                holder.tv_wallet_list_time.setText(getList().get(position).getOrderCreated());
                break;
        }

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row. When tapped, it reads the id of the record at the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情界面
                TechnicianHelp.startAiYiWalletDetailsActivity(getList().get(position).getId());
            }
        });

    }

    /**
     * Holds the views of one inflated row. They are found once in the constructor, so binding only
     * sets their content.
     */
    public class SubscribedChannelsViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_second_root_layout;
        private ImageView iv_wallet_list_img;
        private TextView tv_wallet_list_name, tv_wallet_list_time, tv_wallet_list_price;
        private TextView tv_wallet_list_second_name,tv_wallet_list_second_time,tv_wallet_list_second_price;

        public SubscribedChannelsViewHolder(View view) {
            super(view);
            ll_second_root_layout = view.findViewById(R.id.ll_second_root_layout);
            iv_wallet_list_img = view.findViewById(R.id.iv_wallet_list_img);
            tv_wallet_list_name = view.findViewById(R.id.tv_wallet_list_name);
            tv_wallet_list_time = view.findViewById(R.id.tv_wallet_list_time);
            tv_wallet_list_price = view.findViewById(R.id.tv_wallet_list_price);
            tv_wallet_list_second_name = view.findViewById(R.id.tv_wallet_list_second_name);
            tv_wallet_list_second_time = view.findViewById(R.id.tv_wallet_list_second_time);
            tv_wallet_list_second_price = view.findViewById(R.id.tv_wallet_list_second_price);
        }

    }

    public interface TechnicianCallBackListener {
        void onClickCallBack(int operate, String id, String status, String backStr, int position, Object obj);
    }

}
