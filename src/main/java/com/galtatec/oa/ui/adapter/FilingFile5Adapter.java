/*
 * Binds Attachment.AttachmentChild items into RecyclerView rows inflated from item_filing_file2,
 * labelling each row with the item's real name followed by its size in binary units. Each bind
 * reads its item once into a local, and the click handlers use that object rather than looking the
 * position up again. The icon comes from the suffix, falling back to the drawable the holder
 * captured at inflation. A row tap opens the file's URL through UserLibManager's library listener.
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

public class FilingFile5Adapter extends BaseAdapter<Attachment.AttachmentChild, FilingFile5Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private FaultPictureAdapterListener mListener;
    private int typeFlag=1;

    public FilingFile5Adapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public void setmListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public FaultPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_file2, parent, false));
    }


    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {
        Attachment.AttachmentChild child = getList().get(position);
        // getSize() must hold a decimal long; Long.parseLong throws NumberFormatException for null
        // or other text, and the bind stops there. For example "1536" becomes "1.50 KB", giving
        // the label "a.pdf(1.50 KB)".
        String fileSize = formatFileSizeBinary((Long.parseLong(child.getSize())));
        holder.tv_file_name.setText(child.getRealName() + "("+ fileSize + ")");

        // Hidden, though its handler below is still set.
        holder.delete_iv.setVisibility(View.GONE);
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(typeFlag, child.getId(), position);
                }
            }
        });
        // 匹配后缀，并根据不同的结果执行相应的代码
        String suffix = child.getSuffix();
        // Case-insensitive match; a null suffix counts as unmatched. Unmatched suffixes show the
        // layout's default icon.
        switch (suffix == null ? "" : suffix.toLowerCase(Locale.ROOT)) {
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

        holder.itemView.setOnClickListener(v -> {
            // Passes a fixed code string and "0" in place of an item id, with the real name
            // unchanged as the title.
            UserLibManager.getLibListener().openOfficeUrl(mContext,"91003","0",
                    child.getUrl(), child.getRealName());
        });
    }

    /**
     * Scales a byte count by the largest power of 1024 not above it, then prints two decimals with
     * the matching unit; zero and negative sizes give "0 B".
     */
    private String formatFileSizeBinary(long sizeInBytes) {
        if (sizeInBytes <= 0) return "0 B";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Floor of the base-1024 logarithm: for 1536, log10 gives about 3.186, and dividing by
        // about 3.010 gives 1.058, truncated to 1, which selects "KB". units has entries for
        // values 0 to 4, that is sizes below 1024^5 bytes.
        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.2f %s", sizeInBytes / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    public void setCertificatesAdapterListener(FaultPictureAdapterListener listener) {
        this.mListener = listener;
    }

    public interface FaultPictureAdapterListener {
        void onDelete(int typeFlag, String infoId, int position);
    }

    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_file_name;
        private ImageView delete_iv,iv_icon_file;
        private Drawable defaultIcon;

        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            iv_icon_file = (ImageView) itemView.findViewById(R.id.iv_icon_file);
            // Captured at inflation, before any bind, and restored in the default branch of
            // onBindViewHolder.
            defaultIcon = iv_icon_file.getDrawable();
        }

    }

}
