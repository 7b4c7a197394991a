/*
 * Shows each list entry as a label name plus a parenthesized count and forwards item taps to an
 * optional listener. Entries come from the base adapter's list via getList(); onBindViewHolder
 * fills the holder's two text views and attaches a click handler that reports the entry's id, name
 * and position.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class MicroClassHomeHotLabelsAdapter extends BaseAdapter<MicroClassHomeHeaderModel.DataArrayBean.ListBean, MicroClassHomeHotLabelsAdapter.BrandViewHolder> {

    /**
     * Optional; while null, taps on items do nothing.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    private String type;

    public MicroClassHomeHotLabelsAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> list, String type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout parameters are not applied.
        return new BrandViewHolder(View.inflate(mContext, R.layout.item_micro_class_home_hot_label, null));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {
        // This entry and position are captured by the click handler below, so a tap reports the
        // values from the latest bind.
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = getList().get(position);

        holder.tv_micro_class_home_hot_label_name.setText(model.getName());
        // The count is wrapped in parentheses, e.g. a num of 12 displays as "(12)".
        holder.tv_micro_class_home_hot_label_num.setText("(" + model.getNum() + ")");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null){
                    // This adapter always passes false as the last argument.
                    mCallback.onClick(model.getId(),model.getName(), position, false);
                }
            }
        });

    }


    /**
     * Looks up both label views once per holder so later binds reuse them.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView tv_micro_class_home_hot_label_name;
        TextView tv_micro_class_home_hot_label_num;

        public BrandViewHolder( View itemView){
            super(itemView);
            this.tv_micro_class_home_hot_label_name = (TextView) itemView.findViewById(R.id.tv_micro_class_home_hot_label_name);
            this.tv_micro_class_home_hot_label_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_hot_label_num);
        }
    }

    public interface OnClickListener {
         void onClick(String id, String name, int position, boolean isclick);
    }


}
