/*
 * Fills an android.widget.BaseAdapter list with meeting attachments, and each row shows the
 * attachment name and an icon chosen from its file suffix. Rows are inflated once and then reused
 * through convertView. getItem returns null and getItemId returns the position.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;

import java.util.List;

public class MeetingFujianAdapter extends BaseAdapter {
    private List<Attachment.AttachmentChild> data;
    private Context mContext;

    public MeetingFujianAdapter( Context context, List<Attachment.AttachmentChild> list) {
        data = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // The size is read from the list passed to the constructor on every call, with no copy, so
        // a null list throws here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getItemId uses the position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Attachment.AttachmentChild list=data.get(position);
        // A recycled row keeps whatever it showed before, so both the name and the icon are set on
        // every call.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_fujian,parent,false);
        }
        // Views are looked up on each call because no holder is stored with the row.
        TextView name=(TextView)convertView.findViewById(R.id.tv);
        ImageView image=(ImageView)convertView.findViewById(R.id.iv);
        name.setText(list.getName());
        // A switch on a String throws NullPointerException for a null suffix. Matching is
        // case-sensitive, so "PDF" matches nothing. An unmatched suffix clears the icon.
        switch (list.getSuffix())
        {
            // Spreadsheet suffixes share the Excel icon, word-processing suffixes the Word icon,
            // and presentation suffixes the PowerPoint icon; only "pdf" gets the PDF icon.
            case "excle":
            case "excel":
                image.setImageResource(R.drawable.excle_icon_oa);
                break;
            case "xls":
                image.setImageResource(R.drawable.excle_icon_oa);
                break;
            case "xlsx":
                image.setImageResource(R.drawable.excle_icon_oa);
                break;
            case "xlsm":
                image.setImageResource(R.drawable.excle_icon_oa);
                break;
            case "xlsb":
                image.setImageResource(R.drawable.excle_icon_oa);
                break;
            case "pdf":
                image.setImageResource(R.drawable.pdf_icon_oa);
                break;
            case "word":
                image.setImageResource(R.drawable.word_icon_oa);
                break;
            case "doc":
                image.setImageResource(R.drawable.word_icon_oa);
                break;
            case "docx":
                image.setImageResource(R.drawable.word_icon_oa);
                break;
            case "ppt":
                image.setImageResource(R.drawable.ppt_icon_oa);
                break;
            case "pptx":
                image.setImageResource(R.drawable.ppt_icon_oa);
                break;
            case "ppsx":
                image.setImageResource(R.drawable.ppt_icon_oa);
                break;
            case "pps":
                image.setImageResource(R.drawable.ppt_icon_oa);
                break;
            default:
                image.setImageDrawable(null);
                break;
        }
        return convertView;
    }
}
