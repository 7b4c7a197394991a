/*
 * Binds Attachment.AttachmentChild items into RecyclerView rows inflated from item_filing_file2,
 * labelling each row with its real name and, when possible, a size in binary units. The icon is
 * chosen from the suffix, and the delete icon's handler reports to the optional listener. A row
 * tap opens the file's URL through UserLibManager's library listener, titled with getName() rather
 * than the real name used in the label.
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

public class FilingFile6Adapter extends BaseAdapter<Attachment.AttachmentChild, FilingFile6Adapter.FaultPictureViewHolder> {

    private LayoutInflater inflater;
    private FaultPictureAdapterListener mListener;
    /**
     * Fixed value handed to onDelete as its first argument.
     */
    private int typeFlag=1;

    public FilingFile6Adapter(Context context) {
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


    /**
     * Any unexpected exception skips the rest of the bind, so a recycled
     * holder keeps its old text, icon and listeners.
     */
    @Override
    public void onBindViewHolder(FaultPictureViewHolder holder, int position) {
        try {
            // The size is shown only when getSize() parses as a long; otherwise only the name.
            String sizeText = getList().get(position).getSize();
            String label = getList().get(position).getRealName();
            try {
                // Long.parseLong(null) also throws NumberFormatException, so a missing size is
                // handled like bad text. For example "2048" adds "(2.00 KB)", while "0" or a
                // negative value adds "(0 B)".
                label += "(" + formatFileSizeBinary(Long.parseLong(sizeText)) + ")";
            } catch (NumberFormatException ignored) {
            }
            holder.tv_file_name.setText(label);
            // Visibility of delete_iv is not touched here, so the layout decides whether this
            // handler can be reached.
            holder.delete_iv.setOnClickListener(view -> {
                if (mListener != null) {
                    // The id is fetched from the list at tap time, with the position from this
                    // bind.
                    mListener.onDelete(typeFlag, getList().get(position).getId(), position);
                }

            });
            // 匹配后缀，并根据不同的结果执行相应的代码
            String suffix = getList().get(position).getSuffix();
            // A null suffix matches no case, and matching is case-sensitive. An unmatched
            // suffix leaves the icon unchanged.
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
                    break;
            }

            holder.itemView.setOnClickListener(view -> {
                // Fixed code string and "0" in place of an id; the title is getName(), which may
                // differ from the label's getRealName().
                UserLibManager.getLibListener().openOfficeUrl(mContext,"91003",
                        "0",getList().get(position).getUrl(), getList().get(position).getName());
            });
        }catch (Exception ignored){
        }
    }

    private String formatFileSizeBinary(long sizeInBytes) {
        // Same formatting as the label uses: the largest power of 1024 not above the size, two
        // decimals, then the unit.
        if (sizeInBytes <= 0) return "0 B";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Truncated base-1024 logarithm: for example, 5,000,000 bytes gives 6.699 / 3.010 = 2.22,
        // so 2, and the result is "4.77 MB". units has entries for values 0 to 4.
        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));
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

        /**
         * Caches the three child views found in the inflated row.
         */
        public FaultPictureViewHolder(View itemView) {
            super(itemView);
            tv_file_name = (TextView) itemView.findViewById(R.id.tv_file_name);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            iv_icon_file = (ImageView) itemView.findViewById(R.id.iv_icon_file);
        }

    }

}
