/*
 * Lists the trained entries of a micro-class course in a RecyclerView, showing each entry's name.
 * Tapping a row opens the special-details activity for that entry's id through the activity's
 * static starter. A checked-listener is stored at construction. setSelectItem only asks the list
 * to rebind every row.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassSpeicalDetailsActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class AlertDialogSpeicalListAdapter extends BaseAdapter<MicroClassDetailsModel.CourseBean.traniedListBean, AlertDialogSpeicalListAdapter.AlertDialogCheckedListAdapterViewHolder> {


    private AlertDialogCheckedListener alertDialogCheckedListener;
    private LayoutInflater layoutInflater;//获取LayoutInflater对象

    public AlertDialogSpeicalListAdapter(Context context, List<MicroClassDetailsModel.CourseBean.traniedListBean> list, AlertDialogCheckedListener alertDialogCheckedListener) {
        super(context, list);
        // Created once from the context, so every call to onCreateViewHolder reuses it.
        layoutInflater = LayoutInflater.from(context);
        this.alertDialogCheckedListener = alertDialogCheckedListener;

    }

    @Override
    public AlertDialogCheckedListAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item's layout parameters are
        // honoured while the RecyclerView still adds the view itself.
        View convertView = layoutInflater.inflate(R.layout.alert_dialog_special_tips_item, parent, false);
        AlertDialogCheckedListAdapterViewHolder holder = new AlertDialogCheckedListAdapterViewHolder(convertView);
        return holder;
    }

    public void setSelectItem() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AlertDialogCheckedListAdapterViewHolder holder, int position) {

        final MicroClassDetailsModel.CourseBean.traniedListBean alertDialogModel = getList().get(position);
        holder.tv_content_title.setText(alertDialogModel.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Launches with the adapter's base context and passes only the entry id.
            MicroClassSpeicalDetailsActivity.actionStart(AlertDialogSpeicalListAdapter.this.mContext, alertDialogModel.getId());
            }
        });
    }

    public static class AlertDialogCheckedListAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_title;

        public AlertDialogCheckedListAdapterViewHolder(View itemView) {
            super(itemView);
            tv_content_title = (TextView) itemView.findViewById(R.id.tv_content_title);
        }
    }

    /**
     * Receives a row position. The adapter stores an instance, but its own row click handling does
     * not call it.
     */
    public interface AlertDialogCheckedListener {
        void onItemClickListener(int position);
    }
}
