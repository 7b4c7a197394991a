/*
 * Binds journal entries from a list of JournalNewModel.BookSubList into item_journal rows of a
 * RecyclerView. onCreateViewHolder inflates a row, and DiscussViewHolder looks up its views once.
 * onBindViewHolder then fills the texts from the model at that position and, when typejournal is
 * 1, shows a numbered badge image on the first ten rows. Taps on a row's see area are forwarded as
 * the bound position to the OnDiscussListListener, if one was set.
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
import com.torsarex.app.journallib.model.JournalNewModel;

import java.util.List;

public class JournalNewAdapter extends BaseAdapter<JournalNewModel.BookSubList, JournalNewAdapter.DiscussViewHolder> {
    /**
     * Badge drawables indexed by position, so index 0 is the badge for the first row. The length
     * of ten matches the position < 10 check in onBindViewHolder, so adding or removing a badge
     * means changing both together.
     */
    private int[] ImgArray = new int[]{
            R.drawable.journaltop1,
            R.drawable.journaltop2,
            R.drawable.journaltop3,
            R.drawable.journaltop4,
            R.drawable.journaltop5,
            R.drawable.journaltop6,
            R.drawable.journaltop7,
            R.drawable.journaltop8,
            R.drawable.journaltop9,
            R.drawable.journaltop10
    };
    /**
     * Optional and may stay null; while it is null, taps on a row do nothing.
     */
    private OnDiscussListListener onDiscussListListener;
    /**
     * Set by the caller after construction; only the value 1 turns the badges on, and any other
     * value hides them.
     */
    public int typejournal;

    public void setOnDiscussListListener(OnDiscussListListener onDiscussListListener) {
        this.onDiscussListListener = onDiscussListListener;
    }

    /**
     * Callback for a tap on a row's see area, given the adapter position that row was bound with.
     */
    public interface OnDiscussListListener {
        void onItemClick(int position);
    }

    public JournalNewAdapter(Context context, List<JournalNewModel.BookSubList> data) {
        super(context, data);
    }

    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the row's root are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_journal, null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        // The separator view is switched to software rendering on every bind, before any content
        // is set.
        holder.line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final JournalNewModel.BookSubList model = (JournalNewModel.BookSubList) getList().get(position);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDiscussListListener != null) {
                    onDiscussListListener.onItemClick(position);
                }
            }
        });
        // Title and author go through Html.fromHtml, so markup in them is rendered rather than
        // shown as tags; the other fields are set as plain strings.
        holder.journal_title.setText(Html.fromHtml(model.getTitle()));
        holder.journal_qikan.setText(model.getName());
        // Joins nian and qi with the two fixed characters, e.g. nian 12 and qi 3 give 12年3月.
        holder.journal_kanshu.setText(model.getNian()+"年"+model.getQi()+"月");
        holder.journal_lanmu.setText(model.getTypename());
        holder.journal_zuozhe.setText(Html.fromHtml(model.getAuthor()));
        holder.journal_yueduliang.setText(model.getRate());
        holder.journal_dianzanshu.setText(model.getZan());
        // the first ten items of the ranking list get a rank badge
        if (typejournal ==1 && position < 10){
            holder.topimg.setVisibility(View.VISIBLE);
            holder.topimg.setImageResource(ImgArray[position]);

        }else {
            // Hiding the badge here is needed because a recycled holder may still show a badge
            // from an earlier bind.
            holder.topimg.setVisibility(View.GONE);
        }
    }


    /**
     * Holds a row's views, looked up once when the row is inflated and reused on every later bind.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView journal_title;
        private TextView journal_qikan;
        private TextView journal_kanshu;
        private TextView journal_lanmu;
        private TextView journal_zuozhe;
        private TextView journal_yueduliang;
        private TextView journal_dianzanshu;
        private TextView journal_check;
        private LinearLayout see;
        private View line;
        private ImageView topimg;
        public DiscussViewHolder(View view) {
            super(view);
            journal_title = (TextView) view.findViewById(R.id.journal_title);
            journal_qikan = (TextView) view.findViewById(R.id.journal_qikan);
            journal_kanshu = (TextView) view.findViewById(R.id.journal_kanshu);
            journal_lanmu = (TextView) view.findViewById(R.id.journal_lanmu);
            journal_zuozhe = (TextView) view.findViewById(R.id.journal_zuozhe);
            journal_yueduliang = (TextView) view.findViewById(R.id.journal_yueduliang);
            journal_dianzanshu = (TextView) view.findViewById(R.id.journal_dianzanshu);
            see = (LinearLayout) view.findViewById(R.id.journal_see);
            line = (View) view.findViewById(R.id.templine);
            topimg = (ImageView) view.findViewById(R.id.topimg);
        }
    }
}
