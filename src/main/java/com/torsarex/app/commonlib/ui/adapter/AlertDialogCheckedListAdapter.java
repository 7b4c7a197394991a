/*
 * Binds a list of AlertDialogModel rows to a RecyclerView for a checkable choice dialog. Each row
 * shows a text, an optional introduction and a check image picked from the model's select flag.
 * Tapping the check image only reports the row position to the listener. The adapter writes no
 * model itself, so the caller changes the flags and then calls setSelectItem to redraw.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.AlertDialogModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 弹框选择列表适配器
 */
public class AlertDialogCheckedListAdapter extends BaseAdapter<AlertDialogModel, AlertDialogCheckedListAdapter.AlertDialogCheckedListAdapterViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * May be null, in which case taps on the check image are ignored.
     */
    private AlertDialogCheckedListener alertDialogCheckedListener; //选择点击回调

    public AlertDialogCheckedListAdapter(Context context, List<AlertDialogModel> list, AlertDialogCheckedListener alertDialogCheckedListener) {
        super(context, list);
        // Taken once from the constructor context and reused for every row that is inflated.
        this.layoutInflater = LayoutInflater.from(context);
        this.alertDialogCheckedListener = alertDialogCheckedListener;
    }

    @Override
    public AlertDialogCheckedListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row RecyclerView layout params
        // while leaving the attach step to the RecyclerView.
        View v = layoutInflater.inflate(R.layout.alert_dialog_checked_item, parent, false);
        AlertDialogCheckedListAdapterViewHolder alertDialogListHolder = new AlertDialogCheckedListAdapterViewHolder(v);
        return alertDialogListHolder;
    }

    /**
     * Redraws every row from the current model flags, so the caller must update getIsSelect on the
     * models first.
     */
    public void setSelectItem(){
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AlertDialogCheckedListAdapterViewHolder holder, final int position) {
        final AlertDialogModel model = getList().get(position);
        // 1：未选中，其他：选中
        if(model.getIsSelect() == 1){
            holder.iv_alert_dialog_select_view.setImageResource(R.drawable.alert_dialog_check_nor);
        }else{
            holder.iv_alert_dialog_select_view.setImageResource(R.drawable.alert_dialog_check_select);
        }

        holder.tv_alert_dialog_text_view.setText(model.getItemText());
        //是否有介绍配置项
        if(TextUtils.isEmpty(model.getIntroduction())){
            holder.tv_alert_dialog_introduction_view.setVisibility(View.GONE);
        }else{
            holder.tv_alert_dialog_introduction_view.setText(model.getIntroduction());
            holder.tv_alert_dialog_introduction_view.setVisibility(View.VISIBLE);
        }

        // Only the check image is clickable, not the whole row. The listener gets the position
        // this row was bound at.
        holder.iv_alert_dialog_select_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != alertDialogCheckedListener) alertDialogCheckedListener.onItemClickListener(position);
            }
        });
    }

    public static class AlertDialogCheckedListAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_alert_dialog_text_view;
        private TextView tv_alert_dialog_introduction_view;
        private ImageView iv_alert_dialog_select_view;

        public AlertDialogCheckedListAdapterViewHolder(View itemView) {
            super(itemView);
            this.tv_alert_dialog_text_view = (TextView) itemView.findViewById(R.id.tv_alert_dialog_text_view);
            this.tv_alert_dialog_introduction_view = (TextView) itemView.findViewById(R.id.tv_alert_dialog_introduction_view);
            this.iv_alert_dialog_select_view = (ImageView) itemView.findViewById(R.id.iv_alert_dialog_select_view);
        }
    }

    /**
     * Callback the caller supplies to react to taps on a row's check image.
     */
    public interface AlertDialogCheckedListener{
        void onItemClickListener(int position);
        void onItemClickListener(int position, AlertDialogModel item);
    }

}
