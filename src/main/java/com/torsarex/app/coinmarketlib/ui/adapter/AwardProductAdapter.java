/*
 * Binds award products to RecyclerView rows: quantity and stock each get the unit string appended,
 * then the point cost, the name and an image loaded through Universal Image Loader. Taps on the
 * whole row and on its buy button go to the registered AwardProductListener, together with the
 * position the row was bound at. An adapter-wide flag set through setAlpha shows or hides an
 * overlay view on every row at once, and the product status drives a marker image. The listener
 * has to be registered before any row can be tapped, because both click handlers call it directly.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class AwardProductAdapter extends BaseAdapter<AwardProductModel,AwardProductAdapter.AwardProductViewHolder> {

    /**
     * Receiver of the row and buy-button taps. It is read when a tap happens, not when the row is
     * bound, so replacing it also affects rows that are already on screen.
     */
    AwardProductListener l;
    public AwardProductAdapter(Context mContext, List<AwardProductModel> list) {
        super(mContext, list);
    }

    public void setAwardProductListener(AwardProductListener l){
        this.l=l;
    }

    @Override
    public AwardProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent view, so the layout parameters on the item layout's root are
        // not resolved against the RecyclerView.
        View inflate = View.inflate(mContext, R.layout.item_product, null);
        return new AwardProductViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(AwardProductViewHolder holder, final int position) {
        final AwardProductModel awardProductModel = getList().get(position);
        // The unit text is appended directly to the number. For example, a number of 3 is shown as
        // "3" followed by the exchange_unit string, with no space between them.
        holder.quantity.setText(awardProductModel.getNumber()+mContext.getString(R.string.exchange_unit));
        holder.stock_quantity_quantity.setText(awardProductModel.getStockAmount()+mContext.getString(R.string.exchange_unit));
        holder.value.setText(awardProductModel.getConsumePoint());
        holder.product_message.setText(awardProductModel.getName());

        // The options are rebuilt on every bind. They show a background colour while loading and
        // the launcher icon for an empty or failed URI, cache in memory and on disk, decode to
        // RGB_565 to use two bytes per pixel, scale exactly to the view and respect EXIF
        // orientation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(
                        mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .showImageOnFail(mContext.getResources().getDrawable(R.drawable.iic_launcher)).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(awardProductModel.getImage(), holder.img, options);
        // Position is captured when the row is bound, so the listener receives the index into
        // getList() that this row showed at that time.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onParentClick(position);
            }
        });
        holder.buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onBuyNowClick(position);
            }
        });
        // show is shared by the whole adapter, so every bound row shows or hides the overlay
        // together.
        if(show){
            holder.alphaView.setVisibility(View.VISIBLE);
        }else{
            holder.alphaView.setVisibility(View.GONE);
        }
        // Status "2" shows the marker image and status "1" hides it. TextUtils.equals returns
        // false for a null status instead of throwing.
        if(TextUtils.equals("2",awardProductModel.getStatus())){
            holder.xiajia.setVisibility(View.VISIBLE);
            
            
        }else if(TextUtils.equals("1",awardProductModel.getStatus())){
             
            
            holder.xiajia.setVisibility(View.GONE);
        }

    }
    /**
     * Overlay flag for all rows. It stays false until setAlpha is called.
     */
    boolean show=false;
    /**
     * Stores the flag and then calls notifyDataSetChanged, so every visible row is rebound and
     * picks up the new overlay visibility.
     */
    public void setAlpha(boolean show){
        this.show=show;
        notifyDataSetChanged();
    }









    /**
     * Looks up the child views of item_product once per inflated row, so binding does not repeat
     * findViewById.
     */
    class AwardProductViewHolder extends RecyclerView.ViewHolder{
        TextView quantity;
        TextView stock_quantity_quantity;
        TextView value;
        TextView product_message;
        TextView buy_now;
        ImageView img;
        ImageView xiajia;
        LinearLayout parent;
        View alphaView;

        public AwardProductViewHolder(View itemView) {

            super(itemView);
            quantity= (TextView) itemView.findViewById(R.id.quantity);
            stock_quantity_quantity= (TextView) itemView.findViewById(R.id.stock_quantity_quantity);
            value= (TextView) itemView.findViewById(R.id.value);
            product_message= (TextView) itemView.findViewById(R.id.product_message);
            buy_now= (TextView) itemView.findViewById(R.id.buy_now);
            img= (ImageView) itemView.findViewById(R.id.img);
            xiajia= (ImageView) itemView.findViewById(R.id.xiajia);
            parent= (LinearLayout) itemView.findViewById(R.id.parent);
            alphaView= itemView.findViewById(R.id.alpha);
        }
    }
    /**
     * Both callbacks receive the adapter position captured when the tapped row was bound.
     */
    public interface AwardProductListener{
        void onBuyNowClick(int pos);
        void onParentClick(int pos);
    }
}
