/*
 * Binds patrol-content entries to a RecyclerView as one row per entry, followed by one extra row
 * that asks for another item to be added. Each entry row shows the entry's name and three status
 * choices, and the entry's value decides which choice gets a coloured dot. Tapping a choice sets
 * the value to that status, or back to NONE if it was already chosen, and then calls
 * dataSetChange. Rows whose isEdit is "1" show a clear icon, and tapping their name sends the
 * delete callback to the delegate. The extra row sends the add callback, and deleteContentItem
 * removes entries from the list by name.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceDic;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

//巡检单保养项目适配器
public class DeviceXJDMaintenanceOfContentAdapter extends BaseAdapter<PatrolContentModel,DeviceXJDMaintenanceOfContentAdapter.DeviceBaseXJDMaintencanceOfContentViewHolder>{
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private delegateDeviceXJDMaintenanceOfContent mDelegate;
    /**
     * View types: normal for positions inside the list, add-other-item for the single extra row
     * after it.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_ADD_OTHER_ITEM = 1;

    /**
     * Loaded once in the constructor and shared by every row: the gray circle marks an unselected
     * choice, and there is one coloured circle per status choice.
     */
    private Drawable mDrawableNone;
    private Drawable mDrawableZhengChang;
    private Drawable mDrawableYiChang;
    private Drawable mDrawableTiaoZheng;
    /**
     * Drawn at the end of the name on editable rows.
     */
    private Drawable mDrawableClear;


    public DeviceXJDMaintenanceOfContentAdapter(Context context, List<PatrolContentModel> list, delegateDeviceXJDMaintenanceOfContent delegateDeviceXJDMaintenanceOfContent) {
        super(context, list);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mDrawableNone = this.mContext.getResources().getDrawable(R.drawable.device_circle_gray);
        this.mDrawableZhengChang = this.mContext.getResources().getDrawable(R.drawable.device_circle_green);
        this.mDrawableYiChang = this.mContext.getResources().getDrawable(R.drawable.device_circle_orange);
        this.mDrawableTiaoZheng = this.mContext.getResources().getDrawable(R.drawable.device_circle_red);
        this.mDrawableClear = this.mContext.getResources().getDrawable(R.drawable.devicelib_clear);
        this.mDelegate = delegateDeviceXJDMaintenanceOfContent;
    }

    /**
     * Callbacks to the owner. onClickAddOtherItem gets the extra row's position, which equals the
     * list size at bind time. onDeleteItem gets the tapped entry and its position.
     */
    public interface delegateDeviceXJDMaintenanceOfContent{
        public void onClickAddOtherItem(int position);
        public void onDeleteItem(PatrolContentModel patrolContentModel, int position);
    }

    @Override
    public DeviceBaseXJDMaintencanceOfContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than normal gets the add-item layout and holder.
        if(viewType == VIEW_TYPE_NORMAL){
            View view = mLayoutInflater.inflate(R.layout.item_device_xjd_maintenance_of_content_adapter_layout, parent, false);
            DeviceXJDMaintenanceOfContentViewHolder viewHolderDeviceXJDMaintenanceOfContentViewHolder = new DeviceXJDMaintenanceOfContentViewHolder(view);
            return viewHolderDeviceXJDMaintenanceOfContentViewHolder;
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_device_xjd_maintenance_of_content_add_other_item_layout, parent, false);
            DeviceXJDMaintenanceAddOtherItemViewHolder myViewHolderX= new DeviceXJDMaintenanceAddOtherItemViewHolder(view);
            return myViewHolderX;

        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size because of the extra add row, so an empty list still shows
        // that row.
        return this.getList().size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 entries, positions 0 to 2 are normal rows and position 3 is the add row.
        if (position < this.getList().size()) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_ADD_OTHER_ITEM;
        }
    }
    @Override
    public void onBindViewHolder(DeviceBaseXJDMaintencanceOfContentViewHolder viewHolder, final int position) {
        // Each branch casts to the holder class that onCreateViewHolder built for the same view
        // type.
        if(this.getItemViewType(position) == VIEW_TYPE_NORMAL) {
            final PatrolContentModel patrolContentModel = this.getList().get(position);
            DeviceXJDMaintenanceOfContentViewHolder myViewHolder = (DeviceXJDMaintenanceOfContentViewHolder) viewHolder;
            myViewHolder.txtMaintenanceText.setText(patrolContentModel.getName());
            // Both branches set the name's drawables because holders are reused, so a non-editable
            // row would otherwise keep a clear icon from an earlier entry.
            if(patrolContentModel.getIsEdit().equals("1")) {
                myViewHolder.txtMaintenanceText.setCompoundDrawablesWithIntrinsicBounds(null,null, this.mDrawableClear, null);
            } else {
                myViewHolder.txtMaintenanceText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

            // At most one dot is coloured. Any value other than the three statuses, NONE included,
            // leaves all three gray. Every branch sets all three views so that recycled rows do
            // not keep stale dots.
            if (patrolContentModel.getValue().equals(DeviceDic.ZHANGCHANG.getValue())) {
                myViewHolder.txtNormal.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableZhengChang, null, null, null);
                myViewHolder.txtAnomaly.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
                myViewHolder.txtAdjust.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
            } else if (patrolContentModel.getValue().equals(DeviceDic.YICHANG.getValue())) {
                myViewHolder.txtNormal.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
                myViewHolder.txtAnomaly.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableYiChang, null, null, null);
                myViewHolder.txtAdjust.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
            } else if (patrolContentModel.getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                myViewHolder.txtNormal.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
                myViewHolder.txtAnomaly.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
                myViewHolder.txtAdjust.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableTiaoZheng, null, null, null);
            } else {
                myViewHolder.txtNormal.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
                myViewHolder.txtAnomaly.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
                myViewHolder.txtAdjust.setCompoundDrawablesWithIntrinsicBounds(this.mDrawableNone, null, null, null);
            }
            // Only editable rows react to a tap on the name. The position is the one captured at
            // the last bind.
            myViewHolder.txtMaintenanceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(patrolContentModel.getIsEdit().equals("1")) {
                        if (mDelegate != null) {
                            mDelegate.onDeleteItem(patrolContentModel, position);
                        }
                    }
                }
            });
            // Toggle: if this choice is not the current value, it becomes the value; if it is, the
            // value resets to NONE. Because there is one value field, picking one choice drops the
            // other two. Example: a value of YICHANG becomes ZHANGCHANG after a tap here.
            myViewHolder.txtNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!patrolContentModel.getValue().equals(DeviceDic.ZHANGCHANG.getValue())) {
                        patrolContentModel.setValue(DeviceDic.ZHANGCHANG.getValue());
                    } else {
                        patrolContentModel.setValue(DeviceDic.NONE.getValue());
                    }
                    // The drawables are not changed in the listener, so the new value shows only
                    // when the row is bound again.
                    dataSetChange();
                }
            });
            // Same toggle as txtNormal, for YICHANG.
            myViewHolder.txtAnomaly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!patrolContentModel.getValue().equals(DeviceDic.YICHANG.getValue())) {
                        patrolContentModel.setValue(DeviceDic.YICHANG.getValue());
                    } else {
                        patrolContentModel.setValue(DeviceDic.NONE.getValue());
                    }
                    dataSetChange();
                }
            });
            // Same toggle as txtNormal, for TIAOZHENG.
            myViewHolder.txtAdjust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!patrolContentModel.getValue().equals(DeviceDic.TIAOZHENG.getValue())) {
                        patrolContentModel.setValue(DeviceDic.TIAOZHENG.getValue());
                    } else {
                        patrolContentModel.setValue(DeviceDic.NONE.getValue());
                    }
                    dataSetChange();
                }
            });
        } else if (this.getItemViewType(position) == VIEW_TYPE_ADD_OTHER_ITEM){
            // The add row has no entry of its own and only wires the click on its layout.
            DeviceXJDMaintenanceAddOtherItemViewHolder myViewHolderX = (DeviceXJDMaintenanceAddOtherItemViewHolder) viewHolder;
            myViewHolderX.rl_add_other_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDelegate.onClickAddOtherItem(position);
                }
            });
        }
    }
    /**
     * Removes every entry whose name equals the given entry's name, so entries that share a name
     * are all removed. The match uses the name, not the object or the position.
     */
    public void deleteContentItem(PatrolContentModel patrolContentModel, int position) {
        for (int i = 0; i < this.getList().size(); i++) {
            if (this.getList().get(i).getName().equals((patrolContentModel.getName()))) {
                // The index steps back after a removal so the element that shifts into index i is
                // checked next. Example: for names [A,B,B,C], removing B deletes index 1, checks
                // index 1 again and deletes the second B, and leaves [A,C].
                this.getList().remove(i--);
            }
        }
        // Called once, after all matches are removed.
        dataSetChange();
    }

    /**
     * Common base so that the adapter's single holder type parameter covers both kinds of row.
     */
    public class DeviceBaseXJDMaintencanceOfContentViewHolder extends RecyclerView.ViewHolder{
        public DeviceBaseXJDMaintencanceOfContentViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Holder for an entry row. Its four views are looked up once, when the holder is created.
     */
    public class DeviceXJDMaintenanceOfContentViewHolder extends DeviceBaseXJDMaintencanceOfContentViewHolder{
        private TextView txtMaintenanceText;
        private TextView txtNormal;
        private TextView txtAnomaly;
        private TextView txtAdjust;
        public DeviceXJDMaintenanceOfContentViewHolder(View view) {
            super(view);
            txtMaintenanceText = (TextView) view.findViewById(R.id.txt_maintenance_text);
            txtNormal = (TextView) view.findViewById(R.id.txt_normal);
            txtAnomaly = (TextView) view.findViewById(R.id.txt_anomaly);
            txtAdjust = (TextView) view.findViewById(R.id.txt_adjust);
        }
    }
    /**
     * Holder for the extra add row. Only its clickable layout is kept.
     */
    public class DeviceXJDMaintenanceAddOtherItemViewHolder extends DeviceBaseXJDMaintencanceOfContentViewHolder {
        private RelativeLayout rl_add_other_item;
        public DeviceXJDMaintenanceAddOtherItemViewHolder(View view) {
            super(view);
            rl_add_other_item = (RelativeLayout) view.findViewById(R.id.rl_add_other_item);
        }
    }
}
