/*
 * Shows one row per JournalByYearModel.BookList issue: a title built from year and issue number, a
 * count in brackets, a marker for the newest issue and a cover image sized from the screen width.
 * Row clicks go to an optional OnDiscussListListener with the position and the issue id.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalByYearModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class PreviouslyJournal_Adapter extends BaseAdapter<JournalByYearModel.BookList, PreviouslyJournal_Adapter.DiscussViewHolder> {
    private OnDiscussListListener listener;

    public void setOnDiscussListListener(OnDiscussListListener l) {
        this.listener = l;
    }

    public PreviouslyJournal_Adapter(Context mContext, List<JournalByYearModel.BookList> list) {

        super(mContext, list);
    }


    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_previouslyjournal, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        // The click listener captures this row's model, so the id passed on matches the row that
        // was bound.
        final JournalByYearModel.BookList data = getList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.getId());
                }
            }
        });
        //1.期刊
        holder.journal_title.setText(data.getNian() + "年第" + data.getQi() + "期");
        // The subNum value is shown wrapped in round brackets.
        holder.previouslyjournal_number.setText("(" + data.getSubNum() + ")");
        // Only the exact string "1" shows the newest marker; the value must not be null, since
        // equals is called on it.
        if (data.getNewest().equals("1")) {//判断newest值是否为1，为1则代表为最新一期
            holder.iv_newest.setVisibility(View.VISIBLE);
        } else {
            holder.iv_newest.setVisibility(View.GONE);
        }
        // A default drawable stands in when the URL is empty or loading fails, and loaded bitmaps
        // are kept in both memory and disk caches.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(
                        mContext.getResources().getDrawable(R.drawable.journal_default))
                .showImageOnFail(
                        mContext.getResources().getDrawable(R.drawable.journal_default))
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(
                data.getCover(), holder.previouslyjournal_iv, options);
        // The cover width is the screen width divided by 3.7, truncated, and the height keeps a
        // 299 by 402 ratio: on a 1080 pixel wide screen the width is 291 and the height 291 * 402
        // / 299 = 391.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 3.7);
        holder.previouslyjournal_iv.getLayoutParams().width = width;
        holder.previouslyjournal_iv.getLayoutParams().height = width * 402 / 299;
        // The journal_see label gets the same width as the cover so the two line up.
        holder.journal_see.getLayoutParams().width = width;

    }

    /**
     * Looks up the row's views once at creation so binding needs no further lookups.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView journal_title;
        private TextView previouslyjournal_number;
        private ImageView previouslyjournal_iv;
        private ImageView iv_newest;
        private TextView journal_see;

        public DiscussViewHolder(View itemView) {
            super(itemView);
            journal_title = (TextView) itemView.findViewById(R.id.previouslyjournal_title);
            previouslyjournal_number = (TextView) itemView.findViewById(R.id.previouslyjournal_number);
            previouslyjournal_iv = (ImageView) itemView.findViewById(R.id.previouslyjournal_iv);
            iv_newest = (ImageView) itemView.findViewById(R.id.iv_newest);
            journal_see = (TextView) itemView.findViewById(R.id.journal_see);

        }
    }

    public interface OnDiscussListListener {
        /**
         * bid receives the id of the bound model.
         */
        void onItemClick(int position, String bid);
    }
}
