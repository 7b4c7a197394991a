/*
 * Shows a list of plain strings, one per item_journal_hos row. Tapping a row sends its string to
 * the OnClickCallBackListener as the value argument, with an empty key, the bound position and
 * action code 0. The listener is called without a null check, so it must be set before any row is
 * tapped.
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

import java.util.List;

public class JournalSearchHosAdapter extends BaseAdapter<String, JournalSearchHosAdapter.DiscussViewHolder> {
    private OnClickCallBackListener onClickCallBackListener;
    private JournalSearchItemAdapter journalSearchItemAdapter;

    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public JournalSearchHosAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_journal_hos, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
       // The list element itself is the row text, so a duplicate string gives a second identical
       // row.
       holder.tv_name.setText(getList().get(position));
       holder.tv_name.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The string is read from the list again at click time using the position captured
               // at bind.
               onClickCallBackListener.OnClickButton(null, "", position, getList().get(position), 0, false);
           }
       });
    }


    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public DiscussViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
