/*
 * Shows meeting-material submission records in a list, one row per record with the submitter, the
 * time and the content. Rows are inflated once and then reused through a ViewHolder stored as the
 * row's tag.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.module.SaveMeetingAttachment;

import java.util.List;

/**
 * 会议资料的提交记录（提交人、时间、内容）
 */
public class MeetingJiluAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept as-is, so after changing it the caller must call
     * notifyDataSetChanged for the rows to update.
     */
    private List<SaveMeetingAttachment.MeetingAttachmentRecord> mList;

    public MeetingJiluAdapter(Context context, List<SaveMeetingAttachment.MeetingAttachmentRecord> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never calls getView and the unguarded mList
        // reads below are not reached.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SaveMeetingAttachment.MeetingAttachmentRecord getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when records are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view handed back for reuse already carries its holder, which avoids repeating the
        // findViewById lookups on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.oa_item_meeting_jilu, parent, false);
            holder = new ViewHolder();
            holder.tv_jilu_name = convertView.findViewById(R.id.tv_jilu_name);
            holder.tv_jilu_time = convertView.findViewById(R.id.tv_jilu_time);
            holder.tv_jilu_content = convertView.findViewById(R.id.tv_jilu_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaveMeetingAttachment.MeetingAttachmentRecord record = mList.get(position);
        holder.tv_jilu_name.setText(record.getUserName());
        holder.tv_jilu_time.setText(record.getCreatedAt());
        holder.tv_jilu_content.setText(record.getContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_jilu_name;
        TextView tv_jilu_time;
        TextView tv_jilu_content;
    }
}
