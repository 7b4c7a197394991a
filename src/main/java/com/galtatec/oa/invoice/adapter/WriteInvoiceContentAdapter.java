/*
 * Shows a list of SaveModInvoice.InvoiceItem entries in a RecyclerView. Each row holds a
 * WriteInvoiceItemView that draws its item and raises its own button events. The adapter passes
 * those events on unchanged to one listener, which comes from the constructor or the setter. The
 * listener is read only when an event fires, so it may be set before or after rows are bound.
 */
package com.galtatec.oa.invoice.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.examine.WriteInvoiceItemView;
import com.galtatec.oa.invoice.module.SaveModInvoice;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class WriteInvoiceContentAdapter extends BaseAdapter<SaveModInvoice.InvoiceItem, WriteInvoiceContentAdapter.ProjectFilingChildHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    private int typeFlag;

    public WriteInvoiceContentAdapter(Context c, List<SaveModInvoice.InvoiceItem> data, String typeFlag) {
        super(c, data);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric typeFlag, so the
        // adapter can't be built from such a string.
        this.typeFlag = Integer.parseInt(typeFlag);
    }

    public WriteInvoiceContentAdapter(Context context, List<SaveModInvoice.InvoiceItem> list, String typeFlag, OnClickCallBackListener onClickCallBackListener) {
        super(context, list);
        this.typeFlag = Integer.parseInt(typeFlag);
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public ProjectFilingChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_write_invoice_content_item, parent, false);
        return new ProjectFilingChildHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectFilingChildHolder viewHolder, final int position) {
        final SaveModInvoice.InvoiceItem mListBean = getList().get(position);
        // Passes the item, a fixed mode value of 1 and the row position. The position is taken at
        // bind time, so later events report it as of the last bind.
        viewHolder.write_invoice_item.setDataAdapter(mListBean, 1, position);
        // Forward item view events to the adapter's listener
        viewHolder.write_invoice_item.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int BtnType, String id, int Position, String retStr, boolean ret, Object obj) {
                // The null check lets rows raise events with no listener registered. The field is
                // read when the event fires, so setting a listener later still reaches rows that
                // were bound earlier.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(BtnType, id, Position, retStr, ret, obj);
                }
            }
        });
    }

    public class ProjectFilingChildHolder extends RecyclerView.ViewHolder {
        private WriteInvoiceItemView write_invoice_item;

        public ProjectFilingChildHolder(View itemView) {
            super(itemView);
            // The layout's write_invoice_item must be a WriteInvoiceItemView, or this cast throws
            // ClassCastException when the holder is created.
            write_invoice_item = (WriteInvoiceItemView) itemView.findViewById(R.id.write_invoice_item);
        }
    }
}
