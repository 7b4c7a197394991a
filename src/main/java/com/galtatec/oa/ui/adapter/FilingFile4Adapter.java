/*
 * Binds Attachment.AttachmentChild items into RecyclerView rows inflated from item_filing_file2.
 * Each row gets its name, a suffix-based icon, a delete handler, and a row tap that opens the file
 * through UserLibManager's library listener. Unlike the neighbouring adapters it does not change
 * the delete icon's visibility, so the icon shows or hides as the layout defines it, and taps on
 * it reach the optional listener. Unrecognised suffixes clear the icon, and the opened file's
 * title keeps the name's spaces.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.UserLibManager;

public class FilingFile4Adapter extends BaseAdapter<Attachment.AttachmentChild, FilingFile4Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private FilingFile4Adapter.FaultPictureAdapterListener mListener;
    /**
     * Not reassigned in this class; sent as the first onDelete argument.
     */
    private int typeFlag=1;

    public FilingFile4Adapter(Context context) {
        super(context);
        // Inflater for every row, created from the context given to the constructor.
        inflater = LayoutInflater.from(context);
    }

    public void setmListener(FilingFile4Adapter.FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public FilingFile4Adapter.FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilingFile4Adapter.FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_file2, parent, false));
    }


    @Override
    public void onBindViewHolder(FilingFile4Adapter.FaultPictureViewHolder holder, int position) {
        holder.tv_file_name.setText(getList().get(position).getName());

        // Visibility is left to the layout, so this handler is reachable whenever the layout shows
        // the icon.
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The item id is read from the list when the tap happens, using the position
                    // from the bind that attached this handler.
                    mListener.onDelete(typeFlag, getList().get(position).getId(), position);
                }
            }
        });
        // 匹配后缀，并根据不同的结果执行相应的代码
        String suffix = getList().get(position).getSuffix();
        // Null suffix matches nothing; matching is exact and case-sensitive. Unmatched suffixes
        // clear the icon.
        switch (suffix == null ? "" : suffix) {
            case "excel":
            case "excle":
            case "xls":
            case "xlsx":
            case "xlsm":
            case "xlsb":
                holder.iv_icon_file.setImageResource(R.drawable.excle_icon_oa);
                break;
            case "ppt":
            case "pptx":
            case "ppsx":
            case "pps":
                holder.iv_icon_file.setImageResource(R.drawable.ppt_icon_oa);
                break;
            case "word":
            case "doc":
            case "docx":
                holder.iv_icon_file.setImageResource(R.drawable.word_icon_oa);
                break;
            case "pdf":
                holder.iv_icon_file.setImageResource(R.drawable.pdf_icon_oa);
                break;
            default:
                // Clearing rather than keeping the drawable stops a recycled row from showing the
                // previous item's icon.
                holder.iv_icon_file.setImageDrawable(null);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are kept in the title: "Q1 report.xlsx" gives "Q1 report". A name
                // without a dot is used whole.
                String name = getList().get(position).getName();
                // Gives -1 when there is no dot; a null name throws before the open call is made.
                int dot = name.lastIndexOf(".");
                // Library open call with the context, a fixed code string, the item's id and URL,
                // and the title worked out above.
                UserLibManager.getLibListener().openOfficeUrl(mContext,"91001",getList().get(position).getId(),
                        getList().get(position).getUrl(), dot < 0 ? name : name.substring(0, dot));
            }
        });
    }

    /**
     * Second setter for the same field as setmListener.
     */
    public void setCertificatesAdapterListener(FilingFile4Adapter.FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    public interface FaultPictureAdapterListener {
        void onDelete(int typeFlag, String infoId, int position);
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_file_name;
        private ImageView delete_iv,iv_icon_file;

        /**
         * Finds the name, delete and icon views once, when the row is inflated.
         */
        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            iv_icon_file = (ImageView) itemView.findViewById(R.id.iv_icon_file);
        }

    }

}
