/*
 * Shows a list of year groups in a RecyclerView. Each row is inflated from
 * adapter_strategic_conference and gets its year text. Its inner RecyclerView gets a fresh
 * vertical ProjectFilingChildAdapter over that year's project pages, or no adapter when there are
 * none. The type given at construction is passed on to every child adapter and also picks the
 * string it receives.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.StrategicConferenceModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class StrategicConferenceAdapter extends BaseAdapter<StrategicConferenceModule.YearList, StrategicConferenceAdapter.StrategicConferenceHolder> {


    private OnClickCallBackListener listener;
    /**
     * Fixed at construction. A value of 2 sends "9" to the child adapter and any other value sends
     * "2"; the type itself is passed along too.
     */
    private int type;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public StrategicConferenceAdapter(Context context, List<StrategicConferenceModule.YearList> yearLists, int type) {
        super(context, yearLists);
        this.type = type;
    }

    @Override
    public StrategicConferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_strategic_conference, parent, false);
        return new StrategicConferenceHolder(view);
    }

    @Override
    public void onBindViewHolder(final StrategicConferenceHolder holder, final int position) {
        final StrategicConferenceModule.YearList model = getList().get(position);
        holder.tv_content_year.setText(model.getYear());
        if (model.getProjectPages() != null && model.getProjectPages().size() > 0) {
            // The override makes child rows full width and wrap-content height by default, so
            // nested items stretch across the row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rlv_list_content.setLayoutManager(layoutManager);
            // Turned off so the inner list does not scroll on its own inside the outer list.
            holder.rlv_list_content.setNestedScrollingEnabled(false);
            // A new layout manager and child adapter are built on every bind, because holders are
            // reused for different years.
            ProjectFilingChildAdapter proChildAdapter = new ProjectFilingChildAdapter(mContext, model.getProjectPages(), type ==2?"9":"2", type);
            holder.rlv_list_content.setAdapter(proChildAdapter);
        } else {
            // Clearing the adapter keeps a recycled holder from still showing the project pages of
            // the year it held before.
            holder.rlv_list_content.setAdapter(null);
        }
    }

    /**
     * Keeps the year label and inner list found in the inflated row, so binding does not look them
     * up again.
     */
    public class StrategicConferenceHolder extends RecyclerView.ViewHolder {

        private TextView tv_content_year;
        private RecyclerView rlv_list_content;


        public StrategicConferenceHolder(View itemView) {
            super(itemView);
            tv_content_year = itemView.findViewById(R.id.tv_content_year);
            rlv_list_content = itemView.findViewById(R.id.rlv_list_content);

        }
    }

}
