/*
 * Binds top-100 purchase orders (PayedReportTop100ListModel.ListDTO) to rows from the same
 * item_purchase_report layout used for purchased reports. Each row shows the object name, payment
 * time, total, and a paid, pending or cancelled line, with one fixed local cover drawable for
 * every row. The discount line is hidden, and tv_money shows the amount actually paid. Row taps go
 * to the listener set via setOnDiscussListListener, which must be non-null before a tap, with the
 * order id and order number.
 */
package com.torsarex.app.industrylib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.industrylib.R;
import com.torsarex.app.industrylib.eventbus.OnClickCallBackListener;
import com.torsarex.app.industrylib.model.PayedReportTop100ListModel;

import java.util.List;

/*top前100*/
public class PayedReportListTop100Adapter extends BaseAdapter<PayedReportTop100ListModel.ListDTO, PayedReportListTop100Adapter.DiscussViewHolder> {
    /**
     * Read when a row is clicked, so setting it later also affects rows that are already bound.
     */
    private OnClickCallBackListener onClickCallBackListener;
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public PayedReportListTop100Adapter(Context mContext, List<PayedReportTop100ListModel.ListDTO> mList) {
        super(mContext, mList);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_purchase_report, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final PayedReportTop100ListModel.ListDTO reportListTop100Bean = getList().get(position);
        //行业大字体高亮
        holder.tv_title.setText(StringUtils.fontHighLight(reportListTop100Bean.getObjectName()));
        //购买时间
        holder.tv_purchase_time.setText("购买时间:"+reportListTop100Bean.getPaymentTime());
        // No path in this adapter shows the discount view again, so it stays gone for every row.
        holder.tv_discount.setVisibility(View.GONE);
        // tv_money and the paid line both show getActuallyPaid. Status 0 prefixes the amount with
        // 待支付, 1 prefixes it with 实付, and 2 replaces it with 已取消. Any other status leaves
        // tv_paid_in as the recycled row last had it.
        holder.tv_money.setText("¥"+reportListTop100Bean.getActuallyPaid());
        //总价
        holder.tv_total_price.setText("总价:¥"+reportListTop100Bean.getTotalPrice());
        //实付
        if(reportListTop100Bean.getStatus()==0){//待支付
            holder.tv_paid_in.setText("待支付:¥"+reportListTop100Bean.getActuallyPaid());
        }else if(reportListTop100Bean.getStatus()==1){//已支付
            holder.tv_paid_in.setText("实付:¥"+reportListTop100Bean.getActuallyPaid());
        }else if(reportListTop100Bean.getStatus()==2){//已取消
            holder.tv_paid_in.setText("已取消");
        }

        //封面
        holder.tv_img.setImageResource(R.drawable.top100);


        // The order id, made a string by concatenation, goes in the id slot, and the order number
        // goes where PayedReportListAdapter passes its order id. The constants 1 and false match
        // that adapter, so a shared listener cannot tell the two apart by them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickCallBackListener.OnClickButton(null,  reportListTop100Bean.getOrderId()+"", position, reportListTop100Bean.getOrderNo(), 1, false);
            }

        });
    }

    /**
     * Same lookups as PayedReportListAdapter's holder, since both inflate item_purchase_report.
     * This adapter never sets tv_industry_original_price or iv_industry_original, so they keep
     * their inflated state.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv_industry_original_price;
        private TextView tv_title;
        private TextView tv_buy;
        private SimpleDraweeView tv_img;
        private ImageView iv_industry_original;
        private LinearLayout ll_item_layout_view;
        private View line_two;
        private TextView tv_purchase_time;//购买时间
        private TextView tv_total_price;//总价
        private TextView tv_discount;//优惠
        private TextView tv_paid_in;//实付

        public DiscussViewHolder(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_industry_original_price = (TextView) view.findViewById(R.id.tv_industry_original_price);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_buy = (TextView) view.findViewById(R.id.tv_buy);
            tv_img = (SimpleDraweeView) view.findViewById(R.id.tv_img);
            iv_industry_original = (ImageView) view.findViewById(R.id.iv_industry_original);
            ll_item_layout_view = (LinearLayout) view.findViewById(R.id.ll_item_layout_view);
            line_two = (View) view.findViewById(R.id.line_two);
            tv_purchase_time = (TextView) view.findViewById(R.id.tv_purchase_time);
            tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            tv_paid_in = (TextView) view.findViewById(R.id.tv_paid_in);
        }
    }
}
