/*
 * Binds each CartItemModel to an order-payment row showing the product image, name, quantity and
 * total points, together with an order number taken from a second list of UserOrderModel. The two
 * lists are read by the same position, so the order list must hold at least as many entries as the
 * cart list, in matching order. An optional OrderPayAdapterListener can be stored through its
 * setter.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.coinmarketlib.model.UserOrderModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class OrderPayListAdapter extends BaseAdapter<CartItemModel,OrderPayListAdapter.OrderPayViewHolder>{


    private OrderPayAdapterListener listener;
    /**
     * Order records parallel to the cart items: entry i supplies the order number shown on row i.
     */
    private List<UserOrderModel> oIds;
    public OrderPayListAdapter(Context mContext, List<CartItemModel> mList,List<UserOrderModel> orderIds) {
        super(mContext, mList);
        oIds=orderIds;
    }

    public void setOrderPayAdapterListenerListener(OrderPayAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderPayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(mContext, R.layout.item_order_pay,null);
        final OrderPayViewHolder holder = new OrderPayViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderPayViewHolder holder, int position) {
        CartItemModel cartItemModel = getList().get(position);
        String id = cartItemModel.getId();

        // Colour placeholder while loading, launcher drawable for an empty or failed URI, memory
        // and disk caching, and RGB_565 bitmaps scaled exactly to the view.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .showImageOnFail(mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).considerExifParams(true)
                .build();

        ImageLoader.getInstance().displayImage(cartItemModel.getAwardProduct().getImage(),holder.img,options);
        // Quantity shown with an x prefix, e.g. x2 for two units.
        holder.count.setText("x"+cartItemModel.getCount());
        holder.productMessage.setText(cartItemModel.getAwardProduct().getName());
        holder.value.setText(cartItemModel.getTotalConsumePoint());
        // Indexes the order list with the cart position; if the order list is shorter, binding
        // that row throws IndexOutOfBoundsException.
        holder.order_number.setText(oIds.get(position).getUserOrderNumber());
    }

    class OrderPayViewHolder extends  RecyclerView.ViewHolder{
        LinearLayout parentView;
        ImageView img;
        TextView productMessage;
        TextView value;
        TextView count;
        TextView order_number;
        public OrderPayViewHolder(View itemView) {
            super(itemView);
            parentView = (LinearLayout)itemView.findViewById(R.id.parent);
            img =(ImageView) itemView.findViewById(R.id.img);
             productMessage=(TextView) itemView.findViewById(R.id.product_message);
             value =(TextView) itemView.findViewById(R.id.value);
             count  =(TextView) itemView.findViewById(R.id.count);
            order_number  =(TextView) itemView.findViewById(R.id.order_number);
        }
    }

    /**
     * Callbacks for row taps, quantity edits with the new count, and checkbox changes with the
     * checked state, each keyed by adapter position.
     */
    public interface OrderPayAdapterListener {
        void onItemClick(int postion);
        void onChooseCountViewEdit(int postion,int count);
        void onCheckBoxClick(int postion, boolean isChecked);
    }
}
