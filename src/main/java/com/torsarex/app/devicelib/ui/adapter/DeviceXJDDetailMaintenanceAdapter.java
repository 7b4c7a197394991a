/*
 * Lays out a flat list of patrol content items as a grid of three per row, showing each item's
 * name beside a coloured dot chosen from its status value. getItemCount turns the item count into
 * a row count, and getItemViewType decides how many of a row's three cells hold data.
 * onBindViewHolder then reads items position*3 to position*3+2 and hides the cells past the end of
 * the list. All rows share one layout, so the view type only steers binding and visibility, and
 * the three dot drawables are loaded once in the constructor and reused on every bind.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class DeviceXJDDetailMaintenanceAdapter extends BaseAdapter<PatrolContentModel,DeviceXJDDetailMaintenanceAdapter.DeviceXJDDetailMaintenanceViewHolder>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * View types count a row's filled cells: 0 means all three are filled, while 1 and 2 are a
     * last row holding one or two items. They are worked out in getItemViewType and are not stored
     * on the items.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_END_TYPE_1 = 1;
    private static final int ITEM_TYPE_END_TYPE_2 = 2;
    /**
     * Dots for the three status values handled in binding; each bound cell gets one of them as its
     * left compound drawable.
     */
    private Drawable mDrawableZhengChang;
    private Drawable mDrawableYiChang;
    private Drawable mDrawableTiaoZheng;
    public DeviceXJDDetailMaintenanceAdapter(Context context, List<PatrolContentModel> list) {
        super(context, list);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);


        // Resolved once here so binding does no resource lookup per cell; the same Drawable
        // objects are then set on many TextViews.
        this.mDrawableZhengChang = this.mContext.getResources().getDrawable(R.drawable.device_circle_green);
        this.mDrawableYiChang = this.mContext.getResources().getDrawable(R.drawable.device_circle_orange);
        this.mDrawableTiaoZheng = this.mContext.getResources().getDrawable(R.drawable.device_circle_red);
    }

    @Override
    public DeviceXJDDetailMaintenanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; viewType is ignored here and only matters in
        // onBindViewHolder.
        View view = mLayoutInflater.inflate(R.layout.item_device_xjd_detail_maintenance_layout, parent, false);
        DeviceXJDDetailMaintenanceViewHolder myViewHolder = new DeviceXJDDetailMaintenanceViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(DeviceXJDDetailMaintenanceViewHolder viewHolder, int position) {
        // Position is a row index, so the item indices are position*3, +1 and +2; row 2 covers
        // items 6, 7 and 8.
        int itemViewType = this.getItemViewType(position);
        if(itemViewType == ITEM_TYPE_NORMAL) {
            // Each cell compares the item's value with the DeviceDic constants in turn; a match
            // picks the dot and sets the name, and a value matching none of the three sets
            // neither.
            if(getList().get(position * 3).getValue().equals(DeviceDic.ZHANGCHANG.getValue())){
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            } else if (getList().get(position * 3).getValue().equals(DeviceDic.YICHANG.getValue())) {
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            } else if (getList().get(position * 3).getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            }


            if(getList().get(position * 3 + 1).getValue().equals(DeviceDic.ZHANGCHANG.getValue())){
                viewHolder.txtMaintenance2.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null,null,null);
                viewHolder.txtMaintenance2.setText(getList().get(position * 3 + 1).getName());
            } else if (getList().get(position * 3 + 1).getValue().equals(DeviceDic.YICHANG.getValue())) {
                viewHolder.txtMaintenance2.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null,null,null);
                viewHolder.txtMaintenance2.setText(getList().get(position * 3 + 1).getName());
            } else if (getList().get(position * 3 + 1).getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                viewHolder.txtMaintenance2.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null,null,null);
                viewHolder.txtMaintenance2.setText(getList().get(position * 3 + 1).getName());
            }

            if(getList().get(position * 3 + 2).getValue().equals(DeviceDic.ZHANGCHANG.getValue())){
                viewHolder.txtMaintenance3.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null,null,null);
                viewHolder.txtMaintenance3.setText(getList().get(position * 3 + 2).getName());
            } else if (getList().get(position * 3 + 2).getValue().equals(DeviceDic.YICHANG.getValue())) {
                viewHolder.txtMaintenance3.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null,null,null);
                viewHolder.txtMaintenance3.setText(getList().get(position * 3 + 2).getName());
            } else if (getList().get(position * 3 + 2).getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                viewHolder.txtMaintenance3.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null,null,null);
                viewHolder.txtMaintenance3.setText(getList().get(position * 3 + 2).getName());
            }

            // Visibility is set on every bind because holders are recycled; a holder last used for
            // a short final row would otherwise keep its hidden cells.
            viewHolder.txtMaintenance1.setVisibility(View.VISIBLE);
            viewHolder.txtMaintenance2.setVisibility(View.VISIBLE);
            viewHolder.txtMaintenance3.setVisibility(View.VISIBLE);
        } else if (itemViewType == ITEM_TYPE_END_TYPE_1) {
            if(getList().get(position * 3 ).getValue().equals(DeviceDic.ZHANGCHANG.getValue())){
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            } else if (getList().get(position * 3 ).getValue().equals(DeviceDic.YICHANG.getValue())) {
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            } else if (getList().get(position * 3 ).getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            }
            viewHolder.txtMaintenance1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the empty cells' space, so the remaining cell stays
            // in the same column as the rows above.
            viewHolder.txtMaintenance2.setVisibility(View.INVISIBLE);
            viewHolder.txtMaintenance3.setVisibility(View.INVISIBLE);
        } else if (itemViewType == ITEM_TYPE_END_TYPE_2) {
            if(getList().get(position * 3 ).getValue().equals(DeviceDic.ZHANGCHANG.getValue())){
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            } else if (getList().get(position * 3 ).getValue().equals(DeviceDic.YICHANG.getValue())) {
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            } else if (getList().get(position * 3 ).getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                viewHolder.txtMaintenance1.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null,null,null);
                viewHolder.txtMaintenance1.setText(getList().get(position * 3).getName());
            }
            if(getList().get(position * 3 + 1).getValue().equals(DeviceDic.ZHANGCHANG.getValue())){
                viewHolder.txtMaintenance2.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null,null,null);
                viewHolder.txtMaintenance2.setText(getList().get(position * 3 + 1).getName());
            } else if (getList().get(position * 3 + 1).getValue().equals(DeviceDic.YICHANG.getValue())) {
                viewHolder.txtMaintenance2.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null,null,null);
                viewHolder.txtMaintenance2.setText(getList().get(position * 3 + 1).getName());
            } else if (getList().get(position * 3 + 1).getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                viewHolder.txtMaintenance2.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null,null,null);
                viewHolder.txtMaintenance2.setText(getList().get(position * 3 + 1).getName());
            }
            viewHolder.txtMaintenance1.setVisibility(View.VISIBLE);
            viewHolder.txtMaintenance2.setVisibility(View.VISIBLE);
            viewHolder.txtMaintenance3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Rounds the item count up to whole rows: 7 items give 7/3 = 2 plus 1 for the remainder,
        // so 3 rows; 6 items give exactly 2, and an empty list gives 0.
        return getList().size() / 3 + (getList().size() % 3 == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // A row is full when its third index still lies inside the list. With 7 items, row 1
        // checks 5 <= 6 and is normal, while row 2 checks 8 <= 6 and falls through.
        if ((position * 3 + 2) <= getList().size() - 1) {
            return ITEM_TYPE_NORMAL;
        }else {
            // For a short last row, a first index equal to the final index means one item, and
            // otherwise there are two. With 7 items row 2 has 6 == 6, giving type 1; with 8 items
            // 6 != 7, giving type 2.
            if (position * 3 == getList().size() - 1) {
                return ITEM_TYPE_END_TYPE_1;
            } else {
                return ITEM_TYPE_END_TYPE_2;
            }
        }
    }
    /**
     * Holds the three cell TextViews, looked up once per inflated view so that binding avoids
     * repeated findViewById calls.
     */
    public class DeviceXJDDetailMaintenanceViewHolder extends RecyclerView.ViewHolder{
        private TextView txtMaintenance1;
        private TextView txtMaintenance2;
        private TextView txtMaintenance3;
        public DeviceXJDDetailMaintenanceViewHolder(View view) {
            super(view);
            txtMaintenance1 = (TextView) view.findViewById(R.id.txt_maintenance_1);
            txtMaintenance2 = (TextView) view.findViewById(R.id.txt_maintenance_2);
            txtMaintenance3 = (TextView) view.findViewById(R.id.txt_maintenance_3);
        }
    }
}
