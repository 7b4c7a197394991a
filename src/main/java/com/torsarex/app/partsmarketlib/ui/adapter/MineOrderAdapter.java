/*
 * Lists the user's orders as cards, each showing the shop name, goods count, total price, a nested
 * list of the order's goods and a row of action buttons. Binding first hides every button; the
 * order_status value then re-shows and styles the buttons that apply, through setViewBg.
 * Payment-proof state decides the proof button's label and what a tap on it does. Taps go to the
 * OrderAdapterListener, with the order id for card or goods taps and the bound position for
 * actions. removeItem, upDatePayProveUrl and replace edit the list and then redraw all rows.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.OrderGoodsModel;
import com.torsarex.app.partsmarketlib.model.OrderModel;

import java.util.List;

public class MineOrderAdapter extends BaseAdapter<OrderModel, MineOrderAdapter.MineOrderAdapterViewHolder> {

    /**
     * May stay null; each click handler checks it and ignores the tap when it is.
     */
    private OrderAdapterListener mListener;
    private LayoutInflater mInflater;

    public MineOrderAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MineOrderAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineOrderAdapterViewHolder(mInflater.inflate(R.layout.layout_mine_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MineOrderAdapterViewHolder holder, final int position) {
        // position is final, so the click handlers below report the index this card had when it
        // was bound.
        final OrderModel model = getList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(model.getId());
                }
            }
        });

        // A new layout manager and, further down, a new inner adapter are created on each bind, so
        // a recycled card never shows the goods of its previous order.
        holder.recycle.setLayoutManager(new LinearLayoutManager(mContext));
        holder.shopNameTv.setText(model.getShopName());
        holder.goodsCountTv.setText("共计" + model.getGoodsCount() + "件商品  合计：");
        holder.allTv.setText("¥" + model.getActual_price());
        //1表示已上传支付证明
        if (model.getIsPayProve().equals("1")) {
            holder.proofPaymentTv.setText("查看支付证明");
        } else {
            holder.proofPaymentTv.setText("上传支付证明");
        }
        //删除
        holder.deleteTv.setVisibility(View.GONE);
        //申请退货
        holder.applyForReturnTv.setVisibility(View.GONE);
        //确认收货
        holder.confirmReceiptTv.setVisibility(View.GONE);
        //评价商品
        holder.evaluationCommoditiesTv.setVisibility(View.GONE);
        //取消订单
        holder.cancelOrderTv.setVisibility(View.GONE);
        //上传支付证明
        holder.proofPaymentTv.setVisibility(View.GONE);
        //上传支付证明
        holder.proofPaymentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Once a proof is uploaded, the tap shows it by its stored URL; otherwise it
                    // asks the listener to upload one for this position.
                    if (model.getIsPayProve().equals("1")) {
                        mListener.showProofPayment(model.getPayProve());
                    } else {
                        mListener.onProofPayment(position);
                    }
                }
            }
        });
        // 取消订单
        holder.cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCancelOrder(position);
                }
            }
        });
        // 删除订单
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDelete(position);
                }
            }
        });
        // 申请退货
        holder.applyForReturnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the order is in status 6, where this button only shows
                // that a return is in progress.
                if (mListener != null && !model.getOrder_status().equals("6")) {
                    mListener.onApplyForReturn(position);
                }
            }
        });
        // 确认收货
        holder.confirmReceiptTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onConfirmReceipt(position);
                }
            }
        });
        // 评价商品
        holder.evaluationCommoditiesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onEvaluationCommodities(position);
                }
            }
        });

        // 订单状态
        if (model.getOrder_status().equals("1")) {
            // Every button was hidden above, so only those passed to setViewBg here appear. Status
            // 1 shows cancel, and values outside 1 to 7 show no buttons. A null order_status
            // throws NullPointerException at the first check.
            setViewBg(holder.cancelOrderTv, false);
        } else if (model.getOrder_status().equals("2")) {
            // Status 2 shows cancel and the proof button. If no proof has been uploaded, the proof
            // button still turns red, because setViewBg also styles red when its text is the
            // upload label.
            setViewBg(holder.cancelOrderTv, false);
            setViewBg(holder.proofPaymentTv, false);
        } else if (model.getOrder_status().equals("3")) {
            // Statuses 3 and 4 show confirm receipt or evaluate in red, beside the proof button.
            setViewBg(holder.confirmReceiptTv, true);
            setViewBg(holder.proofPaymentTv, false);
        } else if (model.getOrder_status().equals("4")) {
            setViewBg(holder.evaluationCommoditiesTv, true);
            setViewBg(holder.proofPaymentTv, false);
        } else if (model.getOrder_status().equals("5")) {
            // Status 5 shows the proof button in red and delete in black.
            setViewBg(holder.proofPaymentTv, true);
            setViewBg(holder.deleteTv, false);
        } else if (model.getOrder_status().equals("6")) {
            //退货中
            holder.applyForReturnTv.setText("退货中");
            // Status 6 shows the return button, relabeled as in progress, next to a red proof
            // button.
            setViewBg(holder.applyForReturnTv, false);
            setViewBg(holder.proofPaymentTv, true);
        } else if (model.getOrder_status().equals("7")) {
            // Status 7 shows only delete.
            setViewBg(holder.deleteTv, false);
        }

        holder.recycle.setAdapter(new RecyclerView.Adapter<MineOrderAdapterItemHolder>() {
            @Override
            public MineOrderAdapterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MineOrderAdapterItemHolder(mInflater.inflate(R.layout.layout_goods_order_item, parent, false));
            }

            @Override
            public void onBindViewHolder(MineOrderAdapterItemHolder holder, int position) {
                // Inside this inner adapter, position and holder refer to the goods row and shadow
                // the outer card's ones; the goods come from the order captured at bind time.
                final OrderGoodsModel goodsModel = model.getGoodsList().get(position);
                ImageLoaderHelper.displayImage(goodsModel.getList_pic_url(), holder.iconIv, ImageLoaderHelper.getDisplayOptions(mContext, ScreenUtil.instance(mContext).dip2px(2)));
                holder.commodityNameTv.setText(goodsModel.getGoods_name());
                // Concatenating with "" turns the value into text, so a null brand shows as the
                // word null rather than throwing.
                holder.brandModelTv.setText("" + goodsModel.getBrand_name());
                holder.modelTv.setText("" + goodsModel.getBrand_model_name());
                holder.priceTv.setText("¥" + goodsModel.getRetail_price());
                holder.numberTv.setText(goodsModel.getNumber());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // A tap on a goods row opens the same order as a tap on the card.
                            mListener.onItemClick(model.getId());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return model.getGoodsList().size();
            }
        });
    }

    /**
     * Positions at or past the end return quietly, and a negative one throws inside the try and is
     * only printed. Otherwise the order is removed from the list from getList, which is handed
     * back through setList before every row is redrawn.
     */
    public void removeItem(int position) {
        try {
            if (position >= getList().size()) {
                return;
            }
            List<OrderModel> list = getList();
            list.remove(position);
            setList(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void upDatePayProveUrl(int position, String payProve) {
        try {
            List<OrderModel> list = getList();
            // Marks the order as having a proof, so on the next bind its button shows the view
            // label and a tap calls showProofPayment with this URL. A bad position is caught and
            // printed, leaving the list as it was.
            list.get(position).setPayProve(payProve);
            list.get(position).setIsPayProve("1");
            setList(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replace(int position, OrderModel orderModel) {
        try {
            List<OrderModel> list = getList();
            // Removing and then inserting at the same index keeps the rest in order: replacing
            // index 1 in [a, b, c] gives [a, x, c]. An out-of-range position fails at remove, so
            // nothing changes.
            list.remove(position);
            list.add(position, orderModel);
            setList(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOrderAdapterListener(OrderAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Action callbacks receive the card's adapter position as it was at bind time. The item and
     * proof-view callbacks receive the order id and the proof URL instead.
     */
    public interface OrderAdapterListener {
        // item点击
        void onItemClick(String orderId);

        // 删除订单
        void onDelete(int position);

        // 申请退货
        void onApplyForReturn(int position);

        // 确认收货
        void onConfirmReceipt(int position);

        // 评价商品
        void onEvaluationCommodities(int position);

        // 取消订单
        void onCancelOrder(int positon);

        // 上传支付证明
        void onProofPayment(int positon);

        // 显示支付证明图
        void showProofPayment(String url);

    }

    //设置控件显示状态
    private void setViewBg(TextView textView, boolean bg) {
        // Styles the button red with the delete background when bg is true or its label is the
        // upload-proof text, and black with the normal background otherwise. Either way it makes
        // the button visible, which is how the status block reveals buttons.
        if (bg || textView.getText().toString().equals("上传支付证明")) {
            textView.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_red_color));
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_delete_bg));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_order_bg_nor));
        }
        textView.setVisibility(View.VISIBLE);
    }

    class MineOrderAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView shopNameTv;
        RecyclerView recycle;
        TextView allTv;
        TextView goodsCountTv;
        // 删除
        TextView deleteTv;
        // 申请退货
        TextView applyForReturnTv;
        // 确认收货
        TextView confirmReceiptTv;
        // 评价
        TextView evaluationCommoditiesTv;
        // 取消订单
        TextView cancelOrderTv;
        // 上传支付证明
        TextView proofPaymentTv;


        public MineOrderAdapterViewHolder(View itemView) {
            super(itemView);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            recycle = (RecyclerView) itemView.findViewById(R.id.recycle);
            allTv = (TextView) itemView.findViewById(R.id.all_tv);
            goodsCountTv = (TextView) itemView.findViewById(R.id.goods_count_tv);
            deleteTv = (TextView) itemView.findViewById(R.id.delete_tv);
            applyForReturnTv = (TextView) itemView.findViewById(R.id.apply_for_return_tv);
            confirmReceiptTv = (TextView) itemView.findViewById(R.id.confirm_receipt_tv);
            evaluationCommoditiesTv = (TextView) itemView.findViewById(R.id.evaluation_commodities_tv);
            cancelOrderTv = (TextView) itemView.findViewById(R.id.cancel_order_tv);
            proofPaymentTv = (TextView) itemView.findViewById(R.id.proof_payment_tv);

        }
    }

    class MineOrderAdapterItemHolder extends RecyclerView.ViewHolder {
        TextView commodityNameTv;
        TextView brandModelTv;
        TextView modelTv;
        TextView priceTv;
        TextView numberTv;
        ImageView iconIv;


        public MineOrderAdapterItemHolder(View itemView) {
            super(itemView);
            commodityNameTv = (TextView) itemView.findViewById(R.id.commodity_name_tv);
            brandModelTv = (TextView) itemView.findViewById(R.id.brand_model_tv);
            modelTv = (TextView) itemView.findViewById(R.id.model_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            numberTv = (TextView) itemView.findViewById(R.id.number_tv);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
        }
    }
}
