/*
 * Shows the second-level classification items as rows with a name and a tick icon drawn from each
 * model's selected flag. The owner decides selection: on a tap the adapter asks
 * ContentGenerationContentListener.onClickContent and applies its boolean answer to both the icon
 * and the model, so the flag stays in step with what is drawn when rows are recycled. Without a
 * listener taps change nothing.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;

/**
 * 生成内容二级adapter
 */

public class ContentGenerationContentAdapter extends BaseAdapter<TreeListForSubscribe2Model.TreeListForSubscribeList, ContentGenerationContentAdapter.ContentGenerationContentAdapterViewHolder> {

    private ContentGenerationContentListener mListener;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public ContentGenerationContentAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ContentGenerationContentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentGenerationContentAdapterViewHolder(inflater.inflate(R.layout.layout_generation_content_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContentGenerationContentAdapterViewHolder holder, final int position) {


        TreeListForSubscribe2Model.TreeListForSubscribeList model = getList().get(position);


        holder.contentTv.setText(model.getClassifyName());

        //根据是否选中,显示不同的drawable
        if (model.getSelected()) {
            holder.iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_select_pre));
        } else {
            holder.iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_select_nor));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, so the listener receives the index
                // the row had when it was last bound.
                if (mListener != null) {

                    //根据返回值,显示不同的drawable
                    if (mListener.onClickContent(position)) {
                        // The icon is set on the holder directly and no notify follows, so only
                        // this row is redrawn; the model flag is still updated so a later rebind
                        // shows the same state.
                        holder.iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_select_pre));
                        getList().get(position).setSelected(true);
                    } else {
                        holder.iv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tech_select_nor));
                        getList().get(position).setSelected(false);
                    }
                }

            }
        });


    }

    public void setContentGenerationContentListener(ContentGenerationContentListener listener) {
        mListener = listener;
    }

    public class ContentGenerationContentAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView contentTv;
        ImageView iv;

        public ContentGenerationContentAdapterViewHolder(View itemView) {
            super(itemView);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            iv = (ImageView) itemView.findViewById(R.id.iv);

        }
    }

    public interface ContentGenerationContentListener {

        /**
         * Returns true when the item at position should now be shown as selected, false otherwise;
         * the adapter keeps no limit or count of its own.
         */
        boolean onClickContent(int position);

    }

}
