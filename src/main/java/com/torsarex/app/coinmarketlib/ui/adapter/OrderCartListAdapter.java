/*
 * Binds each CartItemModel in the base adapter's list to an order row showing the product image,
 * name, quantity, total points and a message, with one of two layouts chosen by the isDetail flag
 * fixed at construction. Tapping the message reports the row position to an optional
 * CartListAdapterListener, and updateMsg writes a new message into the model at that position and
 * refreshes the list, so a host edits a row's message through these two steps.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class OrderCartListAdapter extends BaseAdapter<CartItemModel,OrderCartListAdapter.CartListViewHolder>{


    private CartListAdapterListener listener;
    boolean isDetail;
    RecyclerView recyclerView;
    public OrderCartListAdapter(Context mContext, List<CartItemModel> mList,RecyclerView recyclerView,boolean isDetail) {
        super(mContext, mList);
        this.recyclerView=recyclerView;
        this.isDetail=isDetail;
    }

    public void setCartListAdapterListenerListener(CartListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range positions, negatives included, are ignored; otherwise the model is changed in
     * place and the whole list is refreshed so the new text is rebound.
     */
    public void updateMsg(String msg,int postion){
        if( getList().size()>postion &&postion>=0) {
            getList().get(postion).setMsg(msg);
            dataSetChange();
        }
    }

    @Override
    public CartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's root layout attributes are not resolved against
        // the RecyclerView.
        final View view = View.inflate(mContext, R.layout.item_order_shopping_cart,null);
        final CartListViewHolder holder = new CartListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder( final CartListViewHolder holder, int position) {
        final CartItemModel cartItemModel = getList().get(position);
        String id = cartItemModel.getId();

        // Options are rebuilt on each bind: a colour placeholder while loading, the launcher
        // drawable for an empty URI or a failed load, memory and disk caching, RGB_565 bitmaps at
        // two bytes per pixel, exact scaling to the view and EXIF orientation honoured.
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
        // Quantity is prefixed with x, so a count of 3 shows x3.
        holder.count.setText("x"+cartItemModel.getCount());
        holder.productMessage.setText(cartItemModel.getAwardProduct().getName());
        holder.value.setText(cartItemModel.getTotalConsumePoint());
        holder.msg.setText(cartItemModel.getMsg());
        // The click reports the position this row was bound at, which the host can pass back to
        // updateMsg to edit the same model.
        holder.msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                listener.onMsgClick(position);
            }
        });

        // Concatenating with an empty string makes any value printable; a null leave word shows as
        // the text null.
        holder.multi_msg.setText(""+cartItemModel.getLeaveWord());
        // Detail mode shows only the multi-line block with the leave word; otherwise only the
        // single-line block with the tappable message is visible. Both visibilities are set on
        // every bind so the result does not depend on the layout's defaults.
        if(isDetail){
            holder.multi_line_rl.setVisibility(View.VISIBLE);
            holder.single_line_rl.setVisibility(View.GONE);
        }else{
            holder.multi_line_rl.setVisibility(View.GONE);
            holder.single_line_rl.setVisibility(View.VISIBLE);
        }

    }

    class CartListViewHolder extends  RecyclerView.ViewHolder{
        LinearLayout parentView;
        ImageView img;
        TextView productMessage;
        TextView value;
        TextView count;
        TextView msg;
        TextView multi_msg;
        RelativeLayout single_line_rl;
        RelativeLayout multi_line_rl;

        public CartListViewHolder(View itemView) {
            super(itemView);

            parentView = (LinearLayout)itemView.findViewById(R.id.parent);
            img =(ImageView) itemView.findViewById(R.id.img);
             productMessage=(TextView) itemView.findViewById(R.id.product_message);
             value =(TextView) itemView.findViewById(R.id.value);
             count  =(TextView) itemView.findViewById(R.id.count);
             msg =(TextView) itemView.findViewById(R.id.msg);
             multi_msg =(TextView) itemView.findViewById(R.id.multi_msg);
             single_line_rl =(RelativeLayout) itemView.findViewById(R.id.single_line_rl);
             multi_line_rl =(RelativeLayout) itemView.findViewById(R.id.multi_line_rl);

        }
    }

    /**
     * Callbacks a host supplies through setCartListAdapterListenerListener; each position is an
     * index into the cart list.
     */
    public interface CartListAdapterListener{
        void onMsgClick(int postion);
        void onItemClick(int postion);
    }
}
