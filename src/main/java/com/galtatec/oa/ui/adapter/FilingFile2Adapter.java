/*
 * Shows a list of Attachment.AttachmentChild items as RecyclerView rows built from
 * item_filing_file, one row per item. Each bind sets the name text and picks an icon from the
 * item's suffix. It also hides the delete icon while still attaching a handler that reports to the
 * optional listener, and makes a tap on the row open the file through the library listener from
 * UserLibManager. Both click handlers look the item up in getList() at click time, using the
 * position captured when the row was bound.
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

public class FilingFile2Adapter extends BaseAdapter<Attachment.AttachmentChild, FilingFile2Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private FaultPictureAdapterListener mListener;
    /**
     * Set only here and passed unchanged as the first argument of onDelete.
     */
    private int typeFlag=1;

    public FilingFile2Adapter(Context context) {
        super(context);
        // Built once from the constructor's context and reused for every row created by
        // onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    public void setmListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView adds the view itself.
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_file, parent, false));
    }


    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {
        holder.tv_file_name.setText(getList().get(position).getName());

        // The handler below is still attached, so it can only fire if something else makes the
        // icon visible again.
        holder.delete_iv.setVisibility(View.GONE);
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Nothing happens when no listener has been set through either setter.
                    mListener.onDelete(typeFlag, getList().get(position).getId(), position);
                }
            }
        });
        // 匹配后缀，并根据不同的结果执行相应的代码
        String suffix = getList().get(position).getSuffix();
        // Matching is exact and case-sensitive, and a null suffix throws here. An unmatched suffix
        // clears the icon, so no image from an earlier row remains.
        switch (suffix) {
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
                holder.iv_icon_file.setImageDrawable(null);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the text before the last dot with spaces removed, e.g.
                // "Q1 report.xlsx" gives "Q1report"; with no dot, the whole name is used.
                String name = getList().get(position).getName();
                // Gives -1 when the name has no dot; a null name throws here before anything is
                // opened.
                int dot = name.lastIndexOf(".");
                // Arguments in order: the context, a fixed code string, the item id, its URL and
                // the title derived from its name.
                UserLibManager.getLibListener().openOfficeUrl(mContext,"91001",getList().get(position).getId(),
                        getList().get(position).getUrl(), (dot >= 0 ? name.substring(0, dot) : name).replace(" ",""));

            }
        });
    }

    /**
     * Writes the same field as setmListener, so whichever setter runs last decides the listener.
     */
    public void setCertificatesAdapterListener(FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    public interface FaultPictureAdapterListener {
        void onDelete(int typeFlag, String infoId, int position);
    }

    /**
     * Looks up the three child views once per inflated row, so later binds of a recycled row only
     * update them.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_file_name;
        private ImageView delete_iv,iv_icon_file;

        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            iv_icon_file = (ImageView) itemView.findViewById(R.id.iv_icon_file);
        }

    }

}
