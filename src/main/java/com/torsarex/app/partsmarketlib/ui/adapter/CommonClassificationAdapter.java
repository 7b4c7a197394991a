/*
 * Shows a grid of category or brand tiles from its own list, set by setListData rather than the
 * base adapter's list, and lets the host add, remove and reorder tiles. Each tile image is sized
 * from the screen width, and comes from the brand picture URL or the icon URL depending on
 * setIsBrand. A long press sets the public isEdit flag and redraws all tiles; a tap removes that
 * tile. itemMove reorders the list by adjacent swaps and reports a single move.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CategoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonClassificationAdapter extends BaseAdapter<CategoryModel, CommonClassificationAdapter.CommonClassificationAdapterViewHolder> {

    private LayoutInflater mInflater;

    /**
     * Held by reference, so addItem, removeItem and itemMove change the caller's list as well.
     */
    private List<CategoryModel> mList;

    private boolean isBrand = false;

    /**
     * Set true by a long press; nothing in this class reads it or sets it back to false.
     */
    public boolean isEdit;

    public CommonClassificationAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public CommonClassificationAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化viewholder
        CommonClassificationAdapterViewHolder viewHolder = new CommonClassificationAdapterViewHolder(mInflater.inflate(R.layout.layout_common_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CommonClassificationAdapterViewHolder holder, final int position) {
        final CategoryModel model = mList.get(position);

        holder.nameTv.setText(model.getName());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iconIv.getLayoutParams();
        // Four tiles share the width left after 100dp. Example: a 1080px screen at density 3 gives
        // (1080 - 300) / 4 = 195px wide and (int)(195 * 0.68) = 132px high.
        layoutParams.width = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(100)) / 4;
        layoutParams.height = (int) (layoutParams.width * 0.68);
        holder.iconIv.setLayoutParams(layoutParams);
        // The same params object goes to both views so the gray background matches the icon
        // exactly.
        holder.iconBg.setLayoutParams(layoutParams);
        // setIsBrand does not redraw by itself, so it should be set before the data binds.
        if (isBrand) {
            ImageLoaderHelper.displayImage(model.getApp_list_pic_url(), holder.iconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
        } else {
            ImageLoaderHelper.displayImage(model.getIcon_url(), holder.iconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
        }
        holder.iconBg.setBackgroundResource(R.drawable.parts_marke_gray_shape_bg);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isEdit = true;
                notifyDataSetChanged();
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //移除一个Item
                holder.getLayoutPosition();
                // Uses the position captured at bind time; removeItem's range refresh rebinds the
                // rows so each listener picks up its shifted position.
                removeItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class CommonClassificationAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView iconIv,iconBg;
        public CommonClassificationAdapterViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            iconIv = (ImageView) itemView.findViewById(R.id.icon_iv);
            iconBg = (ImageView) itemView.findViewById(R.id.icon_bg);
        }
    }

    public void setListData(List<CategoryModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<CategoryModel> getListData() {
        return mList != null ? mList : new ArrayList<CategoryModel>();
    }

    public void addItem(CategoryModel bean) {
        if (mList != null) {
            mList.add(bean);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        // A position at or past the end, or a null list, is ignored.
        if (mList != null && position < mList.size()) {
            mList.remove(position);
            notifyItemRemoved(position);
            // Rebinds every remaining row so the click handlers of later rows capture their new
            // positions.
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Example: moving 1 to 3 swaps (1,2) then (2,3), so the item lands at 3 and the old items 2
     * and 3 each move up one.
     */
    public void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        // One notifyItemMoved covers the whole shift because the chain of swaps equals a single
        // remove and insert.
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setIsBrand(boolean isBrand) {
        this.isBrand = isBrand;
    }
}
