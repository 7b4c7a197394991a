/*
 * Lists attached files in a RecyclerView, showing each file's name with a binary-unit size, an
 * icon chosen from its extension, and a delete button. Each FilePo comes from the BaseAdapter list
 * by position. onBindViewHolder builds the label through formatFileSizeBinary and sets up two
 * clicks. The delete click reports to the registered FaultPictureAdapterListener. A row tap hands
 * the file URL and the name without its extension to UserLibManager's listener to open the file.
 * Both listener setters write the same field, so the last call wins.
 */
package com.galtatec.common.view.imageUpload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.UserLibManager;

public class FilingFileAdapter extends BaseAdapter<FilePo, FilingFileAdapter.FaultPictureViewHolder> {

    /**
     * Nothing in this class changes this value, so onDelete always receives 1.
     */
    private int typeFlag = 1;
    private LayoutInflater inflater;
    private FaultPictureAdapterListener mListener;

    public void setmListener(FaultPictureAdapterListener mListener) {
        this.mListener = mListener;
    }

    public FilingFileAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FaultPictureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FaultPictureViewHolder viewHolder = new FaultPictureViewHolder(inflater.inflate(R.layout.item_filing_file_fujian, viewGroup, false));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull FaultPictureViewHolder viewHolder, int position) {
        // Any exception while binding is swallowed and the row stays partly bound.
        try {
            FilePo filePo = getList().get(position);
            viewHolder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is the one captured when the row was bound, not read again
                        // at click time.
                        mListener.onDelete(typeFlag, filePo.getId(),position);
                    }
                }
            });
            viewHolder.tv_file_name.setText(filePo.getName());
            if (filePo.getSize() != null) {
                // The size is narrowed with intValue() and then widened to long for formatting.
                // For example, a size of 1536 appends "(1.50 KB)" to the name.
                String fileSize = formatFileSizeBinary(filePo.getSize().intValue());
                viewHolder.tv_file_name.setText(filePo.getName() + "(" + fileSize + ")");
            }
            String extension = "";
            // A non-empty transformType takes priority over the name's suffix. Either way, dots
            // are stripped and case is lowered below, so ".DOCX" and "docx" both match "docx".
            if (filePo.getTransformType()!=null && !TextUtils.isEmpty(filePo.getTransformType())){
                extension = filePo.getTransformType();
            }else{
                int lastDotIndex = filePo.getName().lastIndexOf(".");
                if (lastDotIndex >= 0) {
                    // The dot is kept here: "plan.v2.PDF" gives ".PDF", which the next step turns
                    // into "pdf". A name with no dot leaves the extension empty and skips the
                    // switch.
                    extension = filePo.getName().substring(lastDotIndex);
                }
            }
            extension = extension.toLowerCase().replace(".","");
            if (!TextUtils.isEmpty(extension)) {
                // Extensions not listed here set no icon, so the row keeps the image from the
                // layout or from an earlier bind of this holder.
                switch (extension) {
                    case "doc":
                    case "word":
                    case "docx":
                        viewHolder.iv_icon_file.setImageResource(R.drawable.icon_word_);
                        break;
                    case "xlsx":
                    case "excle":
                    case "xlsb":
                    case "xlsm":
                    case "xls":
                    case "excel":
                        viewHolder.iv_icon_file.setImageResource(R.drawable.icon_excle_);
                        break;
                    case "pdf":
                        viewHolder.iv_icon_file.setImageResource(R.drawable.icon_pdf_);
                        break;
                    case "ppsx":
                    case "pps":
                    case "ppt":
                    case "pptx":
                        viewHolder.iv_icon_file.setImageResource(R.drawable.icon_ppt_);
                        break;
                }
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileName = filePo.getName();
                    int lastDotIndex = fileName.lastIndexOf(".");
                    // This runs at click time, outside the bind try block; a name without a dot
                    // is used whole.
                    if (lastDotIndex >= 0) {
                        fileName = fileName.substring(0,lastDotIndex);
                    }
                    UserLibManager.getLibListener().openOfficeUrl(mContext, "91003","",filePo.getFileUrl(),fileName);
                }
            });
        } catch (Exception e) {
        }
    }

    // 使用二进制单位 (KB = 1024 bytes)
    private String formatFileSizeBinary(long size) {
        // Zero and negative sizes return here, which keeps Math.log10 from being given a
        // non-positive value.
        if (size <= 0) return "0 B";

        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of the size's logarithm in base 1024. For 1536 it is 1, so
        // the value is 1536/1024 = 1.5 and the result is "1.50 KB". For 500 it is 0, giving
        // "500.00 B".
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024));

        double fileSize = size / Math.pow(1024, unitIndex);
        return String.format("%.2f %s", fileSize, units[unitIndex]);
    }

    /**
     * Looks up the name text, file icon and delete button once for each inflated row.
     */
    public class FaultPictureViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_file_name;
        private ImageView iv_icon_file;
        private ImageView delete_iv;

        public FaultPictureViewHolder(View view) {
            super(view);
            tv_file_name = view.findViewById(R.id.tv_file_name);
            delete_iv = view.findViewById(R.id.delete_iv);
            iv_icon_file = view.findViewById(R.id.iv_icon_file);
        }
    }

    public interface FaultPictureAdapterListener {
        void onDelete(int typeFlag, String id,int position);
    }

    /**
     * Writes the same field as setmListener.
     */
    public void setCertificatesAdapterListener(FaultPictureAdapterListener faultPictureAdapterListener) {
        this.mListener = faultPictureAdapterListener;
    }

}
