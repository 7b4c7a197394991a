/*
 * Shows attachments as rows, each with a file name, a type icon picked from the file suffix, and a
 * delete button. Binding a row wires the delete button to the registered listener and makes a tap
 * on the row call UserLibManager's lib listener to open the attachment. The open call gets the
 * attachment id, its URL and the name without its extension. Both setters write the same listener
 * field, and until one is called, delete taps do nothing.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.oa.R;
import com.galtatec.oa.module.Attachment;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.UserLibManager;

public class FilingFileAdapter extends BaseAdapter<Attachment.AttachmentChild, FilingFileAdapter.FaultPictureViewHolder> {
    private FaultPictureAdapterListener mListener;
    /**
     * Nothing in this class changes this value, so onDelete always receives 1 as its first
     * argument.
     */
    private int typeFlag = 1;
    private LayoutInflater inflater;

    public void setmListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    public FilingFileAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_file, parent, false));
    }


    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, final int position) {
        // The click handlers below keep this bound position and look the item up in getList() only
        // when clicked.
        holder.tv_file_name.setText(getList().get(position).getName());

        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FilingFileAdapter.this.mListener != null) {
                    // Passes the attachment id together with the position, so the listener can
                    // find the item either way.
                    mListener.onDelete(typeFlag, getList().get(position).getId(), position);
                }
            }
        });
        // Matching is exact and case-sensitive, so "PDF" or an unlisted suffix hits no case and
        // the icon is left as it was.
        if (!TextUtils.isEmpty(getList().get(position).getSuffix())) {
            switch (getList().get(position).getSuffix()) {
                case "excle":
                case "excel":
                case "xls":
                case "xlsx":
                case "xlsm":
                case "xlsb":
                    holder.iv_icon_file.setImageResource(R.drawable.excle_icon_oa);
                    break;
                case "pdf":
                    holder.iv_icon_file.setImageResource(R.drawable.pdf_icon_oa);
                    break;
                case "word":
                case "doc":
                case "docx":
                    holder.iv_icon_file.setImageResource(R.drawable.word_icon_oa);
                    break;
                case "ppt":
                case "pptx":
                case "ppsx":
                case "pps":
                    holder.iv_icon_file.setImageResource(R.drawable.ppt_icon_oa);
                    break;
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text before the last '.' is passed, e.g. "plan.v2.docx" gives "plan.v2".
                // A name without a '.' is passed whole.
                String name = getList().get(position).getName();
                int dot = name.lastIndexOf(".");
                // The fixed code "91001" is passed through unchanged to openOfficeUrl.
                UserLibManager.getLibListener().openOfficeUrl(mContext, "91001", getList().get(position).getId(), getList().get(position).getUrl(), dot >= 0 ? name.substring(0, dot) : name);

            }
        });
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setCertificatesAdapterListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Looks up the row's three views once, when the row is inflated.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_file_name;
        private ImageView delete_iv;
        private ImageView iv_icon_file;

        public FaultPictureViewHolder(View view) {
            super(view);
            tv_file_name = (TextView) view.findViewById(R.id.tv_file_name);
            delete_iv = (ImageView) view.findViewById(R.id.delete_iv);
            iv_icon_file = (ImageView) view.findViewById(R.id.iv_icon_file);
        }
    }


    /**
     * Receives the type flag, the attachment id and the row position for a delete tap.
     */
    public interface FaultPictureAdapterListener {
        //删除
        void onDelete(int typeFlag, String id, int position);
    }

}
