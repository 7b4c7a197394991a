/*
 * Binds Attachment.AttachmentChild items into RecyclerView rows inflated from item_filing_file2,
 * showing each name, a suffix-based icon and a hidden delete icon whose handler calls the optional
 * listener. Each view holder remembers the icon its layout was inflated with. onBindViewHolder
 * restores that drawable when a suffix is not recognised, so every bind sets the icon and a
 * recycled row does not keep a type icon from its previous item. Tapping a row opens the file
 * through UserLibManager's library listener with the item's id, URL and a title made from its
 * name.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.util.Locale;

public class FilingFile3Adapter extends BaseAdapter<Attachment.AttachmentChild, FilingFile3Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private FilingFile3Adapter.FaultPictureAdapterListener mListener;
    /**
     * Constant in this class; forwarded as the first argument of onDelete.
     */
    private int typeFlag=1;

    public FilingFile3Adapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public void setmListener(FilingFile3Adapter.FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public FilingFile3Adapter.FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies its layout params.
        return new FilingFile3Adapter.FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_file2, parent, false));
    }


    @Override
    public void onBindViewHolder(FilingFile3Adapter.FaultPictureViewHolder holder, int position) {
        holder.tv_file_name.setText(getList().get(position).getName());

        // The delete handler is set regardless, so it only matters if the icon is shown by
        // something else.
        holder.delete_iv.setVisibility(View.GONE);
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(typeFlag, getList().get(position).getId(), position);
                }
            }
        });
        // 匹配后缀，并根据不同的结果执行相应的代码
        String suffix = getList().get(position).getSuffix();
        // Suffixes are matched ignoring case; a null suffix is treated as unlisted.
        // Falling through restores the layout's default icon.
        switch (suffix == null ? "" : suffix.toLowerCase(Locale.ROOT)) {
            // Cases are written in lowercase to match the Locale.ROOT lowercasing above, so "PDF"
            // and "Pdf" also reach these branches whatever the device locale is.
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
                holder.iv_icon_file.setImageDrawable(holder.defaultIcon);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title drops everything from the last dot and all spaces, e.g. "Plan v2.docx"
                // gives "Planv2". A name with no dot keeps the whole name.
                String name = getList().get(position).getName();
                // Gives -1 when the name has no dot, which selects the whole name below; a null
                // name throws here.
                int dot = name.lastIndexOf(".");
                UserLibManager.getLibListener().openOfficeUrl(mContext,"91001",getList().get(position).getId(),
                        getList().get(position).getUrl(), (dot >= 0 ? name.substring(0,dot) : name).replace(" ",""));
            }
        });
    }

    /**
     * Alias of setmListener; both replace the single listener field.
     */
    public void setCertificatesAdapterListener(FilingFile3Adapter.FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the fixed type flag, the item's id and the bound position when the delete icon is
     * tapped.
     */
    public interface FaultPictureAdapterListener {
        void onDelete(int typeFlag, String infoId, int position);
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_file_name;
        private ImageView delete_iv,iv_icon_file;
        /**
         * Drawable the icon view held right after inflation; null if the layout sets none.
         */
        private Drawable defaultIcon;

        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            iv_icon_file = (ImageView) itemView.findViewById(R.id.iv_icon_file);
            // Read in the constructor, before any bind has changed the icon, so it is the layout's
            // own drawable.
            defaultIcon = iv_icon_file.getDrawable();
        }

    }

}
