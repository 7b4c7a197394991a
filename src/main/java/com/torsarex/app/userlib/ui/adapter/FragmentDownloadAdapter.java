/*
 * Binds downloaded PDF models to rows showing the file name, the on-disk size and an optional
 * selection checkbox. Whether a box is checked comes from a select-all flag or from a caller-owned
 * list of download URLs. Checkbox toggles and row taps are forwarded to the delegate, which
 * handles them. onCreateViewHolder inflates the rows and onBindViewHolder fills them from the base
 * adapter's list.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.pdflib.model.PdfModel;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.userlib.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FragmentDownloadAdapter extends BaseAdapter<PdfModel, DownloadItemViewHolder> {

    private DelegateHysjItemListAdapter mDelegateHysjItemListAdapter;

    public interface DelegateHysjItemListAdapter {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, String url);
        void onItemClik(CheckBox checkItem, String url, String coldTime,String name);
    }

    public FragmentDownloadAdapter(Context context, DelegateHysjItemListAdapter delegateHysjItemListAdapter, ArrayList<String> checkedList) {
        super(context);
        mDelegateHysjItemListAdapter = delegateHysjItemListAdapter;
        // Stored by reference, so the caller's additions and removals show up at the next bind.
        this.checkedList = checkedList;
    }

    @Override
    public DownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_download_hysj, null);
        DownloadItemViewHolder viewHolder = new DownloadItemViewHolder(view);
        return viewHolder;
    }

    /**
     * The setters only change flags; rows pick them up when the caller refreshes the adapter.
     */
    boolean isShowLeftCheckBox = false;

    public void setShowLeftCheckBox(boolean showLeftCheckBox) {
        isShowLeftCheckBox = showLeftCheckBox;
    }

    boolean checkAllLeftBox = false;

    public boolean isCheckAllLeftBox() {
        return checkAllLeftBox;
    }

    public void setCheckAllLeftBox(boolean checkAllLeftBox) {
        this.checkAllLeftBox = checkAllLeftBox;
    }

    ArrayList<String> checkedList;
    @Override
    public void onBindViewHolder(final DownloadItemViewHolder holder, int position) {
        final PdfModel model = getList().get(position);
        holder.textLin1Name.setText(model.getFileName());
        final File  file = new File(model.getFilePath());

        if (isShowLeftCheckBox)
            holder.checkItem.setVisibility(View.VISIBLE);
        else
            holder.checkItem.setVisibility(View.GONE);

        // The listener is removed before setChecked, so restoring state on a recycled row does not
        // report a toggle to the delegate.
        holder.checkItem.setOnCheckedChangeListener(null);
        // Select-all overrides the list; otherwise a row is checked when checkedList contains its
        // download URL.
        if (checkAllLeftBox){
            holder.checkItem.setChecked(true);
        }else {
            if (checkedList.contains(model.getDownloadUrl())) {
                holder.checkItem.setChecked(true);
            }else{
                holder.checkItem.setChecked(false);
            }
        }

        holder.checkItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports the model's file path, not the download URL that the checked state is
                // matched on.
                mDelegateHysjItemListAdapter.onCheckedChanged(buttonView,isChecked,model.getFilePath());
            }
        });

        String formetSize;
        // A missing file shows "0KB" instead of a size read from disk.
        if (file.exists()){
            formetSize = FormetFileSize(file.length());
            holder.textLin1Size.setText(formetSize);
        }else{
            formetSize = "0KB";
            holder.textLin1Size.setText(formetSize);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox itself is passed so the delegate can toggle or read it on a row
                // tap.
                mDelegateHysjItemListAdapter.onItemClik(holder.checkItem, model.getFilePath(), model.getDownloadUrl(),model.getFileName());
            }
        });
    }

    /***
     * 打开pdf
     * @param savePdfPath
     */
    private void openPdf(String savePdfPath,String name) {
        PdfReadActivity.actionStartRead((Activity) mContext,savePdfPath,name);
    }

    /**
     * Picks the unit by powers of 1024 and formats with two decimals: 1536 bytes gives 1536 / 1024
     * = 1.5, shown as "1.50KB", and 500 bytes gives "500.00B"; sizes of 1073741824 bytes and above
     * are shown in GB.
     */
    private String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0){
            fileSizeString = "0B";
        }else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}
