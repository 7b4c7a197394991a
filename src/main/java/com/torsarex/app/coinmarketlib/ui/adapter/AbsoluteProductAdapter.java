/*
 * ListView adapter that shows award products and passes row taps and buy-now taps to an
 * AwardProductListener by position. Each row shows quantity and stock with a unit suffix, the
 * point cost, the name and an image loaded by Universal Image Loader. A shared show flag, set
 * through setAlpha, shows or hides the alpha overlay on every row. Product status "2" shows the
 * xiajia marker and "1" hides it. The last row also shows the data_end footer, and rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.AwardProductModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class AbsoluteProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<AwardProductModel> list;
    /**
     * Must be set before any row is tapped, because the click handlers call it without a null
     * check.
     */
    AwardProductListener listener;
    /**
     * Applies to all rows at once; changed through setAlpha.
     */
    boolean show = false;

    public AbsoluteProductAdapter(Context mContext, List<AwardProductModel> list) {
        super();
        this.list = list;
        this.mContext = mContext;
    }

    public List<AwardProductModel> getList() {
        return list;
    }

    public void setAwardProductListener(AwardProductListener listener ){
        this.listener = listener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the cached
        // ViewHolder is taken from the tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AwardProductModel model = getList().get(position);

        // The count is concatenated with the exchange_unit string. For example, 5 and a unit of
        // "pcs" give "5pcs".
        holder.quantity.setText(model.getNumber() + mContext.getString(R.string.exchange_unit));
        holder.stock_quantity_quantity.setText(model.getStockAmount() + mContext.getString(R.string.exchange_unit));
        holder.value.setText(model.getConsumePoint());
        holder.product_message.setText(model.getName());
        // The options show a placeholder colour while loading and the launcher drawable for an
        // empty or failed URI. They cache in memory and on disk, decode as RGB_565 (2 bytes per
        // pixel), scale exactly and respect EXIF orientation. The options object is rebuilt on
        // every bind.
        ImageLoader.getInstance().displayImage(model.getImage(), holder.img, new DisplayImageOptions.Builder().showImageOnLoading(R.color.default_image_background).showImageForEmptyUri(mContext.getResources().getDrawable(R.drawable.iic_launcher)).showImageOnFail(mContext.getResources().getDrawable(R.drawable.iic_launcher)).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).considerExifParams(true).build());

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so a recycled view reports the row
                // it was last bound to.
                listener.onParentClick(position);
            }
        });

        holder.buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBuyNowClick(position);
            }
        });

        if(show){
            holder.alphaView.setVisibility(View.VISIBLE);
        }else{
            holder.alphaView.setVisibility(View.GONE);
        }

        // A status other than "1" or "2" leaves the marker in whatever state the recycled view
        // last had.
        if(TextUtils.equals("2",model.getStatus())){
            holder.xiajia.setVisibility(View.VISIBLE);
        }else if(TextUtils.equals("1",model.getStatus())){
            holder.xiajia.setVisibility(View.GONE);
        }

        // An empty click listener makes the footer clickable, so taps on it are consumed there.
        holder.dataend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

            // With 5 products, only position 4 shows the footer.
            if (position + 1 == getList().size()) {
                holder.dataend.setVisibility(View.VISIBLE);
            } else {
                holder.dataend.setVisibility(View.GONE);
            }

        return convertView;
    }

    /**
     * Redraws every row so the overlay change shows at once.
     */
    public void setAlpha(boolean show) {
       this.show = show;
       notifyDataSetChanged();
    }


    class ViewHolder{
        TextView quantity;
        TextView stock_quantity_quantity;
        TextView value;
        TextView product_message;
        TextView buy_now;
        ImageView img;
        LinearLayout parent;
        LinearLayout dataend;
        ImageView xiajia;
        View alphaView;

        ViewHolder(View view) {
            quantity = (TextView) view.findViewById(R.id.quantity);
            stock_quantity_quantity = (TextView) view.findViewById(R.id.stock_quantity_quantity);
            value = (TextView) view.findViewById(R.id.value);
            product_message = (TextView) view.findViewById(R.id.product_message);
            buy_now = (TextView) view.findViewById(R.id.buy_now);
            img = (ImageView) view.findViewById(R.id.img);
            xiajia = (ImageView) view.findViewById(R.id.xiajia);
            parent = (LinearLayout) view.findViewById(R.id.parent);
            dataend = (LinearLayout) view.findViewById(R.id.data_end);
            alphaView = view.findViewById(R.id.alpha);
        }
    }

    /**
     * Callbacks receive the adapter position of the tapped row.
     */
    public interface AwardProductListener{
        void onParentClick(int position);
        void onBuyNowClick(int position);
    }
}
