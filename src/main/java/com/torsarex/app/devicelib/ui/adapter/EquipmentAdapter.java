/*
 * Shows a count for each DeviceSelectItemModel row, collapsing to three rows plus a "more" row
 * until expanded, and showing one add placeholder when the list is null or empty. getItemCount and
 * getItemViewType test the same conditions, so the row count and the kind of each row stay in
 * step. The mode given to the constructor picks the placeholder image and the unit suffix after
 * each count. Tapping the more row sets showAll, rebinds everything and informs the
 * EquipmentListener; setShowAll switches the mode from outside.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceSelectItemModel;
import com.torsarex.app.devicelib.ui.widgets.EquipmentStatisticsCombinationView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class EquipmentAdapter extends BaseAdapter<DeviceSelectItemModel, EquipmentAdapter.EquipmentViewHolder> {

    /**
     * Adapter modes passed to the constructor, separate from the private Type0 to Type2 view types
     * below.
     */
    public static int TYPE0 = 0;
    public static int TYPE1 = 1;
    public static int TYPE2 = 2;
    public static int TYPE3 = 3;
    public static int TYPE4 = 4;
    /**
     * Ten colors picked by position modulo 10, so the colors repeat every ten rows.
     */
    private int[] colors = {-12958522, -954208, -12930321, -465124, -33955,
            -4948157, -7831298, -11476030, -678365, -7212688};
    /**
     * Unit suffixes appended after each count; the index is chosen by mode in onBindViewHolder.
     */
    private String[] companys = {"台", "次", "份", "项"};
    /**
     * When false and the list has more than three items, only the first three rows and a more row
     * are shown.
     */
    private boolean showAll = false;
    /**
     * View types: Type0 is the empty placeholder, Type1 a normal row, Type2 the more row.
     */
    private int Type0 = 0;
    private int Type1 = 1;
    private int Type2 = 2;
    private EquipmentListener mListener;
    private LayoutInflater mInflater;
    private AddEquipmentListener mAddListener;
    private int type = -1;

    public EquipmentAdapter(Context context, int t) {
        super(context);
        type = t;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; binding switches between its three sub-views by
        // visibility.
        return new EquipmentViewHolder(mInflater.inflate(R.layout.layout_equipment_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Must match the branches in getItemCount; with 5 items collapsed, positions 0 to 2 are
        // Type1 and position 3 is Type2.
        if (getList() == null || getList().isEmpty()) {
            return Type0;
        } else if (showAll == false && getList().size() <= 3) {
            return Type1;
        } else if (showAll == false) {
            if (position < 3) {
                return Type1;
            }
            return Type2;
        }
        return Type1;
    }

    @Override
    public void onBindViewHolder(EquipmentViewHolder holder, final int position) {
        if (getItemViewType(position) == Type0) {
            holder.equipmentNormalView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.GONE);
            holder.addLl.setVisibility(View.VISIBLE);
            // Only TYPE0 wires a click on the add image; the other modes only change the image.
            if (type == TYPE0) {
                holder.addIv.setImageResource(R.drawable.add_equipment_p);
                holder.addIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddListener != null) {
                            mAddListener.addEquipment();
                        }
                    }
                });
            } else if (type == TYPE1) {
                holder.addIv.setImageResource(R.drawable.add_inspection_p);
            } else if (type == TYPE2) {
                holder.addIv.setImageResource(R.drawable.add_repair_p);
            } else if (type == TYPE3) {
                holder.addIv.setImageResource(R.drawable.add_bad_p);
            } else if (type == TYPE4) {
                holder.addIv.setImageResource(R.drawable.add_metering_p);
            }
        } else if (getItemViewType(position) == Type1) {
            holder.equipmentNormalView.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
            holder.addLl.setVisibility(View.GONE);
            DeviceSelectItemModel deviceModel = getList().get(position);
            String company = "";
            // TYPE0 uses suffix 0, TYPE1 suffix 3, TYPE2 suffix 1, and TYPE3 and TYPE4 both suffix
            // 2; any other mode leaves the suffix empty.
            if (type == TYPE0) {
                company = companys[0];
            } else if (type == TYPE1) {
                company = companys[3];
            } else if (type == TYPE2) {
                company = companys[1];
            } else if (type == TYPE3) {
                company = companys[2];
            } else if (type == TYPE4) {
                company = companys[2];
            }

            // TYPE4 labels the row with the device name; every other mode uses the item's name.
            if (type == TYPE4) {
                // The color index wraps, so position 12 uses colors[2].
                holder.equipmentNormalView.setData(colors[position % 10],
                        deviceModel.getDeviceName(), deviceModel.getCount() + "" + company);
            } else {
                holder.equipmentNormalView.setData(colors[position % 10],
                        deviceModel.getName(), deviceModel.getCount() + "" + company);
            }
        } else if (getItemViewType(position) == Type2) {
            holder.equipmentNormalView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
            holder.addLl.setVisibility(View.GONE);
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding and refreshing makes getItemCount return the full size, so the
                    // more row is replaced by the remaining items.
                    showAll = true;
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.showAll();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still yields one row for the placeholder; 10 items collapsed give
        // 4 rows, and expanded give 10.
        if (getList() == null || getList().isEmpty()) {
            return 1;
        } else if (showAll == false && getList().size() <= 3) {
            return getList().size();
        } else if (showAll == false) {
            return 4;
        }
        return getList().size();
    }

    public class EquipmentViewHolder extends RecyclerView.ViewHolder {

        EquipmentStatisticsCombinationView equipmentNormalView;
        View moreView;
        View addLl;
        ImageView addIv;

        public EquipmentViewHolder(View itemView) {
            super(itemView);
            equipmentNormalView = itemView.findViewById(R.id.equipment_normal_view);
            moreView = itemView.findViewById(R.id.more_view);
            addLl = itemView.findViewById(R.id.add_ll);
            addIv = itemView.findViewById(R.id.add_iv);
        }
    }

    public interface EquipmentListener {

        void showAll();
    }

    public interface AddEquipmentListener {

        void addEquipment();
    }

    public void setEquipmentListener(EquipmentListener l) {
        mListener = l;
    }

    public void setAddEquipmentListener(AddEquipmentListener l) {
        mAddListener = l;
    }

    /**
     * Refreshes every row, since both the row count and the view types depend on this flag.
     */
    public void setShowAll(boolean isAll) {
        showAll = isAll;
        notifyDataSetChanged();
    }
}
