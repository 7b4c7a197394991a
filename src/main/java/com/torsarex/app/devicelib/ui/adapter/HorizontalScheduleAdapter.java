/*
 * Draws a horizontally scrolling step-progress bar in which each item is a third of the screen
 * wide and shows one step's text, a circle and two connecting line segments. The first and last
 * list entries are bound invisible, so they act as spacers around the real steps. onBindViewHolder
 * compares each position with currentItemPosition to choose current, completed or pending styling
 * for the text, the circle size and the line drawables. The caller sets currentItemPosition and
 * must refresh the adapter for rows already on screen to change.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceScheduleModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.DeviceUtils;

import java.util.List;

/**
 * Describe: 横向滚动的进度表Adapter
 */

public class HorizontalScheduleAdapter extends BaseAdapter<DeviceScheduleModel,HorizontalScheduleAdapter.HorizontalScheduleViewHolder> {

    /**
     * Index of the step being performed, compared directly with adapter positions, so it counts
     * the leading spacer at 0; with the default 0, every real step renders as pending.
     */
    private int currentItemPosition = 0;

    public HorizontalScheduleAdapter(Context context, List<DeviceScheduleModel> datas){
        super(context,datas);
        // Called once here, before any bind reads DeviceUtils.widthScreen to size the items.
        DeviceUtils.getDisplayMetrics(context);
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /**
     * Only stores the index and calls no notify method, so bound rows keep their old styling until
     * the adapter is refreshed.
     */
    public void setCurrentItemPosition(int currentItemPosition) {
        this.currentItemPosition = currentItemPosition;
    }

    @Override
    public HorizontalScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent view; llRoot's width is set explicitly on every bind instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_schedule_layout,null);
        HorizontalScheduleViewHolder holder = new HorizontalScheduleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HorizontalScheduleViewHolder holder, int position) {
        //设置控件的宽度 为屏幕的1/3
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast applies before the division, so the width comes from integer division: a 1080
        // px screen gives 360 px per item, and three items fill the visible width.
        params.width = (int)DeviceUtils.widthScreen/3;
        holder.llRoot.setLayoutParams(params);
        //设置数据
        holder.txtScheduleText.setText(getList().get(position).getScheduleValue());
        //设置控件的可见性，首尾两项为占位
        if (position == 0){
            holder.itemView.setVisibility(View.INVISIBLE);
        }else if(position == 1){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.viewLineStart.setVisibility(View.INVISIBLE);
            holder.viewLineEnd.setVisibility(View.VISIBLE);
        }else if(position < getItemCount()-2){
            holder.itemView.setVisibility(View.VISIBLE);
            holder.viewLineStart.setVisibility(View.VISIBLE);
            holder.viewLineEnd.setVisibility(View.VISIBLE);
        }else if(position == getItemCount()-2){//倒数第二个
            holder.itemView.setVisibility(View.VISIBLE);
            holder.viewLineStart.setVisibility(View.VISIBLE);
            holder.viewLineEnd.setVisibility(View.INVISIBLE);
        }else{
            holder.itemView.setVisibility(View.INVISIBLE);
        }
        //根据状态设置不同的样式
        if (position == currentItemPosition){//当前执行到的步骤
            //Text
            holder.txtScheduleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_sp_15));
            holder.txtScheduleText.setTypeface(Typeface.DEFAULT_BOLD);
            holder.txtScheduleText.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_text_color_333));
            //Line
            holder.viewLineStart.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_complete_2_current_end));
            holder.viewLineEnd.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_current_2_future_start));
            //Circle
            holder.viewCircle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_current));
            // The current step's circle is 15 dp square, against 10 dp for the other steps, and is
            // centered vertically in the row.
            LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            circleParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_dp_15);
            circleParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_dp_15);
            circleParams.gravity = Gravity.CENTER_VERTICAL;
            holder.viewCircle.setLayoutParams(circleParams);
        }else if (position < currentItemPosition){//已完成
            //Text
            holder.txtScheduleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_sp_13));
            holder.txtScheduleText.setTypeface(Typeface.DEFAULT);
            holder.txtScheduleText.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_text_color_333));
            //Line
            holder.viewLineStart.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_complete_2_current_start));
            holder.viewLineEnd.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_complete_2_current_start));
            //Circle
            holder.viewCircle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_complete));
            LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            circleParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_dp_10);
            circleParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_dp_10);
            circleParams.gravity = Gravity.CENTER_VERTICAL;
            holder.viewCircle.setLayoutParams(circleParams);
        }else if (position > currentItemPosition){//未进行
            //Text
            holder.txtScheduleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_sp_13));
            holder.txtScheduleText.setTypeface(Typeface.DEFAULT);
            holder.txtScheduleText.setTextColor(mContext.getResources().getColor(R.color.haoyigong_devicelib_text_color_333));
            //Circle
            holder.viewCircle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_future));
            LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            circleParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_dp_10);
            circleParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.dimens_device_dp_10);
            circleParams.gravity = Gravity.CENTER_VERTICAL;
            //Line
            if (currentItemPosition+1 == position){
                holder.viewLineStart.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_current_2_future_end));
            }else {
                holder.viewLineStart.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_future_2_future));
            }
            holder.viewLineEnd.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.devicelib_item_schedule_future_2_future));
            // Every branch sets the circle's layout params, because a recycled holder may still
            // carry the 15 dp size from a current step.
            holder.viewCircle.setLayoutParams(circleParams);
        }
    }

    /**
     * Caches the root layout, step text, circle and both line views once per holder, so each bind
     * avoids repeated lookups.
     */
    public static class HorizontalScheduleViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llRoot;
        private TextView txtScheduleText;
        private View viewCircle;
        private View viewLineStart;
        private View viewLineEnd;

        public HorizontalScheduleViewHolder(View itemView) {
            super(itemView);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
            txtScheduleText = (TextView) itemView.findViewById(R.id.txt_schedule_text);
            viewCircle = itemView.findViewById(R.id.view_circle);
            viewLineStart = itemView.findViewById(R.id.view_line_start);
            viewLineEnd = itemView.findViewById(R.id.view_line_end);
        }
    }
}
