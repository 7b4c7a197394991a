/*
 * Lists the entries of one search result group as item_journal_search_item rows, each showing the
 * entry's title. Tapping a title passes the OnClickCallBackListener the entry's id as key, its
 * position, its title as value, action code 1 and true. JournalSearchAdapter installs that
 * listener and uses the position to find the entry again in its own group list.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalSearchModel;

import java.util.List;

public class JournalSearchItemAdapter extends BaseAdapter<JournalSearchModel.ListBean, JournalSearchItemAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    public int typejournal;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public JournalSearchItemAdapter(Context context, List<JournalSearchModel.ListBean> data) {
        super(context, data);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_journal_search_item, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        final JournalSearchModel.ListBean model = (JournalSearchModel.ListBean) getList().get(position);
        holder.journal_title.setText(model.getTitle());
        // The listener is called directly here, so it must be set before the first tap.
        holder.journal_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is turned into a string for the key, and the title is passed again as the
                // value argument.
                onClickCallBackListener.OnClickButton(null, model.getId() + "", position, model.getTitle(), 1, true);
            }
        });
    }


    /**
     * Holds only the title view, which is also the row's tap target.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView journal_title;

        public DiscussViewHolder(View view) {
            super(view);
            journal_title = (TextView) view.findViewById(R.id.journal_title);

        }
    }
}
