/*
 * Shows journal list entries in RecyclerView rows, reusing the home row layout but filling only
 * the title, journal name, date label, category, author, rate and like count. A tap on the row's
 * see area passes its position to OnDiscussListListener.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.model.JournalListModel;

import java.util.List;

public class JournalListAdapter extends BaseAdapter<JournalListModel.BookSubList, JournalListAdapter.DiscussViewHolder> {

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnDiscussListListener listener;
    public int typejournal;
    public void setOnDiscussListListener(OnDiscussListListener listener){
        this.listener = listener;
    }
    public JournalListAdapter(Context context, List<JournalListModel.BookSubList> list) {
        super(context, list);
    }
    private int[] ImgArray={
            R.drawable.journaltop1,
            R.drawable.journaltop2,
            R.drawable.journaltop3,
            R.drawable.journaltop4,
            R.drawable.journaltop5,
            R.drawable.journaltop6,
            R.drawable.journaltop7,
            R.drawable.journaltop8,
            R.drawable.journaltop9,
            R.drawable.journaltop10,
    };

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as JournalHomeAdapter. Widgets this holder never looks up, such
        // as the action buttons, keep whatever the layout defines.
        View view = View.inflate(mContext, R.layout.item_journal_home,null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        holder.line.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        final JournalListModel.BookSubList model = getList().get(position);

        // Title and author may contain HTML markup and are rendered through Html.fromHtml.
        holder.journal_title.setText(Html.fromHtml(model.getTitle()));
        holder.journal_qikan.setText(model.getName());
        // Unlike the home adapter, this label uses "月" after the second number instead of "期".
        holder.journal_kanshu.setText(model.getNian()+"年"+model.getQi()+"月");
        holder.journal_lanmu.setText(model.getTypename());
        holder.journal_zuozhe.setText(Html.fromHtml(model.getAuthor()));
        // Rate and like count are strings set as given, with no number formatting.
        holder.journal_yueduliang.setText(model.getRate());
        holder.journal_dianzanshu.setText(model.getZan());

        // The click target is the see area of the layout, not the whole row, so taps elsewhere in
        // the row do nothing.
        holder.journal_itermview.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);

            }
        });

    }

    /**
     * Looks up only the widgets this adapter fills, plus the divider and top image views.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView journal_title;
        private TextView journal_qikan;
        private TextView journal_kanshu;
        private TextView journal_lanmu;
        private TextView journal_zuozhe;
        private TextView journal_yueduliang;
        private TextView journal_dianzanshu;
        private LinearLayout journal_itermview;

        private ImageView topimg;
        private View line;
        public DiscussViewHolder(View view) {
            super(view);
            journal_title =view.findViewById(R.id.journal_title);
            journal_qikan =view.findViewById(R.id.journal_qikan);
            journal_kanshu =view.findViewById(R.id.journal_kanshu);
            journal_lanmu =view.findViewById(R.id.journal_lanmu);
            journal_zuozhe =view.findViewById(R.id.journal_zuozhe);
            journal_yueduliang =view.findViewById(R.id.journal_yueduliang);
            journal_dianzanshu =view.findViewById(R.id.journal_dianzanshu);
            // The field is bound to R.id.journal_see, the same view JournalHomeAdapter uses for
            // its open action.
            journal_itermview =view.findViewById(R.id.journal_see);
            line=view.findViewById(R.id.templine);
            topimg=view.findViewById(R.id.topimg);
        }
    }



    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface OnDiscussListListener{

        void onItemClick(int position);
    }
}
