/*
 * Shows income and expense records as rows. Each row has a signed amount coloured by direction
 * with a unit chosen by the flag, the creation time followed by the text "来自", an action label,
 * and an optional module name and title pair. Amount formatting is handled by fillTextView.
 * onBindViewHolder chooses the action label and decides whether the module views appear.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.IncomeAndExpendDetailPageModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class BalanceOfPaymentsAdapter extends BaseAdapter<IncomeAndExpendDetailPageModel.IncomeAndExpendDetail,BalanceOfPaymentsAdapter.BalanceOfPayments> {

    private BalanceOfPaymentsAdapterListener balanceOfPaymentsAdapterListener;
    private LayoutInflater layoutInflater;


    /**
     * Creates the LayoutInflater once for the context, so onCreateViewHolder does not fetch it for
     * every row.
     */
    public BalanceOfPaymentsAdapter(Context mContext) {
        super(mContext);
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BalanceOfPayments onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets RecyclerView layout
        // parameters while the RecyclerView attaches the view itself.
        return new BalanceOfPayments(layoutInflater.inflate(R.layout.layout_balanceofpayments_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceOfPayments holder, final int position) {
        final IncomeAndExpendDetailPageModel.IncomeAndExpendDetail data = getList().get(position);
        //金币值
        fillTextView(holder.moneyTv, data.getAmount(), data.getFlag());
        //交易时间和交易店家
        holder.timeTv.setText(data.getCreatedOn() + "来自");
        //模块操作名
        if(data.getFlag() == 0 && data.getAmount().equals("0")){
            // A flag of 0 combined with an amount of exactly "0" is labelled "充值" instead of the
            // module action name. Any other amount, even "0.00", takes the else branch and shows
            // getModuleActionName().
            holder.buyTypeTv.setText("充值");
        }else{
            holder.buyTypeTv.setText(data.getModuleActionName());
        }

        // Both module views are hidden only when the name and the title are both null or empty. If
        // either one has text, both views are shown; for example, a name with an empty title shows
        // the name next to a blank title view.
        if (TextUtils.isEmpty(data.getModuleName()) && TextUtils.isEmpty(data.getModuleTitle())){
            holder.buyModelTypeTv.setVisibility(View.GONE);
            holder.buyModelContentTv.setVisibility(View.GONE);
        }else {
            holder.buyModelTypeTv.setVisibility(View.VISIBLE);
            holder.buyModelContentTv.setVisibility(View.VISIBLE);
            holder.buyModelTypeTv.setText(data.getModuleName());
            //模块标题
            holder.buyModelContentTv.setText(data.getModuleTitle());
        }
    }

    /**
     * Treats any amount containing "-" as an expense, keeps its text as it is and uses the first
     * colour. Every other amount gets "+" in front and the second colour. A coinType of 0 appends
     * "钻石" and any other value appends "金币", so "15" with type 1 becomes "+15金币" and "-15" with
     * type 0 becomes "-15钻石".
     */
    private void fillTextView(TextView textView, String data, int coinType) {
        String curString;
        if (data.contains("-")) {
            textView.setTextColor(mContext.getResources().getColor(R.color.haoyigong_coinmark_bg_text_color));
            curString = coinType == 0 ? data + "钻石" : data + "金币";
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.haoyigong_coinmark_bg_text_color2));
            curString = coinType == 0 ? "+" + data + "钻石" : "+" + data + "金币";
        }
        textView.setText(curString);
    }

    public void setOnItemClickListener(BalanceOfPaymentsAdapterListener balanceOfPaymentsAdapterListener){
        this.balanceOfPaymentsAdapterListener = balanceOfPaymentsAdapterListener;
    }


    /**
     * Item click callback that receives the position of the row.
     */
    public interface  BalanceOfPaymentsAdapterListener{
        void onItemClick(int pos);
    }

    /**
     * Looks up the views of layout_balanceofpayments_item once per inflated row.
     */
    class BalanceOfPayments extends RecyclerView.ViewHolder{
        public TextView moneyTv;
        public TextView timeTv;
        public ImageView iconIv;
        public TextView nameTv;
        public TextView buyTypeTv;
        public TextView buyModelTypeTv;
        public TextView buyModelContentTv;
        public BalanceOfPayments(View itemView) {
            super(itemView);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            buyTypeTv = (TextView) itemView.findViewById(R.id.buy_type_tv);
            buyModelTypeTv = (TextView) itemView.findViewById(R.id.buy_model_type_tv);
            buyModelContentTv = (TextView) itemView.findViewById(R.id.buy_model_content_tv);
        }
    }
}
