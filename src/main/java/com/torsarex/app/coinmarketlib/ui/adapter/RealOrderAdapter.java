/*
 * Binds physical-order records into RecyclerView rows. Each row gets the product name, quantity,
 * total points and a remote image. The status passed to the constructor applies to every row and
 * decides which of four action panels is shown. In two of those statuses, the order's own status
 * string also picks the caption. The row and five of its buttons report the bind-time position to
 * one optional RealOrderAdapterListener. Clicks are dropped until setRealOrderAdapterListener has
 * supplied one.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.RealUserOrderModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 获取实物订单分页列表Adapter
 */

public class RealOrderAdapter extends BaseAdapter<RealUserOrderModel, RealOrderAdapter.RealOrderViewHolder> {
    private static final String TAG = RealOrderAdapter.class.getSimpleName();
    /**
     * Stays null until setRealOrderAdapterListener is called. Every forwarding click handler
     * checks it for null, so clicks before that point have no effect.
     */
    RealOrderAdapterListener listener;

    public void setRealOrderAdapterListener(RealOrderAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Set once in the constructor and shared by all rows. Values 0, 1, 2, 3 and 5 each select one
     * panel layout in onBindViewHolder. Any other value leaves the four panels as the inflated
     * layout declares them.
     */
    private int status;

    public RealOrderAdapter(Context context, List<RealUserOrderModel> list, int status) {
        super(context, list);
        this.status = status;
    }

    @Override
    public RealOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the item's root element are not
        // applied against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_order, null);
        return new RealOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RealOrderViewHolder holder, final int position) {
        // Listeners created below capture this position. Callbacks therefore receive the row's
        // index into getList() as it was at bind time.
        final RealUserOrderModel sendingOrder = getList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.product_title.setText(sendingOrder.getAwardProduct().getName());
        // The count gets an "x" prefix, so a count of 3 shows as "x3".
        holder.quantity.setText("x" + String.valueOf(sendingOrder.getCount()));
        holder.pay_coin_value.setText(String.valueOf(sendingOrder.getTotalConsumePoint()));
        // The options are rebuilt on every bind. A colour placeholder shows while loading, and the
        // launcher icon shows for an empty URL or a failed load. Memory and disk caching are on.
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. The image is scaled exactly to
        // the view, and EXIF orientation is honoured.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .showImageOnFail(mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(sendingOrder.getAwardProduct().getImage(), holder.img, options);

        // Each case sets visibility on all four panels, so exactly one panel is visible for the
        // matched status.
        switch (status) {
            case 0:
                holder.waiting_pay.setVisibility(View.VISIBLE);
                holder.waiting_receive.setVisibility(View.GONE);
                holder.has_done.setVisibility(View.GONE);
                holder.return_exchange.setVisibility(View.GONE);
                break;
            case 1:
                holder.waiting_pay.setVisibility(View.GONE);
                holder.waiting_receive.setVisibility(View.VISIBLE);
                // Order status "2" selects the shipped caption and icon, and "1" selects the
                // waiting caption and icon. Any other value leaves the caption and icon the view
                // already had.
                if (TextUtils.equals(sendingOrder.getStatus(), "2")) {
                    holder.seller_status.setText("卖家已发货");
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.daishouhuo_fahuo);
                    // setCompoundDrawables draws with the drawable's current bounds, so they must
                    // be set explicitly here; unlike setCompoundDrawablesWithIntrinsicBounds, it
                    // does not size the drawable itself.
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.seller_status.setCompoundDrawables(drawable1, null, null, null);
                } else if (TextUtils.equals(sendingOrder.getStatus(), "1")) {
                    holder.seller_status.setText("等待卖家发货");
                    Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.daishouhuo_wait);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    holder.seller_status.setCompoundDrawables(drawable1, null, null, null);
                }
                // The icon-to-text gap is applied whichever branch ran above.
                holder.seller_status.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_5));

                holder.has_done.setVisibility(View.GONE);
                holder.return_exchange.setVisibility(View.GONE);
                break;
            case 2:
                holder.waiting_pay.setVisibility(View.GONE);
                holder.waiting_receive.setVisibility(View.VISIBLE);
                // This status uses a fixed caption only and sets no compound drawable.
                holder.seller_status.setText("已发货");
                holder.has_done.setVisibility(View.GONE);
                holder.return_exchange.setVisibility(View.GONE);
                break;
            case 3:
                holder.waiting_pay.setVisibility(View.GONE);
                holder.waiting_receive.setVisibility(View.GONE);
                holder.has_done.setVisibility(View.VISIBLE);
                holder.return_exchange.setVisibility(View.GONE);
                break;
            case 5:
                holder.waiting_pay.setVisibility(View.GONE);
                holder.waiting_receive.setVisibility(View.GONE);
                holder.has_done.setVisibility(View.GONE);
                holder.return_exchange.setVisibility(View.VISIBLE);

                // The return button's label follows the order status: "4" gives the in-progress
                // text and "5" gives the returned text. Other values keep the existing label.
                if (TextUtils.equals(sendingOrder.getStatus(), "4")) {
                    holder.apply_return.setText("申请中");
                } else if (TextUtils.equals(sendingOrder.getStatus(), "5")) {
                    holder.apply_return.setText("已退货");
                }
                break;
        }

        // Button listeners are replaced on every bind so that recycled holders report the newly
        // bound position rather than an earlier one.
        holder.cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelOrderClick(position);
                }
            }
        });

        holder.go_afford.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGoAffordClick(position);
                }
            }
        });

        holder.confirm_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirmReceive(position);
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });

        holder.apply_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.do_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReturnClick(position);
                }
            }
        });
    }

    /**
     * Looks up every child once per inflated view, so binding never calls findViewById. The casts
     * require item_order to declare each id with the matching widget type.
     */
    class RealOrderViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout waiting_pay;
        RelativeLayout waiting_receive;
        RelativeLayout has_done;
        RelativeLayout return_exchange;
        Button cancel_order;
        Button go_afford;
        Button confirm_receive;
        Button delete;
        Button apply_return;
        Button do_return;
        TextView quantity;
        TextView pay_coin_value;
        TextView product_title;
        TextView seller_status;
        ImageView img;

        public RealOrderViewHolder(View view) {
            super(view);
            waiting_pay = (RelativeLayout) view.findViewById(R.id.waiting_pay);
            waiting_receive = (RelativeLayout) view.findViewById(R.id.waiting_receive);
            has_done = (RelativeLayout) view.findViewById(R.id.has_done);
            return_exchange = (RelativeLayout) view.findViewById(R.id.return_exchange);
            cancel_order = (Button) view.findViewById(R.id.cancel_order);
            go_afford = (Button) view.findViewById(R.id.go_afford);
            confirm_receive = (Button) view.findViewById(R.id.confirm_receive);
            delete = (Button) view.findViewById(R.id.delete);
            apply_return = (Button) view.findViewById(R.id.apply_return);
            do_return = (Button) view.findViewById(R.id.do_return);
            quantity = (TextView) view.findViewById(R.id.quantity);
            pay_coin_value = (TextView) view.findViewById(R.id.pay_coin_value);
            product_title = (TextView) view.findViewById(R.id.product_title);
            seller_status = (TextView) view.findViewById(R.id.seller_status);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Every callback receives the adapter position captured when the row was bound. The host maps
     * it back to its own list.
     */
    public interface RealOrderAdapterListener {
        void onCancelOrderClick(int position);

        void onGoAffordClick(int position);

        void onConfirmReceive(int position);

        void onDelete(int position);

        void onReturnClick(int position);

        void onItemClick(int position);
    }
}
