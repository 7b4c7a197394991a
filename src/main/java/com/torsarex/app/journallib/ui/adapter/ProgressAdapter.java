/*
 * Feeds a ListView with one row per ProgressModel, showing phase name, submit date and completion
 * date on alternating backgrounds. A link in each row shows only when the model has an opinion
 * file or opinion text, and tapping it opens RevisionActivity with those values and the
 * contribution name given to the constructor.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.ProgressModel;
import com.torsarex.app.journallib.ui.activity.RevisionActivity;

import java.util.List;

public class ProgressAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ProgressModel> mData;
    /**
     * Sent to RevisionActivity on every click and the same for all rows.
     */
    private String contributionName;

    public ProgressAdapter(Context context, List<ProgressModel> data, String contributionName) {

        mContext = context;
        mData = data;
        this.contributionName = contributionName;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so view lookups happen only
        // for newly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_progress, null);
            holder = new ViewHolder();
            holder.progressName = (TextView) convertView.findViewById(R.id.progress_name);
            holder.submitTime = (TextView) convertView.findViewById(R.id.submit_time);
            holder.completeTime = (TextView) convertView.findViewById(R.id.complete_time);
            holder.complete_chang = (TextView) convertView.findViewById(R.id.complete_chang);
            holder.ll_layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ProgressModel model = mData.get(position);
        holder.progressName.setText(model.getPhaseName());
        holder.submitTime.setText(model.getSubmitDateStr());
        holder.completeTime.setText(model.getActualDateStr());
        // Even positions are white and odd ones light grey: rows 0, 2 and 4 white, rows 1 and 3
        // grey.
        if (position % 2 == 0) {
            holder.ll_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.ll_layout.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
        holder.complete_chang.setTextColor(Color.parseColor("#019DDD"));
        // The link hides only when both the opinion file and the opinion text are null or empty;
        // either one alone shows it.
        if(TextUtils.isEmpty(model.getOpinionFile()) && TextUtils.isEmpty(model.getOpinionToAuthor())){
                holder.complete_chang.setVisibility(View.GONE);
        } else {
                holder.complete_chang.setVisibility(View.VISIBLE);
        }
        // The listener is reset on each bind so a recycled row opens the model now at this
        // position.
        holder.complete_chang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, RevisionActivity.class);
                // The extra key is spelled "tilte", and the receiving activity must read that same
                // key.
                intent.putExtra("tilte", contributionName);
                intent.putExtra("opinionFile", model.getOpinionFile());
                intent.putExtra("opinionToAuthor", model.getOpinionToAuthor());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView progressName;
        TextView submitTime;
        TextView completeTime;
        TextView complete_chang;
        private LinearLayout ll_layout;
    }
}
